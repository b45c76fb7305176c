package com.galdazo.journey.app.main;

import static com.galdazo.journey.app.main.LiveSyncTest.*;
import static com.galdazo.journey.app.main.MainScreenTest.*;

import com.galdazo.journey.Host;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.ThisApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live sync: the socket opens when the application starts with an account.
 * A class of its own, so a JVM of its own: what this test leaves running (a second start of the application) can't reach the
 * account of the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketAtStartTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() throws Exception {
        new LiveSyncTest().reset();
    }

    @Test
    public void socketOpensWhenTheAppStartsWithAnAccount() throws Exception {
        onboarded();
        closeSocket();
        jobs().cancelAll();
        // the process starts again with the account kept: the application's start opens the socket
        ((ThisApp) app()).onCreate();
        idle();
        socketOpens(new Host());
    }
}
