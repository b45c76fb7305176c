/*
 * Exercises the sign-in paths against the test backend. These cover e-mail with a wrong and then a
 * right password, Google through a faked account picker and Play Services result, Apple through a
 * redirect fed to its WebView, and an old account's migration notice. Static helpers build an
 * onboarded account, reach the login screen past the tour, submit the e-mail form, accept the
 * consent screen, and step until the main screen shows or the login screens are left. ConsentTest
 * and LogOutTest reuse these helpers. Each test starts with local data cleared and ends by closing
 * the host.
 */
package com.galdazo.journey.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import com.galdazo.journey.Host;
import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.main.MainScreenTest;
import com.galdazo.journey.app.tour.PermissionsActivity;
import com.galdazo.journey.app.tour.TourActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;
import io.realm.Realm;

/** Signing in (e-mail, Google, Apple), the consent and migration notices, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void signedOut() {
        EAuthManager.clearLocalData(false);
        TestBackend.forgetOpenPermissionRequest();
    }

    @After
    public void closeApp() {
        Host.close();
    }

    static String text(int res) {
        // Resolves a string resource from the Robolectric application, so tests can find views and
        // messages by their displayed text.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** An account signed up whose first run is done (onboarding version on the server), then signed out. */
    static String onboardedAccount() throws Exception {
        final String email = TestBackend.signUp();
        // The onboarding version is written through the DAO in a synchronous Realm transaction.
        // The wait below then polls the server store until onboardingVersion reads 2.
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new EUserDAO().updateOnboardingVersion(realm);
            }
        });
        // before the device starts: no Host runs the program's jobs or shows its screens meanwhile
        MainScreenTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return TestBackend.server().store().user(email).get("onboardingVersion").getAsInt() == 2;
            }
        });
        return email;
    }

    /** The login screen after the tour, from a launch. */
    static Host loginScreen() {
        final Host host = Host.launch();
        // the launch's screen may ask for the calendar first (as it has no account, it is not given)
        host.waitUntil("the tour", 20, new Host.Condition() {
            public boolean met() {
                // The condition is polled repeatedly, so every prompt that shows before the tour
                // is denied in turn.
                if (host.hasPermissionPrompt()) host.answerPermissions(false);
                return host.top() instanceof TourActivity;
            }
        });
        host.click(R.id.bt_back);
        host.waitFor(LoginActivity.class, 5);
        return host;
    }

    static void signIn(Host host, String email, String password) {
        // Only fills and submits the form. Callers wait for the outcome, such as an error text or
        // the first run.
        host.click(R.id.bt_signIn);
        host.type(R.id.et_email, email);
        host.type(R.id.et_password, password);
        host.click(R.id.bt_login);
    }

    /**
     * From the first sync to the main screen, as a user who allows what is asked: the permission
     * steps' Allow is tapped and every system prompt granted, whichever screen asks first.
     */
    public static void toMain(final Host host) {
        host.waitUntil("main screen", 40, new Host.Condition() {
            public boolean met() {
                // Each poll handles at most one step: a system prompt first, otherwise the Allow
                // button on PermissionsActivity. The condition is met only when MainActivity is on
                // top and no prompt is left.
                if (host.hasPermissionPrompt()) host.answerPermissions(true);
                else if (host.top() instanceof PermissionsActivity && host.view(R.id.buttonYes) != null) host.view(R.id.buttonYes).performClick();
                return host.top() instanceof MainActivity && !host.hasPermissionPrompt();
            }
        });
    }

    /** Steps until the login screens are left behind: the first run (or the main screen) shows. */
    static void pastLogin(final Host host) {
        host.waitUntil("the first run", 20, new Host.Condition() {
            public boolean met() {
                Activity top = host.top();
                // Met once a user is authenticated and the top activity is none of the four
                // login-flow screens, whatever screen follows.
                return CurrentUser.isAuthenticated() && !(top instanceof LoginActivity || top instanceof TourActivity
                        || top instanceof SignUpCompletionActivity || top instanceof MigrationAlertActivity);
            }
        });
    }

    /** The consent screen a new third-party account meets at its first sign-in, accepted. */
    static void acceptConsent(Host host) {
        host.waitFor(SignUpCompletionActivity.class, 10);
        host.click(R.id.ib_check);
        host.click(R.id.bt_continue);
    }

    @Test
    public void signInByEmailReachesTheMainScreenAndALaterLaunchGoesStraightThere() throws Exception {
        String email = onboardedAccount();
        String name = CurrentUser.getName();
        // The name is read while signed in, and local data is then cleared, so the sign-in must
        // restore both the e-mail and the name.
        EAuthManager.clearLocalData(false);
        Host host = loginScreen();
        // A wrong password must show the error text and leave nobody authenticated. The same form
        // is then resubmitted with Password1.
        signIn(host, email, "Wrong1");
        host.waitForText(text(R.string.wrongPassword), 10);
        assertFalse(CurrentUser.isAuthenticated());

        host.type(R.id.et_password, "Password1");
        host.click(R.id.bt_login);
        toMain(host);
        assertEquals(email, CurrentUser.getEmailAddress());
        assertEquals(name, CurrentUser.getName());

        Host.close();
        Host again = Host.launch();
        // A second launch that keeps the session lands on MainActivity directly.
        assertTrue(again.top() instanceof MainActivity);
        toMain(again);
        again.step(500);
        assertTrue(CurrentUser.isAuthenticated());
    }

    @Test
    public void signInWithGoogleThroughThePickerAndPlayServices() throws Exception {
        // A fresh ObjectId makes the address unique, so the account is new and meets the consent
        // screen.
        String email = "g" + new ObjectId() + "@example.com";
        Host host = loginScreen();
        host.click(R.id.signInButton_google);
        Activity login = host.top();
        // The last intent recorded in host.outside is the account picker. It is removed and
        // answered as OK with the chosen account name.
        Intent picker = host.outside.remove(host.outside.size() - 1);
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        host.step();
        // After one step, the next recorded intent is the Play Services sign-in. It is answered
        // with an account whose expirationTime is an hour ahead, in seconds.
        Intent signIn = host.outside.remove(host.outside.size() - 1);
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"" + email + "\",\"displayName\":\"Grace Hopper\","
                + "\"serverAuthCode\":\"code-1\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\","
                + "\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[\"profile\",\"email\"]}");
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        acceptConsent(host);
        pastLogin(host);
        JsonObject user = TestBackend.server().store().user(email);
        assertEquals("Grace Hopper", user.get("name").getAsString());
        assertEquals("granted", user.getAsJsonObject("consent").get("status").getAsString());
        assertEquals(email, CurrentUser.getEmailAddress());
    }

    @Test
    public void signInWithAppleThroughItsWebPage() {
        String email = "a" + new ObjectId() + "@example.com";
        Host host = loginScreen();
        host.click(R.id.sign_in_with_apple_button);
        WebView page = null;
        // Looks for a shown dialog whose content view has a WebView as its first child. If several
        // match, the last one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(android.R.id.content) != null && d.getWindow().getDecorView().findViewById(android.R.id.content) instanceof android.view.ViewGroup
                    && ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof WebView)
                page = (WebView) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        }
        assertNotNull("Apple's page", page);
        // The URL the WebView last loaded carries the redirect_uri and state that the app expects
        // back.
        Uri asked = Uri.parse(shadowOf(page).getLastLoadedUrl());
        // The id_token has three dot-separated parts. Its middle part holds the claims, only the
        // e-mail, in URL-safe Base64 without padding. The state is echoed from the request, and
        // the user parameter supplies the name.
        String claims = Base64.encodeToString(("{\"email\":\"" + email + "\"}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String redirect = Uri.parse(asked.getQueryParameter("redirect_uri")).buildUpon().appendQueryParameter("code", "apple-1")
                .appendQueryParameter("id_token", "e30." + claims + ".c2ln").appendQueryParameter("state", asked.getQueryParameter("state"))
                .appendQueryParameter("user", "{\"name\":{\"firstName\":\"Ann\",\"lastName\":\"Lee\"}}").build().toString();
        // A true result means the page's WebViewClient handles the redirect itself instead of the
        // WebView loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
        host.step();
        acceptConsent(host);
        pastLogin(host);
        assertEquals("Ann Lee", TestBackend.server().store().user(email).get("name").getAsString());
        assertEquals(email, CurrentUser.getEmailAddress());
    }

    @Test
    public void anOldAccountMeetsTheMigrationNotice() throws Exception {
        String email = onboardedAccount();
        // Marks the account as old in the store and then clears local data, so the next sign-in
        // meets the migration notice.
        TestBackend.server().store().setOldAccount(email);
        EAuthManager.clearLocalData(false);
        Host host = loginScreen();
        signIn(host, email, "Password1");
        host.waitFor(MigrationAlertActivity.class, 10);
        host.click(R.id.bt_back); // declined: signed out, back on the login screen
        host.waitFor(LoginActivity.class, 5);
        assertFalse(CurrentUser.isAuthenticated());

        // Login is clicked again without retyping, which relies on the form still holding the
        // e-mail and password entered earlier.
        host.click(R.id.bt_login);
        host.waitFor(MigrationAlertActivity.class, 10);
        host.click(R.id.bt_continue);
        pastLogin(host);
        // After Continue, the test polls the store until the migration status reads complete.
        host.waitUntil("the migration on the server", 20, new Host.Condition() {
            public boolean met() {
                return "complete".equals(TestBackend.server().store().user(email).getAsJsonObject("migration").get("status").getAsString());
            }
        });
    }
}
