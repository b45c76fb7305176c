/*
 * Rebuilds the device's scheduled local notifications from reminders whose dates fall within the
 * next 24 hours. The asynchronous entry point runs the rebuild inside a database transaction. The
 * rebuild clears every pending notification and then schedules one per future alarm. It then
 * reports all scheduled alarms in a single request.
 */
package com.galdazo.journey.utils;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.main.MainActivity;

import io.edo.api.edo.support.ERequest;
import io.edo.db.EActivity;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.edobase.App;
import io.edo.edobase.ScheduledNotificationManager;
import io.edo.edobase.TaskEventsReceiver;
import io.edo.utils.Lists;
import io.edo.utils.Sounds;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class LocalNotificationManager
{
    /**
     * Length of the look-ahead window, 1000*60*60*24 = 86,400,000 ms (24 hours), which fits in int
     * arithmetic before widening.
     */
    public static final long END_AFTER_IN_MILLIS = 1000 * 60 * 60 * 24;

    public static void asyncLoadNotifications() {
        DBManager.async(new DBManager.Transaction() {
            @Override public void execute(Realm realm) {
                loadNotifications(realm);
            }
        });
    }

    /**
     * Synchronized on the class, so two rebuilds cannot interleave their remove and schedule
     * steps.
     */
    private static synchronized void loadNotifications(Realm realm)
    {
        if(realm == null) {
            return;
        }

        List<EEntity> toBeSyncedAlarms = new ArrayList<>();

        // Clearing first makes each call replace the schedule rather than add duplicates of alarms
        // scheduled earlier.
        ScheduledNotificationManager.removeAllPending();

        final EResourceDAO dao = new EResourceDAO();
        // Reminders are queried for the window [now, now + 24 h] and copied into a plain list
        // before iteration.
        final RealmResults<EResource> realmResults = dao.findAllReminders(realm, System.currentTimeMillis(), System.currentTimeMillis() + END_AFTER_IN_MILLIS);
        List<EResource> resources = new ArrayList<>();
        resources.addAll(realmResults);

        if (Lists.size(resources) > 0) {
            for (final EResource resource : resources) {
                // Skips resources that are original, virtual, deleted, or have no alarms.
                if (!resource.isOriginal() && !resource.isVirtual() && Lists.size(resource.getAlarms()) > 0 && !resource.isDeleted()) {
                    for (EResource alarm : resource.getAlarms()) {
                        if(alarm.getTriggerDate() == null) {
                            continue;
                        }

                        final long alarmDate = alarm.getTriggerDate();
                        // Only triggers still in the future are scheduled and synced; past alarms
                        // are ignored.
                        if (alarmDate - System.currentTimeMillis() > 0) {

                            // Deriving the id from the alarm id's hash gives the same notification
                            // id on every rebuild.
                            final int reminderId = alarm.getId().hashCode();
                            final boolean isTask = resource.isTask();

                            // not send announces for completed tasks
                            if(isTask && resource.isDone()) {
                                continue;
                            }

                            // The title defaults to the task or event label, but becomes the start
                            // time string whenever a local start date exists.
                            String header = isTask ? Strings.get(R.string.task) : Strings.get(R.string.event);
                            if(resource.getLocalStartDate() != null) {
                                header = new MSDate(resource.getLocalStartDate()).getTimeString();
                            }

                            // Tasks show their text and carry a done action; events show their
                            // title and have no extra action.
                            ScheduledNotificationManager.schedule(
                                    alarmDate,
                                    reminderId,
                                    ThisApp.getInstance().getDefaultNotificationsChannelId(),
                                    App.getInstance().getNotificationIconResource(),
                                    header,
                                    isTask ? resource.getText() : resource.getTitle(),
                                    Sounds.getRawPath(R.raw.long_notification),
                                    MainActivity.getIntent(App.getInstance(), null),
                                    isTask ? TaskEventsReceiver.getDoneIntent(reminderId, resource.getId()) : null);

                            // Only alarms that were actually scheduled are collected for syncing.
                            toBeSyncedAlarms.add(alarm);
                        }
                    }
                }
            }
        }

        // All collected alarms go in one request; when none were scheduled, no request is sent.
        if(toBeSyncedAlarms.size() > 0) {
            ERequest.asyncExecute(EActivity.overrideActivity(toBeSyncedAlarms, "edo#alarm", null), null);
        }
    }
}
