/*
 * Stored record naming a data migration and its status string, which the three constants describe;
 * it has getters only.
 */
package io.edo.db;

import io.realm.RealmObject;

public class EMigration extends RealmObject {

    private String name;

    private String status; // pending/complete/not_performed

    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_NOT_PERFORMED = "not_performed";

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
