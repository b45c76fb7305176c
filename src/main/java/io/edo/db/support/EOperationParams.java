/*
 * Realm-persisted set of optional operation parameters: source and destination positions with
 * their page and start dates, paging limit and offset, set filters, format, analysis type,
 * timezone and a public key.
 */
package io.edo.db.support;

import io.edo.db.EPosition;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class EOperationParams extends RealmObject {

    public static final String ANALYSIS_HANDWRITTEN = "handwritten";

    public String analysis;

    public Long date;
    public EPosition destination;
    public String destinationId;
    public Long destinationPageDate;
    public Long destinationStartDate;

    @Ignore
    public boolean singleInstances = false;

    public String excludedSet;

    public String format;

    public Boolean inHome;

    public Integer limit;

    public Integer offset;

    public String publicKey;

    public String recurrenceSet;

    public EPosition source;
    public Long sourcePageDate;

    public String timezone;
}
