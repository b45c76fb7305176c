/*
 * Keeps one shared listener on the app's EWebSocket. It turns each incoming message into EActivity
 * objects, applies them to Realm through EActivityDAO and answers with delivery acks. A channel
 * activity announces how many queued activities will follow, and the counters then track progress
 * against that total. Every change is broadcast to the UI as a percent, error and refresh flag
 * under NOTIFICAION_ID_QUEUE_INFO. Reaching 100% with no resync pending triggers retries of
 * pending requests and a debounced end-of-work call into App. The counters are plain fields shared
 * by the socket callbacks and the queue methods.
 */
package io.edo.api.edo;

import android.content.Intent;

import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EWebSocket;
import io.edo.db.EActivity;
import io.edo.db.EActivityDAO;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.db.support.EChannelInfos;
import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.Debouncer;
import io.edo.utils.DispatchQueue;
import io.edo.utils.EUtils;
import io.edo.utils.Lists;
import io.edo.utils.UINotificationManager;
import io.realm.Realm;

import java.util.List;

public class EMainSocket implements EWebSocket.WebSocketEventListener {
    /**
     * Snapshot of queue progress for the UI. refreshData is kept only when it is asked for and the
     * queue is finished (percent 100) or has failed (error above 0), so passing true at 40% still
     * yields false.
     */
    public class QueueProcessInfo {
        public float percent;
        public int error = 0;
        public boolean refreshData = false;

        public QueueProcessInfo(float percent, boolean refreshData) {
            this(percent, 0, refreshData);
        }

        public QueueProcessInfo(float percent, int error, boolean refreshData) {
            this.percent = percent;
            this.error = error;

            if (refreshData && (percent == 100 || error > 0)) {
                this.refreshData = true;
            }
        }
    }

    public static final String NOTIFICAION_ID_QUEUE_INFO = "io.edo.NOTIFICAION_ID_QUEUE_INFO";
    private static EMainSocket instance;

    /**
     * Holds the last close code that could not be reconnected; opening, open and every message
     * reset it to 0.
     */
    public int lastErrorCode = 0;
    /**
     * Each channel activity sets this; it is true only when the channel is new and the user did
     * not just log in. While it is true, reaching 100% skips end-of-work and request retries.
     */
    public boolean requireResyncData = false;
    public long startQueueTime = 0;

    /**
     * Total activities expected in the current queue; -1 means no queue is running, and
     * getQueuePercent passes that -1 through.
     */
    public int activitiesQueueTotalCount = -1;
    public int activitiesQueueProcessedCount = 0;
    private EWebSocket mEWebSocket;

    /**
     * Collapses bursts of end-of-work signals so App.onSocketEndWork runs once per quiet interval
     * of 3000.
     */
    Debouncer socketEndWorkDebouncer = new Debouncer(3000);

    /**
     * The next channel activity reads and clears this, so it suppresses requireResyncData only
     * once.
     */
    public static boolean justLoggedIn = false;

    public static EMainSocket getInstance()
    {
        if (instance == null)
            instance = new EMainSocket();
        return instance;
    }

    public EWebSocket getWebSocket() {
        return mEWebSocket;
    }

    public void onOpening() {
        lastErrorCode = 0;
        // Set to zero rather than -1, so progress reads 0% until a channel activity supplies the
        // real total.
        activitiesQueueTotalCount = 0;
        activitiesQueueProcessedCount = 0;
        sendQueueInfo(new QueueProcessInfo(0, false));
    }

    public EMainSocket()
    {
        mEWebSocket = new EWebSocket(App.getInstance());
        mEWebSocket.addWebSocketEventListener(this);
    }

    //EWebSocketEventListener
    public void onOpen() {
        lastErrorCode = 0;
    }

