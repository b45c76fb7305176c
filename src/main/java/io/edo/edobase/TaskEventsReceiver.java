/*
 * Marks a task as done from a notification action. getDoneIntent builds an explicit intent
 * carrying ACTION_DONE, the notification id and the task's resource id. onReceive sets that
 * resource's status to "done" through EContentDAO inside a database transaction, then cancels the
 * notification.
 */
package io.edo.edobase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.edo.db.EContentDAO;
import io.edo.db.support.DBManager;
import io.edo.ui.utils.PushNotifications;
import io.realm.Realm;

public class TaskEventsReceiver extends BroadcastReceiver {

    public static final String ACTION_DONE = "io.edo.edobase.TaskEventsReceiver.ACTION_DONE";

    public static final String EXTRA_RES_ID = "EXTRA_RES_ID";
    public static final String EXTRA_NOTY_ID = "EXTRA_NOTY_ID";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (ACTION_DONE.equals(intent.getAction())) {
            final String taskId = intent.getStringExtra(EXTRA_RES_ID);
            // With no resource id the status update is skipped, but the notification is still
            // cancelled.
            if (taskId != null) {
                DBManager.sync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        new EContentDAO().updateStatus(db, taskId, "done", null);
                    }
                });
            }
            // -1 marks a missing notification id, so no cancel happens.
            int notyId = intent.getIntExtra(EXTRA_NOTY_ID, -1);
            if (notyId != -1)
                PushNotifications.cancel(notyId);
        }
    }

    public static Intent getDoneIntent(int noty, String id) {
        // Explicit component on the App context, so only this receiver handles the intent.
        Intent intent = new Intent(App.getInstance(), TaskEventsReceiver.class);
        intent.setAction(ACTION_DONE);
        intent.putExtra(EXTRA_NOTY_ID, noty);
        intent.putExtra(EXTRA_RES_ID, id);
        return intent;
    }
}
