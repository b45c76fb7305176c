/*
 * Lists eight resources of mixed kinds with one list activity and checks EResourceDAO.findByText:
 * which fields and kinds match, ordering by mDate from newest, the result limit, and filtering by
 * tags.
 */
package io.edo.db;

import static io.edo.db.EActivityDAOTest.apply;
import static org.junit.Assert.assertEquals;

import io.edo.db.support.DBManager;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search of the search screen: EResourceDAO.findByText. */
@RunWith(RobolectricTestRunner.class)
public class EResourceDAOTest {

    private Realm realm;

    @Before
    public void setUp() {
        DBManager.dropDB();
        realm = DBManager.getDBInstance();
        // mDate values: other 50, inst 40, task 30, proj 20, note 10, orig 5, plain 1; the page
        // has none.
        apply("{'e':'list','ek':'edo#task','entities':["
                + "{'_id':'note','kind':'edo#text','text':'Buy MILK and bread','mDate':10},"
                + "{'_id':'task','kind':'edo#task','name':'call mom','desc':'about the milk','mDate':30,'tags':[{'_id':'t1','kind':'edo#tag','name':'family'}]},"
                + "{'_id':'proj','kind':'edo#project','name':'Milkshake bar','mDate':20},"
                + "{'_id':'page','kind':'edo#page','text':'milk','date':1},"
                + "{'_id':'inst','kind':'edo#task','text':'milk the cow','recurrenceId':'orig','type':'virtual','mDate':40},"
                + "{'_id':'orig','kind':'edo#task','text':'milk the cow','recurrenceId':'orig','type':'original','mDate':5},"
                + "{'_id':'plain','kind':'edo#task','text':'oat milk','recurrenceId':'','mDate':1},"
                + "{'_id':'other','kind':'edo#task','text':'walk','mDate':50,'tags':[{'_id':'t2','kind':'edo#tag','name':'health'}]}]}");
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private static List<String> ids(List<EResource> results) {
        List<String> ids = new ArrayList<>();
        for (EResource r : results) ids.add(r.getId());
        return ids;
    }

    @Test
    public void findsTextNameOrDescOfSearchableKindsNewestFirstWithoutOccurrences() {
        EResourceDAO dao = new EResourceDAO();
        // case-insensitive over text, name and desc; pages and stored occurrences are left out
        assertEquals(List.of("task", "proj", "note", "orig", "plain"), ids(dao.findByText(realm, "milk", 10)));
        // A limit of 2 keeps the two newest matches.
        assertEquals(List.of("task", "proj"), ids(dao.findByText(realm, "milk", 2)));
        // tags narrow the search, any of the given ones; with tags alone the text is not needed
        assertEquals(List.of("task"), ids(dao.findByText(realm, "milk", 10, List.of("t1", "t2"))));
        // Without text, both tagged resources match: other (50) comes before task (30).
        assertEquals(List.of("other", "task"), ids(dao.findByText(realm, "", 10, List.of("t1", "t2"))));
        // an empty search without tags finds nothing
        assertEquals(0, dao.findByText(realm, "", 10).size());
    }
}