    public void onMessage(Realm realm, String message) {
        lastErrorCode = 0;

        long dtime = System.currentTimeMillis();
        // A message is either one activity or a JSON list; the list parse runs only when the
        // single-activity parse yields null.
        EActivity activity = EActivity.fromJson(message);
        if (activity != null) {
            eLog.w("JPARSER", "time " + (System.currentTimeMillis() - dtime));
            process(realm, activity, true);
        } else {
            List<EActivity> acts = EActivity.fromJsonList(message);
            if (Lists.size(acts) > 0) {
                eLog.w("JPARSER", "time " + (System.currentTimeMillis() - dtime));

                // The batch size becomes the queue total, and only the last activity is
                // acknowledged, so one ack covers the batch; with 3 activities the ack goes out
                // for index 2 only.
                setActivitiesQueue(acts.size());
                for (int i = 0; i < acts.size(); i++) {
                    process(realm, acts.get(i), i == acts.size() - 1);
                }
            }else{
                eLog.w("Socket Message", "Error Parsing JSON");
            }
        }
    }

    public void process(Realm realm, EActivity activity, boolean sendACK){

        if (activity.isChannel()) {
            EResource channel = EResource.fromJson(activity.getEntity());
            if (channel != null) {
                // Reads as (!isNew || justLoggedIn) ? false : true, so isNew true with
                // justLoggedIn false gives true and every other combination gives false.
                requireResyncData = !channel.isNew || justLoggedIn ? false : true;
                justLoggedIn = false;

                // A positive queueSize starts tracking and returns before updateQueueInfo, so the
                // channel activity itself is not counted. An empty queue reports channel info and
                // 100% at once.
                if (channel.queueSize > 0) {
                    setActivitiesQueue(channel.queueSize);
                    startQueueTime = System.currentTimeMillis();
                } else {
                    sendChannelInfo(realm, channel.queueSize);
                    resetQueueInfo();
                    sendQueueInfo(new QueueProcessInfo(100, false));
                }
            }
            return;
        } else if (!"edo#activity".equals(activity.getEntityKind()) && !"edo#status".equals(activity.getEntityKind())) {
            if (EActivityDAO.processActivity(realm, activity, true)) {
                if (sendACK) {
                    String ack = EActivity.createDeliveryResponse(activity.getId(), true);
                    mEWebSocket.send(ack);
                }
            }
        } else if (activity.isAckEvent()) {
            // server acknowledged one of our requests
            mEWebSocket.onAck(realm, activity.getId());
        }

        // Every non-channel activity advances the processed count by one, including ones that
        // failed or were ignored.
        updateQueueInfo(realm);
    }

    public void onClose(int error) {
        // A close while logged out is not treated as an error. Reconnectable codes leave state
        // untouched, while other codes are stored and broadcast as a finished queue carrying that
        // error.
        if (!CurrentUser.isAuthenticated()) {
            lastErrorCode = 0;
        } else if (EWebSocket.canReconnect(error)) {
            // attempt reconnect
        } else {
            lastErrorCode = error;
            sendQueueInfo(new QueueProcessInfo(100, error, false));
        }
    }

