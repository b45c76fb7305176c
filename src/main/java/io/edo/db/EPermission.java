package io.edo.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A permission on a container, stored in its permissions list and synced as its own kind.
 */
public class EPermission extends RealmObject {

    public static final String KIND_PERMISSION = "edo#permission";

    @PrimaryKey
    private String _id;
    private String kind;

    /**
     * True only for the permission kind; null gives false.
     */
    public static boolean has(String kind) {
        return KIND_PERMISSION.equals(kind);
    }
}
