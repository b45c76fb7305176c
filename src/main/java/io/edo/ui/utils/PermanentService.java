/*
 * Base for a started, not bound, service that tries to stay running: it asks the system to
 * recreate it after a kill, and when destroyed or when its task is removed it schedules its own
 * restart one second later through AlarmManager, waking the device if needed. Subclasses supply
 * the restart intent; returning null turns the scheduled restart off.
 */
package io.edo.ui.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public abstract class PermanentService extends Service {

    public Service c;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract Intent getRestartIntent();

    @Override
    public void onCreate() {
        super.onCreate();
        c = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        restartService();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        restartService();
    }

    /** Build a pending intent with restart service and restart it with AlarmManager */
    private void restartService() {
        Intent restartIntent = getRestartIntent();

        if(restartIntent != null) {
            // Request code 1001 with FLAG_ONE_SHOT, so this pending intent can fire only once.
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1001, restartIntent, PendingIntent.FLAG_ONE_SHOT);

            AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, pendingIntent);
        }
    }
}
