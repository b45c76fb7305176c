/*
 * Keeps one shared socket open or closed in response to action strings carried by start intents,
 * and reopens it when the user unlocks the device. Before Oreo the static openSocket and
 * closeSocket helpers start this service with an action; from Oreo on they schedule
 * SocketJobService or close the socket directly instead.
 */
package io.edo.edobase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.edo.api.edo.EMainSocket;
import io.edo.ui.utils.PermanentService;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;

public class MainSocketService extends PermanentService {

    private static final String ACTION_CLOSE_SOCKET = "closeSocket";
    private static final String ACTION_OPEN_SOCKET = "openSocket";
    /**
     * Static, so every instance and the static helpers share one socket reference, set again on
     * each onCreate.
     */
    private static EMainSocket eMainSocket;
    App app;
    BroadcastReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        app = App.getInstance();
        eMainSocket = EMainSocket.getInstance();
        // REGISTER RECEIVER THAT HANDLES SCREEN ON AND SCREEN OFF LOGIC
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new ScreenReceiver();
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action, including a null intent, only reach the superclass.
        if (intent != null && intent.getAction() != null) {
            execute(intent.getAction());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Unknown action strings match no case and are ignored.
     */
    public void execute(String action) {
        switch (action) {
            case ACTION_OPEN_SOCKET:
                eMainSocket.open();
                break;

            case ACTION_CLOSE_SOCKET:
                eMainSocket.close();
                break;
        }
    }

    @Override
    public Intent getRestartIntent() {
        eLog.i("WebSocketManager", "*************** RESTART MAIN SOCKET SERVICE ***************");
        // The restart intent carries the open action, so a restarted service reopens the socket
        // through onStartCommand.
        final Intent socketServiceIntent = new Intent(MainSocketService.this.c, MainSocketService.class);
        socketServiceIntent.setAction(ACTION_OPEN_SOCKET);
        return socketServiceIntent;
    }

    /**
     * Example: on Oreo or later the built intent goes unused and the periodic job is started
     * instead.
     */
    public static void openSocket(Context c) {
        Intent intent = new Intent(c, MainSocketService.class);
        intent.setAction(ACTION_OPEN_SOCKET);
        if (AndroidOS.hasOreo()) {//jobScheduler OREO
            SocketJobService.startPeriodically(c);
        } else {// service
            c.startService(intent);
        }
    }

    public static void closeSocket(Context c) {
        Intent intent = new Intent(c, MainSocketService.class);
        intent.setAction(ACTION_CLOSE_SOCKET);
        if (AndroidOS.hasOreo()) {//jobScheduler OREO
            EMainSocket.getInstance().close();//non potendo startare un service in oreo, chiudiamo direttamente la connessione
        } else {// service
            c.startService(intent);
        }
    }

    /**
     * Detects screen unlock and screen off and forwards the state
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_USER_PRESENT counts as screen on; ACTION_SCREEN_OFF yields false, which
            // onScreenStatusChange ignores.
            boolean screenOn = intent.getAction().equals(Intent.ACTION_USER_PRESENT);
            onScreenStatusChange(context, screenOn);
        }
    }

    public synchronized void onScreenStatusChange(Context context, boolean screenOn) {//GESTISCE ACCENSIONE E SPEGNIMENTO SCHERMO
        if (screenOn) {
            execute(ACTION_OPEN_SOCKET);//riconnette dopo onScreenOFF
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////DESTROY///////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, so the failure is swallowed
        // to let destruction finish.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }
}
