/*
 * Drives the app through a change of terms. The server store marks the account's consent missing,
 * and the user record is refreshed until the local copy reports it. Each launch after that meets
 * the consent screen. Accepting is checked on the server's stored user. Declining, on a second
 * launch, is checked by the signed-out state and the tour being on top. Every test starts with
 * local data cleared and any recorded permission request forgotten, and it closes the host
 * afterwards.
 */
package com.galdazo.journey.app.login;

import com.galdazo.journey.Host;
import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.main.MainScreenTest;
import com.galdazo.journey.app.tour.TourActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;

/** The consent screen when new terms leave the account's consent missing (alone in its class: Firebase Messaging is static per JVM). */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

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

    /** New terms on the server, then the program's own refresh of the user. */
    static void termsChanged(String email) throws Exception {
        TestBackend.server().store().setConsentMissing(email);
        // Calling getUser with null performs the refresh. The await below blocks until CurrentUser
        // reports the consent missing, so a launch right after it meets the consent screen.
        new EUserDAO().getUser(null);
        MainScreenTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return CurrentUser.getLegalConsent().isMissing();
            }
        });
    }

    @Test
    public void aMissingConsentIsAskedOnLaunch_acceptSendsIt_declineLogsOut() throws Exception {
        final String email = SignInTest.onboardedAccount();
        termsChanged(email);
        Host host = Host.launch();
        SignInTest.acceptConsent(host);
        host.waitUntil("the consent on the server", 10, new Host.Condition() {
            public boolean met() {
                return "granted".equals(TestBackend.server().store().user(email).getAsJsonObject("consent").get("status").getAsString());
            }
        });
        Host.close();

        // The consent must be marked missing again here, because the acceptance in the first round
        // granted it on the server.
        termsChanged(email);
        final Host again = Host.launch();
        again.waitFor(SignUpCompletionActivity.class, 10);
        // On the consent screen, the back button is the decline. The condition below expects it to
        // end signed out, with the tour on top.
        again.click(R.id.ib_back);
        again.waitUntil("the logout", 15, new Host.Condition() {
            public boolean met() {
                return !CurrentUser.isAuthenticated() && again.top() instanceof TourActivity;
            }
        });
    }
}
