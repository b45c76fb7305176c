package io.edo.api.edo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galdazo.journey.TestBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.EMainSocket;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.SocketJobService;
import io.edo.utils.HttpRequests;
import io.edo.utils.ObjectId;
import io.realm.Realm;

/** The main websocket (EWebSocket through EMainSocket) against the backend stand-in: channel, pushes, heartbeat. */
@RunWith(RobolectricTestRunner.class)
public class EWebSocketTest {

    private String email;
    private EWebSocket socket;

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void signedInWithTheSocketOpen() throws Exception {
        socket = EMainSocket.getInstance().getWebSocket();
        EMainSocket.getInstance().close(); // if an earlier test left it open
        await(new Check() {
            public boolean ok() {
                return !socket.isOpen();
            }
        });
        EAuthManager.clearLocalData(false);
        email = TestBackend.signUp();
        EMainSocket.getInstance().requireResyncData = false;
        // the system runs the periodic socket job, which opens the main socket
        Robolectric.buildService(SocketJobService.class).create().get().onStartJob(null);
        // the first channel of a session is new: the program asks for a full sync
        await(new Check() {
            public boolean ok() {
                return socket.isOpen() && EMainSocket.getInstance().requireResyncData;
            }
        });
    }

    @After
    public void loggedOut() {
        EAuthManager.logout(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void aChangeMadeOnAnotherDeviceReachesTheLocalStore() throws Exception {
        // another device of the same user logs in and adds a task to the home list
        JsonObject login = new JsonObject();
        login.addProperty("service", "edo");
        login.addProperty("email", email);
        login.addProperty("password", "Password1");
        String token = JsonParser.parseString(HttpRequests.execute().post(ERequest.URL() + "/auth/login", null, login.toString()).content)
                .getAsJsonObject().get("access_token").getAsString();
        final String id = new ObjectId().toString();
        String insert = "{\"_id\":\"" + new ObjectId() + "\",\"e\":\"insert\",\"ek\":\"edo#task\",\"entity\":{\"_id\":\"" + id
                + "\",\"kind\":\"edo#task\",\"text\":\"Sent from the laptop\"}}";
        HashMap<String, String> bearer = new HashMap<>();
        bearer.put("Authorization", "Bearer " + token);
        assertEquals(200, HttpRequests.execute().post(ERequest.URL() + ERequest.PATH_V2, null, bearer, insert).code);

        await(new Check() {
            public boolean ok() {
                final boolean[] found = {false};
                DBManager.sync(new DBManager.Transaction() {
                    public void execute(Realm realm) {
                        EContainer home = new EContainerDAO(true).homeQuery(realm).findFirst();
                        found[0] = home.getTasks().where().equalTo("_id", id).count() == 1;
                    }
                });
                return found[0];
            }
        });
    }

    @Test
    public void aHeartbeatKeepsTheSocketOpenAndItsAbsenceReconnects() throws Exception {
        // the socket counts as closed 60 s after the last heartbeat (wall clock: set it back)
        socket.lastHB = System.currentTimeMillis() - EWebSocket.HB_TIMEOUT - 1000;
        assertFalse(socket.isOpen());
        TestBackend.server().heartbeat();
        await(new Check() {
            public boolean ok() {
                return socket.isOpen();
            }
        });

        // no heartbeat: 61 s after the last one the program reconnects, and the server resumes the channel (not new)
        long connected = socket.startConnectionTime;
        for (int i = 0; i < 200 && socket.startConnectionTime == connected; i++) {
            socket.lastHB = System.currentTimeMillis() - EWebSocket.HB_TIMEOUT - 1000; // also past the timer's heartbeats
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertNotEquals(connected, socket.startConnectionTime);
        await(new Check() {
            public boolean ok() {
                return socket.isOpen() && !EMainSocket.getInstance().requireResyncData;
            }
        });
    }

    interface Check {
        boolean ok();
    }

    /** Polls, idling the main looper between tries, for up to 10 s. */
    static void await(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", check.ok());
    }
}
