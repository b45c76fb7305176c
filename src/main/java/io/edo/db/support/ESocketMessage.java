/*
 * Realm record of a socket message keyed by _id, holding the payload, the target socket URL and a
 * status that both constructors set to STATUS_PENDING. fromJSON builds one from a JSON string
 * through the shared Jsons deserializer.
 */
package io.edo.db.support;

import io.edo.utils.Jsons;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ESocketMessage extends RealmObject {

    public static final int STATUS_PENDING = 0;
    public  static final int STATUS_SENT = 1;

    public static final String FIELD_STATUS = "status";
    public static final String FIELD_SOCKET_URL = "socketURL";

    @PrimaryKey
    public String _id;
    public String msg;

    public String socketURL;

    public ESocketMessage() {
        status = STATUS_PENDING;
    }

    public ESocketMessage(String identify, String msg, String socketURL) {
        status = STATUS_PENDING;
        this._id = identify;
        this.msg = msg;
        this.socketURL = socketURL;
    }

    /**
     * Declared after the constructors but still assigned by them; FIELD_STATUS holds this field's
     * name for queries.
     */
    public Integer status;

    public static ESocketMessage fromJSON(String msg) {

        return Jsons.getInstance().deserialize(msg, ESocketMessage.class);
    }
}
