// Stands in for the program's backend (the server behind ERequest.URL(), https and wss on localhost).
package io.edo.backend;

import com.google.gson.*;

import java.io.*;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.*;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for the program's backend: an https and wss server on localhost (okhttp's
 * MockWebServer with a Dispatcher) for what the client calls under /auth, /api/v2 and /ws, plus the
 * upload and download URLs it hands out. The certificate is made once per JVM at start;
 * trustServer() makes this JVM trust it. The work itself is in BackendStore.
 *
 * Use: BackendServer server = BackendServer.start(0); server.pointProgramHere(); then the program
 * reads the host from the system property "journey.host" (ThisApp.onCreate).
 * Alone: java ... io.edo.backend.BackendServer [-Djourney.port=8443] prints the address and the
 * trust store another JVM passes as -Djavax.net.ssl.trustStore.
 */
public class BackendServer {

    public static final String HOST_PROPERTY = "journey.host";
    public static final String TRUST_PASSWORD = "changeit";

    private static HeldCertificate certificate;
    private static KeyStore trustStore;
    private static File trustStoreFile;
    private static boolean trusted;

    private final MockWebServer web = new MockWebServer();
    private final BackendStore store = new BackendStore(this);
    private final Timer timer = new Timer("backend-heartbeat", true);
    private int failCode, failCount;

    /** Starts on localhost; port 0 takes a free one. The heartbeat goes every 30 s. */
    public static BackendServer start(int port) throws IOException { return start(port, 30 * 1000L); }

