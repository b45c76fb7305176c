/*
 * Loads a home container from a get activity before each test, then adds a task locally through
 * EContainerDAO and replays server inserts of that task and a new one, checking the order of
 * home's tasks each time. It reuses EActivityDAOTest.apply, so its JSON is written with single
 * quotes and goes through the program's response handling.
 */
package io.edo.db;

import static io.edo.db.EActivityDAOTest.apply;
import static org.junit.Assert.assertEquals;

import com.galdazo.journey.TestBackend;

import io.edo.db.support.DBManager;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home container as the server sends it (get edo#home) and tasks added to it. */
@RunWith(RobolectricTestRunner.class)
public class EContainerDAOTest {

    private Realm realm;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        DBManager.dropDB();
        realm = DBManager.getDBInstance();
        // Home starts with tasks a then b, both placed under it by their positions.
        apply("{'e':'get','ek':'edo#home','entity':{'_id':'home1','kind':'edo#home','name':'Home',"
                + "'tasks':[" + homeTask("a", "A") + "," + homeTask("b", "B") + "],'notes':[],'routines':[]}}");
    }

    @After
    public void tearDown() {
        realm.close();
    }

    static String homeTask(String id, String text) {
        // The position names the container (cId, cKind) rather than a page, which puts the task
        // under home.
        return "{'_id':'" + id + "','kind':'edo#task','status':'todo','text':'" + text + "',"
                + "'positions':[{'cId':'home1','cKind':'edo#home'}]}";
    }

    private List<String> homeTaskIds() {
        List<String> ids = new ArrayList<>();
        for (EResource r : new EContainerDAO().homeQuery(realm).findFirst().getTasks()) ids.add(r.getId());
        return ids;
    }

    @Test
    public void aNewTaskGoesOnTopOfHomeAndTheServerEchoKeepsItsPlace() {
        assertEquals(List.of("a", "b"), homeTaskIds());

        // The task is built from the same JSON shape the server would send, with double quotes
        // restored.
        final EResource task = EResource.fromJson(homeTask("c", "C").replace('\'', '"'));
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A null callback is passed, so nothing is notified when the add completes.
                new EContainerDAO(true).addContentToHome(realm, task, null);
            }
        });
        // Trace: home holds [a, b]; the new task goes on top, giving [c, a, b].
        assertEquals(List.of("c", "a", "b"), homeTaskIds());
        assertEquals("C", new EResourceDAO().find(realm, "c").getText());

        // the server's insert of the same task (no index) updates it in place, with no duplicate
        apply("{'e':'insert','eid':'c','ek':'edo#task','entity':" + homeTask("c", "C2") + "}");
        // The insert carries no index, yet c stays at index 0 and appears once, with the new text
        // checked next.
        assertEquals(List.of("c", "a", "b"), homeTaskIds());
        assertEquals("C2", new EResourceDAO().find(realm, "c").getText());

        // a task inserted elsewhere is appended to home
        apply("{'e':'insert','eid':'d','ek':'edo#task','entity':" + homeTask("d", "D") + "}");
        // A task home does not hold yet is placed after the existing ones: [c, a, b] becomes [c,
        // a, b, d].
        assertEquals(List.of("c", "a", "b", "d"), homeTaskIds());
    }
}
