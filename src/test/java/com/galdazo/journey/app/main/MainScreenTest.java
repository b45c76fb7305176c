/*
 * Exercises the main screen with Robolectric against the server that TestBackend provides: bottom
 * navigation, the drawer, the planner's view types, syncs and scrolling. Each test signs up a new
 * account, may have a second client (OtherDevice) post pages and events to the server over HTTP,
 * runs the first data load through firstRun, then builds MainActivity and checks or polls its view
 * tree. Waiting is done by await and idle, which advance the main looper in 100 ms steps while
 * real time passes for background work. The helpers are static so other tests in the package reuse
 * them; LiveSyncTest imports them statically.
 */
package com.galdazo.journey.app.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.DefaultActivity;
import com.galdazo.journey.app.SearchActivity;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.app.main.planner.PlannerFragment;
import com.galdazo.journey.app.main.sections.HabitsMainFragment;
import com.galdazo.journey.app.main.sections.ProjectsFragment;
import com.galdazo.journey.app.main.sections.TasksFragment;
import com.galdazo.journey.app.section_settings.AccountFragment;
import com.galdazo.journey.app.section_settings.FeedbackFragment;
import com.galdazo.journey.app.section_settings.SettingsFragment;
import com.galdazo.journey.app.section_settings.WebAppInfoFragment;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.ui.adapters.JournalAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EResource;
import io.edo.db.EUserDAO;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;
import io.edo.utils.Preferences;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The main screen, its drawer and the planner, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() {
        // Each test starts without local data and signs up an account of its own.
        EAuthManager.clearLocalData(false);
    }

    /** Waits, running the main looper, until the condition holds (15 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of 15000 ms. Each round idles the looper first, so work posted
        // meanwhile runs before the check. The condition is checked before the deadline is, so one
        // met at the last moment still passes. Otherwise the test fails with "timed out" after the
        // first round past 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep lets background threads move on in real time between rounds.
            Thread.sleep(20);
        }
    }

    /** Runs the main looper, its clock 100 ms on (frames, animations, delayed posts). */
    static void idle() {
        // Advances the looper's clock by 100 ms and runs what falls due, which is how posts with a
        // delay ever run in these tests.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Signs up and completes the program's first run (full sync, onboarding version), as InitializationActivity does. */
    static String onboarded() throws Exception {
        return firstRun(TestBackend.signUp());
    }

    static String firstRun(String email) throws Exception {
        // A one-element array so the anonymous callback can set a flag the local code reads.
        final boolean[] done = {false};
        // await keeps idling the main looper until onComplete has run, and fails after 15 s if it
        // never does.
        ThisApp.initializeData(null, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse r) {
                done[0] = true;
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() { return done[0]; }
        });
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new EUserDAO().updateOnboardingVersion(realm);
            }
        });
        // Returns the address, so a test can sign up, put data on the server and only then run
        // firstRun with it.
        return email;
    }

    static MainActivity main() {
        // setup() takes the activity through its start-up lifecycle; the idle runs what that
        // posts.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /** The section the nav host shows. */
    static Fragment shown(MainActivity a) {
        // The nav host's child fragment manager holds the sections, and its primary navigation
        // fragment is the one shown.
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Every text a view tree shows. */
    static String texts(View v) {
        // Depth first, each TextView's text followed by a newline, so texts of neighbouring views
        // stay apart in the result.
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** A second client of the same account, as another device would use it (login and activities). */
    static class OtherDevice {
        /**
         * Each OtherDevice has its own HTTP client and a token of its own, separate from the app's
         * session.
         */
        final OkHttpClient http = new OkHttpClient();
        final String token;

        OtherDevice(String email) throws Exception {
            JsonObject login = new JsonObject();
            login.addProperty("email", email);
            login.addProperty("password", "Password1");
            // The login is posted with no bearer; the token in access_token authorises every later
            // call.
            token = call("/auth/login", login, null).get("access_token").getAsString();
        }

        JsonObject insert(JsonObject entity) throws Exception {
            // Wraps the entity in an insert activity: a fresh activity id, the entity's kind as ek
            // and its _id as eid, so the entity must have both fields (resource gives them); a
            // missing one throws before any request is made.
            JsonObject a = new JsonObject();
            a.addProperty("_id", new ObjectId().toString());
            a.addProperty("e", "insert");
            a.addProperty("ek", entity.get("kind").getAsString());
            a.addProperty("eid", entity.get("_id").getAsString());
            a.add("entity", entity);
            return call("/api/v2", a, token);
        }

        JsonObject call(String path, JsonObject body, String bearer) throws Exception {
            Request.Builder r = new Request.Builder().url(TestBackend.server().url() + path)
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json")));
            // The Authorization header is sent only when a bearer is given, as for the login.
            if (bearer != null) r.header("Authorization", "Bearer " + bearer);
            // The response is closed by try-with-resources; any status other than 200 fails the
            // test, and a body that is not a JSON object throws.
            try (Response response = http.newCall(r.build()).execute()) {
                assertEquals(200, response.code());
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        }
    }

    static JsonObject resource(String kind, String field, Object value) {
        JsonObject o = new JsonObject();
        // A new ObjectId on every call, so no two built resources share an id.
        o.addProperty("_id", new ObjectId().toString());
        o.addProperty("kind", kind);
        // Numbers are stored as JSON numbers; anything not a Number is cast to String, so another
        // type throws ClassCastException.
        if (value instanceof Number) o.addProperty(field, (Number) value);
        else o.addProperty(field, (String) value);
        return o;
    }

    /** Today's page with a task and a note, and an event at noon, put on the server by another device. */
    static void putTodayOnServer(String email) throws Exception {
        OtherDevice other = new OtherDevice(email);
        JsonObject page = resource("edo#page", "date", EResource.getTodayPageDate());
        JsonArray contents = new JsonArray();
        contents.add(resource("edo#task", "text", "Buy bread"));
        contents.add(resource("edo#text", "text", "Remember the milk"));
        page.add("contents", contents);
        other.insert(page);
        // Truncates the current time to whole days of 86400000 ms since the epoch, then adds 12
        // hours. Example: 1,000,000,000,000 ms gives 11574 days, 999,993,600,000 ms, and noon at
        // 1,000,036,800,000; the event lasts one hour.
        long noon = new io.edo.utils.time.MSDate().toMillis() / 86400000L * 86400000L + 12 * 3600000L;
        JsonObject event = resource("edo#event", "name", "Dentist");
        event.addProperty("startDate", noon);
        event.addProperty("endDate", noon + 3600000L);
        other.insert(event);
    }

    static PlannerFragment planner(MainActivity a) {
        // The cast fails unless the planner is the section shown.
        return (PlannerFragment) shown(a);
    }

    /** The list row of today, once bound. */
    static View todayRow(MainActivity a) {
        JournalAdapter adapter = (JournalAdapter) planner(a).mAdapter;
        // The holder is null when today's row is not laid out, for instance when scrolled off
        // screen, which callers poll on.
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.my_recycler_view)).findViewHolderForAdapterPosition(adapter.getTodayIndex());
        return h == null ? null : h.itemView;
    }

    @Test
    public void bottomNavigationSwitchesSections() throws Exception {
        onboarded();
        MainActivity a = main();
        assertTrue(shown(a) instanceof PlannerFragment);
        // Parallel arrays: the nav item at each index must show the fragment type at the same
        // index; the planner comes last, so the loop ends on the section it started from.
        int[] ids = {R.id.navigation_tasks, R.id.navigation_projects, R.id.navigation_habits, R.id.navigation_planner};
        Class<?>[] types = {TasksFragment.class, ProjectsFragment.class, HabitsMainFragment.class, PlannerFragment.class};
        for (int i = 0; i < ids.length; i++) {
            a.navView.findViewById(ids[i]).performClick();
            idle();
            assertTrue(types[i].getSimpleName(), types[i].isInstance(shown(a)));
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        onboarded();
        final MainActivity a = main();
        // the drawer slides open on drawing frames, which Robolectric does not draw; its list is laid out all the same
        a.toggleDrawerMenu();
        idle();
        RecyclerView list = a.findViewById(R.id.item_list);
        String drawer = texts(list);
        int[] titles = {R.string.upgradeToPremium, R.string.search, R.string.sync, R.string.webAppInfo, R.string.feedback, R.string.account, R.string.settings};
        for (int t : titles) assertTrue(a.getString(t), drawer.contains(a.getString(t)));
        // position: the screen it opens (Sync has a test of its own)
        Object[][] opens = {{0, SubscriptionActivity.class, null}, {1, SearchActivity.class, null},
                {3, DefaultActivity.class, WebAppInfoFragment.class}, {4, DefaultActivity.class, FeedbackFragment.class},
                {5, DefaultActivity.class, AccountFragment.class}, {6, DefaultActivity.class, SettingsFragment.class}};
        for (Object[] o : opens) {
            list.findViewHolderForAdapterPosition((Integer) o[0]).itemView.performClick();
            // Taking the next started activity removes it from the recorded ones, so each round
            // sees only its own intent.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) o[1]).getName(), next.getComponent().getClassName());
            if (o[2] == null) continue;
            // The started intent is turned into a real activity to check which fragment its
            // host_fragment holds.
            DefaultActivity screen = Robolectric.buildActivity(DefaultActivity.class, next).setup().get();
            idle();
            assertTrue(((Class<?>) o[2]).isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.host_fragment)));
        }
    }

    @Test
    public void plannerViewTypeIsSwitchedFromTheMenuAndKept() throws Exception {
        onboarded();
        MainActivity a = main();
        PlannerFragment p = planner(a);
        String[] labels = {a.getString(R.string.weekly), a.getString(R.string.monthly), a.getString(R.string.verticalView)};
        JournalAdapter.PlannerViewType[] types = {JournalAdapter.PlannerViewType.WEEK, JournalAdapter.PlannerViewType.MONTH, JournalAdapter.PlannerViewType.JOURNAL};
        // Parallel arrays: menu label, the adapter's view type and the value stored in preferences
        // for it.
        int[] stored = {PlannerFragment.PREF_VAL_VIEW_TYPE_WEEK, PlannerFragment.PREF_VAL_VIEW_TYPE_MONTH, PlannerFragment.PREF_VAL_VIEW_TYPE_JOURNAL};
        for (int i = 0; i < labels.length; i++) {
            p.showMenu(a.findViewById(R.id.my_recycler_view));
            idle();
            clickText(a, labels[i]);
            idle();
            assertEquals(types[i], ((JournalAdapter) p.mAdapter).mViewType);
            // The default of -1 makes a missing preference fail instead of matching.
            assertEquals(stored[i], new Preferences().getInt(PlannerFragment.PREF_KEY_VIEW_TYPE, -1));
            if (i == 0) {
                // a new planner opens on the kept view
                MainActivity again = main();
                assertEquals(JournalAdapter.PlannerViewType.WEEK, ((JournalAdapter) planner(again).mAdapter).mViewType);
            }
        }
    }

    /** Clicks the innermost view showing the text, or the nearest clickable parent. */
    static void clickText(Activity a, String text) {
        // Searches the whole window, including popup menus added to the activity's window.
        View v = find(a.getWindow().getDecorView().getRootView(), text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        // Whole-text match only; the first match in depth-first order is returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void syncFromTheDrawerBringsWhatTheServerHolds() throws Exception {
        String email = onboarded();
        final MainActivity a = main();
        // The data reaches the server after the screen is open, so only the sync started below can
        // bring it.
        putTodayOnServer(email);
        a.toggleDrawerMenu();
        idle();
        ((RecyclerView) a.findViewById(R.id.item_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                View row = todayRow(a);
                String shown = row == null ? "" : texts(row);
                return shown.contains("Buy bread") && shown.contains("Remember the milk") && shown.contains("Dentist");
            }
        });
    }

    @Test
    public void dayTapOpensThePageAndLongPressItsMenu() throws Exception {
        String email = TestBackend.signUp();
        // Here the data is on the server before firstRun, so the first load brings it.
        putTodayOnServer(email);
        firstRun(email);
        final MainActivity a = main();
        await(new Callable<Boolean>() {
            public Boolean call() { return todayRow(a) != null; }
        });
        todayRow(a).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PageEditorActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing pageDate extra fail.
        assertEquals(EResource.getTodayPageDate(), next.getLongExtra("pageDate", 0));
        // the page menu: a day with a page only
        View row = todayRow(a);
        // performLongClick returns true only if a listener handled the long press.
        assertTrue(row.performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertTrue(texts(menu.getWindow().getDecorView()).contains(a.getString(R.string.delete)));
    }

    @Test
    public void todayButtonScrollsBackToToday() throws Exception {
        onboarded();
        final MainActivity a = main();
        final PlannerFragment p = planner(a);
        final RecyclerView list = a.findViewById(R.id.my_recycler_view);
        final int today = ((JournalAdapter) p.mAdapter).getTodayIndex();
        await(new Callable<Boolean>() {
            public Boolean call() { return list.getVisibility() == View.VISIBLE && todayRow(a) != null; }
        });
        // Jumps 400 rows past today; the small scroll and idle then lay out the new position, so
        // today's row must have no holder.
        list.scrollToPosition(today + 400);
        idle();
        list.scrollBy(0, 10);
        idle();
        assertNull(todayRow(a));
        a.fab.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return todayRow(a) != null; }
        });
    }

    @Test
    public void scrollingLoadsTheEventsOfTheDaysShown() throws Exception {
        String email = onboarded();
        // an event 200 days back: beyond what the first sync and the planner's opening fetch
        long noon = new io.edo.utils.time.MSDate().withTimeAtStartOfDay().add(java.util.Calendar.DAY_OF_YEAR, -200).toMillis() + 12 * 3600000L;
        JsonObject event = resource("edo#event", "name", "Old trip");
        event.addProperty("startDate", noon);
        event.addProperty("endDate", noon + 3600000L);
        new OtherDevice(email).insert(event);
        final MainActivity a = main();
        final RecyclerView list = a.findViewById(R.id.my_recycler_view);
        // The test takes the row 200 places above today's as that event's day.
        final int row = ((JournalAdapter) planner(a).mAdapter).getTodayIndex() - 200;
        await(new Callable<Boolean>() {
            public Boolean call() { return list.getVisibility() == View.VISIBLE && todayRow(a) != null; }
        });
        list.scrollToPosition(row);
        idle();
        // Before any scroll-driven sync that row must not show the event.
        assertFalse(texts(list.findViewHolderForAdapterPosition(row).itemView).contains("Old trip"));
        // the user drags the list a little and lets go; a sync within 5 s of the last one is skipped, so drag again until one runs
        long end = System.currentTimeMillis() + 20000;
        // Each round drags 60 px and then polls for 3 s; the 20 s deadline is checked only after a
        // whole round, so a run can last about 23 s.
        while (true) {
            drag(list, 60);
            long next = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < next) {
                idle();
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
                if (h != null && texts(h.itemView).contains("Old trip")) return;
                Thread.sleep(50);
            }
            assertTrue("the day's event was not loaded", System.currentTimeMillis() < end);
        }
    }

    /** The texts of a view tree, each list in it scrolled through as a user would (a week shows a screenful of its days). */
    static String scrolledThrough(View v) {
        // Gathers the lists first, then scrolls each through every position, appending its texts
        // each time; texts repeat, which the callers' contains checks allow.
        List<RecyclerView> lists = new ArrayList<>();
        collect(v, lists);
        StringBuilder out = new StringBuilder(texts(v));
        for (RecyclerView list : lists)
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                idle();
                out.append(texts(list));
            }
        return out.toString();
    }

    static void collect(View v, List<RecyclerView> out) {
        // A RecyclerView is not searched inside; its rows are read while it is scrolled.
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A slow finger drag down the list by dy pixels, then lifted (no fling). */
    static void drag(View v, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Starts at mid-width, a third of the way down the view.
        float x = v.getWidth() / 2f, y = v.getHeight() / 3f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 500 ms apart, each a quarter of dy: for dy 60 the finger is at y+15, y+30,
        // y+45 and y+60.
        for (int i = 1; i <= 4; i++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 500, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        // Lifted 500 ms after the last move at the same point, so the gesture ends with no speed
        // and no fling.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2500, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void weekAndMonthGridsShowTheDaysItems() throws Exception {
        String email = TestBackend.signUp();
        OtherDevice other = new OtherDevice(email);
        // Local start of today: the task is timed at 9:00, the event runs 12:00 to 13:00, and the
        // flight is 7 days on, at 8:00.
        long today = new io.edo.utils.time.MSDate().withTimeAtStartOfDay().toMillis();
        JsonObject page = resource("edo#page", "date", EResource.getTodayPageDate());
        JsonArray contents = new JsonArray();
        JsonObject task = resource("edo#task", "text", "Buy bread");
        task.addProperty("startDate", today + 9 * 3600000L);
        contents.add(task);
        contents.add(resource("edo#text", "text", "Remember the milk"));
        page.add("contents", contents);
        other.insert(page);
        JsonObject event = resource("edo#event", "name", "Dentist");
        event.addProperty("startDate", today + 12 * 3600000L);
        event.addProperty("endDate", today + 13 * 3600000L);
        other.insert(event);
        JsonObject flight = resource("edo#event", "name", "Flight");
        flight.addProperty("startDate", today + (7 * 24 + 8) * 3600000L);
        flight.addProperty("endDate", today + (7 * 24 + 9) * 3600000L);
        other.insert(flight);
        // The data is on the server before the first load runs.
        firstRun(email);
        final MainActivity a = main();
        final View grid = a.findViewById(R.id.planner_holder);
        // a timed task and an event show their titles; a note without a time shows as "..."
        for (String label : new String[]{a.getString(R.string.weekly), a.getString(R.string.monthly)}) {
            planner(a).showMenu(a.findViewById(R.id.my_recycler_view));
            idle();
            clickText(a, label);
            await(new Callable<Boolean>() {
                public Boolean call() {
                    String shown = scrolledThrough(grid);
                    return shown.contains("Buy bread") && shown.contains("Dentist") && shown.contains("...");
                }
            });
            // Only the weekly view is then swiped to the next week.
            if (!label.equals(a.getString(R.string.weekly))) continue;
            // swiped to the next week: its events are loaded
            final ViewPager weeks = a.findViewById(R.id.eCalendarView);
            // One page on in the pager is the next week, the one holding the flight.
            weeks.setCurrentItem(weeks.getCurrentItem() + 1);
            await(new Callable<Boolean>() {
                public Boolean call() { return scrolledThrough(grid).contains("Flight"); }
            });
        }
    }
}
