/*
 * Feeds JSON activities through the same path the program uses for server responses
 * (EActivity.fromJson, then BaseServerDAO.processResponse inside a write transaction) and checks
 * the local store afterwards. Each test starts from a dropped database, lists one page with the
 * test's id and today's page date, then applies insert, update and delete activities and checks
 * the page's content order and the stored fields. The package-visible apply and task helpers are
 * reused by the other DAO tests in this package.
 */
package io.edo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galdazo.journey.TestBackend;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server activities (JSON as the backend sends them, jobs.md §4.5) applied the way the program
 * applies a response: BaseServerDAO.processResponse inside DBManager.writeSync.
 */
@RunWith(RobolectricTestRunner.class)
public class EActivityDAOTest {

    /**
     * Used only for reads; writes go through DBManager.writeSync with its own instance. This one
     * is opened per test and closed in tearDown.
     */
    private Realm realm;
    /**
     * JUnit creates a new instance for each test, so every test gets its own page id.
     */
    private final String pageId = new ObjectId().toString();
    private final long pageDate = EResource.getTodayPageDate();

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // Dropping the database makes each test start with no pages or tasks.
        DBManager.dropDB();
        realm = DBManager.getDBInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /** Applies one activity the server sent; single quotes stand for double ones. */
    static void apply(String json) {
        // Every single quote becomes a double quote, so text values written with these helpers
        // cannot contain an apostrophe.
        final EActivity activity = EActivity.fromJson(json.replace('\'', '"'));
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The activity is wrapped in a response so it goes through the same handling as an
                // answer from the server.
                BaseServerDAO.processResponse(realm, new EResponse(activity));
            }
        });
    }

    static String task(String id, String text, String parentId) {
        // The task is placed on the page through pId and pKind, in its content list; mDate is
        // fixed at 1.
        return "{'_id':'" + id + "','kind':'edo#task','status':'todo','text':'" + text + "','mDate':1,"
                + "'positions':[{'pId':'" + parentId + "','pKind':'edo#page','pLoc':'content'}]}";
    }

    private List<String> contentIds() {
        List<String> ids = new ArrayList<>();
        // The page for pageDate must already be stored, which is why every test starts with
        // listPageWith.
        for (EResource r : new EPageDAO().findPage(realm, pageDate).findFirst().getContents()) ids.add(r.getId());
        return ids;
    }

    private void listPageWith(String... taskIds) {
        StringBuilder contents = new StringBuilder();
        // A comma goes before every task except the first; for ("a", "b") this gives task a with
        // text "t a", then task b with text "t b".
        for (String id : taskIds) contents.append(contents.length() > 0 ? "," : "").append(task(id, "t " + id, pageId));
        // One list activity stores the page together with its contents, which are embedded as full
        // task objects.
        apply("{'e':'list','ek':'edo#page','entities':[{'_id':'" + pageId + "','kind':'edo#page','date':" + pageDate
                + ",'creatorId':'u1','cDate':1,'mDate':1,'contents':[" + contents + "]}]}");
    }

    @Test
    public void listStoresThePagesAndInsertContentGoesIntoThePageAtItsIndex() {
        listPageWith("a", "b");
        assertEquals(List.of("a", "b"), contentIds());
        // Listing also gives each task its parent: position 0 points at the page.
        assertEquals(pageId, new EResourceDAO().find(realm, "b").getParentId(0));

        // insert at i:1 lands between a and b; without i it is appended
        apply("{'e':'insert','se':'content','eid':'n','ek':'edo#task','i':1,'entity':" + task("n", "new", pageId) + "}");
        apply("{'e':'insert','se':'content','eid':'z','ek':'edo#task','entity':" + task("z", "last", pageId) + "}");
        // Trace: after listing, [a, b]; n inserted at index 1 gives [a, n, b]; z without an index
        // gives [a, n, b, z].
        assertEquals(List.of("a", "n", "b", "z"), contentIds());

        // the server's echo of an insert the page already holds replaces it where it stands
        apply("{'e':'insert','se':'content','eid':'n','ek':'edo#task','entity':" + task("n", "echo", pageId) + "}");
        assertEquals(List.of("a", "n", "b", "z"), contentIds());
        // The echo replaces the stored text but does not move or duplicate the task.
        assertEquals("echo", new EResourceDAO().find(realm, "n").getText());
    }

    @Test
    public void updateTouchesOnlyTheFieldsSentAndDeleteRemovesFromThePage() {
        listPageWith("a", "b", "c");

        // The update sends only the status, so the task's text, position and place in the page are
        // expected to stay as they were.
        apply("{'e':'update','se':'content','eid':'b','ek':'edo#task','entity':{'_id':'b','kind':'edo#task','status':'done'}}");
        EResource b = new EResourceDAO().find(realm, "b");
        assertEquals("done", b.getStatus());
        assertEquals("t b", b.getText());
        assertEquals(pageId, b.getParentId(0));
        assertEquals(List.of("a", "b", "c"), contentIds());

        apply("{'e':'delete','eid':'b','ek':'edo#task','entity':{'_id':'b','kind':'edo#task'}}");
        assertNull(new EResourceDAO().find(realm, "b"));
        // Deletion removes both the resource and its entry in the page's contents.
        assertEquals(List.of("a", "c"), contentIds());

        // an activity carrying an error is dropped, not applied
        apply("{'e':'delete','eid':'a','ek':'edo#task','entity':{'_id':'a','kind':'edo#task'},'error':{'code':404,'reason':'Not found'}}");
        // Task a is still stored because the activity carried an error.
        assertNotNull(new EResourceDAO().find(realm, "a"));

        // deleting the page takes every content positioned under it
        apply("{'e':'delete','eid':'" + pageId + "','ek':'edo#page','entity':{'_id':'" + pageId + "','kind':'edo#page'}}");
        assertNull(new EPageDAO().findPage(realm, pageDate).findFirst());
        // Tasks a and c were the only resources left, so a count of zero shows that the page's
        // deletion took both.
        assertEquals(0, new EResourceDAO().query(realm).count());
    }
}
