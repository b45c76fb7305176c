/*
 * Drives ProjectEditorActivity under Robolectric against TestBackend's server, and checks the
 * local database and the server's store after each user action. Each test starts in account() with
 * a newly signed-up account, which most tests make premium. It then creates a project through
 * create(), reopens it with open(), and works the title field, chat box, pickers sheet, overflow
 * menu and colour popup. Every server-side check goes through waitFor, which pumps the main looper
 * and polls until a condition holds or ten seconds pass. listed, texts and firstList lay out and
 * walk view trees so that assertions can read what the project's list shows.
 */
package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.utils.Strings;

/** Creating and renaming a project in ProjectEditorActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProjectEditorTest {

    /**
     * One day in milliseconds, used to offset page dates from today; 3 * DAY places a page three
     * days ahead.
     */
    static final long DAY = 86400000L;

    /**
     * Address of the account signed up before each test; makePremium needs it to upgrade that
     * account.
     */
    String email;

    @BeforeClass
    public static void backend() {
        // Runs once per class, so the server exists before any @Before step signs up an account on
        // it.
        TestBackend.server();
    }

    @Before
    public void account() {
        TestBackend.forgetOpenPermissionRequest();
        // The storage read permission is granted up front, so reading the external file handed
        // back by the PDF picker needs no runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Local account data is wiped before signing up, so each test starts from a new account
        // instead of the previous test's session.
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
    }

    /**
     * Polls until the condition returns true and fails after ten seconds. Between checks it
     * advances the main looper by 20 ms, so delayed posts come due and run, then sleeps 10 ms so
     * work on other threads can progress. The condition is checked before the deadline, so one
     * that already holds costs no idling.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Returns the first local resource of this kind whose field equals the value, or null if there
     * is none. refresh() runs first so that the query sees the database's latest state.
     */
    static EResource local(String kind, String field, String value) {
        DBManager.getDBInstance().refresh();
        return DBManager.getDBInstance().where(EResource.class).equalTo("kind", kind).equalTo(field, value).findFirst();
    }

    /**
     * Waits until the server's copy has the field, read as a string, equal to the value, then
     * returns that copy fresh from the store. A missing resource or field only keeps the wait
     * going, so a change that never syncs ends in the ten-second timeout.
     */
    static JsonObject onServer(final String id, final String field, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject r = TestBackend.server().store().resource(id);
                return r != null && r.has(field) && value.equals(r.get(field).getAsString());
            }
        });
        return TestBackend.server().store().resource(id);
    }

    /**
     * Builds the intent through the editor's own getIntent. A null projectId means a new project,
     * and the page date is optional. setup() takes the activity through create, start, resume and
     * visible, and draining the looper lets its startup posts run.
     */
    static ProjectEditorActivity open(String projectId, Long pageDate) {
        Intent i = ProjectEditorActivity.getIntent(RuntimeEnvironment.getApplication(), projectId, pageDate);
        ProjectEditorActivity a = Robolectric.buildActivity(ProjectEditorActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Types a title in a new project's editor and taps save; returns the project as stored. */
    static EResource create(String name, Long pageDate) throws Exception {
        // A null id opens the editor empty, for a new project.
        ProjectEditorActivity a = open(null, pageDate);
        ((EditText) a.findViewById(R.id.et_title)).setText(name);
        // The right title-bar button saves the new project.
        a.findViewById(R.id.bt_right_button).performClick();
        ShadowLooper.idleMainLooper();
        EResource p = local("edo#project", "name", name);
        assertNotNull(p);
        // After saving, the editor's fragment must hold a current page.
        assertNotNull(a.fragment.mCurrentPage);
        // Blocks until the server also holds the name, so callers can reopen the project knowing
        // it has synced.
        onServer(p.getId(), "name", name);
        return p;
    }

    @Test
    public void createAndRename() throws Exception {
        // A free account is stopped by the offer screen (see freeAccountMeetsTheLock), so the
        // account is upgraded first.
        TestBackend.makePremium(email);
        EResource p = create("Garden", null);
        // rename: a new title, then back saves it
        ProjectEditorActivity a = open(p.getId(), null);
        EditText title = a.findViewById(R.id.et_title);
        assertEquals("Garden", title.getText().toString());
        title.setText("Garden 2024");
        // No save button is tapped: leaving through the back button is what must push the new
        // title to the server.
        a.findViewById(R.id.ib_back).performClick();
        onServer(p.getId(), "name", "Garden 2024");
    }

    @Test
    public void createFromADay() throws Exception {
        TestBackend.makePremium(email);
        // Three days ahead, for example today's page date plus 3 * 86400000 = 259200000 ms.
        long day = EResource.getTodayPageDate() + 3 * DAY;
        EResource p = create("Trip", day);
        // the day's page holds an edo#ref whose content is the project, on the server too
        DBManager.getDBInstance().refresh();
        // Scans every local ref and keeps the one whose first content is the new project; if
        // several refs match, the last one found wins.
        EResource ref = null;
        for (EResource r : DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#ref").findAll())
            if (r.getContents() != null && r.getContents().size() > 0 && p.getId().equals(r.getContents().get(0).getId())) ref = r;
        assertNotNull(ref);
        final String refId = ref.getId();
        // Waits for the ref to exist on the server before reading its positions from there.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(refId) != null; }
        });
        JsonObject server = TestBackend.server().store().resource(refId);
        // The ref's first position names its page by pId, and that page's date must be the chosen
        // day.
        String pageId = server.getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString();
        assertEquals(day, TestBackend.server().store().resource(pageId).get("date").getAsLong());
        // The failure message prints the whole ref, so a failed run shows what the server held.
        assertTrue(server.toString(), server.toString().contains(p.getId()));
    }

    @Test
    public void freeAccountMeetsTheLock() throws Exception {
        // No makePremium here: opening a new project on a free account must start one of the two
        // offer screens.
        ProjectEditorActivity.start(RuntimeEnvironment.getApplication(), null, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so each poll reads the
                // next one, and earlier intents that are not offer screens are passed over.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && (SingleOfferActivity.class.getName().equals(next.getComponent().getClassName())
                        || SubscriptionActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        });
    }

    /** The server's copy of the project, once its contents hold one of the kind whose field has the value. */
    static JsonObject serverContent(final String projectId, final String kind, final String field, final String value) throws Exception {
        // A one-slot array lets the anonymous Callable hand the match back to this method.
        final JsonObject[] found = new JsonObject[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject p = TestBackend.server().store().resource(projectId);
                if (p == null || !p.has("contents")) return false;
                for (JsonElement e : p.getAsJsonArray("contents")) {
                    JsonObject c = e.getAsJsonObject();
                    // A null field matches any content of the kind; otherwise the field must exist
                    // and equal the value as a string. Later matches overwrite earlier ones, so
                    // the last matching entry is returned.
                    if (c.has("kind") && kind.equals(c.get("kind").getAsString()) && (field == null || c.has(field) && value.equals(c.get(field).getAsString()))) found[0] = c;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Taps a cell of the chat box's pickers sheet. */
    static void pick(ProjectEditorActivity a, String label) throws Exception {
        // The chat picker button opens a dialog sheet, and the cell is found by its text in that
        // dialog's decor view.
        a.findViewById(R.id.fab_chat_picker).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(label, PageEditorTest.clickText(sheet.getWindow().getDecorView(), label));
        // Advances the clock 300 ms so delayed work posted by the tap runs before the caller
        // continues.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Every text the project's list shows, once laid out. */
    static String listed(ProjectEditorActivity a) {
        // Measures and lays out the list at 1000 by 4000 px, so the RecyclerView binds and
        // attaches rows that can be read. Without this step it has no children; rows below 4000 px
        // stay unread.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = a.fragment.mRecyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return texts(rv);
    }

    /**
     * Depth-first concatenation of every TextView's text, one per line, with parents before
     * children. EditTexts are included because they are TextViews.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void fillThroughTheChatBoxAndPickers() throws Exception {
        TestBackend.makePremium(email);
        final String id = create("Allotment", null).getId();
        final ProjectEditorActivity a = open(id, null);
        // a task, typed in the chat box
        a.findViewById(R.id.bt_input).performClick();
        ShadowLooper.idleMainLooper();
        InputResourceBoxActivity box = PageEditorTest.next(InputResourceBoxActivity.class);
        box.etText.setText("Buy seeds");
        box.btSave.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("todo", serverContent(id, "edo#task", "text", "Buy seeds").get("status").getAsString());
        // a link, from the pickers
        pick(a, Strings.get(R.string.link));
        box = PageEditorTest.next(InputResourceBoxActivity.class);
        box.etText.setText("https://example.com/seeds");
        box.btSave.performClick();
        ShadowLooper.idleMainLooper();
        serverContent(id, "edo#link", "webLink", "https://example.com/seeds");
        // a note, written in its row
        pick(a, Strings.capitalizingFirstLetter(Strings.get(R.string.FILE_TYPE_TEXT)));
        // The note cell is labelled with the file-type string, capitalised as the sheet shows it.
        // The wait below looks for an empty editable row bound to valid text content, which is the
        // note just added.
        final EditText[] row = new EditText[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rv = a.fragment.mRecyclerView;
                listed(a);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
                    if (h instanceof BaseEditorViewHolder && ((BaseEditorViewHolder) h).etPlus != null && ((BaseEditorViewHolder) h).content != null
                            && ((BaseEditorViewHolder) h).content.isValid() && ((BaseEditorViewHolder) h).content.isTextContent()
                            && ((BaseEditorViewHolder) h).etPlus.getText().length() == 0) row[0] = ((BaseEditorViewHolder) h).etPlus;
                }
                return row[0] != null;
            }
        });
        // Focus is given first, as a user's tap would, before the note's text is typed into its
        // row.
        row[0].requestFocus();
        ShadowLooper.idleMainLooper();
        row[0].setText("Sow in March");
        serverContent(id, "edo#text", "text", "Sow in March");
        // a PDF, from the device's document picker, uploaded under the project
        pick(a, Strings.get(R.string.pdf));
        // Picking PDF launches the device's document picker for a result. That request is captured
        // here and answered below.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(picker);
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "plan.pdf");
        // Writes a small file that starts with a PDF header into the app's external files
        // directory.
        Files.write(f.toPath(), "%PDF-1.4 plan".getBytes("UTF-8"));
        // Delivers RESULT_OK with the file's URI to the captured request, as the document picker
        // would.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Any file content in the project matches, since the field is null. Its id is then used to
        // wait until the server's file resource carries a downloadUrl.
        final String fileId = serverContent(id, "edo#file", null, null).get("_id").getAsString();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject file = TestBackend.server().store().resource(fileId);
                return file != null && file.has("downloadUrl");
            }
        });
        // all shown in the project
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The link is matched by its domain, not its full address, in the listed texts.
                String shown = listed(a);
                return shown.contains("Buy seeds") && shown.contains("example.com") && shown.contains("Sow in March");
            }
        });
    }

    /** Opens the project's menu (its Droppy popup) and taps the entry. */
    static void menu(ProjectEditorActivity a, String entry) {
        // The right title-bar button opens the project's menu popup, and the entry is found by
        // text in the activity's own decor view.
        a.findViewById(R.id.ib_right_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(entry, PageEditorTest.clickText(a.getWindow().getDecorView(), entry));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The same chat-box flow as in fillThroughTheChatBoxAndPickers, but it returns only once the
     * server holds the task.
     */
    static void addTask(ProjectEditorActivity a, String id, String text) throws Exception {
        a.findViewById(R.id.bt_input).performClick();
        ShadowLooper.idleMainLooper();
        InputResourceBoxActivity box = PageEditorTest.next(InputResourceBoxActivity.class);
        box.etText.setText(text);
        box.btSave.performClick();
        serverContent(id, "edo#task", "text", text);
    }

    @Test
    public void menuHidesCompletedDuplicatesAndExports() throws Exception {
        TestBackend.makePremium(email);
        final String id = create("Renovation", null).getId();
        final ProjectEditorActivity a = open(id, null);
        addTask(a, id, "Paint walls");
        addTask(a, id, "Fix tap");
        pick(a, Strings.get(R.string.link));
        InputResourceBoxActivity box = PageEditorTest.next(InputResourceBoxActivity.class);
        box.etText.setText("https://example.com/tiles");
        box.btSave.performClick();
        serverContent(id, "edo#link", "webLink", "https://example.com/tiles");
        // tick one off from its row
        final com.galdazo.journey.ui.cells.editor.TaskItemViewHolder[] row = {null};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                listed(a);
                RecyclerView rv = a.fragment.mRecyclerView;
                for (int i = 0; i < rv.getChildCount(); i++)
                    if (texts(rv.getChildAt(i)).contains("Fix tap")) row[0] = (com.galdazo.journey.ui.cells.editor.TaskItemViewHolder) rv.getChildViewHolder(rv.getChildAt(i));
                return row[0] != null;
            }
        });
        // Ticking the check marks the task done; serverContent then waits for any done task in the
        // project.
        row[0].btCheck.performClick();
        serverContent(id, "edo#task", "status", "done");
        // hide, then show the completed tasks
        menu(a, Strings.get(R.string.hideCompletedTasks));
        waitFor(new Callable<Boolean>() {
            public Boolean call() { String l = listed(a); return l.contains("Paint walls") && !l.contains("Fix tap"); }
        });
        menu(a, Strings.get(R.string.showCompletedTasks));
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return listed(a).contains("Fix tap"); }
        });
        // duplicate: the server makes the copy, which reaches this device with its tasks and link
        menu(a, Strings.get(R.string.duplicate));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                DBManager.getDBInstance().refresh();
                for (EResource p : DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#project").findAll()) {
                    if (p.getId().equals(id)) continue;
                    JsonObject copy = TestBackend.server().store().resource(p.getId());
                    if (copy != null && copy.toString().contains("Paint walls") && copy.toString().contains("https://example.com/tiles")) return true;
                }
                return false;
            }
        });
        // export as text: the server's export, shared to another app
        menu(a, Strings.get(R.string.export));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the export list is clicked above with a null view, which still fires the
        // list's click listener for that position; the share intent is awaited here.
        final Intent[] share = {null};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // A chooser wraps the real share intent in EXTRA_INTENT, so it is unwrapped before
                // the ACTION_SEND check.
                if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) next = next.getParcelableExtra(Intent.EXTRA_INTENT);
                if (next != null && Intent.ACTION_SEND.equals(next.getAction())) share[0] = next;
                return share[0] != null;
            }
        });
        // the text export is downloaded to a file, which is what is shared
        File txt = new File(io.edo.utils.FileUtils.getDownloadsDir(RuntimeEnvironment.getApplication()), local("edo#project", "_id", id).getFileName() + ".txt");
        // The exported file sits in the app's downloads directory, named from the local project's
        // getFileName plus .txt, and the share must carry a stream.
        assertNotNull(share[0].getParcelableExtra(Intent.EXTRA_STREAM));
        String text = new String(Files.readAllBytes(txt.toPath()), "UTF-8");
        assertTrue(text, text.contains("Paint walls") && text.contains("https://example.com/tiles"));
    }

    @Test
    public void menuPinsArchivesColoursAndDeletes() throws Exception {
        // Each menu entry is checked on the server by its field reaching the string true.
        TestBackend.makePremium(email);
        final String id = create("Holiday", null).getId();
        final ProjectEditorActivity a = open(id, null);
        menu(a, Strings.get(R.string.pin));
        onServer(id, "pinned", "true");
        menu(a, Strings.get(R.string.archive));
        onServer(id, "archived", "true");
        // colour: the title bar's colour button, then the first colour of the picker
        a.findViewById(R.id.ib_center_button).performClick();
        ShadowLooper.idleMainLooper();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The swatch list is laid out explicitly so that its first swatch has a view to click.
        RecyclerView colours = firstList(sheet);
        colours.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1000, 1000);
        colours.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The server must hold the first preset in ColorPicker.COLORS as the project's colour.
        onServer(id, "color", io.edo.ui.pickers.ColorPicker.COLORS.get(0));
        // delete, confirmed: gone from the server, and the editor closes
        menu(a, Strings.get(R.string.delete));
        // Delete asks for confirmation in an AlertDialog, so the test waits until one is showing
        // before pressing its positive button.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing(); }
        });
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            // Both conditions must hold: the resource is gone from the server's store and the
            // activity is finishing.
            public Boolean call() { return TestBackend.server().store().resource(id) == null && a.isFinishing(); }
        });
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, the root included, or
     * null when there is none.
     */
    static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
