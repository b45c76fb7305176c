/*
 * Robolectric tests that drive the day page's toolbar menu, the today-tasks notification, the PDF
 * export and a project's link-to-day menu, then check the outcome in the store behind
 * TestBackend.server() and in the local pages. The server is started once in backend(), and
 * account() prepares a freshly signed-up account before every test. pageWithTasks seeds a page and
 * waits until the server holds it, menu taps a labelled menu item, and sharedExport waits for the
 * share intent and reads the exported file. Syncing and the menus' actions finish asynchronously,
 * so most checks poll with PageEditorTest.waitFor rather than asserting at once.
 */
package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.RemoteInput;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.NotificationActionsReceiver;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.main.planner.PlannerFragment;
import com.galdazo.journey.ui.adapters.PageEditorAdapter;
import com.galdazo.journey.utils.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EUserDAO;
import io.edo.utils.FileUtils;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.ETasks;
import io.edo.db.support.DBManager;
import io.edo.utils.Strings;
import io.realm.Realm;

/** The day page's menu (PageMenu) and the today notification, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PageMenuTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), added to getTodayPageDate() to reach later
     * days' pages.
     */
    static final long DAY = 86400000L;

    /**
     * Address of the account signed up in account(); makePremium and the server's user lookup are
     * keyed by it.
     */
    String email;

    @BeforeClass
    public static void backend() {
        // Runs once for the class, so every test's sign-up and sync goes to the same server.
        TestBackend.server();
    }

    @Before
    public void account() {
        // a permission screen an earlier test's program left open would refuse the export's storage check
        TestBackend.forgetOpenPermissionRequest();
        // Granted on the shadow application so Robolectric reports these permissions as already
        // held and no grant flow opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        TestBackend.forgetFileProviderRoots();
        // Local data is cleared before signUp() so each test starts from a new account rather than
        // the previous test's state.
        EAuthManager.clearLocalData(false);
        email = TestBackend.signUp();
    }

    /** A page of that day holding the given tasks, created on the server as the program does; the last one done. */
    static String pageWithTasks(final long day, final String... texts) throws Exception {
        for (final String t : texts) {
            DBManager.writeSync(new DBManager.Transaction() {
                public void execute(Realm realm) {
                    EResource task = ETasks.create(null, t, t.startsWith("done") ? "done" : "todo", null, null);
                    new EPageDAO().addContentToPage(realm, -1, task, day, null);
                }
            });
        }
        // Polls until the server's copy of that day's page lists exactly texts.length contents,
        // e.g. two texts need a contents array of size 2; a missing local page or server resource
        // keeps it polling.
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                EResource p = PageEditorTest.localPage(day);
                JsonObject s = p == null ? null : TestBackend.server().store().resource(p.getId());
                return s != null && s.has("contents") && s.getAsJsonArray("contents").size() == texts.length;
            }
        });
        return PageEditorTest.localPage(day).getId();
    }

    /** Opens the page's menu (the toolbar's right button) and taps the item with that label. */
    static void menu(PageEditorActivity a, int labelRes) {
        a.findViewById(R.id.ib_right_button).performClick();
        // Running the main looper's queued work lets the popup appear before its labels are
        // searched.
        ShadowLooper.idleMainLooper();
        // the drop-down menu is laid over the activity's own window
        assertTrue(PageEditorTest.clickText(a.getWindow().getDecorView(), Strings.get(labelRes)));
    }

    /**
     * Returns the server store's JSON for that id; the delete tests rely on it coming back null
     * once the page is gone.
     */
    static JsonObject server(String id) {
        return TestBackend.server().store().resource(id);
    }

    @Test
    public void moveUnfinishedTasksToTomorrow() throws Exception {
        // Premium first, so the menu actions run instead of meeting the lock a free account gets
        // (see freeAccountMeetsTheLockOnDelete).
        TestBackend.makePremium(email);
        final long today = EResource.getTodayPageDate();
        final long tomorrow = today + DAY;
        // the picker's quick choices count from today, so today's page and tomorrow's
        pageWithTasks(today, "Send invoice", "done report");
        PageEditorActivity a = PageEditorTest.openPage(today);
        menu(a, R.string.moveUnfinishedTasksToOtherDay);
        // The day picker opens as a popup window; its tomorrow button picks the day after today.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_tomorrow).performClick();
        // Waits until tomorrow's page exists locally and its server copy holds the open task; the
        // next assertion checks that today's copy no longer does.
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                EResource p = PageEditorTest.localPage(tomorrow);
                return p != null && server(p.getId()) != null && server(p.getId()).toString().contains("Send invoice");
            }
        });
        assertFalse(server(PageEditorTest.localPage(today).getId()).toString().contains("Send invoice"));
    }

    @Test
    public void hideCompletedTasksAndReorder() throws Exception {
        TestBackend.makePremium(email);
        // A page thirty days ahead, away from today's page.
        final long day = EResource.getTodayPageDate() + 30 * DAY;
        pageWithTasks(day, "Open task", "done task");
        PageEditorActivity a = PageEditorTest.openPage(day);
        // Counted with the completed task visible, so hiding it must leave exactly one item fewer.
        int before = a.fragment.contentsCount();
        menu(a, R.string.hideCompletedTasks);
        // The menu stores the choice in AppPreferences; choosing show again sets it back to false.
        assertTrue(AppPreferences.hideDayPagesCompletedTasks());
        assertEquals(before - 1, a.fragment.contentsCount());
        menu(a, R.string.showCompletedTasks);
        assertFalse(AppPreferences.hideDayPagesCompletedTasks());
        // reorder: the menu turns the mode on; a drag ends in the adapter's onItemMoved
        menu(a, R.string.moveItems);
        PageEditorAdapter adapter = (PageEditorAdapter) a.fragment.mAdapter;
        assertTrue(adapter.isReorderModeEnabled);
        // Moving position 0 to 1 swaps the two tasks, so the server's first content should become
        // "done task" instead of "Open task".
        adapter.onItemMoved(0, 1);
        final String pageId = PageEditorTest.localPage(day).getId();
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "done task".equals(server(pageId).getAsJsonArray("contents").get(0).getAsJsonObject().get("text").getAsString());
            }
        });
    }

    @Test
    public void autoMoveEveryDay() throws Exception {
        TestBackend.makePremium(email);
        long day = EResource.getTodayPageDate() + 31 * DAY;
        pageWithTasks(day, "Stretch");
        PageEditorActivity a = PageEditorTest.openPage(day);
        // The item changes a user preference held on the server, polled until the user record's
        // preferences.autoMoveUnfinished is true.
        menu(a, R.string.autoMoveUnfinishedTasks);
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject u = TestBackend.server().store().user(email);
                return u.has("preferences") && u.getAsJsonObject("preferences").has("autoMoveUnfinished")
                        && u.getAsJsonObject("preferences").get("autoMoveUnfinished").getAsBoolean();
            }
        });
    }

    @Test
    public void syncThenDeletePage() throws Exception {
        TestBackend.makePremium(email);
        final long day = EResource.getTodayPageDate() + 32 * DAY;
        final String pageId = pageWithTasks(day, "Old note");
        PageEditorActivity a = PageEditorTest.openPage(day);
        menu(a, R.string.sync);
        PageEditorTest.waitFor(new Callable<Boolean>() {
            // Delete is tapped only after the sync's loading indicator has closed.
            public Boolean call() { return !((PageEditorActivity) a).loading.isShowing(); }
        });
        assertNotNull(PageEditorTest.localPage(day));
        menu(a, R.string.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm dialog's positive button, the page must be gone from the server and
        // the activity finishing.
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return server(pageId) == null && a.isFinishing(); }
        });
        // The local copy is removed as well.
        assertNull(PageEditorTest.localPage(day));
    }

    @Test
    public void freeAccountMeetsTheLockOnDelete() throws Exception {
        // No makePremium here, so the account stays free.
        long day = EResource.getTodayPageDate() + 33 * DAY;
        String pageId = pageWithTasks(day, "Keep me");
        PageEditorActivity a = PageEditorTest.openPage(day);
        menu(a, R.string.delete);
        PageEditorTest.lockShown();
        // The lock stops the delete, so the page is still on the server.
        assertNotNull(server(pageId));
    }

    @Test
    public void todayNotificationListsAddsAndRemoves() throws Exception {
        final long today = EResource.getTodayPageDate();
        pageWithTasks(today, "Walk the dog");
        PageEditorActivity a = PageEditorTest.openPage(today);
        menu(a, R.string.addToNotifications);
        // The shadow of this manager records posted notifications by id.
        final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID) != null; }
        });
        Notification n = shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID);
        // The big text lists today's tasks, so the seeded task shows up there.
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Walk the dog"));
        // inline reply: the reply action's intent, with the typed text as RemoteInput gives it
        Notification.Action reply = n.actions[0];
        // getSavedIntent gives back the intent wrapped by the action's PendingIntent; actions[0]
        // is used as the reply and actions[1] as the remove.
        Intent in = shadowOf(reply.actionIntent).getSavedIntent();
        Bundle typed = new Bundle();
        typed.putCharSequence(NotificationActionsReceiver.REPLY_KEY, "Buy stamps");
        // Puts the typed text under REPLY_KEY as RemoteInput results, the form an inline reply
        // arrives in.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder(NotificationActionsReceiver.REPLY_KEY).build()}, in, typed);
        // The receiver is called directly on the test thread instead of through a broadcast.
        new NotificationActionsReceiver().onReceive(RuntimeEnvironment.getApplication(), in);
        final String pageId = PageEditorTest.localPage(today).getId();
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return server(pageId).toString().contains("Buy stamps"); }
        });
        // The notification is refreshed after the reply, so its big text gains the new task.
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Notification m = shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID);
                return m.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Buy stamps");
            }
        });
        // remove
        Intent remove = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        new NotificationActionsReceiver().onReceive(RuntimeEnvironment.getApplication(), remove);
        // Removing cancels the notification at once.
        assertNull(shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID));
        // A widget refresh plus a pause and a looper run give any later update the chance to run;
        // the notification must still be absent afterwards.
        ThisApp.updateWidgets();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID));
    }

    /** The file the program hands to the share sheet, once the export has downloaded it. */
    static String sharedExport() throws Exception {
        // A one-element array so the anonymous Callable can hand back the intent it finds.
        final Intent[] sent = new Intent[1];
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Started activities are taken one per poll; only a chooser's wrapped EXTRA_INTENT
                // is kept.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) sent[0] = next.getParcelableExtra(Intent.EXTRA_INTENT);
                return sent[0] != null;
            }
        });
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("application/pdf", sent[0].getType());
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        // ISO-8859-1 maps every byte to one character, so the binary file decodes without loss and
        // "%PDF" is the PDF header.
        File pdf = new File(FileUtils.getDownloadsDir(RuntimeEnvironment.getApplication()), "planner.pdf");
        String body = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF"));
        return body;
    }

    @Test
    public void exportADayAsPdfToShare() throws Exception {
        final long today = EResource.getTodayPageDate();
        pageWithTasks(today, "Send invoice");
        // A task on tomorrow's page, which a today-only export must leave out.
        pageWithTasks(today + DAY, "Tomorrow's call");
        PageEditorActivity a = PageEditorTest.openPage(today);
        menu(a, R.string.export);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's label is NAMEonly formatted with the today string.
        assertTrue(PageEditorTest.clickText(sheet.getWindow().getDecorView(), Strings.get(R.string.NAMEonly, Strings.get(R.string.today))));
        String pdf = sharedExport();
        assertTrue(pdf.contains("Send invoice"));
        assertFalse(pdf.contains("Tomorrow's call"));
    }

    @Test
    public void exportThePlannerOverADateRange() throws Exception {
        TestBackend.makePremium(email);
        final long today = EResource.getTodayPageDate();
        // The range runs from today to today + 2 days, so the first two pages fall inside and the
        // page at today + 3 days falls outside.
        pageWithTasks(today, "First day");
        pageWithTasks(today + 2 * DAY, "Last day");
        pageWithTasks(today + 3 * DAY, "After the range");
        // the program's first run, so the main screen opens on the planner
        final boolean[] synced = {false};
        // onComplete sets the flag that the next poll waits on.
        ThisApp.initializeData(null, new BaseServerDAO.WebTransaction() {
            public void onComplete(EResponse r) { synced[0] = true; }
        });
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return synced[0]; }
        });
        // Stored before the activity is built, so MainActivity reads it when it starts.
        DBManager.writeSync(new DBManager.Transaction() {
            public void execute(Realm realm) { new EUserDAO().updateOnboardingVersion(realm); }
        });
        // setup() takes the activity through create, start and resume.
        org.robolectric.android.controller.ActivityController<MainActivity> main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        PageEditorTest.idle();
        // The planner is the nav host's primary navigation fragment.
        PlannerFragment planner = (PlannerFragment) m.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        planner.showMenu(m.findViewById(R.id.my_recycler_view));
        PageEditorTest.idle();
        // the menu is laid over the main screen's window (whose drawer can't be measured loosely)
        View item = findText(m.getWindow().getDecorView(), Strings.get(R.string.export));
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        // The label's TextView may not be the clickable view, so the loop above climbs parents
        // until one has a click listener.
        item.performClick();
        PageEditorTest.idle();
        assertTrue(PageEditorTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Strings.get(R.string.chooseDateRange)));
        // the range picker: today is the start; the end, picked after tapping it, two days on
        Dialog range = ShadowDialog.getLatestDialog();
        // The picker's parent holds a header LinearLayout as child 0; tapping its child 1 switches
        // the picker to the end date.
        DatePicker picker = (DatePicker) findType(range.getWindow().getDecorView(), DatePicker.class);
        LinearLayout header = (LinearLayout) ((LinearLayout) picker.getParent()).getChildAt(0);
        header.getChildAt(1).performClick();
        // Calendar carries over month ends: two days after the 30th of a 31-day month is the 1st
        // of the next month.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        ((android.app.AlertDialog) range).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The range dialog's positive button starts the export that this waits on.
        String pdf = sharedExport();
        // On failure the message is the whole PDF text.
        assertTrue(pdf, pdf.contains("First day") && pdf.contains("Last day"));
        assertFalse(pdf.contains("After the range"));
        // closed, so its planner stops observing the store: a later test's write would lay it out between tests
        main.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns the first TextView whose characters equal text, or null when
     * none match.
     */
    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * The same depth-first search, returning the first view that is an instance of type.
     */
    static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void linkAProjectToADayThenRemoveTheLink() throws Exception {
        TestBackend.makePremium(email);
        // A project created and opened through ProjectEditorTest's helpers, then linked to
        // tomorrow from its own menu.
        final EResource project = ProjectEditorTest.create("Garden", null);
        final String projectId = project.getId();
        final long tomorrow = EResource.getTodayPageDate() + DAY;
        ProjectEditorActivity p = ProjectEditorTest.open(projectId, null);
        p.findViewById(R.id.ib_right_button).performClick();
        PageEditorTest.idle();
        assertTrue(PageEditorTest.clickText(p.getWindow().getDecorView(), Strings.get(R.string.linkToADay)));
        // The same day picker popup as on the day page; tomorrow is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_tomorrow).performClick();
        // tomorrow's page, on the server, holds a link to the project
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                EResource page = PageEditorTest.localPage(tomorrow);
                return page != null && server(page.getId()) != null && server(page.getId()).toString().contains(projectId);
            }
        });
        final String pageId = PageEditorTest.localPage(tomorrow).getId();
        // the project's menu now offers to remove it from that day
        p.findViewById(R.id.ib_right_button).performClick();
        PageEditorTest.idle();
        // The remove item's label is formatted with the title of tomorrow's page.
        assertTrue(PageEditorTest.clickText(p.getWindow().getDecorView(), Strings.get(R.string.removeFromParentName, PageEditorTest.localPage(tomorrow).getTitle())));
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return !server(pageId).toString().contains(projectId); }
        });
        // Unlinking only edits the page; the project itself stays on the server.
        assertNotNull(server(projectId));
    }
}
