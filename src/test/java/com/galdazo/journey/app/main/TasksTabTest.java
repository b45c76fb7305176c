/*
 * Drives the tasks tab of MainActivity under Robolectric against TestBackend's server, and holds
 * the helpers the other tab tests import: finding rows, clicking labels, confirming dialogs,
 * opening menus and waiting for server state. Rows are reached by forcing measure and layout on a
 * list, since no frames are drawn; gestures such as swipes and drags are replaced by calling the
 * adapter's callbacks they would end in. A typical test adds tasks through the real editor, acts
 * on a row or menu, then waits until the server's store or the listed text shows the effect. Local
 * data is cleared before every test and the backend is started once for the class.
 */
package com.galdazo.journey.app.main;

import static com.galdazo.journey.app.main.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.content_editors.ContentEditorActivity;
import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.app.content_editors.PageEditorFragment;
import com.galdazo.journey.app.content_editors.TaskEditorActivity;
import com.galdazo.journey.app.main.sections.TasksFragment;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.galdazo.journey.ui.cells.editor.TaskItemViewHolder;
import com.galdazo.journey.ui.content_menu.ContentMenu;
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

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;

/** The tasks tab: adding from its button, ticking off, filters, pull to refresh and the task menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TasksTabTest {

    /**
     * Runs once before the class's tests, so the backend is there before any activity contacts it.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() {
        // Clears local data before each test so no row from an earlier test can be found.
        EAuthManager.clearLocalData(false);
    }

    /**
     * Onboards a new account, makes it premium on the backend and returns its email, which callers
     * hand to OtherDevice for data from a second device.
     */
    static String premium() throws Exception {
        String email = onboarded();
        TestBackend.makePremium(email);
        return email;
    }

    /**
     * Switches to the tasks tab; the idle runs the fragment change before the check on what is
     * shown.
     */
    static MainActivity tasksTab() {
        MainActivity a = main();
        a.navView.findViewById(R.id.navigation_tasks).performClick();
        idle();
        assertTrue(shown(a) instanceof TasksFragment);
        return a;
    }

    /** Adds a floating task as the tab's button does, and returns its id once the server has it. */
    static String addFromFab(MainActivity a, String text) throws Exception {
        a.fab.performClick();
        // The button's intent is only recorded, so the editor is built from it by hand.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskEditorActivity.class.getName(), next.getComponent().getClassName());
        final TaskEditorActivity editor = Robolectric.buildActivity(TaskEditorActivity.class, next).setup().get();
        idle();
        editor.etText.setText(text);
        editor.findViewById(R.id.bt_right_button).performClick();
        // Saving ends in the editor finishing; the wait stops at that point, before the local task
        // is looked up.
        await(new Callable<Boolean>() {
            public Boolean call() { return editor.isFinishing(); }
        });
        // The id comes from the local copy found by text; with two tasks of the same text this is
        // whichever findFirst returns.
        final String id = local(text).getId();
        onServer(id, "text", text);
        return id;
    }

    static EResource local(String text) {
        // Refreshes so writes from other threads are visible before the query.
        DBManager.getDBInstance().refresh();
        return DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#task").equalTo("text", text).findFirst();
    }

    /** Waits until the server's copy of the resource holds the value (null: until it is gone). */
    static JsonObject onServer(final String id, final String field, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject r = TestBackend.server().store().resource(id);
                // With a null field the wait is for the resource to be gone from the server;
                // otherwise value must not be null, as it is compared with the stored value read
                // as a string.
                if (field == null) return r == null;
                return r != null && r.has(field) && value.equals(r.get(field).getAsString());
            }
        });
        // Reads the server's copy again after the wait, so the caller gets the state that
        // satisfied the condition.
        return TestBackend.server().store().resource(id);
    }

    /** The list row showing the text, once bound (null when the list doesn't show it). */
    static RecyclerView.ViewHolder row(MainActivity a, String text) {
        // The list of whatever fragment MainActivity shows.
        RecyclerView list = shown(a).getView().findViewById(R.id.my_recycler_view);
        // No frames are drawn under Robolectric, so an exact 1000 by 4000 measure and layout are
        // forced to bind and attach rows; rows beyond that height are not children and can't be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Matching is by substring on all the texts of the row.
            if (texts(child).contains(text)) return list.getChildViewHolder(child);
        }
        return null;
    }

    /**
     * Polls until the row is bound, then looks it up once more to return it.
     */
    static RecyclerView.ViewHolder awaitRow(final MainActivity a, final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() { return row(a, text) != null; }
        });
        return row(a, text);
    }

    static String listed(MainActivity a) {
        // Lets pending work on the main looper run first.
        idle();
        RecyclerView list = shown(a).getView().findViewById(R.id.my_recycler_view);
        // Called only for its layout side effect; the empty string is contained in any row's text,
        // and the row returned is ignored.
        row(a, "");
        // All texts of the list in one string, which callers search by substring.
        return texts(list);
    }

    /** Clicks the innermost view showing the text inside root, or its nearest clickable parent. */
    static void clickIn(final View root, final String text) throws Exception {
        // Waits until a view with exactly the text exists under root, since menus and dialogs may
        // fill in after a background lookup.
        await(new Callable<Boolean>() {
            public Boolean call() { return label(root, text) != null; }
        });
        View v = label(root, text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The view showing the text, typed text aside. */
    static View label(View v, String text) {
        // The match is on the whole text, not a substring; EditText is skipped so text typed into
        // a search field never matches the entry it offers.
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) return v;
        // Depth first, in child order: the first match found is returned.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = label(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static View latestDialogView() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails when the last dialog is already closed, so a stale dialog from an earlier step is
        // not used.
        assertTrue(d.isShowing());
        // The decor view holds the whole dialog, so callers can search its labels with clickIn.
        return d.getWindow().getDecorView();
    }

    /** Confirms the dialog that is shown next (some are posted from a background lookup). */
    static void positive() throws Exception {
        await(new Callable<Boolean>() {
            // Waits for an androidx AlertDialog that is showing, since some confirmations are
            // posted only after a background lookup.
            public Boolean call() { return ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing(); }
        });
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation posts before the caller checks its effect.
        idle();
    }

    /** Ends a swipe to the left on the row, as the swipe manager reports it: the row's task menu opens. */
    static View swipeMenu(MainActivity a, String text) throws Exception {
        // The left swipe gesture is skipped; the adapter is told it ended on the row at its bound
        // position, which opens the task menu.
        RecyclerView.ViewHolder h = awaitRow(a, text);
        RecyclerView list = shown(a).getView().findViewById(R.id.my_recycler_view);
        ContentsAdapter adapter = ((TasksFragment) shown(a)).mAdapter;
        adapter.onSwipeLeftEnded((BaseEditorViewHolder) h, h.getBindingAdapterPosition());
        return latestDialogView();
    }

    /**
     * A task added from the tab's button is a to-do filed in the home container, and is listed.
     */
    @Test
    public void fabAddsAFloatingTaskToHomeAndTheList() throws Exception {
        premium();
        MainActivity a = tasksTab();
        String id = addFromFab(a, "Book flights");
        JsonObject task = TestBackend.server().store().resource(id);
        assertEquals("todo", task.get("status").getAsString());
        // The positions are checked as JSON text for the home container's kind.
        assertTrue(task.toString(), task.get("positions").toString().contains("edo#home"));
        awaitRow(a, "Book flights");
    }

    /**
     * Ticking a row marks the task done on the server and locally, and ticking again sets it back
     * to to-do.
     */
    @Test
    public void tickOffAndOnFromTheList() throws Exception {
        premium();
        MainActivity a = tasksTab();
        String id = addFromFab(a, "Pay rent");
        ((TaskItemViewHolder) awaitRow(a, "Pay rent")).btCheck.performClick();
        onServer(id, "status", "done");
        assertTrue(local("Pay rent").isDone());
        // the row is bound again with the new state: the next tick undoes it
        await(new Callable<Boolean>() {
            public Boolean call() { return row(a, "Pay rent") != null && local("Pay rent").isDone(); }
        });
        idle();
        ((TaskItemViewHolder) row(a, "Pay rent")).btCheck.performClick();
        onServer(id, "status", "todo");
    }

    /**
     * Three tasks, one done and one archived; each filter must show and hide its own set.
     */
    @Test
    public void filtersShowToDoCompletedAndArchived() throws Exception {
        premium();
        final MainActivity a = tasksTab();
        addFromFab(a, "Open task");
        String done = addFromFab(a, "Finished task");
        String archived = addFromFab(a, "Old task");
        ((TaskItemViewHolder) awaitRow(a, "Finished task")).btCheck.performClick();
        onServer(done, "status", "done");
        // archiving, as ContentMenu does it
        new ContentMenu(a, null, local("Old task")).archive(null);
        onServer(archived, "archived", "true");
        // The arrays run in step by index: To do shows only Open task, Completed only Finished
        // task, Archived only Old task, and All shows both unarchived tasks and hides Old task.
        String[] labels = {a.getString(R.string.todo), a.getString(R.string.completed), a.getString(R.string.archived), a.getString(R.string.all)};
        String[][] expected = {{"Open task"}, {"Finished task"}, {"Old task"}, {"Open task", "Finished task"}};
        String[][] hidden = {{"Finished task", "Old task"}, {"Open task", "Old task"}, {"Open task", "Finished task"}, {"Old task"}};
        for (int i = 0; i < labels.length; i++) {
            // the menu button, then "Filter the list"
            openMenu(a, R.string.filterTheList);
            android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int pos = -1;
            // Keeps the last position whose entry equals the label; a missing label leaves -1 and
            // fails the assertion.
            for (int p = 0; p < items.getAdapter().getCount(); p++)
                if (labels[i].equals(String.valueOf(items.getAdapter().getItem(p)))) pos = p;
            assertTrue(labels[i], pos >= 0);
            items.performItemClick(null, pos, pos);
            final String[] in = expected[i], out = hidden[i];
            // the list is rebuilt shortly after the choice
            await(new Callable<Boolean>() {
                public Boolean call() {
                    String shownList = listed(a);
                    for (String e : in) if (!shownList.contains(e)) return false;
                    for (String h : out) if (shownList.contains(h)) return false;
                    return true;
                }
            });
        }
    }

    /** Opens the tab's menu (its Droppy popup) and picks the entry. */
    static void openMenu(MainActivity a, int entry) {
        // Prefers the shown fragment's own right button and falls back to the activity's when the
        // fragment has none or it is not visible.
        View button = shown(a).getView().findViewById(R.id.ib_right_button);
        if (button == null || !button.isShown()) button = a.findViewById(R.id.ib_right_button);
        button.performClick();
        idle();
        // The entry is clicked by its text in the popup the button opened.
        clickText(a, a.getString(entry));
        idle();
    }

    @Test
    public void exportSharesTheListedTasks() throws Exception {
        premium();
        MainActivity a = tasksTab();
        addFromFab(a, "Pack bags");
        awaitRow(a, "Pack bags");
        openMenu(a, R.string.export);
        // Export starts a share intent, which Robolectric records instead of starting.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertNotNull(share);
        // A chooser wraps the real share intent, which carries the text; it is unwrapped before
        // the check.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(share.getStringExtra(Intent.EXTRA_TEXT)), String.valueOf(share.getStringExtra(Intent.EXTRA_TEXT)).contains("Pack bags"));
    }

    /**
     * With the split view chosen, the export holds the done task from the footer as well as the
     * to-do one.
     */
    @Test
    public void exportFromTheSplitViewSharesItsDoneTasksToo() throws Exception {
        premium();
        final MainActivity a = tasksTab();
        addFromFab(a, "Pack bags");
        String done = addFromFab(a, "Print tickets");
        ((TaskItemViewHolder) awaitRow(a, "Print tickets")).btCheck.performClick();
        onServer(done, "status", "done");
        // "All, split by state": the to-do tasks, and the done ones in the footer
        final ContentsAdapter before = ((TasksFragment) shown(a)).mAdapter;
        openMenu(a, R.string.filterTheList);
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every entry labelled as the split view; no match means no click, and the wait
        // below then fails.
        for (int p = 0; p < items.getAdapter().getCount(); p++)
            if (a.getString(R.string.allSplit).equals(String.valueOf(items.getAdapter().getItem(p)))) items.performItemClick(null, p, p);
        // the list is rebuilt shortly after the choice
        await(new Callable<Boolean>() {
            public Boolean call() { return ((TasksFragment) shown(a)).mAdapter != before && listed(a).contains("Pack bags") && listed(a).contains("Print tickets"); }
        });
        openMenu(a, R.string.export);
        Intent share = shadowOf(a).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = String.valueOf(share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.contains("Pack bags") && text.contains("Print tickets"));
    }

    /**
     * The task menu moves a task to tomorrow's page and it leaves the floating list; a second task
     * is deleted after confirming.
     */
    @Test
    public void menuMovesATaskToADayAndDeletesIt() throws Exception {
        premium();
        final MainActivity a = tasksTab();
        final String id = addFromFab(a, "Renew passport");
        // move to a day: tomorrow, from the date picker
        clickIn(swipeMenu(a, "Renew passport"), a.getString(R.string.moveToADay));
        // The date picker opens as a popup window, the latest one the application has shown.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.bt_tomorrow).performClick();
        // Tomorrow is today's page date plus 86400000 ms, one day of 24 hours.
        final long tomorrow = EResource.getTodayPageDate() + 86400000L;
        await(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject t = TestBackend.server().store().resource(id);
                // Waits until the task has a position with a page id, then follows the first
                // position to its page and compares the page's date with tomorrow.
                if (t == null || !t.get("positions").toString().contains("pId")) return false;
                String pId = t.getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString();
                JsonObject page = TestBackend.server().store().resource(pId);
                return page != null && page.get("date").getAsLong() == tomorrow;
            }
        });
        // it leaves the floating list
        await(new Callable<Boolean>() {
            public Boolean call() { return !listed(a).contains("Renew passport"); }
        });
        // delete, confirmed
        String other = addFromFab(a, "Cancel gym");
        clickIn(swipeMenu(a, "Cancel gym"), a.getString(R.string.delete));
        idle();
        positive();
        // A null field makes onServer wait until the task is gone from the server.
        onServer(other, null, null);
        await(new Callable<Boolean>() {
            public Boolean call() { return !listed(a).contains("Cancel gym"); }
        });
    }

    /**
     * A tag made from the task menu's picker, then the tag filter shows only the tagged task, and
     * choosing the tag again shows all tasks.
     */
    @Test
    public void tagsFromTheTaskMenuAndTheTagFilter() throws Exception {
        premium();
        final MainActivity a = tasksTab();
        final String tagged = addFromFab(a, "Call plumber");
        addFromFab(a, "Water garden");
        // Tags, from the task menu: a new tag typed in the picker
        clickIn(swipeMenu(a, "Call plumber"), a.getString(R.string.tags));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_search)).setText("Errands");
        clickIn(picker.getWindow().getDecorView(), a.getString(R.string.create) + " Errands");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The first local tag is taken; with data cleared before the test, the tag just
                // made is the only one.
                EResource tag = DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#tag").findFirst();
                JsonObject t = TestBackend.server().store().resource(tagged);
                // Holds once the tag is on the server and the server's copy of the task lists its
                // id.
                return tag != null && TestBackend.server().store().resource(tag.getId()) != null && t.has("tags") && t.get("tags").toString().contains(tag.getId());
            }
        });
        picker.dismiss();
        idle();
        // the tag filter of the tab
        a.findViewById(R.id.ib_menu_show_collections).performClick();
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        clickIn(filter.getWindow().getDecorView(), "Errands");
        filter.dismiss();
        await(new Callable<Boolean>() {
            public Boolean call() { return !listed(a).contains("Water garden"); }
        });
        assertTrue(listed(a).contains("Call plumber"));
        // and off again
        a.findViewById(R.id.ib_menu_show_collections).performClick();
        idle();
        filter = ShadowDialog.getLatestDialog();
        // Clicking the same tag a second time turns the filter off.
        clickIn(filter.getWindow().getDecorView(), "Errands");
        filter.dismiss();
        await(new Callable<Boolean>() {
            public Boolean call() { return listed(a).contains("Water garden"); }
        });
    }

    /** Index of each id in the server's list of the home container's tasks. */
    static int serverIndex(String homeId, String id) {
        // The offset of the id in the JSON text of the container's task list; -1 when absent.
        // Comparing two offsets gives their order in the list.
        String tasks = TestBackend.server().store().resource(homeId).get("tasks").toString();
        return tasks.indexOf(id);
    }

    /**
     * The menu's reorder mode shows drag handles; a drag changes the order on the server, and Done
     * hides the handles.
     */
    @Test
    public void reorderFromTheMenu() throws Exception {
        premium();
        final MainActivity a = tasksTab();
        final String first = addFromFab(a, "First errand");
        final String second = addFromFab(a, "Second errand");
        awaitRow(a, "First errand");
        awaitRow(a, "Second errand");
        openMenu(a, R.string.moveItems);
        final TasksFragment f = (TasksFragment) shown(a);
        assertEquals(View.VISIBLE, row(a, "First errand").itemView.findViewById(R.id.ib_drag).getVisibility());
        final String homeId = new io.edo.db.EContainerDAO().homeQuery(DBManager.getDBInstance()).findFirst().getId();
        // The order is read first so the wait below holds for either start order: it waits for the
        // order to flip.
        final boolean firstBefore = serverIndex(homeId, first) < serverIndex(homeId, second);
        // a drag of one row onto the other, as the drag manager ends it
        int from = row(a, "First errand").getBindingAdapterPosition(), to = row(a, "Second errand").getBindingAdapterPosition();
        // The drag gesture is skipped; the adapter is told a drag from one row's position to the
        // other's has ended.
        f.mAdapter.onItemDragFinished(from, to, true);
        await(new Callable<Boolean>() {
            public Boolean call() { return (serverIndex(homeId, first) < serverIndex(homeId, second)) != firstBefore; }
        });
        // Done leaves reorder mode
        clickText(a, a.getString(R.string.done));
        idle();
        assertNotEquals(View.VISIBLE, awaitRow(a, "First errand").itemView.findViewById(R.id.ib_drag).getVisibility());
    }

    /**
     * The task menu moves a task into a project; a task on today's page is moved back to the
     * floating tasks from the page's row menu.
     */
    @Test
    public void menuMovesATaskToAProjectAndBackToFloatingTasks() throws Exception {
        String email = TestBackend.signUp();
        JsonObject project = resource("edo#project", "name", "Garden shed");
        // The project is inserted before the first run, so the app gets it with the account's
        // first sync.
        new OtherDevice(email).insert(project);
        firstRun(email);
        TestBackend.makePremium(email);
        final MainActivity a = tasksTab();
        final String id = addFromFab(a, "Buy paint");
        final String projectId = project.get("_id").getAsString();
        clickIn(swipeMenu(a, "Buy paint"), a.getString(R.string.moveToProject));
        clickIn(latestDialogView(), "Garden shed");
        await(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject t = TestBackend.server().store().resource(id);
                return t.get("positions").toString().contains(projectId);
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() { return !listed(a).contains("Buy paint"); }
        });
        // from the project's page, back to the floating tasks
        final String dayTask = addFromFab(a, "Sand the door");
        clickIn(swipeMenu(a, "Sand the door"), a.getString(R.string.moveToADay));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_today).performClick();
        await(new Callable<Boolean>() {
            // Waits until the task has left the list and its local copy sits under a page.
            public Boolean call() { return !listed(a).contains("Sand the door") && local("Sand the door").hasParentWithKind("edo#page"); }
        });
        // The page editor is opened for today's date, where the task now is.
        Intent day = new Intent(a, PageEditorActivity.class).putExtra("pageDate", EResource.getTodayPageDate());
        PageEditorActivity page = Robolectric.buildActivity(PageEditorActivity.class, day).setup().get();
        idle();
        PageEditorFragment pf = null;
        // The last PageEditorFragment found is used.
        for (androidx.fragment.app.Fragment fr : page.getSupportFragmentManager().getFragments())
            if (fr instanceof PageEditorFragment) pf = (PageEditorFragment) fr;
        final RecyclerView list = pf.getView().findViewById(R.id.my_recycler_view);
        // The same forced 1000 by 4000 layout as row(), to bind the page's rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder h = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains("Sand the door")) h = list.getChildViewHolder(list.getChildAt(i));
        assertNotNull(h);
        pf.mAdapter.onSwipeLeftEnded((BaseEditorViewHolder) h, h.getBindingAdapterPosition());
        clickIn(latestDialogView(), a.getString(R.string.moveToFloatingTasks));
        await(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject t = TestBackend.server().store().resource(dayTask);
                // The task is back once its positions name the home container's kind.
                return t.get("positions").toString().contains("edo#home");
            }
        });
        // The task must be listed again in the tasks tab.
        awaitRow(a, "Sand the door");
    }

    /** Adds a daily task on the day through TaskEditorActivity; returns its series id once the server has it. */
    static String addDaily(String text, long day) throws Exception {
        // The editor gets the day as its page date, so the new task is filed on that day.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TaskEditorActivity.class).putExtra(ContentEditorActivity.EXTRA_PAGE_DATE, day);
        final TaskEditorActivity e = Robolectric.buildActivity(TaskEditorActivity.class, in).setup().get();
        idle();
        e.etText.setText(text);
        RecyclerView rv = e.findViewById(R.id.my_recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        // The repeat rule row's adapter position is its index in the editor's items, which the
        // layout above has bound.
        rv.findViewHolderForAdapterPosition(e.items.indexOf(e.repeatRuleItem)).itemView.performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // daily
        idle();
        e.findViewById(R.id.bt_right_button).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return e.isFinishing(); }
        });
        // The local task's recurrence id names the series; the wait is for the series on the
        // server, not for a single day.
        String series = local(text).getRecurrenceId();
        assertNotNull(series);
        onServer(series, "text", text);
        return series;
    }

    /** Opens the day page and ends a swipe on the task's row: its menu. */
    static View dayRowMenu(long day, final String text) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PageEditorActivity.class).putExtra("pageDate", day);
        // The page editor is opened for the day, then the shared rowMenu finds the row and opens
        // its menu.
        return rowMenu(Robolectric.buildActivity(PageEditorActivity.class, in).setup().get(), text);
    }

    /** Ends a swipe on the task's row in the page (or project) the activity shows: its menu. */
    static View rowMenu(androidx.fragment.app.FragmentActivity page, final String text) throws Exception {
        idle();
        // The activity must hold a PageEditorFragment; without one pf stays null and the lookup
        // below throws.
        PageEditorFragment pf = null;
        for (androidx.fragment.app.Fragment fr : page.getSupportFragmentManager().getFragments())
            if (fr instanceof PageEditorFragment) pf = (PageEditorFragment) fr;
        final RecyclerView list = pf.getView().findViewById(R.id.my_recycler_view);
        final RecyclerView.ViewHolder[] h = {null};
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Layout is forced again on each poll, so rows that load after the page opens get
                // bound.
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 4000);
                for (int i = 0; i < list.getChildCount(); i++)
                    if (texts(list.getChildAt(i)).contains(text)) h[0] = list.getChildViewHolder(list.getChildAt(i));
                return h[0] != null;
            }
        });
        // Ends a left swipe on the row as the swipe manager would, opening the row's menu.
        pf.mAdapter.onSwipeLeftEnded((BaseEditorViewHolder) h[0], h[0].getBindingAdapterPosition());
        return latestDialogView();
    }

    /** Taps the editor's row that shows the label. */
    static void editorRow(TaskEditorActivity e, String label) throws Exception {
        // The editor's options are rows of its own list, bound by the forced layout before the
        // label is clicked.
        RecyclerView rv = e.findViewById(R.id.my_recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        clickIn(rv, label);
    }

    /**
     * Giving a floating task a start day and a weekly repetition makes it the original of a series
     * on the server; its days are made locally and it leaves the floating list.
     */
    @Test
    public void repetitionMakesAFloatingTaskASeries() throws Exception {
        TestBackend.makePremium(onboarded());
        final MainActivity a = tasksTab();
        final String id = addFromFab(a, "Water the ferns");
        // its editor: a day to start from, then Weekly
        awaitRow(a, "Water the ferns").itemView.performClick();
        final TaskEditorActivity e = Robolectric.buildActivity(TaskEditorActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        editorRow(e, a.getString(R.string.selectDate));
        // The date row opens a popup picker; its tomorrow button sets the start day.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_tomorrow).performClick();
        idle();
        editorRow(e, a.getString(R.string.recurrences));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // weekly
        idle();
        e.findViewById(R.id.bt_right_button).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return e.isFinishing(); }
        });
        // on the server the original of a series, filed with the home's routines; here its days, and no longer a floating task
        JsonObject task = onServer(id, "type", "original");
        assertTrue(task.get("recurrence").getAsString().contains("FREQ=WEEKLY"));
        assertTrue(task.get("positions").toString().contains("edo#home"));
        // The container id of the first position is the home container, whose routines must list
        // the task.
        final String home = task.getAsJsonArray("positions").get(0).getAsJsonObject().get("cId").getAsString();
        assertTrue(TestBackend.server().store().resource(home).getAsJsonArray("routines").toString().contains(id));
        await(new Callable<Boolean>() {
            public Boolean call() {
                DBManager.getDBInstance().refresh();
                // Days of a series exist locally as virtual resources carrying the series id.
                return DBManager.getDBInstance().where(EResource.class).equalTo("type", "virtual").equalTo("recurrenceId", id).count() > 0;
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() { return !listed(a).contains("Water the ferns"); }
        });
    }

    /**
     * Deleting one day of a daily series keeps the series with that day excluded; choosing all of
     * it removes the series from the server.
     */
    @Test
    public void deleteARecurringTaskThisOneOrAll() throws Exception {
        premium();
        final long day = EResource.getTodayPageDate();
        final String once = addDaily("Stretch", day);
        final String all = addDaily("Feed the cat", day);
        // this one only: the series stays, with the day excluded
        clickIn(dayRowMenu(day, "Stretch"), RuntimeEnvironment.getApplication().getString(R.string.delete));
        positive();
        // the day joins the series' exception dates (kept locally, as ERoutineDAO.deleteRecurring does it)
        await(new Callable<Boolean>() {
            public Boolean call() {
                DBManager.getDBInstance().refresh();
                EResource series = DBManager.getDBInstance().where(EResource.class).equalTo("_id", once).findFirst();
                return series != null && series.getRecurrenceExdate() != null;
            }
        });
        // all of the series
        clickIn(dayRowMenu(day, "Feed the cat"), RuntimeEnvironment.getApplication().getString(R.string.delete));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        positive();
        onServer(all, null, null);
        // The series of which only one day was deleted must still be on the server.
        assertNotNull(TestBackend.server().store().resource(once));
    }

    /** Drags a finger down the list, as far as the layout needs to start a refresh. */
    static void pull(SwipeRefreshLayout s) {
        // The layout is 1000 by 1600, so the pull can run almost its full height.
        s.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        s.layout(0, 0, 1000, 1600);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10; moves follow every 40 px, from 10 to 1570, which makes 40
        // moves, then it lifts at 1590.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        // Each move's event time grows with y, so the gesture spans about 1.6 s.
        for (int y = 10; y <= 1590; y += 40) s.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 500, 1590, 0));
    }

    @Test
    public void pullToRefreshBringsAnotherDevicesTask() throws Exception {
        String email = onboarded();
        final MainActivity a = tasksTab();
        JsonObject task = resource("edo#task", "text", "Oil the chain");
        task.addProperty("status", "todo");
        new OtherDevice(email).insert(task);
        assertFalse(listed(a).contains("Oil the chain"));
        final SwipeRefreshLayout s = shown(a).getView().findViewById(R.id.swipeRefreshLayout);
        pull(s);
        // The pull must have started the refresh spinner.
        assertTrue(s.isRefreshing());
        // the spinner calls its listener when its animation ends, on a drawn frame (none are drawn here): call it as the layout does
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(s)).onRefresh();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Done once the other device's task is listed and the spinner has stopped.
                return listed(a).contains("Oil the chain") && !s.isRefreshing();
            }
        });
    }

    @Test
    public void menuInfoShowsTheTaskDates() throws Exception {
        premium();
        MainActivity a = tasksTab();
        addFromFab(a, "Check tyres");
        clickIn(swipeMenu(a, "Check tyres"), a.getString(R.string.info));
        View info = latestDialogView();
        // The info dialog must show the task's text and the creation date label.
        assertTrue(texts(info), texts(info).contains("Check tyres") && texts(info).contains(a.getString(R.string.creationDate)));
    }

    /**
     * A project task linked to a day gets an edo#ref on that day's page, and the task stays in the
     * project.
     */
    @Test
    public void menuLinksAProjectTaskToADay() throws Exception {
        String email = TestBackend.signUp();
        JsonObject project = resource("edo#project", "name", "Bathroom");
        com.google.gson.JsonArray contents = new com.google.gson.JsonArray();
        JsonObject task = resource("edo#task", "text", "Pick tiles");
        task.addProperty("status", "todo");
        // The task's position puts it in the project's content.
        JsonObject position = new JsonObject(); // in the project, as the project's chat box files it
        position.addProperty("pId", project.get("_id").getAsString());
        position.addProperty("pKind", "edo#project");
        position.addProperty("pLoc", "content");
        com.google.gson.JsonArray positions = new com.google.gson.JsonArray();
        positions.add(position);
        task.add("positions", positions);
        contents.add(task);
        project.add("contents", contents);
        // The project is inserted with the task inside it, before the first run syncs the account.
        new OtherDevice(email).insert(project);
        firstRun(email);
        TestBackend.makePremium(email);
        final String taskId = task.get("_id").getAsString();
        Intent in = com.galdazo.journey.app.content_editors.ProjectEditorActivity.getIntent(RuntimeEnvironment.getApplication(), project.get("_id").getAsString(), null);
        View menu = rowMenu(Robolectric.buildActivity(com.galdazo.journey.app.content_editors.ProjectEditorActivity.class, in).setup().get(), "Pick tiles");
        clickIn(menu, RuntimeEnvironment.getApplication().getString(R.string.linkToADay));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_tomorrow).performClick();
        // Tomorrow is today's page date plus one day in milliseconds, 86400000.
        final long tomorrow = EResource.getTodayPageDate() + 86400000L;
        // an edo#ref to the task on tomorrow's page, on the server; the task stays in the project
        await(new Callable<Boolean>() {
            public Boolean call() {
                DBManager.getDBInstance().refresh();
                // Each local edo#ref is checked on the server; a match mentions the task's id and
                // sits, by its first position, on a page dated tomorrow.
                for (EResource r : DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#ref").findAll()) {
                    JsonObject ref = TestBackend.server().store().resource(r.getId());
                    if (ref == null || !ref.toString().contains(taskId)) continue;
                    String pId = ref.getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString();
                    JsonObject page = TestBackend.server().store().resource(pId);
                    if (page != null && page.has("date") && page.get("date").getAsLong() == tomorrow) return true;
                }
                return false;
            }
        });
        // The task's server positions must still name the project.
        assertTrue(TestBackend.server().store().resource(taskId).get("positions").toString().contains(project.get("_id").getAsString()));
    }
}
