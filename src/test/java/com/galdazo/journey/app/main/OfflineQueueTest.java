package com.galdazo.journey.app.main;

import static com.galdazo.journey.app.main.LiveSyncTest.*;
import static com.galdazo.journey.app.main.MainScreenTest.*;
import static org.junit.Assert.assertNull;

import com.galdazo.journey.Host;
import com.galdazo.journey.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import io.edo.api.edo.support.ERequestDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.realm.Realm;

/**
 * Live sync: edits made offline are sent once the server is reachable, also after a restart.
 * A class of its own, so a JVM of its own: what this test leaves running (requests still retrying) can't reach the
 * account of the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineQueueTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() throws Exception {
        new LiveSyncTest().reset();
    }

    @Test
    public void offlineEditsAreSentOnceTheServerIsReachableAlsoAfterARestart() throws Exception {
        onboarded();
        network(false);
        final String[] id = {null};
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                id[0] = new EPageDAO().createNewPage(realm, (java.util.List<EResource>) null, EResource.getTodayPageDate(), null).getId();
            }
        });
        Thread.sleep(500);
        assertNull(TestBackend.server().store().resource(id[0]));
        // the process ends: the queue's static state starts over, as a new process loads the class
        restartQueue();
        network(true);
        final MainActivity a = main();
        socketOpens(new Host());
        await(new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(id[0]) != null; }
        });
    }

    /** Sets ERequestDAO's static queue to what its class initializer gives in a new process. */
    static void restartQueue() throws Exception {
        final String name = ERequestDAO.class.getName();
        final ClassLoader parent = ERequestDAO.class.getClassLoader();
        ClassLoader fresh = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                if (!n.equals(name)) return super.loadClass(n, resolve);
                synchronized (this) {
                    Class<?> c = findLoadedClass(n);
                    if (c != null) return c;
                    try (InputStream in = parent.getResourceAsStream(n.replace('.', '/') + ".class")) {
                        byte[] b = in.readAllBytes();
                        return defineClass(n, b, 0, b.length);
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(n, e);
                    }
                }
            }
        };
        Field initial = Class.forName(name, true, fresh).getDeclaredField("requestQueue");
        initial.setAccessible(true);
        Field queue = ERequestDAO.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        queue.set(null, initial.get(null));
    }
}
