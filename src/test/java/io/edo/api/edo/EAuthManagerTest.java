/*
 * Runs the program's account client against the test backend: sign-up with its consent, password
 * login, the Apple sign-in with and without consent, the access-token refresh, and logout. Each
 * test starts signed out, then asserts both the HTTP status the client returns and the local
 * session state in CurrentUser and EAuthManager's tokens. The server's store is reached to read or
 * change the server side, such as expiring access tokens, so that the client's refresh and logout
 * paths run.
 */
package io.edo.api.edo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galdazo.journey.TestBackend;
import com.google.gson.Gson;

import java.util.HashMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.edo.api.edo.support.ERequest;
import io.edo.db.EActivity;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.utils.HttpRequests;

/** The program's account client (EAuthManager, and ERequest's refresh on 401) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EAuthManagerTest {

    /**
     * Taken from Robolectric's application, since the client calls need a context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void signedOut() {
        EAuthManager.clearLocalData(false);
    }

    @Test
    public void signUpLogsInAtOnceAndASecondSignUpOfTheEmailIsRefused() {
        String email = TestBackend.signUp();

        assertTrue(CurrentUser.isAuthenticated());
        assertEquals(email, CurrentUser.getEmailAddress());
        // The server records the new account's consent as granted.
        assertEquals("granted", TestBackend.server().store().user(email).getAsJsonObject("consent").get("status").getAsString());
        // the error answer has no body, so the status itself comes back
        assertEquals(400, EAuthManager.signUp2ndVerification(context, DBManager.getDBInstance(), "Other", email, "Password1"));
    }

    @Test
    public void loginChecksThePasswordAndAsksForConsentFirst() {
        String email = TestBackend.signUp();
        // Signed out again, so the logins below start without a session.
        EAuthManager.clearLocalData(false);

        assertEquals(400, EAuthManager.login(context, DBManager.getDBInstance(), email, "Wrong1234", false));
        assertFalse(CurrentUser.isAuthenticated());
        assertEquals(200, EAuthManager.login(context, DBManager.getDBInstance(), email, "Password1", false));
        assertTrue(CurrentUser.isAuthenticated());

        // a new account of a sign-in service has no consent yet: 428 until the user grants it
        EAuthManager.clearLocalData(false);
        // nanoTime makes the address unique per run, so the Apple account is always new to the
        // server.
        String apple = "apple" + System.nanoTime() + "@example.com";
        // Only the last argument differs between these two calls, turning the 428 into a 200.
        assertEquals(428, EAuthManager.completeAppleOAuth2WithToken(context, DBManager.getDBInstance(), "Apple User", apple, "code", false));
        assertFalse(CurrentUser.isAuthenticated());
        assertEquals(200, EAuthManager.completeAppleOAuth2WithToken(context, DBManager.getDBInstance(), "Apple User", apple, "code", true));
        assertEquals(apple, CurrentUser.getEmailAddress());
    }

    @Test
    public void aStaleAccessTokenIsRefreshedAndARevokedSessionLogsOut() {
        TestBackend.signUp();
        String before = EAuthManager.getAccessToken();
        // The home activity's request as JSON, sent as is through ERequest below.
        String home = EActivity.findActivity(null, "edo#home").toJson();

        // The server now refuses the current access token; the 200 below shows ERequest refreshed
        // it and retried, and the token changed.
        TestBackend.server().store().expireAccessTokens();
        assertEquals(200, ERequest.execute(home).code);
        assertNotEquals(before, EAuthManager.getAccessToken());

        // the server ended the session: the refresh answers 403 and the program logs out
        EAuthManager.logoutFromServer(context, null);
        // The request now fails with 401 and the client clears its session.
        assertEquals(401, ERequest.execute(home).code);
        assertFalse(CurrentUser.isAuthenticated());
        assertNull(EAuthManager.getAccessToken());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerEvenWithAStaleTokenAndClearsLocalData() {
        TestBackend.signUp();
        // Kept before logout so the test can try the refresh token again afterwards.
        String refresh = EAuthManager.getRefreshToken();
        TestBackend.server().store().expireAccessTokens();

        EAuthManager.logout(context, null);

        assertFalse(CurrentUser.isAuthenticated());
        assertNull(EAuthManager.getAccessToken());
        HashMap<String, String> body = new HashMap<>();
        body.put("refresh_token", refresh);
        // Sending the old refresh token to /auth/login answers 403, which shows the server ended
        // the session even though the access token was stale at logout.
        HttpRequests.Response r = HttpRequests.execute().put(ERequest.URL() + "/auth/login", null,
                new Gson().toJson(body));
        assertEquals(403, r.code);
    }
}
