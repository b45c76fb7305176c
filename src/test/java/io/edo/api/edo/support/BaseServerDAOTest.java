/*
 * Checks the program's find requests against the test backend. The first test creates a page with
 * a task on the server, adds a task to the home only locally, then re-fetches pages and the home
 * through the DAOs and reads the local store from inside each callback, so the values seen are
 * what was stored before the callback ran. The second test makes the server fail the next request
 * with 503, 500 or 403 and checks ERequest's retry, its error answer, and the logout on 403. await
 * blocks the test thread on a latch until the callback fires, so callbacks must arrive without the
 * main looper being idled, or the test fails after 20 s.
 */
package io.edo.api.edo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdazo.journey.TestBackend;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EActivity;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.ETasks;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.realm.Realm;

/** Find requests (BaseServerDAO, ERequest) against the backend stand-in: stored before the callback, and ERequest's error answers. */
@RunWith(RobolectricTestRunner.class)
public class BaseServerDAOTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void signedIn() {
        // Each test starts with cleared local data and a new, signed-in account.
        EAuthManager.clearLocalData(false);
        TestBackend.signUp();
    }

    @Test
    public void foundResourcesAreStoredBeforeTheCallbackRuns() throws Exception {
        // Today's page date, the key under which the page is created and later looked up.
        final long day = EResource.getTodayPageDate();
        final EResource task = ETasks.create("Buy milk");
        Realm realm = DBManager.getDBInstance();
        // Creates today's page with the task on the server and waits for the answer.
        assertEquals(200, await(new Call() {
            public void start(BaseServerDAO.WebTransaction done) {
                new EPageDAO().createNewPage(DBManager.getDBInstance(), task, day, done);
            }
        }).code);
        // Added to the home only in the local store, never sent to the server.
        new EContainerDAO(true).addContentToHome(realm, ETasks.create("Call Anna"), null);

        // the list answer (entities) replaces the dropped pages, the get answer (entity) the home
        final AtomicReference<String> seen = new AtomicReference<>();
        await(new Call() {
            public void start(BaseServerDAO.WebTransaction done) {
                // The reader runs inside the callback, so it sees the pages the drop and re-fetch
                // stored before calling back.
                new EPageDAO().dropAllAndReget(DBManager.getDBInstance(), remember(seen, done, new Reader() {
                    public String read(Realm r) {
                        EResource page = new EPageDAO().findPage(r, day).findFirst();
                        // Null when no page was stored for the day; otherwise the first content's
                        // text, which should be the task created above.
                        return page == null ? null : page.getContents().get(0).getText();
                    }
                }));
            }
        });
        assertEquals("Buy milk", seen.get());
        await(new Call() {
            public void start(BaseServerDAO.WebTransaction done) {
                new EContainerDAO().getContainerByKind("edo#home", remember(seen, done, new Reader() {
                    public String read(Realm r) {
                        EContainer home = new EContainerDAO(true).homeQuery(r).findFirst();
                        // The home's task count as text, compared as a string below.
                        return String.valueOf(home.getTasks().size());
                    }
                }));
            }
        });
        assertEquals("0", seen.get()); // the task added only locally is not on the server
    }

    @Test
    public void serverErrorsAreRetriedAbove500AndA403LogsOut() {
        String home = EActivity.findActivity(null, "edo#home").toJson();

        // One 503 is retried and the second attempt succeeds, so the caller only sees 200.
        TestBackend.server().failNext(503, 1);
        assertEquals(200, ERequest.execute(home).code);

        // A 500 is not retried: the caller gets the error back.
        TestBackend.server().failNext(500, 1);
        EResponse failed = ERequest.execute(home);
        assertEquals(500, failed.code);
        assertEquals(500, failed.activities.get(0).getError().code); // the request comes back with the error

        TestBackend.server().failNext(403, 1);
        // A 403 ends the session locally: no longer authenticated and no access token.
        assertEquals(403, ERequest.execute(home).code);
        assertFalse(CurrentUser.isAuthenticated());
        assertNull(EAuthManager.getAccessToken());
        // with no token the request is not sent at all
        assertEquals(403, ERequest.execute(home).code);
    }

    /**
     * Starts one asynchronous request and hands it the callback that await waits on.
     */
    interface Call {
        void start(BaseServerDAO.WebTransaction done);
    }

    /**
     * Reads one value from the local store inside a transaction.
     */
    interface Reader {
        String read(Realm realm);
    }

    /** A callback that reads the local store when it runs, as the program's callbacks do. */
    static BaseServerDAO.WebTransaction remember(final AtomicReference<String> into, final BaseServerDAO.WebTransaction done, final Reader reader) {
        return new BaseServerDAO.WebTransaction() {
            public void onComplete(final EResponse response) {
                // The read runs in a DBManager.sync transaction before done is called, so the
                // value is set by the time await returns.
                DBManager.sync(new DBManager.Transaction() {
                    public void execute(Realm realm) {
                        into.set(reader.read(realm));
                    }
                });
                done.onComplete(response);
            }
        };
    }

    static EResponse await(Call call) throws InterruptedException {
        // One count: the first callback releases the test thread.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<EResponse> response = new AtomicReference<>();
        call.start(new BaseServerDAO.WebTransaction() {
            public void onComplete(EResponse r) {
                response.set(r);
                latch.countDown();
            }
        });
        // Fails after 20 s with no answer, and fails too if the callback ran but gave a null
        // response.
        assertTrue("no answer", latch.await(20, TimeUnit.SECONDS));
        assertNotNull(response.get());
        return response.get();
    }
}
