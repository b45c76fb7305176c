/*
 * Maps the EActivity model onto a stored table of twelve columns and moves data between plain
 * EActivity objects, JSON input and stored rows. EActivityColumnInfo resolves each property name
 * to a column key once per schema, and the instance getters and setters then read and write the
 * row held in proxyState through those keys. Static methods copy objects in (copy, copyOrUpdate,
 * update), write rows directly by primary key (insert, insertOrUpdate), parse JSON, and build
 * unmanaged copies. Each of them hands the linked EOperationParams object to that class's own
 * proxy and shares one cache per call, so an object reached twice maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.edo.db.EActivity;
import io.edo.db.support.EOperationParams;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed EActivity: each instance is bound to one row through proxyState, and its realmGet$ and
 * realmSet$ overrides read and write that row. Instances come only from the static factories
 * below, which fill the shared object context before calling the constructor.
 */
@SuppressWarnings("all")
public class io_edo_db_EActivityRealmProxy extends EActivity
    implements RealmObjectProxy, io_edo_db_EActivityRealmProxyInterface {

    /**
     * Holds one column key per persisted property of EActivity. Every accessor and static writer
     * looks up its column through these keys, so a key that is wrong here sends reads and writes
     * to the wrong column.
     */
    static final class EActivityColumnInfo extends ColumnInfo {
        /**
         * Each key below is resolved by name in the schema-based constructor and carried over
         * unchanged by the copy constructor.
         */
        long _idColKey;
        long sidColKey;
        long eColKey;
        long seColKey;
        long ekColKey;
        long eidColKey;
        long iColKey;
        long lColKey;
        long vColKey;
        long clientStatusColKey;
        long tidColKey;
        long paramsColKey;

        /**
         * Resolves every column key from the live schema's "EActivity" entry, passing the same
         * string as both the Java field name and the internal column name.
         */
        EActivityColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 here matches the twelve addColumnDetails calls below and the twelve
            // properties in createExpectedObjectSchemaInfo; all three have to change together.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EActivity");
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.sidColKey = addColumnDetails("sid", "sid", objectSchemaInfo);
            this.eColKey = addColumnDetails("e", "e", objectSchemaInfo);
            this.seColKey = addColumnDetails("se", "se", objectSchemaInfo);
            this.ekColKey = addColumnDetails("ek", "ek", objectSchemaInfo);
            this.eidColKey = addColumnDetails("eid", "eid", objectSchemaInfo);
            this.iColKey = addColumnDetails("i", "i", objectSchemaInfo);
            this.lColKey = addColumnDetails("l", "l", objectSchemaInfo);
            this.vColKey = addColumnDetails("v", "v", objectSchemaInfo);
            this.clientStatusColKey = addColumnDetails("clientStatus", "clientStatus", objectSchemaInfo);
            this.tidColKey = addColumnDetails("tid", "tid", objectSchemaInfo);
            this.paramsColKey = addColumnDetails("params", "params", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of src, immutable unless mutable is true, and then copies every key
         * across with the two-argument copy.
         */
        EActivityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EActivityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EActivityColumnInfo src = (EActivityColumnInfo) rawSrc;
            final EActivityColumnInfo dst = (EActivityColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst.sidColKey = src.sidColKey;
            dst.eColKey = src.eColKey;
            dst.seColKey = src.seColKey;
            dst.ekColKey = src.ekColKey;
            dst.eidColKey = src.eidColKey;
            dst.iColKey = src.iColKey;
            dst.lColKey = src.lColKey;
            dst.vColKey = src.vColKey;
            dst.clientStatusColKey = src.clientStatusColKey;
            dst.tidColKey = src.tidColKey;
            dst.paramsColKey = src.paramsColKey;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so repeated
     * schema checks reuse the same description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this row lives in; assigned only in realm$injectObjectContext,
     * together with proxyState.
     */
    private EActivityColumnInfo columnInfo;
    /**
     * Binds this instance to its Realm, row, default-value policy and excluded fields. Every
     * getter and setter dereferences it, so it must be set before any of them runs.
     */
    private ProxyState<EActivity> proxyState;

    io_edo_db_EActivityRealmProxy() {
        // Marks construction as over, so later setter calls write to the row directly instead of
        // being treated as default-value assignments. This needs proxyState to be non-null
        // already; the only assignment shown is in realm$injectObjectContext, which reads the
        // object context that the factories set just before calling this constructor.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call so an already bound proxy keeps its state.
        if (this.proxyState != null) {
            return;
        }

        // Copies the realm, row, column info, default-value flag and excluded fields that the
        // caller placed in the object context. Callers clear that context right after
        // construction, so it has to be read here and not later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (EActivityColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<EActivity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$_id() {
        // Checks that the owning Realm is still open and usable on this thread before the row is
        // touched; every getter starts this way.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._idColKey);
    }

    /**
     * The primary key cannot be changed through a managed proxy. While the object is under
     * construction the call does nothing, because the key was already written when the row was
     * created; after construction it throws once the Realm has been checked as valid.
     */
    public void realmSet$_id(String value) {
        if (!proxyState.isUnderConstruction()) {
            // Primary key field cannot be changed after it is set.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sid() {
        // Returns the stored string, or null when the sid column holds null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sidColKey);
    }

    public void realmSet$sid(String value) {
        // During construction, setter calls come from the inherited constructor's field
        // initialisers, so they count as default values rather than user writes.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as in newProxyInstance and in proxies wrapping an
            // existing row, the initialiser value is dropped so it cannot overwrite what is
            // already stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with the final true flag, which marks the write as a
                // default value instead of a normal change.
                row.getTable().setNull(columnInfo.sidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sidColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction this is an ordinary write; the Realm must be valid, and a null
        // value clears the column instead of storing a string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sidColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$e() {
        proxyState.getRealm$realm().checkIfValid();
        // Same pattern as sid: reads the e column after the validity check, with null for an empty
        // cell.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eColKey);
    }

    /**
     * Follows the same construction and null rules as realmSet$sid, but for the e column.
     */
    public void realmSet$e(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.eColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.eColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$se() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the se column; no conversion is done beyond the cast to String.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.seColKey);
    }

    /**
     * Writes the se column under the same rules as realmSet$sid: a construction-time default is
     * dropped unless defaults are accepted, and null clears the cell.
     */
    public void realmSet$se(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.seColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.seColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.seColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ek() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the ek column after the Realm validity check.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ekColKey);
    }

    /**
     * Writes the ek column; null values use setNull, so an empty cell reads back as null and not
     * as an empty string.
     */
    public void realmSet$ek(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ekColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ekColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ekColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ekColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$eid() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the eid column after the Realm validity check.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eidColKey);
    }

    /**
     * Writes the eid column with the same construction-time and null handling as the other string
     * setters.
     */
    public void realmSet$eid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.eidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.eidColKey, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$i() {
        proxyState.getRealm$realm().checkIfValid();
        // The integer columns are nullable, so null is checked first; getLong would not report a
        // null cell as null.
        if (proxyState.getRow$realm().isNull(columnInfo.iColKey)) {
            return null;
        }
        // The column stores a long, and it is narrowed to int here. A stored 7 comes back as
        // Integer 7, while a long wider than 32 bits would keep only its low 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.iColKey);
    }

    /**
     * Null clears the column; any other value is widened to long before being stored, so every int
     * fits without loss.
     */
    public void realmSet$i(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iColKey, row.getObjectKey(), true);
                return;
            }
            // Construction-time default write for i, flagged as a default just like the string
            // columns.
            row.getTable().setLong(columnInfo.iColKey, row.getObjectKey(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.iColKey, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$l() {
        // Reads the l column after the Realm validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lColKey);
    }

    /**
     * Writes the l column under the same rules as realmSet$sid.
     */
    public void realmSet$l(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lColKey, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$v() {
        // Same nullable-integer read as realmGet$i, applied to the v column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.vColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.vColKey);
    }

    /**
     * Same nullable-integer write as realmSet$i, applied to the v column.
     */
    public void realmSet$v(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.vColKey, row.getObjectKey(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.vColKey, (long) value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$clientStatus() {
        // Reads clientStatus as a nullable int; a null cell yields null instead of 0.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.clientStatusColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.clientStatusColKey);
    }

    /**
     * Writes clientStatus; null clears the cell and other values are stored as long.
     */
    public void realmSet$clientStatus(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clientStatusColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.clientStatusColKey, row.getObjectKey(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clientStatusColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.clientStatusColKey, (long) value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$tid() {
        // Reads tid as a nullable int, narrowed from the stored long.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.tidColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.tidColKey);
    }

    /**
     * Writes tid with the same construction-time and null rules as the other integer setters.
     */
    public void realmSet$tid(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.tidColKey, row.getObjectKey(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tidColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.tidColKey, (long) value);
    }

    @SuppressWarnings("cast")
    public io.edo.db.support.EOperationParams realmGet$params() {
        proxyState.getRealm$realm().checkIfValid();
        // An unset link gives null without any lookup in the EOperationParams table.
        if (proxyState.getRow$realm().isNullLink(columnInfo.paramsColKey)) {
            return null;
        }
        // Resolves the linked row key to a managed EOperationParams without accepting default
        // values and with no excluded fields, so the linked row is read as it is stored.
        return proxyState.getRealm$realm().get(io.edo.db.support.EOperationParams.class, proxyState.getRow$realm().getLink(columnInfo.paramsColKey), false, Collections.<String>emptyList());
    }

    public void realmSet$params(io.edo.db.support.EOperationParams value) {
        // The cast to Realm is needed because copyToRealm is called on it below.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed as excluded, such as params when the JSON import will set it itself,
            // skip their construction-time default entirely.
            if (proxyState.getExcludeFields$realm().contains("params")) {
                return;
            }
            // A default value held by a plain, unmanaged object is copied into the Realm first,
            // because a link can only point at a stored row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default leaves the link empty.
                row.nullifyLink(columnInfo.paramsColKey);
                return;
            }
            // Checks the value before its row key is read for the link, so the value has to be a
            // managed object reachable from this proxy's Realm.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.paramsColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // After construction, value is not copied in; it has to be a managed object already, since
        // the cast to RealmObjectProxy below needs one to read its row key.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.paramsColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores the linked object's key in the params column; the EOperationParams row itself is
        // not changed.
        proxyState.getRow$realm().setLink(columnInfo.paramsColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes class "EActivity" with 12 persisted and 0 computed properties, the shape a
        // schema check compares the stored table against.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EActivity", false, 12, 0);
        // _id is the only property with the first boolean flag set, which is its primary-key flag;
        // the nullable accessors above agree with every column accepting null.
        builder.addPersistedProperty("_id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("sid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("e", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("se", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ek", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("eid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("i", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("l", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("v", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("clientStatus", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("tid", RealmFieldType.INTEGER, false, false, false);
        // params is declared as a single object link to the "EOperationParams" class and not as a
        // scalar column.
        builder.addPersistedLinkProperty("params", RealmFieldType.OBJECT, "EOperationParams");
        return builder.build();
    }

    /**
     * Gives schema validation the description built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called once per schema to produce the column keys that the static methods and proxy
     * instances share.
     */
    public static EActivityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EActivityColumnInfo(schemaInfo);
    }

    /**
     * The model's name in the schema, the same string used for the table and column-info lookups.
     */
    public static String getSimpleClassName() {
        return "EActivity";
    }

    /**
     * Exposes the internal class name as a compile-time constant so it can be referred to without
     * loading the proxy's static state.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EActivity";
    }

    /**
     * Builds or updates a managed EActivity from a JSONObject. With update set, the row whose _id
     * matches is reused; otherwise a new row is created with the given _id. Only keys present in
     * the JSON are written, so absent keys leave stored values untouched and an explicit JSON null
     * clears a value.
     */
    public static EActivity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects fields whose construction-time defaults must be skipped; at most one entry,
        // params, is ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        io_edo_db_EActivityRealmProxy obj = null;
        // Only with update set does the lookup by primary key happen; without it a new row is
        // always requested.
        if (update) {
            Table table = realm.getTable(EActivity.class);
            long pkColumnKey = ((EActivityColumnInfo) realm.getSchema().getColumnInfo(EActivity.class))._idColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null _id is searched as a null key, so at most one row can carry a null
            // primary key.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("_id"));
            }
            // Found: the existing row is wrapped without accepting defaults, so the model's field
            // initialisers do not overwrite stored values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(EActivity.class), false, Collections.<String> emptyList());
                    obj = new io.realm.io_edo_db_EActivityRealmProxy();
                } finally {
                    // The context is cleared in finally so a constructor failure cannot leave
                    // stale row data for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the _id; a new row is created keyed by
        // the JSON _id.
        if (obj == null) {
            // When the JSON supplies params, the model's default for it is excluded so creating
            // the object does not also create an unwanted EOperationParams that the import would
            // then replace.
            if (json.has("params")) {
                excludeFields.add("params");
            }
            // Creating a row requires the primary key; a JSON object without an _id key is
            // rejected before anything is written.
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    obj = (io.realm.io_edo_db_EActivityRealmProxy) realm.createObjectInternal(EActivity.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.io_edo_db_EActivityRealmProxy) realm.createObjectInternal(EActivity.class, json.getString("_id"), true, excludeFields);
                }
            } else {
                // Thrown only on the create path; with update set and a matching row this line is
                // not reached.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        // Setters from here on run after construction, so each one writes straight to the row.
        final io_edo_db_EActivityRealmProxyInterface objProxy = (io_edo_db_EActivityRealmProxyInterface) obj;
        if (json.has("sid")) {
            if (json.isNull("sid")) {
                objProxy.realmSet$sid(null);
            } else {
                objProxy.realmSet$sid((String) json.getString("sid"));
            }
        }
        if (json.has("e")) {
            if (json.isNull("e")) {
                objProxy.realmSet$e(null);
            } else {
                objProxy.realmSet$e((String) json.getString("e"));
            }
        }
        if (json.has("se")) {
            if (json.isNull("se")) {
                objProxy.realmSet$se(null);
            } else {
                objProxy.realmSet$se((String) json.getString("se"));
            }
        }
        if (json.has("ek")) {
            if (json.isNull("ek")) {
                objProxy.realmSet$ek(null);
            } else {
                objProxy.realmSet$ek((String) json.getString("ek"));
            }
        }
        if (json.has("eid")) {
            if (json.isNull("eid")) {
                objProxy.realmSet$eid(null);
            } else {
                objProxy.realmSet$eid((String) json.getString("eid"));
            }
        }
        // Integer keys go through JSONObject.getInt, which throws JSONException when the value
        // cannot be read as a number.
        if (json.has("i")) {
            if (json.isNull("i")) {
                objProxy.realmSet$i(null);
            } else {
                objProxy.realmSet$i((int) json.getInt("i"));
            }
        }
        if (json.has("l")) {
            if (json.isNull("l")) {
                objProxy.realmSet$l(null);
            } else {
                objProxy.realmSet$l((String) json.getString("l"));
            }
        }
        if (json.has("v")) {
            if (json.isNull("v")) {
                objProxy.realmSet$v(null);
            } else {
                objProxy.realmSet$v((int) json.getInt("v"));
            }
        }
        if (json.has("clientStatus")) {
            if (json.isNull("clientStatus")) {
                objProxy.realmSet$clientStatus(null);
            } else {
                objProxy.realmSet$clientStatus((int) json.getInt("clientStatus"));
            }
        }
        if (json.has("tid")) {
            if (json.isNull("tid")) {
                objProxy.realmSet$tid(null);
            } else {
                objProxy.realmSet$tid((int) json.getInt("tid"));
            }
        }
        // A nested object is imported through EOperationParams's own proxy with the same update
        // flag, and the resulting managed object is then linked.
        if (json.has("params")) {
            if (json.isNull("params")) {
                objProxy.realmSet$params(null);
            } else {
                io.edo.db.support.EOperationParams paramsObj = io.realm.io_edo_db_support_EOperationParamsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("params"), update);
                objProxy.realmSet$params(paramsObj);
            }
        }
        // Returns the managed proxy, whether it wrapped an existing row or a freshly created one.
        return obj;
    }

    @SuppressWarnings("cast")
    public static EActivity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model object, so these setter calls go to EActivity's own implementation and
        // touch no stored row until copyToRealm at the end.
        EActivity obj = new EActivity();
        final io_edo_db_EActivityRealmProxyInterface objProxy = (io_edo_db_EActivityRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether _id appeared at all; a present but null _id still counts as present.
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // peek distinguishes a JSON null from a string, because nextString would not
                // return null for a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_id((String) reader.nextString());
                } else {
                    // The null token still has to be consumed before the reader can move on to the
                    // next name.
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                }
                hasPrimaryKey = true;
            } else if (name.equals("sid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sid(null);
                }
            } else if (name.equals("e")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$e((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$e(null);
                }
            } else if (name.equals("se")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$se((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$se(null);
                }
            } else if (name.equals("ek")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ek((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ek(null);
                }
            } else if (name.equals("eid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$eid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$eid(null);
                }
            } else if (name.equals("i")) {
                // nextInt fails with an exception when the token is not a number that fits an int.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$i((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$i(null);
                }
            } else if (name.equals("l")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$l((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$l(null);
                }
            } else if (name.equals("v")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$v((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$v(null);
                }
            } else if (name.equals("clientStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$clientStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$clientStatus(null);
                }
            } else if (name.equals("tid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tid((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tid(null);
                }
            } else if (name.equals("params")) {
                // A null params clears the link; otherwise the nested object is parsed by
                // EOperationParams's proxy from the same reader, which consumes that object's
                // tokens.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$params(null);
                } else {
                    io.edo.db.support.EOperationParams paramsObj = io.realm.io_edo_db_support_EOperationParamsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$params(paramsObj);
                }
            } else {
                // Values of unrecognised names are skipped whole, nested objects included, so
                // parsing stays aligned with the stream.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing key is reported even if
        // it would have come last.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // Copies the filled plain object in; the caller receives the managed copy, not the object
        // built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy without running any copy logic; copy uses it for the
     * row it has just created.
     */
    static io_edo_db_EActivityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false here is the accept-default-values flag, and the empty list means no fields are
        // excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EActivity.class), false, Collections.<String> emptyList());
        io_edo_db_EActivityRealmProxy obj = new io_edo_db_EActivityRealmProxy();
        // Cleared straight after construction so the next proxy does not pick up this row. Unlike
        // the other callers there is no finally, so a constructor failure would leave the context
        // set.
        objectContext.clear();
        return obj;
    }

    /**
     * Chooses between returning the object as it is, updating an existing row and making a new
     * copy. The cache maps source objects to their managed results for the whole operation, which
     * keeps nested and repeated references pointing at one row.
     */
    public static EActivity copyOrUpdate(Realm realm, EActivityColumnInfo columnInfo, EActivity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed proxy may already belong to this Realm; frozen objects skip this check
        // and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to the thread of their Realm, so an object from a Realm
                // on another thread is rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so it is returned
                // unchanged and nothing is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object met earlier in this operation returns its earlier result, which stops infinite
        // recursion on cyclic links.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EActivity) cachedRealmObject;
        }

        io.realm.io_edo_db_EActivityRealmProxy realmObject = null;
        // Stays true only when update was requested and a row with the same _id exists; otherwise
        // the object is copied as new.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EActivity.class);
            long pkColumnKey = columnInfo._idColKey;
            String value = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$_id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No row with this key, so the copy path creates one; update is still passed on so
            // linked objects can be updated.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the found row without default values, so the model's initialisers do
                    // not clobber it before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.io_edo_db_EActivityRealmProxy();
                    // Cached before update recurses into params, so a link back to this object
                    // resolves to the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update is true and _id "a" exists, so update overwrites that row; update is
        // false, or no row has "a", so copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and returns its proxy. Scalar values go into an
     * OsObjectBuilder first, so the row is created with all of them in one step; the params link
     * is set afterwards.
     */
    public static EActivity copy(Realm realm, EActivityColumnInfo columnInfo, EActivity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats copyOrUpdate's cache check because copy can also be called on its own.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EActivity) cachedRealmObject;
        }

        io_edo_db_EActivityRealmProxyInterface realmObjectSource = (io_edo_db_EActivityRealmProxyInterface) newObject;

        Table table = realm.getTable(EActivity.class);
        // The import flags are passed to the builder and affect how it writes values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo.sidColKey, realmObjectSource.realmGet$sid());
        builder.addString(columnInfo.eColKey, realmObjectSource.realmGet$e());
        builder.addString(columnInfo.seColKey, realmObjectSource.realmGet$se());
        builder.addString(columnInfo.ekColKey, realmObjectSource.realmGet$ek());
        builder.addString(columnInfo.eidColKey, realmObjectSource.realmGet$eid());
        builder.addInteger(columnInfo.iColKey, realmObjectSource.realmGet$i());
        builder.addString(columnInfo.lColKey, realmObjectSource.realmGet$l());
        builder.addInteger(columnInfo.vColKey, realmObjectSource.realmGet$v());
        builder.addInteger(columnInfo.clientStatusColKey, realmObjectSource.realmGet$clientStatus());
        builder.addInteger(columnInfo.tidColKey, realmObjectSource.realmGet$tid());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy for the new row comes from newProxyInstance, so the model's defaults do not
        // replace the values just written.
        io_edo_db_EActivityRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        io.edo.db.support.EOperationParams paramsObj = realmObjectSource.realmGet$params();
        // The link is set through the proxy's setter now that construction is over, so a null
        // source clears it.
        if (paramsObj == null) {
            realmObjectCopy.realmSet$params(null);
        } else {
            // A params object already handled earlier in this operation reuses its managed result
            // instead of creating a second row.
            io.edo.db.support.EOperationParams cacheparams = (io.edo.db.support.EOperationParams) cache.get(paramsObj);
            if (cacheparams != null) {
                realmObjectCopy.realmSet$params(cacheparams);
            } else {
                // Otherwise params is copied or updated through its own proxy, with the same
                // update flag, cache and import flags.
                realmObjectCopy.realmSet$params(io.realm.io_edo_db_support_EOperationParamsRealmProxy.copyOrUpdate(realm, (io.realm.io_edo_db_support_EOperationParamsRealmProxy.EOperationParamsColumnInfo) realm.getSchema().getColumnInfo(io.edo.db.support.EOperationParams.class), paramsObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row keyed by its _id and returns the row key, writing straight to
     * the native table without creating proxies. The cache records each object's row key so shared
     * EOperationParams objects are inserted once.
     */
    public static long insert(Realm realm, EActivity object, Map<RealmModel,Long> cache) {
        // An object already managed by this same Realm file is not inserted again; its existing
        // key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EActivity.class);
        long tableNativePtr = table.getNativePtr();
        EActivityColumnInfo columnInfo = (EActivityColumnInfo) realm.getSchema().getColumnInfo(EActivity.class);
        long pkColumnKey = columnInfo._idColKey;
        // NO_MATCH means no row exists yet with this primary key.
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // insert only ever creates rows: an existing key leads to a duplicate-primary-key
        // exception, and nothing of this object is written.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link below is followed, so a cycle back to this object finds its row
        // key.
        cache.put(object, rowIndex);
        String realmGet$sid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$sid();
        // A new row starts with empty columns, so null values are simply not written; the false
        // flag marks each write as a normal value, not a default.
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidColKey, rowIndex, realmGet$sid, false);
        }
        String realmGet$e = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$e();
        if (realmGet$e != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eColKey, rowIndex, realmGet$e, false);
        }
        String realmGet$se = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$se();
        if (realmGet$se != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seColKey, rowIndex, realmGet$se, false);
        }
        String realmGet$ek = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$ek();
        if (realmGet$ek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ekColKey, rowIndex, realmGet$ek, false);
        }
        String realmGet$eid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$eid();
        if (realmGet$eid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eidColKey, rowIndex, realmGet$eid, false);
        }
        Integer realmGet$i = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$i();
        if (realmGet$i != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, rowIndex, realmGet$i, false);
        }
        String realmGet$l = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$l();
        if (realmGet$l != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lColKey, rowIndex, realmGet$l, false);
        }
        Integer realmGet$v = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$v();
        if (realmGet$v != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, rowIndex, realmGet$v, false);
        }
        Integer realmGet$clientStatus = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$clientStatus();
        if (realmGet$clientStatus != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.clientStatusColKey, rowIndex, realmGet$clientStatus, false);
        }
        Integer realmGet$tid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$tid();
        if (realmGet$tid != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tidColKey, rowIndex, realmGet$tid, false);
        }

        // params is linked by row key: a key cached earlier is reused, otherwise EOperationParams
        // is inserted first to obtain one.
        io.edo.db.support.EOperationParams paramsObj = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$params();
        if (paramsObj != null) {
            Long cachefparams = cache.get(paramsObj);
            if (cachefparams == null) {
                cachefparams = io.realm.io_edo_db_support_EOperationParamsRealmProxy.insert(realm, paramsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.paramsColKey, rowIndex, cachefparams, false);
        }
        // The key of the row just created.
        return rowIndex;
    }

    /**
     * Batch form of insert, with the column info and table pointer resolved once for all objects.
     * Each object gets the same duplicate-key check and null-skipping writes as the single-object
     * insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EActivity.class);
        long tableNativePtr = table.getNativePtr();
        EActivityColumnInfo columnInfo = (EActivityColumnInfo) realm.getSchema().getColumnInfo(EActivity.class);
        long pkColumnKey = columnInfo._idColKey;
        EActivity object = null;
        while (objects.hasNext()) {
            object = (EActivity) objects.next();
            // Objects already in the cache were written earlier in this batch or reached through a
            // link, so each is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed here are only cached with their existing key, so
                    // links to them from later objects still resolve.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before writing fields, matching the single-object insert.
            cache.put(object, rowIndex);
            String realmGet$sid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$sid();
            if (realmGet$sid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sidColKey, rowIndex, realmGet$sid, false);
            }
            String realmGet$e = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$e();
            if (realmGet$e != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eColKey, rowIndex, realmGet$e, false);
            }
            String realmGet$se = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$se();
            if (realmGet$se != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seColKey, rowIndex, realmGet$se, false);
            }
            String realmGet$ek = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$ek();
            if (realmGet$ek != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ekColKey, rowIndex, realmGet$ek, false);
            }
            String realmGet$eid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$eid();
            if (realmGet$eid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eidColKey, rowIndex, realmGet$eid, false);
            }
            Integer realmGet$i = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$i();
            if (realmGet$i != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, rowIndex, realmGet$i, false);
            }
            String realmGet$l = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$l();
            if (realmGet$l != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lColKey, rowIndex, realmGet$l, false);
            }
            Integer realmGet$v = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$v();
            if (realmGet$v != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, rowIndex, realmGet$v, false);
            }
            Integer realmGet$clientStatus = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$clientStatus();
            if (realmGet$clientStatus != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.clientStatusColKey, rowIndex, realmGet$clientStatus, false);
            }
            Integer realmGet$tid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$tid();
            if (realmGet$tid != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.tidColKey, rowIndex, realmGet$tid, false);
            }

            io.edo.db.support.EOperationParams paramsObj = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$params();
            if (paramsObj != null) {
                Long cachefparams = cache.get(paramsObj);
                if (cachefparams == null) {
                    cachefparams = io.realm.io_edo_db_support_EOperationParamsRealmProxy.insert(realm, paramsObj, cache);
                }
                // Sets the link through the Table wrapper here, while the single-object insert
                // calls nativeSetLink; both receive the same column, row and target key.
                table.setLink(columnInfo.paramsColKey, rowIndex, cachefparams, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same _id is overwritten instead of rejected. Every
     * column is written, including explicit nulls, so the stored row ends up matching the object
     * exactly.
     */
    public static long insertOrUpdate(Realm realm, EActivity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EActivity.class);
        long tableNativePtr = table.getNativePtr();
        EActivityColumnInfo columnInfo = (EActivityColumnInfo) realm.getSchema().getColumnInfo(EActivity.class);
        long pkColumnKey = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A missing key creates the row; a found key is reused with no duplicate error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before any field is written so cyclic links resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$sid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$sid();
        if (realmGet$sid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sidColKey, rowIndex, realmGet$sid, false);
        } else {
            // A null value is written as null instead of being skipped, because the row may be an
            // existing one holding an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.sidColKey, rowIndex, false);
        }
        String realmGet$e = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$e();
        if (realmGet$e != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eColKey, rowIndex, realmGet$e, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eColKey, rowIndex, false);
        }
        String realmGet$se = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$se();
        if (realmGet$se != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seColKey, rowIndex, realmGet$se, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seColKey, rowIndex, false);
        }
        String realmGet$ek = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$ek();
        if (realmGet$ek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ekColKey, rowIndex, realmGet$ek, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ekColKey, rowIndex, false);
        }
        String realmGet$eid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$eid();
        if (realmGet$eid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eidColKey, rowIndex, realmGet$eid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eidColKey, rowIndex, false);
        }
        Integer realmGet$i = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$i();
        if (realmGet$i != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, rowIndex, realmGet$i, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iColKey, rowIndex, false);
        }
        String realmGet$l = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$l();
        if (realmGet$l != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lColKey, rowIndex, realmGet$l, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lColKey, rowIndex, false);
        }
        Integer realmGet$v = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$v();
        if (realmGet$v != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, rowIndex, realmGet$v, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vColKey, rowIndex, false);
        }
        Integer realmGet$clientStatus = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$clientStatus();
        if (realmGet$clientStatus != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.clientStatusColKey, rowIndex, realmGet$clientStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clientStatusColKey, rowIndex, false);
        }
        Integer realmGet$tid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$tid();
        if (realmGet$tid != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tidColKey, rowIndex, realmGet$tid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tidColKey, rowIndex, false);
        }

        io.edo.db.support.EOperationParams paramsObj = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$params();
        if (paramsObj != null) {
            Long cachefparams = cache.get(paramsObj);
            if (cachefparams == null) {
                cachefparams = io.realm.io_edo_db_support_EOperationParamsRealmProxy.insertOrUpdate(realm, paramsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.paramsColKey, rowIndex, cachefparams, false);
        } else {
            // A null params clears any link left on an existing row, while the linked
            // EOperationParams row itself stays.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.paramsColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, resolving table and column info once and applying the same
     * overwrite-all rules to each object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EActivity.class);
        long tableNativePtr = table.getNativePtr();
        EActivityColumnInfo columnInfo = (EActivityColumnInfo) realm.getSchema().getColumnInfo(EActivity.class);
        long pkColumnKey = columnInfo._idColKey;
        EActivity object = null;
        while (objects.hasNext()) {
            object = (EActivity) objects.next();
            // Skips objects already written during this batch or reached through a link.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // An existing row with the same key is reused and fully overwritten below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$sid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$sid();
            if (realmGet$sid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sidColKey, rowIndex, realmGet$sid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sidColKey, rowIndex, false);
            }
            String realmGet$e = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$e();
            if (realmGet$e != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eColKey, rowIndex, realmGet$e, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.eColKey, rowIndex, false);
            }
            String realmGet$se = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$se();
            if (realmGet$se != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seColKey, rowIndex, realmGet$se, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.seColKey, rowIndex, false);
            }
            String realmGet$ek = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$ek();
            if (realmGet$ek != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ekColKey, rowIndex, realmGet$ek, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ekColKey, rowIndex, false);
            }
            String realmGet$eid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$eid();
            if (realmGet$eid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eidColKey, rowIndex, realmGet$eid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.eidColKey, rowIndex, false);
            }
            Integer realmGet$i = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$i();
            if (realmGet$i != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, rowIndex, realmGet$i, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iColKey, rowIndex, false);
            }
            String realmGet$l = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$l();
            if (realmGet$l != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lColKey, rowIndex, realmGet$l, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lColKey, rowIndex, false);
            }
            Integer realmGet$v = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$v();
            if (realmGet$v != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, rowIndex, realmGet$v, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vColKey, rowIndex, false);
            }
            Integer realmGet$clientStatus = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$clientStatus();
            if (realmGet$clientStatus != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.clientStatusColKey, rowIndex, realmGet$clientStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clientStatusColKey, rowIndex, false);
            }
            Integer realmGet$tid = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$tid();
            if (realmGet$tid != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.tidColKey, rowIndex, realmGet$tid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tidColKey, rowIndex, false);
            }

            io.edo.db.support.EOperationParams paramsObj = ((io_edo_db_EActivityRealmProxyInterface) object).realmGet$params();
            if (paramsObj != null) {
                Long cachefparams = cache.get(paramsObj);
                if (cachefparams == null) {
                    cachefparams = io.realm.io_edo_db_support_EOperationParamsRealmProxy.insertOrUpdate(realm, paramsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.paramsColKey, rowIndex, cachefparams, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.paramsColKey, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged EActivity copy of a managed one, following params up to maxDepth levels.
     * The cache records each copy with the smallest depth at which it was reached, so shared
     * objects are copied once and refilled only when a shallower path allows more of their links
     * to be followed.
     */
    public static EActivity createDetachedCopy(EActivity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, the result is null. With maxDepth 0 a call
        // at depth 0 copies, and the params call at depth 1 gets null from this check when it is
        // made for an EActivity.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EActivity unmanagedObject;
        // First visit: a new plain object is cached with the current depth before any field is
        // copied, so cycles end at the cache.
        if (cachedObject == null) {
            unmanagedObject = new EActivity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (EActivity)cachedObject.object;
            }
            // Reached through a shallower path than before, for example depth 1 after depth 3, so
            // the same instance is refilled and its link can go one level further.
            unmanagedObject = (EActivity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_edo_db_EActivityRealmProxyInterface unmanagedCopy = (io_edo_db_EActivityRealmProxyInterface) unmanagedObject;
        io_edo_db_EActivityRealmProxyInterface realmSource = (io_edo_db_EActivityRealmProxyInterface) realmObject;

        // Deep copy of _id
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        // Deep copy of sid
        unmanagedCopy.realmSet$sid(realmSource.realmGet$sid());
        // Deep copy of e
        unmanagedCopy.realmSet$e(realmSource.realmGet$e());
        // Deep copy of se
        unmanagedCopy.realmSet$se(realmSource.realmGet$se());
        // Deep copy of ek
        unmanagedCopy.realmSet$ek(realmSource.realmGet$ek());
        // Deep copy of eid
        unmanagedCopy.realmSet$eid(realmSource.realmGet$eid());
        // Deep copy of i
        unmanagedCopy.realmSet$i(realmSource.realmGet$i());
        // Deep copy of l
        unmanagedCopy.realmSet$l(realmSource.realmGet$l());
        // Deep copy of v
        unmanagedCopy.realmSet$v(realmSource.realmGet$v());
        // Deep copy of clientStatus
        unmanagedCopy.realmSet$clientStatus(realmSource.realmGet$clientStatus());
        // Deep copy of tid
        unmanagedCopy.realmSet$tid(realmSource.realmGet$tid());

        // Deep copy of params
        unmanagedCopy.realmSet$params(io_edo_db_support_EOperationParamsRealmProxy.createDetachedCopy(realmSource.realmGet$params(), currentDepth + 1, maxDepth, cache));

        // Scalars are copied whatever the depth; only params depends on the remaining depth
        // budget.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value from newObject, including
     * nulls and the primary key, then returns realmObject. The builder collects all columns and
     * writes them in one call.
     */
    static EActivity update(Realm realm, EActivityColumnInfo columnInfo, EActivity realmObject, EActivity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_edo_db_EActivityRealmProxyInterface realmObjectTarget = (io_edo_db_EActivityRealmProxyInterface) realmObject;
        io_edo_db_EActivityRealmProxyInterface realmObjectSource = (io_edo_db_EActivityRealmProxyInterface) newObject;
        Table table = realm.getTable(EActivity.class);
        // The builder is built from the table and import flags, and its final call writes the
        // values into the row that already exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo.sidColKey, realmObjectSource.realmGet$sid());
        builder.addString(columnInfo.eColKey, realmObjectSource.realmGet$e());
        builder.addString(columnInfo.seColKey, realmObjectSource.realmGet$se());
        builder.addString(columnInfo.ekColKey, realmObjectSource.realmGet$ek());
        builder.addString(columnInfo.eidColKey, realmObjectSource.realmGet$eid());
        builder.addInteger(columnInfo.iColKey, realmObjectSource.realmGet$i());
        builder.addString(columnInfo.lColKey, realmObjectSource.realmGet$l());
        builder.addInteger(columnInfo.vColKey, realmObjectSource.realmGet$v());
        builder.addInteger(columnInfo.clientStatusColKey, realmObjectSource.realmGet$clientStatus());
        builder.addInteger(columnInfo.tidColKey, realmObjectSource.realmGet$tid());

        // Add all object references
        io.edo.db.support.EOperationParams paramsObj = realmObjectSource.realmGet$params();
        // addNull for params clears the link on the stored row.
        if (paramsObj == null) {
            builder.addNull(columnInfo.paramsColKey);
        } else {
            // A params object already processed in this operation reuses its managed result.
            io.edo.db.support.EOperationParams cacheparams = (io.edo.db.support.EOperationParams) cache.get(paramsObj);
            if (cacheparams != null) {
                builder.addObject(columnInfo.paramsColKey, cacheparams);
            } else {
                // Otherwise params goes through its own proxy with update forced to true, since
                // this path always updates.
                builder.addObject(columnInfo.paramsColKey, io.realm.io_edo_db_support_EOperationParamsRealmProxy.copyOrUpdate(realm, (io.realm.io_edo_db_support_EOperationParamsRealmProxy.EOperationParamsColumnInfo) realm.getSchema().getColumnInfo(io.edo.db.support.EOperationParams.class), paramsObj, true, cache, flags));
            }
        }

        // Writes all collected values into the existing row matched by its primary key.
        builder.updateExistingTopLevelObject();
        // The same proxy that was passed in, now showing the new values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because each getter below would throw once the object is deleted or its
        // Realm closed.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EActivity = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sid:");
        stringBuilder.append(realmGet$sid() != null ? realmGet$sid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{e:");
        stringBuilder.append(realmGet$e() != null ? realmGet$e() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{se:");
        stringBuilder.append(realmGet$se() != null ? realmGet$se() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ek:");
        stringBuilder.append(realmGet$ek() != null ? realmGet$ek() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eid:");
        stringBuilder.append(realmGet$eid() != null ? realmGet$eid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i:");
        stringBuilder.append(realmGet$i() != null ? realmGet$i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{l:");
        stringBuilder.append(realmGet$l() != null ? realmGet$l() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{v:");
        stringBuilder.append(realmGet$v() != null ? realmGet$v() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientStatus:");
        stringBuilder.append(realmGet$clientStatus() != null ? realmGet$clientStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tid:");
        stringBuilder.append(realmGet$tid() != null ? realmGet$tid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{params:");
        // The linked object is not expanded; only whether it is set is shown.
        stringBuilder.append(realmGet$params() != null ? "EOperationParams" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The standard 17 and 31 fold: result = 31 * (31 * (31 * 17 + pathHash) + tableHash) +
        // keyHash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. Example: key 4294967299 (2^32 + 3) shifted right by
        // 32 gives 1; 4294967299 xor 1 is 4294967298, whose int value is 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain unmanaged EActivity is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        io_edo_db_EActivityRealmProxy aEActivity = (io_edo_db_EActivityRealmProxy)o;

        BaseRealm otherRealm = aEActivity.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen object and a live object for the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different Realm versions are not equal, even for the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEActivity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row key is the last check; table and file have already matched, so equal keys here
        // mean the same stored object.
        if (proxyState.getRow$realm().getObjectKey() != aEActivity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
