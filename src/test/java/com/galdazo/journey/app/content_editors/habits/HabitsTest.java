package com.galdazo.journey.app.content_editors.habits;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.main.sections.HabitsMainFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EHabitDAO;
import io.edo.db.EResource;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;

/** Habits: pick a template, create, log, look back and act on them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HabitsTest {

    String email;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() {
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
        new EUserDAO().updateOnboardingVersion(DBManager.getDBInstance());
    }

    /** The catalogue as the app's start-up sync loads it (ThisApp.syncAllData). */
    static void templates() throws Exception {
        new io.edo.db.EHabitTemplateDAO().getAll(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { DBManager.getDBInstance().refresh(); return new io.edo.db.EHabitTemplateDAO().query(DBManager.getDBInstance()).findAll().size() > 0; }
        });
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    void makePremium() throws Exception {
        TestBackend.server().store().setPremium(email);
        new EUserDAO().getUser(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return CurrentUser.hasPremiumPlan(); }
        });
    }

    static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the list out and returns the row whose text shows, or null. */
    static View row(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (has(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static String dump(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(dump(g.getChildAt(i)));
        }
        return b.toString();
    }

    static View waitRow(final RecyclerView rv, final String text) throws Exception {
        try { waitFor(new Callable<Boolean>() {
            public Boolean call() { return row(rv, text) != null; }
        }); } catch (AssertionError e) { DBManager.getDBInstance().refresh(); throw new AssertionError("no " + text + " db " + new io.edo.db.EHabitTemplateDAO().query(DBManager.getDBInstance()).findAll().size() + " in " + rv.getAdapter().getItemCount() + ": " + dump(rv)); }
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return row(rv, text) != null; }
        });
        return row(rv, text);
    }

    static HabitsMainFragment habitsTab(MainActivity main) {
        main.navView.setSelectedItemId(R.id.navigation_habits);
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (HabitsMainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** From the habits tab's FAB through the picker and the template screen; returns the new habit's id. */
    static String createFromTab(MainActivity main, String templateName) throws Exception {
        HabitsMainFragment tab = habitsTab(main);
        main.fab.performClick();
        Intent pick = next();
        assertEquals(HabitsPickerActivity.class.getName(), pick.getComponent().getClassName());
        HabitsPickerActivity picker = Robolectric.buildActivity(HabitsPickerActivity.class, pick).setup().get();
        picker.refreshData(); // the pull to refresh
        waitRow(picker.mRecyclerView, templateName).findViewById(R.id.card_view).performClick();
        Intent t = next();
        assertEquals(HabitTemplateActivity.class.getName(), t.getComponent().getClassName());
        final HabitTemplateActivity a = Robolectric.buildActivity(HabitTemplateActivity.class, t).setup().get();
        click(waitRow(a.mRecyclerView, "Add habit"), "Add habit");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return a.isFinishing(); }
        });
        return HabitTemplateActivity.newHabitId;
    }

    static JsonObject server(final String id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(id) != null; }
        });
        return TestBackend.server().store().resource(id);
    }

    static MainActivity main() throws Exception {
        templates();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return m;
    }

    @Test
    public void createHabitFromTemplate() throws Exception {
        makePremium();
        MainActivity main = main();
        String id = createFromTab(main, "Challenge");
        assertNotNull(id);
        JsonObject habit = server(id);
        assertEquals("Challenge", habit.get("name").getAsString());
        assertEquals("meditation", habit.get("templateId").getAsString());
        // on the habits tab, today
        HabitsMainFragment tab = habitsTab(main);
        assertNotNull(waitRow((RecyclerView) tab.getView().findViewById(R.id.my_recycler_view), "Challenge"));
        // a tap opens its history
        waitRow((RecyclerView) tab.getView().findViewById(R.id.my_recycler_view), "Challenge").performClick();
        Intent h = next();
        assertEquals(HabitHistoryActivity.class.getName(), h.getComponent().getClassName());
        HabitHistoryActivity history = Robolectric.buildActivity(HabitHistoryActivity.class, h).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(history.historyFragment.getView()); // the month calendar's page, beside the score
        // a second one from the same template gets a number
        String id2 = createFromTab(main, "Challenge");
        assertEquals("Challenge 2", server(id2).get("name").getAsString());
    }

    @Test
    public void freeAccountMeetsTheLock() throws Exception {
        MainActivity main = main();
        habitsTab(main);
        main.fab.performClick();
        int before = new EHabitDAO().query(DBManager.getDBInstance()).findAll().size();
        HabitsPickerActivity picker = Robolectric.buildActivity(HabitsPickerActivity.class, next()).setup().get();
        picker.refreshData();
        waitRow(picker.mRecyclerView, "Challenge").findViewById(R.id.card_view).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = next();
                return i != null && (i.getComponent().getClassName().equals(com.galdazo.journey.app.subscriptions.SingleOfferActivity.class.getName())
                        || i.getComponent().getClassName().equals(com.galdazo.journey.app.subscriptions.SubscriptionActivity.class.getName()));
            }
        });
        assertEquals(before, new EHabitDAO().query(DBManager.getDBInstance()).findAll().size());
    }

    /** Clicks the view whose text starts with the given text (or its nearest clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static EResource habitOf(Object holder) throws Exception {
        java.lang.reflect.Field f = com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder.class.getDeclaredField("habit");
        f.setAccessible(true);
        return (EResource) f.get(holder);
    }

    static com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder holder(RecyclerView rv, String id) throws Exception {
        row(rv, "");
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder && id.equals(habitOf(h).getId()))
                return (com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder) h;
        }
        return null;
    }

    /** The habit's menu, as a swipe on its card opens it (the right action). */
    static View menu(final RecyclerView rv, final String id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        holder(rv, id).rightAction();
        ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void habitMenuRenameArchiveDelete() throws Exception {
        makePremium();
        MainActivity main = main();
        final String id = createFromTab(main, "Diary");
        RecyclerView tab = (RecyclerView) habitsTab(main).getView().findViewById(R.id.my_recycler_view);
        // rename
        click(menu(tab, id), str(R.string.rename));
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_text)).setText("Evening notes");
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return "Evening notes".equals(TestBackend.server().store().resource(id).get("name").getAsString()); }
        });
        // archive, then the archived list shows it and the habits list does not
        click(menu(tab, id), str(R.string.archive));
        waitFor(new Callable<Boolean>() {
            public Boolean call() { JsonObject r = TestBackend.server().store().resource(id); return r.has("archived") && r.get("archived").getAsBoolean(); }
        });
        // the notice offering the archived list follows the server's answer
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return notice != null && find(notice.getWindow().getDecorView(), str(R.string.showArchived)) != null;
            }
        });
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(R.string.showArchived));
        Intent archived = next();
        HabitsActivity list = Robolectric.buildActivity(HabitsActivity.class, archived).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(waitRow((RecyclerView) list.findViewById(R.id.my_recycler_view), "Evening notes"));
        HabitsActivity all = Robolectric.buildActivity(HabitsActivity.class, HabitsActivity.getIntent(main, com.galdazo.journey.ui.adapters.habits.HabitsAdapter.ListType.all, EResource.getTodayPageDate())).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(row((RecyclerView) all.findViewById(R.id.my_recycler_view), "Evening notes"));
        // delete, from the archived list
        click(menu((RecyclerView) list.findViewById(R.id.my_recycler_view), id), str(R.string.delete));
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog; }
        });
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(id) == null; }
        });
    }
}
