/*
 * Posts, cancels and clears system notifications for the app. show does its work on the main
 * looper, so it can be called from any thread; it derives a channel id from the package and
 * channel name, creates that channel on Oreo and later, fills a NotificationCompat builder with
 * content, tap intent, up to two buttons, sound, vibration and color, and posts it. The id links
 * the posted notification, its tap PendingIntent and a later cancel.
 */
package io.edo.ui.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import io.edo.edobase.App;
import io.edo.edobase.R;
import io.edo.utils.AndroidOS;

import java.util.List;

public class PushNotifications {

    /**
     * defaultSound true becomes the sound string "default", false means no sound, and no action
     * buttons are added.
     */
    public static void show(final Context context, final int id, final String channelName, final int smallIcon, final String title, final String message, final Intent intent, final Integer backgroundColor, final boolean vibrate, final boolean defaultSound) {
        show(context, id, channelName, smallIcon, title, message, intent, backgroundColor, vibrate, defaultSound ? "default" : null, null, null, null, null);
    }

    public static void show(final Context context, final int id, final String channelName, final int smallIcon, final String title, final String message, final Intent intent, final Integer backgroundColor, final boolean vibrate, final String sound, final String btn1, final PendingIntent pendingIntent1, final String btn2, final PendingIntent pendingIntent2) {
        new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Uri soundUri = null;
                // A null sound leaves soundUri null, so neither channel nor builder gets a sound;
                // "default" in any letter case picks the system notification sound, and any other
                // string is parsed as a Uri.
                if (sound != null) {
                    if (sound.equalsIgnoreCase("default")) {
                        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    } else {
                        soundUri = Uri.parse(sound);
                    }
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                String _channelName = channelName;
                if (_channelName == null) {
                    _channelName = App.getApplicationName();
                }
                // A null channel name falls back to the app name; for example "Chat" gives
                // "<package>.channel.Chat", so all calls with the same name share one channel.
                String channelId = context.getPackageName() + ".channel." + _channelName;

                // The channel is created on every call, but Android keeps the sound and vibration
                // of an existing channel id, so new values for the same name apply only after
                // clearAllNotificationChannels or under another name.
                if (AndroidOS.hasOreo()) {
                    NotificationChannel channel = new NotificationChannel(channelId, _channelName, NotificationManager.IMPORTANCE_HIGH);

                    if (soundUri != null) {
                        channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    }
                    channel.enableLights(true);
                    channel.enableVibration(vibrate);
                    notificationManager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(smallIcon)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true);

                if (intent != null) {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    stackBuilder.addNextIntent(intent);

                    // The request code is the notification id. With FLAG_UPDATE_CURRENT, intents
                    // that differ only in extras share one PendingIntent per id, and the newest
                    // extras apply to the notification with that id.
                    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(resultPendingIntent);
                }
                // A button is added only when both its label and its PendingIntent are given; both
                // buttons share one icon.
                if (btn1 != null && pendingIntent1 != null) {
                    builder.addAction(R.mipmap.no_image, btn1, pendingIntent1);
                }
                if (btn2 != null && pendingIntent2 != null) {
                    builder.addAction(R.mipmap.no_image, btn2, pendingIntent2);
                }
                if (soundUri != null) {
                    builder.setSound(soundUri);
                }
                if (vibrate) {
                    // First value is a 1000 ms delay, then vibrate and pause alternate at 1000 ms
                    // each, giving two pulses.
                    long[] pattern = {1000L, 1000L, 1000L, 1000L, 1000L};
                    builder.setVibrate(pattern);
                }
                if (backgroundColor != null) {
                    builder.setColor(backgroundColor);
                    // The LED uses the same color, on for 3000 ms then off for 3000 ms.
                    builder.setLights(backgroundColor, 3000, 3000);
                }

                Notification notification = builder.build();

                notificationManager.notify(id, notification);
            }
        });
    }

    public static void cancel(final int id) {
        NotificationManager notificationManager = (NotificationManager) App.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // An id of -1 is skipped.
        if (id != -1) {
            notificationManager.cancel(id);
        }
    }

    /**
     * Below Oreo this does nothing; otherwise it deletes every channel of the app, and the next
     * show recreates its channel with the settings passed then.
     */
    public static void clearAllNotificationChannels() {
        if (AndroidOS.hasOreo()) {
            Context context = App.getInstance().getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if(notificationManager != null) {
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                for (int i = 0; channels != null && i < channels.size(); i++) {
                    notificationManager.deleteNotificationChannel(channels.get(i).getId());
                }
            }
        }
    }

}
