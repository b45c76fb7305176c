/*
 * Robolectric tests that open DefaultActivity on one screen, drive its rows by their visible text,
 * and check both the local CurrentUser preferences and what the server store records for the
 * account. The server is reached once per class. Each test clears local auth data and signs up a
 * fresh account, whose email the server lookups use. Waiting goes through await, which idles the
 * main looper between probes so posted UI work and callbacks run. row, tap and subtitle build on
 * await to find, scroll to and press rows, and started intents are read from the activity shadow
 * before the application shadow.
 */
package com.galdazo.journey.app.section_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.DefaultActivity;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.concurrent.Callable;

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

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

/** The settings, account, web app info and feedback screens, driven as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Email of the account signed up for the current test; setUp replaces it, and
     * serverPreferences and the feedback checks look up the server's records by it.
     */
    private String email;

    @BeforeClass
    public static void backend() {
        // Called once before any test, so the server is reached before the first setUp signs up.
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // Local auth data is cleared before signing up, so each test's CurrentUser state comes
        // from its own new account rather than the previous test's.
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
    }

    private static DefaultActivity open(int screen) {
        // The intent carries a string resource id naming the screen, and setup() takes the
        // activity through create, start and resume.
        DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class,
                DefaultActivity.getIntent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Idling runs the work the screen posted while starting, so its first layout and lists are
        // in place before a test looks at them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Polls for about 10 seconds. A result counts only if it is non-null and not Boolean.FALSE, so
     * a Callable<Boolean> returning false or a View probe returning null keeps the wait going.
     */
    private static <T> T await(String what, Callable<T> probe) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling before each probe applies posted UI updates and callbacks delivered to
                // the main looper before the value is checked.
                ShadowLooper.idleMainLooper();
                T value = probe.call();
                if (value != null && !Boolean.FALSE.equals(value))
                    return value;
                // The deadline is tested after the probe, so a probe that succeeds on the last
                // pass still wins. fail throws an AssertionError, an Error, which the catch below
                // does not take.
                if (System.currentTimeMillis() > end)
                    fail("timed out waiting for " + what);
                // The pause leaves time for work on other threads, such as server calls, between
                // probes.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the probe or from sleep ends the wait at once instead of being
            // retried.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search returning the first shown TextView whose text equals the title exactly;
     * hidden views never match, and null comes back when nothing matches.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Scrolls the lists under {@code view} a screen on, back to the top at their end, as a user looks for a row. */
    private static void scroll(View view) {
        // Each call moves a list by half its height, so a 1000-pixel list moves 500 pixels per
        // probe. At the bottom it jumps back to position 0, so repeated calls cycle through the
        // whole list.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (list.canScrollVertically(1))
                list.scrollBy(0, list.getHeight() / 2);
            else
                list.scrollToPosition(0);
        } else if (view instanceof ViewGroup) {
            // Recursing into every child moves each list in the tree on the same call.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Waits for the row titled {@code title}, scrolling to it. */
    private static View row(final View root, final String title) {
        // Each probe that misses scrolls once, so the roughly 20 ms polling pages through the
        // lists until the title is bound into a shown row.
        return await(title, new Callable<View>() {
            @Override
            public View call() {
                View found = findByText(root, title);
                if (found == null)
                    scroll(root);
                return found;
            }
        });
    }

    /** Waits for the row titled {@code title} and taps it. */
    private static void tap(final View root, final String title) {
        View row = row(root, title);
        // Climbs from the title's TextView to the nearest ancestor with a click listener, the row
        // that handles the tap.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        // Idling after the click lets the handlers it posts run before the caller checks their
        // effects.
        ShadowLooper.idleMainLooper();
    }

    private static View root(Activity activity) {
        // The decor view spans the whole window, so searches cover the toolbar as well as the
        // content.
        return activity.getWindow().getDecorView();
    }

    /** The subtitle shown under the row titled {@code title}. */
    private static String subtitle(final View root, final String title) {
        View row = row(root, title);
        // The subtitle is looked up from the title's direct parent, so it has to share that parent
        // with the title.
        return ((TextView) ((View) row.getParent()).findViewById(R.id.tv_subtitle)).getText().toString();
    }

    private JsonObject serverPreferences() {
        // The result can be null before the user record holds any preferences, which the callers
        // check for.
        return TestBackend.server().store().user(email).getAsJsonObject("preferences");
    }

    private void awaitServerPreference(final String name, final String value) {
        await("preference " + name + " = " + value + " on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject prefs = serverPreferences();
                // Values are compared as strings, so a boolean preference is matched against
                // "true" or "false".
                return prefs != null && prefs.has(name) && value.equals(prefs.get(name).getAsString());
            }
        });
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call yields the next one
     * started, whether it was started from the activity or from the application.
     */
    private static Intent nextStarted(final Activity activity) {
        return await("a started activity", new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent intent = shadowOf(activity).getNextStartedActivity();
                return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        });
    }

    /** The paywall: an offer or the plans screen. */
    private static void assertPaywall(Intent intent) {
        // The class name doubles as the failure message, so a failed check shows where the intent
        // went instead.
        assertTrue(intent.getComponent().getClassName(),
                intent.getComponent().getClassName().startsWith("com.galdazo.journey.app.subscriptions."));
    }

    @Test
    public void dateTimeAndWeekStartReachTheServerAndThePlanner() {
        DefaultActivity activity = open(R.string.settings);
        boolean monday = CurrentUser.getPreferences().doesWeekStartsOnMonday();
        String df = CurrentUser.getPreferences().getDF();

        tap(root(activity), Strings.get(R.string.dateFormat));
        // The format flips. If it is "dd MMM yyyy" the tap should send "mdy" and the local format
        // should become "MMM dd yyyy"; otherwise the tap should send "dmy" and the local format
        // should become "dd MMM yyyy".
        String expected = df.equals("dd MMM yyyy") ? "mdy" : "dmy";
        awaitServerPreference("dateFormat", expected);
        assertEquals(expected.equals("dmy") ? "dd MMM yyyy" : "MMM dd yyyy", CurrentUser.getPreferences().getDF());

        boolean h24 = CurrentUser.getPreferences().is24HourFormat();
        tap(root(activity), Strings.get(R.string.timeFormat));
        // A 24-hour user should end up with "ampm" on the server, and a 12-hour user with "24h".
        awaitServerPreference("timeFormat", h24 ? "ampm" : "24h");
        assertEquals(!h24, CurrentUser.getPreferences().is24HourFormat());
        // the planner's dates follow the chosen formats, and so does the row's preview
        final MSDate now = new MSDate(System.currentTimeMillis());
        assertEquals(now.getTimeString(), subtitle(root(activity), Strings.get(R.string.timeFormat)));

        tap(root(activity), Strings.get(R.string.weekStartsOn));
        // String.valueOf(!monday) gives the "true" or "false" the server comparison expects.
        awaitServerPreference("weekStartsOnMonday", String.valueOf(!monday));
        assertEquals(!monday, CurrentUser.getPreferences().doesWeekStartsOnMonday());
        // the row now shows the new first day
        final View root = root(activity);
        await("the new first day in the row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row should show Monday unless the preferences report Sunday as the first
                // day.
                return findByText(root, Strings.get(!CurrentUser.getPreferences().isSundayFirst() ? R.string.monday : R.string.sunday)) != null;
            }
        });
    }

    @Test
    public void aWeekSetToStartOnSundayBeginsOnTheSundayItself() {
        DefaultActivity activity = open(R.string.settings);
        // a new account's week starts on Monday; the user switches it to Sunday
        tap(root(activity), Strings.get(R.string.weekStartsOn));
        awaitServerPreference("weekStartsOnMonday", "false");

        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds don't carry over from the
        // current time.
        c.clear();
        c.set(2030, Calendar.JUNE, 9, 12, 0); // a Sunday
        MSDate sunday = new MSDate(c).withTimeAtStartOfDay();
        // With Sunday first, the first day of the week holding that Sunday's midnight is the same
        // instant.
        assertEquals(sunday.toMillis(), sunday.getFirstDayOfWeek().toMillis());
    }

    @Test
    public void themeAndAutoMoveAreLockedForFreeAndRunForPremium() {
        DefaultActivity activity = open(R.string.settings);
        // The starting theme is kept so it can be compared after each tap and put back at the end.
        String theme = CurrentUser.getColorTheme();
        tap(root(activity), Strings.get(R.string.theme));
        assertPaywall(nextStarted(activity));
        // A free user's tap opens the paywall and leaves the theme unchanged.
        assertEquals(theme, CurrentUser.getColorTheme());
        tap(root(activity), Strings.get(R.string.autoMoveUnfinishedTasks));
        assertPaywall(nextStarted(activity));
        assertFalse(CurrentUser.getPreferences().isAutoMoveUnfinished());

        // The plan changes on the server, so the screen is opened again to load it.
        TestBackend.makePremium(email);
        activity = open(R.string.settings);
        tap(root(activity), Strings.get(R.string.autoMoveUnfinishedTasks));
        awaitServerPreference("autoMoveUnfinished", "true");
        assertTrue(CurrentUser.getPreferences().isAutoMoveUnfinished());

        tap(root(activity), Strings.get(R.string.theme));
        // The theme toggles: white becomes black, and any other value becomes white.
        assertEquals("#ffffff".equals(theme) ? "#000000" : "#ffffff", CurrentUser.getColorTheme());
        assertTrue(activity.isFinishing());
        // Puts the starting theme back locally after the switch.
        CurrentUser.setColorTheme(theme);
    }

    @Test
    public void inviteSharesTheLinkAndNotificationsOpenTheSystemSettings() {
        DefaultActivity activity = open(R.string.settings);
        tap(root(activity), Strings.get(R.string.invite));
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://invite.example/welcome", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(root(activity), Strings.get(R.string.notifications));
        Intent settings = nextStarted(activity);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The system notification settings are opened for this app's own package.
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void consentsAreAskedAndReachTheServer() {
        DefaultActivity activity = open(R.string.settings);
        // Both consents go the same way. The tap opens a dialog, and yes is searched in the
        // dialog's own window, which is outside the activity's view tree.
        for (int label : new int[]{R.string.profilingConsentLabel, R.string.emailConsentLabel}) {
            tap(root(activity), Strings.get(label));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            tap(sheet.getWindow().getDecorView(), Strings.get(R.string.yes));
        }
        final View root = root(activity);
        await("both consents shown as granted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Strings.get(R.string.yes).equals(subtitle(root, Strings.get(R.string.profilingConsentLabel)))
                        && Strings.get(R.string.yes).equals(subtitle(root, Strings.get(R.string.emailConsentLabel)));
            }
        });
        await("the consents on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject prefs = serverPreferences();
                // The server keeps each consent as an object whose status field must read
                // "granted".
                return prefs != null && prefs.has("profilingConsent") && prefs.has("emailConsent")
                        && "granted".equals(prefs.getAsJsonObject("profilingConsent").get("status").getAsString())
                        && "granted".equals(prefs.getAsJsonObject("emailConsent").get("status").getAsString());
            }
        });
    }

    @Test
    public void accountShowsThePlanStorageAndTheRowsThePlanAllows() {
        DefaultActivity activity = open(R.string.account);
        View root = root(activity);
        // The header shows the address the account was signed up with.
        assertEquals(email, ((TextView) activity.findViewById(R.id.tv_email)).getText().toString());
        assertTrue(subtitle(root, Strings.get(R.string.activePlan)).startsWith(Strings.get(R.string.free)));
        assertNotNull(findByText(root, Strings.get(R.string.upgradeToPremium)));
        assertNotNull(findByText(root, Strings.get(R.string.restorePurchase)));
        // Rows the free plan does not offer are absent or hidden, so findByText returns null for
        // them.
        assertNull(findByText(root, Strings.get(R.string.unsubscribe)));
        assertNull(findByText(root, Strings.get(R.string.changePlan)));
        // Storage visibility is checked only when CurrentUser has a storage value.
        if (CurrentUser.getStorage() != null)
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_storage).getVisibility());

        // the plan row asks the server for the user again and opens the paywall
        tap(root, Strings.get(R.string.activePlan));
        assertPaywall(nextStarted(activity));

        TestBackend.makePremium(email);
        activity = open(R.string.account);
        root = root(activity);
        assertTrue(subtitle(root, Strings.get(R.string.activePlan)).startsWith(Strings.get(R.string.premium)));
        // the paid plan's storage, as the paywall lists it
        assertTrue(((TextView) activity.findViewById(R.id.tv_storage)).getText().toString().endsWith(" of " + io.edo.utils.FileInfo.humanReadableByteCount(10L * 1024 * 1024 * 1024)));
        assertNotNull(findByText(root, Strings.get(R.string.unsubscribe)));
        assertNull(findByText(root, Strings.get(R.string.upgradeToPremium)));
        assertNull(findByText(root, Strings.get(R.string.restorePurchase)));
    }

    @Test
    public void webAppInfoShowsItsText() {
        DefaultActivity activity = open(R.string.webAppInfo);
        TextView text = activity.findViewById(R.id.tv_text);
        assertTrue(text.isShown());
        assertTrue(text.getText().length() > 0);
    }

    @Test
    public void feedbackIsSentAndAnEmptyMessageIsRefused() {
        DefaultActivity activity = open(R.string.feedback);
        EditText text = activity.findViewById(R.id.et_text);
        // A whitespace-only message should be refused, so nothing is stored after one idle pass.
        text.setText("   ");
        activity.findViewById(R.id.bt_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, TestBackend.server().store().feedback(email).size());

        text.setText("The planner is great");
        activity.findViewById(R.id.bt_send).performClick();
        JsonObject sent = await("the feedback on the server", new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                // Returns the first stored feedback, or null to keep waiting while none has
                // arrived.
                return TestBackend.server().store().feedback(email).isEmpty() ? null : TestBackend.server().store().feedback(email).get(0);
            }
        });
        assertEquals("edo#feedback", sent.get("kind").getAsString());
        // The message is followed by "<br>", so the server text begins with it and has more after.
        assertTrue(sent.get("text").getAsString().startsWith("The planner is great<br>"));
        // The field is emptied once the send succeeds.
        await("the field cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.getText().length() == 0;
            }
        });
        // Exactly one entry shows that the blank attempt added nothing.
        assertEquals(1, TestBackend.server().store().feedback(email).size());
    }

    @Test
    public void feedbackTheServerRefusesKeepsItsText() {
        DefaultActivity activity = open(R.string.feedback);
        final EditText text = activity.findViewById(R.id.et_text);
        text.setText("The planner is great");
        // failNext makes the server answer with status 500, so this send fails.
        TestBackend.server().failNext(500, 1);
        activity.findViewById(R.id.bt_send).performClick();
        await("the error shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The failure is reported with the errorRetry toast.
                return Strings.get(R.string.errorRetry).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The text is kept after the failure, so the user can send it again.
        assertEquals("The planner is great", text.getText().toString());
        assertEquals(0, TestBackend.server().store().feedback(email).size());
    }
}
