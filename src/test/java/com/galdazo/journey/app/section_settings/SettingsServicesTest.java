/*
 * Robolectric tests of two settings screens that reach outside services: restoring a purchase, and
 * sending feedback text that triggers a crash report. Before each test, local data is cleared and
 * a new account is signed up on the test backend, which is started once for the class. Each test
 * opens DefaultActivity on a screen chosen by a string resource id, drives it through its views,
 * and checks the resulting toast, the user's premium state or the log entries.
 */
package com.galdazo.journey.app.section_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.DefaultActivity;

import java.util.concurrent.TimeUnit;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import io.edo.utils.Strings;

/** Settings screens that reach outside services: the store's purchase history, the crash reporter. */
@RunWith(RobolectricTestRunner.class)
public class SettingsServicesTest {

    /**
     * E-mail of the account signed up before each test; the crash test expects the first report to
     * contain it.
     */
    private String email;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // Local data is cleared before signing up, so each test starts with only the new account;
        // the true flag is passed as is.
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
    }

    private static DefaultActivity open(int screen) {
        // Builds DefaultActivity with the intent for the given screen id and runs it through setup
        // (create, start, resume). It then idles the main looper so posted work runs before any
        // view is searched.
        DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class,
                DefaultActivity.getIntent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Depth-first search that returns the first TextView whose text has exactly the given
     * characters, or null when none matches; contentEquals compares the CharSequence content, so
     * styled text still matches.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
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

    @Test
    public void restoringFindsNoPurchaseInTheStore() {
        DefaultActivity activity = open(R.string.account);
        // the account's rows are listed once its screen has loaded the user
        View option = null;
        // Polls at most 100 times, advancing 100 ms of looper time per round (up to 10 simulated
        // seconds), and stops as soon as the row text appears.
        for (int i = 0; i < 100 && option == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            option = findByText(activity.getWindow().getDecorView(), Strings.get(R.string.restorePurchase));
        }
        assertNotNull(option);
        // The matched label may sit inside a clickable row, so this climbs parents until one has a
        // click listener.
        while (!option.hasOnClickListeners())
            option = (View) option.getParent();
        option.performClick();
        ShadowLooper.idleMainLooper();

        // no purchase is found, so nothing is sent to the server and the user is told to retry
        assertEquals(Strings.get(R.string.errorRetry), ShadowToast.getTextOfLatestToast());
        assertFalse(CurrentUser.isRealPremium());
    }

    @Test
    public void aSimulatedCrashIsReportedWithTheUser() {
        DefaultActivity activity = open(R.string.feedback);
        ((EditText) activity.findViewById(R.id.et_text)).setText("simulate crash");
        // Clears earlier log output so that only entries produced by the long click are counted.
        ShadowLog.clear();
        activity.findViewById(R.id.bt_send).performLongClick();

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        // Expects exactly two entries under the tag: the first message carries the user's e-mail,
        // and the second carries a throwable logged at warning level.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).msg.contains(email));
        Throwable error = reports.get(1).throwable;
        assertEquals(Log.WARN, reports.get(1).type);
        // Checks the top frame of the reported throwable: its method name and its recorded line.
        assertEquals("simulateCrash", error.getStackTrace()[0].getMethodName());
        assertEquals(197, error.getStackTrace()[0].getLineNumber());
    }
}
