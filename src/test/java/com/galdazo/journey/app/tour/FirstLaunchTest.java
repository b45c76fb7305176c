/*
 * Launches the program signed out through Host and follows the first-run tour: the pager has four
 * pages, its closing button stays hidden until the last page, and clicking it leads to the login
 * screen. There the test checks that each way in is present, by e-mail account creation, sign-in,
 * Google and Apple. Local data is cleared before each test and the launched program closed after
 * it.
 */
package com.galdazo.journey.app.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galdazo.journey.Host;
import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.edo.api.edo.EAuthManager;

/** The first launch with no account: the tour over the login screen, then the login intro. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void signedOut() {
        EAuthManager.clearLocalData(false);
    }

    @After
    public void closeApp() {
        Host.close();
    }

    @Test
    public void theTourShowsFourPagesThenTheIntroOffersEveryWayIn() {
        Host host = Host.launch();
        TourActivity tour = host.waitFor(TourActivity.class, 10);
        ViewPager pager = tour.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // On the first page the closing button is not visible yet.
        assertTrue(tour.findViewById(R.id.fab).getVisibility() != View.VISIBLE);
        // Pages 1 to 3 in turn, each given 500 ms of steps so the pager settles; the last step
        // lands on page 3.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            host.step(500);
        }
        // the last page offers the button that closes the tour
        host.click(R.id.fab);

        host.waitFor(LoginActivity.class, 5);
        // Each of the four ways in must be present on the intro screen.
        for (int id : new int[]{R.id.bt_createAccount, R.id.bt_signIn, R.id.signInButton_google, R.id.sign_in_with_apple_button}) {
            assertNotNull(host.view(id));
        }
    }
}
