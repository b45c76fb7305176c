package com.galdazo.journey.app.main;

import static com.galdazo.journey.app.main.LiveSyncTest.*;
import static com.galdazo.journey.app.main.MainScreenTest.*;

import com.galdazo.journey.Host;
import com.galdazo.journey.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Live sync: the socket opens again when the app returns to the foreground.
 * A class of its own, so a JVM of its own: what this test leaves running (its main screen) can't reach the
 * account of the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketOnForegroundTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() throws Exception {
        new LiveSyncTest().reset();
    }

    @Test
    public void socketOpensOnReturnToTheForeground() throws Exception {
        onboarded();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        c.pause().stop();
        idle();
        closeSocket();
        jobs().cancelAll();
        c.restart().resume();
        idle();
        socketOpens(new Host());
    }
}
