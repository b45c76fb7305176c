/* Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): records the app's log
   lines, user id and non-fatal exceptions in the device log (tag "FirebaseCrashlytics"), where
   a run reads them, instead of sending reports. */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /** Later reports carry this user id. */
    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "user " + identifier);
    }

    public void log(String message) {
        Log.i(TAG, "[" + userId + "] " + message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "[" + userId + "] non-fatal", throwable);
    }
}
