/*
 * Drives TaskEditorActivity under Robolectric against TestBackend's server, and checks tasks both
 * in the local database and in the server's store. Each test signs up a new account, most make it
 * premium, and the editor is opened with an intent carrying the parent, content and page-date
 * extras. Tests edit the title field and option rows: clickRow lays out the list and taps a row,
 * which opens a dialog, a PopupWindow or another activity that the test then drives. save taps the
 * right title-bar button and waits for the activity to finish; server checks poll through waitFor.
 * Recurring tasks are checked through the server resource named by their local task's recurrence
 * id.
 */
package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TimePicker;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.ui.adapters.OptionsAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.edobase.InputActivity;

/** Adding and editing a task in TaskEditorActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TaskEditorActivityTest {

    /**
     * One day in milliseconds; tests offset today's page date by whole days so each test can use a
     * day of its own.
     */
    static final long DAY = 86400000L;

    String email;

    @BeforeClass
    public static void backend() {
        // Runs once per class, so the server exists before any account is signed up.
        TestBackend.server();
    }

    @Before
    public void account() {
        // Local account data is wiped so each test signs up and works as a new account.
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
    }

    /**
     * Polls until the condition holds, failing after ten seconds. Unlike
     * ProjectEditorTest.waitFor, idleMainLooper() here runs only tasks already due and does not
     * move the clock forward. Callers that need delayed posts advance the clock themselves, as
     * tagsFromTheEditor does.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * First local task whose text matches exactly, or null. refresh() runs first so the query sees
     * the latest state.
     */
    static EResource localTask(String text) {
        DBManager.getDBInstance().refresh();
        return DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#task").equalTo("text", text).findFirst();
    }

    /**
     * Waits until the server holds the resource and the extra condition holds, then returns it.
     * The condition is only called once the resource exists, so a condition may read the resource
     * without a null check, as editFields' does.
     */
    static JsonObject serverTask(final String id, final Callable<Boolean> until) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { return TestBackend.server().store().resource(id) != null && until.call(); }
        });
        return TestBackend.server().store().resource(id);
    }

    /**
     * Opens with no parent; a null contentId means a new task.
     */
    static TaskEditorActivity open(String contentId, Long pageDate) {
        return open(null, contentId, pageDate);
    }

    /** As TaskEditorActivity.start builds it (ContentMenu.open passes the parent and the task). */
    static TaskEditorActivity open(String parentId, String contentId, Long pageDate) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskEditorActivity.class);
        // The parent extra is put even when it is null.
        i.putExtra(ContentEditorActivity.EXTRA_CONTENT_PARENT_ID, parentId);
        // The page-date extra is added only when a date is given.
        if (pageDate != null) i.putExtra(ContentEditorActivity.EXTRA_PAGE_DATE, pageDate);
        i.putExtra(ContentEditorActivity.EXTRA_CONTENT_ID, contentId);
        // setup() takes the activity to resumed and visible, and the looper drain lets its startup
        // posts run.
        TaskEditorActivity a = Robolectric.buildActivity(TaskEditorActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * A successful save shows as the activity finishing; a refused save never finishes, so waiting
     * for one ends in the timeout.
     */
    static void save(final TaskEditorActivity a) throws Exception {
        a.findViewById(R.id.bt_right_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return a.isFinishing(); }
        });
    }

    /**
     * Takes the row's position from the activity's items list, where a missing row fails the
     * assertion. It scrolls there and lays out a 1000 by 4000 px list so a view holder exists,
     * then taps that holder's item view.
     */
    static void clickRow(TaskEditorActivity a, OptionsAdapter.OptionItem item) {
        RecyclerView rv = a.findViewById(R.id.my_recycler_view);
        int pos = a.items.indexOf(item);
        assertTrue(pos >= 0);
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the content view of the latest PopupWindow, after draining the looper so that the
     * tap opening it has taken effect.
     */
    static View popup() {
        ShadowLooper.idleMainLooper();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /**
     * Creates a task on the given day's page through the editor and returns its local id; if the
     * save left no local task, localTask's null makes this throw.
     */
    static String addFromDay(String text, Long day) throws Exception {
        TaskEditorActivity a = open(null, day);
        a.etText.setText(text);
        save(a);
        return localTask(text).getId();
    }

    @Test
    public void addTaskFromADay() throws Exception {
        TestBackend.makePremium(email);
        String id = addFromDay("Buy milk", EResource.getTodayPageDate());
        // A condition that returns true just waits for the task to appear on the server.
        JsonObject task = serverTask(id, new Callable<Boolean>() { public Boolean call() { return true; } });
        assertEquals("Buy milk", task.get("text").getAsString());
        assertEquals("todo", task.get("status").getAsString());
        // The task's first position names its page, and that page's date must be today's.
        String pageId = task.getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString();
        assertEquals(EResource.getTodayPageDate(), TestBackend.server().store().resource(pageId).get("date").getAsLong());
    }

    @Test
    public void addRecurringTask() throws Exception {
        TestBackend.makePremium(email);
        TaskEditorActivity a = open(null, EResource.getTodayPageDate() + DAY);
        a.etText.setText("Water plants");
        clickRow(a, a.repeatRuleItem);
        // The repeat row lists its choices in an AlertDialog.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 1, 1); // daily
        ShadowLooper.idleMainLooper();
        assertNotNull(a.mRecurrence);
        save(a);
        // The local task names its routine by recurrence id, and the routine on the server must
        // carry the rule string the editor built.
        final String id = localTask("Water plants").getRecurrenceId();
        JsonObject routine = serverTask(id, new Callable<Boolean>() { public Boolean call() { return true; } });
        assertEquals(a.mRecurrence, routine.get("recurrence").getAsString());
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        TestBackend.makePremium(email);
        TaskEditorActivity a = open(null, EResource.getTodayPageDate());
        // A title of only spaces must count as empty.
        a.etText.setText("   ");
        a.findViewById(R.id.bt_right_button).performClick();
        // Sleeps, then drains the looper, so a save would have had time to run. The editor must
        // stay open and no local task may exist.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        assertNull(localTask("   "));
    }

    @Test
    public void freeAccountMeetsTheLock() throws Exception {
        // No makePremium: tapping save on a free account must start one of the offer screens and
        // store no task locally.
        TaskEditorActivity a = open(null, EResource.getTodayPageDate());
        a.etText.setText("Free task");
        a.findViewById(R.id.bt_right_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && (SingleOfferActivity.class.getName().equals(next.getComponent().getClassName())
                        || SubscriptionActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        });
        assertNull(localTask("Free task"));
    }

    @Test
    public void editFields() throws Exception {
        TestBackend.makePremium(email);
        // a day of its own: the local store may still hold another account's page of the other days
        final String id = addFromDay("Call Anna", EResource.getTodayPageDate() + 2 * DAY);
        // An existing task is opened with its first parent and its own id, and no page date.
        TaskEditorActivity a = open(localTask("Call Anna").getParentId(0), id, null);
        a.etText.setText("Call Anna back");
        // description through InputActivity
        clickRow(a, a.descriptionItem);
        // The description row starts InputActivity, which is built from that intent and driven
        // directly; its saved text must end up as the task's desc.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InputActivity input = Robolectric.buildActivity(InputActivity.class, in).setup().get();
        input.etText.setText("about the trip");
        input.btSave.performClick();
        ShadowLooper.idleMainLooper();
        // colour: the first preset
        clickRow(a, a.colorItem);
        RecyclerView colors = popup().findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs, so the colour list sizes itself before it is
        // laid out.
        colors.measure(0, 0);
        colors.layout(0, 0, 1000, 1000);
        colors.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(a.mSelectedColor);
        // start time, end time
        clickRow(a, a.timeItem);
        // Saving each time popup unchanged keeps its preset time, which is enough for both dates
        // to be set.
        popup().findViewById(R.id.bt_save).performClick();
        clickRow(a, a.endTimeItem);
        popup().findViewById(R.id.bt_save).performClick();
        assertNotNull(a.mStartDate);
        assertNotNull(a.mEndDate);
        // reminders: 30 minutes before
        clickRow(a, a.alarmsItem);
        // The reminders dialog is the latest dialog after the row tap.
        Dialog alarms = ShadowDialog.getLatestDialog();
        ((CheckBox) alarms.findViewById(R.id.cb_30_min_before)).setChecked(true);
        alarms.findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        save(a);
        // Waits for the new title specifically, because the task was already on the server before
        // this edit.
        JsonObject task = serverTask(id, new Callable<Boolean>() {
            public Boolean call() { return "Call Anna back".equals(TestBackend.server().store().resource(id).get("text").getAsString()); }
        });
        assertEquals("about the trip", task.get("desc").getAsString());
        assertFalse(task.get("color").getAsString().isEmpty());
        assertEquals(a.mStartDate.longValue(), task.get("startDate").getAsLong());
        assertEquals(a.mEndDate.longValue(), task.get("endDate").getAsLong());
        // Thirty minutes before is stored as an advance of 30 * 60 * 1000 = 1800000 ms.
        assertTrue(task.getAsJsonArray("alarms").toString().contains("\"advance\":1800000"));
    }

    @Test
    public void changeTheDayMovesTheTask() throws Exception {
        TestBackend.makePremium(email);
        final String id = addFromDay("Return books", EResource.getTodayPageDate() + 3 * DAY);
        TaskEditorActivity a = open(localTask("Return books").getParentId(0), id, null);
        clickRow(a, a.dateItem);
        // The date popup's tomorrow button moves the task from three days ahead to tomorrow.
        popup().findViewById(R.id.bt_tomorrow).performClick();
        ShadowLooper.idleMainLooper();
        save(a);
        final long tomorrow = EResource.getTodayPageDate() + DAY;
        // The move is checked on the server: the page named by the task's first position must
        // carry tomorrow's date.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject t = TestBackend.server().store().resource(id);
                String pId = t.getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString();
                JsonObject page = TestBackend.server().store().resource(pId);
                return page != null && page.get("date").getAsLong() == tomorrow;
            }
        });
    }

    @Test
    public void changeTheDayMovesTheEndTimeToo() throws Exception {
        TestBackend.makePremium(email);
        TaskEditorActivity a = open(null, EResource.getTodayPageDate());
        a.etText.setText("Dentist");
        // 09:00 to 10:30, on the time picker shown
        int[][] times = {{9, 0}, {10, 30}};
        OptionsAdapter.OptionItem[] rows = {a.timeItem, a.endTimeItem};
        for (int n = 0; n < 2; n++) {
            clickRow(a, rows[n]);
            View p = popup();
            // Which of the four pickers is visible can differ; the time is set on each visible
            // one.
            for (int id : new int[]{R.id.timePickerClockLight, R.id.timePickerClockDark, R.id.timePickerSpinnerLight, R.id.timePickerSpinnerDark}) {
                TimePicker t = p.findViewById(id);
                if (t.getVisibility() == View.VISIBLE) { t.setHour(times[n][0]); t.setMinute(times[n][1]); }
            }
            p.findViewById(R.id.bt_save).performClick();
        }
        clickRow(a, a.dateItem);
        popup().findViewById(R.id.bt_tomorrow).performClick();
        ShadowLooper.idleMainLooper();
        save(a);
        JsonObject task = serverTask(localTask("Dentist").getId(), new Callable<Boolean>() { public Boolean call() { return true; } });
        // 09:00 to 10:30 is 90 minutes, or 90 * 60000 = 5400000 ms, and this span must survive
        // moving the task to another day.
        assertEquals(90 * 60000L, task.get("endDate").getAsLong() - task.get("startDate").getAsLong());
    }

    /** Picks the values on the number pickers of the latest StringsPicker and taps Done. */
    static void pick(int index1, Integer index2) {
        // The values are picker indices, not the numbers shown. In customRecurrence, pick(1, 1)
        // must give a weekly rule with INTERVAL=2, and pick(4, null) must give COUNT=5.
        ShadowLooper.idleMainLooper();
        Dialog p = ShadowDialog.getLatestDialog();
        ((com.shawnlin.numberpicker.NumberPicker) p.findViewById(R.id.numberPicker1)).setValue(index1);
        if (index2 != null) ((com.shawnlin.numberpicker.NumberPicker) p.findViewById(R.id.numberPicker2)).setValue(index2);
        p.findViewById(R.id.bt_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void customRecurrence() throws Exception {
        TestBackend.makePremium(email);
        TaskEditorActivity a = open(null, EResource.getTodayPageDate() + DAY);
        a.etText.setText("Clean the gutters");
        clickRow(a, a.repeatRuleItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5); // custom
        ShadowLooper.idleMainLooper();
        Dialog repeat = ShadowDialog.getLatestDialog();
        // every 2 weeks, ending after 5 occurrences
        repeat.findViewById(R.id.ll_repetitions).performClick();
        pick(1, 1);
        // A weekly rule must reveal the row of week days.
        assertEquals(View.VISIBLE, repeat.findViewById(R.id.ll_week_days).getVisibility());
        // Choosing 'after' opens the picker for the occurrence count.
        repeat.findViewById(R.id.rb_after).performClick();
        pick(4, null);
        repeat.findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(a.mRecurrence);
        save(a);
        final String id = localTask("Clean the gutters").getRecurrenceId();
        String rule = serverTask(id, new Callable<Boolean>() { public Boolean call() { return true; } }).get("recurrence").getAsString();
        assertTrue(rule, rule.contains("FREQ=WEEKLY") && rule.contains("INTERVAL=2") && rule.contains("COUNT=5"));
    }

    /** Opens the repeat row's custom rule dialog. */
    static Dialog customRepeat(TaskEditorActivity a) {
        // Position 5 of the repeat list opens the custom rule dialog, which is then the latest
        // dialog.
        clickRow(a, a.repeatRuleItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5); // custom
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Saves the repeat dialog and the task; the routine's rule on the server. */
    static String saveRule(TaskEditorActivity a, Dialog repeat) throws Exception {
        repeat.findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        // The task is found again by the title now in the field, so each test must use a title of
        // its own.
        String text = a.etText.getText().toString();
        save(a);
        return serverTask(localTask(text).getRecurrenceId(), new Callable<Boolean>() { public Boolean call() { return true; } }).get("recurrence").getAsString();
    }

    @Test
    public void customRecurrenceLeftAsItIsRepeatsDaily() throws Exception {
        TestBackend.makePremium(email);
        TaskEditorActivity a = open(null, EResource.getTodayPageDate() + DAY);
        a.etText.setText("Stretch");
        // The custom dialog, saved untouched, must give a daily rule with interval 1.
        String rule = saveRule(a, customRepeat(a));
        assertTrue(rule, rule.contains("FREQ=DAILY") && rule.contains("INTERVAL=1"));
    }

    @Test
    public void customRecurrenceEndsAfterTheOneOccurrenceShown() throws Exception {
        TestBackend.makePremium(email);
        TaskEditorActivity a = open(null, EResource.getTodayPageDate() + DAY);
        a.etText.setText("Renew the passport");
        Dialog repeat = customRepeat(a);
        RadioButton after = repeat.findViewById(R.id.rb_after);
        after.performClick(); // the count picker opens on 1; the user keeps it and cancels
        ShadowLooper.idleMainLooper();
        // Cancelling the count picker must leave the radio checked with its count of 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        assertTrue(after.isChecked());
        // The label must contain 1 with a space on either side, so a count such as 10 does not
        // match.
        assertTrue(after.getText().toString(), after.getText().toString().contains(" 1 "));
        String rule = saveRule(a, repeat);
        assertTrue(rule, rule.contains("COUNT=1"));
    }

    @Test
    public void tagsFromTheEditor() throws Exception {
        TestBackend.makePremium(email);
        final String id = addFromDay("Renew insurance", EResource.getTodayPageDate() + 4 * DAY);
        final TaskEditorActivity a = open(localTask("Renew insurance").getParentId(0), id, null);
        clickRow(a, a.tagsItem);
        final Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_search)).setText("Paperwork");
        // Typing a name that no tag has yet offers a row labelled with the create string and the
        // name.
        final String create = a.getString(R.string.create) + " Paperwork";
        // the search runs 500 ms after the typing
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Advances the looper 100 ms per poll so that the delayed search can come due and
                // run.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                return label(picker.getWindow().getDecorView(), create) != null;
            }
        });
        // The label itself may not be clickable, so the walk climbs to its nearest clickable
        // ancestor.
        View v = label(picker.getWindow().getDecorView(), create);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Creating the tag must select it in the editor.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !a.selectedTagIds.isEmpty(); }
        });
        // After the picker is dismissed, the tags row's value must show the new name.
        picker.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(a.tagsItem.value).contains("Paperwork"));
        save(a);
        // The server must hold the new tag, and the task's tags must mention its id.
        final String tagId = a.selectedTagIds.get(0);
        serverTask(id, new Callable<Boolean>() {
            public Boolean call() {
                JsonObject t = TestBackend.server().store().resource(id);
                return t.has("tags") && t.get("tags").toString().contains(tagId) && TestBackend.server().store().resource(tagId) != null;
            }
        });
    }

    /** The view showing the text, typed text aside. */
    static View label(View v, String text) {
        // Depth-first search for the first non-editable TextView whose text equals the given text
        // exactly; returns null if none matches.
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = label(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