    public static BackendServer start(int port, long heartbeatMillis) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        final BackendServer server = new BackendServer();
        server.timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                server.store.heartbeat();
            }
        }, heartbeatMillis, heartbeatMillis);
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate()).build();
        server.web.useHttps(tls.sslSocketFactory(), false);
        server.web.setProtocolNegotiationEnabled(false);
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return server.route(request);
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    return BackendStore.empty(500);
                }
            }
        });
        server.web.start(InetAddress.getByName("localhost"), port);
        return server;
    }

    /** "localhost:<port>", what ERequest.HOST_PRODUCTION takes. */
    public String host() { return "localhost:" + web.getPort(); }

    public String url() { return "https://" + host(); }

    public BackendStore store() { return store; }

    /** The next `times` calls of POST /api/v2 answer `code` with no body (for tests of the retry queue). */
    public synchronized void failNext(int code, int times) {
        failCode = code;
        failCount = times;
    }

    /** Sends the heartbeat to every open websocket now, as the timer does (for tests of the client's heartbeat). */
    public void heartbeat() { store.heartbeat(); }

    /** Points the program of this JVM here: the host setting and the trust in the certificate. */
    public void pointProgramHere() {
        System.setProperty(HOST_PROPERTY, host());
        trustServer();
    }

    public void shutdown() throws IOException {
        timer.cancel();
        web.shutdown();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.getInteger("journey.port", 0));
        System.out.println("Backend stand-in at " + server.url() + " (websocket wss://" + server.host() + "/ws?l=1)");
        System.out.println("Program host: -D" + HOST_PROPERTY + "=" + server.host());
        trustStore();
        System.out.println("Trust store: -Djavax.net.ssl.trustStore=" + trustStoreFile.getPath()
                + " -Djavax.net.ssl.trustStorePassword=" + TRUST_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }

    private synchronized boolean failing() {
        if (failCount <= 0) return false;
        failCount--;
        return true;
    }

    MockResponse route(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath(), call = r.getMethod() + " " + path;
        if (path.startsWith("/download/")) return store.download(path.substring(10));
        if (path.startsWith("/api/v2/view/")) return store.view(path.substring(13), url.queryParameter("code"));
        byte[] raw = r.getBody().readByteArray();
        JsonObject body = json(raw);
        switch (call) {
            case "POST /auth/signup":
                return store.signup(body);
            case "POST /auth/login":
                return store.login(body);
            case "GET /auth/login":
                return BackendStore.empty(404); // no sign-up ever waits on a state here
            case "PUT /auth/login":
                return store.refresh(body);
            case "POST /auth/login/google":
                return store.loginWith("google", body);
            case "POST /auth/login/apple_web":
                return store.loginWith("apple_web", body);
            case "POST /auth/activate":
                return BackendStore.empty(403); // no plan codes are issued here
        }
        final BackendStore.Session s = store.session(r.getHeader("Authorization"));
        if (s == null) return BackendStore.empty(401);
        switch (call) {
            case "GET /ws":
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket ws, Response response) {
                        store.socketOpened(s, ws);
                    }

                    @Override
                    public void onMessage(WebSocket ws, String text) {
                        store.socketMessage(s, ws, text);
                    }

                    @Override
                    public void onClosing(WebSocket ws, int code, String reason) {
                        ws.close(1000, null);
                        store.socketClosed(s, ws);
                    }

                    @Override
                    public void onFailure(WebSocket ws, Throwable t, Response response) {
                        store.socketClosed(s, ws);
                    }
                });
            case "POST /api/v2":
                return failing() ? BackendStore.empty(failCode) : store.api(s, body);
            case "POST /auth/logout":
                return store.logout(s);
            case "GET /auth/email":
                return BackendStore.json(200, new JsonObject()); // no mail leaves this machine
            case "POST /auth/service/google":
                return store.linkGoogle(s, body);
            case "GET /auth/subscribe":
                return store.plans();
            case "POST /auth/subscribe":
                return store.subscribe(s, body);
            case "POST /auth/unsubscribe":
                return store.unsubscribe(s);
            case "GET /auth/offer":
                return store.offer(s, url.queryParameter("code"));
        }
        if (path.startsWith("/api/v2/export/") && r.getMethod().equals("GET")) {
            JsonObject filter = new JsonObject();
            for (String q : new String[]{"date", "offset", "limit"}) {
                if (url.queryParameter(q) != null) filter.addProperty(q, Long.parseLong(url.queryParameter(q)));
            }
            return store.export(s, path.substring(15), url.queryParameter("alt"), filter);
        }
        if (path.startsWith("/upload/") && r.getMethod().equals("PUT")) return store.uploadState(s, path.substring(8));
        if (path.startsWith("/upload/") && r.getMethod().equals("POST")) {
            return store.uploadData(s, path.substring(8), r.getHeader("Content-Range"), raw);
        }
        return BackendStore.empty(404);
    }

    static JsonObject json(byte[] raw) {
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    // ---- Certificate and trust ----

    static synchronized HeldCertificate certificate() {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder().commonName("localhost").addSubjectAlternativeName("localhost")
                    .duration(30, TimeUnit.DAYS).build();
        }
        return certificate;
    }

    /** A PKCS12 trust store with the JVM's own authorities and this server's certificate, written to a file. */
    public static synchronized KeyStore trustStore() throws Exception {
        if (trustStore == null) {
            trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            TrustManagerFactory system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            system.init((KeyStore) null);
            int n = 0;
            for (TrustManager tm : system.getTrustManagers()) {
                if (!(tm instanceof X509TrustManager)) continue;
                for (X509Certificate ca : ((X509TrustManager) tm).getAcceptedIssuers()) trustStore.setCertificateEntry("ca" + n++, ca);
            }
            trustStore.setCertificateEntry("journey-backend", certificate().certificate());
            trustStoreFile = File.createTempFile("journey-backend-trust", ".p12");
            trustStoreFile.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustStoreFile)) {
                trustStore.store(out, TRUST_PASSWORD.toCharArray());
            }
        }
        return trustStore;
    }

    /**
     * Makes this JVM trust the server: the default trust store (read by OkHttp clients built from
     * then on, HttpRequests' and EWebSocket's included), the default SSLContext and the default
     * socket factory of HttpsURLConnection (file upload and download). Call before the program
     * builds its clients.
     */
    public static synchronized void trustServer() {
        if (trusted) return;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore());
            System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            trusted = true;
        } catch (Exception ex) {
            throw new IllegalStateException("cannot trust the backend certificate", ex);
        }
    }
}