    //EWebSocketCommands
    public void open() {

        // The connect runs on a background queue after a 1 s pause; if the sleep is interrupted,
        // that is logged and the connect still happens.
        DispatchQueue.global().async(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                openSync();
            }
        });
    }

    /**
     * Synchronized so concurrent calls run the isOpen/isOpening check and the connect one at a
     * time.
     */
    synchronized private void openSync() {
        if (!mEWebSocket.isOpen() && !mEWebSocket.isOpening()) {
            mEWebSocket.connect(ERequest.URL_WEBSOCKET());
        }
    }

    public void close() {
        if (mEWebSocket.isOpen())
            mEWebSocket.closeConnection();
    }

    public void sendChannelInfo(Realm realm, int queueSize) {
        // Reports connection timings to the server as an insert activity. connectionTime is now
        // minus the socket's startConnectionTime, and it is sent with openTime, firstHBTime and
        // the queue size.
        EWebSocket mEWebSocket = EMainSocket.getInstance().getWebSocket();

        if (mEWebSocket != null) {
            long endConnectionTime = System.currentTimeMillis();
            long connectionTime = endConnectionTime - mEWebSocket.startConnectionTime;
            EActivity activity = EActivity.insertActivity(EChannelInfos.create(queueSize, mEWebSocket.openTime, mEWebSocket.firstHBTime, connectionTime), null);
            mEWebSocket.send(activity.toJson());
        }
    }

    // Queue
    public void setActivitiesQueue(int queueCount) {
        activitiesQueueTotalCount = queueCount;
        activitiesQueueProcessedCount = 0;
        sendQueueInfo(0);
    }

    public void updateQueueInfo(Realm realm) {
        // The increment stops at the total, and with a total of -1 nothing is counted, so
        // processed never passes the total.
        if (activitiesQueueProcessedCount < activitiesQueueTotalCount) {
            activitiesQueueProcessedCount++;
        }

        sendQueueInfo(0);
        // Completion sends channel info and resets the total to -1. This also fires right after
        // onOpening, when the total is 0, on the first processed activity.
        if (activitiesQueueProcessedCount == activitiesQueueTotalCount) {
            sendChannelInfo(realm, activitiesQueueTotalCount);
            resetQueueInfo();
            eLog.i("CHANNEL", "END PROCESS ACTIVITY " + (System.currentTimeMillis() - startQueueTime));
        }
    }

    public boolean isProcessingData() {
        return (activitiesQueueProcessedCount < activitiesQueueTotalCount);
    }

    public void resetQueueInfo() {
        activitiesQueueTotalCount = -1;
        activitiesQueueProcessedCount = 0;
    }

    /**
     * A percent of 0 or more is broadcast, asking for a refresh only when the total is positive;
     * -1 (no queue) only schedules end of work.
     */
    public void sendQueueInfo(int error) {

        float activitiesPercent = getQueuePercent();
        if (activitiesPercent >= 0 || error > 0) {
            sendQueueInfo(new QueueProcessInfo(activitiesPercent, error, activitiesQueueTotalCount > 0));
        } else if (activitiesPercent == -1) {
            sendEndWork();
        }
    }

    public void sendQueueInfo(QueueProcessInfo info) {
        Intent intent = new Intent(NOTIFICAION_ID_QUEUE_INFO);
        intent.putExtra("percent", info.percent);
        intent.putExtra("error", info.error);
        intent.putExtra("refreshData", info.refreshData);
        UINotificationManager.sendBroadcast(intent);

        // Work counts as finished only at exactly 100 with no resync pending; pending requests are
        // then retried from inside an async write.
        if (info.percent == 100 && !requireResyncData) {
            sendEndWork();
            DBManager.writeAsync(new DBManager.Transaction() {
                public void execute(Realm realm) {
                    EUtils.retryPendingRequestsAsync();
                }
            });
        }
    }

    public QueueProcessInfo getCurrentQueueInfo() {
        float activitiesPercent = getQueuePercent();
        // Values above 100 are clamped to 100, but the -1 of an idle queue passes through
        // unchanged.
        activitiesPercent = activitiesPercent > 100 ? 100 : activitiesPercent;
        return new QueueProcessInfo(activitiesPercent, lastErrorCode, activitiesQueueProcessedCount > 0);
    }

    public float getQueuePercent() {
        if (activitiesQueueTotalCount == 0) {
            return 0;
        } else if (activitiesQueueTotalCount < 0) {
            return activitiesQueueTotalCount;
        } else {
            // Uses float division, so 3 of 12 processed gives 3 / 12 * 100 = 25.0.
            return (new Float(activitiesQueueProcessedCount) / new Float(activitiesQueueTotalCount) * 100);
        }
    }

    private void sendEndWork() {
        this.socketEndWorkDebouncer.asyncCall(new Runnable() {
            @Override
            public void run() {
                App.getInstance().onSocketEndWork();
            }
        });
    }
}
