/*
 * Runs the search screen under Robolectric against the test backend. The setup writes one tag and
 * seven contents into the local database through the same response processing a server reply gets.
 * The test then types queries and picks a tag chip, checking the result list each time. search and
 * await give the main looper's clock time to run the screen's delayed work, then poll until the
 * adapter reports the expected count or ten seconds pass. findByText walks the view tree for a
 * shown label.
 */
package com.galdazo.journey.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EActivity;
import io.edo.db.support.DBManager;
import io.realm.Realm;

/** The search screen: typed text over every searchable kind, the tag filter, the empty result. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Runs once for the class, so the backend is up before any setUp signs an account up.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // Wipes the previous test's local data before signing up, so the counts below see only the
        // contents written here.
        EAuthManager.clearLocalData(false);
        TestBackend.signUp();
        // contents as a sync brings them from the server
        final EActivity activity = EActivity.fromJson(("{'e':'list','ek':'edo#task','entities':["
                + "{'_id':'tagHome','kind':'edo#tag','name':'home'},"
                + "{'_id':'s1','kind':'edo#task','status':'todo','text':'Water the garden','mDate':60,'tags':[{'_id':'tagHome','kind':'edo#tag','name':'home'}]},"
                + "{'_id':'s2','kind':'edo#text','text':'garden ideas','mDate':50,'tags':[{'_id':'tagHome','kind':'edo#tag','name':'home'}]},"
                + "{'_id':'s3','kind':'edo#project','name':'Garden project','mDate':40},"
                + "{'_id':'s4','kind':'edo#habit','name':'Garden walk','mDate':30},"
                + "{'_id':'s5','kind':'edo#event','name':'Garden party','startDate':1700000000000,'endDate':1700003600000,'mDate':20},"
                + "{'_id':'s6','kind':'edo#link','text':'https://garden.example/tips','mDate':10},"
                + "{'_id':'s7','kind':'edo#task','status':'todo','text':'Buy milk','mDate':70,'tags':[{'_id':'tagHome','kind':'edo#tag','name':'home'}]}]}")
                .replace('\'', '"'));
        // The write is synchronous, so the rows are stored before the test builds the activity and
        // searches them.
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                BaseServerDAO.processResponse(realm, new EResponse(activity));
            }
        });
    }

    private static <T> T await(String what, Callable<T> probe) {
        // Ten-second deadline by wall clock. Each round gives the looper 20 ms of shadow time and
        // then sleeps 20 ms of real time, so work running off the main thread can also finish.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // the clock moves on too: the program's delayed posts (debounces, list updates) run
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                T value = probe.call();
                // Accepts any non-null value except Boolean.FALSE: a Callable<Boolean> succeeds on
                // true, and a Callable<View> succeeds on a found view.
                if (value != null && !Boolean.FALSE.equals(value))
                    return value;
                // fail throws AssertionError, which is an Error rather than an Exception, so it
                // escapes the catch below unwrapped.
                if (System.currentTimeMillis() > end)
                    fail("timed out waiting for " + what);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Checked exceptions from the probe or from the sleep become assertion failures.
            throw new AssertionError(e);
        }
    }

    private static View findByText(View view, String text) {
        // Only shown TextViews match. contentEquals compares characters with the CharSequence, so
        // a styled text still matches its plain label.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Types into the search field and waits until the list shows {@code count} results. */
    private static void search(SearchActivity activity, String text, final int count) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        final RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Gives the screen's delayed search time to run before polling. Polling follows because
        // the list may update again after that.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        await(count + " results for '" + text + "'", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void findsEveryKindByTextNarrowsByTagAndShowsNothingForNoMatch() {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);

        // task, note, project, habit, event and link all match; the list draws the rows
        search(activity, "garden", 6);
        // Until it is measured and laid out, the RecyclerView creates no row views. At 1080×4000
        // there is room for all six rows, so the child count can equal the adapter count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(6, list.getChildCount());

        search(activity, "no such words", 0);
        // The screen's shadow overlay is expected to be gone when nothing matches.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_shadow).getVisibility());

        // with no text the tags show; choosing one lists what carries it
        search(activity, "", 0);
        View chip = await("the tag 'home'", new Callable<View>() {
            @Override
            public View call() {
                return findByText(activity.findViewById(R.id.tagsView), "home");
            }
        });
        // The label itself may not take clicks, so the loop climbs to the first ancestor with a
        // click listener, which is the chip.
        while (!chip.hasOnClickListeners())
            chip = (View) chip.getParent();
        chip.performClick();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // s1, s2 and s7 carry the home tag, so three results are expected.
        await("the three contents tagged home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // the tag and the text together
        search(activity, "garden", 2);
        assertNotNull(list.getAdapter());
    }
}
