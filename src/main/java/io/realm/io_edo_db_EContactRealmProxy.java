/*
 * Maps the EContact model onto a Realm table. Each proxy instance reads and writes one stored row
 * through column keys, and static helpers bring objects in from unmanaged instances, JSON objects
 * and JSON streams, bulk-insert them without building proxies, and make detached copies.
 * EContactColumnInfo resolves the column keys once per schema. Each new proxy gets those keys, its
 * realm and its row from the thread-local BaseRealm.objectContext, which a caller must fill just
 * before construction and clear right after. Scalar fields are string, integer and boolean
 * columns, and preferences, storage, consent, migration and planInfo are links whose proxies are
 * called recursively. Rows are keyed by the string _id, and identity caches passed through the
 * recursion make shared or circular references resolve to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.edo.db.EContact;
import io.edo.db.ELegalConsent;
import io.edo.db.EMigration;
import io.edo.db.EPlanInfo;
import io.edo.db.EPreference;
import io.edo.db.EStorage;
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

public class io_edo_db_EContactRealmProxy extends EContact
    implements RealmObjectProxy, io_edo_db_EContactRealmProxyInterface {

    /**
     * Native column keys for the 23 persisted EContact properties. They are looked up by property
     * name, so they do not depend on column order in the file, but they are only valid for the
     * schema they were resolved from. The same instance is shared by every proxy of that schema.
     */
    static final class EContactColumnInfo extends ColumnInfo {
        long _idColKey;
        long kindColKey;
        long cDateColKey;
        long mDateColKey;
        long statusColKey;
        long isStarredColKey;
        long isEdoUserColKey;
        long nameColKey;
        long lastNameColKey;
        long thumbnailColKey;
        long emailAddressColKey;
        long emailVerifiedColKey;
        long isCurrentUserColKey;
        long isTempUserColKey;
        long preferencesColKey;
        long storageColKey;
        long consentColKey;
        long migrationColKey;
        long planColKey;
        long planExpColKey;
        long planInfoColKey;
        long signupServiceColKey;
        long onboardingVersionColKey;

        EContactColumnInfo(OsSchemaInfo schemaInfo) {
            // The 23 sizes the superclass's column map. It has to match the number of
            // addColumnDetails calls below and the persisted count passed to the builder in
            // createExpectedObjectSchemaInfo, so adding a field means changing all three places
            // together.
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EContact");
            // Each call records the Java field name against the stored column name, which is the
            // same string here, and returns the key that every accessor and writer uses for that
            // column.
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.kindColKey = addColumnDetails("kind", "kind", objectSchemaInfo);
            this.cDateColKey = addColumnDetails("cDate", "cDate", objectSchemaInfo);
            this.mDateColKey = addColumnDetails("mDate", "mDate", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.isStarredColKey = addColumnDetails("isStarred", "isStarred", objectSchemaInfo);
            this.isEdoUserColKey = addColumnDetails("isEdoUser", "isEdoUser", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.thumbnailColKey = addColumnDetails("thumbnail", "thumbnail", objectSchemaInfo);
            this.emailAddressColKey = addColumnDetails("emailAddress", "emailAddress", objectSchemaInfo);
            this.emailVerifiedColKey = addColumnDetails("emailVerified", "emailVerified", objectSchemaInfo);
            this.isCurrentUserColKey = addColumnDetails("isCurrentUser", "isCurrentUser", objectSchemaInfo);
            this.isTempUserColKey = addColumnDetails("isTempUser", "isTempUser", objectSchemaInfo);
            this.preferencesColKey = addColumnDetails("preferences", "preferences", objectSchemaInfo);
            this.storageColKey = addColumnDetails("storage", "storage", objectSchemaInfo);
            this.consentColKey = addColumnDetails("consent", "consent", objectSchemaInfo);
            this.migrationColKey = addColumnDetails("migration", "migration", objectSchemaInfo);
            this.planColKey = addColumnDetails("plan", "plan", objectSchemaInfo);
            this.planExpColKey = addColumnDetails("planExp", "planExp", objectSchemaInfo);
            this.planInfoColKey = addColumnDetails("planInfo", "planInfo", objectSchemaInfo);
            this.signupServiceColKey = addColumnDetails("signupService", "signupService", objectSchemaInfo);
            this.onboardingVersionColKey = addColumnDetails("onboardingVersion", "onboardingVersion", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The superclass records the mutability and copies
         * its own column details, and copy(src, this) then copies each key field so the new
         * instance points at the same columns.
         */
        EContactColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EContactColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EContactColumnInfo src = (EContactColumnInfo) rawSrc;
            final EContactColumnInfo dst = (EContactColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst.kindColKey = src.kindColKey;
            dst.cDateColKey = src.cDateColKey;
            dst.mDateColKey = src.mDateColKey;
            dst.statusColKey = src.statusColKey;
            dst.isStarredColKey = src.isStarredColKey;
            dst.isEdoUserColKey = src.isEdoUserColKey;
            dst.nameColKey = src.nameColKey;
            dst.lastNameColKey = src.lastNameColKey;
            dst.thumbnailColKey = src.thumbnailColKey;
            dst.emailAddressColKey = src.emailAddressColKey;
            dst.emailVerifiedColKey = src.emailVerifiedColKey;
            dst.isCurrentUserColKey = src.isCurrentUserColKey;
            dst.isTempUserColKey = src.isTempUserColKey;
            dst.preferencesColKey = src.preferencesColKey;
            dst.storageColKey = src.storageColKey;
            dst.consentColKey = src.consentColKey;
            dst.migrationColKey = src.migrationColKey;
            dst.planColKey = src.planColKey;
            dst.planExpColKey = src.planExpColKey;
            dst.planInfoColKey = src.planInfoColKey;
            dst.signupServiceColKey = src.signupServiceColKey;
            dst.onboardingVersionColKey = src.onboardingVersionColKey;
        }
    }

    /**
     * Column keys used by every accessor of this instance. They are taken from the object context
     * and shared with other proxies of the same schema, and this instance never changes them.
     */
    private EContactColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded link names. It is null
     * until realm$injectObjectContext runs, and that null is how the method tells a first call
     * from a repeated one.
     */
    private ProxyState<EContact> proxyState;

    /**
     * This body reads proxyState, so realm$injectObjectContext must already have filled it from
     * the thread-local context; otherwise this line throws NullPointerException. Until
     * setConstructionFinished runs, the setters count as running during construction: they only
     * write when acceptDefaultValue is set, and realmSet$_id ignores every write.
     */
    io_edo_db_EContactRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds EContact's column info; every creation site in this
        // class passes realm.getSchema().getColumnInfo(EContact.class) or the columnInfo argument
        // the caller was given.
        this.columnInfo = (EContactColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EContact>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction, for example by field initializers in
        // EContact, write to the row. Every creation site in this class passes false, so those
        // early writes are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that setters must not touch during construction. The JSON object
        // import fills this list with the links it is about to set itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._idColKey);
    }

    public void realmSet$_id(String value) {
        // Calls made while the object is being built are ignored so that a default _id from
        // EContact's initializer never replaces the key the row was created with.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here
            return;
        }
        // After construction every call fails, even one that passes the current key unchanged. The
        // validity check runs first, so a closed realm reports that problem before the
        // RealmException about the primary key.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$kind() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kindColKey);
    }

    /**
     * Two write paths. During construction it writes through the Table, and only when
     * acceptDefaultValue is set. After construction it checks the realm and writes through the
     * Row. Null clears the column instead of storing text, which the schema allows because kind is
     * declared without the required flag.
     */
    public void realmSet$kind(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kindColKey, row.getObjectKey(), true);
                return;
            }
            // The trailing true marks this as a default-value write made during object creation,
            // as opposed to the plain setString used below once construction has finished.
            row.getTable().setString(columnInfo.kindColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kindColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kindColKey, value);
    }

    @SuppressWarnings("cast")
    public Long realmGet$cDate() {
        // Checks isNull before reading so an empty integer column comes back as null rather than
        // as a number. Callers therefore have to handle null even though cDate is a Long that
        // looks like an ordinary number.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.cDateColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.cDateColKey);
    }

    /**
     * Same two-path pattern as realmSet$kind, using setLong. Null is handled before the value is
     * unboxed, so it clears the column and never reaches setLong.
     */
    public void realmSet$cDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.cDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cDateColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.cDateColKey, value);
    }

    @SuppressWarnings("cast")
    public Long realmGet$mDate() {
        // Nullable integer read: the column is checked for null first, and only a filled column is
        // read with getLong and boxed into the Long that is returned.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mDateColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.mDateColKey);
    }

    /**
     * A null mDate clears the column. A value is stored as is, with no range or ordering check
     * against cDate; whatever Long the caller passes is written.
     */
    public void realmSet$mDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.mDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mDateColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.mDateColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$status() {
        // Returns null when the column holds null; no empty-string substitution happens here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    /**
     * Writes status with the same construction/after-construction split as the other string
     * setters. No value is validated here, so any string, including an empty one, is stored
     * unchanged.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isStarred() {
        // Boolean columns can also be null here, so three results are possible: true, false, or
        // null when the flag was never set or was cleared.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isStarredColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isStarredColKey);
    }

    /**
     * Null clears isStarred instead of storing false, so a later read returns null, not false.
     * Code that unboxes the result has to expect that.
     */
    public void realmSet$isStarred(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isStarredColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isStarredColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isStarredColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isStarredColKey, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isEdoUser() {
        // Reads the isEdoUser flag with the same null check as the other boolean getters; a
        // cleared column yields null.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isEdoUserColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEdoUserColKey);
    }

    /**
     * Same pattern as realmSet$isStarred: a null argument clears the column, and a Boolean is
     * unboxed for setBoolean only after that check.
     */
    public void realmSet$isEdoUser(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isEdoUserColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isEdoUserColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isEdoUserColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isEdoUserColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        // Returns the stored name string, or null when the column is empty.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Stores name through the row; during construction it writes only if acceptDefaultValue was
     * set when the object context was filled.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    public String realmGet$lastName() {
        // Returns lastName as stored; it is independent of name, and neither getter combines the
        // two.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameColKey);
    }

    /**
     * Writes lastName with the same null-clears rule; an empty string stays an empty string and is
     * not turned into null.
     */
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$thumbnail() {
        // thumbnail is a plain string column, so whatever text was stored comes back unchanged.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbnailColKey);
    }

    /**
     * Null clears thumbnail; any non-null text is stored as is.
     */
    public void realmSet$thumbnail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    public String realmGet$emailAddress() {
        // Returns emailAddress exactly as stored; no case folding or trimming happens on the read
        // path.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailAddressColKey);
    }

    /**
     * Stores emailAddress without any check or normalisation. The column is not indexed in the
     * schema, so nothing here makes it unique.
     */
    public void realmSet$emailAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailAddressColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailAddressColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailAddressColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailAddressColKey, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$emailVerified() {
        // emailVerified is nullable, so null means the flag is unset rather than false.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.emailVerifiedColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.emailVerifiedColKey);
    }

    /**
     * Writes emailVerified. The value is independent of emailAddress: changing the address through
     * realmSet$emailAddress leaves this flag untouched.
     */
    public void realmSet$emailVerified(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailVerifiedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.emailVerifiedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailVerifiedColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.emailVerifiedColKey, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isCurrentUser() {
        // Reads isCurrentUser; nothing in this class ensures that only one row has it set to true.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isCurrentUserColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCurrentUserColKey);
    }

    /**
     * Stores isCurrentUser as given. Setting it on one row does not clear it on others, so any
     * one-current-row rule has to be kept by the callers.
     */
    public void realmSet$isCurrentUser(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCurrentUserColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isCurrentUserColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isCurrentUserColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isCurrentUserColKey, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isTempUser() {
        // Reads the isTempUser flag, returning null when it is unset.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTempUserColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTempUserColKey);
    }

    /**
     * Same write pattern as the other boolean setters; a null argument clears isTempUser.
     */
    public void realmSet$isTempUser(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTempUserColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isTempUserColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTempUserColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isTempUserColKey, value);
    }

    @SuppressWarnings("cast")
    public EPreference realmGet$preferences() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.preferencesColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EPreference.class, proxyState.getRow$realm().getLink(columnInfo.preferencesColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction, with acceptDefaultValue set and preferences not excluded, an unmanaged
     * value is first copied into the realm with copyToRealm and then linked. After construction
     * nothing is copied: checkValidObject rejects values that are not valid managed objects of
     * this realm, so callers must pass an already managed EPreference.
     */
    public void realmSet$preferences(EPreference value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded links are left untouched during construction because the caller, the JSON
            // import path, sets them itself right after the object exists.
            if (!(proxyState.getExcludeFields$realm().contains("preferences"))) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.preferencesColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                // A link stores only the target row's object key, read through the value's own
                // proxy state.
                row.getTable().setLink(columnInfo.preferencesColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clears only the link from this row; the EPreference row it pointed to stays in its
            // table.
            proxyState.getRow$realm().nullifyLink(columnInfo.preferencesColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.preferencesColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public EStorage realmGet$storage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.storageColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EStorage.class, proxyState.getRow$realm().getLink(columnInfo.storageColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$preferences: during construction an unmanaged EStorage is copied in
     * before linking, and after construction only a managed object of this realm is accepted.
     */
    public void realmSet$storage(EStorage value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The check is against the name "storage"; it has to match the string
            // createOrUpdateUsingJsonObject adds to excludeFields for this link.
            if (!(proxyState.getExcludeFields$realm().contains("storage"))) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.storageColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.storageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storageColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Points this row at the EStorage row by object key; the previously linked row, if any, is
        // not deleted.
        proxyState.getRow$realm().setLink(columnInfo.storageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public ELegalConsent realmGet$consent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.consentColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ELegalConsent.class, proxyState.getRow$realm().getLink(columnInfo.consentColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links an ELegalConsent. A null argument clears the link in both phases; a non-null one is
     * copied in only while under construction.
     */
    public void realmSet$consent(ELegalConsent value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "consent" must match the name used in the JSON path's exclude list, or the
            // constructor default and the JSON value would both be written.
            if (!(proxyState.getExcludeFields$realm().contains("consent"))) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.consentColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.consentColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.consentColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores the ELegalConsent row's key; the consent object itself is not copied or changed.
        proxyState.getRow$realm().setLink(columnInfo.consentColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public EMigration realmGet$migration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.migrationColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EMigration.class, proxyState.getRow$realm().getLink(columnInfo.migrationColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links an EMigration following the same construction and managed-object rules as the other
     * link setters.
     */
    public void realmSet$migration(EMigration value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped during construction when "migration" is in the exclude list, which the JSON
            // object import adds whenever the key is present.
            if (!(proxyState.getExcludeFields$realm().contains("migration"))) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.migrationColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.migrationColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.migrationColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Replaces any earlier migration link with the key of the given row.
        proxyState.getRow$realm().setLink(columnInfo.migrationColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public String realmGet$plan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.planColKey);
    }

    /**
     * Stores plan with the usual null-clears rule; planInfo and planExp are not touched by this
     * setter.
     */
    public void realmSet$plan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.planColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.planColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.planColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.planColKey, value);
    }

    @SuppressWarnings("cast")
    public Long realmGet$planExp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.planExpColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.planExpColKey);
    }

    /**
     * Writes planExp; null clears it, and any Long, including negative values, is stored
     * unchanged.
     */
    public void realmSet$planExp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.planExpColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.planExpColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.planExpColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.planExpColKey, value);
    }

    @SuppressWarnings("cast")
    public EPlanInfo realmGet$planInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.planInfoColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EPlanInfo.class, proxyState.getRow$realm().getLink(columnInfo.planInfoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links an EPlanInfo under the same rules as the other four link setters.
     */
    public void realmSet$planInfo(EPlanInfo value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Uses "planInfo" as the exclude key, matching the name added by the JSON object
            // import.
            if (!(proxyState.getExcludeFields$realm().contains("planInfo"))) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.planInfoColKey);
                    return;
                }
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.planInfoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.planInfoColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores the EPlanInfo row's key in this row's planInfo column.
        proxyState.getRow$realm().setLink(columnInfo.planInfoColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public String realmGet$signupService() {
        // Returns signupService as stored, or null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signupServiceColKey);
    }

    /**
     * Stores signupService unchanged; any string is accepted.
     */
    public void realmSet$signupService(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.signupServiceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.signupServiceColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signupServiceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.signupServiceColKey, value);
    }

    @SuppressWarnings("cast")
    public Long realmGet$onboardingVersion() {
        // Returns onboardingVersion, or null when unset, after the same null check as the other
        // integer getters.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.onboardingVersionColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.onboardingVersionColKey);
    }

    /**
     * Writes onboardingVersion; values are stored as given, with no comparison to the previous
     * number.
     */
    public void realmSet$onboardingVersion(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.onboardingVersionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.onboardingVersionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.onboardingVersionColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.onboardingVersionColKey, value);
    }

    /**
     * Describes the table shape this class expects: class name EContact, not embedded, 23
     * persisted properties and 0 computed ones. For each addPersistedProperty the flags are
     * primary key, indexed and required. Only _id is the primary key and no property is required
     * or indexed, which is why every getter here can return null and why _id itself may hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EContact", false, 23, 0);
        builder.addPersistedProperty("_id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("kind", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("mDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isStarred", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isEdoUser", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("emailAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("emailVerified", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isCurrentUser", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isTempUser", RealmFieldType.BOOLEAN, false, false, false);
        // Link properties name their target table by its internal class name; these strings must
        // match the names those classes register.
        builder.addPersistedLinkProperty("preferences", RealmFieldType.OBJECT, "EPreference");
        builder.addPersistedLinkProperty("storage", RealmFieldType.OBJECT, "EStorage");
        builder.addPersistedLinkProperty("consent", RealmFieldType.OBJECT, "ELegalConsent");
        builder.addPersistedLinkProperty("migration", RealmFieldType.OBJECT, "EMigration");
        builder.addPersistedProperty("plan", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("planExp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("planInfo", RealmFieldType.OBJECT, "EPlanInfo");
        builder.addPersistedProperty("signupService", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("onboardingVersion", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static EContactColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EContactColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static String getSimpleClassName() {
        return "EContact";
    }

    /**
     * Exposes the internal table name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EContact";
    }

    /**
     * Imports one JSON object. With update true it first looks for a row with the same _id and
     * wraps it; otherwise, or when none is found, it creates a row keyed by the JSON _id. Each key
     * present then sets its field: a JSON null clears it, and an absent key leaves the row's value
     * alone. For example, {"_id":"a","name":null} against an existing row "a" clears name and
     * keeps every other field.
     */
    @SuppressWarnings("cast")
    public static EContact createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        // Capacity 5 matches the five link fields that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(5);
        io_edo_db_EContactRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(EContact.class);
            EContactColumnInfo columnInfo = (EContactColumnInfo) realm.getSchema().getColumnInfo(EContact.class);
            long pkColumnKey = columnInfo._idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a missing key and for an explicit null. So with
            // update and no _id key, the lookup searches for a row whose key is null, and if one
            // exists that row is updated instead of the missing key being reported.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is the thread-local one realm$injectObjectContext reads; finally
                // clears it so a failing constructor cannot leave the row behind for the next
                // proxy created on this thread.
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false for acceptDefaultValue keeps EContact's field initializers from
                    // overwriting the existing row's values while the proxy is built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(EContact.class), false, Collections.<String> emptyList());
                    obj = new io_edo_db_EContactRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when no existing row was used. Link keys present in the JSON are excluded from
        // constructor defaults because createObjectInternal is called with acceptDefaultValue
        // true, and each of those links is set from the JSON below anyway.
        if (obj == null) {
            if (json.has("preferences")) {
                excludeFields.add("preferences");
            }
            if (json.has("storage")) {
                excludeFields.add("storage");
            }
            if (json.has("consent")) {
                excludeFields.add("consent");
            }
            if (json.has("migration")) {
                excludeFields.add("migration");
            }
            if (json.has("planInfo")) {
                excludeFields.add("planInfo");
            }
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    // An explicit JSON null _id creates a row whose primary key is null; the
                    // schema does not mark _id as required, so this is allowed.
                    obj = (io_edo_db_EContactRealmProxy) realm.createObjectInternal(EContact.class, null, true, excludeFields);
                } else {
                    obj = (io_edo_db_EContactRealmProxy) realm.createObjectInternal(EContact.class, json.getString("_id"), true, excludeFields);
                }
            } else {
                // Only reached when creating: without an _id key there is nothing to key the new
                // row by. On the update path, a row found by null key avoids this branch
                // altogether.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        // From here every setter writes straight to the managed row, so the caller must already be
        // inside a write transaction.
        final io_edo_db_EContactRealmProxyInterface objProxy = (io_edo_db_EContactRealmProxyInterface) obj;
        if (json.has("kind")) {
            if (json.isNull("kind")) {
                objProxy.realmSet$kind(null);
            } else {
                objProxy.realmSet$kind((String) json.getString("kind"));
            }
        }
        if (json.has("cDate")) {
            if (json.isNull("cDate")) {
                objProxy.realmSet$cDate(null);
            } else {
                // getLong throws JSONException when the value cannot be read as a long, and the
                // exception leaves the method with the row already created and possibly partly
                // filled.
                objProxy.realmSet$cDate((long) json.getLong("cDate"));
            }
        }
        if (json.has("mDate")) {
            if (json.isNull("mDate")) {
                objProxy.realmSet$mDate(null);
            } else {
                objProxy.realmSet$mDate((long) json.getLong("mDate"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("isStarred")) {
            if (json.isNull("isStarred")) {
                objProxy.realmSet$isStarred(null);
            } else {
                // getBoolean also accepts the strings "true" and "false"; any other value throws
                // JSONException.
                objProxy.realmSet$isStarred((boolean) json.getBoolean("isStarred"));
            }
        }
        if (json.has("isEdoUser")) {
            if (json.isNull("isEdoUser")) {
                objProxy.realmSet$isEdoUser(null);
            } else {
                objProxy.realmSet$isEdoUser((boolean) json.getBoolean("isEdoUser"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                objProxy.realmSet$lastName(null);
            } else {
                objProxy.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("thumbnail")) {
            if (json.isNull("thumbnail")) {
                objProxy.realmSet$thumbnail(null);
            } else {
                objProxy.realmSet$thumbnail((String) json.getString("thumbnail"));
            }
        }
        if (json.has("emailAddress")) {
            if (json.isNull("emailAddress")) {
                objProxy.realmSet$emailAddress(null);
            } else {
                objProxy.realmSet$emailAddress((String) json.getString("emailAddress"));
            }
        }
        if (json.has("emailVerified")) {
            if (json.isNull("emailVerified")) {
                objProxy.realmSet$emailVerified(null);
            } else {
                objProxy.realmSet$emailVerified((boolean) json.getBoolean("emailVerified"));
            }
        }
        if (json.has("isCurrentUser")) {
            if (json.isNull("isCurrentUser")) {
                objProxy.realmSet$isCurrentUser(null);
            } else {
                objProxy.realmSet$isCurrentUser((boolean) json.getBoolean("isCurrentUser"));
            }
        }
        if (json.has("isTempUser")) {
            if (json.isNull("isTempUser")) {
                objProxy.realmSet$isTempUser(null);
            } else {
                objProxy.realmSet$isTempUser((boolean) json.getBoolean("isTempUser"));
            }
        }
        if (json.has("preferences")) {
            if (json.isNull("preferences")) {
                objProxy.realmSet$preferences(null);
            } else {
                // Nested objects are imported recursively with the same update flag, so an
                // existing EPreference with the same key may be updated rather than duplicated.
                // The returned object is managed, which the setter requires after construction.
                EPreference preferencesObj = io_edo_db_EPreferenceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("preferences"), update);
                objProxy.realmSet$preferences(preferencesObj);
            }
        }
        if (json.has("storage")) {
            if (json.isNull("storage")) {
                objProxy.realmSet$storage(null);
            } else {
                // Same recursion for storage; the nested import happens before the link is set, so
                // a failure there leaves this contact's earlier fields already written.
                EStorage storageObj = io_edo_db_EStorageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("storage"), update);
                objProxy.realmSet$storage(storageObj);
            }
        }
        if (json.has("consent")) {
            if (json.isNull("consent")) {
                objProxy.realmSet$consent(null);
            } else {
                // Imports and links consent the same way; a JSON null clears the link without
                // deleting any ELegalConsent row.
                ELegalConsent consentObj = io_edo_db_ELegalConsentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("consent"), update);
                objProxy.realmSet$consent(consentObj);
            }
        }
        if (json.has("migration")) {
            if (json.isNull("migration")) {
                objProxy.realmSet$migration(null);
            } else {
                // Migration is imported recursively and then linked, in the same order as the
                // other links.
                EMigration migrationObj = io_edo_db_EMigrationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("migration"), update);
                objProxy.realmSet$migration(migrationObj);
            }
        }
        if (json.has("plan")) {
            if (json.isNull("plan")) {
                objProxy.realmSet$plan(null);
            } else {
                objProxy.realmSet$plan((String) json.getString("plan"));
            }
        }
        if (json.has("planExp")) {
            if (json.isNull("planExp")) {
                objProxy.realmSet$planExp(null);
            } else {
                // planExp is read with getLong like the other integer fields; a JSON string
                // holding a number is converted, and other text throws.
                objProxy.realmSet$planExp((long) json.getLong("planExp"));
            }
        }
        if (json.has("planInfo")) {
            if (json.isNull("planInfo")) {
                objProxy.realmSet$planInfo(null);
            } else {
                // planInfo follows the same recursive import as the other links; it is handled
                // after plan and planExp only because of field order.
                EPlanInfo planInfoObj = io_edo_db_EPlanInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("planInfo"), update);
                objProxy.realmSet$planInfo(planInfoObj);
            }
        }
        if (json.has("signupService")) {
            if (json.isNull("signupService")) {
                objProxy.realmSet$signupService(null);
            } else {
                objProxy.realmSet$signupService((String) json.getString("signupService"));
            }
        }
        if (json.has("onboardingVersion")) {
            if (json.isNull("onboardingVersion")) {
                objProxy.realmSet$onboardingVersion(null);
            } else {
                objProxy.realmSet$onboardingVersion((long) json.getLong("onboardingVersion"));
            }
        }
        // Returns the managed proxy for the created or updated row, not an unmanaged copy.
        return obj;
    }

    /**
     * Streams one JSON object into a plain unmanaged EContact and only then copies it into the
     * realm, so there is no update path: if a row with the same _id already exists, copyToRealm
     * fails. Keys it does not recognise are skipped, and the _id check happens only after the
     * whole object has been read.
     */
    @SuppressWarnings("cast")
    public static EContact createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain EContact, not a proxy, so the realmSet$ calls below go to EContact's own fields
        // and the primary-key restriction of this proxy does not apply.
        final EContact obj = new EContact();
        final io_edo_db_EContactRealmProxyInterface objProxy = (io_edo_db_EContactRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // peek is used so a JSON null can be skipped without trying to read it as a
                // string, which would throw.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                }
                // Set even when _id is JSON null, so {"_id":null} passes the check at the end and
                // the copied row gets a null key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("kind")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$kind((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$kind(null);
                }
            } else if (name.equals("cDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong fails when the token cannot be read as a long; that exception
                    // leaves the method before anything is copied into the realm.
                    objProxy.realmSet$cDate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cDate(null);
                }
            } else if (name.equals("mDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mDate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mDate(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("isStarred")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean requires a JSON boolean token; the string "true" makes the
                    // reader throw, unlike the JSONObject path above, which accepts it.
                    objProxy.realmSet$isStarred((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isStarred(null);
                }
            } else if (name.equals("isEdoUser")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isEdoUser((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isEdoUser(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastName(null);
                }
            } else if (name.equals("thumbnail")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbnail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbnail(null);
                }
            } else if (name.equals("emailAddress")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$emailAddress((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$emailAddress(null);
                }
            } else if (name.equals("emailVerified")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$emailVerified((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$emailVerified(null);
                }
            } else if (name.equals("isCurrentUser")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isCurrentUser((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isCurrentUser(null);
                }
            } else if (name.equals("isTempUser")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTempUser((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTempUser(null);
                }
            } else if (name.equals("preferences")) {
                // The null test is written the other way round for links but does the same thing:
                // skip the null token and clear the link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$preferences(null);
                } else {
                    // The nested reader call consumes the whole nested object, so after it returns
                    // the outer loop continues at the next name.
                    EPreference preferencesObj = io_edo_db_EPreferenceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$preferences(preferencesObj);
                }
            } else if (name.equals("storage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$storage(null);
                } else {
                    EStorage storageObj = io_edo_db_EStorageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$storage(storageObj);
                }
            } else if (name.equals("consent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$consent(null);
                } else {
                    ELegalConsent consentObj = io_edo_db_ELegalConsentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$consent(consentObj);
                }
            } else if (name.equals("migration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$migration(null);
                } else {
                    EMigration migrationObj = io_edo_db_EMigrationRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$migration(migrationObj);
                }
            } else if (name.equals("plan")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$plan((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$plan(null);
                }
            } else if (name.equals("planExp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$planExp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$planExp(null);
                }
            } else if (name.equals("planInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$planInfo(null);
                } else {
                    EPlanInfo planInfoObj = io_edo_db_EPlanInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$planInfo(planInfoObj);
                }
            } else if (name.equals("signupService")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$signupService((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$signupService(null);
                }
            } else if (name.equals("onboardingVersion")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$onboardingVersion((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$onboardingVersion(null);
                }
            } else {
                // Skips the value of any unknown name in full, including nested objects and
                // arrays, so unexpected keys do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader stands just after this object.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // Copies the collected values into the realm and returns the managed copy; obj itself
        // stays unmanaged.
        return realm.copyToRealm(obj);
    }

    @SuppressWarnings("cast")
    static io_edo_db_EContactRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Fills the thread-local context that the constructor's injection reads, with default
        // values off so that constructing the proxy does not write EContact's initializer
        // defaults, or create linked objects, on an existing row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EContact.class), false, Collections.<String>emptyList());
        io_edo_db_EContactRealmProxy obj = new io_edo_db_EContactRealmProxy();
        // Cleared right after construction so the next proxy created on this thread does not pick
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Resolves an object to a managed EContact in this realm. A live managed object of the same
     * file is returned as is, and one from another thread is rejected. An object already handled
     * in this pass comes from the cache. With update, an existing _id sends it to update;
     * otherwise copy makes a new row. For example, with update true and an _id not in the table,
     * canUpdate becomes false and copy runs.
     */
    @SuppressWarnings("cast")
    public static EContact copyOrUpdate(Realm realm, EContactColumnInfo columnInfo, EContact object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Checked before the path, so an object from the same file but a Realm instance on
            // another thread is still rejected.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the object is already stored in this realm. Managed objects from a
            // different file fall through and are copied like unmanaged ones.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the current operation, so an
        // object reached twice through links resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EContact) cachedRealmObject;
        }

        EContact realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EContact.class);
            long pkColumnKey = columnInfo._idColKey;
            String value = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$_id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No row with that key: canUpdate turns false and the object is inserted as new by
            // copy, which still receives the original update flag for its links.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_edo_db_EContactRealmProxy();
                    // The existing row is cached before update runs so a link cycle leading back
                    // to this object resolves to this row instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites all fields of the found row; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged or foreign EContact. Scalars, including _id, go into one
     * OsObjectBuilder call, the new row is wrapped and cached, and links are resolved last, each
     * through the cache or a recursive copyOrUpdate carrying the same update flag.
     */
    public static EContact copy(Realm realm, EContactColumnInfo columnInfo, EContact newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cached entry means this object was already copied in the same pass; returning it keeps
        // one row per source object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EContact) cachedRealmObject;
        }

        io_edo_db_EContactRealmProxyInterface unmanagedSource = (io_edo_db_EContactRealmProxyInterface) newObject;

        Table table = realm.getTable(EContact.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo._idColKey, unmanagedSource.realmGet$_id());
        builder.addString(columnInfo.kindColKey, unmanagedSource.realmGet$kind());
        builder.addInteger(columnInfo.cDateColKey, unmanagedSource.realmGet$cDate());
        builder.addInteger(columnInfo.mDateColKey, unmanagedSource.realmGet$mDate());
        builder.addString(columnInfo.statusColKey, unmanagedSource.realmGet$status());
        builder.addBoolean(columnInfo.isStarredColKey, unmanagedSource.realmGet$isStarred());
        builder.addBoolean(columnInfo.isEdoUserColKey, unmanagedSource.realmGet$isEdoUser());
        builder.addString(columnInfo.nameColKey, unmanagedSource.realmGet$name());
        builder.addString(columnInfo.lastNameColKey, unmanagedSource.realmGet$lastName());
        builder.addString(columnInfo.thumbnailColKey, unmanagedSource.realmGet$thumbnail());
        builder.addString(columnInfo.emailAddressColKey, unmanagedSource.realmGet$emailAddress());
        builder.addBoolean(columnInfo.emailVerifiedColKey, unmanagedSource.realmGet$emailVerified());
        builder.addBoolean(columnInfo.isCurrentUserColKey, unmanagedSource.realmGet$isCurrentUser());
        builder.addBoolean(columnInfo.isTempUserColKey, unmanagedSource.realmGet$isTempUser());
        builder.addString(columnInfo.planColKey, unmanagedSource.realmGet$plan());
        builder.addInteger(columnInfo.planExpColKey, unmanagedSource.realmGet$planExp());
        builder.addString(columnInfo.signupServiceColKey, unmanagedSource.realmGet$signupService());
        builder.addInteger(columnInfo.onboardingVersionColKey, unmanagedSource.realmGet$onboardingVersion());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io_edo_db_EContactRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        EPreference preferencesObj = unmanagedSource.realmGet$preferences();
        // A null link is written as null explicitly, so the new row's preferences stays empty.
        if (preferencesObj == null) {
            realmObjectCopy.realmSet$preferences(null);
        } else {
            // A hit means the linked EPreference was already copied earlier in this pass, possibly
            // as the link of another object, and is reused instead of copied again.
            EPreference cachepreferences = (EPreference) cache.get(preferencesObj);
            if (cachepreferences != null) {
                realmObjectCopy.realmSet$preferences(cachepreferences);
            } else {
                // The recursive call decides by itself between returning a managed object,
                // updating by key and copying, using the same update flag and cache.
                realmObjectCopy.realmSet$preferences(io_edo_db_EPreferenceRealmProxy.copyOrUpdate(realm, (io_edo_db_EPreferenceRealmProxy.EPreferenceColumnInfo) realm.getSchema().getColumnInfo(EPreference.class), preferencesObj, update, cache, flags));
            }
        }

        EStorage storageObj = unmanagedSource.realmGet$storage();
        if (storageObj == null) {
            realmObjectCopy.realmSet$storage(null);
        } else {
            // Storage is resolved the same way, so two contacts sharing one unmanaged EStorage in
            // a single call end up linked to one stored row.
            EStorage cachestorage = (EStorage) cache.get(storageObj);
            if (cachestorage != null) {
                realmObjectCopy.realmSet$storage(cachestorage);
            } else {
                realmObjectCopy.realmSet$storage(io_edo_db_EStorageRealmProxy.copyOrUpdate(realm, (io_edo_db_EStorageRealmProxy.EStorageColumnInfo) realm.getSchema().getColumnInfo(EStorage.class), storageObj, update, cache, flags));
            }
        }

        ELegalConsent consentObj = unmanagedSource.realmGet$consent();
        if (consentObj == null) {
            realmObjectCopy.realmSet$consent(null);
        } else {
            // Consent is looked up in the cache first, then copied or updated recursively.
            ELegalConsent cacheconsent = (ELegalConsent) cache.get(consentObj);
            if (cacheconsent != null) {
                realmObjectCopy.realmSet$consent(cacheconsent);
            } else {
                realmObjectCopy.realmSet$consent(io_edo_db_ELegalConsentRealmProxy.copyOrUpdate(realm, (io_edo_db_ELegalConsentRealmProxy.ELegalConsentColumnInfo) realm.getSchema().getColumnInfo(ELegalConsent.class), consentObj, update, cache, flags));
            }
        }

        EMigration migrationObj = unmanagedSource.realmGet$migration();
        if (migrationObj == null) {
            realmObjectCopy.realmSet$migration(null);
        } else {
            // Migration follows the same cache-then-copy order.
            EMigration cachemigration = (EMigration) cache.get(migrationObj);
            if (cachemigration != null) {
                realmObjectCopy.realmSet$migration(cachemigration);
            } else {
                realmObjectCopy.realmSet$migration(io_edo_db_EMigrationRealmProxy.copyOrUpdate(realm, (io_edo_db_EMigrationRealmProxy.EMigrationColumnInfo) realm.getSchema().getColumnInfo(EMigration.class), migrationObj, update, cache, flags));
            }
        }

        EPlanInfo planInfoObj = unmanagedSource.realmGet$planInfo();
        if (planInfoObj == null) {
            realmObjectCopy.realmSet$planInfo(null);
        } else {
            // planInfo is resolved last among the links because of field order; the order has no
            // other effect.
            EPlanInfo cacheplanInfo = (EPlanInfo) cache.get(planInfoObj);
            if (cacheplanInfo != null) {
                realmObjectCopy.realmSet$planInfo(cacheplanInfo);
            } else {
                realmObjectCopy.realmSet$planInfo(io_edo_db_EPlanInfoRealmProxy.copyOrUpdate(realm, (io_edo_db_EPlanInfoRealmProxy.EPlanInfoColumnInfo) realm.getSchema().getColumnInfo(EPlanInfo.class), planInfoObj, update, cache, flags));
            }
        }

        // Returns the proxy for the new row, which by now has all its links set.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table without building proxies and returns its row key.
     * A managed object already in this realm returns its own key. Otherwise an existing _id
     * throws, a new row is created, and only non-null fields are written, so null fields keep the
     * new row's empty value. Links are inserted recursively unless the cache already has their
     * key.
     */
    public static long insert(Realm realm, EContact object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // No copy is made here; the existing row key is returned as is.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(EContact.class);
        long tableNativePtr = table.getNativePtr();
        EContactColumnInfo columnInfo = (EContactColumnInfo) realm.getSchema().getColumnInfo(EContact.class);
        long pkColumnKey = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
            // A null primary key is looked up as null, so at most one row with a null _id can be
            // inserted.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key already set; all other columns start empty.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // This throws on a duplicate key, so every line below runs only for a row just created
            // here.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a cycle back to this object finds its row key
        // instead of inserting it a second time.
        cache.put(object, rowIndex);
        String realmGet$kind = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$kind();
        if (realmGet$kind != null) {
            // false marks a normal write, not a default-value write; the same flag is used for
            // every column below.
            Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
        }
        Long realmGet$cDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$cDate();
        // Null values are skipped rather than written as null because the new row's columns are
        // already empty.
        if (realmGet$cDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cDateColKey, rowIndex, realmGet$cDate.longValue(), false);
        }
        Long realmGet$mDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$mDate();
        if (realmGet$mDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mDateColKey, rowIndex, realmGet$mDate.longValue(), false);
        }
        String realmGet$status = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }
        Boolean realmGet$isStarred = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isStarred();
        if (realmGet$isStarred != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, realmGet$isStarred, false);
        }
        Boolean realmGet$isEdoUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isEdoUser();
        if (realmGet$isEdoUser != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEdoUserColKey, rowIndex, realmGet$isEdoUser, false);
        }
        String realmGet$name = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$lastName = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        }
        String realmGet$thumbnail = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
        }
        String realmGet$emailAddress = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailAddress();
        if (realmGet$emailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailAddressColKey, rowIndex, realmGet$emailAddress, false);
        }
        Boolean realmGet$emailVerified = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailVerified();
        if (realmGet$emailVerified != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, realmGet$emailVerified, false);
        }
        Boolean realmGet$isCurrentUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isCurrentUser();
        if (realmGet$isCurrentUser != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentUserColKey, rowIndex, realmGet$isCurrentUser, false);
        }
        Boolean realmGet$isTempUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isTempUser();
        if (realmGet$isTempUser != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempUserColKey, rowIndex, realmGet$isTempUser, false);
        }

        EPreference preferencesObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$preferences();
        if (preferencesObj != null) {
            // The cache holds row keys here, not objects; a hit means the linked EPreference was
            // inserted earlier in this call tree.
            Long cachepreferences = cache.get(preferencesObj);
            if (cachepreferences == null) {
                // A linked object whose key is already stored makes the recursive insert throw the
                // duplicate-key exception, which stops the whole insert.
                cachepreferences = io_edo_db_EPreferenceRealmProxy.insert(realm, preferencesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.preferencesColKey, rowIndex, cachepreferences, false);
        }

        EStorage storageObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$storage();
        if (storageObj != null) {
            Long cachestorage = cache.get(storageObj);
            if (cachestorage == null) {
                cachestorage = io_edo_db_EStorageRealmProxy.insert(realm, storageObj, cache);
            }
            // Links by row key; the linked EStorage row is never read back or checked here.
            Table.nativeSetLink(tableNativePtr, columnInfo.storageColKey, rowIndex, cachestorage, false);
        }

        ELegalConsent consentObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$consent();
        if (consentObj != null) {
            Long cacheconsent = cache.get(consentObj);
            if (cacheconsent == null) {
                cacheconsent = io_edo_db_ELegalConsentRealmProxy.insert(realm, consentObj, cache);
            }
            // Same cache-or-insert step for consent.
            Table.nativeSetLink(tableNativePtr, columnInfo.consentColKey, rowIndex, cacheconsent, false);
        }

        EMigration migrationObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$migration();
        if (migrationObj != null) {
            Long cachemigration = cache.get(migrationObj);
            if (cachemigration == null) {
                cachemigration = io_edo_db_EMigrationRealmProxy.insert(realm, migrationObj, cache);
            }
            // Same cache-or-insert step for migration.
            Table.nativeSetLink(tableNativePtr, columnInfo.migrationColKey, rowIndex, cachemigration, false);
        }
        String realmGet$plan = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$plan();
        if (realmGet$plan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
        }
        Long realmGet$planExp = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$planExp();
        if (realmGet$planExp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.planExpColKey, rowIndex, realmGet$planExp.longValue(), false);
        }

        EPlanInfo planInfoObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$planInfo();
        if (planInfoObj != null) {
            Long cacheplanInfo = cache.get(planInfoObj);
            if (cacheplanInfo == null) {
                cacheplanInfo = io_edo_db_EPlanInfoRealmProxy.insert(realm, planInfoObj, cache);
            }
            // Same cache-or-insert step for planInfo.
            Table.nativeSetLink(tableNativePtr, columnInfo.planInfoColKey, rowIndex, cacheplanInfo, false);
        }
        String realmGet$signupService = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$signupService();
        if (realmGet$signupService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupServiceColKey, rowIndex, realmGet$signupService, false);
        }
        Long realmGet$onboardingVersion = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$onboardingVersion();
        if (realmGet$onboardingVersion != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.onboardingVersionColKey, rowIndex, realmGet$onboardingVersion.longValue(), false);
        }
        // Returns the row key, which is also what a parent object stores as its link.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table and column info are read once for the whole batch. Objects
     * already in the cache are skipped, and managed objects of this realm only record their key.
     * Any other object whose _id exists makes the batch throw partway, leaving the earlier rows
     * written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EContact.class);
        long tableNativePtr = table.getNativePtr();
        EContactColumnInfo columnInfo = (EContactColumnInfo) realm.getSchema().getColumnInfo(EContact.class);
        long pkColumnKey = columnInfo._idColKey;
        EContact object = null;
        while (objects.hasNext()) {
            object = (EContact) objects.next();
            // Skips objects already handled, whether they appeared earlier in the iterator or were
            // inserted as the link target of an earlier object.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Records the key without writing, so later link targets pointing at this
                    // object resolve to its existing row.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Throws for a duplicate key as in single insert; rows written for earlier
                    // objects in the batch are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$kind = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$kind();
                if (realmGet$kind != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
                }
                Long realmGet$cDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$cDate();
                if (realmGet$cDate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.cDateColKey, rowIndex, realmGet$cDate.longValue(), false);
                }
                Long realmGet$mDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$mDate();
                if (realmGet$mDate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mDateColKey, rowIndex, realmGet$mDate.longValue(), false);
                }
                String realmGet$status = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                }
                Boolean realmGet$isStarred = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isStarred();
                if (realmGet$isStarred != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, realmGet$isStarred, false);
                }
                Boolean realmGet$isEdoUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isEdoUser();
                if (realmGet$isEdoUser != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEdoUserColKey, rowIndex, realmGet$isEdoUser, false);
                }
                String realmGet$name = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$lastName = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
                }
                String realmGet$thumbnail = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
                }
                String realmGet$emailAddress = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailAddress();
                if (realmGet$emailAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailAddressColKey, rowIndex, realmGet$emailAddress, false);
                }
                Boolean realmGet$emailVerified = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailVerified();
                if (realmGet$emailVerified != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, realmGet$emailVerified, false);
                }
                Boolean realmGet$isCurrentUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isCurrentUser();
                if (realmGet$isCurrentUser != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentUserColKey, rowIndex, realmGet$isCurrentUser, false);
                }
                Boolean realmGet$isTempUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isTempUser();
                if (realmGet$isTempUser != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempUserColKey, rowIndex, realmGet$isTempUser, false);
                }

                EPreference preferencesObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$preferences();
                if (preferencesObj != null) {
                    Long cachepreferences = cache.get(preferencesObj);
                    if (cachepreferences == null) {
                        cachepreferences = io_edo_db_EPreferenceRealmProxy.insert(realm, preferencesObj, cache);
                    }
                    // Links are set through the Table object here, in the single-object insert
                    // through the native call, with the same arguments.
                    table.setLink(columnInfo.preferencesColKey, rowIndex, cachepreferences, false);
                }

                EStorage storageObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$storage();
                if (storageObj != null) {
                    Long cachestorage = cache.get(storageObj);
                    if (cachestorage == null) {
                        cachestorage = io_edo_db_EStorageRealmProxy.insert(realm, storageObj, cache);
                    }
                    // Storage link for the batch path, using a cached or freshly inserted row key.
                    table.setLink(columnInfo.storageColKey, rowIndex, cachestorage, false);
                }

                ELegalConsent consentObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$consent();
                if (consentObj != null) {
                    Long cacheconsent = cache.get(consentObj);
                    if (cacheconsent == null) {
                        cacheconsent = io_edo_db_ELegalConsentRealmProxy.insert(realm, consentObj, cache);
                    }
                    // Consent link for the batch path.
                    table.setLink(columnInfo.consentColKey, rowIndex, cacheconsent, false);
                }

                EMigration migrationObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$migration();
                if (migrationObj != null) {
                    Long cachemigration = cache.get(migrationObj);
                    if (cachemigration == null) {
                        cachemigration = io_edo_db_EMigrationRealmProxy.insert(realm, migrationObj, cache);
                    }
                    // Migration link for the batch path.
                    table.setLink(columnInfo.migrationColKey, rowIndex, cachemigration, false);
                }
                String realmGet$plan = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$plan();
                if (realmGet$plan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
                }
                Long realmGet$planExp = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$planExp();
                if (realmGet$planExp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.planExpColKey, rowIndex, realmGet$planExp.longValue(), false);
                }

                EPlanInfo planInfoObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$planInfo();
                if (planInfoObj != null) {
                    Long cacheplanInfo = cache.get(planInfoObj);
                    if (cacheplanInfo == null) {
                        cacheplanInfo = io_edo_db_EPlanInfoRealmProxy.insert(realm, planInfoObj, cache);
                    }
                    // planInfo link for the batch path.
                    table.setLink(columnInfo.planInfoColKey, rowIndex, cacheplanInfo, false);
                }
                String realmGet$signupService = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$signupService();
                if (realmGet$signupService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signupServiceColKey, rowIndex, realmGet$signupService, false);
                }
                Long realmGet$onboardingVersion = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$onboardingVersion();
                if (realmGet$onboardingVersion != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.onboardingVersionColKey, rowIndex, realmGet$onboardingVersion.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same _id is reused instead of rejected, and every column is
     * written. Null values clear their column and null links are removed, so the row ends up
     * mirroring the object completely. For example, a stored row with name "A" and an object with
     * name null ends with name null, which plain insert would never do.
     */
    public static long insertOrUpdate(Realm realm, EContact object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A managed object of this realm is taken as already current: its key is returned and
            // nothing is written.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(EContact.class);
        long tableNativePtr = table.getNativePtr();
        EContactColumnInfo columnInfo = (EContactColumnInfo) realm.getSchema().getColumnInfo(EContact.class);
        long pkColumnKey = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing key creates a row; a found one is overwritten in place below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before links are written so cycles resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$kind = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$kind();
        if (realmGet$kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
        } else {
            // Clears the column even when the row was just created, where it is already empty, so
            // one code path covers both cases.
            Table.nativeSetNull(tableNativePtr, columnInfo.kindColKey, rowIndex, false);
        }
        Long realmGet$cDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$cDate();
        if (realmGet$cDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cDateColKey, rowIndex, realmGet$cDate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cDateColKey, rowIndex, false);
        }
        Long realmGet$mDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$mDate();
        if (realmGet$mDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mDateColKey, rowIndex, realmGet$mDate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mDateColKey, rowIndex, false);
        }
        String realmGet$status = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        Boolean realmGet$isStarred = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isStarred();
        if (realmGet$isStarred != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, realmGet$isStarred, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isStarredColKey, rowIndex, false);
        }
        Boolean realmGet$isEdoUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isEdoUser();
        if (realmGet$isEdoUser != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEdoUserColKey, rowIndex, realmGet$isEdoUser, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isEdoUserColKey, rowIndex, false);
        }
        String realmGet$name = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$lastName = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
        }
        String realmGet$thumbnail = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, false);
        }
        String realmGet$emailAddress = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailAddress();
        if (realmGet$emailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailAddressColKey, rowIndex, realmGet$emailAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailAddressColKey, rowIndex, false);
        }
        Boolean realmGet$emailVerified = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailVerified();
        if (realmGet$emailVerified != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, realmGet$emailVerified, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, false);
        }
        Boolean realmGet$isCurrentUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isCurrentUser();
        if (realmGet$isCurrentUser != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentUserColKey, rowIndex, realmGet$isCurrentUser, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCurrentUserColKey, rowIndex, false);
        }
        Boolean realmGet$isTempUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isTempUser();
        if (realmGet$isTempUser != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempUserColKey, rowIndex, realmGet$isTempUser, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTempUserColKey, rowIndex, false);
        }

        EPreference preferencesObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$preferences();
        if (preferencesObj != null) {
            Long cachepreferences = cache.get(preferencesObj);
            if (cachepreferences == null) {
                // Recursion uses insertOrUpdate too, so linked objects with existing keys are
                // overwritten rather than rejected.
                cachepreferences = io_edo_db_EPreferenceRealmProxy.insertOrUpdate(realm, preferencesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.preferencesColKey, rowIndex, cachepreferences, false);
        } else {
            // A null link removes the row's link; the previously linked EPreference row stays in
            // its table.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.preferencesColKey, rowIndex);
        }

        EStorage storageObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$storage();
        if (storageObj != null) {
            Long cachestorage = cache.get(storageObj);
            if (cachestorage == null) {
                cachestorage = io_edo_db_EStorageRealmProxy.insertOrUpdate(realm, storageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storageColKey, rowIndex, cachestorage, false);
        } else {
            // Removes the storage link when the object has none; the earlier target row is not
            // deleted.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storageColKey, rowIndex);
        }

        ELegalConsent consentObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$consent();
        if (consentObj != null) {
            Long cacheconsent = cache.get(consentObj);
            if (cacheconsent == null) {
                cacheconsent = io_edo_db_ELegalConsentRealmProxy.insertOrUpdate(realm, consentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.consentColKey, rowIndex, cacheconsent, false);
        } else {
            // Removes the consent link when the object has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.consentColKey, rowIndex);
        }

        EMigration migrationObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$migration();
        if (migrationObj != null) {
            Long cachemigration = cache.get(migrationObj);
            if (cachemigration == null) {
                cachemigration = io_edo_db_EMigrationRealmProxy.insertOrUpdate(realm, migrationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.migrationColKey, rowIndex, cachemigration, false);
        } else {
            // Removes the migration link when the object has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.migrationColKey, rowIndex);
        }
        String realmGet$plan = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$plan();
        if (realmGet$plan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.planColKey, rowIndex, false);
        }
        Long realmGet$planExp = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$planExp();
        if (realmGet$planExp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.planExpColKey, rowIndex, realmGet$planExp.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.planExpColKey, rowIndex, false);
        }

        EPlanInfo planInfoObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$planInfo();
        if (planInfoObj != null) {
            Long cacheplanInfo = cache.get(planInfoObj);
            if (cacheplanInfo == null) {
                cacheplanInfo = io_edo_db_EPlanInfoRealmProxy.insertOrUpdate(realm, planInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.planInfoColKey, rowIndex, cacheplanInfo, false);
        } else {
            // Removes the planInfo link when the object has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.planInfoColKey, rowIndex);
        }
        String realmGet$signupService = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$signupService();
        if (realmGet$signupService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupServiceColKey, rowIndex, realmGet$signupService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signupServiceColKey, rowIndex, false);
        }
        Long realmGet$onboardingVersion = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$onboardingVersion();
        if (realmGet$onboardingVersion != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.onboardingVersionColKey, rowIndex, realmGet$onboardingVersion.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.onboardingVersionColKey, rowIndex, false);
        }
        // Returns the row key, whether that row was reused or newly created.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It reads the table and column info once and applies the
     * single-object rules to each object not already in the cache, overwriting rows with matching
     * keys and clearing null fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EContact.class);
        long tableNativePtr = table.getNativePtr();
        EContactColumnInfo columnInfo = (EContactColumnInfo) realm.getSchema().getColumnInfo(EContact.class);
        long pkColumnKey = columnInfo._idColKey;
        EContact object = null;
        while (objects.hasNext()) {
            object = (EContact) objects.next();
            // Objects already in the cache, from earlier in the iterator or as links, are not
            // written a second time in the same batch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Creates a row only for a new key; an existing one is overwritten with every
                    // field of the object below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$kind = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$kind();
                if (realmGet$kind != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, rowIndex, realmGet$kind, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.kindColKey, rowIndex, false);
                }
                Long realmGet$cDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$cDate();
                if (realmGet$cDate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.cDateColKey, rowIndex, realmGet$cDate.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cDateColKey, rowIndex, false);
                }
                Long realmGet$mDate = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$mDate();
                if (realmGet$mDate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mDateColKey, rowIndex, realmGet$mDate.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mDateColKey, rowIndex, false);
                }
                String realmGet$status = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
                }
                Boolean realmGet$isStarred = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isStarred();
                if (realmGet$isStarred != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, realmGet$isStarred, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isStarredColKey, rowIndex, false);
                }
                Boolean realmGet$isEdoUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isEdoUser();
                if (realmGet$isEdoUser != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEdoUserColKey, rowIndex, realmGet$isEdoUser, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isEdoUserColKey, rowIndex, false);
                }
                String realmGet$name = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$lastName = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
                }
                String realmGet$thumbnail = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, realmGet$thumbnail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColKey, rowIndex, false);
                }
                String realmGet$emailAddress = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailAddress();
                if (realmGet$emailAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailAddressColKey, rowIndex, realmGet$emailAddress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailAddressColKey, rowIndex, false);
                }
                Boolean realmGet$emailVerified = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$emailVerified();
                if (realmGet$emailVerified != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, realmGet$emailVerified, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailVerifiedColKey, rowIndex, false);
                }
                Boolean realmGet$isCurrentUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isCurrentUser();
                if (realmGet$isCurrentUser != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentUserColKey, rowIndex, realmGet$isCurrentUser, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isCurrentUserColKey, rowIndex, false);
                }
                Boolean realmGet$isTempUser = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$isTempUser();
                if (realmGet$isTempUser != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempUserColKey, rowIndex, realmGet$isTempUser, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTempUserColKey, rowIndex, false);
                }

                EPreference preferencesObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$preferences();
                if (preferencesObj != null) {
                    Long cachepreferences = cache.get(preferencesObj);
                    if (cachepreferences == null) {
                        cachepreferences = io_edo_db_EPreferenceRealmProxy.insertOrUpdate(realm, preferencesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.preferencesColKey, rowIndex, cachepreferences, false);
                } else {
                    // Unlike the batch insert, a null link is actively cleared, so an existing row
                    // loses a link the object no longer has.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.preferencesColKey, rowIndex);
                }

                EStorage storageObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$storage();
                if (storageObj != null) {
                    Long cachestorage = cache.get(storageObj);
                    if (cachestorage == null) {
                        cachestorage = io_edo_db_EStorageRealmProxy.insertOrUpdate(realm, storageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storageColKey, rowIndex, cachestorage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storageColKey, rowIndex);
                }

                ELegalConsent consentObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$consent();
                if (consentObj != null) {
                    Long cacheconsent = cache.get(consentObj);
                    if (cacheconsent == null) {
                        cacheconsent = io_edo_db_ELegalConsentRealmProxy.insertOrUpdate(realm, consentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.consentColKey, rowIndex, cacheconsent, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.consentColKey, rowIndex);
                }

                EMigration migrationObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$migration();
                if (migrationObj != null) {
                    Long cachemigration = cache.get(migrationObj);
                    if (cachemigration == null) {
                        cachemigration = io_edo_db_EMigrationRealmProxy.insertOrUpdate(realm, migrationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.migrationColKey, rowIndex, cachemigration, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.migrationColKey, rowIndex);
                }
                String realmGet$plan = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$plan();
                if (realmGet$plan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.planColKey, rowIndex, false);
                }
                Long realmGet$planExp = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$planExp();
                if (realmGet$planExp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.planExpColKey, rowIndex, realmGet$planExp.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.planExpColKey, rowIndex, false);
                }

                EPlanInfo planInfoObj = ((io_edo_db_EContactRealmProxyInterface) object).realmGet$planInfo();
                if (planInfoObj != null) {
                    Long cacheplanInfo = cache.get(planInfoObj);
                    if (cacheplanInfo == null) {
                        cacheplanInfo = io_edo_db_EPlanInfoRealmProxy.insertOrUpdate(realm, planInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.planInfoColKey, rowIndex, cacheplanInfo, false);
                } else {
                    // Clears planInfo for objects that have none, following the same rule as the
                    // other links.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.planInfoColKey, rowIndex);
                }
                String realmGet$signupService = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$signupService();
                if (realmGet$signupService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signupServiceColKey, rowIndex, realmGet$signupService, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signupServiceColKey, rowIndex, false);
                }
                Long realmGet$onboardingVersion = ((io_edo_db_EContactRealmProxyInterface)object).realmGet$onboardingVersion();
                if (realmGet$onboardingVersion != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.onboardingVersionColKey, rowIndex, realmGet$onboardingVersion.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.onboardingVersionColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged EContact from a managed one, following links up to maxDepth. With
     * currentDepth 0 and maxDepth 1, the contact and its directly linked objects are copied, and
     * links of those linked objects, at depth 2, come back null. The cache keeps the shallowest
     * depth at which each source object was seen, so a cycle returns the copy already being
     * filled.
     */
    @SuppressWarnings("cast")
    public static EContact createDetachedCopy(EContact realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returning null both stops at the depth limit and passes absent links through, so an
        // empty link stays null on the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EContact unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new EContact();
            // Cached before its fields are filled so a link cycle back to this object gets the
            // same copy instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Same or deeper depth: the existing copy already holds at least as many levels,
                // so it is reused unchanged.
                return (EContact)cachedObject.object;
            }
            unmanagedObject = (EContact)cachedObject.object;
            // Reached at a shallower depth than before: the existing copy is filled again below so
            // links that were cut off at the deeper depth now get copied.
            cachedObject.minDepth = currentDepth;
        }
        io_edo_db_EContactRealmProxyInterface unmanagedCopy = (io_edo_db_EContactRealmProxyInterface) unmanagedObject;
        io_edo_db_EContactRealmProxyInterface realmSource = (io_edo_db_EContactRealmProxyInterface) realmObject;
        // The copy is a plain EContact, so setting _id here is allowed; on a proxy it would throw.
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        unmanagedCopy.realmSet$kind(realmSource.realmGet$kind());
        unmanagedCopy.realmSet$cDate(realmSource.realmGet$cDate());
        unmanagedCopy.realmSet$mDate(realmSource.realmGet$mDate());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$isStarred(realmSource.realmGet$isStarred());
        unmanagedCopy.realmSet$isEdoUser(realmSource.realmGet$isEdoUser());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());
        unmanagedCopy.realmSet$thumbnail(realmSource.realmGet$thumbnail());
        unmanagedCopy.realmSet$emailAddress(realmSource.realmGet$emailAddress());
        unmanagedCopy.realmSet$emailVerified(realmSource.realmGet$emailVerified());
        unmanagedCopy.realmSet$isCurrentUser(realmSource.realmGet$isCurrentUser());
        unmanagedCopy.realmSet$isTempUser(realmSource.realmGet$isTempUser());

        // Deep copy of preferences
        unmanagedCopy.realmSet$preferences(io_edo_db_EPreferenceRealmProxy.createDetachedCopy(realmSource.realmGet$preferences(), currentDepth + 1, maxDepth, cache));

        // Deep copy of storage
        unmanagedCopy.realmSet$storage(io_edo_db_EStorageRealmProxy.createDetachedCopy(realmSource.realmGet$storage(), currentDepth + 1, maxDepth, cache));

        // Deep copy of consent
        unmanagedCopy.realmSet$consent(io_edo_db_ELegalConsentRealmProxy.createDetachedCopy(realmSource.realmGet$consent(), currentDepth + 1, maxDepth, cache));

        // Deep copy of migration
        unmanagedCopy.realmSet$migration(io_edo_db_EMigrationRealmProxy.createDetachedCopy(realmSource.realmGet$migration(), currentDepth + 1, maxDepth, cache));
        // Scalar fields after the links are copied the same way; their position only follows field
        // order.
        unmanagedCopy.realmSet$plan(realmSource.realmGet$plan());
        unmanagedCopy.realmSet$planExp(realmSource.realmGet$planExp());

        // Deep copy of planInfo
        unmanagedCopy.realmSet$planInfo(io_edo_db_EPlanInfoRealmProxy.createDetachedCopy(realmSource.realmGet$planInfo(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$signupService(realmSource.realmGet$signupService());
        unmanagedCopy.realmSet$onboardingVersion(realmSource.realmGet$onboardingVersion());

        // Returns a plain object with no tie to the realm; changes to it do not reach the
        // database.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every field of newObject and returns the proxy for
     * that row. Scalars and links are collected in an OsObjectBuilder and applied in one step.
     * Null links are cleared, and non-null links go through the cache or a recursive copyOrUpdate
     * with update forced to true, so linked objects with known keys are updated as well.
     */
    static EContact update(Realm realm, EContactColumnInfo columnInfo, EContact realmObject, EContact newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_edo_db_EContactRealmProxyInterface realmObjectTarget = (io_edo_db_EContactRealmProxyInterface) realmObject;
        io_edo_db_EContactRealmProxyInterface realmObjectSource = (io_edo_db_EContactRealmProxyInterface) newObject;
        Table table = realm.getTable(EContact.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo.kindColKey, realmObjectSource.realmGet$kind());
        builder.addInteger(columnInfo.cDateColKey, realmObjectSource.realmGet$cDate());
        builder.addInteger(columnInfo.mDateColKey, realmObjectSource.realmGet$mDate());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addBoolean(columnInfo.isStarredColKey, realmObjectSource.realmGet$isStarred());
        builder.addBoolean(columnInfo.isEdoUserColKey, realmObjectSource.realmGet$isEdoUser());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.lastNameColKey, realmObjectSource.realmGet$lastName());
        builder.addString(columnInfo.thumbnailColKey, realmObjectSource.realmGet$thumbnail());
        builder.addString(columnInfo.emailAddressColKey, realmObjectSource.realmGet$emailAddress());
        builder.addBoolean(columnInfo.emailVerifiedColKey, realmObjectSource.realmGet$emailVerified());
        builder.addBoolean(columnInfo.isCurrentUserColKey, realmObjectSource.realmGet$isCurrentUser());
        builder.addBoolean(columnInfo.isTempUserColKey, realmObjectSource.realmGet$isTempUser());

        EPreference preferencesObj = realmObjectSource.realmGet$preferences();
        if (preferencesObj == null) {
            // addNull on a link column removes the link; a missing value in newObject is applied
            // as a clear, not ignored.
            builder.addNull(columnInfo.preferencesColKey);
        } else {
            // The cache may already hold the linked object from earlier in this operation,
            // including one reached through a cycle.
            EPreference cachepreferences = (EPreference) cache.get(preferencesObj);
            if (cachepreferences != null) {
                builder.addObject(columnInfo.preferencesColKey, cachepreferences);
            } else {
                // update true is passed whatever the caller passed to copyOrUpdate, because this
                // path only runs when updating was requested.
                builder.addObject(columnInfo.preferencesColKey, io_edo_db_EPreferenceRealmProxy.copyOrUpdate(realm, (io_edo_db_EPreferenceRealmProxy.EPreferenceColumnInfo) realm.getSchema().getColumnInfo(EPreference.class), preferencesObj, true, cache, flags));
            }
        }

        EStorage storageObj = realmObjectSource.realmGet$storage();
        if (storageObj == null) {
            // Clears the storage link when newObject has none.
            builder.addNull(columnInfo.storageColKey);
        } else {
            EStorage cachestorage = (EStorage) cache.get(storageObj);
            if (cachestorage != null) {
                builder.addObject(columnInfo.storageColKey, cachestorage);
            } else {
                builder.addObject(columnInfo.storageColKey, io_edo_db_EStorageRealmProxy.copyOrUpdate(realm, (io_edo_db_EStorageRealmProxy.EStorageColumnInfo) realm.getSchema().getColumnInfo(EStorage.class), storageObj, true, cache, flags));
            }
        }

        ELegalConsent consentObj = realmObjectSource.realmGet$consent();
        if (consentObj == null) {
            // Clears the consent link when newObject has none.
            builder.addNull(columnInfo.consentColKey);
        } else {
            ELegalConsent cacheconsent = (ELegalConsent) cache.get(consentObj);
            if (cacheconsent != null) {
                builder.addObject(columnInfo.consentColKey, cacheconsent);
            } else {
                builder.addObject(columnInfo.consentColKey, io_edo_db_ELegalConsentRealmProxy.copyOrUpdate(realm, (io_edo_db_ELegalConsentRealmProxy.ELegalConsentColumnInfo) realm.getSchema().getColumnInfo(ELegalConsent.class), consentObj, true, cache, flags));
            }
        }

        EMigration migrationObj = realmObjectSource.realmGet$migration();
        if (migrationObj == null) {
            // Clears the migration link when newObject has none.
            builder.addNull(columnInfo.migrationColKey);
        } else {
            EMigration cachemigration = (EMigration) cache.get(migrationObj);
            if (cachemigration != null) {
                builder.addObject(columnInfo.migrationColKey, cachemigration);
            } else {
                builder.addObject(columnInfo.migrationColKey, io_edo_db_EMigrationRealmProxy.copyOrUpdate(realm, (io_edo_db_EMigrationRealmProxy.EMigrationColumnInfo) realm.getSchema().getColumnInfo(EMigration.class), migrationObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.planColKey, realmObjectSource.realmGet$plan());
        builder.addInteger(columnInfo.planExpColKey, realmObjectSource.realmGet$planExp());

        EPlanInfo planInfoObj = realmObjectSource.realmGet$planInfo();
        if (planInfoObj == null) {
            // Clears the planInfo link when newObject has none.
            builder.addNull(columnInfo.planInfoColKey);
        } else {
            EPlanInfo cacheplanInfo = (EPlanInfo) cache.get(planInfoObj);
            if (cacheplanInfo != null) {
                builder.addObject(columnInfo.planInfoColKey, cacheplanInfo);
            } else {
                builder.addObject(columnInfo.planInfoColKey, io_edo_db_EPlanInfoRealmProxy.copyOrUpdate(realm, (io_edo_db_EPlanInfoRealmProxy.EPlanInfoColumnInfo) realm.getSchema().getColumnInfo(EPlanInfo.class), planInfoObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.signupServiceColKey, realmObjectSource.realmGet$signupService());
        builder.addInteger(columnInfo.onboardingVersionColKey, realmObjectSource.realmGet$onboardingVersion());
        // Applies all collected values to the stored object in one call; nothing is written to the
        // row before this line.
        builder.updateExistingTopLevelObject();
        // Returns the proxy that copyOrUpdate created for the found row, now holding the new
        // values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, for example one whose row was deleted, prints a fixed text instead of
        // failing on the reads below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, a row with _id "a" and nothing else set prints EContact =
        // proxy[{_id:a},{kind:null},…], with each field in schema order.
        StringBuilder stringBuilder = new StringBuilder("EContact = proxy[");
        stringBuilder.append("{_id:");
        // Each getter runs twice when the value is not null, once for the test and once for the
        // append; each run is a separate row read.
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kind:");
        stringBuilder.append(realmGet$kind() != null ? realmGet$kind() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cDate:");
        stringBuilder.append(realmGet$cDate() != null ? realmGet$cDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mDate:");
        stringBuilder.append(realmGet$mDate() != null ? realmGet$mDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStarred:");
        stringBuilder.append(realmGet$isStarred() != null ? realmGet$isStarred() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEdoUser:");
        stringBuilder.append(realmGet$isEdoUser() != null ? realmGet$isEdoUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail:");
        stringBuilder.append(realmGet$thumbnail() != null ? realmGet$thumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailAddress:");
        stringBuilder.append(realmGet$emailAddress() != null ? realmGet$emailAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailVerified:");
        stringBuilder.append(realmGet$emailVerified() != null ? realmGet$emailVerified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCurrentUser:");
        stringBuilder.append(realmGet$isCurrentUser() != null ? realmGet$isCurrentUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTempUser:");
        stringBuilder.append(realmGet$isTempUser() != null ? realmGet$isTempUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preferences:");
        // Links print only their class name, never their contents, so a cycle cannot make toString
        // recurse.
        stringBuilder.append(realmGet$preferences() != null ? "EPreference" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storage:");
        stringBuilder.append(realmGet$storage() != null ? "EStorage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{consent:");
        stringBuilder.append(realmGet$consent() != null ? "ELegalConsent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{migration:");
        stringBuilder.append(realmGet$migration() != null ? "EMigration" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan:");
        stringBuilder.append(realmGet$plan() != null ? realmGet$plan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planExp:");
        stringBuilder.append(realmGet$planExp() != null ? realmGet$planExp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planInfo:");
        // planInfo shows as "EPlanInfo" or "null", like the other links.
        stringBuilder.append(realmGet$planInfo() != null ? "EPlanInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signupService:");
        stringBuilder.append(realmGet$signupService() != null ? realmGet$signupService() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onboardingVersion:");
        stringBuilder.append(realmGet$onboardingVersion() != null ? realmGet$onboardingVersion() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened in the StringBuilder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives Realm internals access to this proxy's realm and row; the returned state is the
        // live object, not a copy.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the realm file path, the table name and the row key, never field values, so the
        // hash stays the same while fields change. Two proxies for the same row in the same file
        // hash the same.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an unmanaged EContact never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        io_edo_db_EContactRealmProxy aEContact = (io_edo_db_EContactRealmProxy)o;

        BaseRealm otherRealm = aEContact.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Treats two null paths as equal and any mismatch as unequal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen proxy and a live proxy for the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from Realm instances at different versions are unequal even when they point at
        // the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEContact.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last check: the row key within the table, which makes the proxies equal once everything
        // above matched.
        if (proxyState.getRow$realm().getObjectKey() != aEContact.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
