/*
 * Drives one task reminder end to end under Robolectric: a task saved to the local database with a
 * reminder at its start time, an alarm that is scheduled, a notification whose two actions are
 * pressed, and the task's status on the server. Alarms and action buttons never fire by themselves
 * here, so the test pulls the intent out of each PendingIntent and hands it to the receiver. The
 * `waitFor` helper lets asynchronous syncing and main-thread work catch up between steps.
 */
package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.ThisApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.db.ETasks;
import io.edo.db.support.DBManager;
import io.edo.edobase.ScheduledNotificationManager;
import io.edo.edobase.TaskEventsReceiver;
import io.realm.Realm;

/** A task's reminder: scheduled, shown, snoozed, and its Done button checks the task off. */
@RunWith(RobolectricTestRunner.class)
public class TaskReminderTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() {
        // Local data is cleared before signing up, so a task or alarm left by an earlier test
        // cannot satisfy this test's waits.
        EAuthManager.clearLocalData(true);
        TestBackend.signUp();
    }

    /**
     * Polls the condition for up to 10000 ms (about 1000 rounds of 10 ms). Each round runs posted
     * main-thread work, then sleeps so background threads can progress, and fails the test once
     * time is up.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** A floating task starting in an hour with a reminder at its time, stored as the editor stores it. */
    static String floatingTaskWithReminder(final String text, final long start) throws Exception {
        final EResource task = ETasks.create(null, text, "todo", null, null);
        task.setLocalStartDate(start);
        // A single advance of 0 ms puts the reminder at the start time itself, which is what the
        // trigger-time assertion expects.
        task.setAlarmsByTimeAdvances(Arrays.asList(0L));
        DBManager.writeSync(new DBManager.Transaction() {
            public void execute(Realm realm) {
                new EContainerDAO().addContentToHome(realm, task, null);
            }
        });
        final String id = task.getId();
        // Returning only after the server holds the resource makes later server-side checks start
        // from a synced task.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(id) != null; }
        });
        return id;
    }

    static ShadowAlarmManager.ScheduledAlarm waitForAlarm(final ShadowAlarmManager alarms) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return alarms.peekNextScheduledAlarm() != null; }
        });
        // Peeking waits without consuming. Getting then removes the alarm, so the next call sees
        // only a newly scheduled one, such as the snoozed alarm.
        return alarms.getNextScheduledAlarm();
    }

    @Test
    public void reminderIsScheduledShownSnoozedAndDone() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // One hour ahead (3600000 ms) keeps the reminder in the future when it is scheduled.
        long start = System.currentTimeMillis() + 3600000L;
        final String id = floatingTaskWithReminder("Dentist", start);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE));
        // The alarm is awaited right after this call; the test depends on it leading to the
        // reminder being scheduled.
        ThisApp.updateWidgets();
        ShadowAlarmManager.ScheduledAlarm alarm = waitForAlarm(alarms);
        assertEquals(start, alarm.getTriggerAtMs());

        // the alarm goes off: the notification shows with Snooze and Done
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Handing the saved intent to the receiver stands for the alarm going off.
        new ScheduledNotificationManager().onReceive(c, fired);
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(2, n.actions.length);

        // Snooze: shown again five minutes later
        long before = System.currentTimeMillis();
        // The test relies on the action order: index 0 is Snooze and index 1 is Done.
        Intent snooze = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        new ScheduledNotificationManager().onReceive(c, snooze);
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm again = waitForAlarm(alarms);
        // `before` is read ahead of the click, so the lower bound holds however long handling
        // takes.
        assertTrue(again.getTriggerAtMs() >= before + ScheduledNotificationManager.SNOOZE_DELAY);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // Done marks the task done, here and on the server
        new ScheduledNotificationManager().onReceive(c, shadowOf(again.operation).getSavedIntent());
        ShadowLooper.idleMainLooper();
        n = shadowOf(nm).getAllNotifications().get(0);
        Intent done = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        assertEquals(TaskEventsReceiver.ACTION_DONE, done.getAction());
        new TaskEventsReceiver().onReceive(c, done);
        // The status is polled on the server because marking done reaches it through asynchronous
        // sync.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return "done".equals(TestBackend.server().store().resource(id).get("status").getAsString()); }
        });
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
