/*
 * Maps EPreference objects onto a Realm table with seven nullable scalar columns and two links to
 * ELegalConsent rows, and supplies the static routines Realm uses to move such objects into and
 * out of a database. A managed instance reads and writes through its ProxyState, which holds the
 * Realm, the row and the construction flags. EPreferenceColumnInfo supplies the column keys
 * resolved from the live schema. The JSON, copy, insert and insertOrUpdate paths first create or
 * reuse a row for the object and only then follow the two links, recursing into the ELegalConsent
 * proxy. The copy and insert paths share a cache keyed by source object, so an object reached
 * twice within one call is written once. createDetachedCopy runs the reverse path into unmanaged
 * objects, bounded by a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.edo.db.ELegalConsent;
import io.edo.db.EPreference;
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
 * A managed EPreference: every realmGet$ and realmSet$ override here reads or writes the bound row
 * instead of Java fields, so an instance works only after realm$injectObjectContext has filled
 * columnInfo and proxyState.
 */
@SuppressWarnings("all")
public class io_edo_db_EPreferenceRealmProxy extends EPreference
    implements RealmObjectProxy, io_edo_db_EPreferenceRealmProxyInterface {

    /**
     * Holds the native column key of each of the nine persisted properties. The keys are resolved
     * once per schema and then passed to every getter, setter and static import routine in this
     * class.
     */
    static final class EPreferenceColumnInfo extends ColumnInfo {
        /**
         * Column keys in schema order; each holds the value addColumnDetails returned for the
         * property of the same name.
         */
        long syncCalendarColKey;
        long timeFormatColKey;
        long dateFormatColKey;
        long weekStartsOnMondayColKey;
        long timezoneColKey;
        long autoMoveUnfinishedColKey;
        long customColorsColKey;
        long emailConsentColKey;
        long profilingConsentColKey;

        /**
         * super(9) sizes the base info for nine columns, the same count declared in
         * createExpectedObjectSchemaInfo. Adding a property means changing both counts and adding
         * a line below.
         */
        EPreferenceColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // Looks up the EPreference class by name in the live schema; the keys below come from
            // it, not from the expected schema built in this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EPreference");
            this.syncCalendarColKey = addColumnDetails("syncCalendar", "syncCalendar", objectSchemaInfo);
            this.timeFormatColKey = addColumnDetails("timeFormat", "timeFormat", objectSchemaInfo);
            this.dateFormatColKey = addColumnDetails("dateFormat", "dateFormat", objectSchemaInfo);
            this.weekStartsOnMondayColKey = addColumnDetails("weekStartsOnMonday", "weekStartsOnMonday", objectSchemaInfo);
            this.timezoneColKey = addColumnDetails("timezone", "timezone", objectSchemaInfo);
            this.autoMoveUnfinishedColKey = addColumnDetails("autoMoveUnfinished", "autoMoveUnfinished", objectSchemaInfo);
            this.customColorsColKey = addColumnDetails("customColors", "customColors", objectSchemaInfo);
            this.emailConsentColKey = addColumnDetails("emailConsent", "emailConsent", objectSchemaInfo);
            this.profilingConsentColKey = addColumnDetails("profilingConsent", "profilingConsent", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutability; copy(src, this) moves the nine keys that
         * exist only in this subclass.
         */
        EPreferenceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Reached through the ColumnInfo base class when a clone is needed; it delegates to the
         * copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EPreferenceColumnInfo(this, mutable);
        }

        /**
         * Copies every column key from src to dst. Both casts throw ClassCastException if either
         * argument is another ColumnInfo subclass, so callers must pass EPreferenceColumnInfo
         * instances.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EPreferenceColumnInfo src = (EPreferenceColumnInfo) rawSrc;
            final EPreferenceColumnInfo dst = (EPreferenceColumnInfo) rawDst;
            dst.syncCalendarColKey = src.syncCalendarColKey;
            dst.timeFormatColKey = src.timeFormatColKey;
            dst.dateFormatColKey = src.dateFormatColKey;
            dst.weekStartsOnMondayColKey = src.weekStartsOnMondayColKey;
            dst.timezoneColKey = src.timezoneColKey;
            dst.autoMoveUnfinishedColKey = src.autoMoveUnfinishedColKey;
            dst.customColorsColKey = src.customColorsColKey;
            dst.emailConsentColKey = src.emailConsentColKey;
            dst.profilingConsentColKey = src.profilingConsentColKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this object's table; stays null until realm$injectObjectContext runs.
     */
    private EPreferenceColumnInfo columnInfo;
    /**
     * Binds this instance to its Realm and row. Null means the context has not been injected yet,
     * and realm$injectObjectContext uses that as its run-once guard.
     */
    private ProxyState<EPreference> proxyState;

    /**
     * The line below dereferences proxyState, so realm$injectObjectContext must already have run
     * when it executes, or a NullPointerException follows. Once construction is marked finished,
     * the setters take their direct-to-row path instead of the under-construction path.
     */
    @SuppressWarnings("unused")
    io_edo_db_EPreferenceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs once per instance and copies the Realm, the row, the column info, the default-value
     * flag and the excluded-field list from the context object that newProxyInstance fills. Later
     * calls return early because proxyState is already set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EPreferenceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EPreference>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write anything at
        // all; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields listed here are skipped by the link setters during construction, so
        // createOrUpdateUsingJsonObject can set those links from JSON afterwards.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for a null cell and otherwise boxes the stored boolean. The Realm is validated
     * before the row is touched.
     */
    @Override
    public Boolean realmGet$syncCalendar() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test comes first so that a null cell maps to a null Boolean rather than to
        // whatever getBoolean yields for it.
        if (proxyState.getRow$realm().isNull(columnInfo.syncCalendarColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.syncCalendarColKey);
    }

    /**
     * Has two paths. While the proxy is under construction, the write goes through the row's table
     * and is dropped entirely when default values are not accepted. After construction, it goes
     * straight to the row after the Realm is validated. In both paths a null value clears the cell
     * instead of storing false.
     */
    @Override
    public void realmSet$syncCalendar(Boolean value) {
        // Writes take this branch until the constructor calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // Proxies made by newProxyInstance have acceptDefaultValue false, so for them any
            // write during construction is ignored and the row keeps its stored value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.syncCalendarColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.syncCalendarColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.syncCalendarColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.syncCalendarColKey, value);
        }
    }

    /**
     * Unlike the Boolean getters there is no isNull test; the String from getString is returned as
     * it is.
     */
    @Override
    public String realmGet$timeFormat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timeFormatColKey);
    }

    /**
     * Same two-path write as realmSet$syncCalendar, for a string column. Null clears the cell,
     * while an empty string goes through setString and is stored as given, so it stays distinct
     * from null.
     */
    @Override
    public void realmSet$timeFormat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeFormatColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.timeFormatColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeFormatColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timeFormatColKey, value);
        }
    }

    /**
     * Reads the nullable dateFormat string after validating the Realm, like realmGet$timeFormat.
     */
    @Override
    public String realmGet$dateFormat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateFormatColKey);
    }

    /**
     * Same construction and normal paths as realmSet$timeFormat, using the dateFormat column key.
     */
    @Override
    public void realmSet$dateFormat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateFormatColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.dateFormatColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateFormatColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateFormatColKey, value);
        }
    }

    /**
     * Nullable Boolean read with the same isNull-first order as realmGet$syncCalendar.
     */
    @Override
    public Boolean realmGet$weekStartsOnMonday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weekStartsOnMondayColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.weekStartsOnMondayColKey);
    }

    /**
     * Same two-path write as realmSet$syncCalendar; null clears the weekStartsOnMonday cell.
     */
    @Override
    public void realmSet$weekStartsOnMonday(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weekStartsOnMondayColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.weekStartsOnMondayColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weekStartsOnMondayColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.weekStartsOnMondayColKey, value);
        }
    }

    /**
     * Returns the timezone string as stored, or whatever getString yields for a null cell.
     */
    @Override
    public String realmGet$timezone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timezoneColKey);
    }

    /**
     * Same two-path string write as realmSet$timeFormat, using the timezone column key.
     */
    @Override
    public void realmSet$timezone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timezoneColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.timezoneColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timezoneColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timezoneColKey, value);
        }
    }

    /**
     * Nullable Boolean read for autoMoveUnfinished, with the null test before getBoolean.
     */
    @Override
    public Boolean realmGet$autoMoveUnfinished() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.autoMoveUnfinishedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.autoMoveUnfinishedColKey);
    }

    /**
     * Same two-path write as realmSet$syncCalendar for the autoMoveUnfinished column.
     */
    @Override
    public void realmSet$autoMoveUnfinished(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.autoMoveUnfinishedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.autoMoveUnfinishedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.autoMoveUnfinishedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.autoMoveUnfinishedColKey, value);
        }
    }

    /**
     * Returns the customColors string unchanged; this proxy does not parse or check its content.
     */
    @Override
    public String realmGet$customColors() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.customColorsColKey);
    }

    /**
     * Same two-path string write as realmSet$timeFormat; any string, including an empty one, is
     * stored as given.
     */
    @Override
    public void realmSet$customColors(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customColorsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customColorsColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customColorsColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customColorsColKey, value);
        }
    }

    /**
     * Returns null when the link is empty. Otherwise it looks up the linked ELegalConsent row
     * through the Realm on every call, so this proxy keeps no reference to the target between
     * calls.
     */
    @Override
    public ELegalConsent realmGet$emailConsent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.emailConsentColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ELegalConsent.class, proxyState.getRow$realm().getLink(columnInfo.emailConsentColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction it returns early if default values are not accepted or the field is
     * excluded, and it copies an unmanaged value into this Realm so that a row exists to link to.
     * After construction no copy is made: checkValidObject is called on the value before its
     * object key is read.
     */
    @Override
    public void realmSet$emailConsent(ELegalConsent value) {
        // The cast assumes the proxy's Realm is a Realm. It runs before the branch, although only
        // the construction path uses realm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // createOrUpdateUsingJsonObject puts this name in the list when its JSON carries the
            // key, so construction leaves the link alone and the JSON value is applied after
            // construction.
            if (proxyState.getExcludeFields$realm().contains("emailConsent")) {
                return;
            }

            // Unmanaged objects are copied into this Realm first.
            if (value != null && !RealmObject.isManaged(value)) {
                // value is replaced by the managed copy, so the link below points at the new row
                // and not at the object passed in.
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.emailConsentColKey);
            } else {
                proxyState.checkValidObject(value);
                // The link stores the target's object key taken from its own proxy state; the cast
                // works because value is managed at this point.
                row.getTable().setLink(columnInfo.emailConsentColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Normal path for a finished proxy: null clears the link, and a non-null value is linked
        // by its object key.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.emailConsentColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.emailConsentColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same lookup as realmGet$emailConsent, for the profilingConsent link column.
     */
    @Override
    public ELegalConsent realmGet$profilingConsent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.profilingConsentColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ELegalConsent.class, proxyState.getRow$realm().getLink(columnInfo.profilingConsentColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$emailConsent, including the copy of an unmanaged value during
     * construction and the exclusion check under the name profilingConsent.
     */
    @Override
    public void realmSet$profilingConsent(ELegalConsent value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("profilingConsent")) {
                return;
            }

            // Unmanaged objects are copied into this Realm first.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.profilingConsentColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.profilingConsentColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.profilingConsentColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.profilingConsentColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Declares the schema this class expects: the class name, nine persisted properties and no
     * computed ones, in the same order as the column keys. Each scalar passes false for all three
     * flags, so none is a primary key and all seven accept null. Both links target ELegalConsent.
     * With no primary key there is nothing to match existing rows on, and the update paths below
     * create a new row for each unmanaged object.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EPreference", false, 9, 0);
        builder.addPersistedProperty("syncCalendar", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("timeFormat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateFormat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weekStartsOnMonday", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("timezone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("autoMoveUnfinished", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("customColors", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("emailConsent", RealmFieldType.OBJECT, "ELegalConsent");
        builder.addPersistedLinkProperty("profilingConsent", RealmFieldType.OBJECT, "ELegalConsent");
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; the EPreference class must be present there,
     * because the constructor looks it up by name.
     */
    public static EPreferenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EPreferenceColumnInfo(schemaInfo);
    }

    /**
     * Creates a new managed row, then applies each key present in json. A missing key leaves the
     * value set while the object was created, an explicit JSON null clears the field, and any
     * other value goes through the proxy setter. Nested link objects are built by the
     * ELegalConsent proxy, and update is used only in those nested calls. A value of the wrong
     * JSON type makes getBoolean or getJSONObject throw JSONException partway, after the row
     * already exists.
     */
    public static EPreference createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 covers the two link names that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        // Link keys found in the JSON are excluded so the link setters skip them while the object
        // is built; their values are set further down.
        if (json.has("emailConsent")) {
            excludeFields.add("emailConsent");
        }
        if (json.has("profilingConsent")) {
            excludeFields.add("profilingConsent");
        }
        // The returned object is already managed and finished, so every setter below writes
        // straight to its row.
        EPreference obj = realm.createObjectInternal(EPreference.class, true, excludeFields);

        final io_edo_db_EPreferenceRealmProxyInterface objProxy = (io_edo_db_EPreferenceRealmProxyInterface) obj;
        // Example: {"syncCalendar": null} stores null, {"syncCalendar": true} stores true, and
        // JSON without the key leaves the column as created.
        if (json.has("syncCalendar")) {
            if (json.isNull("syncCalendar")) {
                objProxy.realmSet$syncCalendar(null);
            } else {
                // org.json's getBoolean also accepts the strings "true" and "false" in any case;
                // other values throw JSONException.
                objProxy.realmSet$syncCalendar((boolean) json.getBoolean("syncCalendar"));
            }
        }
        if (json.has("timeFormat")) {
            if (json.isNull("timeFormat")) {
                objProxy.realmSet$timeFormat(null);
            } else {
                // Strings are stored as given; an empty JSON string becomes an empty string, not
                // null.
                objProxy.realmSet$timeFormat((String) json.getString("timeFormat"));
            }
        }
        if (json.has("dateFormat")) {
            if (json.isNull("dateFormat")) {
                objProxy.realmSet$dateFormat(null);
            } else {
                objProxy.realmSet$dateFormat((String) json.getString("dateFormat"));
            }
        }
        if (json.has("weekStartsOnMonday")) {
            if (json.isNull("weekStartsOnMonday")) {
                objProxy.realmSet$weekStartsOnMonday(null);
            } else {
                objProxy.realmSet$weekStartsOnMonday((boolean) json.getBoolean("weekStartsOnMonday"));
            }
        }
        if (json.has("timezone")) {
            if (json.isNull("timezone")) {
                objProxy.realmSet$timezone(null);
            } else {
                objProxy.realmSet$timezone((String) json.getString("timezone"));
            }
        }
        if (json.has("autoMoveUnfinished")) {
            if (json.isNull("autoMoveUnfinished")) {
                objProxy.realmSet$autoMoveUnfinished(null);
            } else {
                objProxy.realmSet$autoMoveUnfinished((boolean) json.getBoolean("autoMoveUnfinished"));
            }
        }
        if (json.has("customColors")) {
            if (json.isNull("customColors")) {
                objProxy.realmSet$customColors(null);
            } else {
                objProxy.realmSet$customColors((String) json.getString("customColors"));
            }
        }
        // A non-null value must be a JSON object. It becomes a separate ELegalConsent through that
        // class's own JSON routine and is then linked here.
        if (json.has("emailConsent")) {
            if (json.isNull("emailConsent")) {
                objProxy.realmSet$emailConsent(null);
            } else {
                ELegalConsent emailConsentObj = io_edo_db_ELegalConsentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("emailConsent"), update);
                objProxy.realmSet$emailConsent(emailConsentObj);
            }
        }
        // Handled independently of emailConsent, so the same nested JSON under both keys produces
        // two separate ELegalConsent results.
        if (json.has("profilingConsent")) {
            if (json.isNull("profilingConsent")) {
                objProxy.realmSet$profilingConsent(null);
            } else {
                ELegalConsent profilingConsentObj = io_edo_db_ELegalConsentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("profilingConsent"), update);
                objProxy.realmSet$profilingConsent(profilingConsentObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged EPreference, then persists it with a
     * single copyToRealm call, so a read error before the end leaves this object unwritten.
     * Unknown names are skipped. An explicit null is consumed with skipValue and stored as null. A
     * name that appears twice keeps its last value, because each occurrence calls the setter
     * again.
     */
    public static EPreference createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged instance; its setters are used only to collect values before the final
        // copy.
        EPreference obj = new EPreference();
        final io_edo_db_EPreferenceRealmProxyInterface objProxy = (io_edo_db_EPreferenceRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("syncCalendar")) {
                // nextBoolean needs a JSON boolean token; a quoted "true" makes
                // android.util.JsonReader throw IllegalStateException.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncCalendar((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$syncCalendar(null);
                }
            } else if (name.equals("timeFormat")) {
                if (reader.peek() != JsonToken.NULL) {
                    // android.util.JsonReader's nextString also accepts a number token and returns
                    // its text, so 24 becomes "24".
                    objProxy.realmSet$timeFormat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timeFormat(null);
                }
            } else if (name.equals("dateFormat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dateFormat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dateFormat(null);
                }
            } else if (name.equals("weekStartsOnMonday")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weekStartsOnMonday((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weekStartsOnMonday(null);
                }
            } else if (name.equals("timezone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timezone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timezone(null);
                }
            } else if (name.equals("autoMoveUnfinished")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$autoMoveUnfinished((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$autoMoveUnfinished(null);
                }
            } else if (name.equals("customColors")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customColors((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customColors(null);
                }
            } else if (name.equals("emailConsent")) {
                // The null test is written the other way round from the scalar cases, with the
                // same result: null clears the link, and anything else is parsed by the
                // ELegalConsent proxy from the current reader position.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$emailConsent(null);
                } else {
                    ELegalConsent emailConsentObj = io_edo_db_ELegalConsentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$emailConsent(emailConsentObj);
                }
            } else if (name.equals("profilingConsent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$profilingConsent(null);
                } else {
                    ELegalConsent profilingConsentObj = io_edo_db_ELegalConsentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$profilingConsent(profilingConsentObj);
                }
            } else {
                // Skips the value of an unknown name whole, including any nested object or array,
                // so the loop stays in step with the names.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        reader.endObject();
        // The caller receives the managed copy, not the unmanaged object built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Sets the shared object context to this Realm, the row, its column info, acceptDefaultValue
     * false and no excluded fields, then constructs the proxy and clears the context. Set before
     * and cleared after, the values reach only this one construction.
     */
    static io_edo_db_EPreferenceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are ignored while the proxy is built
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EPreference.class), false, Collections.<String> emptyList());
        io_edo_db_EPreferenceRealmProxy obj = new io_edo_db_EPreferenceRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object itself when it is a non-frozen proxy on a Realm with the same path, throws
     * for a non-frozen proxy whose Realm is on another thread, returns a copy already in cache,
     * and otherwise calls copy. A frozen proxy skips the first two checks and is copied or taken
     * from cache. The update flag is only passed on to copy.
     */
    public static EPreference copyOrUpdate(Realm realm, EPreferenceColumnInfo columnInfo, EPreference object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so a proxy of this same Realm file
                // still throws when its instance belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An entry exists when this object was already copied earlier in the same operation, for
        // example when two links point at it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EPreference) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Checks the cache again, because copy can also be reached directly. It then writes the seven
     * scalars through one OsObjectBuilder, so the new row is created with them in a single step,
     * and sets the links afterwards on the finished proxy.
     */
    public static EPreference copy(Realm realm, EPreferenceColumnInfo columnInfo, EPreference newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EPreference) cachedRealmObject;
        }

        io_edo_db_EPreferenceRealmProxyInterface realmObjectSource = (io_edo_db_EPreferenceRealmProxyInterface) newObject;

        Table table = realm.getTable(EPreference.class);
        // flags are handed to the builder unchanged; this method does not read them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Values are read through the realmGet$ accessors, which serve both unmanaged objects and
        // proxies from another Realm.
        builder.addBoolean(columnInfo.syncCalendarColKey, realmObjectSource.realmGet$syncCalendar());
        builder.addString(columnInfo.timeFormatColKey, realmObjectSource.realmGet$timeFormat());
        builder.addString(columnInfo.dateFormatColKey, realmObjectSource.realmGet$dateFormat());
        builder.addBoolean(columnInfo.weekStartsOnMondayColKey, realmObjectSource.realmGet$weekStartsOnMonday());
        builder.addString(columnInfo.timezoneColKey, realmObjectSource.realmGet$timezone());
        builder.addBoolean(columnInfo.autoMoveUnfinishedColKey, realmObjectSource.realmGet$autoMoveUnfinished());
        builder.addString(columnInfo.customColorsColKey, realmObjectSource.realmGet$customColors());

        // Create the underlying object and cache it before setting any object references
        // This will allow us to break any circular dependencies by using the object cache.
        io_edo_db_EPreferenceRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        ELegalConsent emailConsentObj = realmObjectSource.realmGet$emailConsent();
        // A missing source link is written as an explicit null on the new row.
        if (emailConsentObj == null) {
            realmObjectCopy.realmSet$emailConsent(null);
        } else {
            // A target already in cache is linked directly. If copying emailConsent put its target
            // in the cache and profilingConsent points at the same object, both links end up on
            // one row.
            ELegalConsent cacheemailConsent = (ELegalConsent) cache.get(emailConsentObj);
            if (cacheemailConsent != null) {
                realmObjectCopy.realmSet$emailConsent(cacheemailConsent);
            } else {
                // ELegalConsent's column info is fetched from this Realm's schema here; the cast
                // requires that class's own ColumnInfo type.
                realmObjectCopy.realmSet$emailConsent(io_edo_db_ELegalConsentRealmProxy.copyOrUpdate(realm, (io_edo_db_ELegalConsentRealmProxy.ELegalConsentColumnInfo) realm.getSchema().getColumnInfo(ELegalConsent.class), emailConsentObj, update, cache, flags));
            }
        }

        ELegalConsent profilingConsentObj = realmObjectSource.realmGet$profilingConsent();
        if (profilingConsentObj == null) {
            realmObjectCopy.realmSet$profilingConsent(null);
        } else {
            ELegalConsent cacheprofilingConsent = (ELegalConsent) cache.get(profilingConsentObj);
            if (cacheprofilingConsent != null) {
                realmObjectCopy.realmSet$profilingConsent(cacheprofilingConsent);
            } else {
                realmObjectCopy.realmSet$profilingConsent(io_edo_db_ELegalConsentRealmProxy.copyOrUpdate(realm, (io_edo_db_ELegalConsentRealmProxy.ELegalConsentColumnInfo) realm.getSchema().getColumnInfo(ELegalConsent.class), profilingConsentObj, update, cache, flags));
            }
        }

        // The proxy returned is the same instance stored in cache under newObject.
        return realmObjectCopy;
    }

    /**
     * Returns the existing object key for a non-frozen proxy already stored in a Realm with the
     * same path. Otherwise it creates a row, records it in cache and writes only the non-null
     * scalars, so a null field leaves the fresh row's cell untouched. Each link reuses the cached
     * key of its target or inserts the target through the ELegalConsent proxy. Only the object key
     * is returned, no proxy.
     */
    public static long insert(Realm realm, EPreference object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EPreference.class);
        // The native table pointer lets the static Table.native setters write cells directly by
        // column and object key.
        long tableNativePtr = table.getNativePtr();
        EPreferenceColumnInfo columnInfo = (EPreferenceColumnInfo) realm.getSchema().getColumnInfo(EPreference.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the links are followed, so a path that leads back to this
        // object reuses objKey instead of inserting it again.
        cache.put(object, objKey);
        Boolean realmGet$syncCalendar = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$syncCalendar();
        if (realmGet$syncCalendar != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syncCalendarColKey, objKey, realmGet$syncCalendar, false);
        }
        String realmGet$timeFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timeFormat();
        // Example: with timeFormat null, no setter runs for this column; insertOrUpdate would
        // write an explicit null instead.
        if (realmGet$timeFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeFormatColKey, objKey, realmGet$timeFormat, false);
        }
        String realmGet$dateFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$dateFormat();
        if (realmGet$dateFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateFormatColKey, objKey, realmGet$dateFormat, false);
        }
        Boolean realmGet$weekStartsOnMonday = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$weekStartsOnMonday();
        if (realmGet$weekStartsOnMonday != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.weekStartsOnMondayColKey, objKey, realmGet$weekStartsOnMonday, false);
        }
        String realmGet$timezone = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, realmGet$timezone, false);
        }
        Boolean realmGet$autoMoveUnfinished = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$autoMoveUnfinished();
        if (realmGet$autoMoveUnfinished != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoMoveUnfinishedColKey, objKey, realmGet$autoMoveUnfinished, false);
        }
        String realmGet$customColors = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$customColors();
        if (realmGet$customColors != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customColorsColKey, objKey, realmGet$customColors, false);
        }

        ELegalConsent emailConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$emailConsent();
        if (emailConsentObj != null) {
            Long cacheemailConsent = cache.get(emailConsentObj);
            // A null from cache.get means the target has not been inserted in this operation, so
            // it is inserted now and its new key is used for the link.
            if (cacheemailConsent == null) {
                cacheemailConsent = io_edo_db_ELegalConsentRealmProxy.insert(realm, emailConsentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.emailConsentColKey, objKey, cacheemailConsent, false);
        }

        ELegalConsent profilingConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$profilingConsent();
        if (profilingConsentObj != null) {
            Long cacheprofilingConsent = cache.get(profilingConsentObj);
            if (cacheprofilingConsent == null) {
                cacheprofilingConsent = io_edo_db_ELegalConsentRealmProxy.insert(realm, profilingConsentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profilingConsentColKey, objKey, cacheprofilingConsent, false);
        }
        return objKey;
    }

    /**
     * Does the same per-object work as the single insert, but fetches the table, pointer and
     * column info once for the whole batch. Objects already in cache are skipped. A proxy already
     * stored in this Realm is recorded with its existing key and not written, so later links to it
     * in the batch resolve through the cache. Every element must be an EPreference, or the cast
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EPreference.class);
        long tableNativePtr = table.getNativePtr();
        EPreferenceColumnInfo columnInfo = (EPreferenceColumnInfo) realm.getSchema().getColumnInfo(EPreference.class);
        EPreference object = null;
        while (objects.hasNext()) {
            object = (EPreference) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Boolean realmGet$syncCalendar = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$syncCalendar();
            if (realmGet$syncCalendar != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncCalendarColKey, objKey, realmGet$syncCalendar, false);
            }
            String realmGet$timeFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timeFormat();
            if (realmGet$timeFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeFormatColKey, objKey, realmGet$timeFormat, false);
            }
            String realmGet$dateFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$dateFormat();
            if (realmGet$dateFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateFormatColKey, objKey, realmGet$dateFormat, false);
            }
            Boolean realmGet$weekStartsOnMonday = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$weekStartsOnMonday();
            if (realmGet$weekStartsOnMonday != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.weekStartsOnMondayColKey, objKey, realmGet$weekStartsOnMonday, false);
            }
            String realmGet$timezone = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timezone();
            if (realmGet$timezone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, realmGet$timezone, false);
            }
            Boolean realmGet$autoMoveUnfinished = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$autoMoveUnfinished();
            if (realmGet$autoMoveUnfinished != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.autoMoveUnfinishedColKey, objKey, realmGet$autoMoveUnfinished, false);
            }
            String realmGet$customColors = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$customColors();
            if (realmGet$customColors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customColorsColKey, objKey, realmGet$customColors, false);
            }

            ELegalConsent emailConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$emailConsent();
            if (emailConsentObj != null) {
                Long cacheemailConsent = cache.get(emailConsentObj);
                if (cacheemailConsent == null) {
                    cacheemailConsent = io_edo_db_ELegalConsentRealmProxy.insert(realm, emailConsentObj, cache);
                }
                // Links here go through table.setLink instead of Table.nativeSetLink, with the
                // same column, row and target keys.
                table.setLink(columnInfo.emailConsentColKey, objKey, cacheemailConsent, false);
            }

            ELegalConsent profilingConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$profilingConsent();
            if (profilingConsentObj != null) {
                Long cacheprofilingConsent = cache.get(profilingConsentObj);
                if (cacheprofilingConsent == null) {
                    cacheprofilingConsent = io_edo_db_ELegalConsentRealmProxy.insert(realm, profilingConsentObj, cache);
                }
                table.setLink(columnInfo.profilingConsentColKey, objKey, cacheprofilingConsent, false);
            }
        }
    }

    /**
     * Takes the same path as insert, but writes an explicit null for each null scalar and clears
     * each missing link, so every cell of the new row is set from the object. A non-frozen proxy
     * already in this Realm still returns its key without any write, and nested targets go through
     * ELegalConsent's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, EPreference object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EPreference.class);
        long tableNativePtr = table.getNativePtr();
        EPreferenceColumnInfo columnInfo = (EPreferenceColumnInfo) realm.getSchema().getColumnInfo(EPreference.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Boolean realmGet$syncCalendar = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$syncCalendar();
        if (realmGet$syncCalendar != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syncCalendarColKey, objKey, realmGet$syncCalendar, false);
        } else {
            // Example: a source with syncCalendar null gets a null cell written here, where insert
            // would skip the call.
            Table.nativeSetNull(tableNativePtr, columnInfo.syncCalendarColKey, objKey, false);
        }
        String realmGet$timeFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timeFormat();
        if (realmGet$timeFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeFormatColKey, objKey, realmGet$timeFormat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeFormatColKey, objKey, false);
        }
        String realmGet$dateFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$dateFormat();
        if (realmGet$dateFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateFormatColKey, objKey, realmGet$dateFormat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateFormatColKey, objKey, false);
        }
        Boolean realmGet$weekStartsOnMonday = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$weekStartsOnMonday();
        if (realmGet$weekStartsOnMonday != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.weekStartsOnMondayColKey, objKey, realmGet$weekStartsOnMonday, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weekStartsOnMondayColKey, objKey, false);
        }
        String realmGet$timezone = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, realmGet$timezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timezoneColKey, objKey, false);
        }
        Boolean realmGet$autoMoveUnfinished = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$autoMoveUnfinished();
        if (realmGet$autoMoveUnfinished != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoMoveUnfinishedColKey, objKey, realmGet$autoMoveUnfinished, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.autoMoveUnfinishedColKey, objKey, false);
        }
        String realmGet$customColors = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$customColors();
        if (realmGet$customColors != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customColorsColKey, objKey, realmGet$customColors, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customColorsColKey, objKey, false);
        }

        ELegalConsent emailConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$emailConsent();
        if (emailConsentObj != null) {
            Long cacheemailConsent = cache.get(emailConsentObj);
            if (cacheemailConsent == null) {
                cacheemailConsent = io_edo_db_ELegalConsentRealmProxy.insertOrUpdate(realm, emailConsentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.emailConsentColKey, objKey, cacheemailConsent, false);
        } else {
            // Clears the link when the source has no emailConsent, instead of leaving it unset.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.emailConsentColKey, objKey);
        }

        ELegalConsent profilingConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$profilingConsent();
        if (profilingConsentObj != null) {
            Long cacheprofilingConsent = cache.get(profilingConsentObj);
            if (cacheprofilingConsent == null) {
                cacheprofilingConsent = io_edo_db_ELegalConsentRealmProxy.insertOrUpdate(realm, profilingConsentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profilingConsentColKey, objKey, cacheprofilingConsent, false);
        } else {
            // Same clearing for a missing profilingConsent.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.profilingConsentColKey, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert: objects already
     * cached and proxies of this Realm are not written again. Each new row gets every cell
     * written, with nulls and cleared links included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EPreference.class);
        long tableNativePtr = table.getNativePtr();
        EPreferenceColumnInfo columnInfo = (EPreferenceColumnInfo) realm.getSchema().getColumnInfo(EPreference.class);
        EPreference object = null;
        while (objects.hasNext()) {
            object = (EPreference) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Boolean realmGet$syncCalendar = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$syncCalendar();
            if (realmGet$syncCalendar != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncCalendarColKey, objKey, realmGet$syncCalendar, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.syncCalendarColKey, objKey, false);
            }
            String realmGet$timeFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timeFormat();
            if (realmGet$timeFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeFormatColKey, objKey, realmGet$timeFormat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timeFormatColKey, objKey, false);
            }
            String realmGet$dateFormat = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$dateFormat();
            if (realmGet$dateFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateFormatColKey, objKey, realmGet$dateFormat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateFormatColKey, objKey, false);
            }
            Boolean realmGet$weekStartsOnMonday = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$weekStartsOnMonday();
            if (realmGet$weekStartsOnMonday != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.weekStartsOnMondayColKey, objKey, realmGet$weekStartsOnMonday, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.weekStartsOnMondayColKey, objKey, false);
            }
            String realmGet$timezone = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$timezone();
            if (realmGet$timezone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, realmGet$timezone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timezoneColKey, objKey, false);
            }
            Boolean realmGet$autoMoveUnfinished = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$autoMoveUnfinished();
            if (realmGet$autoMoveUnfinished != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.autoMoveUnfinishedColKey, objKey, realmGet$autoMoveUnfinished, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.autoMoveUnfinishedColKey, objKey, false);
            }
            String realmGet$customColors = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$customColors();
            if (realmGet$customColors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customColorsColKey, objKey, realmGet$customColors, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customColorsColKey, objKey, false);
            }

            ELegalConsent emailConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$emailConsent();
            if (emailConsentObj != null) {
                Long cacheemailConsent = cache.get(emailConsentObj);
                if (cacheemailConsent == null) {
                    cacheemailConsent = io_edo_db_ELegalConsentRealmProxy.insertOrUpdate(realm, emailConsentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.emailConsentColKey, objKey, cacheemailConsent, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.emailConsentColKey, objKey);
            }

            ELegalConsent profilingConsentObj = ((io_edo_db_EPreferenceRealmProxyInterface) object).realmGet$profilingConsent();
            if (profilingConsentObj != null) {
                Long cacheprofilingConsent = cache.get(profilingConsentObj);
                if (cacheprofilingConsent == null) {
                    cacheprofilingConsent = io_edo_db_ELegalConsentRealmProxy.insertOrUpdate(realm, profilingConsentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.profilingConsentColKey, objKey, cacheprofilingConsent, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.profilingConsentColKey, objKey);
            }
        }
    }

    /**
     * Builds an unmanaged copy and descends into links with currentDepth + 1, until currentDepth
     * passes maxDepth and the link comes back null. The cache maps each source to its copy and the
     * smallest depth it was copied at. A revisit at the same or a greater depth reuses that copy,
     * while a revisit at a smaller depth refills the same copy so links cut off earlier can reach
     * further. Example: with maxDepth 0 the scalars are copied and both links are null, since the
     * nested calls run at depth 1.
     */
    public static EPreference createDetachedCopy(EPreference realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source gives null; this is how empty links come back null from the nested calls
        // below.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Use the cached object if it was already copied at a lower or equal depth.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EPreference unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new EPreference();
            // The new copy is cached before its fields are filled, so a link that leads back to
            // realmObject returns this copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: copied first at depth 2 and met again at depth 1, 1 < 2, so the copy is
            // refilled and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (EPreference) cachedObject.object;
            }
            unmanagedObject = (EPreference) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_edo_db_EPreferenceRealmProxyInterface unmanagedCopy = (io_edo_db_EPreferenceRealmProxyInterface) unmanagedObject;
        io_edo_db_EPreferenceRealmProxyInterface realmSource = (io_edo_db_EPreferenceRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$syncCalendar(realmSource.realmGet$syncCalendar());
        unmanagedCopy.realmSet$timeFormat(realmSource.realmGet$timeFormat());
        unmanagedCopy.realmSet$dateFormat(realmSource.realmGet$dateFormat());
        unmanagedCopy.realmSet$weekStartsOnMonday(realmSource.realmGet$weekStartsOnMonday());
        unmanagedCopy.realmSet$timezone(realmSource.realmGet$timezone());
        unmanagedCopy.realmSet$autoMoveUnfinished(realmSource.realmGet$autoMoveUnfinished());
        unmanagedCopy.realmSet$customColors(realmSource.realmGet$customColors());

        // Deep copy of emailConsent
        unmanagedCopy.realmSet$emailConsent(io_edo_db_ELegalConsentRealmProxy.createDetachedCopy(realmSource.realmGet$emailConsent(), currentDepth + 1, maxDepth, cache));

        // Deep copy of profilingConsent
        unmanagedCopy.realmSet$profilingConsent(io_edo_db_ELegalConsentRealmProxy.createDetachedCopy(realmSource.realmGet$profilingConsent(), currentDepth + 1, maxDepth, cache));

        // Returns the same instance the cache holds, so repeated references in the graph share one
        // copy.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, without touching the row.
     * Otherwise it prints each field as {name:value}, joined by commas inside proxy[ ]. A link
     * appears only as the text ELegalConsent or null, so nested objects are not expanded. Each
     * getter runs twice per field, once for the null test and once for the value, e.g. EPreference
     * = proxy[{syncCalendar:true},{timeFormat:null},...].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EPreference = proxy[");
        stringBuilder.append("{syncCalendar:");
        stringBuilder.append(realmGet$syncCalendar() != null ? realmGet$syncCalendar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeFormat:");
        stringBuilder.append(realmGet$timeFormat() != null ? realmGet$timeFormat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateFormat:");
        stringBuilder.append(realmGet$dateFormat() != null ? realmGet$dateFormat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weekStartsOnMonday:");
        stringBuilder.append(realmGet$weekStartsOnMonday() != null ? realmGet$weekStartsOnMonday() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timezone:");
        stringBuilder.append(realmGet$timezone() != null ? realmGet$timezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoMoveUnfinished:");
        stringBuilder.append(realmGet$autoMoveUnfinished() != null ? realmGet$autoMoveUnfinished() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customColors:");
        stringBuilder.append(realmGet$customColors() != null ? realmGet$customColors() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailConsent:");
        stringBuilder.append(realmGet$emailConsent() != null ? "ELegalConsent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profilingConsent:");
        stringBuilder.append(realmGet$profilingConsent() != null ? "ELegalConsent" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static routines and other proxies access to this instance's Realm and row; null
     * before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key with the 17/31 scheme. Field values take
     * no part, so the hash does not change when fields are written. The long key is folded into an
     * int by XORing its high and low 32 bits, e.g. key 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the Realm path, frozen state, Realm version, table
     * name and object key; field values are not compared. An unmanaged EPreference is never equal
     * to a proxy, because getClass differs. The same row seen through Realm instances at different
     * versions is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io_edo_db_EPreferenceRealmProxy aEPreference = (io_edo_db_EPreferenceRealmProxy)o;

        BaseRealm otherRealm = ((RealmObjectProxy)o).realmGet$proxyState().getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEPreference.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aEPreference.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the class name used in the schema, the same name createExpectedObjectSchemaInfo
     * declares.
     */
    public static String getSimpleClassName() {
        return "EPreference";
    }

    /**
     * Holds the same class name as a compile-time constant, so it can be used where a constant
     * expression is required.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EPreference";
    }
}
