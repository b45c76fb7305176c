/*
 * Declares a getter and setter pair for each property of an operation-parameters record, in
 * Realm's realmGet$/realmSet$ accessor style. Each value uses an object or boxed type, so any of
 * them can be null.
 */
package io.realm;

import io.edo.db.EPosition;

public interface io_edo_db_support_EOperationParamsRealmProxyInterface {
    public String realmGet$analysis();
    public void realmSet$analysis(String value);
    /**
     * Dates are boxed Long values rather than primitives, so a missing date is null, not zero.
     */
    public Long realmGet$date();
    public void realmSet$date(Long value);
    /**
     * Destination and source hold EPosition objects rather than scalar values.
     */
    public EPosition realmGet$destination();
    public void realmSet$destination(EPosition value);
    public String realmGet$destinationId();
    public void realmSet$destinationId(String value);
    public Long realmGet$destinationPageDate();
    public void realmSet$destinationPageDate(Long value);
    public Long realmGet$destinationStartDate();
    public void realmSet$destinationStartDate(Long value);
    /**
     * Excluded and recurrence sets are each kept as one String, not as collections.
     */
    public String realmGet$excludedSet();
    public void realmSet$excludedSet(String value);
    public String realmGet$format();
    public void realmSet$format(String value);
    public Boolean realmGet$inHome();
    public void realmSet$inHome(Boolean value);
    /**
     * Limit and offset are boxed Integers, so an unset value stays distinct from zero.
     */
    public Integer realmGet$limit();
    public void realmSet$limit(Integer value);
    public Integer realmGet$offset();
    public void realmSet$offset(Integer value);
    public String realmGet$publicKey();
    public void realmSet$publicKey(String value);
    public String realmGet$recurrenceSet();
    public void realmSet$recurrenceSet(String value);
    public EPosition realmGet$source();
    public void realmSet$source(EPosition value);
    public Long realmGet$sourcePageDate();
    public void realmSet$sourcePageDate(Long value);
    public String realmGet$timezone();
    public void realmSet$timezone(String value);
}
