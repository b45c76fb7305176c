/*
 * Maps a managed EOperationParams object onto one row of the "EOperationParams" table: two links
 * to EPosition rows plus fourteen nullable integer, boolean and string columns.
 * EOperationParamsColumnInfo resolves each property's column key once, and every accessor reads
 * those keys through the columnInfo field; proxyState holds the realm, the row, the default-value
 * flag and the excluded-field list, filled from a thread-local context that newProxyInstance sets
 * and clears around construction. Static methods bring data in from a JSONObject, from a
 * JsonReader, by copying an unmanaged object (copy, copyOrUpdate) or by raw column writes (insert,
 * insertOrUpdate); createDetachedCopy brings data out into unmanaged objects. The identity map
 * passed as cache is shared with the matching EPosition proxy calls, so each source object is
 * written once and reference cycles end.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.edo.db.EPosition;
import io.edo.db.support.EOperationParams;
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

@SuppressWarnings("all")
public class io_edo_db_support_EOperationParamsRealmProxy extends io.edo.db.support.EOperationParams
    implements RealmObjectProxy, io_edo_db_support_EOperationParamsRealmProxyInterface {

    /**
     * Holds the table column key for each of the sixteen persisted properties; every getter,
     * setter and bulk writer in this proxy addresses its column through one of these keys rather
     * than by name.
     */
    static final class EOperationParamsColumnInfo extends ColumnInfo {
        /**
         * Each key is set either by the schema constructor below or by copy(ColumnInfo,
         * ColumnInfo); a key not assigned in one of those paths stays at the Java default of 0.
         */
        long sourceColKey;
        long destinationColKey;
        long sourcePageDateColKey;
        long destinationPageDateColKey;
        long destinationStartDateColKey;
        long destinationIdColKey;
        long dateColKey;
        long offsetColKey;
        long limitColKey;
        long inHomeColKey;
        long recurrenceSetColKey;
        long excludedSetColKey;
        long timezoneColKey;
        long analysisColKey;
        long formatColKey;
        long publicKeyColKey;

        /**
         * Looks up the "EOperationParams" object schema and registers each property, passing the
         * same string as both the field name and the column name, then stores the key returned for
         * it; the 16 given to super matches the sixteen addColumnDetails calls.
         */
        EOperationParamsColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EOperationParams");
            this.sourceColKey = addColumnDetails("source", "source", objectSchemaInfo);
            this.destinationColKey = addColumnDetails("destination", "destination", objectSchemaInfo);
            this.sourcePageDateColKey = addColumnDetails("sourcePageDate", "sourcePageDate", objectSchemaInfo);
            this.destinationPageDateColKey = addColumnDetails("destinationPageDate", "destinationPageDate", objectSchemaInfo);
            this.destinationStartDateColKey = addColumnDetails("destinationStartDate", "destinationStartDate", objectSchemaInfo);
            this.destinationIdColKey = addColumnDetails("destinationId", "destinationId", objectSchemaInfo);
            this.dateColKey = addColumnDetails("date", "date", objectSchemaInfo);
            this.offsetColKey = addColumnDetails("offset", "offset", objectSchemaInfo);
            this.limitColKey = addColumnDetails("limit", "limit", objectSchemaInfo);
            this.inHomeColKey = addColumnDetails("inHome", "inHome", objectSchemaInfo);
            this.recurrenceSetColKey = addColumnDetails("recurrenceSet", "recurrenceSet", objectSchemaInfo);
            this.excludedSetColKey = addColumnDetails("excludedSet", "excludedSet", objectSchemaInfo);
            this.timezoneColKey = addColumnDetails("timezone", "timezone", objectSchemaInfo);
            this.analysisColKey = addColumnDetails("analysis", "analysis", objectSchemaInfo);
            this.formatColKey = addColumnDetails("format", "format", objectSchemaInfo);
            this.publicKeyColKey = addColumnDetails("publicKey", "publicKey", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info: super copies the base mapping with the requested
         * mutability, and copy(src, this) then fills the sixteen key fields, which would otherwise
         * stay 0.
         */
        EOperationParamsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EOperationParamsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EOperationParamsColumnInfo src = (EOperationParamsColumnInfo) rawSrc;
            final EOperationParamsColumnInfo dst = (EOperationParamsColumnInfo) rawDst;
            dst.sourceColKey = src.sourceColKey;
            dst.destinationColKey = src.destinationColKey;
            dst.sourcePageDateColKey = src.sourcePageDateColKey;
            dst.destinationPageDateColKey = src.destinationPageDateColKey;
            dst.destinationStartDateColKey = src.destinationStartDateColKey;
            dst.destinationIdColKey = src.destinationIdColKey;
            dst.dateColKey = src.dateColKey;
            dst.offsetColKey = src.offsetColKey;
            dst.limitColKey = src.limitColKey;
            dst.inHomeColKey = src.inHomeColKey;
            dst.recurrenceSetColKey = src.recurrenceSetColKey;
            dst.excludedSetColKey = src.excludedSetColKey;
            dst.timezoneColKey = src.timezoneColKey;
            dst.analysisColKey = src.analysisColKey;
            dst.formatColKey = src.formatColKey;
            dst.publicKeyColKey = src.publicKeyColKey;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor dereferences them
     * without a null check.
     */
    private EOperationParamsColumnInfo columnInfo;
    private ProxyState<EOperationParams> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * by the time this runs; marking construction finished switches every setter from the
     * default-value branch to the normal managed-write branch.
     */
    io_edo_db_support_EOperationParamsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EOperationParamsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EOperationParams>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public EPosition realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sourceColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EPosition.class, proxyState.getRow$realm().getLink(columnInfo.sourceColKey), false, Collections.<String>emptyList());
    }

    /**
     * Has two modes. While the proxy is still under construction, the write is dropped unless
     * default values are accepted and "source" is not excluded; newProxyInstance passes false for
     * the flag, so a proxy built there ignores such writes, and createOrUpdateUsingJsonObject
     * excludes "source" whenever the JSON supplies it.
     */
    public void realmSet$source(EPosition value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("source")) {
                return;
            }
            // An unmanaged EPosition has no row key, so it is first copied into this realm and the
            // copy's key is linked instead of the original.
            if (value != null) {
                if (!RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sourceColKey);
            } else {
                proxyState.checkValidObject(value);
                // The final true marks this as a default-value write, as every under-construction
                // write in this class does.
                row.getTable().setLink(columnInfo.sourceColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // Outside construction there is no copyToRealm step: the value is cast to
            // RealmObjectProxy to read its row key, so it must already be a managed proxy, and
            // checkValidObject runs before that key is read.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.sourceColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.sourceColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public EPosition realmGet$destination() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.destinationColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EPosition.class, proxyState.getRow$realm().getLink(columnInfo.destinationColKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$source for the destination column, including the exclusion check that
     * createOrUpdateUsingJsonObject relies on when the JSON carries "destination".
     */
    public void realmSet$destination(EPosition value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("destination")) {
                return;
            }
            // Copying an unmanaged value first gives it an object key that the link can point to.
            if (value != null) {
                if (!RealmObject.isManaged(value)) {
                    value = realm.copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.destinationColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.destinationColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // A value passed here must already be a managed proxy from this realm; no copy is made
            // on this path.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.destinationColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.destinationColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * The column is nullable, so isNull is checked first and a null column comes back as null
     * rather than a number.
     */
    public Long realmGet$sourcePageDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sourcePageDateColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.sourcePageDateColKey);
    }

    /**
     * Unlike the link setters, the scalar setters check only the default-value flag and not the
     * excluded-field list while under construction.
     */
    public void realmSet$sourcePageDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is written as a real null in the column, which realmGet$sourcePageDate
                // reports back as null.
                row.getTable().setNull(columnInfo.sourcePageDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sourcePageDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            // After construction every write first validates the realm, so a closed realm or a
            // call from another thread fails here before the row is touched.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sourcePageDateColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.sourcePageDateColKey, value);
            }
        }
    }

    /**
     * Nullable 64-bit column read back as a boxed Long; null column gives null.
     */
    public Long realmGet$destinationPageDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.destinationPageDateColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.destinationPageDateColKey);
    }

    /**
     * Same two-branch pattern as realmSet$sourcePageDate: default-value writes through the table
     * during construction, direct row writes afterwards.
     */
    public void realmSet$destinationPageDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationPageDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.destinationPageDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.destinationPageDateColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.destinationPageDateColKey, value);
            }
        }
    }

    /**
     * Nullable integer column; a null column is reported as null instead of 0.
     */
    public Long realmGet$destinationStartDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.destinationStartDateColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.destinationStartDateColKey);
    }

    /**
     * During construction the write is skipped entirely when default values are not accepted, so
     * such a proxy keeps whatever the row already holds.
     */
    public void realmSet$destinationStartDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationStartDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.destinationStartDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.destinationStartDateColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.destinationStartDateColKey, value);
            }
        }
    }

    /**
     * No isNull check here; the value read from the row's string column is returned as is,
     * including a null column.
     */
    public String realmGet$destinationId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.destinationIdColKey);
    }

    /**
     * Null and non-null strings take separate calls because the column stores a real null rather
     * than an empty string.
     */
    public void realmSet$destinationId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.destinationIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.destinationIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.destinationIdColKey, value);
            }
        }
    }

    /**
     * Nullable integer column for "date", returned boxed; null column gives null.
     */
    public Long realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateColKey);
    }

    /**
     * Widening from Long to the row's long setter loses nothing; the value is stored exactly.
     */
    public void realmSet$date(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.dateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.dateColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.dateColKey, value);
            }
        }
    }

    /**
     * Stored in a 64-bit integer column and narrowed with an int cast on read, so a stored value
     * outside the int range wraps: 4294967297 (2^32 + 1) would come back as 1.
     */
    public Integer realmGet$offset() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.offsetColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.offsetColKey);
    }

    /**
     * The Integer is widened to long for the column, so every value written through this setter
     * fits back into an int on read.
     */
    public void realmSet$offset(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offsetColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.offsetColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.offsetColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.offsetColKey, value);
            }
        }
    }

    /**
     * Same narrowing as offset: the 64-bit column value is cast to int after the null check.
     */
    public Integer realmGet$limit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.limitColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.limitColKey);
    }

    /**
     * Null clears the column; any Integer is stored widened to long.
     */
    public void realmSet$limit(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.limitColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.limitColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.limitColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.limitColKey, value);
            }
        }
    }

    /**
     * Nullable boolean column; null column gives null rather than false, so callers must handle
     * three states.
     */
    public Boolean realmGet$inHome() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.inHomeColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.inHomeColKey);
    }

    /**
     * Booleans use their own table and row setters; null goes through the same setNull path as the
     * other columns.
     */
    public void realmSet$inHome(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inHomeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.inHomeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.inHomeColKey);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.inHomeColKey, value);
            }
        }
    }

    /**
     * Returns the stored string directly; there is no separate null test as in the numeric
     * getters.
     */
    public String realmGet$recurrenceSet() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recurrenceSetColKey);
    }

    /**
     * During construction, strings are written through the table with the default-value flag;
     * afterwards through the row after a realm check.
     */
    public void realmSet$recurrenceSet(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recurrenceSetColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.recurrenceSetColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.recurrenceSetColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.recurrenceSetColKey, value);
            }
        }
    }

    /**
     * Plain string column read; null column yields whatever the row returns for null.
     */
    public String realmGet$excludedSet() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.excludedSetColKey);
    }

    /**
     * Same pattern as the other string setters; no excluded-field check for scalar columns.
     */
    public void realmSet$excludedSet(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.excludedSetColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.excludedSetColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.excludedSetColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.excludedSetColKey, value);
            }
        }
    }

    /**
     * Stored as free text; the proxy does no parsing or validation of the value.
     */
    public String realmGet$timezone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timezoneColKey);
    }

    /**
     * Null clears the column; any other string, including an empty one, is stored as given.
     */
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
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.timezoneColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.timezoneColKey, value);
            }
        }
    }

    /**
     * Plain nullable string column.
     */
    public String realmGet$analysis() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.analysisColKey);
    }

    /**
     * Two-branch setter identical in shape to realmSet$timezone, addressed through analysisColKey.
     */
    public void realmSet$analysis(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.analysisColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.analysisColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.analysisColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.analysisColKey, value);
            }
        }
    }

    /**
     * Plain nullable string column.
     */
    public String realmGet$format() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.formatColKey);
    }

    /**
     * Writes the format column; a null value clears it in both branches.
     */
    public void realmSet$format(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.formatColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.formatColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.formatColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.formatColKey, value);
            }
        }
    }

    /**
     * Plain nullable string column; nothing here transforms the stored text.
     */
    public String realmGet$publicKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.publicKeyColKey);
    }

    /**
     * Last of the sixteen setters; like the others it rejects writes on an invalid realm only
     * after construction.
     */
    public void realmSet$publicKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publicKeyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.publicKeyColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.publicKeyColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.publicKeyColKey, value);
            }
        }
    }

    /**
     * Describes the schema this proxy expects; the count 16 matches the properties added below,
     * and the two links both target the "EPosition" class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EOperationParams", false, 16, 0);
        builder.addPersistedLinkProperty("source", RealmFieldType.OBJECT, "EPosition");
        builder.addPersistedLinkProperty("destination", RealmFieldType.OBJECT, "EPosition");
        // The three false flags mark the property as not a primary key, not indexed and not
        // required, so every scalar column here is nullable and the class has no primary key.
        builder.addPersistedProperty("sourcePageDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("destinationPageDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("destinationStartDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("destinationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("offset", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("limit", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("inHome", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("recurrenceSet", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("excludedSet", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timezone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("analysis", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("format", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("publicKey", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema; the result is what accessors later receive
     * through the object context.
     */
    public static EOperationParamsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EOperationParamsColumnInfo(schemaInfo);
    }

    /**
     * Always creates a new managed object: with no primary key there is nothing to match, and the
     * update flag only reaches the nested EPosition calls. Keys absent from the JSON leave the new
     * object's field as created; a JSON null clears it; a value of the wrong type makes the
     * org.json getter throw JSONException.
     */
    public static EOperationParams createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Any link the JSON supplies is excluded from default-value writes, so realmSet$source and
        // realmSet$destination skip it while the object is built and the value from the JSON is
        // the only one set.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("source")) {
            excludeFields.add("source");
        }
        if (json.has("destination")) {
            excludeFields.add("destination");
        }
        // The object must exist in the realm before the setters below run, since each setter
        // writes to its row.
        EOperationParams obj = realm.createObjectInternal(EOperationParams.class, true, excludeFields);
        final io_edo_db_support_EOperationParamsRealmProxyInterface objProxy = (io_edo_db_support_EOperationParamsRealmProxyInterface) obj;
        if (json.has("source")) {
            if (json.isNull("source")) {
                objProxy.realmSet$source(null);
            } else {
                // The nested object is created or updated by the EPosition proxy with the same
                // update flag, then linked; the returned value is passed to the setter as is.
                EPosition sourceObj = io_edo_db_EPositionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("source"), update);
                objProxy.realmSet$source(sourceObj);
            }
        }
        if (json.has("destination")) {
            if (json.isNull("destination")) {
                objProxy.realmSet$destination(null);
            } else {
                EPosition destinationObj = io_edo_db_EPositionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("destination"), update);
                objProxy.realmSet$destination(destinationObj);
            }
        }
        if (json.has("sourcePageDate")) {
            if (json.isNull("sourcePageDate")) {
                objProxy.realmSet$sourcePageDate(null);
            } else {
                // getLong accepts any JSON number or numeric string it can convert; the cast only
                // boxes the result for the Long setter.
                objProxy.realmSet$sourcePageDate((long) json.getLong("sourcePageDate"));
            }
        }
        if (json.has("destinationPageDate")) {
            if (json.isNull("destinationPageDate")) {
                objProxy.realmSet$destinationPageDate(null);
            } else {
                objProxy.realmSet$destinationPageDate((long) json.getLong("destinationPageDate"));
            }
        }
        if (json.has("destinationStartDate")) {
            if (json.isNull("destinationStartDate")) {
                objProxy.realmSet$destinationStartDate(null);
            } else {
                objProxy.realmSet$destinationStartDate((long) json.getLong("destinationStartDate"));
            }
        }
        if (json.has("destinationId")) {
            if (json.isNull("destinationId")) {
                objProxy.realmSet$destinationId(null);
            } else {
                objProxy.realmSet$destinationId((String) json.getString("destinationId"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((long) json.getLong("date"));
            }
        }
        if (json.has("offset")) {
            if (json.isNull("offset")) {
                objProxy.realmSet$offset(null);
            } else {
                // The JSON value is read as an int, so the stored offset always fits the int cast
                // used on read.
                objProxy.realmSet$offset((int) json.getInt("offset"));
            }
        }
        if (json.has("limit")) {
            if (json.isNull("limit")) {
                objProxy.realmSet$limit(null);
            } else {
                objProxy.realmSet$limit((int) json.getInt("limit"));
            }
        }
        if (json.has("inHome")) {
            if (json.isNull("inHome")) {
                objProxy.realmSet$inHome(null);
            } else {
                // A JSON boolean or a string getBoolean can parse is accepted; anything else
                // throws JSONException.
                objProxy.realmSet$inHome((boolean) json.getBoolean("inHome"));
            }
        }
        if (json.has("recurrenceSet")) {
            if (json.isNull("recurrenceSet")) {
                objProxy.realmSet$recurrenceSet(null);
            } else {
                objProxy.realmSet$recurrenceSet((String) json.getString("recurrenceSet"));
            }
        }
        if (json.has("excludedSet")) {
            if (json.isNull("excludedSet")) {
                objProxy.realmSet$excludedSet(null);
            } else {
                objProxy.realmSet$excludedSet((String) json.getString("excludedSet"));
            }
        }
        if (json.has("timezone")) {
            if (json.isNull("timezone")) {
                objProxy.realmSet$timezone(null);
            } else {
                objProxy.realmSet$timezone((String) json.getString("timezone"));
            }
        }
        if (json.has("analysis")) {
            if (json.isNull("analysis")) {
                objProxy.realmSet$analysis(null);
            } else {
                objProxy.realmSet$analysis((String) json.getString("analysis"));
            }
        }
        if (json.has("format")) {
            if (json.isNull("format")) {
                objProxy.realmSet$format(null);
            } else {
                objProxy.realmSet$format((String) json.getString("format"));
            }
        }
        if (json.has("publicKey")) {
            if (json.isNull("publicKey")) {
                objProxy.realmSet$publicKey(null);
            } else {
                objProxy.realmSet$publicKey((String) json.getString("publicKey"));
            }
        }
        // Returned object is managed by the realm passed in, with all fields present in the JSON
        // applied.
        return obj;
    }

    @SuppressWarnings("cast")
    public static EOperationParams createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final EOperationParams obj = new EOperationParams();
        final io_edo_db_support_EOperationParamsRealmProxyInterface objProxy = (io_edo_db_support_EOperationParamsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("source")) {
                // A JSON null must still be consumed with skipValue so the reader moves past it
                // before the next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$source(null);
                } else {
                    // The nested EPosition is read from the same reader, which leaves the reader
                    // positioned after that nested object.
                    EPosition sourceObj = io_edo_db_EPositionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$source(sourceObj);
                }
            } else if (name.equals("destination")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$destination(null);
                } else {
                    EPosition destinationObj = io_edo_db_EPositionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$destination(destinationObj);
                }
            } else if (name.equals("sourcePageDate")) {
                // nextLong throws if the token is neither a number nor a string that parses as a
                // long.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sourcePageDate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sourcePageDate(null);
                }
            } else if (name.equals("destinationPageDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$destinationPageDate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$destinationPageDate(null);
                }
            } else if (name.equals("destinationStartDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$destinationStartDate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$destinationStartDate(null);
                }
            } else if (name.equals("destinationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$destinationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$destinationId(null);
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("offset")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt rejects values that do not fit in an int, so a stored offset always
                    // survives the later int cast.
                    objProxy.realmSet$offset((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offset(null);
                }
            } else if (name.equals("limit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$limit((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$limit(null);
                }
            } else if (name.equals("inHome")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean accepts only a JSON boolean token; a string like "true" makes it
                    // throw.
                    objProxy.realmSet$inHome((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$inHome(null);
                }
            } else if (name.equals("recurrenceSet")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$recurrenceSet((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$recurrenceSet(null);
                }
            } else if (name.equals("excludedSet")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$excludedSet((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$excludedSet(null);
                }
            } else if (name.equals("timezone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timezone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timezone(null);
                }
            } else if (name.equals("analysis")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$analysis((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$analysis(null);
                }
            } else if (name.equals("format")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$format((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$format(null);
                }
            } else if (name.equals("publicKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$publicKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$publicKey(null);
                }
            } else {
                // Unknown keys are skipped with their whole value, nested objects included, so
                // extra JSON fields do not stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the filled unmanaged object into the realm and returns the managed copy; as with
        // any copyToRealm, a write transaction must be open.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row through the thread-local context, which
     * realm$injectObjectContext reads during construction.
     */
    static io_edo_db_support_EOperationParamsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EOperationParams.class), false, Collections.<String> emptyList());
        io_edo_db_support_EOperationParamsRealmProxy obj = new io_edo_db_support_EOperationParamsRealmProxy();
        // Clearing right after construction keeps this realm and row from being picked up by a
        // later construction on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * A live proxy from another thread is rejected with IllegalArgumentException, and one already
     * in this realm's file is returned unchanged. Frozen proxies and proxies from another file
     * fall through and are copied like unmanaged objects.
     */
    public static EOperationParams copyOrUpdate(Realm realm, EOperationParamsColumnInfo columnInfo,
            EOperationParams object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied during this operation, for example through a link from another
        // object, returns its existing copy, so one source never yields two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EOperationParams) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from an unmanaged or foreign object and returns its proxy; the update
     * flag is only forwarded to the linked EPosition copies.
     */
    public static EOperationParams copy(Realm realm, EOperationParamsColumnInfo columnInfo,
            EOperationParams newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Checked again here because copy is also entered directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EOperationParams) cachedRealmObject;
        }

        io_edo_db_support_EOperationParamsRealmProxyInterface realmObjectSource = (io_edo_db_support_EOperationParamsRealmProxyInterface) newObject;

        Table table = realm.getTable(EOperationParams.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // All scalar columns go into the builder first, so the row is created with its values in a
        // single step before any link is set.
        builder.addInteger(columnInfo.sourcePageDateColKey, realmObjectSource.realmGet$sourcePageDate());
        builder.addInteger(columnInfo.destinationPageDateColKey, realmObjectSource.realmGet$destinationPageDate());
        builder.addInteger(columnInfo.destinationStartDateColKey, realmObjectSource.realmGet$destinationStartDate());
        builder.addString(columnInfo.destinationIdColKey, realmObjectSource.realmGet$destinationId());
        builder.addInteger(columnInfo.dateColKey, realmObjectSource.realmGet$date());
        builder.addInteger(columnInfo.offsetColKey, realmObjectSource.realmGet$offset());
        builder.addInteger(columnInfo.limitColKey, realmObjectSource.realmGet$limit());
        builder.addBoolean(columnInfo.inHomeColKey, realmObjectSource.realmGet$inHome());
        builder.addString(columnInfo.recurrenceSetColKey, realmObjectSource.realmGet$recurrenceSet());
        builder.addString(columnInfo.excludedSetColKey, realmObjectSource.realmGet$excludedSet());
        builder.addString(columnInfo.timezoneColKey, realmObjectSource.realmGet$timezone());
        builder.addString(columnInfo.analysisColKey, realmObjectSource.realmGet$analysis());
        builder.addString(columnInfo.formatColKey, realmObjectSource.realmGet$format());
        builder.addString(columnInfo.publicKeyColKey, realmObjectSource.realmGet$publicKey());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new proxy finishes construction inside newProxyInstance, so the link setters below
        // take the managed branch and need managed EPosition values.
        io_edo_db_support_EOperationParamsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add any object references
        EPosition sourceObj = realmObjectSource.realmGet$source();
        // A null link is written as null explicitly; otherwise the cached copy is reused or a new
        // one is made by the EPosition proxy's copyOrUpdate.
        if (sourceObj == null) {
            realmObjectCopy.realmSet$source(null);
        } else {
            EPosition cachesource = (EPosition) cache.get(sourceObj);
            if (cachesource != null) {
                realmObjectCopy.realmSet$source(cachesource);
            } else {
                // The value returned by copyOrUpdate is managed by this realm, which the setter's
                // managed branch requires.
                realmObjectCopy.realmSet$source(io_edo_db_EPositionRealmProxy.copyOrUpdate(realm, (io_edo_db_EPositionRealmProxy.EPositionColumnInfo) realm.getSchema().getColumnInfo(EPosition.class), sourceObj, update, cache, flags));
            }
        }

        // Same resolution as source: null, then cache hit, then a copy through the EPosition proxy
        // sharing the same cache and flags.
        EPosition destinationObj = realmObjectSource.realmGet$destination();
        if (destinationObj == null) {
            realmObjectCopy.realmSet$destination(null);
        } else {
            EPosition cachedestination = (EPosition) cache.get(destinationObj);
            if (cachedestination != null) {
                realmObjectCopy.realmSet$destination(cachedestination);
            } else {
                realmObjectCopy.realmSet$destination(io_edo_db_EPositionRealmProxy.copyOrUpdate(realm, (io_edo_db_EPositionRealmProxy.EPositionColumnInfo) realm.getSchema().getColumnInfo(EPosition.class), destinationObj, update, cache, flags));
            }
        }

        // The returned proxy is the same one stored in cache under the source object.
        return realmObjectCopy;
    }

    /**
     * Writes the object's fields straight into a new row and returns that row's key, skipping
     * proxy creation. A live proxy already in this realm's file returns its own key without
     * writing; no thread check is made here, unlike copyOrUpdate.
     */
    public static long insert(Realm realm, EOperationParams object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EOperationParams.class);
        long tableNativePtr = table.getNativePtr();
        EOperationParamsColumnInfo columnInfo = (EOperationParamsColumnInfo) realm.getSchema().getColumnInfo(EOperationParams.class);
        // The key is cached before links are followed, so a cycle that leads back to this object
        // finds the key instead of inserting again.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        io_edo_db_support_EOperationParamsRealmProxyInterface objProxy = (io_edo_db_support_EOperationParamsRealmProxyInterface) object;

        // A linked EPosition already written in this operation reuses its key; otherwise it is
        // inserted first and its key linked.
        EPosition sourceObj = objProxy.realmGet$source();
        if (sourceObj != null) {
            Long cachesource = cache.get(sourceObj);
            if (cachesource == null) {
                cachesource = io_edo_db_EPositionRealmProxy.insert(realm, sourceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sourceColKey, objKey, cachesource, false);
        }

        EPosition destinationObj = objProxy.realmGet$destination();
        if (destinationObj != null) {
            Long cachedestination = cache.get(destinationObj);
            if (cachedestination == null) {
                cachedestination = io_edo_db_EPositionRealmProxy.insert(realm, destinationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.destinationColKey, objKey, cachedestination, false);
        }
        // Null fields are skipped, so the new row keeps its column defaults for them; each write
        // passes false as the default-value flag.
        Long sourcePageDate = objProxy.realmGet$sourcePageDate();
        if (sourcePageDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourcePageDateColKey, objKey, sourcePageDate, false);
        }
        Long destinationPageDate = objProxy.realmGet$destinationPageDate();
        if (destinationPageDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.destinationPageDateColKey, objKey, destinationPageDate, false);
        }
        Long destinationStartDate = objProxy.realmGet$destinationStartDate();
        if (destinationStartDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.destinationStartDateColKey, objKey, destinationStartDate, false);
        }
        String destinationId = objProxy.realmGet$destinationId();
        if (destinationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destinationIdColKey, objKey, destinationId, false);
        }
        Long date = objProxy.realmGet$date();
        if (date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, date, false);
        }
        // The Integer is widened to long for the 64-bit column.
        Integer offset = objProxy.realmGet$offset();
        if (offset != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offsetColKey, objKey, offset, false);
        }
        Integer limit = objProxy.realmGet$limit();
        if (limit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.limitColKey, objKey, limit, false);
        }
        // Null booleans are not written, leaving the column at its default.
        Boolean inHome = objProxy.realmGet$inHome();
        if (inHome != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.inHomeColKey, objKey, inHome, false);
        }
        String recurrenceSet = objProxy.realmGet$recurrenceSet();
        if (recurrenceSet != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recurrenceSetColKey, objKey, recurrenceSet, false);
        }
        String excludedSet = objProxy.realmGet$excludedSet();
        if (excludedSet != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excludedSetColKey, objKey, excludedSet, false);
        }
        String timezone = objProxy.realmGet$timezone();
        if (timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, timezone, false);
        }
        String analysis = objProxy.realmGet$analysis();
        if (analysis != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.analysisColKey, objKey, analysis, false);
        }
        String format = objProxy.realmGet$format();
        if (format != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, objKey, format, false);
        }
        String publicKey = objProxy.realmGet$publicKey();
        if (publicKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publicKeyColKey, objKey, publicKey, false);
        }
        // The returned key is also the value stored in cache for this object.
        return objKey;
    }

    /**
     * Table, native pointer and column info are looked up once for the whole batch. Objects
     * already in cache are skipped, and live proxies in this realm's file only have their key
     * recorded, so none of them gets a second row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EOperationParams.class);
        long tableNativePtr = table.getNativePtr();
        EOperationParamsColumnInfo columnInfo = (EOperationParamsColumnInfo) realm.getSchema().getColumnInfo(EOperationParams.class);
        EOperationParams object = null;
        while (objects.hasNext()) {
            object = (EOperationParams) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // From here each remaining object gets a fresh row and the same field writes as the
            // single-object insert.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            io_edo_db_support_EOperationParamsRealmProxyInterface objProxy = (io_edo_db_support_EOperationParamsRealmProxyInterface) object;

            EPosition sourceObj = objProxy.realmGet$source();
            if (sourceObj != null) {
                Long cachesource = cache.get(sourceObj);
                if (cachesource == null) {
                    cachesource = io_edo_db_EPositionRealmProxy.insert(realm, sourceObj, cache);
                }
                // Links here go through the Table wrapper; the key comes from the cache or from
                // inserting the EPosition first.
                table.setLink(columnInfo.sourceColKey, objKey, cachesource, false);
            }

            EPosition destinationObj = objProxy.realmGet$destination();
            if (destinationObj != null) {
                Long cachedestination = cache.get(destinationObj);
                if (cachedestination == null) {
                    cachedestination = io_edo_db_EPositionRealmProxy.insert(realm, destinationObj, cache);
                }
                table.setLink(columnInfo.destinationColKey, objKey, cachedestination, false);
            }
            // As in insert, only non-null scalar fields are written; null ones keep the row
            // default.
            Long sourcePageDate = objProxy.realmGet$sourcePageDate();
            if (sourcePageDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sourcePageDateColKey, objKey, sourcePageDate, false);
            }
            Long destinationPageDate = objProxy.realmGet$destinationPageDate();
            if (destinationPageDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.destinationPageDateColKey, objKey, destinationPageDate, false);
            }
            Long destinationStartDate = objProxy.realmGet$destinationStartDate();
            if (destinationStartDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.destinationStartDateColKey, objKey, destinationStartDate, false);
            }
            String destinationId = objProxy.realmGet$destinationId();
            if (destinationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.destinationIdColKey, objKey, destinationId, false);
            }
            Long date = objProxy.realmGet$date();
            if (date != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, date, false);
            }
            Integer offset = objProxy.realmGet$offset();
            if (offset != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.offsetColKey, objKey, offset, false);
            }
            Integer limit = objProxy.realmGet$limit();
            if (limit != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.limitColKey, objKey, limit, false);
            }
            Boolean inHome = objProxy.realmGet$inHome();
            if (inHome != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inHomeColKey, objKey, inHome, false);
            }
            String recurrenceSet = objProxy.realmGet$recurrenceSet();
            if (recurrenceSet != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recurrenceSetColKey, objKey, recurrenceSet, false);
            }
            String excludedSet = objProxy.realmGet$excludedSet();
            if (excludedSet != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.excludedSetColKey, objKey, excludedSet, false);
            }
            String timezone = objProxy.realmGet$timezone();
            if (timezone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, timezone, false);
            }
            String analysis = objProxy.realmGet$analysis();
            if (analysis != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.analysisColKey, objKey, analysis, false);
            }
            String format = objProxy.realmGet$format();
            if (format != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, objKey, format, false);
            }
            String publicKey = objProxy.realmGet$publicKey();
            if (publicKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.publicKeyColKey, objKey, publicKey, false);
            }
        }
    }

    /**
     * Has no primary key to match against, so an object not already in this realm's file always
     * gets a new row. Unlike insert, every null field is written as an explicit null or a cleared
     * link, and linked EPosition objects go through the EPosition proxy's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, EOperationParams object,
            Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EOperationParams.class);
        long tableNativePtr = table.getNativePtr();
        EOperationParamsColumnInfo columnInfo = (EOperationParamsColumnInfo) realm.getSchema().getColumnInfo(EOperationParams.class);
        // The key is cached before links are followed so cycles resolve to this row.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        io_edo_db_support_EOperationParamsRealmProxyInterface objProxy = (io_edo_db_support_EOperationParamsRealmProxyInterface) object;

        EPosition sourceObj = objProxy.realmGet$source();
        if (sourceObj != null) {
            Long cachesource = cache.get(sourceObj);
            if (cachesource == null) {
                cachesource = io_edo_db_EPositionRealmProxy.insertOrUpdate(realm, sourceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sourceColKey, objKey, cachesource, false);
        } else {
            // A null link is cleared on the row rather than left untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sourceColKey, objKey);
        }

        EPosition destinationObj = objProxy.realmGet$destination();
        if (destinationObj != null) {
            Long cachedestination = cache.get(destinationObj);
            if (cachedestination == null) {
                cachedestination = io_edo_db_EPositionRealmProxy.insertOrUpdate(realm, destinationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.destinationColKey, objKey, cachedestination, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.destinationColKey, objKey);
        }
        Long sourcePageDate = objProxy.realmGet$sourcePageDate();
        if (sourcePageDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourcePageDateColKey, objKey, sourcePageDate, false);
        } else {
            // Every scalar column is written either way: the value when present, an explicit null
            // otherwise.
            Table.nativeSetNull(tableNativePtr, columnInfo.sourcePageDateColKey, objKey, false);
        }
        Long destinationPageDate = objProxy.realmGet$destinationPageDate();
        if (destinationPageDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.destinationPageDateColKey, objKey, destinationPageDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destinationPageDateColKey, objKey, false);
        }
        Long destinationStartDate = objProxy.realmGet$destinationStartDate();
        if (destinationStartDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.destinationStartDateColKey, objKey, destinationStartDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destinationStartDateColKey, objKey, false);
        }
        String destinationId = objProxy.realmGet$destinationId();
        if (destinationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destinationIdColKey, objKey, destinationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destinationIdColKey, objKey, false);
        }
        Long date = objProxy.realmGet$date();
        if (date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, objKey, false);
        }
        // Offset and limit are widened to long; null clears the column.
        Integer offset = objProxy.realmGet$offset();
        if (offset != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offsetColKey, objKey, offset, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offsetColKey, objKey, false);
        }
        Integer limit = objProxy.realmGet$limit();
        if (limit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.limitColKey, objKey, limit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.limitColKey, objKey, false);
        }
        Boolean inHome = objProxy.realmGet$inHome();
        if (inHome != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.inHomeColKey, objKey, inHome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inHomeColKey, objKey, false);
        }
        String recurrenceSet = objProxy.realmGet$recurrenceSet();
        if (recurrenceSet != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recurrenceSetColKey, objKey, recurrenceSet, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recurrenceSetColKey, objKey, false);
        }
        String excludedSet = objProxy.realmGet$excludedSet();
        if (excludedSet != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excludedSetColKey, objKey, excludedSet, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.excludedSetColKey, objKey, false);
        }
        String timezone = objProxy.realmGet$timezone();
        if (timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, timezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timezoneColKey, objKey, false);
        }
        String analysis = objProxy.realmGet$analysis();
        if (analysis != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.analysisColKey, objKey, analysis, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.analysisColKey, objKey, false);
        }
        String format = objProxy.realmGet$format();
        if (format != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, objKey, format, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.formatColKey, objKey, false);
        }
        String publicKey = objProxy.realmGet$publicKey();
        if (publicKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publicKeyColKey, objKey, publicKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.publicKeyColKey, objKey, false);
        }
        // Returns the key of the row written for this object.
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: shared table and column lookups, the same skip rules for
     * cached objects and same-file live proxies, and the same write-null-explicitly behaviour for
     * each remaining object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EOperationParams.class);
        long tableNativePtr = table.getNativePtr();
        EOperationParamsColumnInfo columnInfo = (EOperationParamsColumnInfo) realm.getSchema().getColumnInfo(EOperationParams.class);
        EOperationParams object = null;
        while (objects.hasNext()) {
            object = (EOperationParams) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each object not skipped above gets a new row whose key is cached before its links
            // are resolved.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            io_edo_db_support_EOperationParamsRealmProxyInterface objProxy = (io_edo_db_support_EOperationParamsRealmProxyInterface) object;

            EPosition sourceObj = objProxy.realmGet$source();
            if (sourceObj != null) {
                Long cachesource = cache.get(sourceObj);
                if (cachesource == null) {
                    cachesource = io_edo_db_EPositionRealmProxy.insertOrUpdate(realm, sourceObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sourceColKey, objKey, cachesource, false);
            } else {
                // Absent links are cleared explicitly, matching the single-object insertOrUpdate.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sourceColKey, objKey);
            }

            EPosition destinationObj = objProxy.realmGet$destination();
            if (destinationObj != null) {
                Long cachedestination = cache.get(destinationObj);
                if (cachedestination == null) {
                    cachedestination = io_edo_db_EPositionRealmProxy.insertOrUpdate(realm, destinationObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.destinationColKey, objKey, cachedestination, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.destinationColKey, objKey);
            }
            // Each scalar column is written with its value or an explicit null, in the same order
            // as the single-object form.
            Long sourcePageDate = objProxy.realmGet$sourcePageDate();
            if (sourcePageDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sourcePageDateColKey, objKey, sourcePageDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourcePageDateColKey, objKey, false);
            }
            Long destinationPageDate = objProxy.realmGet$destinationPageDate();
            if (destinationPageDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.destinationPageDateColKey, objKey, destinationPageDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.destinationPageDateColKey, objKey, false);
            }
            Long destinationStartDate = objProxy.realmGet$destinationStartDate();
            if (destinationStartDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.destinationStartDateColKey, objKey, destinationStartDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.destinationStartDateColKey, objKey, false);
            }
            String destinationId = objProxy.realmGet$destinationId();
            if (destinationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.destinationIdColKey, objKey, destinationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.destinationIdColKey, objKey, false);
            }
            Long date = objProxy.realmGet$date();
            if (date != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, objKey, date, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, objKey, false);
            }
            Integer offset = objProxy.realmGet$offset();
            if (offset != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.offsetColKey, objKey, offset, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.offsetColKey, objKey, false);
            }
            Integer limit = objProxy.realmGet$limit();
            if (limit != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.limitColKey, objKey, limit, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.limitColKey, objKey, false);
            }
            Boolean inHome = objProxy.realmGet$inHome();
            if (inHome != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inHomeColKey, objKey, inHome, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inHomeColKey, objKey, false);
            }
            String recurrenceSet = objProxy.realmGet$recurrenceSet();
            if (recurrenceSet != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recurrenceSetColKey, objKey, recurrenceSet, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recurrenceSetColKey, objKey, false);
            }
            String excludedSet = objProxy.realmGet$excludedSet();
            if (excludedSet != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.excludedSetColKey, objKey, excludedSet, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.excludedSetColKey, objKey, false);
            }
            String timezone = objProxy.realmGet$timezone();
            if (timezone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timezoneColKey, objKey, timezone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timezoneColKey, objKey, false);
            }
            String analysis = objProxy.realmGet$analysis();
            if (analysis != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.analysisColKey, objKey, analysis, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.analysisColKey, objKey, false);
            }
            String format = objProxy.realmGet$format();
            if (format != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, objKey, format, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.formatColKey, objKey, false);
            }
            String publicKey = objProxy.realmGet$publicKey();
            if (publicKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.publicKeyColKey, objKey, publicKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.publicKeyColKey, objKey, false);
            }
        }
    }

    /**
     * Builds unmanaged copies down to maxDepth: anything reached deeper returns null, so links
     * past the limit become null. With maxDepth 0 this object is copied at depth 0 while source
     * and destination are requested at depth 1, which exceeds 0, so both come back null.
     */
    public static EOperationParams createDetachedCopy(EOperationParams realmObject, int curDepth,
            int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (curDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the smallest depth it was
        // filled at.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EOperationParams unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new EOperationParams();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(curDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (curDepth >= cachedObject.minDepth) {
                return (EOperationParams) cachedObject.object;
            }
            unmanagedObject = (EOperationParams) cachedObject.object;
            cachedObject.minDepth = curDepth;
        }
        // The copy is filled through the proxy interface, so the same setters serve both a new
        // copy and one being refilled.
        io_edo_db_support_EOperationParamsRealmProxyInterface unmanagedCopy = (io_edo_db_support_EOperationParamsRealmProxyInterface) unmanagedObject;
        io_edo_db_support_EOperationParamsRealmProxyInterface realmSource = (io_edo_db_support_EOperationParamsRealmProxyInterface) realmObject;

        // Deep copy of source
        unmanagedCopy.realmSet$source(io_edo_db_EPositionRealmProxy.createDetachedCopy(realmSource.realmGet$source(), curDepth + 1, maxDepth, cache));

        // Deep copy of destination
        unmanagedCopy.realmSet$destination(io_edo_db_EPositionRealmProxy.createDetachedCopy(realmSource.realmGet$destination(), curDepth + 1, maxDepth, cache));

        // Standard field
        unmanagedCopy.realmSet$sourcePageDate(realmSource.realmGet$sourcePageDate());

        // Standard field
        unmanagedCopy.realmSet$destinationPageDate(realmSource.realmGet$destinationPageDate());

        // Standard field
        unmanagedCopy.realmSet$destinationStartDate(realmSource.realmGet$destinationStartDate());

        // Standard field
        unmanagedCopy.realmSet$destinationId(realmSource.realmGet$destinationId());

        // Standard field
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());

        // Standard field
        unmanagedCopy.realmSet$offset(realmSource.realmGet$offset());

        // Standard field
        unmanagedCopy.realmSet$limit(realmSource.realmGet$limit());

        // Standard field
        unmanagedCopy.realmSet$inHome(realmSource.realmGet$inHome());

        // Standard field
        unmanagedCopy.realmSet$recurrenceSet(realmSource.realmGet$recurrenceSet());

        // Standard field
        unmanagedCopy.realmSet$excludedSet(realmSource.realmGet$excludedSet());

        // Standard field
        unmanagedCopy.realmSet$timezone(realmSource.realmGet$timezone());

        // Standard field
        unmanagedCopy.realmSet$analysis(realmSource.realmGet$analysis());

        // Standard field
        unmanagedCopy.realmSet$format(realmSource.realmGet$format());

        // Standard field
        unmanagedCopy.realmSet$publicKey(realmSource.realmGet$publicKey());

        // Returns the same unmanaged instance that is stored in cache for this managed object.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy, such as one whose row was deleted, prints a fixed marker instead of
        // reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EOperationParams = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("source:");
        // Links print only "EPosition" or "null", never the linked object's contents; scalar
        // values print as their own text, giving output such as EOperationParams =
        // proxy[{source:null},{destination:EPosition},{sourcePageDate:5},...].
        stringBuilder.append(realmGet$source() != null ? "EPosition" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("destination:");
        stringBuilder.append(realmGet$destination() != null ? "EPosition" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sourcePageDate:");
        // Each getter runs twice, once for the null test and once for the value, so each field is
        // read from the row twice.
        stringBuilder.append(realmGet$sourcePageDate() != null ? realmGet$sourcePageDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("destinationPageDate:");
        stringBuilder.append(realmGet$destinationPageDate() != null ? realmGet$destinationPageDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("destinationStartDate:");
        stringBuilder.append(realmGet$destinationStartDate() != null ? realmGet$destinationStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("destinationId:");
        stringBuilder.append(realmGet$destinationId() != null ? realmGet$destinationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("offset:");
        stringBuilder.append(realmGet$offset() != null ? realmGet$offset() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("limit:");
        stringBuilder.append(realmGet$limit() != null ? realmGet$limit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("inHome:");
        stringBuilder.append(realmGet$inHome() != null ? realmGet$inHome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("recurrenceSet:");
        stringBuilder.append(realmGet$recurrenceSet() != null ? realmGet$recurrenceSet() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("excludedSet:");
        stringBuilder.append(realmGet$excludedSet() != null ? realmGet$excludedSet() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timezone:");
        stringBuilder.append(realmGet$timezone() != null ? realmGet$timezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("analysis:");
        stringBuilder.append(realmGet$analysis() != null ? realmGet$analysis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("format:");
        stringBuilder.append(realmGet$format() != null ? realmGet$format() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("publicKey:");
        stringBuilder.append(realmGet$publicKey() != null ? realmGet$publicKey() : "null");
        stringBuilder.append("}");
        // The whole text is wrapped in proxy[ ... ], with entries separated by commas and each
        // entry in braces.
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

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half: key 5 gives
        // 5 ^ 0 = 5; the three parts combine through the 17/31 multiply-add.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        io_edo_db_support_EOperationParamsRealmProxy aEOperationParams = (io_edo_db_support_EOperationParamsRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aEOperationParams.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A live proxy and a frozen proxy for the same row compare unequal, as do two frozen
        // proxies taken at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEOperationParams.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key decides identity within the table; field values are never compared.
        if (proxyState.getRow$realm().getObjectKey() != aEOperationParams.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the class name used for this type's schema lookups and table.
     */
    public static String getSimpleClassName() {
        return "EOperationParams";
    }

    /**
     * Exposes the same class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EOperationParams";
    }
}
