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
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // the clock moves on, for the program's delayed steps
            Thread.sleep(10);
        }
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
        TestBackend.makePremium(email);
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
        TestBackend.makePremium(email);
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

    /** The habit's contents on the server for one field, as an array (empty when none). */
    static com.google.gson.JsonArray contentsOnServer(String id) {
        JsonObject r = TestBackend.server().store().resource(id);
        return r != null && r.has("contents") ? r.getAsJsonArray("contents") : new com.google.gson.JsonArray();
    }

    static boolean serverHas(String id, String field, String value) {
        for (com.google.gson.JsonElement c : contentsOnServer(id)) {
            JsonObject o = c.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) return true;
        }
        return false;
    }

    static RecyclerView tabList(MainActivity main) {
        return (RecyclerView) habitsTab(main).getView().findViewById(R.id.my_recycler_view);
    }

    /** The mood habit: a long press opens the sheet of moods; "good" is kept for the day and reaches the server (the sheet and the
     *  write go through delayed main-thread steps, 250 and 100 ms, so the test's waits move the clock), then history and score show it. */
    @Test
    public void logChoice() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Mood");
        final RecyclerView rv = tabList(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        // a long press on the card opens the sheet of moods
        holder(rv, id).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView moods = sheet.findViewById(R.id.my_recycler_view);
        row(moods, "");
        moods.getChildAt(1).performClick(); // "good"
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "value", "good"); }
        });
        // the card shows the mood picked
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id).itemView.findViewById(R.id.iv_card_image).getVisibility() == View.VISIBLE; }
        });
        // a tap opens the history: today's entry in the list, and the score counts the one "good" day of one
        holder(rv, id).itemView.performClick();
        Intent h = next();
        assertEquals(HabitHistoryActivity.class.getName(), h.getComponent().getClassName());
        HabitHistoryActivity history = Robolectric.buildActivity(HabitHistoryActivity.class, h).setup().get();
        waitRow((RecyclerView) history.historyFragment.getView().findViewById(R.id.my_recycler_view), io.edo.utils.time.MSDate.fromUTC(EResource.getTodayPageDate()).toStringOrToday());
        HabitScoreFragment score = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) if (f instanceof HabitScoreFragment) score = (HabitScoreFragment) f;
        assertNotNull(waitRow((RecyclerView) score.getView().findViewById(R.id.my_recycler_view), "1  " + str(R.string.days) + " (100.0%)"));
    }

    /** A long press on the habit's card opens the input; what is typed there is saved as the day's item. */
    static void addItem(final RecyclerView rv, final String id, String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        holder(rv, id).itemView.performLongClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { Intent i = next(); return i != null && i.getComponent().getClassName().equals(io.edo.edobase.InputActivity.class.getName()); }
        });
        io.edo.edobase.InputActivity input = Robolectric.buildActivity(io.edo.edobase.InputActivity.class).setup().get();
        input.etText.setText(text);
        input.btSave.performClick();
    }

    /** An action habit with a task per entry: a long press adds one, typed in InputActivity, then ticked. */
    @Test
    public void logTaskItems() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Challenge");
        final RecyclerView rv = tabList(main);
        addItem(rv, id, "Ten minutes");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "text", "Ten minutes") || serverHas(id, "name", "Ten minutes"); }
        });
        // tick it off on the card
        waitRow(rv, "Ten minutes").findViewById(R.id.ib_task_check).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "status", "done"); }
        });
    }

    /** Goals of the day: a goal written on the card; the habit's menu offers to move the day's unfinished ones, and they reach tomorrow on the server. */
    @Test
    public void goalsOfTheDayMoveUnfinishedToAnotherDay() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Goals of the day");
        final RecyclerView rv = tabList(main);
        addItem(rv, id, "Finish the report");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "date", String.valueOf(EResource.getTodayPageDate())); }
        });
        View menu = menu(rv, id);
        assertNotNull(find(menu, str(R.string.autoMoveUnfinishedTasks)));
        click(menu, str(R.string.moveUnfinishedTasksToOtherDay));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_tomorrow).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "date", String.valueOf(EResource.getTodayPageDate() + 86400000L)); }
        });
    }

    /** The one-tick action (its routine's task has no placeholder): a long press on the card ticks the day, the tick reaches the
     *  server and the card shows it; the history's month calendar marks today, and no other day, as done. */
    @Test
    public void tickSingleAction() throws Exception {
        TestBackend.makePremium(email);
        HabitHistoryActivity history = tickedHistory(main());
        final String id = HabitTemplateActivity.newHabitId;
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "status", "done"); }
        });
        row(history.calendarView, "");
        StringBuilder marked = new StringBuilder(); // the days drawn with the done ring
        for (io.edo.ui.views.circular.RoundTextView day : days(history.calendarView, new java.util.ArrayList<io.edo.ui.views.circular.RoundTextView>())) {
            if (!(day.getBackground() instanceof android.graphics.drawable.GradientDrawable)) continue;
            org.robolectric.shadows.ShadowGradientDrawable ring = shadowOf((android.graphics.drawable.GradientDrawable) day.getBackground());
            if (ring.getStrokeWidth() > 0 && ring.getStrokeColor() == io.edo.utils.Colors.get(R.color.section_habits)) marked.append(day.getText()).append(' ');
        }
        assertEquals(java.time.LocalDate.now().getDayOfMonth() + " ", marked.toString());
    }

    /** The one-tick action ticked today by a long press on its card, then a tap that opens its history. */
    static HabitHistoryActivity tickedHistory(MainActivity main) throws Exception {
        final String id = createFromTab(main, "Workout");
        final RecyclerView rv = tabList(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        holder(rv, id).itemView.performLongClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id).itemView.findViewById(R.id.iv_card_image).getVisibility() == View.VISIBLE; }
        });
        holder(rv, id).itemView.performClick();
        HabitHistoryActivity history = Robolectric.buildActivity(HabitHistoryActivity.class, next()).setup().get();
        ShadowLooper.idleMainLooper();
        return history;
    }

    /** A long press on today's row in the history asks once whether to delete the day. */
    @Test
    public void historyLongPressAsksOnceToDelete() throws Exception {
        TestBackend.makePremium(email);
        HabitHistoryActivity history = tickedHistory(main());
        View today = waitRow((RecyclerView) history.historyFragment.getView().findViewById(R.id.my_recycler_view), io.edo.utils.time.MSDate.fromUTC(EResource.getTodayPageDate()).toStringOrToday());
        int before = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        today.performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }

    /** A tap on today in the history's month calendar opens the day's preview, whose card is titled with the day. */
    @Test
    public void calendarDayPreviewShowsTheDate() throws Exception {
        TestBackend.makePremium(email);
        HabitHistoryActivity history = tickedHistory(main());
        row(history.calendarView, "");
        for (io.edo.ui.views.circular.RoundTextView day : days(history.calendarView, new java.util.ArrayList<io.edo.ui.views.circular.RoundTextView>())) {
            if (!day.getText().toString().equals(String.valueOf(java.time.LocalDate.now().getDayOfMonth()))) continue;
            View v = day;
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick(); // today
        }
        ShadowLooper.idleMainLooper();
        View card = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_container);
        TextView outTitle = card.findViewById(R.id.tv_out_title);
        assertEquals(io.edo.utils.time.MSDate.fromUTC(EResource.getTodayPageDate()).toStringOrToday(), outTitle.getText().toString());
        assertEquals(View.VISIBLE, outTitle.getVisibility());
        assertNull(find(card, "Workout"));
    }

    static java.util.List<io.edo.ui.views.circular.RoundTextView> days(View v, java.util.List<io.edo.ui.views.circular.RoundTextView> out) {
        if (v instanceof io.edo.ui.views.circular.RoundTextView && v.getId() == R.id.tv_cv_custom_day && v.isShown()) out.add((io.edo.ui.views.circular.RoundTextView) v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) days(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** An album with elements (meals): a long press offers them, the one picked opens HabitElementDetailActivity, whose note is kept
     *  for the day under that element on the server; the card then lists it, and a tap on its text opens the detail again with the note. */
    @Test
    public void albumElementDetail() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Meals");
        final RecyclerView rv = tabList(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        holder(rv, id).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        RecyclerView meals = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.my_recycler_view);
        row(meals, "lunch").performClick();
        final Intent[] detail = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() { detail[0] = next(); return detail[0] != null && detail[0].getComponent().getClassName().equals(HabitElementDetailActivity.class.getName()); }
        });
        org.robolectric.android.controller.ActivityController<HabitElementDetailActivity> c = Robolectric.buildActivity(HabitElementDetailActivity.class, detail[0]).setup();
        assertEquals("lunch", c.get().toolBarLayout.getTitle().toString());
        c.get().etText.setText("Chicken salad");
        c.pause(); // leaving the screen keeps the note
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (com.google.gson.JsonElement e : contentsOnServer(id)) {
                    JsonObject o = e.getAsJsonObject();
                    if ("Chicken salad".equals(o.has("text") ? o.get("text").getAsString() : null) && o.toString().contains("\"value\":\"lunch\"")) return true;
                }
                return false;
            }
        });
        click(waitRow(rv, "Chicken salad"), "Chicken salad");
        final Intent[] again = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() { again[0] = next(); return again[0] != null && again[0].getComponent().getClassName().equals(HabitElementDetailActivity.class.getName()); }
        });
        assertEquals("Chicken salad", Robolectric.buildActivity(HabitElementDetailActivity.class, again[0]).setup().get().etText.getText().toString());
    }

    /** Two notes for lunch on one day: the screen edits the newest, and every later save goes to that same note. */
    @Test
    public void albumElementDetailKeepsEditingTheNewestNote() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Meals");
        DBManager.writeSync(new DBManager.Transaction() { // lunch notes of today, as two devices of the account leave them
            public void execute(io.realm.Realm realm) {
                EResource habit = new io.edo.db.EResourceDAO().find(realm, id);
                for (String text : new String[]{"Soup", "Salad"}) { // the second one written later
                    EResource note = io.edo.db.EHabits.createTextContentFromElement(habit.getElements().get(1), EResource.getTodayPageDate()); // lunch
                    note.setText(text);
                    new io.edo.db.EContentDAO().addContent(realm, id, note, null);
                }
            }
        });
        click(waitRow(tabList(main), "Salad"), "Salad");
        org.robolectric.android.controller.ActivityController<HabitElementDetailActivity> c = Robolectric.buildActivity(HabitElementDetailActivity.class, next()).setup();
        c.get().etText.setText("Salad and bread");
        c.pause();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "text", "Salad and bread"); }
        });
        DBManager.writeSync(new DBManager.Transaction() { public void execute(io.realm.Realm realm) {} }); // writes take turns: the screen's is done
        ShadowLooper.idleMainLooper(); // and so is its follow-up on the main thread
        c.resume(); // back on the screen, a second edit
        c.get().etText.setText("Salad, bread and cake");
        c.pause();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "text", "Salad, bread and cake"); }
        });
        assertTrue("the older note is kept", serverHas(id, "text", "Soup"));
        assertFalse("the newest note is updated", serverHas(id, "text", "Salad and bread"));
    }

    /** The photo habit's card, long pressed: the gallery (the picker stand-in) answers with a picture of this name. */
    static String photoFromTheGallery(MainActivity main, String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        final String id = createFromTab(main, "Photo of the day");
        final RecyclerView rv = tabList(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        holder(rv, id).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        TestBackend.forgetOpenPermissionRequest(); // the main screen's calendar prompt, left open, would hold Dexter's next request
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick(); // from the gallery
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        while (gallery != null && !Intent.ACTION_GET_CONTENT.equals(gallery.intent.getAction())) gallery = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(gallery);
        java.io.File chosen = new java.io.File(main.getExternalFilesDir(null), name);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        java.nio.file.Files.write(chosen.toPath(), png.toByteArray());
        shadowOf(main).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(chosen)));
        return id;
    }

    /** The photo habit: the gallery (the picker stand-in) answers with a picture, which is added to the day and uploaded. */
    @Test
    public void logPhoto() throws Exception {
        TestBackend.makePremium(email);
        final String id = photoFromTheGallery(main(), "sunset.png");
        // the photo is a file of the habit on the server, uploaded
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (com.google.gson.JsonElement c : contentsOnServer(id)) {
                    JsonObject f = TestBackend.server().store().resource(c.getAsJsonObject().get("_id").getAsString());
                    if ("edo#file".equals(c.getAsJsonObject().get("kind").getAsString()) && f != null && f.has("downloadUrl")) return true;
                }
                return false;
            }
        });
    }

    /** A GIF picked for the photo habit is the day's photo too: the card shows it. */
    @Test
    public void aGifFromTheGalleryShowsOnThePhotoCard() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = photoFromTheGallery(main, "sunset.gif");
        final RecyclerView rv = tabList(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id).itemView.findViewById(R.id.iv_habit_image) != null; }
        });
    }

    /** The diary habit: its card opens JournalEditorActivity, where a text written for the day reaches the server under the habit. */
    @Test
    public void logInTheJournal() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Diary");
        final RecyclerView rv = tabList(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        holder(rv, id).itemView.performLongClick();
        Intent i = next();
        assertEquals(JournalEditorActivity.class.getName(), i.getComponent().getClassName());
        JournalEditorActivity journal = Robolectric.buildActivity(JournalEditorActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        journal.findViewById(R.id.fab_chat_picker).performClick();
        ShadowLooper.idleMainLooper();
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), io.edo.utils.Strings.capitalizingFirstLetter(str(R.string.FILE_TYPE_TEXT)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        final RecyclerView list = journal.fragment.mRecyclerView;
        final android.widget.EditText[] row = new android.widget.EditText[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                row(list, "");
                for (int n = 0; n < list.getChildCount(); n++) {
                    RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(n));
                    if (h instanceof com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder && ((com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder) h).etPlus != null)
                        row[0] = ((com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder) h).etPlus;
                }
                return row[0] != null;
            }
        });
        row[0].requestFocus();
        row[0].setText("A quiet day by the sea");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return serverHas(id, "text", "A quiet day by the sea"); }
        });
        // back on the card, the day's text shows
        waitRow(rv, "A quiet day by the sea\n");
    }

    /** The planner card: its sheet adds a link to the day's page, the card previews the day, and a tap opens the page. */
    @Test
    public void plannerCard() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Planner");
        final RecyclerView rv = tabList(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return holder(rv, id) != null; }
        });
        // an empty day says so
        assertNotNull(find(holder(rv, id).itemView, str(R.string.dayPageBlank)));
        holder(rv, id).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(R.string.link));
        Intent box = null;
        for (int n = 0; n < 100 && (box == null || !box.getComponent().getClassName().endsWith("InputResourceBoxActivity")); n++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); box = next(); }
        assertEquals(com.galdazo.journey.app.content_editors.InputResourceBoxActivity.class.getName(), box.getComponent().getClassName());
        com.galdazo.journey.app.content_editors.InputResourceBoxActivity input = Robolectric.buildActivity(com.galdazo.journey.app.content_editors.InputResourceBoxActivity.class, box).setup().get();
        input.etText.setText("https://example.com/route");
        input.btSave.performClick();
        // the link is on today's page, on the server
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                DBManager.getDBInstance().refresh();
                EResource page = new io.edo.db.EPageDAO().findPage(DBManager.getDBInstance(), EResource.getTodayPageDate()).findFirst();
                JsonObject p = page == null ? null : TestBackend.server().store().resource(page.getId());
                return p != null && p.toString().contains("https://example.com/route");
            }
        });
        // the card previews the day, which is no longer empty
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return find(holder(rv, id).itemView, str(R.string.dayPageBlank)) == null; }
        });
        // a tap on the card opens the day's page
        holder(rv, id).itemView.performClick();
        Intent page = next();
        assertEquals(com.galdazo.journey.app.content_editors.PageEditorActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(EResource.getTodayPageDate(), page.getLongExtra("pageDate", 0));
    }

    /** With the main screen running, the open picker follows the catalogue live: emptied, then filled by a pull to refresh. */
    @Test
    public void pickerFollowsTheCatalogueLive() throws Exception {
        MainActivity main = main();
        habitsTab(main);
        main.fab.performClick();
        final HabitsPickerActivity picker = Robolectric.buildActivity(HabitsPickerActivity.class, next()).setup().get();
        waitRow(picker.mRecyclerView, "Challenge");
        DBManager.writeSync(new DBManager.Transaction() {
            public void execute(io.realm.Realm realm) { new io.edo.db.EHabitTemplateDAO().query(realm).findAll().deleteAllFromRealm(); }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return row(picker.mRecyclerView, "Challenge") == null; }
        });
        picker.refreshData(); // the pull to refresh
        waitRow(picker.mRecyclerView, "Challenge");
    }

    /** Pull to refresh on the habits tab brings what another device of the account changed on the server. */
    @Test
    public void pullToRefreshShowsTheServersHabits() throws Exception {
        TestBackend.makePremium(email);
        MainActivity main = main();
        final String id = createFromTab(main, "Challenge");
        server(id);
        final HabitsMainFragment tab = habitsTab(main);
        waitRow((RecyclerView) tab.getView().findViewById(R.id.my_recycler_view), "Challenge");
        // another device renames it
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", "Password1");
        String token = post(http, "/auth/login", login, null).get("access_token").getAsString();
        JsonObject entity = TestBackend.server().store().resource(id);
        entity.addProperty("name", "Morning run");
        JsonObject update = new JsonObject();
        update.addProperty("_id", new io.edo.utils.ObjectId().toString());
        update.addProperty("e", "update");
        update.addProperty("ek", "edo#habit");
        update.addProperty("eid", id);
        update.add("entity", entity);
        post(http, "/api/v2", update, token);
        tab.onRefresh();
        assertNotNull(waitRow((RecyclerView) tab.getView().findViewById(R.id.my_recycler_view), "Morning run"));
    }

    static JsonObject post(okhttp3.OkHttpClient http, String path, JsonObject body, String bearer) throws Exception {
        okhttp3.Request.Builder r = new okhttp3.Request.Builder().url(TestBackend.server().url() + path)
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json")));
        if (bearer != null) r.header("Authorization", "Bearer " + bearer);
        try (okhttp3.Response response = http.newCall(r.build()).execute()) {
            assertEquals(200, response.code());
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A new day (here: the device crosses the date line) moves the habits tab to the new today. */
    @Test
    public void newDayMovesTheTab() throws Exception {
        MainActivity main = main();
        HabitsMainFragment tab = habitsTab(main);
        java.lang.reflect.Field f = io.edo.ui.views.TitleViewHolder.class.getDeclaredField("subtitleLabel");
        f.setAccessible(true);
        TextView subtitle = (TextView) f.get(tab.titleViewMng);
        String before = subtitle.getText().toString();
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY) < 11 ? "Etc/GMT+12" : "Etc/GMT-14"));
            main.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            ShadowLooper.idleMainLooper();
            assertEquals(str(R.string.newDayOnHabits), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(io.edo.utils.time.MSDate.fromUTC(EResource.getTodayPageDate()).toString(), subtitle.getText().toString());
            assertNotEquals(before, subtitle.getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }
}
