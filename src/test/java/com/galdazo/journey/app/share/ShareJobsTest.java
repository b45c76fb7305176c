/*
 * Robolectric tests of sharing a habit through its public link and of opening such a link. The
 * shared helpers build server state step by step: onboarded and synced create a ready account,
 * habit waits until a new habit reaches the server, publicHabit makes one public and signs the
 * owner out, and joins has another account join it. waitFor and started poll while advancing the
 * main looper. tap finds a view by its exact text and clicks its nearest clickable ancestor. The
 * tests share state through the test server's store, the current user, and the ownerEmail field,
 * which publicHabit sets so the owner can sign back in later.
 */
package com.galdazo.journey.app.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.DeepLinkReceiverActivity;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.content_editors.habits.HabitHistoryActivity;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.ui.content_menu.ContentMenu;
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

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EHabitDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.utils.Strings;
import io.realm.Realm;

/** Sharing a habit by its public link, and opening such a link, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * The Robolectric application, used to build intents, reach the clipboard and read the queue
     * of started activities.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void reset() {
        // Each test signs up its own accounts, so any pending permission request is forgotten and
        // local data is cleared first; the false flag is passed as is.
        TestBackend.forgetOpenPermissionRequest();
        EAuthManager.clearLocalData(false);
    }

    /**
     * Each round advances 100 ms of looper time and sleeps 10 ms of real time, so that background
     * work such as server calls can progress. It fails after 15 seconds of wall-clock time, and
     * any exception from the condition propagates.
     */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Signs up, completes the first run (sync, onboarding) as InitializationActivity does. */
    public static String onboarded() throws Exception {
        return synced(TestBackend.signUp());
    }

    /** The first run of a signed-in account: sync, onboarding done. */
    static String synced(String email) throws Exception {
        // A one-element array lets the anonymous callback set the flag that waitFor then reads.
        final boolean[] done = {false};
        ThisApp.initializeData(null, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse r) {
                done[0] = true;
            }
        });
        waitFor("first sync", new Callable<Boolean>() {
            public Boolean call() { return done[0]; }
        });
        // The onboarding version is written in a synchronous transaction, so it is stored before
        // the e-mail is returned.
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new EUserDAO().updateOnboardingVersion(realm);
            }
        });
        return email;
    }

    /** A habit added to home through the program's DAO, once it reached the server. */
    static String habit(final String name) throws Exception {
        // The id is captured through an array because the transaction runs in an anonymous class.
        final String[] id = {null};
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                id[0] = new EHabitDAO().insertHabit(realm, EHabits.TEMPLATE_ID_DIARY, name, null, null).getId();
            }
        });
        // The DAO writes only locally and the server copy arrives later through sync, so this
        // waits until the server store has a resource with that id.
        waitFor("habit on the server", new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(id[0]) != null; }
        });
        return id[0];
    }

    static String str(JsonObject o, String f) {
        // Returns the field as a string, or null when the object is null, the field is absent or
        // the field is JSON null; for example, a resource without "webLink" yields null, which the
        // tests read as private.
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
    }

    public static TextView text(View v, String text) {
        // Matches by equals on the text's toString and returns the TextView itself, so callers can
        // use it directly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the row (or button) showing this text. */
    public static void tap(Activity a, String label) throws Exception {
        final View root = a.getWindow().getDecorView();
        final String l = label;
        // Waits up to 15 seconds for the label to appear, then looks it up again because the
        // callable's result is not kept.
        waitFor("\"" + label + "\"", new Callable<Boolean>() {
            public Boolean call() { return text(root, l) != null; }
        });
        View v = text(root, label);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(label, v.performClick());
        ShadowLooper.idleMainLooper();
    }

    static Dialog dialogShowing(String message) {
        // Scans every dialog shown so far and returns the first one still showing that contains a
        // TextView exactly matching the message, or null.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && text(d.getWindow().getDecorView(), message) != null) return d;
        return null;
    }

    /**
     * Intents for other classes are taken off the started-activity queue and dropped while
     * polling; the test fails after 10 seconds of wall-clock time.
     */
    Intent started(Class<?> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
            if (System.currentTimeMillis() > end) fail("no " + type.getSimpleName() + " started");
            Thread.sleep(10);
        }
    }

    static Intent link(String url) {
        // A VIEW intent for the URL, aimed explicitly at DeepLinkReceiverActivity, as if the
        // system had delivered the link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), DeepLinkReceiverActivity.class);
    }

    // ---------------------------------------------------------------------------------------------

    @Test
    public void freeAccountMeetsTheLockOnShare() throws Exception {
        onboarded();
        String id = habit("Reading");
        Intent i = new Intent(app, ShareSetupActivity.class).putExtra(ShareSetupActivity.EXTRA_RESOURCE_ID, id);
        ShareSetupActivity screen = Robolectric.buildActivity(ShareSetupActivity.class, i).setup().get();
        EResource habit = new EResourceDAO().find(screen.getDB(), id);
        // Without premium, starting share setup from the content menu leads to the subscription
        // screen, which started then waits for.
        new ContentMenu(screen, null, habit).shareSetup(null);
        started(SubscriptionActivity.class);
    }

    @Test
    public void ownerMakesAHabitPublicCopiesSharesAndMakesItPrivate() throws Exception {
        String email = onboarded();
        // The owner gets premium, so share setup is allowed, unlike in the free-account test.
        TestBackend.makePremium(email);
        final String id = habit("Running");
        Intent i = new Intent(app, ShareSetupActivity.class).putExtra(ShareSetupActivity.EXTRA_RESOURCE_ID, id);
        ShareSetupActivity screen = Robolectric.buildActivity(ShareSetupActivity.class, i).setup().get();

        // The first tap turns the link on; the server then stores a webLink whose query carries
        // the habit id.
        tap(screen, "Activate link");
        waitFor("web link", new Callable<Boolean>() {
            public Boolean call() { return str(TestBackend.server().store().resource(id), "webLink") != null; }
        });
        final String webLink = str(TestBackend.server().store().resource(id), "webLink");
        assertTrue(webLink, webLink.contains("id=" + id));
        // the link the server gave shows as a row: a tap copies it
        tap(screen, webLink);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(webLink, clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(screen, "Share the link");
        // Sharing starts a chooser; the send intent is read from its EXTRA_INTENT when present,
        // otherwise the started intent itself is expected to carry the text.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(webLink, (send != null ? send : chooser).getStringExtra(Intent.EXTRA_TEXT));

        // switched off: private again, the server drops the link
        tap(screen, "Activate link");
        waitFor("private", new Callable<Boolean>() {
            public Boolean call() { return str(TestBackend.server().store().resource(id), "webLink") == null; }
        });
        // The row's removal from the screen is waited for separately from the server change, since
        // the UI updates after the server does.
        waitFor("link row gone", new Callable<Boolean>() {
            public Boolean call() { return text(screen.getWindow().getDecorView(), webLink) == null; }
        });
    }

    /**
     * Set by publicHabit, so a test can sign the owner back in after other accounts have joined.
     */
    String ownerEmail;

    /** The owner makes a habit public; returns its link. Then signs out. */
    String publicHabit(String name) throws Exception {
        String email = ownerEmail = onboarded();
        TestBackend.makePremium(email);
        final String id = habit(name);
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Makes the habit public through the DAO directly instead of through the share
                // screen; the null argument is passed as is.
                new io.edo.db.EShareDAO().makePublic(realm, id, null);
            }
        });
        waitFor("web link", new Callable<Boolean>() {
            public Boolean call() { return str(TestBackend.server().store().resource(id), "webLink") != null; }
        });
        String webLink = str(TestBackend.server().store().resource(id), "webLink");
        // Signing the owner out lets the next onboarded call start a different account.
        EAuthManager.clearLocalData(false);
        return webLink;
    }

    @Test
    public void aSharedLinkShowsThePreviewAndJoins() throws Exception {
        String webLink = publicHabit("Yoga");
        // The habit id is read from the link's id query parameter.
        final String id = Uri.parse(webLink).getQueryParameter("id");
        String member = onboarded();
        Activity receiver = Robolectric.buildActivity(DeepLinkReceiverActivity.class, link(webLink)).setup().get();
        // The receiver forwards to HabitHistoryActivity; started takes that intent, and the
        // activity is built from it here because Robolectric does not launch it itself.
        HabitHistoryActivity history = Robolectric.buildActivity(HabitHistoryActivity.class, started(HabitHistoryActivity.class)).setup().get();
        assertTrue(receiver.isFinishing());
        final View join = history.findViewById(R.id.bt_sharePreviewJoin);
        waitFor("join banner", new Callable<Boolean>() {
            public Boolean call() { return join.isShown(); }
        });
        // who shared it, by the name of the owner's account
        assertEquals("Test User shared Yoga with you on Journey", ((TextView) history.findViewById(R.id.tv_sharePreviewText)).getText().toString());
        join.performClick();
        waitFor("joined", new Callable<Boolean>() {
            // Joining is confirmed once the server resource's JSON text contains the member's user
            // id.
            public Boolean call() { return TestBackend.server().store().resource(id).toString().contains(CurrentUser.getId()); }
        });
        // After joining, history is opened again for the same habit id and the preview screen
        // finishes.
        Intent again = started(HabitHistoryActivity.class);
        assertEquals(id, again.getStringExtra("habitId"));
        assertTrue(history.isFinishing());
        assertNotNull(member);
    }

    @Test
    public void aLinkOpenedSignedOutIsKeptAndOpenedAfterSignIn() throws Exception {
        String webLink = publicHabit("Swimming");
        Activity receiver = Robolectric.buildActivity(DeepLinkReceiverActivity.class, link(webLink)).setup().get();
        waitFor("log in prompt", new Callable<Boolean>() {
            public Boolean call() { return dialogShowing("Log in to see the preview.") != null; }
        });
        ((androidx.appcompat.app.AlertDialog) dialogShowing("Log in to see the preview.")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the prompt finishes the receiver while the link is kept for later.
        assertTrue(receiver.isFinishing());

        // signed in, the main screen asks what the onboarding would have (two consents, then the
        // unverified address), one question a visit; on the next visit the kept link opens
        synced(TestBackend.signUp());
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each poll answers any showing dialog that has a yes label by clicking the label's
        // clickable ancestor, until both the profiling and the e-mail consents are recorded.
        waitFor("consents answered", new Callable<Boolean>() {
            public Boolean call() {
                Dialog question = dialogShowing(Strings.get(R.string.yes));
                if (question != null) {
                    View yes = text(question.getWindow().getDecorView(), Strings.get(R.string.yes));
                    while (!yes.hasOnClickListeners() && yes.getParent() instanceof View) yes = (View) yes.getParent();
                    yes.performClick();
                }
                return !CurrentUser.getPreferences().getProfilingConsent().isMissing() && !CurrentUser.getPreferences().getEmailConsent().isMissing();
            }
        });
        // Two more pause and resume cycles give the main screen further visits, the last of which
        // is expected to open the kept link.
        main.pause().resume().pause().resume();
        Intent history = started(HabitHistoryActivity.class);
        assertEquals(Uri.parse(webLink).getQueryParameter("id"), history.getStringExtra("habitId"));
    }

    /** Another account opens the link and joins, then signs out; returns its e-mail and id. */
    String[] joins(String webLink) throws Exception {
        String email = onboarded();
        final String id = Uri.parse(webLink).getQueryParameter("id");
        // Only the forwarded intent is needed, so the receiver's controller is not kept.
        Robolectric.buildActivity(DeepLinkReceiverActivity.class, link(webLink)).setup();
        HabitHistoryActivity history = Robolectric.buildActivity(HabitHistoryActivity.class, started(HabitHistoryActivity.class)).setup().get();
        final View join = history.findViewById(R.id.bt_sharePreviewJoin);
        waitFor("join banner", new Callable<Boolean>() {
            public Boolean call() { return join.isShown(); }
        });
        join.performClick();
        // The member id is captured before signing out, since it is used in the wait and returned.
        final String me = CurrentUser.getId();
        waitFor("joined", new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(id).toString().contains(me); }
        });
        EAuthManager.clearLocalData(false);
        return new String[]{email, me};
    }

    static void confirm() {
        // Takes the most recent dialog as the confirmation, asserts it is showing, clicks its
        // positive button and idles the looper.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp") // the access list, the owner on it too, on one screen
    public void theOwnerRemovesSomeoneAndMakesAnotherOneOwner() throws Exception {
        String webLink = publicHabit("Hiking");
        final String id = Uri.parse(webLink).getQueryParameter("id");
        // Two separate accounts join in turn; each array holds that account's e-mail and user id.
        final String[] ann = joins(webLink), bob = joins(webLink);
        // Logs the owner back in and expects status 200, then runs the first sync again for that
        // account.
        assertEquals(200, EAuthManager.login(app, DBManager.getDBInstance(), ownerEmail, "Password1", false));
        synced(ownerEmail);
        // signed in again, the owner has the habit itself, not a preview, and is on its access list
        assertFalse(new EResourceDAO().find(DBManager.getDBInstance(), id).isSharedPreview());
        Intent i = new Intent(app, ShareSetupActivity.class).putExtra(ShareSetupActivity.EXTRA_RESOURCE_ID, id);
        ShareSetupActivity screen = Robolectric.buildActivity(ShareSetupActivity.class, i).setup().get();
        final View list = screen.getWindow().getDecorView();
        waitFor("the owner listed", new Callable<Boolean>() {
            public Boolean call() { return text(list, app.getString(R.string.owner)) != null; }
        });

        // the access list: Bob's menu, delete
        tap(screen, bob[0]);
        tap(screen, screen.getString(R.string.delete));
        confirm();
        waitFor("Bob removed", new Callable<Boolean>() {
            // Removal is confirmed once the member's id no longer appears in the resource's JSON
            // text.
            public Boolean call() { return !TestBackend.server().store().resource(id).toString().contains(bob[1]); }
        });
        // Ann's menu, make owner
        tap(screen, ann[0]);
        tap(screen, screen.getString(R.string.makeOwner));
        confirm();
        waitFor("Ann owner", new Callable<Boolean>() {
            // The ownership transfer is confirmed by the resource's ownerId field.
            public Boolean call() { return ann[1].equals(str(TestBackend.server().store().resource(id), "ownerId")); }
        });
    }

    @Test
    public void aLinkThatIsNotTheAppsIsIgnored() throws Exception {
        onboarded();
        while (shadowOf(app).getNextStartedActivity() != null) continue;
        Activity receiver = Robolectric.buildActivity(DeepLinkReceiverActivity.class, link("https://app.example/link?type=news&id=1")).setup().get();
        // Gives the receiver one second of looper time before checking that it neither started
        // anything nor finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(receiver.isFinishing());
    }
}
