/*
 * Schedules local notifications through one-shot exact alarms and handles their two broadcasts.
 * ACTION_SHOW posts the notification with a snooze action, and ACTION_SNOOZE cancels it and
 * schedules it again five minutes later. Each alarm is identified by a random request id used as
 * its PendingIntent request code. Pending ids are kept as a comma-terminated list in preferences
 * so removeAllPending can cancel them all.
 */
package io.edo.edobase;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import io.edo.ui.utils.PushNotifications;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.Cast;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;

import java.util.Date;
import java.util.Random;

//Manager di notifiche schedulate
public class ScheduledNotificationManager extends BroadcastReceiver {

    public static final String ACTION_SHOW = "io.edo.edobase.ScheduledNotificationManager.ACTION_SHOW";
    public static final String ACTION_SNOOZE = "io.edo.edobase.ScheduledNotificationManager.ACTION_SNOOZE";
    /**
     * Five minutes, 300000 ms.
     */
    public static final long SNOOZE_DELAY = 5 * DateUtils.MINUTE_IN_MILLIS;
    public static final String EXTRA_REQUEST_ID = "EXTRA_REQUEST_ID";
    public static final String EXTRA_CHANNEL_ID = "CHANNEL_ID";
    public static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_ICON = "EXTRA_NOTIFICATION_ICON";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_BODY = "EXTRA_BODY";
    public static final String EXTRA_SOUND = "EXTRA_SOUND";
    public static final String EXTRA_CLICK_INTENT = "EXTRA_CLICK_INTENT";
    public static final String EXTRA_DONE_INTENT = "EXTRA_DONE_INTENT";
    public static final String EXTRA_SHOW_INTERVAL = "EXTRA_SHOW_INTERVAL";
    public static final String PREF_SCEDULED_REQUEST_ID = "PREF_SCEDULED_REQUEST_ID";

    /**
     * Every notification field travels in the intent extras, so the same intent can be reposted as
     * a snooze without other storage.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        int reqId = intent.getIntExtra(EXTRA_REQUEST_ID, 0);
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        // Missing extras fall back to 0, null or the no_image icon.
        int icon = intent.getIntExtra(EXTRA_NOTIFICATION_ICON, R.mipmap.no_image);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String body = intent.getStringExtra(EXTRA_BODY);
        String sound = intent.getStringExtra(EXTRA_SOUND);
        Intent clickIntent = intent.getParcelableExtra(EXTRA_CLICK_INTENT);
        Intent doneIntent = intent.getParcelableExtra(EXTRA_DONE_INTENT);

        eLog.v("SCHEDULE", "RECEIVER: " + intent.getAction());

        if (ACTION_SHOW.equals(intent.getAction())) {
            // The alarm fires only once, so its id leaves the pending list before anything else.
            removeRequestId(reqId);

            // The received intent is reused with its action changed to snooze, so the snooze
            // broadcast brings the same extras back to this receiver.
            intent.setAction(ACTION_SNOOZE);
            PendingIntent snoozedIntent = PendingIntent.getBroadcast(context, reqId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            String doneTitle = null;
            PendingIntent doneAction = null;
            // The done button appears only when a done intent was scheduled; its PendingIntent
            // wraps the caller's own intent, not this receiver.
            if (doneIntent != null) {
                doneTitle = Strings.get(R.string.done);
                doneAction = PendingIntent.getBroadcast(context, reqId, doneIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Sound is enabled only when a sound string was supplied.
            PushNotifications.show(context, notificationId, channelId, icon, title, body, clickIntent, null, sound != null, sound, Strings.get(R.string.snooze), snoozedIntent, doneTitle, doneAction);


        } else if (ACTION_SNOOZE.equals(intent.getAction())) {
            //dismiss last notification
            PushNotifications.cancel(notificationId);

            long time = System.currentTimeMillis() + SNOOZE_DELAY;
            // Rescheduling goes through schedule, which picks a new random request id and records
            // it as pending.
            ScheduledNotificationManager.schedule(time, notificationId, channelId, icon, title, body, sound, clickIntent, doneIntent);
        }
    }

    /**
     * Si possono schedulare notifiche anche con app chiusa
     */
    static public int schedule(long time, int notificationId, String channelId, int icon, String title, String body, String sound, Intent clickIntent, Intent doneIntent) {
        App c = App.getInstance();
        Random rnd = new Random();
        // Non-negative and below Integer.MAX_VALUE; the same value serves as alarm request code
        // and as the entry in the pending list.
        int reqId = rnd.nextInt(Integer.MAX_VALUE);


        Intent intent = new Intent(c, ScheduledNotificationManager.class);
        intent.setAction(ACTION_SHOW);
        intent.putExtra(EXTRA_REQUEST_ID, reqId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_NOTIFICATION_ICON, icon);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_BODY, body);
        intent.putExtra(EXTRA_SOUND, sound);
        intent.putExtra(EXTRA_CLICK_INTENT, clickIntent);
        intent.putExtra(EXTRA_DONE_INTENT, doneIntent);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(c, reqId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AndroidOS.setExactAlarm(c, time, true, pendingIntent);
        //partira una volta solo

        eLog.i("SCHEDULE", body + " AT: " + (new Date(time)).toString());
        //aggiungi
        saveRequestId(reqId);

        return reqId;
    }

    /**
     * PendingIntent matching ignores extras, so an intent with the same component, ACTION_SHOW and
     * request code finds the scheduled alarm and cancel removes it.
     */
    static public void remove(int reqId) {//to remove a pending alarm
        App c = App.getInstance();
        Intent intent = new Intent(c, ScheduledNotificationManager.class);
        intent.setAction(ACTION_SHOW);
        PendingIntent pi = PendingIntent.getBroadcast(c, reqId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) c.getSystemService(App.ALARM_SERVICE);
        am.cancel(pi);
        //remove
        removeRequestId(reqId);
    }

    static public void removeAllPending() {
        int[] ids = getAllRequestIds();
        if (ids.length > 0) {
            for (int id : ids) {
                remove(id);
            }
        }
    }

    static private void saveRequestId(int reqId) {
        Preferences pref = new Preferences();

        // Example: stored "12,40," with reqId 7 becomes "12,40,7,".
        String ids = pref.getString(PREF_SCEDULED_REQUEST_ID, "") + reqId + ",";
        pref.put(PREF_SCEDULED_REQUEST_ID, ids);
    }

    static private void removeRequestId(int reqId) {
        Preferences pref = new Preferences();

        String ids = "," + pref.getString(PREF_SCEDULED_REQUEST_ID, "");
        // Example: stored "12,7,40," becomes ",12,7,40,", the replace turns ",7," into "," giving
        // ",12,40,", and dropping the first character leaves "12,40,". An absent id leaves the
        // list unchanged, and an empty list stays empty.
        ids = ids.replace("," + reqId + ",", ",").substring(1);
        pref.put(PREF_SCEDULED_REQUEST_ID, ids);
    }

    static private int[] getAllRequestIds() {
        Preferences pref = new Preferences();

        String ids = pref.getString(PREF_SCEDULED_REQUEST_ID, "");
        int[] res = new int[]{};
        // An empty list has no comma and yields an empty array; split drops the trailing empty
        // piece, so "12,40," gives two ids, and an unparsable piece becomes 0.
        if (ids.contains(",")) {
            String[] array = ids.split(",");
            if (array.length > 0) {
                res = new int[array.length];
                for (int i = 0; i < array.length; i++) {
                    res[i] = Cast.toInteger(array[i], 0);
                }
            }
        }
        return res;
    }
}
