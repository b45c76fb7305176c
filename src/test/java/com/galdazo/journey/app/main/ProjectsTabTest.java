/*
 * Drives the projects tab of MainActivity under Robolectric against TestBackend's server, in a
 * tall portrait configuration. Each test acts on a view, lets the main looper run, then waits on
 * the server's store or on the text the list shows. Most helpers come from TasksTabTest (premium,
 * onServer, clickIn, awaitRow, listed, openMenu, latestDialogView). The addFromFab and rowMenu
 * declared here take precedence over TasksTabTest's methods of the same names, because a class's
 * own members shadow on-demand static imports. Local data is cleared before every test, and the
 * backend is started once for the whole class.
 */
package com.galdazo.journey.app.main;

import static com.galdazo.journey.app.main.MainScreenTest.*;
import static com.galdazo.journey.app.main.TasksTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.content_editors.ProjectEditorActivity;
import com.galdazo.journey.app.main.sections.ProjectsFragment;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;

/** The projects tab: creating from its button, the filters, the sort, the tag filter, pull to refresh and the row menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProjectsTabTest {

    /**
     * Runs once before any test of the class, so the backend exists before the first activity
     * talks to it.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() {
        // Each test starts with the local data cleared, so projects made by an earlier test can't
        // appear in its list.
        EAuthManager.clearLocalData(false);
    }

    /**
     * Switches to the projects tab through the bottom navigation and fails unless a
     * ProjectsFragment is what MainActivity shows.
     */
    static MainActivity projectsTab() {
        MainActivity a = main();
        // The click only queues the fragment change; the idle that follows runs it before the
        // assertion.
        a.navView.findViewById(R.id.navigation_projects).performClick();
        idle();
        assertTrue(shown(a) instanceof ProjectsFragment);
        return a;
    }

    static EResource project(String name) {
        // The refresh pulls writes made on other threads into this thread's Realm snapshot;
        // without it a just-saved project may not be found. The lookup returns null when no
        // project has the name, and the first match when several do.
        DBManager.getDBInstance().refresh();
        return DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#project").equalTo("name", name).findFirst();
    }

    /** Creates a project as the tab's button does; returns its id once the server has it. */
    static String addFromFab(MainActivity a, String name) throws Exception {
        a.fab.performClick();
        idle();
        // Under Robolectric the button only records the intent it starts, so the editor is built
        // here from that recorded intent.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProjectEditorActivity.class.getName(), next.getComponent().getClassName());
        final ProjectEditorActivity editor = Robolectric.buildActivity(ProjectEditorActivity.class, next).setup().get();
        idle();
        ((EditText) editor.findViewById(R.id.et_title)).setText(name);
        editor.findViewById(R.id.bt_right_button).performClick();
        idle();
        // The id is held in a one-slot array because the anonymous Callable can't assign a local
        // variable.
        final String[] id = {null};
        await(new Callable<Boolean>() {
            // The id is assigned inside the condition on each poll, so after the wait it holds the
            // id of the local project that the server also has.
            public Boolean call() { return project(name) != null && TestBackend.server().store().resource(id[0] = project(name).getId()) != null; }
        });
        return id[0];
    }

    /** Picks the entry of the list dialog shown last. */
    static void choose(String label) {
        // The dialog shown last must be an androidx AlertDialog with a list; any other dialog
        // makes this cast fail.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int pos = -1;
        // Keeps the last matching position, so when two entries share a label the later one is
        // clicked.
        for (int p = 0; p < items.getAdapter().getCount(); p++)
            if (label.equals(String.valueOf(items.getAdapter().getItem(p)))) pos = p;
        assertTrue(label, pos >= 0);
        // No row view is passed; the list's item listener gets only the position and id, which
        // here are both pos.
        items.performItemClick(null, pos, pos);
        idle();
    }

    static void awaitListed(final MainActivity a, final String[] in, final String[] out) throws Exception {
        // Holds once every name in `in` appears and none in `out` does. Matching is by substring
        // of the listed text, so a name inside a longer name also counts as shown.
        await(new Callable<Boolean>() {
            public Boolean call() {
                String shownList = listed(a);
                for (String e : in) if (!shownList.contains(e)) return false;
                for (String h : out) if (shownList.contains(h)) return false;
                return true;
            }
        });
    }

    /** Ends a swipe to the left on the project's row, as the swipe manager reports it: its menu opens. */
    static View rowMenu(MainActivity a, String name) throws Exception {
        RecyclerView.ViewHolder h;
        try {
            // An AssertionError from awaitRow (the row never appeared) is rethrown with what the
            // list does show, to make the failure readable.
            h = awaitRow(a, name);
        } catch (AssertionError e) {
            throw new AssertionError(name + " not in: " + listed(a));
        }
        ((ProjectsFragment) shown(a)).mAdapter.onSwipeLeftEnded((BaseEditorViewHolder) h, h.getBindingAdapterPosition());
        return latestDialogView();
    }

    /**
     * Three projects, one pinned and one archived; then each filter must show and hide its own
     * set.
     */
    @Test
    public void filtersShowAllPinnedAndArchived() throws Exception {
        premium();
        final MainActivity a = projectsTab();
        addFromFab(a, "Kitchen");
        String pinned = addFromFab(a, "Wedding");
        String archived = addFromFab(a, "Old flat");
        // pin from the project's own menu (the rows' sheet offers no pin), archive from the row's menu
        ProjectEditorActivity editor = Robolectric.buildActivity(ProjectEditorActivity.class, ProjectEditorActivity.getIntent(a, pinned, null)).setup().get();
        idle();
        // The editor's right button opens the project's own menu, which holds the pin entry.
        editor.findViewById(R.id.ib_right_button).performClick();
        idle();
        clickText(editor, a.getString(R.string.pin));
        onServer(pinned, "pinned", "true");
        clickIn(rowMenu(a, "Old flat"), a.getString(R.string.archive));
        onServer(archived, "archived", "true");
        awaitListed(a, new String[]{"Kitchen", "Wedding"}, new String[]{"Old flat"});
        // The three arrays run in step: for Pinned only Wedding is shown, for Archived only Old
        // flat, and All shows both unarchived projects while hiding the archived one.
        String[] labels = {a.getString(R.string.pinned), a.getString(R.string.archived), a.getString(R.string.all)};
        String[][] in = {{"Wedding"}, {"Old flat"}, {"Kitchen", "Wedding"}};
        String[][] out = {{"Kitchen", "Old flat"}, {"Kitchen", "Wedding"}, {"Old flat"}};
        for (int i = 0; i < labels.length; i++) {
            openMenu(a, R.string.filterTheList);
            choose(labels[i]);
            awaitListed(a, in[i], out[i]);
        }
    }

    /**
     * Two projects whose creation and change orders disagree, so each sort gives a different
     * order.
     */
    @Test
    public void sortByCreationOrLastChange() throws Exception {
        // two projects from another device: Alpha made first but changed last
        String email = TestBackend.signUp();
        OtherDevice other = new OtherDevice(email);
        JsonObject alpha = resource("edo#project", "name", "Alpha");
        // Alpha: created at 1000000, changed at 5000000; Beta: created at 2000000, changed at
        // 3000000. By creation, newest first, Beta leads; by last change, newest first, Alpha
        // leads.
        alpha.addProperty("cDate", 1000000L);
        alpha.addProperty("mDate", 5000000L);
        JsonObject beta = resource("edo#project", "name", "Beta");
        beta.addProperty("cDate", 2000000L);
        beta.addProperty("mDate", 3000000L);
        other.insert(alpha);
        other.insert(beta);
        firstRun(email);
        final MainActivity a = projectsTab();
        // last created first, the default
        await(new Callable<Boolean>() {
            // The first check rules out a missing Beta; if Alpha were missing its index would be
            // -1 and the comparison would fail.
            public Boolean call() { String l = listed(a); return l.indexOf("Beta") >= 0 && l.indexOf("Beta") < l.indexOf("Alpha"); }
        });
        openMenu(a, R.string.sortBy);
        choose(a.getString(R.string.lastModified));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { String l = listed(a); return l.indexOf("Alpha") >= 0 && l.indexOf("Alpha") < l.indexOf("Beta"); }
        });
        // The sort label above the list must name the chosen order.
        assertEquals(a.getString(R.string.lastModified), ((android.widget.TextView) shown(a).getView().findViewById(R.id.tv_sortBy)).getText().toString());
    }

    /**
     * A tag made from the row menu's tag picker, then the tab's tag filter must show only the
     * tagged project.
     */
    @Test
    public void tagFilter() throws Exception {
        premium();
        final MainActivity a = projectsTab();
        final String tagged = addFromFab(a, "Move house");
        addFromFab(a, "Learn piano");
        clickIn(rowMenu(a, "Move house"), a.getString(R.string.editTags));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_search)).setText("Home");
        // The picker offers a "Create Home" entry for the typed text; clicking it makes the tag
        // and files it on the project.
        clickIn(picker.getWindow().getDecorView(), a.getString(R.string.create) + " Home");
        await(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject p = TestBackend.server().store().resource(tagged);
                // Waits until the server's copy of the project holds exactly one tag.
                return p.has("tags") && p.get("tags").getAsJsonArray().size() == 1;
            }
        });
        picker.dismiss();
        idle();
        // This button opens the tab's tag filter dialog.
        a.findViewById(R.id.ib_menu_show_collections).performClick();
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        clickIn(filter.getWindow().getDecorView(), "Home");
        filter.dismiss();
        awaitListed(a, new String[]{"Move house"}, new String[]{"Learn piano"});
    }

    @Test
    public void pullToRefreshBringsAnotherDevicesProject() throws Exception {
        String email = premium();
        final MainActivity a = projectsTab();
        addFromFab(a, "Mine");
        JsonObject other = resource("edo#project", "name", "From the laptop");
        new OtherDevice(email).insert(other);
        // Before the refresh, the other device's project must not be listed yet.
        assertFalse(listed(a).contains("From the laptop"));
        // the pull, as the refresh layout reports it
        ((ProjectsFragment) shown(a)).onRefresh();
        // Both projects must be listed; nothing needs to be hidden.
        awaitListed(a, new String[]{"Mine", "From the laptop"}, new String[0]);
    }
}
