/*
 * Drives the app with Robolectric and the Host helper from a first launch through the e-mail
 * sign-up, then checks the screens reached and what the server's store and the local database
 * hold. signUpForm goes from the tour back to the login screen and sends the create-account form
 * without waiting for the result, so each test chooses what to wait for next. Local data is
 * cleared before each test and the Host is closed after it. nextUntil advances wizard steps until
 * a given text shows. One test follows a successful sign-up to the main screen; the other checks
 * that an empty address and an already registered address are refused.
 */
package com.galdazo.journey.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdazo.journey.Host;
import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.tour.PermissionsActivity;
import com.galdazo.journey.app.tour.TourActivity;
import com.galdazo.journey.app.tour.onboarding.OnboardingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EHabitDAO;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;
import io.edo.utils.Strings;

/** Creating an account by e-mail, through the login screen, the consent screen and the first-run wizard. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @BeforeClass
    public static void backend() {
        // Called once before the tests; the tests later read the same server's store.
        TestBackend.server();
    }

    @Before
    public void signedOut() {
        // Runs before each test so no test carries over an account signed in by an earlier one.
        EAuthManager.clearLocalData(false);
    }

    @After
    public void closeApp() {
        // JUnit runs this after failed tests too, so a test that times out still closes its Host.
        Host.close();
    }

    /**
     * Resolved against the running application, so the expected texts match the resources the
     * screens use.
     */
    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The sign-up form filled and sent, from a first launch. */
    static Host signUpForm(String name, String email, String password) {
        Host host = Host.launch();
        // The tour must be on screen before its back button is clicked; the click leads to the
        // login screen awaited next.
        host.waitFor(TourActivity.class, 10);
        host.click(R.id.bt_back);
        host.waitFor(LoginActivity.class, 5);
        host.click(R.id.bt_createAccount);
        host.type(R.id.et_fullname, name);
        host.type(R.id.et_email, email);
        host.type(R.id.et_password, password);
        // The form is sent but no result is awaited: success and refusal lead to different
        // screens.
        host.click(R.id.bt_continue);
        return host;
    }

    /** Taps the step's done button until a step shows the text. */
    static void nextUntil(Host host, String text) {
        // At most six taps, stopping as soon as the text is found, so no tap is made if it already
        // shows. Example: a text on the third step gives taps at i=0 and i=1, and the check at i=2
        // ends the loop. If the text never appears, the wait below fails after 5.
        for (int i = 0; i < 6 && host.find(text) == null; i++) {
            host.click(R.id.button);
            host.step(300);
        }
        host.waitForText(text, 5);
    }

    @Test
    public void signUpRunsTheWizardAndReachesTheMainScreenWithTheChosenHabits() {
        // A fresh ObjectId makes the address unique per run, so the server does not refuse it as
        // taken, the case the other test checks.
        String email = "ada" + new ObjectId() + "@example.com";
        Host host = signUpForm("Ada Lovelace", email, "Password1");
        host.waitFor(SignUpCompletionActivity.class, 5);
        host.click(R.id.ib_check);
        host.click(R.id.bt_continue);

        // POST /auth/signup, then InitializationActivity: the first sync and, beside it, the onboarding
        host.waitFor(OnboardingActivity.class, 20);
        host.click(text(android.R.string.yes)); // profiling consent
        // Waiting for the upper-cased consent title makes sure the profiling answer has moved the
        // wizard on before "no" is clicked.
        host.waitForText(text(R.string.emailConsentTitle).toUpperCase(), 5);
        host.click(text(android.R.string.no)); // e-mail consent
        host.type(R.id.et_name, "Ada");
        host.click(text(R.string.employee));
        host.click(R.id.button);
        // The greeting must carry the nickname typed above.
        host.waitForText(Strings.get(R.string.dearUserWhatAccomplish, "Ada"), 5); // the nickname
        host.click(text(R.string.createPositiveHabits));
        nextUntil(host, text(R.string.meditate10Minutes));
        host.click(text(R.string.meditate10Minutes));
        nextUntil(host, text(R.string.moodTracker));
        host.click(text(R.string.moodTracker));
        nextUntil(host, text(R.string.startYourJourney));
        host.click(R.id.button);

        // the permissions step: the step's Allow and the system's prompts, whichever asks first
        host.waitFor(PermissionsActivity.class, 10);
        SignInTest.toMain(host);

        // the chosen habits, once each, on the main screen and on the server
        JsonObject user = TestBackend.server().store().user(email);
        assertEquals(2, user.get("onboardingVersion").getAsInt());
        JsonObject prefs = user.getAsJsonObject("preferences");
        // The two answers given above are stored as granted for yes and denied for no.
        assertEquals("granted", prefs.getAsJsonObject("profilingConsent").get("status").getAsString());
        assertEquals("denied", prefs.getAsJsonObject("emailConsent").get("status").getAsString());
        // Each chosen template must exist exactly once locally, and its id must be in the server's
        // store, so a doubled or unsynced habit fails.
        for (String template : new String[]{"meditation", "day_mood"}) {
            List<EResource> habits = new EHabitDAO().findByTemplateId(DBManager.getDBInstance(), template);
            assertEquals(template, 1, habits.size());
            assertNotNull(template, TestBackend.server().store().resource(habits.get(0).getId()));
        }
        // A habit not picked in the wizard must not have been created.
        assertEquals(0, new EHabitDAO().findByTemplateId(DBManager.getDBInstance(), "planner").size());
        assertFalse(TestBackend.server().store().feedback(email).isEmpty()); // the survey
        // a new e-mail account is unverified: the main screen asks to confirm the address, and can resend
        host.waitForText(text(R.string.confirmEmailAddress), 10);
        host.click(text(R.string.resendConfirmation));
        // Checked at once, with no wait: resending must already have hidden the prompt.
        assertNull(host.find(text(R.string.confirmEmailAddress)));
        host.click(R.id.navigation_habits);
        host.waitForText(text(R.string.meditate10Minutes), 10);
    }

    @Test
    public void aTakenEmailAndAnEmptyFieldAreRefused() {
        String email = TestBackend.signUp();
        // Cleared after the backend sign-up, so the form is reached from a signed-out first
        // launch.
        EAuthManager.clearLocalData(false);
        Host host = signUpForm("Ada", "", "Password1");
        // An empty address is refused on the form itself, before the completion screen.
        host.waitForText(text(R.string.wrongEmailAddress), 5);

        // The same form is corrected in place and sent again.
        host.type(R.id.et_email, email);
        host.click(R.id.bt_continue);
        host.waitFor(SignUpCompletionActivity.class, 5);
        host.click(R.id.ib_check);
        host.click(R.id.bt_continue);
        host.waitForText(text(R.string.alreadyInUse), 10);
        // The server's refusal keeps the user on the login screen, not signed in.
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(CurrentUser.isAuthenticated());
    }
}
