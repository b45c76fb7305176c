/*
 * Fans connectivity changes out to listeners registered by key. Two sources feed it: broadcasts
 * received by this receiver, checked on a background queue, and from Nougat on a single
 * NetworkCallback that forwards only changes. Both paths end in notifyStateToAll, which calls
 * networkAvailable or networkUnavailable on every registered listener.
 */
package io.edo.edobase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Looper;

import io.edo.utils.AndroidOS;
import io.edo.utils.DispatchQueue;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkStateListener extends BroadcastReceiver {

    /**
     * Keyed by caller-chosen strings; adding under an existing key replaces that listener, and the
     * concurrent map lets notification loops run while keys are added or removed.
     */
    protected static Map<String, NetworkStateReceiverListener> listeners = new ConcurrentHashMap<>();

    /**
     * The connectivity check runs on the global dispatch queue rather than inside onReceive
     * itself.
     */
    public void onReceive(final Context bctx, final Intent baintent) {
        DispatchQueue.global().async(new Runnable() {
            public void run() {
                Looper.myLooper();
                doAction(bctx, baintent);
            }
        });
    }

    /**
     * Synchronized so overlapping broadcasts notify listeners one at a time; each broadcast
     * notifies everyone even if the state has not changed.
     */
    public synchronized void doAction(Context bctx, Intent baintent) {
        boolean isNetworkAvailable = AndroidOS.isInternetOn(bctx);
        if (isNetworkAvailable) {
            notifyStateToAll(true);
        } else {
            notifyStateToAll(false);
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }



    ////////////////////////////////////////////////////////////////////////

    public static void addListener(final Context context, String key, NetworkStateReceiverListener listener) {
        addListener(context, key, listener, true);
    }

    /**
     * With notifyNow only the new listener gets the current state at once. On Nougat and later the
     * monitor is created on the first call, and each call replaces its single listener with one
     * that forwards to all keyed listeners, so repeated calls keep exactly one forwarder.
     */
    public static void addListener(final Context context, String key, NetworkStateReceiverListener listener, boolean notifyNow) {
        listeners.put(key, listener);
        if (notifyNow) {
            notifyState(listener, AndroidOS.isInternetOn(context));
        }
        if (AndroidOS.hasNougat()) {
            ConnectionStateMonitor.getInstance(context).setListener(new NetworkStateReceiverListener() {
                public void networkAvailable() {
                    notifyStateToAll(true);
                }

                public void networkUnavailable() {
                    notifyStateToAll(false);
                }
            });
        }
    }

    /**
     * Removing an unknown key does nothing.
     */
    public static void removeListener(String key) {
        listeners.remove(key);
    }


    private static void notifyStateToAll(boolean availble) {
        if (listeners != null && listeners.size() > 0) {
            for (NetworkStateReceiverListener _listeners : listeners.values()) {
                notifyState(_listeners, availble);
            }
        }
    }

    /**
     * A null listener is skipped.
     */
    private static void notifyState(NetworkStateReceiverListener listener, boolean availble) {
        if (listener == null) return;
        if (availble) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }


    ////////////////////////////////////////////////////////////////////////


    private static class ConnectionStateMonitor extends ConnectivityManager.NetworkCallback {

        private static ConnectionStateMonitor instance;
        final NetworkRequest networkRequest;
        /**
         * Seeded from the current connectivity so the first callback forwards only a real change.
         */
        boolean wasAvailable = false;
        /**
         * Tracks matched networks individually so losing one of two does not report offline.
         */
        final Set<Network> availableNetworks = ConcurrentHashMap.newKeySet();
        NetworkStateReceiverListener mListener;

        public static ConnectionStateMonitor getInstance(Context context) {
            if (instance == null) {
                instance = new ConnectionStateMonitor(context);
            }
            return instance;
        }

        private ConnectionStateMonitor(Context context) {
            super();
            wasAvailable = AndroidOS.isInternetOn(context);
            // Transport types are alternatives, so a network on cellular or on Wi-Fi matches the
            // request.
            networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager no callback is registered and the monitor never
            // reports.
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(networkRequest, this);
            }
        }

        public void setListener(NetworkStateReceiverListener listener) {
            mListener = listener;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            availableNetworks.add(network);
            notifiy(true);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            notifiy(false);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            availableNetworks.remove(network);
            // Example: Wi-Fi and cellular are both up, Wi-Fi is lost, one network remains, so true
            // is passed and nothing is forwarded.
            notifiy(!availableNetworks.isEmpty());
        }

        /**
         * Only changes are forwarded. For example, a second onAvailable while online is silent.
         * onLost counts as unavailable only once no matched network remains.
         */
        public void notifiy(boolean isAvailable) {
            // While no listener is set, wasAvailable is not updated either.
            if (mListener != null) {
                if (wasAvailable != isAvailable) {
                    if (isAvailable) {
                        mListener.networkAvailable();
                    } else {
                        mListener.networkUnavailable();
                    }
                }
                wasAvailable = isAvailable;
            }
        }
    }

}
