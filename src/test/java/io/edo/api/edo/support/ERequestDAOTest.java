/*
 * Drives the program's request DAOs against a test backend server and checks each write from two
 * sides: the answers delivered to one shared callback, and what the server's store and the
 * program's preference lists hold afterwards. Every test clears local data and signs up a new
 * user, then issues writes whose answers arrive asynchronously and are collected in a blocking
 * queue. A test reads answers one by one with next(), in arrival order, and fails if none comes
 * within 20 seconds.
 */
package io.edo.api.edo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdazo.journey.TestBackend;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EActivity;
import io.edo.db.EContainerDAO;
import io.edo.db.EContentDAO;
import io.edo.db.EPages;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ETasks;
import io.edo.db.support.DBManager;
import io.edo.utils.EUtils;
import io.edo.utils.Preferences;

/** ERequestDAO's queue of writes against the backend stand-in: 200, 409, 404 and a retry error. */
@RunWith(RobolectricTestRunner.class)
public class ERequestDAOTest {

    /**
     * The callback may run on another thread, so answers go into a blocking queue that the test
     * thread can wait on instead of polling a plain list.
     */
    private final LinkedBlockingQueue<EResponse> answers = new LinkedBlockingQueue<>();
    /**
     * All requests of a test share this callback, so a test that sends two requests must take the
     * first answer with next() before it can check the second.
     */
    private final BaseServerDAO.WebTransaction callback = new BaseServerDAO.WebTransaction() {
        public void onComplete(EResponse response) {
            answers.add(response);
        }
    };

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void signedIn() {
        // Local data is cleared before signing up so each test starts with nothing stored from an
        // earlier test.
        EAuthManager.clearLocalData(false);
        TestBackend.signUp();
    }

    @Test
    public void aQueuedInsertReachesTheServerAndARepeatedOneCountsAsDone() throws Exception {
        EResource task = ETasks.create("Water the plants");
        new EContainerDAO().addContentToHome(DBManager.getDBInstance(), task, callback);
        // The first answer belongs to the insert into home; the server copy is checked only after
        // it, so the write has completed.
        assertEquals(200, next().code);
        assertTrue(homeOnServer().contains(task.getId()));

        // the server answers 409 to the same insert again; the queue takes it as done
        new EContainerDAO().executeRequestAsync(EActivity.insertActivity(task, null, 0), callback);
        // The repeated insert still reaches the callback as 200, so the queue turns the server's
        // conflict answer into a success.
        assertEquals(200, next().code);
        // An empty failed list shows that the conflict was not kept for a later retry either.
        assertTrue(failed().isEmpty());
    }

    @Test
    public void anInsertIntoAParentTheServerLacksSendsTheParentFirst() throws Exception {
        EResource page = EPages.create(null, EResource.getTodayPageDate());
        // The page exists only in the local store, so the server has no parent for the task that
        // is added next.
        new EResourceDAO(true).upsert(DBManager.getDBInstance(), page); // stored here only
        EResource task = ETasks.create("Pay rent");

        new EContentDAO().addContent(DBManager.getDBInstance(), page.getId(), task, callback);

        // One 200 answer reaches the callback even though the server lacked the parent when the
        // task was first sent.
        assertEquals(200, next().code);
        JsonObject stored = TestBackend.server().store().resource(page.getId());
        assertNotNull(stored);
        // The server's copy of the page lists the new task first under contents, matched by its
        // _id.
        assertEquals(task.getId(), stored.getAsJsonArray("contents").get(0).getAsJsonObject().get("_id").getAsString());
        assertTrue(failed().isEmpty());
    }

    @Test
    public void aRetryErrorKeepsTheRequestQueuedUntilThePendingRequestsAreRetried() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is kept in a local variable so it can be restored before the retry.
        shadowOf(cm).setActiveNetworkInfo(null); // offline: the request answers 503 without leaving the device
        EResource task = ETasks.create("Book the dentist");

        new EContainerDAO().addContentToHome(DBManager.getDBInstance(), task, callback);
        assertEquals(503, next().code);
        // The pending list is stored in preferences as strings; its first entry holds the request
        // text, which includes the task id.
        assertTrue(new Preferences().getValues(ERequestDAO.PREF_PENDING_REQUESTS, new ArrayList<String>()).get(0).contains(task.getId()));
        assertFalse(homeOnServer().contains(task.getId()));

        shadowOf(cm).setActiveNetworkInfo(network);
        // The retried request's answer reaches the same callback, so next() picks it up from the
        // shared queue.
        EUtils.retryPendingRequestsAsync();
        assertEquals(200, next().code);
        assertTrue(homeOnServer().contains(task.getId()));
        // sent: nothing is left to send again after a restart
        assertTrue(new Preferences().getValues(ERequestDAO.PREF_PENDING_REQUESTS, new ArrayList<String>()).isEmpty());
    }

    private EResponse next() throws InterruptedException {
        // poll returns null when the timeout passes, and the assertion turns that into a "no
        // answer" failure rather than a hang.
        EResponse r = answers.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer", r);
        return r;
    }

    private static List<String> failed() {
        // An empty list is passed as the default, so the result is empty rather than null when
        // nothing was ever stored under the key.
        return new Preferences().getValues(ERequestDAO.PREF_FAILED_REQUESTS, new ArrayList<String>());
    }

    /** The home container as the server holds it, as text. */
    private static String homeOnServer() {
        // The local home container's id is used to look up the server's copy of home.
        String id = new EContainerDAO(true).homeQuery(DBManager.getDBInstance()).findFirst().getId();
        // String.valueOf gives "null" when the server holds no such resource, so a contains check
        // returns false instead of throwing.
        return String.valueOf(TestBackend.server().store().resource(id));
    }
}
