package io.edo.db.support;

import io.edo.db.BaseDAO;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Local queue of websocket messages. Messages are never sent to the server as resources, so the
 * DAO is always local. A message stays stored until the server acknowledges it.
 */
public class ESocketMessageDAO extends BaseDAO<ESocketMessage> {

    public ESocketMessageDAO() {
        super(true);
    }

    @Override
    public Class<ESocketMessage> getModelClass() {
        return ESocketMessage.class;
    }

    private RealmQuery<ESocketMessage> queryByURL(Realm realm, String socketURL) {
        return query(realm).equalTo(ESocketMessage.FIELD_SOCKET_URL, socketURL);
    }

    /**
     * The first message for this socket that has not been sent yet, or null.
     */
    public synchronized ESocketMessage findFirstPendingMessage(Realm realm, String socketURL) {
        return queryByURL(realm, socketURL).equalTo(ESocketMessage.FIELD_STATUS, ESocketMessage.STATUS_PENDING).findFirst();
    }

    /**
     * Messages for this socket still waiting for acknowledgement, sent or not.
     */
    public synchronized long pendingCount(Realm realm, String socketURL) {
        return queryByURL(realm, socketURL).count();
    }

    public synchronized void updateStatus(Realm realm, String id, final int status) {
        updateValues(realm, id, new UpdateTransaction<ESocketMessage>() {
            @Override
            public void update(ESocketMessage message) {
                if (message != null) {
                    message.status = status;
                }
            }

            @Override
            public void onUpdateCompleted(ESocketMessage message) {
            }
        });
    }
}
