/*
 * Checks logging out from start to finish. An onboarded account launches, and the account screen
 * is opened through DefaultActivity. Its log-out row is found and confirmed. The test then asserts
 * that the local session is gone and that the server refuses the old refresh token. refreshWith
 * sends that token straight to the login path with its own OkHttp client, outside the app, so the
 * status code shows only the server's state.
 */
package com.galdazo.journey.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.Host;
import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.DefaultActivity;
import com.galdazo.journey.app.tour.TourActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Logging out from the account screen (alone in its class: Firebase Messaging is static per JVM). */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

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

    /** The answer of PUT /auth/login (token refresh) to a refresh token. */
    static int refreshWith(String refreshToken) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("refresh_token", refreshToken);
        // Sends a PUT to the login path with a JSON body that holds only the refresh token. Only
        // the status is returned, and try-with-resources closes the response.
        Request r = new Request.Builder().url(TestBackend.server().url() + EAuthManager.URL_PATH_LOGIN)
                .put(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            return response.code();
        }
    }

    @Test
    public void logOutFromAccountTellsTheServerAndClearsLocalData() throws Exception {
        SignInTest.onboardedAccount();
        // The refresh token is captured before launch because logging out clears it locally. It is
        // replayed at the end.
        String refresh = EAuthManager.getRefreshToken();
        final Host host = Host.launch();
        // Advances the host so that a launched screen is on top before the account screen is
        // started from it.
        host.step(1000);
        host.top().startActivity(DefaultActivity.getIntent(host.top(), R.string.account));
        host.waitFor(DefaultActivity.class, 5);
        final RecyclerView rows = (RecyclerView) host.top().findViewById(R.id.my_recycler_view);
        final String logout = SignInTest.text(R.string.logout);
        host.waitUntil("the log out row", 10, new Host.Condition() {
            public boolean met() {
                // rows may still be added (the consents), so the last one is scrolled to again
                if (rows.getAdapter() != null) rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                return host.find(logout) != null;
            }
        });
        host.click(logout);
        // android.R.id.button1 is the positive button of a dialog, so this confirms the log-out.
        host.click(android.R.id.button1);
        host.waitFor(TourActivity.class, 15);
        host.click(R.id.bt_back);
        host.waitFor(LoginActivity.class, 5);
        assertFalse(CurrentUser.isAuthenticated());
        assertNull(EAuthManager.getAccessToken());
        // A 403 shows that the server refused the refresh token captured before the logout.
        assertEquals(403, refreshWith(refresh));
    }
}
