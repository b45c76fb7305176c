/*
 * Drives the app's entry points for content that comes from outside, against the local backend: a
 * voice-assistant note intent, a main-screen intent carrying a URL, a new push token, and
 * share-sheet sends of links, text, e-mail addresses and files from another app's content
 * provider. Before each test, the open permission request is forgotten and local data is cleared;
 * tests that need an account then onboard one through a shared helper. Each test acts through the
 * real activities, then polls with waitFor, which idles the main looper between checks, until the
 * local database or the backend's store shows the result. The dialog helpers find the showing
 * AlertDialog, press its positive button, and wait for the result dialog's text.
 */
package com.galdazo.journey.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.content_editors.ProjectEditorActivity;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.share.ShareJobsTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.utils.Strings;

/** What reaches the app from outside: a voice note, a push, another app's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class IncomingJobsTest {

    /**
     * Robolectric's application for the running test, used to start activities and services and to
     * read what they started.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the backend once for the class; server() is synchronized and lazy, so later calls
     * reuse the same server.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() {
        // Dexter keeps an open request in a static, and one left by an earlier test would refuse
        // every permission request in this one.
        TestBackend.forgetOpenPermissionRequest();
        // The signed-out test at the end relies on no account from an earlier test remaining after
        // this.
        EAuthManager.clearLocalData(false);
    }

    /**
     * Polls the condition with a 15 second deadline. A condition already true on its first call
     * returns at once. Otherwise each round idles the main looper for 100 ms and sleeps 10 ms so
     * the app's background threads can progress, and the test fails with the given name once the
     * deadline passes.
     */
    static void waitFor(String what, Callable<Boolean> c) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!c.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The server's page of a page date (what it holds, rendered), or null. */
    static String serverPageContents(long date) {
        // Refreshes the database instance so rows written by the app's background work are visible
        // here.
        DBManager.getDBInstance().refresh();
        EResource page = DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#page").equalTo("date", date).findFirst();
        // A missing local page or a server without that id both end in an empty string, so
        // callers' contains checks stay false while they poll instead of throwing.
        JsonObject p = page == null ? null : TestBackend.server().store().resource(page.getId());
        return p == null ? "" : p.toString();
    }

    /** A text content stored here with this text is on the server too. */
    static boolean onServer(String text) {
        DBManager.getDBInstance().refresh();
        for (EResource r : DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#text").findAll())
            if (text.equals(r.getText())) return TestBackend.server().store().resource(r.getId()) != null;
        // No local text with this content counts as not on the server.
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    //                                  Voice
    // ---------------------------------------------------------------------------------------------

    @Test
    public void aVoiceNoteLandsInHomeWithAReferenceOnToday() throws Exception {
        ShareJobsTest.onboarded();
        Intent voice = new Intent("com.google.android.gms.actions.CREATE_NOTE").setType("text/plain")
                .putExtra("com.google.android.gms.actions.extra.NAME", "Groceries").putExtra(Intent.EXTRA_TEXT, "milk and eggs");
        // The class is set directly, so the intent reaches the receiver without resolving the
        // action.
        voice.setClass(app, VoiceReceiverActivity.class);
        VoiceReceiverActivity a = Robolectric.buildActivity(VoiceReceiverActivity.class, voice).setup().get();
        final long today = EResource.getTodayPageDate();
        waitFor("note on today's page", new Callable<Boolean>() {
            // The server's JSON escapes newlines, so name and text joined by a blank line appear
            // as "Groceries\\n\\nmilk and eggs" in the rendered page.
            public Boolean call() { return serverPageContents(today).contains("Groceries\\n\\nmilk and eggs"); }
        });
        EResource note = null;
        // Scans every local text resource; the last one that matches is kept.
        for (EResource r : DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#text").findAll())
            if ("Groceries\n\nmilk and eggs".equals(r.getText())) note = r;
        assertNotNull(note);
        assertNotNull(TestBackend.server().store().resource(note.getId()));
        waitFor("main screen", new Callable<Boolean>() {
            public Boolean call() {
                // Each call removes the next recorded start, so starts of other activities are
                // passed over across rounds until the main screen's start turns up.
                Intent i = shadowOf(app).getNextStartedActivity();
                return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
            }
        });
        assertTrue(a.isFinishing());
        assertEquals("Note added to Today", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------------------------------------
    //                                  Push
    // ---------------------------------------------------------------------------------------------

    @Test
    public void aPushWithAnOpenUrlOpensTheLink() {
        Intent tap = new Intent(app, MainActivity.class).putExtra("openUrl", "https://example.org/news");
        // Only create is run, because the activity is expected to hand the link on and finish
        // during onCreate.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).create().get();
        // The first recorded start must be the VIEW intent carrying the URL from the extra.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewPushTokenReachesTheServer() throws Exception {
        final String email = ShareJobsTest.onboarded();
        // Fixes the device id so the server's device entry can be looked up under a known key.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-19");
        // onNewToken is called directly on a created service rather than being delivered by
        // Firebase.
        Robolectric.buildService(ServiceFirebaseMessaging.class).create().get().onNewToken("push-token-19");
        waitFor("push token", new Callable<Boolean>() {
            public Boolean call() throws Exception { return "push-token-19".equals(devicePushId(email, "device-19")); }
        });
    }

    /** The push id the server keeps for the account's device (the stand-in keeps devices in its account). */
    static String devicePushId(String email, String deviceId) throws Exception {
        // Reads the server store's private maps by reflection: accounts keyed by lower-cased
        // e-mail, then that account's devices keyed by device id. Returns the push_id, or null
        // when the device or its push_id is absent or JSON null, so waitFor keeps polling.
        Object store = TestBackend.server().store();
        Field accounts = store.getClass().getDeclaredField("accounts");
        accounts.setAccessible(true);
        synchronized (store) {
            Object acc = ((Map<?, ?>) accounts.get(store)).get(email.toLowerCase());
            Field devices = acc.getClass().getDeclaredField("devices");
            devices.setAccessible(true);
            JsonObject d = (JsonObject) ((Map<?, ?>) devices.get(acc)).get(deviceId);
            JsonElement id = d == null ? null : d.get("push_id");
            return id == null || id.isJsonNull() ? null : id.getAsString();
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                  Import
    // ---------------------------------------------------------------------------------------------

    static Dialog dialog() {
        // Dialogs shown earlier stay in the shadow's list, so only one that is still showing
        // counts, and the first such AlertDialog wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d instanceof AlertDialog) return d;
        return null;
    }

    /** Confirms the shown question (positive button), then waits for the code's result dialog. */
    static void confirm(final String result) throws Exception {
        waitFor("question", new Callable<Boolean>() {
            public Boolean call() { return dialog() != null; }
        });
        ((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("\"" + result + "\"", new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = dialog();
                return d != null && ShareJobsTest.text(d.getWindow().getDecorView(), result) != null;
            }
        });
        // the user closes the result
        ((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idles so the closing click's posted work, such as finishing the activity, runs before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    DataImportActivity share(Intent send) {
        send.setClass(app, DataImportActivity.class);
        // setup drives the activity through create, start and resume, so it reads the send intent
        // as it would on a device.
        return Robolectric.buildActivity(DataImportActivity.class, send).setup().get();
    }

    @Test
    public void aLinkATextAndAnAddressAreFiledUnderToday() throws Exception {
        ShareJobsTest.onboarded();
        final long today = EResource.getTodayPageDate();
        DataImportActivity a = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/recipe"));
        a.btDone.performClick();
        confirm("Added to Today");
        assertTrue(a.isFinishing());
        // A link is checked on the server's rendering of today's page, while the text and the
        // address below are checked as text resources through onServer.
        assertTrue(serverPageContents(today).contains("https://example.org/recipe"));

        a = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Remember the garden seeds"));
        a.btDone.performClick();
        confirm("Added to Today");
        assertTrue(onServer("Remember the garden seeds"));

        // An rfc822 share carries only an address array; the address is expected to be filed as a
        // text.
        a = share(new Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_EMAIL, new String[]{"friend@example.org"}));
        a.btDone.performClick();
        confirm("Added to Today");
        assertTrue(onServer("friend@example.org"));
    }

    @Test
    public void aLinkIsFiledUnderAChosenProject() throws Exception {
        TestBackend.makePremium(ShareJobsTest.onboarded());
        // a project made in its editor
        ProjectEditorActivity editor = Robolectric.buildActivity(ProjectEditorActivity.class, ProjectEditorActivity.getIntent(app, null, null)).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("Garden");
        // The right-hand button saves the editor's new project.
        editor.findViewById(R.id.bt_right_button).performClick();
        waitFor("project", new Callable<Boolean>() {
            // Waits until the project exists both locally and on the server; project() refreshes
            // the database on each call.
            public Boolean call() { return project("Garden") != null && TestBackend.server().store().resource(project("Garden")) != null; }
        });

        DataImportActivity a = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/seeds"));
        a.btProjectPicker.performClick();
        // Taps the row named Garden in the picker, choosing the project as the destination instead
        // of today's page.
        ShareJobsTest.tap(a, "Garden");
        confirm(Strings.get(R.string.addedToParentName, "Garden"));
        assertTrue(a.isFinishing());
        // The link must appear in the server's record of the chosen project.
        assertTrue(TestBackend.server().store().resource(project("Garden")).toString().contains("https://example.org/seeds"));
    }

    static String project(String name) {
        DBManager.getDBInstance().refresh();
        // Returns the first local project with this name, or null while none is stored yet.
        EResource p = DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#project").equalTo("name", name).findFirst();
        return p == null ? null : p.getId();
    }

    /** Another app's files, offered through its own content provider as a notes app shares them. */
    public static class NotesApp extends ContentProvider {
        static final String AUTHORITY = "com.example.notes.files";

        static File file(Uri uri) { return new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes-app/" + uri.getLastPathSegment()); }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return uri.getLastPathSegment().endsWith(".txt") ? "text/plain" : null; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The notes app's share sheet handing over one of its text files. */
    DataImportActivity shareTextFile(String name, String text) throws Exception {
        // Grants the storage permission up front so reading the stream needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestBackend.forgetOpenPermissionRequest(); // the first sync's calendar prompt, left open, would hold Dexter's next request
        // Registers the provider under its authority so the content resolver can resolve the
        // shared URI.
        Robolectric.setupContentProvider(NotesApp.class, NotesApp.AUTHORITY);
        // For "shopping.txt" the last path segment is shopping.txt, so the provider serves
        // cacheDir/notes-app/shopping.txt.
        Uri uri = Uri.parse("content://" + NotesApp.AUTHORITY + "/notes/" + name);
        NotesApp.file(uri).getParentFile().mkdirs();
        Files.write(NotesApp.file(uri).toPath(), text.getBytes(StandardCharsets.UTF_8));
        return share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri));
    }

    /** The notes app's file, shared and filed under today: the saved copy keeps all of it, and the server got all of it. */
    void sharedFileIsFiledWhole(String name, String text) throws Exception {
        ShareJobsTest.onboarded();
        DataImportActivity a = shareTextFile(name, text);
        a.btDone.performClick();
        confirm("Added to Today");
        assertTrue(a.isFinishing());
        DBManager.getDBInstance().refresh();
        // Matches the stored file by the part of the name before the first dot, so "groceries.csv"
        // looks for names beginning with "groceries". The name must contain a dot, or substring(0,
        // -1) throws.
        EResource file = DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#file").beginsWith("name", name.substring(0, name.indexOf('.'))).findFirst();
        assertNotNull("the shared file is filed", file);
        // The saved local copy must hold the shared text byte for byte.
        assertEquals(text, new String(Files.readAllBytes(new File(file.getLocalUri()).toPath()), StandardCharsets.UTF_8));
        // text.length() counts chars, which equals the byte size only because these texts are
        // ASCII. For "Milk\nEggs\nBread\n" that is 5 + 5 + 6 = 16.
        assertEquals(text.length(), TestBackend.server().store().resource(file.getId()).get("size").getAsInt());
    }

    @Test
    public void aSharedTextFileIsFiledUnderTodayWithItsLines() throws Exception {
        sharedFileIsFiledWhole("shopping.txt", "Milk\nEggs\nBread\n");
    }

    @Test
    public void aSharedFileOfAnUnreportedTypeIsFiledUnderTodayWhole() throws Exception {
        // The provider reports no type for a .csv name, so the share gives only the text/plain
        // type set on the intent.
        sharedFileIsFiledWhole("groceries.csv", "item,count\nMilk,2\nEggs,12\n");
    }

    @Test
    public void aFileForADayWhosePageTheServerRefusesShowsTheError() throws Exception {
        ShareJobsTest.onboarded();
        DataImportActivity a = shareTextFile("plan.txt", "Book the hotel\n");
        a.btDone.performClick();
        // today has no page yet, and the server refuses the new one (the account's session was ended)
        TestBackend.server().failNext(403, 1);
        confirm(app.getString(R.string.errorRetry));
        // After the failure, the loading indicator must be dismissed and the activity finished,
        // not left waiting.
        assertFalse(a.loading.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void signedOutTheCodesMessageShowsAndNothingIsStored() {
        // No onboarding here, so after reset there is no account; the activity finishes during
        // setup with the error toast.
        DataImportActivity a = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/secret"));
        assertTrue(a.isFinishing());
        assertEquals(app.getString(R.string.errorRetry), ShadowToast.getTextOfLatestToast());
        // Nothing shared while signed out may leave a link resource in the local store.
        assertEquals(0, DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#link").findAll().size());
    }
}
