/*
 * Checks two outside services under Robolectric. In the first test, a push broadcast goes through
 * Firebase's broadcast processor, which starts the app's messaging service, and the test then
 * checks the notification's title, text and tap target. In the second, the app object's review
 * request is run on a bare activity, and the test checks the listener's result and the review log.
 * Both tests poll or idle the main looper, because the work they check is posted rather than done
 * inline.
 */
package com.galdazo.journey.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galdazo.journey.app.main.MainActivity;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import io.edo.utils.CompletionListener;

/** The outside services the app object and its push service talk to: Firebase messaging, in-app review. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @Test
    public void aPushMessageShowsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the push service's broadcast, handed on as the app's push receiver does (a high-priority message)
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // The extras form a notification payload, so the message carries its own title and body
        // instead of only data.
        message.putExtra("google.message_id", "m-1");
        message.putExtra("gcm.notification.title", "Journey");
        message.putExtra("gcm.notification.body", "Your weekly review is ready");
        message.putExtra("gcm.notification.e", "1");
        message.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        // The processor is expected to start the app's messaging service with this intent; the
        // test does not assume the start is visible at once.
        new FcmBroadcastProcessor(app).process(message);
        Intent started = null;
        // Polls at most 200 times with a 10 ms sleep, about two seconds, until the started-service
        // intent shows up.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        // Robolectric only records the started intent, so the test builds the service itself with
        // that intent and runs create, then startCommand (flags 0, start id 1), letting the
        // service's own handling post the notification.
        Robolectric.buildService(ServiceFirebaseMessaging.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = new ArrayList<>();
        // At most 100 rounds of 20 ms, idling the main looper each round so work posted by the
        // service runs before the manager is read again.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = shadowOf(manager).getAllNotifications();
        }
        // Exactly one notification, so a duplicate post from the service would fail here.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Journey", shadowOf(notification).getContentTitle().toString());
        assertEquals("Your weekly review is ready", shadowOf(notification).getContentText().toString());
        // a tap opens the app's main screen
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void theReviewFlowCompletes() {
        // A plain Activity is enough as the host; setup runs it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> done = new ArrayList<>();
        ThisApp.getInstance().requestReview(activity, new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean requested) {
                done.add(requested);
            }
        });
        // The listener runs from work posted to the main looper, so it must be idled before the
        // assertions.
        ShadowLooper.idleMainLooper();

        // The listener must be called exactly once, and with true.
        assertEquals(1, done.size());
        assertTrue(done.get(0));
        // At least one log line under the ReviewManager tag shows the review flow itself was
        // reached, not only the listener.
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").size() > 0);
    }
}
