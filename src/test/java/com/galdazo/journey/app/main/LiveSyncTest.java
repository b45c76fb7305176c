package com.galdazo.journey.app.main;

import static com.galdazo.journey.app.main.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galdazo.journey.Host;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.login.SignInTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.EMainSocket;
import io.edo.db.EResource;
import io.edo.edobase.SocketJobService;

/** Live sync: the socket's triggers, the channel and the progress bar, pushes from another device. */
@RunWith(RobolectricTestRunner.class)
public class LiveSyncTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @After
    public void closeApp() {
        Host.close();
    }

    @Before
    public void reset() throws Exception {
        network(true);
        closeSocket();
        EAuthManager.clearLocalData(false);
        jobs().cancelAll();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static JobScheduler jobs() {
        return (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    static boolean socketJobScheduled() {
        for (JobInfo j : jobs().getAllPendingJobs())
            if (j.getService().getClassName().equals(SocketJobService.class.getName())) return true;
        return false;
    }

    /** Lets the device run (the system runs the jobs the program scheduled) until the socket is open. */
    static void socketOpens(Host host) {
        host.waitUntil("the socket", 15, new Host.Condition() {
            public boolean met() { return EMainSocket.getInstance().getWebSocket().isOpen(); }
        });
    }

    static void closeSocket() throws Exception {
        EMainSocket.getInstance().close();
        await(new Callable<Boolean>() {
            public Boolean call() { return !EMainSocket.getInstance().getWebSocket().isOpen(); }
        });
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void socketOpensFromBootAndItsJobAndAgainWhenTheNetworkReturns() throws Exception {
        onboarded();
        assertTrue(socketJobScheduled()); // the login's own open
        jobs().cancelAll();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Host host = new Host();
        socketOpens(host);
        // the device runs on until an open asked for meanwhile (the app's return to the foreground
        // runs the job again, and an open waits 1 s) has ended
        final long settled = System.currentTimeMillis() + 2000;
        host.waitUntil("the device to settle", 5, new Host.Condition() {
            public boolean met() { return System.currentTimeMillis() > settled; }
        });
        // closed by the client (no reconnect of its own), then the network comes back
        closeSocket();
        Thread.sleep(6000);
        assertFalse(EMainSocket.getInstance().getWebSocket().isOpen());
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(new Callable<Boolean>() {
            public Boolean call() { return EMainSocket.getInstance().getWebSocket().isOpen(); }
        });
    }

    @Test
    public void anotherDevicesChangesReachTheOpenPlannerWithTheProgressBar() throws Exception {
        String email = onboarded();
        Host host = Host.launch();
        SignInTest.toMain(host);
        final MainActivity a = (MainActivity) host.top();
        socketOpens(host);
        // the first channel of a session asks for a full sync: wait for it to end
        host.waitUntil("the full sync's end", 15, new Host.Condition() {
            public boolean met() { return a.progressBar.getVisibility() == View.GONE && !a.loading.isShowing(); }
        });
        OtherDevice other = new OtherDevice(email);
        JsonObject page = resource("edo#page", "date", EResource.getTodayPageDate());
        JsonArray contents = new JsonArray();
        contents.add(resource("edo#task", "text", "Buy bread"));
        page.add("contents", contents);
        other.insert(page);
        host.waitUntil("the other device's task", 15, new Host.Condition() {
            public boolean met() { return todayRow(a) != null && texts(todayRow(a)).contains("Buy bread"); }
        });
        // while closed, the server queues what the other device does; the channel announces it on reconnect
        closeSocket();
        other.call("/api/v2", update(page, "Call mum"), other.token);
        jobs().cancelAll();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.waitUntil("the progress bar", 15, new Host.Condition() {
            public boolean met() { return a.progressBar.getVisibility() == View.VISIBLE; }
        });
        host.waitUntil("the queued change", 15, new Host.Condition() {
            public boolean met() {
                return a.progressBar.getVisibility() == View.GONE && todayRow(a) != null && texts(todayRow(a)).contains("Call mum");
            }
        });
    }

    /** An update of the page that adds one task, as the other device sends it. */
    static JsonObject update(JsonObject page, String task) {
        JsonObject entity = page.deepCopy();
        entity.getAsJsonArray("contents").add(resource("edo#task", "text", task));
        JsonObject a = new JsonObject();
        a.addProperty("_id", new io.edo.utils.ObjectId().toString());
        a.addProperty("e", "update");
        a.addProperty("ek", "edo#page");
        a.addProperty("eid", page.get("_id").getAsString());
        a.add("entity", entity);
        return a;
    }
}
