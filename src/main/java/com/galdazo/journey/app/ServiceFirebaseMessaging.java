/*
 * Receives Firebase Cloud Messaging events for the app. Each incoming message with a notification
 * part is shown as a local notification that opens MainActivity, and each new registration token
 * is uploaded. Uploads are handed to DispatchQueue.global().async and go out only when the device
 * is online and a user is authenticated. sendLastPushTokenId and getPushId let other code fetch
 * the current token and resend it.
 */
package com.galdazo.journey.app;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galdazo.journey.app.main.MainActivity;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import io.edo.ui.utils.PushNotifications;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.DispatchQueue;

public class ServiceFirebaseMessaging extends FirebaseMessagingService {
    public static final String TAG = "PUSH_ID";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
      super.onMessageReceived(remoteMessage);

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
                // The body is only logged here; the visible notification is built by
                // showLocalNotification.
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        showLocalNotification(this, remoteMessage);
    }

    /**
     * Called when a new registration token is generated; sends it to the server.
     */
    @Override
    public void onNewToken(String token) {
            Log.d(TAG, "Refreshed token received");
            // The upload is not done in this callback but queued through
            // sendRegistrationToServerAsync.
            sendRegistrationToServerAsync(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private static synchronized void sendRegistrationToServerAsync(final String token) {
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {
                // Both checks run when the queued task executes, not when it was queued. If either
                // fails, the token is dropped and nothing here retries it.
                if(AndroidOS.isInternetOn(ThisApp.getInstance()) && CurrentUser.isAuthenticated()) {
                    eLog.i(TAG, "Register last token");

                    EAuthManager.sendDevicePushId(ThisApp.getInstance(), token);
                }
            }
        });
    }

    public static void getPushId(final OnSuccessListener<String> onSuccessListener){

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure only a warning is logged and onSuccessListener is never
                        // called, so the caller gets no result at all.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        onSuccessListener.onSuccess(token);
                    }
                });
    }

    public static void sendLastPushTokenId(){
        // Signed-out users skip even the token fetch; sendRegistrationToServerAsync checks
        // authentication again before uploading.
        if(!CurrentUser.isAuthenticated()) return;

        getPushId(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                sendRegistrationToServerAsync(s);
            }
        });
    }

    public static void showLocalNotification(Context c, RemoteMessage message){
        // Messages without a notification payload, such as data-only messages, produce nothing.
        if(message.getNotification() == null) return;

        Intent i = new Intent(c, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and clears the
        // activities above it instead of stacking another one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Title and body come straight from the notification payload, while the channel id and
        // icon come from ThisApp.
        PushNotifications.show(c,
                0, ThisApp.getInstance().getDefaultNotificationsChannelId(),
                ThisApp.getInstance().getNotificationIconResource(),
                message.getNotification().getTitle(), message.getNotification().getBody(),
                i, null, true, true);
    }
}
