/*
 * Sends entity changes and lookups to the server as EActivity requests. Find requests run at once
 * through ERequest.asyncExecute, and the activities they return are applied to Realm inside a
 * synchronous write before the caller's WebTransaction is told. Every other request goes to
 * ERequestDAO's queue together with the transaction.
 */
package io.edo.api.edo.support;

import io.edo.db.EActivity;
import io.edo.db.EActivityDAO;
import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.utils.Lists;
import io.realm.Realm;

import java.util.List;

public abstract class BaseServerDAO {

    public synchronized void upsertToServer(EEntity item, WebTransaction transaction) {
        executeRequestAsync(EActivity.insertActivity(item, null), transaction);
    }

    public synchronized void upsertAllToServer(List<EEntity> items, WebTransaction transaction) {
        // An empty or null list sends nothing, and the transaction is never called. The whole
        // batch is tagged with the first item's kind.
        if (Lists.size(items) > 0) {
            EActivity requestActivity = EActivity.insertAllActivity(items, items.get(0).getKind(), null);
            executeRequestAsync(requestActivity, transaction);
        }
    }

    public synchronized void updateValuesToServer() {

    }

    public synchronized void deleteFromServer(EEntity instance, WebTransaction transaction) {
        executeRequestAsync(EActivity.deleteActivity(instance), transaction);
    }

    public synchronized void get(String kind, String value, WebTransaction transaction) {
        EActivity requestActivity = EActivity.findActivity(kind, value);
        executeRequestAsync(requestActivity, transaction);
    }

    public synchronized void getAll(String kind, WebTransaction transaction) {
        EActivity requestActivity = EActivity.findAllActivity(kind);
        executeRequestAsync(requestActivity, transaction);
    }

    public synchronized void executeRequestAsync(EActivity requestActivity, WebTransaction transaction) {
        if (requestActivity.isFindEvent()) {
            ERequest.asyncExecute(requestActivity, new ERequest.ResponseListener() {
                public void onResponse(final EResponse response) {
                    // The callback runs on the request's background thread. onComplete is called
                    // inside the same write transaction, after the activities are stored.
                    DBManager.writeSync(new DBManager.Transaction() {
                        public void execute(Realm realm) {
                            EResponse processedResponse = processResponse(realm, response);

                            if (transaction != null)
                                transaction.onComplete(processedResponse);
                        }
                    });
                }
            });
        } else {
            ERequestDAO.addToQueue(requestActivity.toJson(), transaction);
        }
    }

    /**
     * Passes each returned activity to EActivityDAO.processActivity in order and returns the same
     * response object. It is static synchronized, so it locks on the class rather than on a DAO
     * instance.
     */
    public static synchronized EResponse processResponse(Realm realm, EResponse response) {
        if (response.activitiesCount() > 0) {
            for (EActivity activity : response.activities) {
                EActivityDAO.processActivity(realm, activity);
            }
        }

        return response;
    }

    public interface WebTransaction {
        public void onComplete(io.edo.api.edo.support.EResponse response);
    }
}
