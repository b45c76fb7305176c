package io.edo.utils;

import android.content.Intent;

import io.edo.edobase.App;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Utility class to send broadcasts through the application context.
 */
public class UINotificationManager {

    public static final String ACTION_PREFIX = "io.edo.EXTRAOBJECT";
    /**
     * The extra key is the same string as the action prefix.
     */
    public static final String EXTRA_OBJECT = ACTION_PREFIX;

    private static ExecutorService serialUINotificationQueue = Executors.newSingleThreadExecutor();

    /**
     * Send broadcast for the given action
     * @param action Broadcast action
     */
    public static void sendBroadcast(final String action) {
        // Sent through the application instance, so callers need no Context of their own.
        App.getInstance().sendBroadcast(new Intent(action));
    }

    /**
     * Send broadcast with the given intent
     * @param intent Broadcast intent
     */
    public static void sendBroadcast(final Intent intent) {
        App.getInstance().sendBroadcast(intent);
    }
}
