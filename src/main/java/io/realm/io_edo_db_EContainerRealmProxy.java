/*
 * Maps the EContainer model onto a database row with four string columns and twelve link-list
 * columns: _id is the primary key, permissions links EPermission rows, and the other eleven lists
 * link EResource rows. A proxy gets its Realm, row and column keys in realm$injectObjectContext,
 * from a per-thread object context that the static factories set just before calling the
 * constructor and clear right after. The instance getters and setters then read and write that row
 * directly. The static methods bring data in from JSON, from unmanaged object graphs (copy,
 * copyOrUpdate, update) and through bulk native writes (insert, insertOrUpdate), recursing into
 * the EPermission and EResource proxies with a shared identity cache; createDetachedCopy copies
 * data back out to unmanaged objects.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.edo.db.EContainer;
import io.edo.db.EPermission;
import io.edo.db.EResource;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends EContainer and implements its proxy interface, so a managed EContainer answers every
 * realmGet$/realmSet$ call from the stored row instead of from Java fields. equals and hashCode
 * also use row identity: Realm path, table name and object key.
 */
public class io_edo_db_EContainerRealmProxy extends EContainer
    implements RealmObjectProxy, io_edo_db_EContainerRealmProxyInterface {

    /**
     * Holds the column key of each of the sixteen EContainer properties, resolved once by property
     * name, so accessors can address columns by key without a name lookup on every read or write.
     */
    static final class EContainerColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; every update path searches this column with
         * findFirstString, or with findFirstNull for a null _id, to find an existing row before
         * deciding whether to create one.
         */
        long _idColKey;
        long kindColKey;
        long nameColKey;
        long thumbnailColKey;
        /**
         * The keys from permissionsColKey through routinesColKey address link-list columns. Each
         * is passed to getModelList or wrapped in an OsList rather than read as a scalar value.
         */
        long permissionsColKey;
        long tasksColKey;
        long notesColKey;
        long taskListsColKey;
        long projectsColKey;
        long habitsColKey;
        long tasksCollectionsColKey;
        long notesCollectionsColKey;
        long taskListsCollectionsColKey;
        long projectsCollectionsColKey;
        long tagsColKey;
        long routinesColKey;

        /**
         * Resolves every key from the EContainer object schema by name. The 16 passed to super
         * matches the number of addColumnDetails calls below, and each column's internal name is
         * the same as its Java name.
         */
        EContainerColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EContainer");
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.kindColKey = addColumnDetails("kind", "kind", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.thumbnailColKey = addColumnDetails("thumbnail", "thumbnail", objectSchemaInfo);
            this.permissionsColKey = addColumnDetails("permissions", "permissions", objectSchemaInfo);
            this.tasksColKey = addColumnDetails("tasks", "tasks", objectSchemaInfo);
            this.notesColKey = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.taskListsColKey = addColumnDetails("taskLists", "taskLists", objectSchemaInfo);
            this.projectsColKey = addColumnDetails("projects", "projects", objectSchemaInfo);
            this.habitsColKey = addColumnDetails("habits", "habits", objectSchemaInfo);
            this.tasksCollectionsColKey = addColumnDetails("tasksCollections", "tasksCollections", objectSchemaInfo);
            this.notesCollectionsColKey = addColumnDetails("notesCollections", "notesCollections", objectSchemaInfo);
            this.taskListsCollectionsColKey = addColumnDetails("taskListsCollections", "taskListsCollections", objectSchemaInfo);
            this.projectsCollectionsColKey = addColumnDetails("projectsCollections", "projectsCollections", objectSchemaInfo);
            this.tagsColKey = addColumnDetails("tags", "tags", objectSchemaInfo);
            this.routinesColKey = addColumnDetails("routines", "routines", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class receives the mutability flag unchanged, then
         * copy(src, this) transfers the sixteen keys one at a time.
         */
        EContainerColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new holder with the same sixteen keys; mutable is passed straight to the base
         * constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EContainerColumnInfo(this, mutable);
        }

        /**
         * Copies keys field by field. Both arguments are cast to EContainerColumnInfo, so any
         * other ColumnInfo subclass throws ClassCastException. A new key field must be added here
         * as well as in the schema constructor, or copies would keep the Java default of zero for
         * it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EContainerColumnInfo src = (EContainerColumnInfo) rawSrc;
            final EContainerColumnInfo dst = (EContainerColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst.kindColKey = src.kindColKey;
            dst.nameColKey = src.nameColKey;
            dst.thumbnailColKey = src.thumbnailColKey;
            dst.permissionsColKey = src.permissionsColKey;
            dst.tasksColKey = src.tasksColKey;
            dst.notesColKey = src.notesColKey;
            dst.taskListsColKey = src.taskListsColKey;
            dst.projectsColKey = src.projectsColKey;
            dst.habitsColKey = src.habitsColKey;
            dst.tasksCollectionsColKey = src.tasksCollectionsColKey;
            dst.notesCollectionsColKey = src.notesCollectionsColKey;
            dst.taskListsCollectionsColKey = src.taskListsCollectionsColKey;
            dst.projectsCollectionsColKey = src.projectsCollectionsColKey;
            dst.tagsColKey = src.tagsColKey;
            dst.routinesColKey = src.routinesColKey;
        }
    }

    /**
     * Built once when the class is initialised and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Every accessor dereferences it, so injection
     * must happen before any getter or setter runs on a proxy.
     */
    private EContainerColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the construction flag, the accept-default flag and the excluded
     * fields. It stays null until realm$injectObjectContext runs, and that null check is what
     * makes injection happen only once.
     */
    private ProxyState<EContainer> proxyState;
    /**
     * Lazily created wrapper around the permissions link list. Once realmGet$permissions builds
     * it, the same RealmList is returned for the rest of the proxy's life, because nothing in this
     * class resets it.
     */
    private RealmList<EPermission> permissionsRealmList;
    /**
     * The eleven EResource list caches work like permissionsRealmList: each is filled on the first
     * call of its own getter and reused afterwards.
     */
    private RealmList<EResource> tasksRealmList;
    private RealmList<EResource> notesRealmList;
    private RealmList<EResource> taskListsRealmList;
    private RealmList<EResource> projectsRealmList;
    private RealmList<EResource> habitsRealmList;
    private RealmList<EResource> tasksCollectionsRealmList;
    private RealmList<EResource> notesCollectionsRealmList;
    private RealmList<EResource> taskListsCollectionsRealmList;
    private RealmList<EResource> projectsCollectionsRealmList;
    private RealmList<EResource> tagsRealmList;
    private RealmList<EResource> routinesRealmList;

    /**
     * Proxies are built only while the thread's object context holds a Realm and a row (see
     * newProxyInstance), and proxyState must already be non-null when this line runs. After it,
     * setters stop taking their construction-time branch.
     */
    io_edo_db_EContainerRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the per-thread object context into this proxy. The early return stops a second call
     * from replacing the state of a proxy that is already initialised.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The static factories fill this context with objectContext.set just before they call the
        // constructor and clear it right after, so the values are only meaningful inside that
        // window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EContainerColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EContainer>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values decide whether setter calls made during construction are applied or
        // dropped; see the construction branch of each setter.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, this validates the owning Realm first and then reads the column from
     * the row on each call, so it reports the stored value, not a cached copy.
     */
    @SuppressWarnings("cast")
    public String realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._idColKey);
    }

    /**
     * The primary key is fixed when the row is created. During construction the value is dropped
     * whether or not defaults are accepted, because neither inner branch writes it. After
     * construction any call throws RealmException, even when the new value equals the stored one.
     */
    public void realmSet$_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The Realm check comes first, so an unusable Realm is reported before the primary-key
            // error.
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null when the kind column holds null; the cast only restates the String type that
     * getString already returns.
     */
    @SuppressWarnings("cast")
    public String realmGet$kind() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kindColKey);
    }

    /**
     * Has two write paths. While the proxy is under construction, the value is written through the
     * row's Table with the default-value flag set to true; after construction, it is written
     * through the Row once the Realm has been checked. In both paths a null value clears the
     * column.
     */
    public void realmSet$kind(String value) {
        if (proxyState.isUnderConstruction()) {
            // Assignments made before construction finishes are discarded when the context was set
            // with acceptDefaultValue false. newProxyInstance and the update lookups in this file
            // set it that way, so those assignments do not overwrite data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes by table, column key and object key with the last argument true, marking
                // the write as a default value; the path after construction uses setNull on the
                // Row instead.
                row.getTable().setNull(columnInfo.kindColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.kindColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction every write first checks the Realm and then changes the row in place;
        // there is no Java-side copy to keep in step.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kindColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kindColKey, value);
    }

    /**
     * Reads name from the row on each call; the result is null whenever the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Same two-path pattern as realmSet$kind, applied to the name column: construction-time writes
     * go to the table with the default flag, later writes go through the row.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * Reads thumbnail from the row on each call, so two calls in a row can return different values
     * if the row changed between them.
     */
    @SuppressWarnings("cast")
    public String realmGet$thumbnail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbnailColKey);
    }

    /**
     * Mirrors realmSet$name for the thumbnail column. A null argument is stored as a column null,
     * not as an empty string.
     */
    public void realmSet$thumbnail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbnailColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbnailColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbnailColKey, value);
    }

    /**
     * Wraps the row's permissions link list in a RealmList on first use and returns the same
     * wrapper afterwards. The wrapper is backed by the OsList, so changes made through it go
     * straight into the row.
     */
    public RealmList<EPermission> realmGet$permissions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (permissionsRealmList != null) {
            return permissionsRealmList;
        } else {
            // getModelList yields the native link list for this column; the RealmList built from
            // it is bound to this proxy's Realm and element type.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.permissionsColKey);
            permissionsRealmList = new RealmList<EPermission>(EPermission.class, osList, proxyState.getRealm$realm());
            return permissionsRealmList;
        }
    }

    /**
     * Replaces the whole permissions list. During construction, unmanaged elements are first
     * copied into the Realm so that each one has a row key. The stored list is then either
     * overwritten slot by slot or cleared and refilled.
     */
    public void realmSet$permissions(RealmList<EPermission> value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept defaults, a list assigned during construction is
            // ignored completely and the stored links stay as they are.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are skipped during construction. createOrUpdateUsingJsonObject
            // excludes each list key present in the JSON, so a list assigned during construction
            // is not written before the JSON array replaces it.
            if (!proxyState.getExcludeFields$realm().contains("permissions")) {
                // Only an unmanaged input list is rebuilt. Null and already-managed elements are
                // kept as they are, each unmanaged element is replaced by the managed copy that
                // copyToRealm returns, and a managed input list passes through untouched.
                if (value != null && !value.isManaged()) {
                    // copyToRealm is called on this proxy's own Realm, cast to Realm, so the
                    // copied elements end up in the same Realm as the list that will link them.
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EPermission> original = value;
                    value = new RealmList<EPermission>();
                    for (EPermission item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        // Outside construction this is where the setter starts. Inside construction, control
        // reaches here with value possibly rebuilt as a list whose elements are all managed.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.permissionsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: the stored list holds 3 links and value has 3 elements, so rows 0, 1 and 2
            // are overwritten in turn and the length never changes. If value is the very list that
            // backs this column, each element is read before its own slot is replaced.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EPermission linkedObject = value.get(i);
                // Each element is checked before its row key is read. The cast and row lookup that
                // follow need a managed proxy, so a null or unmanaged element cannot be linked
                // here.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Reached when the lengths differ or value is null. Example: 5 stored links and a
            // 2-element value end with exactly those 2 links, appended in order.
            osList.removeAll();
            // A null value therefore leaves zero links, the same result as passing an empty list.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EPermission linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy wrapper as realmGet$permissions, but for the tasks column with EResource elements;
     * the first call creates tasksRealmList and every later call returns it.
     */
    public RealmList<EResource> realmGet$tasks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tasksRealmList != null) {
            return tasksRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tasksColKey);
            tasksRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return tasksRealmList;
        }
    }

    /**
     * Replaces the tasks links using the same rules as realmSet$permissions: construction-time
     * filtering and copying, then an in-place overwrite for equal lengths, or a clear and refill
     * otherwise.
     */
    public void realmSet$tasks(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // tasks is skipped during construction when the JSON import has already listed it in
            // excludeFields.
            if (!proxyState.getExcludeFields$realm().contains("tasks")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            // An unmanaged EResource is copied into this Realm, and the managed
                            // copy is what gets linked; the caller's original object stays
                            // unmanaged.
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tasksColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Equal lengths mean no element is removed first. Example: 4 stored tasks and a
            // 4-element value give four setRow calls at positions 0 to 3.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // An empty value also lands here whenever the stored list is non-empty: removeAll runs
            // and the append loop below adds nothing.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the notes link list and caches it in notesRealmList; each call still checks the
     * Realm before returning the cached wrapper.
     */
    public RealmList<EResource> realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (notesRealmList != null) {
            return notesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.notesColKey);
            notesRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return notesRealmList;
        }
    }

    /**
     * Replaces the notes links. The construction branch may return early or rebuild value; the
     * shared write below then makes the stored list match value element for element.
     */
    public void realmSet$notes(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("notes")) {
                // Elements that are null or already managed are copied over as they are; only
                // unmanaged EResource objects go through copyToRealm first.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The stored list is read fresh from the row here, not from notesRealmList, so the length
        // compared below is the current stored length.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.notesColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: value is [a, b] and the stored list is [b, a]. setRow writes a at 0 and
            // then b at 1, giving [a, b] without the list ever being emptied.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Example: stored [x] and value [x, y]. The lengths differ, so x is removed and then x
            // and y are appended, giving [x, y].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the cached taskLists wrapper after the first call; the wrapper reads and writes the
     * row's link list for this column.
     */
    public RealmList<EResource> realmGet$taskLists() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (taskListsRealmList != null) {
            return taskListsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.taskListsColKey);
            taskListsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return taskListsRealmList;
        }
    }

    /**
     * Replaces the taskLists links with the same construction filtering and two-way write as the
     * other list setters in this class.
     */
    public void realmSet$taskLists(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The field name checked here must match the key that createOrUpdateUsingJsonObject
            // adds to excludeFields, or a construction-time list would be written before the JSON
            // array.
            if (!proxyState.getExcludeFields$realm().contains("taskLists")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // From here the setter works on the native list directly; taskListsRealmList, if already
        // created, is backed by the same column and sees the result.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.taskListsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Links are stored as object keys of the target rows, taken from each element's
                // proxy state, so the element must already have a row.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing and appending is used whenever the lengths differ, because setRow can only
            // overwrite positions that already exist.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the projects link list; since the wrapper is cached per proxy, two proxies for
     * the same row each build their own.
     */
    public RealmList<EResource> realmGet$projects() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (projectsRealmList != null) {
            return projectsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.projectsColKey);
            projectsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return projectsRealmList;
        }
    }

    /**
     * Replaces the projects links. During construction with defaults accepted and the field not
     * excluded, unmanaged elements are copied first; otherwise the setter either returns or writes
     * the list directly.
     */
    public void realmSet$projects(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("projects")) {
                // A managed value list is used as it is, even during construction, because its
                // elements already have row keys.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value skips the equal-length branch, because its first test fails before size()
        // is called.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.projectsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Example with 2 elements: value.get(0)'s object key goes into slot 0 and
                // value.get(1)'s into slot 1; the stored list keeps length 2.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // With value null the method returns right after removeAll, leaving no projects links.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the habits link list in habitsRealmList and returns the cached wrapper on every
     * later call.
     */
    public RealmList<EResource> realmGet$habits() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (habitsRealmList != null) {
            return habitsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.habitsColKey);
            habitsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return habitsRealmList;
        }
    }

    /**
     * Replaces the habits links; the logic matches realmSet$permissions but with EResource
     * elements and the habits column key.
     */
    public void realmSet$habits(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When habits is excluded, the construction-time call returns without writing
            // anything, so the JSON import can fill the list afterwards.
            if (!proxyState.getExcludeFields$realm().contains("habits")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The Realm check and list lookup run for both post-construction calls and construction
        // calls that were not filtered out above.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.habitsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                // checkValidObject runs once per element, so a bad element at index 2 stops the
                // loop after slots 0 and 1 have already been overwritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // Example: value null with 3 stored habits; removeAll leaves 0 links and the method
            // returns.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the tasksCollections link list; the cached wrapper is tied to this proxy's
     * Realm instance.
     */
    public RealmList<EResource> realmGet$tasksCollections() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tasksCollectionsRealmList != null) {
            return tasksCollectionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tasksCollectionsColKey);
            tasksCollectionsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return tasksCollectionsRealmList;
        }
    }

    /**
     * Replaces the tasksCollections links through the same filter-then-write sequence used by
     * every list setter in this class.
     */
    public void realmSet$tasksCollections(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("tasksCollections")) {
                // Rebuilding value as a fresh unmanaged RealmList leaves the caller's list
                // unchanged while the managed copies are collected.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The native list for tasksCollections is fetched on every call instead of reusing
        // tasksCollectionsRealmList.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tasksCollectionsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Sizes match, so links are replaced in place. Example: 1 stored link and a 1-element
            // value give a single setRow at 0.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ: example, 0 stored links and a 3-element value give removeAll on an
            // empty list and then three appends.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the notesCollections link list and keeps it in notesCollectionsRealmList for
     * later calls.
     */
    public RealmList<EResource> realmGet$notesCollections() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (notesCollectionsRealmList != null) {
            return notesCollectionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.notesCollectionsColKey);
            notesCollectionsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return notesCollectionsRealmList;
        }
    }

    /**
     * Replaces the notesCollections links; construction-time calls may return early, depending on
     * the accept-default flag and excludeFields.
     */
    public void realmSet$notesCollections(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // This exclusion check happens only during construction; after construction
            // excludeFields has no effect on this setter.
            if (!proxyState.getExcludeFields$realm().contains("notesCollections")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Every write path below operates on this OsList, so the changes land directly in the
        // row's link column.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.notesCollectionsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // The cast to RealmObjectProxy reaches the element's proxy state, from which the
                // target row's object key is taken.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll empties only this column's link list; the linked EResource rows themselves
            // are not touched by this call.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the taskListsCollections link list, caching it in
     * taskListsCollectionsRealmList.
     */
    public RealmList<EResource> realmGet$taskListsCollections() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (taskListsCollectionsRealmList != null) {
            return taskListsCollectionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.taskListsCollectionsColKey);
            taskListsCollectionsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return taskListsCollectionsRealmList;
        }
    }

    /**
     * Replaces the taskListsCollections links under the same rules as the other list setters:
     * filter during construction, then overwrite or rebuild.
     */
    public void realmSet$taskListsCollections(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("taskListsCollections")) {
                // For example, an unmanaged value of [managedA, newB] becomes [managedA, copy of
                // newB], where the copy comes from copyToRealm.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The list is read after the Realm check, so a closed or unusable Realm is reported before
        // any list access.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.taskListsCollectionsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Position i of the stored list receives value.get(i) directly; no element is
                // looked up by identity or compared with the old content.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // A null value means the caller asked for no links; after removeAll there is nothing
            // to append.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the projectsCollections link list; once built, the cached wrapper is returned
     * without touching the row again.
     */
    public RealmList<EResource> realmGet$projectsCollections() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (projectsCollectionsRealmList != null) {
            return projectsCollectionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.projectsCollectionsColKey);
            projectsCollectionsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return projectsCollectionsRealmList;
        }
    }

    /**
     * Replaces the projectsCollections links; the code path matches realmSet$projects apart from
     * the column key and excluded field name.
     */
    public void realmSet$projectsCollections(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded-field name is the plain property name, the same string that
            // createOrUpdateUsingJsonObject adds for this JSON key.
            if (!proxyState.getExcludeFields$realm().contains("projectsCollections")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The stored list is read directly from the row, so the length compared next is the
        // current stored length, not a cached one.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.projectsCollectionsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Example: 3 elements where value.get(1) is not a valid object; slot 0 is
                // replaced, then checkValidObject stops the loop at index 1.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different lengths: the old links are dropped before any new one is added, so the
            // result contains only value's elements, in value's order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the tags link list in tagsRealmList and returns that wrapper on later calls.
     */
    public RealmList<EResource> realmGet$tags() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tagsRealmList != null) {
            return tagsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsColKey);
            tagsRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return tagsRealmList;
        }
    }

    /**
     * Replaces the tags links. During construction an unmanaged list is rebuilt with managed
     * elements; the shared write then mirrors value into the row.
     */
    public void realmSet$tags(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("tags")) {
                // A null value skips this conversion and falls through to the write, which empties
                // the stored list.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The stored tags list is obtained by the column key resolved in EContainerColumnInfo for
        // "tags".
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Equal lengths of 0 also take this branch: a 0-element value against an empty stored
            // list runs no iterations and changes nothing.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ: example, 2 stored tags and 0 elements in value end with an empty
            // list after removeAll.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the routines link list, the last of the twelve list columns, and caches it in
     * routinesRealmList.
     */
    public RealmList<EResource> realmGet$routines() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (routinesRealmList != null) {
            return routinesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.routinesColKey);
            routinesRealmList = new RealmList<EResource>(EResource.class, osList, proxyState.getRealm$realm());
            return routinesRealmList;
        }
    }

    /**
     * Replaces the routines links using the same construction filtering and equal-length overwrite
     * as every other list setter here.
     */
    public void realmSet$routines(RealmList<EResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When routines is excluded during construction the setter returns at once, leaving
            // the list for the JSON import to fill.
            if (!proxyState.getExcludeFields$realm().contains("routines")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<EResource> original = value;
                    value = new RealmList<EResource>();
                    for (EResource item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // As in the other setters, the write happens only after the Realm check, on the native
        // list taken from the row.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.routinesColKey);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Each link written is the object key of the element's own row, so routines points
                // to existing EResource rows rather than storing copies.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Example: stored [r1, r2, r3] and value [r4]; removeAll clears all three links and r4
            // is appended, giving [r4].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                EResource linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares the schema this proxy expects: class name EContainer, 16 persisted properties and 0
     * computed ones, made of four string properties and twelve link lists. _id is the only
     * property declared with the first flag set, which matches its use as the primary key
     * everywhere else in this class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EContainer",
                false, 16, 0);
        builder.addPersistedProperty("_id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("kind", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnail", RealmFieldType.STRING, false, false, false);
        // Each link-list property names its target class, EPermission for permissions and
        // EResource for the eleven lists that follow.
        builder.addPersistedLinkProperty("permissions", RealmFieldType.LIST, "EPermission");
        builder.addPersistedLinkProperty("tasks", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("notes", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("taskLists", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("projects", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("habits", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("tasksCollections", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("notesCollections", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("taskListsCollections", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("projectsCollections", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("tags", RealmFieldType.LIST, "EResource");
        builder.addPersistedLinkProperty("routines", RealmFieldType.LIST, "EResource");
        return builder.build();
    }

    /**
     * Returns the schema built once at class initialisation; callers share the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column keys from the given schema; see the EContainerColumnInfo
     * constructor.
     */
    public static EContainerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EContainerColumnInfo(schemaInfo);
    }

    /**
     * The class name used for this model's table and schema entries.
     */
    public static String getSimpleClassName() {
        return "EContainer";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EContainer";
    }

    /**
     * Creates or updates an EContainer from a JSONObject. With update true, an existing row whose
     * _id matches is reused; otherwise a new row is created with the JSON's _id. Only keys present
     * in the JSON are applied: a missing key leaves the field unchanged, and an explicit null
     * clears it. Nested objects in list arrays are created or updated recursively with the same
     * update flag.
     */
    @SuppressWarnings("cast")
    public static EContainer createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // Collects the list keys present in the JSON; the capacity of 12 matches the number of
        // list fields that can be added.
        final List<String> excludeFields = new ArrayList<String>(12);
        io_edo_db_EContainerRealmProxy obj = null;
        // Looks for an existing row only in update mode; a JSON _id of null is searched with
        // findFirstNull, matching how null keys are stored.
        if (update) {
            Table table = realm.getTable(EContainer.class);
            EContainerColumnInfo columnInfo = (EContainerColumnInfo) realm.getSchema().getColumnInfo(EContainer.class);
            long pkColumnKey = columnInfo._idColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("_id"));
            }
            // On a match, the proxy is built around the found row. The context is cleared in
            // finally, so a failing constructor does not leave this row in the thread's context.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so assignments made while the proxy is
                    // being constructed do not overwrite the existing row's values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(EContainer.class), false, Collections.<String> emptyList());
                    obj = new io_edo_db_EContainerRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created, and each list key
        // present in the JSON is excluded so that construction does not write a list the JSON will
        // replace.
        if (obj == null) {
            if (json.has("permissions")) {
                excludeFields.add("permissions");
            }
            if (json.has("tasks")) {
                excludeFields.add("tasks");
            }
            if (json.has("notes")) {
                excludeFields.add("notes");
            }
            if (json.has("taskLists")) {
                excludeFields.add("taskLists");
            }
            if (json.has("projects")) {
                excludeFields.add("projects");
            }
            if (json.has("habits")) {
                excludeFields.add("habits");
            }
            if (json.has("tasksCollections")) {
                excludeFields.add("tasksCollections");
            }
            if (json.has("notesCollections")) {
                excludeFields.add("notesCollections");
            }
            if (json.has("taskListsCollections")) {
                excludeFields.add("taskListsCollections");
            }
            if (json.has("projectsCollections")) {
                excludeFields.add("projectsCollections");
            }
            if (json.has("tags")) {
                excludeFields.add("tags");
            }
            if (json.has("routines")) {
                excludeFields.add("routines");
            }
            // The JSON must contain _id, even if its value is null. Without the key the method
            // throws IllegalArgumentException before any row is created.
            if (json.has("_id")) {
                // An explicit JSON null creates the row with a null primary key.
                if (json.isNull("_id")) {
                    obj = (io_edo_db_EContainerRealmProxy) realm.createObjectInternal(EContainer.class, null, true, excludeFields);
                } else {
                    obj = (io_edo_db_EContainerRealmProxy) realm.createObjectInternal(EContainer.class, json.getString("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        // From here the existing and the new object are treated the same way, through the proxy's
        // setters.
        final io_edo_db_EContainerRealmProxyInterface objProxy = (io_edo_db_EContainerRealmProxyInterface) obj;
        // has() separates a missing key, which leaves kind alone, from an explicit null, which
        // clears it through realmSet$kind(null).
        if (json.has("kind")) {
            if (json.isNull("kind")) {
                objProxy.realmSet$kind(null);
            } else {
                objProxy.realmSet$kind((String) json.getString("kind"));
            }
        }
        // name follows the same rule as kind: absent means untouched, null means cleared.
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // thumbnail follows the same absent-or-null rule.
        if (json.has("thumbnail")) {
            if (json.isNull("thumbnail")) {
                objProxy.realmSet$thumbnail(null);
            } else {
                objProxy.realmSet$thumbnail((String) json.getString("thumbnail"));
            }
        }
        // A null permissions value empties the stored list through the setter. An array replaces
        // the stored list: it is cleared and then each array element is appended.
        if (json.has("permissions")) {
            if (json.isNull("permissions")) {
                objProxy.realmSet$permissions(null);
            } else {
                // Clearing first makes the JSON array the full new content. Example: 3 stored
                // permissions and a 2-element array end with exactly 2 links.
                objProxy.realmGet$permissions().clear();
                JSONArray array = json.getJSONArray("permissions");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSONObject; it is created or updated by the
                    // EPermission proxy with the same update flag, and the result is appended in
                    // array order.
                    EPermission item = io_edo_db_EPermissionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$permissions().add(item);
                }
            }
        }
        // tasks: null empties the list; an array clears it and appends one EResource per element,
        // each created or updated by the EResource proxy.
        if (json.has("tasks")) {
            if (json.isNull("tasks")) {
                objProxy.realmSet$tasks(null);
            } else {
                objProxy.realmGet$tasks().clear();
                JSONArray array = json.getJSONArray("tasks");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tasks().add(item);
                }
            }
        }
        // notes follows the tasks pattern; an empty array leaves the list empty after clear().
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmGet$notes().clear();
                JSONArray array = json.getJSONArray("notes");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$notes().add(item);
                }
            }
        }
        // taskLists follows the same pattern. Example: an array of 2 objects yields 2 links, in
        // array order.
        if (json.has("taskLists")) {
            if (json.isNull("taskLists")) {
                objProxy.realmSet$taskLists(null);
            } else {
                objProxy.realmGet$taskLists().clear();
                JSONArray array = json.getJSONArray("taskLists");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$taskLists().add(item);
                }
            }
        }
        // projects: each element goes through the EResource proxy's JSON import before being
        // appended.
        if (json.has("projects")) {
            if (json.isNull("projects")) {
                objProxy.realmSet$projects(null);
            } else {
                objProxy.realmGet$projects().clear();
                JSONArray array = json.getJSONArray("projects");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$projects().add(item);
                }
            }
        }
        // habits follows the same clear-then-append rule; nested EResource objects inherit this
        // call's update flag.
        if (json.has("habits")) {
            if (json.isNull("habits")) {
                objProxy.realmSet$habits(null);
            } else {
                objProxy.realmGet$habits().clear();
                JSONArray array = json.getJSONArray("habits");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$habits().add(item);
                }
            }
        }
        // tasksCollections is replaced from the array in the same way.
        if (json.has("tasksCollections")) {
            if (json.isNull("tasksCollections")) {
                objProxy.realmSet$tasksCollections(null);
            } else {
                objProxy.realmGet$tasksCollections().clear();
                JSONArray array = json.getJSONArray("tasksCollections");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tasksCollections().add(item);
                }
            }
        }
        // notesCollections: null empties the stored list; an array clears it and refills it with
        // the imported EResource objects.
        if (json.has("notesCollections")) {
            if (json.isNull("notesCollections")) {
                objProxy.realmSet$notesCollections(null);
            } else {
                objProxy.realmGet$notesCollections().clear();
                JSONArray array = json.getJSONArray("notesCollections");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$notesCollections().add(item);
                }
            }
        }
        // taskListsCollections follows the same pattern.
        if (json.has("taskListsCollections")) {
            if (json.isNull("taskListsCollections")) {
                objProxy.realmSet$taskListsCollections(null);
            } else {
                objProxy.realmGet$taskListsCollections().clear();
                JSONArray array = json.getJSONArray("taskListsCollections");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$taskListsCollections().add(item);
                }
            }
        }
        // projectsCollections follows the same pattern.
        if (json.has("projectsCollections")) {
            if (json.isNull("projectsCollections")) {
                objProxy.realmSet$projectsCollections(null);
            } else {
                objProxy.realmGet$projectsCollections().clear();
                JSONArray array = json.getJSONArray("projectsCollections");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$projectsCollections().add(item);
                }
            }
        }
        // tags follows the same pattern; duplicate objects in the array produce duplicate links,
        // since each element is appended.
        if (json.has("tags")) {
            if (json.isNull("tags")) {
                objProxy.realmSet$tags(null);
            } else {
                objProxy.realmGet$tags().clear();
                JSONArray array = json.getJSONArray("tags");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tags().add(item);
                }
            }
        }
        // routines is the last list handled. After it, every field present in the JSON has been
        // applied.
        if (json.has("routines")) {
            if (json.isNull("routines")) {
                objProxy.realmSet$routines(null);
            } else {
                objProxy.realmGet$routines().clear();
                JSONArray array = json.getJSONArray("routines");
                for (int i = 0; i < array.length(); i++) {
                    EResource item = io_edo_db_EResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$routines().add(item);
                }
            }
        }
        // Returns the managed proxy, whether it wraps an existing row or a newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new unmanaged EContainer and then copies it into
     * the Realm with copyToRealm. Fields are applied in stream order and unknown keys are skipped.
     * The primary-key check happens only after the whole object has been read, so a missing _id is
     * reported only after the full object has been consumed.
     */
    @SuppressWarnings("cast")
    public static EContainer createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the _id key appears, whether its value is a string or null.
        boolean jsonHasPrimaryKey = false;
        // The object stays unmanaged until the final copyToRealm, so the setters below are those
        // of a plain EContainer, not this proxy's.
        final EContainer obj = new EContainer();
        final io_edo_db_EContainerRealmProxyInterface objProxy = (io_edo_db_EContainerRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // A null token must still be consumed with skipValue so the reader moves on to the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                }
                // Seeing the key, even with a null value, meets the primary-key requirement
                // checked after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("kind")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$kind((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$kind(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("thumbnail")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbnail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbnail(null);
                }
            } else if (name.equals("permissions")) {
                // A null permissions value sets the field to null; an array builds a new unmanaged
                // RealmList and fills it element by element.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$permissions(null);
                } else {
                    // The list is assigned before the array is read, so the getter below returns
                    // this same list while items are added.
                    objProxy.realmSet$permissions(new RealmList<EPermission>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed by the EPermission proxy's stream reader,
                        // which consumes exactly one element from the reader.
                        EPermission item = io_edo_db_EPermissionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$permissions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tasks")) {
                // tasks: null leaves the field null; otherwise a new list is filled with one
                // EResource read from the stream per array element.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tasks(null);
                } else {
                    objProxy.realmSet$tasks(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tasks().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notes")) {
                // notes is read the same way as tasks.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notes(null);
                } else {
                    objProxy.realmSet$notes(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$notes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("taskLists")) {
                // taskLists is read the same way; beginArray and endArray must bracket the loop,
                // or the reader would be at the wrong token for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$taskLists(null);
                } else {
                    objProxy.realmSet$taskLists(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$taskLists().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("projects")) {
                // projects is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$projects(null);
                } else {
                    objProxy.realmSet$projects(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$projects().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("habits")) {
                // habits is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$habits(null);
                } else {
                    objProxy.realmSet$habits(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$habits().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tasksCollections")) {
                // tasksCollections is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tasksCollections(null);
                } else {
                    objProxy.realmSet$tasksCollections(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tasksCollections().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notesCollections")) {
                // notesCollections is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notesCollections(null);
                } else {
                    objProxy.realmSet$notesCollections(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$notesCollections().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("taskListsCollections")) {
                // taskListsCollections is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$taskListsCollections(null);
                } else {
                    objProxy.realmSet$taskListsCollections(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$taskListsCollections().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("projectsCollections")) {
                // projectsCollections is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$projectsCollections(null);
                } else {
                    objProxy.realmSet$projectsCollections(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$projectsCollections().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tags")) {
                // tags is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tags(null);
                } else {
                    objProxy.realmSet$tags(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tags().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("routines")) {
                // routines is read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$routines(null);
                } else {
                    objProxy.realmSet$routines(new RealmList<EResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EResource item = io_edo_db_EResourceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$routines().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        // The object is closed before the primary-key check, so the reader has consumed this
        // object even when the check then throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // The whole unmanaged graph, including list elements, is copied into the Realm here; the
        // managed result is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy for an existing row by setting the thread's object context, constructing the
     * proxy (which reads that context during injection) and clearing the context again.
     * acceptDefaultValue is false, so nothing assigned during construction is written to the row.
     */
    static io_edo_db_EContainerRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EContainer.class), false, Collections.<String>emptyList());
        io_edo_db_EContainerRealmProxy obj = new io_edo_db_EContainerRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed EContainer for object. A proxy already owned by a Realm at the same path,
     * and not frozen, is returned as it is; an object already in the cache returns its managed
     * counterpart. Otherwise, with update true and an existing row whose _id matches, the row is
     * overwritten through update; in every other case copy creates a new row.
     */
    public static EContainer copyOrUpdate(Realm realm, EContainerColumnInfo columnInfo,
            EContainer object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut, so they are copied like unmanaged data instead of
        // being returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from a Realm on another thread is rejected with
            // IllegalArgumentException rather than read across threads.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies already produced in this operation, so
        // an object reached twice in a graph yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EContainer) cachedRealmObject;
        }

        io_edo_db_EContainerRealmProxy realmObject = null;
        // canUpdate starts as the caller's update flag and becomes false when no row with the same
        // _id exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EContainer.class);
            long pkColumnKey = columnInfo._idColKey;
            String value = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$_id();
            long rowIndex = Table.NO_MATCH;
            // A null _id is searched with findFirstNull, the same way null keys are searched in
            // the JSON and insert paths.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps construction-time assignments from writing
                    // over the found row before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_edo_db_EContainerRealmProxy();
                    // The proxy is cached before update recurses into linked objects, so a cycle
                    // that leads back to this object gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new one. The original update flag is
        // still passed to copy so that nested objects can be upserted.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged EContainer. The scalars are written with an
     * OsObjectBuilder, the row is created and cached, and only then are the twelve link lists
     * filled, each element resolved through the cache or copied with the matching proxy's
     * copyOrUpdate.
     */
    public static EContainer copy(Realm realm, EContainerColumnInfo columnInfo,
            EContainer newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // The cache check is repeated here because copy can be reached directly, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EContainer) cachedRealmObject;
        }

        io_edo_db_EContainerRealmProxyInterface unmanagedSource = (io_edo_db_EContainerRealmProxyInterface) newObject;

        Table table = realm.getTable(EContainer.class);
        // The builder stages column values and the import flags; the row itself appears only at
        // createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo._idColKey, unmanagedSource.realmGet$_id());
        // String values are staged by column key; a null value passes through to the builder as it
        // is.
        builder.addString(columnInfo.kindColKey, unmanagedSource.realmGet$kind());
        builder.addString(columnInfo.nameColKey, unmanagedSource.realmGet$name());
        builder.addString(columnInfo.thumbnailColKey, unmanagedSource.realmGet$thumbnail());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row gets a proxy with acceptDefaultValue false, so nothing assigned during
        // construction touches the freshly written values.
        io_edo_db_EContainerRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the lists are handled means a nested element that links back to newObject
        // resolves to this copy instead of starting another copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<EPermission> permissionsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$permissions();
        if (permissionsList != null) {
            RealmList<EPermission> permissionsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$permissions();
            // The managed list belongs to the new row; clearing it first means the result holds
            // only the source list's elements.
            permissionsManagedList.clear();
            for (int i = 0; i < permissionsList.size(); i++) {
                EPermission permissionsItem = permissionsList.get(i);
                // Elements already turned into managed objects earlier in this operation are
                // reused through the cache, which keeps shared or cyclic references pointing to
                // one row.
                EPermission cachepermissions = (EPermission) cache.get(permissionsItem);
                if (cachepermissions != null) {
                    permissionsManagedList.add(cachepermissions);
                } else {
                    // Uncached elements are copied or updated by the EPermission proxy with this
                    // call's update flag, cache and import flags.
                    permissionsManagedList.add(io_edo_db_EPermissionRealmProxy.copyOrUpdate(realm, (io_edo_db_EPermissionRealmProxy.EPermissionColumnInfo) realm.getSchema().getColumnInfo(EPermission.class), permissionsItem, update, cache, flags));
                }
            }
        }

        // tasks is copied the same way: clear, then each element comes from the cache or from the
        // EResource proxy's copyOrUpdate.
        RealmList<EResource> tasksList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$tasks();
        if (tasksList != null) {
            RealmList<EResource> tasksManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$tasks();
            tasksManagedList.clear();
            for (int i = 0; i < tasksList.size(); i++) {
                EResource tasksItem = tasksList.get(i);
                EResource cachetasks = (EResource) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksManagedList.add(cachetasks);
                } else {
                    tasksManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), tasksItem, update, cache, flags));
                }
            }
        }

        // notes is copied the same way. Example: a source list [a, a] gives two links to the same
        // managed row, because the second a hits the cache.
        RealmList<EResource> notesList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$notes();
        if (notesList != null) {
            RealmList<EResource> notesManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$notes();
            notesManagedList.clear();
            for (int i = 0; i < notesList.size(); i++) {
                EResource notesItem = notesList.get(i);
                EResource cachenotes = (EResource) cache.get(notesItem);
                if (cachenotes != null) {
                    notesManagedList.add(cachenotes);
                } else {
                    notesManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), notesItem, update, cache, flags));
                }
            }
        }

        // taskLists is copied the same way; a null source list leaves the managed list empty, as
        // created.
        RealmList<EResource> taskListsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$taskLists();
        if (taskListsList != null) {
            RealmList<EResource> taskListsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$taskLists();
            taskListsManagedList.clear();
            for (int i = 0; i < taskListsList.size(); i++) {
                EResource taskListsItem = taskListsList.get(i);
                EResource cachetaskLists = (EResource) cache.get(taskListsItem);
                if (cachetaskLists != null) {
                    taskListsManagedList.add(cachetaskLists);
                } else {
                    taskListsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), taskListsItem, update, cache, flags));
                }
            }
        }

        // projects is copied the same way, keeping the source order.
        RealmList<EResource> projectsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$projects();
        if (projectsList != null) {
            RealmList<EResource> projectsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$projects();
            projectsManagedList.clear();
            for (int i = 0; i < projectsList.size(); i++) {
                EResource projectsItem = projectsList.get(i);
                EResource cacheprojects = (EResource) cache.get(projectsItem);
                if (cacheprojects != null) {
                    projectsManagedList.add(cacheprojects);
                } else {
                    projectsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), projectsItem, update, cache, flags));
                }
            }
        }

        // habits is copied the same way.
        RealmList<EResource> habitsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$habits();
        if (habitsList != null) {
            RealmList<EResource> habitsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$habits();
            habitsManagedList.clear();
            for (int i = 0; i < habitsList.size(); i++) {
                EResource habitsItem = habitsList.get(i);
                EResource cachehabits = (EResource) cache.get(habitsItem);
                if (cachehabits != null) {
                    habitsManagedList.add(cachehabits);
                } else {
                    habitsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), habitsItem, update, cache, flags));
                }
            }
        }

        // tasksCollections is copied the same way.
        RealmList<EResource> tasksCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$tasksCollections();
        if (tasksCollectionsList != null) {
            RealmList<EResource> tasksCollectionsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$tasksCollections();
            tasksCollectionsManagedList.clear();
            for (int i = 0; i < tasksCollectionsList.size(); i++) {
                EResource tasksCollectionsItem = tasksCollectionsList.get(i);
                EResource cachetasksCollections = (EResource) cache.get(tasksCollectionsItem);
                if (cachetasksCollections != null) {
                    tasksCollectionsManagedList.add(cachetasksCollections);
                } else {
                    tasksCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), tasksCollectionsItem, update, cache, flags));
                }
            }
        }

        // notesCollections is copied the same way.
        RealmList<EResource> notesCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$notesCollections();
        if (notesCollectionsList != null) {
            RealmList<EResource> notesCollectionsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$notesCollections();
            notesCollectionsManagedList.clear();
            for (int i = 0; i < notesCollectionsList.size(); i++) {
                EResource notesCollectionsItem = notesCollectionsList.get(i);
                EResource cachenotesCollections = (EResource) cache.get(notesCollectionsItem);
                if (cachenotesCollections != null) {
                    notesCollectionsManagedList.add(cachenotesCollections);
                } else {
                    notesCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), notesCollectionsItem, update, cache, flags));
                }
            }
        }

        // taskListsCollections is copied the same way.
        RealmList<EResource> taskListsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$taskListsCollections();
        if (taskListsCollectionsList != null) {
            RealmList<EResource> taskListsCollectionsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$taskListsCollections();
            taskListsCollectionsManagedList.clear();
            for (int i = 0; i < taskListsCollectionsList.size(); i++) {
                EResource taskListsCollectionsItem = taskListsCollectionsList.get(i);
                EResource cachetaskListsCollections = (EResource) cache.get(taskListsCollectionsItem);
                if (cachetaskListsCollections != null) {
                    taskListsCollectionsManagedList.add(cachetaskListsCollections);
                } else {
                    taskListsCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), taskListsCollectionsItem, update, cache, flags));
                }
            }
        }

        // projectsCollections is copied the same way.
        RealmList<EResource> projectsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$projectsCollections();
        if (projectsCollectionsList != null) {
            RealmList<EResource> projectsCollectionsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$projectsCollections();
            projectsCollectionsManagedList.clear();
            for (int i = 0; i < projectsCollectionsList.size(); i++) {
                EResource projectsCollectionsItem = projectsCollectionsList.get(i);
                EResource cacheprojectsCollections = (EResource) cache.get(projectsCollectionsItem);
                if (cacheprojectsCollections != null) {
                    projectsCollectionsManagedList.add(cacheprojectsCollections);
                } else {
                    projectsCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), projectsCollectionsItem, update, cache, flags));
                }
            }
        }

        // tags is copied the same way.
        RealmList<EResource> tagsList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$tags();
        if (tagsList != null) {
            RealmList<EResource> tagsManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$tags();
            tagsManagedList.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                EResource tagsItem = tagsList.get(i);
                EResource cachetags = (EResource) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedList.add(cachetags);
                } else {
                    tagsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), tagsItem, update, cache, flags));
                }
            }
        }

        // routines is copied the same way; after this block every list on the new row mirrors its
        // source.
        RealmList<EResource> routinesList = ((io_edo_db_EContainerRealmProxyInterface) newObject).realmGet$routines();
        if (routinesList != null) {
            RealmList<EResource> routinesManagedList = ((io_edo_db_EContainerRealmProxyInterface) realmObjectCopy).realmGet$routines();
            routinesManagedList.clear();
            for (int i = 0; i < routinesList.size(); i++) {
                EResource routinesItem = routinesList.get(i);
                EResource cacheroutines = (EResource) cache.get(routinesItem);
                if (cacheroutines != null) {
                    routinesManagedList.add(cacheroutines);
                } else {
                    routinesManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), routinesItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy for the new row, already registered in the cache for newObject.
        return realmObjectCopy;
    }

    /**
     * Writes one EContainer and its linked objects with native table calls, without building
     * proxies, and returns the row key. An existing row with the same _id makes
     * Table.throwDuplicatePrimaryKeyException throw, and null strings are skipped rather than
     * written.
     */
    public static long insert(Realm realm, EContainer object, Map<RealmModel,Long> cache) {
        // An object that is already managed by a Realm at the same path, and not frozen, is not
        // written again; its existing key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(EContainer.class);
        // The raw table pointer is used for the native find and set calls below.
        long tableNativePtr = table.getNativePtr();
        EContainerColumnInfo columnInfo = (EContainerColumnInfo) realm.getSchema().getColumnInfo(EContainer.class);
        long pkColumnKey = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$_id();
        // A null _id is looked up with nativeFindFirstNull, so a second object with a null key
        // also counts as a duplicate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set; the string and list writes that
            // follow fill in the rest.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any list is processed, so a linked object that refers back to this one
        // resolves to this key instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$kind = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$kind();
        // On a newly created row a null string is simply not written, so the column keeps the
        // value a new row starts with.
        if (realmGet$kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
        }
        String realmGet$name = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$thumbnail = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
        }

        RealmList<EPermission> permissionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$permissions();
        if (permissionsList != null) {
            // The OsList is bound to this row's permissions column and is only appended to, since
            // the row was just created.
            OsList permissionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.permissionsColKey);
            for (EPermission permissionsItem : permissionsList) {
                // Elements already inserted in this call chain reuse their cached key; others are
                // inserted recursively through the EPermission proxy, sharing this cache.
                Long cacheItemIndexpermissions = cache.get(permissionsItem);
                if (cacheItemIndexpermissions == null) {
                    cacheItemIndexpermissions = io_edo_db_EPermissionRealmProxy.insert(realm, permissionsItem, cache);
                }
                permissionsOsList.addRow(cacheItemIndexpermissions);
            }
        }

        // tasks is linked the same way: cached keys are reused, and the rest are inserted through
        // the EResource proxy.
        RealmList<EResource> tasksList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasks();
        if (tasksList != null) {
            OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksColKey);
            for (EResource tasksItem : tasksList) {
                Long cacheItemIndextasks = cache.get(tasksItem);
                if (cacheItemIndextasks == null) {
                    cacheItemIndextasks = io_edo_db_EResourceRealmProxy.insert(realm, tasksItem, cache);
                }
                tasksOsList.addRow(cacheItemIndextasks);
            }
        }

        // notes is linked the same way, appending one row key per element in list order.
        RealmList<EResource> notesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notes();
        if (notesList != null) {
            OsList notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesColKey);
            for (EResource notesItem : notesList) {
                Long cacheItemIndexnotes = cache.get(notesItem);
                if (cacheItemIndexnotes == null) {
                    cacheItemIndexnotes = io_edo_db_EResourceRealmProxy.insert(realm, notesItem, cache);
                }
                notesOsList.addRow(cacheItemIndexnotes);
            }
        }

        // taskLists is linked the same way.
        RealmList<EResource> taskListsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskLists();
        if (taskListsList != null) {
            OsList taskListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsColKey);
            for (EResource taskListsItem : taskListsList) {
                Long cacheItemIndextaskLists = cache.get(taskListsItem);
                if (cacheItemIndextaskLists == null) {
                    cacheItemIndextaskLists = io_edo_db_EResourceRealmProxy.insert(realm, taskListsItem, cache);
                }
                taskListsOsList.addRow(cacheItemIndextaskLists);
            }
        }

        // projects is linked the same way.
        RealmList<EResource> projectsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projects();
        if (projectsList != null) {
            OsList projectsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsColKey);
            for (EResource projectsItem : projectsList) {
                Long cacheItemIndexprojects = cache.get(projectsItem);
                if (cacheItemIndexprojects == null) {
                    cacheItemIndexprojects = io_edo_db_EResourceRealmProxy.insert(realm, projectsItem, cache);
                }
                projectsOsList.addRow(cacheItemIndexprojects);
            }
        }

        // habits is linked the same way.
        RealmList<EResource> habitsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$habits();
        if (habitsList != null) {
            OsList habitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.habitsColKey);
            for (EResource habitsItem : habitsList) {
                Long cacheItemIndexhabits = cache.get(habitsItem);
                if (cacheItemIndexhabits == null) {
                    cacheItemIndexhabits = io_edo_db_EResourceRealmProxy.insert(realm, habitsItem, cache);
                }
                habitsOsList.addRow(cacheItemIndexhabits);
            }
        }

        // tasksCollections is linked the same way.
        RealmList<EResource> tasksCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasksCollections();
        if (tasksCollectionsList != null) {
            OsList tasksCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksCollectionsColKey);
            for (EResource tasksCollectionsItem : tasksCollectionsList) {
                Long cacheItemIndextasksCollections = cache.get(tasksCollectionsItem);
                if (cacheItemIndextasksCollections == null) {
                    cacheItemIndextasksCollections = io_edo_db_EResourceRealmProxy.insert(realm, tasksCollectionsItem, cache);
                }
                tasksCollectionsOsList.addRow(cacheItemIndextasksCollections);
            }
        }

        // notesCollections is linked the same way.
        RealmList<EResource> notesCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notesCollections();
        if (notesCollectionsList != null) {
            OsList notesCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesCollectionsColKey);
            for (EResource notesCollectionsItem : notesCollectionsList) {
                Long cacheItemIndexnotesCollections = cache.get(notesCollectionsItem);
                if (cacheItemIndexnotesCollections == null) {
                    cacheItemIndexnotesCollections = io_edo_db_EResourceRealmProxy.insert(realm, notesCollectionsItem, cache);
                }
                notesCollectionsOsList.addRow(cacheItemIndexnotesCollections);
            }
        }

        // taskListsCollections is linked the same way.
        RealmList<EResource> taskListsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskListsCollections();
        if (taskListsCollectionsList != null) {
            OsList taskListsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsCollectionsColKey);
            for (EResource taskListsCollectionsItem : taskListsCollectionsList) {
                Long cacheItemIndextaskListsCollections = cache.get(taskListsCollectionsItem);
                if (cacheItemIndextaskListsCollections == null) {
                    cacheItemIndextaskListsCollections = io_edo_db_EResourceRealmProxy.insert(realm, taskListsCollectionsItem, cache);
                }
                taskListsCollectionsOsList.addRow(cacheItemIndextaskListsCollections);
            }
        }

        // projectsCollections is linked the same way.
        RealmList<EResource> projectsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projectsCollections();
        if (projectsCollectionsList != null) {
            OsList projectsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsCollectionsColKey);
            for (EResource projectsCollectionsItem : projectsCollectionsList) {
                Long cacheItemIndexprojectsCollections = cache.get(projectsCollectionsItem);
                if (cacheItemIndexprojectsCollections == null) {
                    cacheItemIndexprojectsCollections = io_edo_db_EResourceRealmProxy.insert(realm, projectsCollectionsItem, cache);
                }
                projectsCollectionsOsList.addRow(cacheItemIndexprojectsCollections);
            }
        }

        // tags is linked the same way.
        RealmList<EResource> tagsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tags();
        if (tagsList != null) {
            OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsColKey);
            for (EResource tagsItem : tagsList) {
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = io_edo_db_EResourceRealmProxy.insert(realm, tagsItem, cache);
                }
                tagsOsList.addRow(cacheItemIndextags);
            }
        }

        // routines is linked the same way; a null list on the source leaves the column's list
        // empty.
        RealmList<EResource> routinesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$routines();
        if (routinesList != null) {
            OsList routinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.routinesColKey);
            for (EResource routinesItem : routinesList) {
                Long cacheItemIndexroutines = cache.get(routinesItem);
                if (cacheItemIndexroutines == null) {
                    cacheItemIndexroutines = io_edo_db_EResourceRealmProxy.insert(realm, routinesItem, cache);
                }
                routinesOsList.addRow(cacheItemIndexroutines);
            }
        }

        // Returns the key of the row created by this call.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It resolves the table, native pointer and column keys once, then
     * applies the single-object steps to each element. Objects already in the cache are skipped,
     * which also skips an object repeated within the same iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EContainer.class);
        long tableNativePtr = table.getNativePtr();
        EContainerColumnInfo columnInfo = (EContainerColumnInfo) realm.getSchema().getColumnInfo(EContainer.class);
        long pkColumnKey = columnInfo._idColKey;
        EContainer object = null;
        while (objects.hasNext()) {
            // Each element must be an EContainer; any other RealmModel fails this cast with
            // ClassCastException.
            object = (EContainer) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-path managed object only has its existing key recorded, so later
                    // links in the batch can point to it without a second write.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A duplicate _id stops the loop by throwing; rows written for earlier
                    // elements are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the lists, for the same cycle-breaking reason as in the
                // single-object insert.
                cache.put(object, rowIndex);
                // As in insert, null strings are skipped because the row is new.
                String realmGet$kind = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$kind();
                if (realmGet$kind != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
                }
                String realmGet$name = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$thumbnail = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
                }

                // Each list is appended to through an OsList on the new row, reusing cached keys
                // and inserting the rest recursively.
                RealmList<EPermission> permissionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$permissions();
                if (permissionsList != null) {
                    OsList permissionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.permissionsColKey);
                    for (EPermission permissionsItem : permissionsList) {
                        Long cacheItemIndexpermissions = cache.get(permissionsItem);
                        if (cacheItemIndexpermissions == null) {
                            cacheItemIndexpermissions = io_edo_db_EPermissionRealmProxy.insert(realm, permissionsItem, cache);
                        }
                        permissionsOsList.addRow(cacheItemIndexpermissions);
                    }
                }

                // tasks follows the same cache-or-insert pattern as permissions.
                RealmList<EResource> tasksList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasks();
                if (tasksList != null) {
                    OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksColKey);
                    for (EResource tasksItem : tasksList) {
                        Long cacheItemIndextasks = cache.get(tasksItem);
                        if (cacheItemIndextasks == null) {
                            cacheItemIndextasks = io_edo_db_EResourceRealmProxy.insert(realm, tasksItem, cache);
                        }
                        tasksOsList.addRow(cacheItemIndextasks);
                    }
                }

                // notes follows the same pattern.
                RealmList<EResource> notesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notes();
                if (notesList != null) {
                    OsList notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesColKey);
                    for (EResource notesItem : notesList) {
                        Long cacheItemIndexnotes = cache.get(notesItem);
                        if (cacheItemIndexnotes == null) {
                            cacheItemIndexnotes = io_edo_db_EResourceRealmProxy.insert(realm, notesItem, cache);
                        }
                        notesOsList.addRow(cacheItemIndexnotes);
                    }
                }

                // taskLists follows the same pattern.
                RealmList<EResource> taskListsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskLists();
                if (taskListsList != null) {
                    OsList taskListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsColKey);
                    for (EResource taskListsItem : taskListsList) {
                        Long cacheItemIndextaskLists = cache.get(taskListsItem);
                        if (cacheItemIndextaskLists == null) {
                            cacheItemIndextaskLists = io_edo_db_EResourceRealmProxy.insert(realm, taskListsItem, cache);
                        }
                        taskListsOsList.addRow(cacheItemIndextaskLists);
                    }
                }

                // projects follows the same pattern.
                RealmList<EResource> projectsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projects();
                if (projectsList != null) {
                    OsList projectsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsColKey);
                    for (EResource projectsItem : projectsList) {
                        Long cacheItemIndexprojects = cache.get(projectsItem);
                        if (cacheItemIndexprojects == null) {
                            cacheItemIndexprojects = io_edo_db_EResourceRealmProxy.insert(realm, projectsItem, cache);
                        }
                        projectsOsList.addRow(cacheItemIndexprojects);
                    }
                }

                // habits follows the same pattern.
                RealmList<EResource> habitsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$habits();
                if (habitsList != null) {
                    OsList habitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.habitsColKey);
                    for (EResource habitsItem : habitsList) {
                        Long cacheItemIndexhabits = cache.get(habitsItem);
                        if (cacheItemIndexhabits == null) {
                            cacheItemIndexhabits = io_edo_db_EResourceRealmProxy.insert(realm, habitsItem, cache);
                        }
                        habitsOsList.addRow(cacheItemIndexhabits);
                    }
                }

                // tasksCollections follows the same pattern.
                RealmList<EResource> tasksCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasksCollections();
                if (tasksCollectionsList != null) {
                    OsList tasksCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksCollectionsColKey);
                    for (EResource tasksCollectionsItem : tasksCollectionsList) {
                        Long cacheItemIndextasksCollections = cache.get(tasksCollectionsItem);
                        if (cacheItemIndextasksCollections == null) {
                            cacheItemIndextasksCollections = io_edo_db_EResourceRealmProxy.insert(realm, tasksCollectionsItem, cache);
                        }
                        tasksCollectionsOsList.addRow(cacheItemIndextasksCollections);
                    }
                }

                // notesCollections follows the same pattern.
                RealmList<EResource> notesCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notesCollections();
                if (notesCollectionsList != null) {
                    OsList notesCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesCollectionsColKey);
                    for (EResource notesCollectionsItem : notesCollectionsList) {
                        Long cacheItemIndexnotesCollections = cache.get(notesCollectionsItem);
                        if (cacheItemIndexnotesCollections == null) {
                            cacheItemIndexnotesCollections = io_edo_db_EResourceRealmProxy.insert(realm, notesCollectionsItem, cache);
                        }
                        notesCollectionsOsList.addRow(cacheItemIndexnotesCollections);
                    }
                }

                // taskListsCollections follows the same pattern.
                RealmList<EResource> taskListsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskListsCollections();
                if (taskListsCollectionsList != null) {
                    OsList taskListsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsCollectionsColKey);
                    for (EResource taskListsCollectionsItem : taskListsCollectionsList) {
                        Long cacheItemIndextaskListsCollections = cache.get(taskListsCollectionsItem);
                        if (cacheItemIndextaskListsCollections == null) {
                            cacheItemIndextaskListsCollections = io_edo_db_EResourceRealmProxy.insert(realm, taskListsCollectionsItem, cache);
                        }
                        taskListsCollectionsOsList.addRow(cacheItemIndextaskListsCollections);
                    }
                }

                // projectsCollections follows the same pattern.
                RealmList<EResource> projectsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projectsCollections();
                if (projectsCollectionsList != null) {
                    OsList projectsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsCollectionsColKey);
                    for (EResource projectsCollectionsItem : projectsCollectionsList) {
                        Long cacheItemIndexprojectsCollections = cache.get(projectsCollectionsItem);
                        if (cacheItemIndexprojectsCollections == null) {
                            cacheItemIndexprojectsCollections = io_edo_db_EResourceRealmProxy.insert(realm, projectsCollectionsItem, cache);
                        }
                        projectsCollectionsOsList.addRow(cacheItemIndexprojectsCollections);
                    }
                }

                // tags follows the same pattern.
                RealmList<EResource> tagsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tags();
                if (tagsList != null) {
                    OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsColKey);
                    for (EResource tagsItem : tagsList) {
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = io_edo_db_EResourceRealmProxy.insert(realm, tagsItem, cache);
                        }
                        tagsOsList.addRow(cacheItemIndextags);
                    }
                }

                // routines follows the same pattern; this block ends the work for one element of
                // the batch.
                RealmList<EResource> routinesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$routines();
                if (routinesList != null) {
                    OsList routinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.routinesColKey);
                    for (EResource routinesItem : routinesList) {
                        Long cacheItemIndexroutines = cache.get(routinesItem);
                        if (cacheItemIndexroutines == null) {
                            cacheItemIndexroutines = io_edo_db_EResourceRealmProxy.insert(realm, routinesItem, cache);
                        }
                        routinesOsList.addRow(cacheItemIndexroutines);
                    }
                }

            }
        }
    }

    /**
     * Like insert, except that an existing row with the same _id is reused and overwritten. Null
     * strings become column nulls, each link list is rewritten to match the object, and linked
     * objects are upserted recursively.
     */
    public static long insertOrUpdate(Realm realm, EContainer object,
            Map<RealmModel,Long> cache) {
        // The same-path managed shortcut applies here as well; such an object's row is not
        // rewritten.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(EContainer.class);
        long tableNativePtr = table.getNativePtr();
        EContainerColumnInfo columnInfo = (EContainerColumnInfo) realm.getSchema().getColumnInfo(EContainer.class);
        long pkColumnKey = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // No duplicate check: a found row is simply reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the lists, so cycles resolve to this row instead of causing repeated
        // upserts.
        cache.put(object, rowIndex);
        String realmGet$kind = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$kind();
        if (realmGet$kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kindColKey, rowIndex, false);
        }
        String realmGet$name = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // name is cleared on null for the same reason.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$thumbnail = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
        } else {
            // thumbnail is cleared on null for the same reason.
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, false);
        }

        // The OsList is created before the decision so that its current length can be compared;
        // for a new row that length is 0.
        OsList permissionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.permissionsColKey);
        RealmList<EPermission> permissionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$permissions();
        // Example: the row has 2 permissions and the object has 2; each slot is overwritten with
        // the upserted element's key, so no removal happens.
        if (permissionsList != null && permissionsList.size() == permissionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = permissionsList.size();
            for (int i = 0; i < objectCount; i++) {
                EPermission permissionsItem = permissionsList.get(i);
                Long cacheItemIndexpermissions = cache.get(permissionsItem);
                if (cacheItemIndexpermissions == null) {
                    cacheItemIndexpermissions = io_edo_db_EPermissionRealmProxy.insertOrUpdate(realm, permissionsItem, cache);
                }
                permissionsOsList.setRow(i, cacheItemIndexpermissions);
            }
        } else {
            // A null list or a length mismatch clears the stored links. A null list leaves them
            // empty; otherwise every element is upserted and appended in order.
            permissionsOsList.removeAll();
            if (permissionsList != null) {
                for (EPermission permissionsItem : permissionsList) {
                    Long cacheItemIndexpermissions = cache.get(permissionsItem);
                    if (cacheItemIndexpermissions == null) {
                        cacheItemIndexpermissions = io_edo_db_EPermissionRealmProxy.insertOrUpdate(realm, permissionsItem, cache);
                    }
                    permissionsOsList.addRow(cacheItemIndexpermissions);
                }
            }
        }

        // tasks is reconciled the same way: an in-place overwrite for equal lengths, otherwise
        // clear and append.
        OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksColKey);
        RealmList<EResource> tasksList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasks();
        if (tasksList != null && tasksList.size() == tasksOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = tasksList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource tasksItem = tasksList.get(i);
                Long cacheItemIndextasks = cache.get(tasksItem);
                if (cacheItemIndextasks == null) {
                    cacheItemIndextasks = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksItem, cache);
                }
                tasksOsList.setRow(i, cacheItemIndextasks);
            }
        } else {
            // Example: 4 stored tasks and 1 in the object leave a single link after removeAll and
            // one append.
            tasksOsList.removeAll();
            if (tasksList != null) {
                for (EResource tasksItem : tasksList) {
                    Long cacheItemIndextasks = cache.get(tasksItem);
                    if (cacheItemIndextasks == null) {
                        cacheItemIndextasks = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksItem, cache);
                    }
                    tasksOsList.addRow(cacheItemIndextasks);
                }
            }
        }

        // notes is reconciled the same way.
        OsList notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesColKey);
        RealmList<EResource> notesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notes();
        if (notesList != null && notesList.size() == notesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = notesList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource notesItem = notesList.get(i);
                Long cacheItemIndexnotes = cache.get(notesItem);
                if (cacheItemIndexnotes == null) {
                    cacheItemIndexnotes = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesItem, cache);
                }
                notesOsList.setRow(i, cacheItemIndexnotes);
            }
        } else {
            notesOsList.removeAll();
            if (notesList != null) {
                for (EResource notesItem : notesList) {
                    Long cacheItemIndexnotes = cache.get(notesItem);
                    if (cacheItemIndexnotes == null) {
                        cacheItemIndexnotes = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesItem, cache);
                    }
                    notesOsList.addRow(cacheItemIndexnotes);
                }
            }
        }

        // taskLists is reconciled the same way.
        OsList taskListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsColKey);
        RealmList<EResource> taskListsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskLists();
        if (taskListsList != null && taskListsList.size() == taskListsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = taskListsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource taskListsItem = taskListsList.get(i);
                Long cacheItemIndextaskLists = cache.get(taskListsItem);
                if (cacheItemIndextaskLists == null) {
                    cacheItemIndextaskLists = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsItem, cache);
                }
                taskListsOsList.setRow(i, cacheItemIndextaskLists);
            }
        } else {
            taskListsOsList.removeAll();
            if (taskListsList != null) {
                for (EResource taskListsItem : taskListsList) {
                    Long cacheItemIndextaskLists = cache.get(taskListsItem);
                    if (cacheItemIndextaskLists == null) {
                        cacheItemIndextaskLists = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsItem, cache);
                    }
                    taskListsOsList.addRow(cacheItemIndextaskLists);
                }
            }
        }

        // projects is reconciled the same way.
        OsList projectsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsColKey);
        RealmList<EResource> projectsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projects();
        if (projectsList != null && projectsList.size() == projectsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = projectsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource projectsItem = projectsList.get(i);
                Long cacheItemIndexprojects = cache.get(projectsItem);
                if (cacheItemIndexprojects == null) {
                    cacheItemIndexprojects = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsItem, cache);
                }
                projectsOsList.setRow(i, cacheItemIndexprojects);
            }
        } else {
            projectsOsList.removeAll();
            if (projectsList != null) {
                for (EResource projectsItem : projectsList) {
                    Long cacheItemIndexprojects = cache.get(projectsItem);
                    if (cacheItemIndexprojects == null) {
                        cacheItemIndexprojects = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsItem, cache);
                    }
                    projectsOsList.addRow(cacheItemIndexprojects);
                }
            }
        }

        // habits is reconciled the same way.
        OsList habitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.habitsColKey);
        RealmList<EResource> habitsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$habits();
        if (habitsList != null && habitsList.size() == habitsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = habitsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource habitsItem = habitsList.get(i);
                Long cacheItemIndexhabits = cache.get(habitsItem);
                if (cacheItemIndexhabits == null) {
                    cacheItemIndexhabits = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, habitsItem, cache);
                }
                habitsOsList.setRow(i, cacheItemIndexhabits);
            }
        } else {
            habitsOsList.removeAll();
            if (habitsList != null) {
                for (EResource habitsItem : habitsList) {
                    Long cacheItemIndexhabits = cache.get(habitsItem);
                    if (cacheItemIndexhabits == null) {
                        cacheItemIndexhabits = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, habitsItem, cache);
                    }
                    habitsOsList.addRow(cacheItemIndexhabits);
                }
            }
        }

        // tasksCollections is reconciled the same way.
        OsList tasksCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksCollectionsColKey);
        RealmList<EResource> tasksCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasksCollections();
        if (tasksCollectionsList != null && tasksCollectionsList.size() == tasksCollectionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = tasksCollectionsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource tasksCollectionsItem = tasksCollectionsList.get(i);
                Long cacheItemIndextasksCollections = cache.get(tasksCollectionsItem);
                if (cacheItemIndextasksCollections == null) {
                    cacheItemIndextasksCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksCollectionsItem, cache);
                }
                tasksCollectionsOsList.setRow(i, cacheItemIndextasksCollections);
            }
        } else {
            tasksCollectionsOsList.removeAll();
            if (tasksCollectionsList != null) {
                for (EResource tasksCollectionsItem : tasksCollectionsList) {
                    Long cacheItemIndextasksCollections = cache.get(tasksCollectionsItem);
                    if (cacheItemIndextasksCollections == null) {
                        cacheItemIndextasksCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksCollectionsItem, cache);
                    }
                    tasksCollectionsOsList.addRow(cacheItemIndextasksCollections);
                }
            }
        }

        // notesCollections is reconciled the same way.
        OsList notesCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesCollectionsColKey);
        RealmList<EResource> notesCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notesCollections();
        if (notesCollectionsList != null && notesCollectionsList.size() == notesCollectionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = notesCollectionsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource notesCollectionsItem = notesCollectionsList.get(i);
                Long cacheItemIndexnotesCollections = cache.get(notesCollectionsItem);
                if (cacheItemIndexnotesCollections == null) {
                    cacheItemIndexnotesCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesCollectionsItem, cache);
                }
                notesCollectionsOsList.setRow(i, cacheItemIndexnotesCollections);
            }
        } else {
            notesCollectionsOsList.removeAll();
            if (notesCollectionsList != null) {
                for (EResource notesCollectionsItem : notesCollectionsList) {
                    Long cacheItemIndexnotesCollections = cache.get(notesCollectionsItem);
                    if (cacheItemIndexnotesCollections == null) {
                        cacheItemIndexnotesCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesCollectionsItem, cache);
                    }
                    notesCollectionsOsList.addRow(cacheItemIndexnotesCollections);
                }
            }
        }

        // taskListsCollections is reconciled the same way.
        OsList taskListsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsCollectionsColKey);
        RealmList<EResource> taskListsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskListsCollections();
        if (taskListsCollectionsList != null && taskListsCollectionsList.size() == taskListsCollectionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = taskListsCollectionsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource taskListsCollectionsItem = taskListsCollectionsList.get(i);
                Long cacheItemIndextaskListsCollections = cache.get(taskListsCollectionsItem);
                if (cacheItemIndextaskListsCollections == null) {
                    cacheItemIndextaskListsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsCollectionsItem, cache);
                }
                taskListsCollectionsOsList.setRow(i, cacheItemIndextaskListsCollections);
            }
        } else {
            taskListsCollectionsOsList.removeAll();
            if (taskListsCollectionsList != null) {
                for (EResource taskListsCollectionsItem : taskListsCollectionsList) {
                    Long cacheItemIndextaskListsCollections = cache.get(taskListsCollectionsItem);
                    if (cacheItemIndextaskListsCollections == null) {
                        cacheItemIndextaskListsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsCollectionsItem, cache);
                    }
                    taskListsCollectionsOsList.addRow(cacheItemIndextaskListsCollections);
                }
            }
        }

        // projectsCollections is reconciled the same way.
        OsList projectsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsCollectionsColKey);
        RealmList<EResource> projectsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projectsCollections();
        if (projectsCollectionsList != null && projectsCollectionsList.size() == projectsCollectionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = projectsCollectionsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource projectsCollectionsItem = projectsCollectionsList.get(i);
                Long cacheItemIndexprojectsCollections = cache.get(projectsCollectionsItem);
                if (cacheItemIndexprojectsCollections == null) {
                    cacheItemIndexprojectsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsCollectionsItem, cache);
                }
                projectsCollectionsOsList.setRow(i, cacheItemIndexprojectsCollections);
            }
        } else {
            projectsCollectionsOsList.removeAll();
            if (projectsCollectionsList != null) {
                for (EResource projectsCollectionsItem : projectsCollectionsList) {
                    Long cacheItemIndexprojectsCollections = cache.get(projectsCollectionsItem);
                    if (cacheItemIndexprojectsCollections == null) {
                        cacheItemIndexprojectsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsCollectionsItem, cache);
                    }
                    projectsCollectionsOsList.addRow(cacheItemIndexprojectsCollections);
                }
            }
        }

        // tags is reconciled the same way.
        OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsColKey);
        RealmList<EResource> tagsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tags();
        if (tagsList != null && tagsList.size() == tagsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.setRow(i, cacheItemIndextags);
            }
        } else {
            tagsOsList.removeAll();
            if (tagsList != null) {
                for (EResource tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.addRow(cacheItemIndextags);
                }
            }
        }

        // routines is reconciled the same way; with a null list on the object the stored routines
        // end up empty.
        OsList routinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.routinesColKey);
        RealmList<EResource> routinesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$routines();
        if (routinesList != null && routinesList.size() == routinesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = routinesList.size();
            for (int i = 0; i < objectCount; i++) {
                EResource routinesItem = routinesList.get(i);
                Long cacheItemIndexroutines = cache.get(routinesItem);
                if (cacheItemIndexroutines == null) {
                    cacheItemIndexroutines = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, routinesItem, cache);
                }
                routinesOsList.setRow(i, cacheItemIndexroutines);
            }
        } else {
            routinesOsList.removeAll();
            if (routinesList != null) {
                for (EResource routinesItem : routinesList) {
                    Long cacheItemIndexroutines = cache.get(routinesItem);
                    if (cacheItemIndexroutines == null) {
                        cacheItemIndexroutines = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, routinesItem, cache);
                    }
                    routinesOsList.addRow(cacheItemIndexroutines);
                }
            }
        }

        // Returns the key of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared setup once, then per element the same upsert of scalars
     * and lists, skipping objects already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EContainer.class);
        long tableNativePtr = table.getNativePtr();
        EContainerColumnInfo columnInfo = (EContainerColumnInfo) realm.getSchema().getColumnInfo(EContainer.class);
        long pkColumnKey = columnInfo._idColKey;
        EContainer object = null;
        while (objects.hasNext()) {
            object = (EContainer) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-path managed object only records its key, leaving its row untouched.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // A missing row is created; a found row is reused without error, which is the
                // difference from the bulk insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$kind = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$kind();
                if (realmGet$kind != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
                } else {
                    // Writes the null explicitly so an old kind value on a reused row is cleared.
                    Table.nativeSetNull(tableNativePtr, columnInfo.kindColKey, rowIndex, false);
                }
                String realmGet$name = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$thumbnail = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, false);
                }

                // Each list is compared by length and then overwritten in place or cleared and
                // refilled, exactly as in the single-object insertOrUpdate.
                OsList permissionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.permissionsColKey);
                RealmList<EPermission> permissionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$permissions();
                if (permissionsList != null && permissionsList.size() == permissionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = permissionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EPermission permissionsItem = permissionsList.get(i);
                        Long cacheItemIndexpermissions = cache.get(permissionsItem);
                        if (cacheItemIndexpermissions == null) {
                            cacheItemIndexpermissions = io_edo_db_EPermissionRealmProxy.insertOrUpdate(realm, permissionsItem, cache);
                        }
                        permissionsOsList.setRow(i, cacheItemIndexpermissions);
                    }
                } else {
                    permissionsOsList.removeAll();
                    if (permissionsList != null) {
                        for (EPermission permissionsItem : permissionsList) {
                            Long cacheItemIndexpermissions = cache.get(permissionsItem);
                            if (cacheItemIndexpermissions == null) {
                                cacheItemIndexpermissions = io_edo_db_EPermissionRealmProxy.insertOrUpdate(realm, permissionsItem, cache);
                            }
                            permissionsOsList.addRow(cacheItemIndexpermissions);
                        }
                    }
                }

                // tasks is reconciled the same way.
                OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksColKey);
                RealmList<EResource> tasksList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasks();
                if (tasksList != null && tasksList.size() == tasksOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = tasksList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource tasksItem = tasksList.get(i);
                        Long cacheItemIndextasks = cache.get(tasksItem);
                        if (cacheItemIndextasks == null) {
                            cacheItemIndextasks = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksItem, cache);
                        }
                        tasksOsList.setRow(i, cacheItemIndextasks);
                    }
                } else {
                    tasksOsList.removeAll();
                    if (tasksList != null) {
                        for (EResource tasksItem : tasksList) {
                            Long cacheItemIndextasks = cache.get(tasksItem);
                            if (cacheItemIndextasks == null) {
                                cacheItemIndextasks = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksItem, cache);
                            }
                            tasksOsList.addRow(cacheItemIndextasks);
                        }
                    }
                }

                // notes is reconciled the same way.
                OsList notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesColKey);
                RealmList<EResource> notesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notes();
                if (notesList != null && notesList.size() == notesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = notesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource notesItem = notesList.get(i);
                        Long cacheItemIndexnotes = cache.get(notesItem);
                        if (cacheItemIndexnotes == null) {
                            cacheItemIndexnotes = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesItem, cache);
                        }
                        notesOsList.setRow(i, cacheItemIndexnotes);
                    }
                } else {
                    notesOsList.removeAll();
                    if (notesList != null) {
                        for (EResource notesItem : notesList) {
                            Long cacheItemIndexnotes = cache.get(notesItem);
                            if (cacheItemIndexnotes == null) {
                                cacheItemIndexnotes = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesItem, cache);
                            }
                            notesOsList.addRow(cacheItemIndexnotes);
                        }
                    }
                }

                // taskLists is reconciled the same way.
                OsList taskListsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsColKey);
                RealmList<EResource> taskListsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskLists();
                if (taskListsList != null && taskListsList.size() == taskListsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = taskListsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource taskListsItem = taskListsList.get(i);
                        Long cacheItemIndextaskLists = cache.get(taskListsItem);
                        if (cacheItemIndextaskLists == null) {
                            cacheItemIndextaskLists = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsItem, cache);
                        }
                        taskListsOsList.setRow(i, cacheItemIndextaskLists);
                    }
                } else {
                    taskListsOsList.removeAll();
                    if (taskListsList != null) {
                        for (EResource taskListsItem : taskListsList) {
                            Long cacheItemIndextaskLists = cache.get(taskListsItem);
                            if (cacheItemIndextaskLists == null) {
                                cacheItemIndextaskLists = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsItem, cache);
                            }
                            taskListsOsList.addRow(cacheItemIndextaskLists);
                        }
                    }
                }

                // projects is reconciled the same way.
                OsList projectsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsColKey);
                RealmList<EResource> projectsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projects();
                if (projectsList != null && projectsList.size() == projectsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = projectsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource projectsItem = projectsList.get(i);
                        Long cacheItemIndexprojects = cache.get(projectsItem);
                        if (cacheItemIndexprojects == null) {
                            cacheItemIndexprojects = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsItem, cache);
                        }
                        projectsOsList.setRow(i, cacheItemIndexprojects);
                    }
                } else {
                    projectsOsList.removeAll();
                    if (projectsList != null) {
                        for (EResource projectsItem : projectsList) {
                            Long cacheItemIndexprojects = cache.get(projectsItem);
                            if (cacheItemIndexprojects == null) {
                                cacheItemIndexprojects = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsItem, cache);
                            }
                            projectsOsList.addRow(cacheItemIndexprojects);
                        }
                    }
                }

                // habits is reconciled the same way.
                OsList habitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.habitsColKey);
                RealmList<EResource> habitsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$habits();
                if (habitsList != null && habitsList.size() == habitsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = habitsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource habitsItem = habitsList.get(i);
                        Long cacheItemIndexhabits = cache.get(habitsItem);
                        if (cacheItemIndexhabits == null) {
                            cacheItemIndexhabits = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, habitsItem, cache);
                        }
                        habitsOsList.setRow(i, cacheItemIndexhabits);
                    }
                } else {
                    habitsOsList.removeAll();
                    if (habitsList != null) {
                        for (EResource habitsItem : habitsList) {
                            Long cacheItemIndexhabits = cache.get(habitsItem);
                            if (cacheItemIndexhabits == null) {
                                cacheItemIndexhabits = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, habitsItem, cache);
                            }
                            habitsOsList.addRow(cacheItemIndexhabits);
                        }
                    }
                }

                // tasksCollections is reconciled the same way.
                OsList tasksCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tasksCollectionsColKey);
                RealmList<EResource> tasksCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tasksCollections();
                if (tasksCollectionsList != null && tasksCollectionsList.size() == tasksCollectionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = tasksCollectionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource tasksCollectionsItem = tasksCollectionsList.get(i);
                        Long cacheItemIndextasksCollections = cache.get(tasksCollectionsItem);
                        if (cacheItemIndextasksCollections == null) {
                            cacheItemIndextasksCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksCollectionsItem, cache);
                        }
                        tasksCollectionsOsList.setRow(i, cacheItemIndextasksCollections);
                    }
                } else {
                    tasksCollectionsOsList.removeAll();
                    if (tasksCollectionsList != null) {
                        for (EResource tasksCollectionsItem : tasksCollectionsList) {
                            Long cacheItemIndextasksCollections = cache.get(tasksCollectionsItem);
                            if (cacheItemIndextasksCollections == null) {
                                cacheItemIndextasksCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tasksCollectionsItem, cache);
                            }
                            tasksCollectionsOsList.addRow(cacheItemIndextasksCollections);
                        }
                    }
                }

                // notesCollections is reconciled the same way.
                OsList notesCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notesCollectionsColKey);
                RealmList<EResource> notesCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$notesCollections();
                if (notesCollectionsList != null && notesCollectionsList.size() == notesCollectionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = notesCollectionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource notesCollectionsItem = notesCollectionsList.get(i);
                        Long cacheItemIndexnotesCollections = cache.get(notesCollectionsItem);
                        if (cacheItemIndexnotesCollections == null) {
                            cacheItemIndexnotesCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesCollectionsItem, cache);
                        }
                        notesCollectionsOsList.setRow(i, cacheItemIndexnotesCollections);
                    }
                } else {
                    notesCollectionsOsList.removeAll();
                    if (notesCollectionsList != null) {
                        for (EResource notesCollectionsItem : notesCollectionsList) {
                            Long cacheItemIndexnotesCollections = cache.get(notesCollectionsItem);
                            if (cacheItemIndexnotesCollections == null) {
                                cacheItemIndexnotesCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, notesCollectionsItem, cache);
                            }
                            notesCollectionsOsList.addRow(cacheItemIndexnotesCollections);
                        }
                    }
                }

                // taskListsCollections is reconciled the same way.
                OsList taskListsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.taskListsCollectionsColKey);
                RealmList<EResource> taskListsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$taskListsCollections();
                if (taskListsCollectionsList != null && taskListsCollectionsList.size() == taskListsCollectionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = taskListsCollectionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource taskListsCollectionsItem = taskListsCollectionsList.get(i);
                        Long cacheItemIndextaskListsCollections = cache.get(taskListsCollectionsItem);
                        if (cacheItemIndextaskListsCollections == null) {
                            cacheItemIndextaskListsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsCollectionsItem, cache);
                        }
                        taskListsCollectionsOsList.setRow(i, cacheItemIndextaskListsCollections);
                    }
                } else {
                    taskListsCollectionsOsList.removeAll();
                    if (taskListsCollectionsList != null) {
                        for (EResource taskListsCollectionsItem : taskListsCollectionsList) {
                            Long cacheItemIndextaskListsCollections = cache.get(taskListsCollectionsItem);
                            if (cacheItemIndextaskListsCollections == null) {
                                cacheItemIndextaskListsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, taskListsCollectionsItem, cache);
                            }
                            taskListsCollectionsOsList.addRow(cacheItemIndextaskListsCollections);
                        }
                    }
                }

                // projectsCollections is reconciled the same way.
                OsList projectsCollectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.projectsCollectionsColKey);
                RealmList<EResource> projectsCollectionsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$projectsCollections();
                if (projectsCollectionsList != null && projectsCollectionsList.size() == projectsCollectionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = projectsCollectionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource projectsCollectionsItem = projectsCollectionsList.get(i);
                        Long cacheItemIndexprojectsCollections = cache.get(projectsCollectionsItem);
                        if (cacheItemIndexprojectsCollections == null) {
                            cacheItemIndexprojectsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsCollectionsItem, cache);
                        }
                        projectsCollectionsOsList.setRow(i, cacheItemIndexprojectsCollections);
                    }
                } else {
                    projectsCollectionsOsList.removeAll();
                    if (projectsCollectionsList != null) {
                        for (EResource projectsCollectionsItem : projectsCollectionsList) {
                            Long cacheItemIndexprojectsCollections = cache.get(projectsCollectionsItem);
                            if (cacheItemIndexprojectsCollections == null) {
                                cacheItemIndexprojectsCollections = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, projectsCollectionsItem, cache);
                            }
                            projectsCollectionsOsList.addRow(cacheItemIndexprojectsCollections);
                        }
                    }
                }

                // tags is reconciled the same way.
                OsList tagsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsColKey);
                RealmList<EResource> tagsList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$tags();
                if (tagsList != null && tagsList.size() == tagsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = tagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource tagsItem = tagsList.get(i);
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.setRow(i, cacheItemIndextags);
                    }
                } else {
                    tagsOsList.removeAll();
                    if (tagsList != null) {
                        for (EResource tagsItem : tagsList) {
                            Long cacheItemIndextags = cache.get(tagsItem);
                            if (cacheItemIndextags == null) {
                                cacheItemIndextags = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                            }
                            tagsOsList.addRow(cacheItemIndextags);
                        }
                    }
                }

                // routines is reconciled the same way; this ends the work for one element of the
                // batch.
                OsList routinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.routinesColKey);
                RealmList<EResource> routinesList = ((io_edo_db_EContainerRealmProxyInterface) object).realmGet$routines();
                if (routinesList != null && routinesList.size() == routinesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = routinesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EResource routinesItem = routinesList.get(i);
                        Long cacheItemIndexroutines = cache.get(routinesItem);
                        if (cacheItemIndexroutines == null) {
                            cacheItemIndexroutines = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, routinesItem, cache);
                        }
                        routinesOsList.setRow(i, cacheItemIndexroutines);
                    }
                } else {
                    routinesOsList.removeAll();
                    if (routinesList != null) {
                        for (EResource routinesItem : routinesList) {
                            Long cacheItemIndexroutines = cache.get(routinesItem);
                            if (cacheItemIndexroutines == null) {
                                cacheItemIndexroutines = io_edo_db_EResourceRealmProxy.insertOrUpdate(realm, routinesItem, cache);
                            }
                            routinesOsList.addRow(cacheItemIndexroutines);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed EContainer down to maxDepth link levels. Scalars are
     * always copied. At currentDepth == maxDepth every list is set to null; below it, each list is
     * rebuilt from detached copies of its elements at currentDepth + 1. The cache maps each source
     * object to one copy and the shallowest depth at which it was filled.
     */
    public static EContainer createDetachedCopy(EContainer realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 1 and currentDepth 2 return null; a null realmObject also returns
        // null, which lets list elements past the limit come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EContainer unmanagedObject;
        // The first visit registers the new copy before anything is filled, so a cycle leading
        // back here finds the cached copy and does not recurse forever.
        if (cachedObject == null) {
            unmanagedObject = new EContainer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The cached copy was already filled at this depth or a shallower one, so it is
                // returned as it is.
                return (EContainer) cachedObject.object;
            }
            // Example: first reached at depth 3 and now at depth 1; the same object is refilled
            // and minDepth drops to 1, so its lists can now reach two levels further.
            unmanagedObject = (EContainer) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_edo_db_EContainerRealmProxyInterface unmanagedCopy = (io_edo_db_EContainerRealmProxyInterface) unmanagedObject;
        io_edo_db_EContainerRealmProxyInterface realmSource = (io_edo_db_EContainerRealmProxyInterface) realmObject;
        // The setters here belong to the unmanaged copy, so these are plain field writes with no
        // Realm checks.
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        unmanagedCopy.realmSet$kind(realmSource.realmGet$kind());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$thumbnail(realmSource.realmGet$thumbnail());

        // Deep copy of permissions
        if (currentDepth == maxDepth) {
            // At the depth limit the list is null rather than empty, which marks it as not copied.
            // Example: maxDepth 0 gives a copy with scalars only and every list null.
            unmanagedCopy.realmSet$permissions(null);
        } else {
            // Reading the managed list goes through the source proxy's getter, which checks the
            // Realm before returning its cached wrapper.
            RealmList<EPermission> managedpermissionsList = realmSource.realmGet$permissions();
            RealmList<EPermission> unmanagedpermissionsList = new RealmList<EPermission>();
            // The new list is attached before it is filled; each element is added as soon as its
            // own detached copy is built.
            unmanagedCopy.realmSet$permissions(unmanagedpermissionsList);
            int nextDepth = currentDepth + 1;
            int size = managedpermissionsList.size();
            for (int i = 0; i < size; i++) {
                // Each element is detached one level deeper and shares the cache, so an
                // EPermission reached from several places becomes one unmanaged object.
                EPermission item = io_edo_db_EPermissionRealmProxy.createDetachedCopy(managedpermissionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpermissionsList.add(item);
            }
        }

        // Deep copy of tasks
        if (currentDepth == maxDepth) {
            // tasks is null at the depth limit; otherwise it is rebuilt from detached EResource
            // copies at the next depth.
            unmanagedCopy.realmSet$tasks(null);
        } else {
            RealmList<EResource> managedtasksList = realmSource.realmGet$tasks();
            RealmList<EResource> unmanagedtasksList = new RealmList<EResource>();
            unmanagedCopy.realmSet$tasks(unmanagedtasksList);
            int nextDepth = currentDepth + 1;
            int size = managedtasksList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedtasksList.get(i), nextDepth, maxDepth, cache);
                unmanagedtasksList.add(item);
            }
        }

        // Deep copy of notes
        if (currentDepth == maxDepth) {
            // notes is handled like tasks.
            unmanagedCopy.realmSet$notes(null);
        } else {
            RealmList<EResource> managednotesList = realmSource.realmGet$notes();
            RealmList<EResource> unmanagednotesList = new RealmList<EResource>();
            unmanagedCopy.realmSet$notes(unmanagednotesList);
            int nextDepth = currentDepth + 1;
            int size = managednotesList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managednotesList.get(i), nextDepth, maxDepth, cache);
                unmanagednotesList.add(item);
            }
        }

        // Deep copy of taskLists
        if (currentDepth == maxDepth) {
            // taskLists is handled like tasks.
            unmanagedCopy.realmSet$taskLists(null);
        } else {
            RealmList<EResource> managedtaskListsList = realmSource.realmGet$taskLists();
            RealmList<EResource> unmanagedtaskListsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$taskLists(unmanagedtaskListsList);
            int nextDepth = currentDepth + 1;
            int size = managedtaskListsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedtaskListsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtaskListsList.add(item);
            }
        }

        // Deep copy of projects
        if (currentDepth == maxDepth) {
            // projects is handled like tasks.
            unmanagedCopy.realmSet$projects(null);
        } else {
            RealmList<EResource> managedprojectsList = realmSource.realmGet$projects();
            RealmList<EResource> unmanagedprojectsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$projects(unmanagedprojectsList);
            int nextDepth = currentDepth + 1;
            int size = managedprojectsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedprojectsList.get(i), nextDepth, maxDepth, cache);
                unmanagedprojectsList.add(item);
            }
        }

        // Deep copy of habits
        if (currentDepth == maxDepth) {
            // habits is handled like tasks.
            unmanagedCopy.realmSet$habits(null);
        } else {
            RealmList<EResource> managedhabitsList = realmSource.realmGet$habits();
            RealmList<EResource> unmanagedhabitsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$habits(unmanagedhabitsList);
            int nextDepth = currentDepth + 1;
            int size = managedhabitsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedhabitsList.get(i), nextDepth, maxDepth, cache);
                unmanagedhabitsList.add(item);
            }
        }

        // Deep copy of tasksCollections
        if (currentDepth == maxDepth) {
            // tasksCollections is handled like tasks.
            unmanagedCopy.realmSet$tasksCollections(null);
        } else {
            RealmList<EResource> managedtasksCollectionsList = realmSource.realmGet$tasksCollections();
            RealmList<EResource> unmanagedtasksCollectionsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$tasksCollections(unmanagedtasksCollectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedtasksCollectionsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedtasksCollectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtasksCollectionsList.add(item);
            }
        }

        // Deep copy of notesCollections
        if (currentDepth == maxDepth) {
            // notesCollections is handled like tasks.
            unmanagedCopy.realmSet$notesCollections(null);
        } else {
            RealmList<EResource> managednotesCollectionsList = realmSource.realmGet$notesCollections();
            RealmList<EResource> unmanagednotesCollectionsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$notesCollections(unmanagednotesCollectionsList);
            int nextDepth = currentDepth + 1;
            int size = managednotesCollectionsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managednotesCollectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagednotesCollectionsList.add(item);
            }
        }

        // Deep copy of taskListsCollections
        if (currentDepth == maxDepth) {
            // taskListsCollections is handled like tasks.
            unmanagedCopy.realmSet$taskListsCollections(null);
        } else {
            RealmList<EResource> managedtaskListsCollectionsList = realmSource.realmGet$taskListsCollections();
            RealmList<EResource> unmanagedtaskListsCollectionsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$taskListsCollections(unmanagedtaskListsCollectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedtaskListsCollectionsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedtaskListsCollectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtaskListsCollectionsList.add(item);
            }
        }

        // Deep copy of projectsCollections
        if (currentDepth == maxDepth) {
            // projectsCollections is handled like tasks.
            unmanagedCopy.realmSet$projectsCollections(null);
        } else {
            RealmList<EResource> managedprojectsCollectionsList = realmSource.realmGet$projectsCollections();
            RealmList<EResource> unmanagedprojectsCollectionsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$projectsCollections(unmanagedprojectsCollectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedprojectsCollectionsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedprojectsCollectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedprojectsCollectionsList.add(item);
            }
        }

        // Deep copy of tags
        if (currentDepth == maxDepth) {
            // tags is handled like tasks.
            unmanagedCopy.realmSet$tags(null);
        } else {
            RealmList<EResource> managedtagsList = realmSource.realmGet$tags();
            RealmList<EResource> unmanagedtagsList = new RealmList<EResource>();
            unmanagedCopy.realmSet$tags(unmanagedtagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedtagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtagsList.add(item);
            }
        }

        // Deep copy of routines
        if (currentDepth == maxDepth) {
            // routines is handled like tasks. After this point the copy is complete for the depth
            // at which it was reached.
            unmanagedCopy.realmSet$routines(null);
        } else {
            RealmList<EResource> managedroutinesList = realmSource.realmGet$routines();
            RealmList<EResource> unmanagedroutinesList = new RealmList<EResource>();
            unmanagedCopy.realmSet$routines(unmanagedroutinesList);
            int nextDepth = currentDepth + 1;
            int size = managedroutinesList.size();
            for (int i = 0; i < size; i++) {
                EResource item = io_edo_db_EResourceRealmProxy.createDetachedCopy(managedroutinesList.get(i), nextDepth, maxDepth, cache);
                unmanagedroutinesList.add(item);
            }
        }

        // Returns the copy, which is also stored in the cache under realmObject.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the values of newObject. All four strings, including
     * _id, and all twelve lists are staged in an OsObjectBuilder and written in a single
     * updateExistingTopLevelObject call. A null source list stages an empty list, so the stored
     * links are cleared. Nested objects are upserted, with true passed as their update flag.
     */
    static EContainer update(Realm realm, EContainerColumnInfo columnInfo, EContainer realmObject,
            EContainer newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        io_edo_db_EContainerRealmProxyInterface realmObjectTarget = (io_edo_db_EContainerRealmProxyInterface) realmObject;
        io_edo_db_EContainerRealmProxyInterface realmObjectSource = (io_edo_db_EContainerRealmProxyInterface) newObject;
        Table table = realm.getTable(EContainer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // _id is staged too; the row was located by this same value in copyOrUpdate.
        builder.addString(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo.kindColKey, realmObjectSource.realmGet$kind());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.thumbnailColKey, realmObjectSource.realmGet$thumbnail());

        // Each source element is resolved through the cache or upserted by the EPermission proxy,
        // and the results are gathered in a new unmanaged list for the builder.
        RealmList<EPermission> permissionsList = realmObjectSource.realmGet$permissions();
        if (permissionsList != null) {
            RealmList<EPermission> permissionsManagedList = new RealmList<EPermission>();
            for (int i = 0; i < permissionsList.size(); i++) {
                EPermission permissionsItem = permissionsList.get(i);
                EPermission cachepermissions = (EPermission) cache.get(permissionsItem);
                if (cachepermissions != null) {
                    permissionsManagedList.add(cachepermissions);
                } else {
                    permissionsManagedList.add(io_edo_db_EPermissionRealmProxy.copyOrUpdate(realm, (io_edo_db_EPermissionRealmProxy.EPermissionColumnInfo) realm.getSchema().getColumnInfo(EPermission.class), permissionsItem, true, cache, flags));
                }
            }
            // The builder receives the complete list of managed elements; the stored list is
            // replaced when the builder writes the row.
            builder.addObjectList(columnInfo.permissionsColKey, permissionsManagedList);
        } else {
            // An empty list is staged for a null source, so the stored permissions become empty
            // rather than being left as they were.
            builder.addObjectList(columnInfo.permissionsColKey, new RealmList<EPermission>());
        }

        // tasks is staged the same way: cached or upserted elements when present, an empty list
        // for null.
        RealmList<EResource> tasksList = realmObjectSource.realmGet$tasks();
        if (tasksList != null) {
            RealmList<EResource> tasksManagedList = new RealmList<EResource>();
            for (int i = 0; i < tasksList.size(); i++) {
                EResource tasksItem = tasksList.get(i);
                EResource cachetasks = (EResource) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksManagedList.add(cachetasks);
                } else {
                    tasksManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), tasksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.tasksColKey, tasksManagedList);
        } else {
            builder.addObjectList(columnInfo.tasksColKey, new RealmList<EResource>());
        }

        // notes is staged the same way.
        RealmList<EResource> notesList = realmObjectSource.realmGet$notes();
        if (notesList != null) {
            RealmList<EResource> notesManagedList = new RealmList<EResource>();
            for (int i = 0; i < notesList.size(); i++) {
                EResource notesItem = notesList.get(i);
                EResource cachenotes = (EResource) cache.get(notesItem);
                if (cachenotes != null) {
                    notesManagedList.add(cachenotes);
                } else {
                    notesManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), notesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.notesColKey, notesManagedList);
        } else {
            builder.addObjectList(columnInfo.notesColKey, new RealmList<EResource>());
        }

        // taskLists is staged the same way.
        RealmList<EResource> taskListsList = realmObjectSource.realmGet$taskLists();
        if (taskListsList != null) {
            RealmList<EResource> taskListsManagedList = new RealmList<EResource>();
            for (int i = 0; i < taskListsList.size(); i++) {
                EResource taskListsItem = taskListsList.get(i);
                EResource cachetaskLists = (EResource) cache.get(taskListsItem);
                if (cachetaskLists != null) {
                    taskListsManagedList.add(cachetaskLists);
                } else {
                    taskListsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), taskListsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.taskListsColKey, taskListsManagedList);
        } else {
            builder.addObjectList(columnInfo.taskListsColKey, new RealmList<EResource>());
        }

        // projects is staged the same way.
        RealmList<EResource> projectsList = realmObjectSource.realmGet$projects();
        if (projectsList != null) {
            RealmList<EResource> projectsManagedList = new RealmList<EResource>();
            for (int i = 0; i < projectsList.size(); i++) {
                EResource projectsItem = projectsList.get(i);
                EResource cacheprojects = (EResource) cache.get(projectsItem);
                if (cacheprojects != null) {
                    projectsManagedList.add(cacheprojects);
                } else {
                    projectsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), projectsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.projectsColKey, projectsManagedList);
        } else {
            builder.addObjectList(columnInfo.projectsColKey, new RealmList<EResource>());
        }

        // habits is staged the same way.
        RealmList<EResource> habitsList = realmObjectSource.realmGet$habits();
        if (habitsList != null) {
            RealmList<EResource> habitsManagedList = new RealmList<EResource>();
            for (int i = 0; i < habitsList.size(); i++) {
                EResource habitsItem = habitsList.get(i);
                EResource cachehabits = (EResource) cache.get(habitsItem);
                if (cachehabits != null) {
                    habitsManagedList.add(cachehabits);
                } else {
                    habitsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), habitsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.habitsColKey, habitsManagedList);
        } else {
            builder.addObjectList(columnInfo.habitsColKey, new RealmList<EResource>());
        }

        // tasksCollections is staged the same way.
        RealmList<EResource> tasksCollectionsList = realmObjectSource.realmGet$tasksCollections();
        if (tasksCollectionsList != null) {
            RealmList<EResource> tasksCollectionsManagedList = new RealmList<EResource>();
            for (int i = 0; i < tasksCollectionsList.size(); i++) {
                EResource tasksCollectionsItem = tasksCollectionsList.get(i);
                EResource cachetasksCollections = (EResource) cache.get(tasksCollectionsItem);
                if (cachetasksCollections != null) {
                    tasksCollectionsManagedList.add(cachetasksCollections);
                } else {
                    tasksCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), tasksCollectionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.tasksCollectionsColKey, tasksCollectionsManagedList);
        } else {
            builder.addObjectList(columnInfo.tasksCollectionsColKey, new RealmList<EResource>());
        }

        // notesCollections is staged the same way.
        RealmList<EResource> notesCollectionsList = realmObjectSource.realmGet$notesCollections();
        if (notesCollectionsList != null) {
            RealmList<EResource> notesCollectionsManagedList = new RealmList<EResource>();
            for (int i = 0; i < notesCollectionsList.size(); i++) {
                EResource notesCollectionsItem = notesCollectionsList.get(i);
                EResource cachenotesCollections = (EResource) cache.get(notesCollectionsItem);
                if (cachenotesCollections != null) {
                    notesCollectionsManagedList.add(cachenotesCollections);
                } else {
                    notesCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), notesCollectionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.notesCollectionsColKey, notesCollectionsManagedList);
        } else {
            builder.addObjectList(columnInfo.notesCollectionsColKey, new RealmList<EResource>());
        }

        // taskListsCollections is staged the same way.
        RealmList<EResource> taskListsCollectionsList = realmObjectSource.realmGet$taskListsCollections();
        if (taskListsCollectionsList != null) {
            RealmList<EResource> taskListsCollectionsManagedList = new RealmList<EResource>();
            for (int i = 0; i < taskListsCollectionsList.size(); i++) {
                EResource taskListsCollectionsItem = taskListsCollectionsList.get(i);
                EResource cachetaskListsCollections = (EResource) cache.get(taskListsCollectionsItem);
                if (cachetaskListsCollections != null) {
                    taskListsCollectionsManagedList.add(cachetaskListsCollections);
                } else {
                    taskListsCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), taskListsCollectionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.taskListsCollectionsColKey, taskListsCollectionsManagedList);
        } else {
            builder.addObjectList(columnInfo.taskListsCollectionsColKey, new RealmList<EResource>());
        }

        // projectsCollections is staged the same way.
        RealmList<EResource> projectsCollectionsList = realmObjectSource.realmGet$projectsCollections();
        if (projectsCollectionsList != null) {
            RealmList<EResource> projectsCollectionsManagedList = new RealmList<EResource>();
            for (int i = 0; i < projectsCollectionsList.size(); i++) {
                EResource projectsCollectionsItem = projectsCollectionsList.get(i);
                EResource cacheprojectsCollections = (EResource) cache.get(projectsCollectionsItem);
                if (cacheprojectsCollections != null) {
                    projectsCollectionsManagedList.add(cacheprojectsCollections);
                } else {
                    projectsCollectionsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), projectsCollectionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.projectsCollectionsColKey, projectsCollectionsManagedList);
        } else {
            builder.addObjectList(columnInfo.projectsCollectionsColKey, new RealmList<EResource>());
        }

        // tags is staged the same way.
        RealmList<EResource> tagsList = realmObjectSource.realmGet$tags();
        if (tagsList != null) {
            RealmList<EResource> tagsManagedList = new RealmList<EResource>();
            for (int i = 0; i < tagsList.size(); i++) {
                EResource tagsItem = tagsList.get(i);
                EResource cachetags = (EResource) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedList.add(cachetags);
                } else {
                    tagsManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), tagsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.tagsColKey, tagsManagedList);
        } else {
            builder.addObjectList(columnInfo.tagsColKey, new RealmList<EResource>());
        }

        // routines is staged the same way; after this block all sixteen columns are staged.
        RealmList<EResource> routinesList = realmObjectSource.realmGet$routines();
        if (routinesList != null) {
            RealmList<EResource> routinesManagedList = new RealmList<EResource>();
            for (int i = 0; i < routinesList.size(); i++) {
                EResource routinesItem = routinesList.get(i);
                EResource cacheroutines = (EResource) cache.get(routinesItem);
                if (cacheroutines != null) {
                    routinesManagedList.add(cacheroutines);
                } else {
                    routinesManagedList.add(io_edo_db_EResourceRealmProxy.copyOrUpdate(realm, (io_edo_db_EResourceRealmProxy.EResourceColumnInfo) realm.getSchema().getColumnInfo(EResource.class), routinesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.routinesColKey, routinesManagedList);
        } else {
            builder.addObjectList(columnInfo.routinesColKey, new RealmList<EResource>());
        }

        // Writes every staged value onto the existing row in one step, using the primary key
        // staged above to find it.
        builder.updateExistingTopLevelObject();
        // Returns the same proxy that copyOrUpdate found and cached, now showing the updated row.
        return realmObject;
    }

    /**
     * Describes the row as a bracketed list of fields: strings by value, or "null", and each list
     * by its element type and current size.
     */
    @Override
    public String toString() {
        // An object whose row is no longer valid is described as "Invalid object" without reading
        // any column, since the getters would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EContainer = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kind:");
        stringBuilder.append(realmGet$kind() != null ? realmGet$kind() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail:");
        stringBuilder.append(realmGet$thumbnail() != null ? realmGet$thumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permissions:");
        // Lists are shown only by size. Example: 3 permissions print as RealmList<EPermission>[3].
        stringBuilder.append("RealmList<EPermission>[").append(realmGet$permissions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tasks:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$tasks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$notes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskLists:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$taskLists().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projects:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$projects().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{habits:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$habits().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tasksCollections:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$tasksCollections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notesCollections:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$notesCollections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskListsCollections:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$taskListsCollections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projectsCollections:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$projectsCollections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$tags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routines:");
        stringBuilder.append("RealmList<EResource>[").append(realmGet$routines().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state injected at construction; other proxies in this file read it to get a
     * linked object's row key and Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key with the usual 17/31 scheme. Example: a key
     * of 4294967297 folds to (int)(4294967297 ^ 1), which is 0, so keys that differ only in their
     * high bits can collide.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // A null path or table name contributes 0 instead of failing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share the Realm path, frozen state, Realm version, table
     * name and object key. The same row seen at two versions, or once frozen and once live, is
     * therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, not instanceof, so an unmanaged EContainer is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        io_edo_db_EContainerRealmProxy aEContainer = (io_edo_db_EContainerRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aEContainer.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Null-tolerant path comparison: two null paths count as equal, one null and one non-null
        // do not.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check means two live proxies of the same row in Realms at different versions
        // compare unequal, even though the hash codes can match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEContainer.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after Realm and table identity, because the same key can
        // exist in different tables or files.
        if (proxyState.getRow$realm().getObjectKey() != aEContainer.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
