/*
 * Manages one OkHttp websocket: its status, heartbeat check, outgoing message queue and
 * reconnects. connect builds a request with the auth headers, sets OPENING and opens the socket;
 * the OkHttp callbacks move status to OPEN or CLOSED and notify registered listeners. The server's
 * "hb" text is echoed back and renews the heartbeat; open also needs one received within 60000 ms.
 * Outgoing messages sent with an id are stored in the database per URL, sent while open, marked
 * status 1 and deleted in onAck. Incoming text is buffered and passed to listeners one message at
 * a time inside a database write, and close codes choose between logout, token refresh and
 * reconnect.
 */
package io.edo.api.edo.support;

import android.content.Context;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.db.support.ESocketMessage;
import io.edo.db.support.ESocketMessageDAO;
import io.edo.edobase.App;
import io.edo.edobase.NetworkStateListener;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.Debouncer;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class EWebSocket extends WebSocketListener implements NetworkStateListener.NetworkStateReceiverListener {

    public static final String TAG = "WebSocketManager";
    private static final int NORMAL_CLOSURE_STATUS = 1000;
    /**
     * 60 * 1000 = 60000 ms with no heartbeat makes the socket count as not open; HB_INTERVAL is
     * 60000 - 20000 = 40000 ms.
     */
    public static final long HB_TIMEOUT = 60 * 1000;
    public static final long HB_INTERVAL = HB_TIMEOUT - 20 * 1000;
    Status status = Status.CLOSED;
    Context mContext;
    private static OkHttpClient okHttpClient;
    Request.Builder mRequestBuilder;
    String mUrl;
    WebSocket mWebSocket;
    /**
     * Reconnect attempts run through a 5000 ms debouncer; the heartbeat check runs through one of
     * 60000 + 1000 = 61000 ms, one second past the timeout.
     */
    Debouncer reconnectDebouncer = new Debouncer(5 * 1000);
    Debouncer checkHBDebouncer = new Debouncer(HB_TIMEOUT + 1000);
    /**
     * Zero makes isOpen false, since the gap to now exceeds 60000 ms, until onOpen records the
     * first heartbeat.
     */
    long lastHB = 0;
    ESocketMessageDAO socketMessageDAO = new ESocketMessageDAO();
    /**
     * openTime is the ms from connect to onOpen, and firstHBTime the ms from connect to the first
     * heartbeat, reset to 0 on each open.
     */
    public long startConnectionTime = 0;
    public long openTime = 0;
    public long firstHBTime = 0;

    public EWebSocket(Context context) {
        mContext = context;
        NetworkStateListener.addListener(mContext, TAG, this, false);
    }

    /**
     * Headers are taken from EAuthManager each time the request is built, so a reconnect after a
     * token refresh sends the new headers.
     */
    public void setRequest(String url) {
        mUrl = url;
        mRequestBuilder = new Request.Builder().url(url);
        HashMap<String, String> headers = EAuthManager.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                mRequestBuilder.addHeader(key, headers.get(key));
            }
        }
    }

    private void connect() {
        if (Strings.isNotEmpty(mUrl)) {
            connect(mUrl);
        }
    }

    /**
     * mUrl is stored even when canConnect refuses, so a later reconnect uses it. An old socket is
     * closed and cancelled before the new one opens; mWebSocket itself is replaced only in the
     * callbacks.
     */
    public synchronized void connect(String url) {

        mUrl = url;
        if (canConnect()) {

            onOpeningEvent();
            setRequest(url);

            eLog.v(TAG, "Connecting");
            startConnectionTime = System.currentTimeMillis();
            Request request = mRequestBuilder.build();
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }

            if (mWebSocket != null) {
                mWebSocket.close(NORMAL_CLOSURE_STATUS, null);
                try {
                    mWebSocket.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            okHttpClient.newWebSocket(request, this);
        }
    }

    /**
     * An open socket is first asked to close; after the 5000 ms debounce, connect runs only if the
     * socket is neither open nor opening by then.
     */
    public void reconnect() {

        if (isOpen()) {
            closeConnection();
        }
        reconnectDebouncer.asyncCall(new Runnable() {
            @Override
            public void run() {
                eLog.d(TAG, "RECONNECTING");
                if (!isOpen() && !isOpening()) {
                    connect();
                }
            }
        });
    }

    // Not synchronized, as send(id, message) is not: the database's lock is taken first, then this
    // socket's (consumeQueue, processMessage), never the other way round, or the two deadlock.
    public void closeConnection() {

        // Closes only when no stored message for this URL is still pending; otherwise it logs and
        // leaves the socket open.
        DBManager.sync(new DBManager.Transaction() {
            @Override
            public void execute(Realm backgroundRealm) {

                if (mWebSocket != null && isOpen() && socketMessageDAO.pendingCount(backgroundRealm, mUrl) <= 0) {
                    eLog.v(TAG, "Closing");
                    mWebSocket.close(NORMAL_CLOSURE_STATUS, null);
                } else {
                    eLog.w(TAG, "Can't close some sending in progress");
                }
            }
        });
    }

    /**
     * Sends straight away without storing the message, so it is lost if the socket is not open;
     * heartbeat echoes use it.
     */
    public synchronized void send(String jsonMessage) {
        if (mWebSocket != null) {
            mWebSocket.send(jsonMessage);
            eLog.i(TAG, "SEND| " + jsonMessage);
        }
    }

    /**
     * The message is upserted by id, so sending the same id again replaces the stored copy before
     * the queue is flushed.
     */
    public void send(final String id, final String jsonMessage) {
        DBManager.sync(new DBManager.Transaction() {
            @Override
            public void execute(Realm backgroundRealm) {
                socketMessageDAO.upsert(backgroundRealm, new ESocketMessage(id, jsonMessage, mUrl));
                consumeQueue(backgroundRealm);
            }
        });
    }

    /**
     * Sends the first pending message for this URL, marks it status 1 and recurses, stopping when
     * findFirstPendingMessage returns null or the socket is not open.
     */
    private synchronized void consumeQueue(Realm backgroundRealm) {
        ESocketMessage message = socketMessageDAO.findFirstPendingMessage(backgroundRealm, mUrl);
        if (message != null && mWebSocket != null && isOpen()) {
            mWebSocket.send(message.msg);
            socketMessageDAO.updateStatus(backgroundRealm, message._id, 1);
            consumeQueue(backgroundRealm);
        }
    }

    public void onAck(Realm backgroundRealm, String activityId) {
        socketMessageDAO.delete(backgroundRealm, activityId);
    }

    public boolean isOpening() {
        return status == Status.OPENING;
    }

    /**
     * Status OPEN alone is not enough: with the last heartbeat 61 s ago this returns false, and
     * isClosed returns true.
     */
    public boolean isOpen() {
        return status == Status.OPEN && !isLastHBTooOld();
    }

    public boolean isClosed() {
        return status == Status.CLOSED || isLastHBTooOld();
    }

    /**
     * Logs the gap on every call, including each isOpen and isClosed check.
     */
    private boolean isLastHBTooOld() {
        long lastHBMillis = System.currentTimeMillis() - lastHB;
        eLog.w(TAG, "How hold is last HB? " + lastHBMillis);
        return lastHBMillis >= HB_TIMEOUT;
    }

    private boolean canConnect() {
        return !isOpening() && CurrentUser.isAuthenticated() && AndroidOS.isInternetOn(App.getInstance());
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        mWebSocket = webSocket;

        eLog.v(TAG, "onOpen");
        onOpenEvent();
        onHBReceived();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        mWebSocket = webSocket;

        eLog.v(TAG, "Receiving: " + text);
        // A heartbeat is echoed raw and renews the check; any other text goes to listeners.
        if (EWebSocket.hBMessage.equals(text)) {
            send(text);
            onHBReceived();
        } else {
            onMessageEvent(text);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        mWebSocket = webSocket;

        eLog.v(TAG, "Receiving: " + bytes.hex());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        mWebSocket = webSocket;

        eLog.v(TAG, "Closing: " + code + " " + reason);
        // Completes the close handshake with code 1000, then reports the server's code, which may
        // lead to a reconnect.
        webSocket.close(NORMAL_CLOSURE_STATUS, null);
        onCloseEvent(code);
        mWebSocket = null;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        mWebSocket = webSocket;

        t.printStackTrace();
        // Without an HTTP response the failure is reported as 410, which canReconnect accepts, so
        // a reconnect follows.
        onCloseEvent(response != null ? response.code() : HttpURLConnection.HTTP_GONE);
        mWebSocket = null;
    }

    @Override
    public void networkAvailable() {
        // Reconnects when the network returns, unless a connection is already opening or open.
        if (!isOpening() && !isOpen()) {
            reconnect();
        }
    }

    @Override
    public void networkUnavailable() {

    }

    public enum Status {
        OPENING, OPEN, CLOSED
    }

    public interface WebSocketEventListener {
        void onMessage(Realm backgroundRealm, String text);

        void onOpening();

        void onOpen();

        void onClose(int error);
    }

    ArrayList<WebSocketEventListener> mWebSocketEventListeners = new ArrayList<>();

    public void addWebSocketEventListener(WebSocketEventListener webSocketEventListener) {
        // A listener added while opening gets onOpening at once, since that event has already
        // fired.
        if (isOpening()) {
            webSocketEventListener.onOpening();
        }
        mWebSocketEventListeners.add(webSocketEventListener);
    }

    public void removeWebSocketEventListener(WebSocketEventListener webSocketEventListener) {
        mWebSocketEventListeners.remove(webSocketEventListener);
    }

    private void onOpeningEvent() {
        status = Status.OPENING;
        if (mWebSocketEventListeners.size() > 0) {
            // Listeners are called on a copy of the list, so one can remove itself inside the
            // callback.
            for (WebSocketEventListener webSocketEventListener : new ArrayList<WebSocketEventListener>(mWebSocketEventListeners)) {
                webSocketEventListener.onOpening();
            }
        }
    }

    private void onOpenEvent() {
        status = Status.OPEN;
        openTime = System.currentTimeMillis() - startConnectionTime;
        firstHBTime = 0;
        // Flushes stored pending messages in a database write now that the socket is open.
        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm backgroundRealm) {
                consumeQueue(backgroundRealm);
            }
        });
        if (mWebSocketEventListeners.size() > 0) {
            for (WebSocketEventListener webSocketEventListener : new ArrayList<WebSocketEventListener>(mWebSocketEventListeners)) {
                webSocketEventListener.onOpen();
            }
        }
    }

    private void onHBReceived() {
        lastHB = System.currentTimeMillis();
        if (firstHBTime == 0) {
            firstHBTime = System.currentTimeMillis() - startConnectionTime;
        }
        // Each heartbeat re-arms the 61000 ms check; if none arrives before it fires, the last one
        // is over 60000 ms old and a reconnect starts.
        checkHBDebouncer.asyncCall(new Runnable() {
            @Override
            public void run() {
                eLog.w(TAG, "Check last HB");
                if (isLastHBTooOld()) {
                    eLog.w(TAG, "HB TOO OLD");
                    reconnect();
                }
            }
        });
    }

    ArrayList<String> messagesQueue = new ArrayList<>();

    private synchronized void onMessageEvent(String text) {
        // Any non-heartbeat text also marks the socket OPEN.
        status = Status.OPEN;
        messagesQueue.add(text);
        startProcessMessage();
    }

    private synchronized void startProcessMessage() {
        // Only the message that brings the buffer to one entry starts a transaction; later ones
        // are taken by the running processMessage loop.
        if (messagesQueue.size() == 1) {
            eLog.d("QUEUE", "START");
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm backgroundRealm) {
                    processMessage(backgroundRealm);
                }
            });
        }

    }

    /**
     * Gives the head message to every listener, removes it only after all have seen it, and
     * recurses until the buffer is empty. Being synchronized, onMessageEvent waits for the drain
     * to finish, so the next message finds size 1 and starts a new transaction.
     */
    private synchronized void processMessage(Realm backgroundRealm) {
        if (messagesQueue.size() > 0) {
            Iterator<String> ite = messagesQueue.iterator();
            String text = ite.next();
            List<WebSocketEventListener> eventListeners = new ArrayList<WebSocketEventListener>(mWebSocketEventListeners);
            if (eventListeners.size() > 0) {
                for (WebSocketEventListener webSocketEventListener : eventListeners) {
                    if (webSocketEventListener != null) {
                        webSocketEventListener.onMessage(backgroundRealm, text);
                    }
                }
            }
            ite.remove();
            processMessage(backgroundRealm);
        }
    }


    public void onCloseEvent(int error) {
        status = Status.CLOSED;
        if (mWebSocketEventListeners.size() > 0) {
            for (WebSocketEventListener webSocketEventListener : new ArrayList<WebSocketEventListener>(mWebSocketEventListeners)) {
                webSocketEventListener.onClose(error);
            }
        }

        // Close codes 4000 and up are mapped first: 4403 becomes 403 and forces logout; 4401
        // becomes 401 and reconnects only if the token refresh succeeds.
        int errorCode = getHttpCode(error);
        if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
            EAuthManager.forceLogout();
        } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (EAuthManager.refreshAccessToken()) {
                reconnect();
            }
        } else if (canReconnect(error)) {
            reconnect();
        }
    }

    /**
     * Examples: 1006 gives true; 4404 maps to 404 and gives false; 4503 maps to 503 and gives
     * true; 4000 maps to 0 and gives true.
     */
    public static boolean canReconnect(int code) {
        int error = getHttpCode(code);
        // False for code 1000. Other protocol codes (1001 to 3999) are true. An HTTP or mapped
        // status is true only up to 400, or for 401, 410 or 503.
        return code != NORMAL_CLOSURE_STATUS && ((code > NORMAL_CLOSURE_STATUS && code < 4000) || error <= 400 || error == HttpURLConnection.HTTP_UNAUTHORIZED || error == HttpURLConnection.HTTP_GONE || error == HttpURLConnection.HTTP_UNAVAILABLE);
    }

    public static int getHttpCode(int code) {
        // Subtracts 4000 from application close codes, so 4401 gives 401; smaller codes are
        // returned unchanged.
        return code >= 4000 ? code - 4000 : code;
    }

    private final static String hBMessage = "hb";
}
