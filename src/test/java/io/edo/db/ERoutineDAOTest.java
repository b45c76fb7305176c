/*
 * Puts an empty home in place, inserts a daily original task through a recurrent insert activity,
 * and checks how many virtual tasks each page date holds. It then deletes one day's occurrence and
 * regenerates the virtual tasks, checking that only that day stays empty.
 */
package io.edo.db;

import static io.edo.db.EActivityDAOTest.apply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdazo.journey.TestBackend;

import io.edo.db.support.DBManager;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recurring task: its original on home, the virtual tasks of each day, one occurrence deleted. */
@RunWith(RobolectricTestRunner.class)
public class ERoutineDAOTest {

    private Realm realm;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        DBManager.dropDB();
        realm = DBManager.getDBInstance();
        // Home starts with no tasks and no routines, so the routine count checked later is exactly
        // the inserted original.
        apply("{'e':'get','ek':'edo#home','entity':{'_id':'home1','kind':'edo#home','name':'Home','tasks':[],'routines':[]}}");
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private static long pageDateIn(int days) {
        // Returns the page date that is the given number of days from now; negative values count
        // back.
        return EResource.convertToPageDate(new MSDate().add(Calendar.DAY_OF_YEAR, days).toMillis());
    }

    private int virtualOn(long pageDate) {
        // Counts the virtual tasks that the routine DAO finds for one page date.
        return new ERoutineDAO().queryVirtualBy(realm, pageDate).size();
    }

    @Test
    public void aDailyTaskShowsOnEveryPageFromItsDayAndADeletedOccurrenceStaysAway() {
        final long today = pageDateIn(0), tomorrow = pageDateIn(1);
        // The original is dated today, repeats every day and is placed on home.
        apply("{'e':'insert','se':'recurrent','eid':'r1','ek':'edo#task','entity':{'_id':'r1','kind':'edo#task',"
                + "'type':'original','status':'todo','text':'Water plants','recurrenceId':'r1',"
                + "'recurrence':'FREQ=DAILY;INTERVAL=1','date':" + today + ",'positions':[{'cId':'home1','cKind':'edo#home'}]}}");

        EResource original = new ERoutineDAO().findOriginalBy(realm, "r1");
        assertEquals(1, new EContainerDAO().homeQuery(realm).findFirst().getRoutines().size());
        // Yesterday comes before the original's date, so no virtual task is found there.
        assertEquals(0, virtualOn(pageDateIn(-1)));
        assertEquals(1, virtualOn(today));
        assertEquals(1, virtualOn(tomorrow));
        // A virtual task's id is the recurrence id, a dash and the page date.
        assertEquals("r1-" + tomorrow, new ERoutineDAO().queryVirtualBy(realm, tomorrow).get(0).getId());

        // delete tomorrow's occurrence only, as the content menu does
        final EResource occurrence = new ERoutineDAO().queryVirtualBy(realm, tomorrow).get(0);
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                // true asks for this occurrence only; the original keeps its rule but loses that
                // one day.
                new ERoutineDAO().deleteRecurring(realm, occurrence, true, null);
            }
        });
        // The original no longer has an occurrence tomorrow but still has one the day after.
        assertFalse(original.hasOccurrenceIn(MSDate.fromUTC(tomorrow).toDate()));
        assertTrue(original.hasOccurrenceIn(MSDate.fromUTC(pageDateIn(2)).toDate()));

        // the next regeneration (a sync, a day change) leaves that day empty
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new ERoutineDAO().reloadNearToday(realm, true, true, false);
            }
        });
        assertEquals(1, virtualOn(today));
        assertEquals(0, virtualOn(tomorrow));
        // Regeneration leaves today and the day after tomorrow with one task each, and tomorrow
        // with none.
        assertEquals(1, virtualOn(pageDateIn(2)));
    }
}
