/*
 * Opens the subscription screen with a freshly signed-up account and checks that it shows the
 * store's formatted monthly price rather than the screen's default text. It then finds that
 * price's nearest clickable ancestor and clicks it, opening the billing purchase sheet; as the
 * billing answers unpaid, the user must stay non-premium and the screen must stay open. The text
 * search here collects every TextView's text, hidden or shown, unlike PremiumTest's text helper.
 */
package com.galdazo.journey.app.subscriptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdazo.journey.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;

/** The subscription screen and the Play store: the store's listing, and a purchase sheet closed unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionStoreTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // Each test starts from cleared local data and a new account.
        EAuthManager.clearLocalData(true);
        TestBackend.signUp();
    }

    /**
     * Depth-first, adding every TextView's text whether or not it is shown.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View clickableWithText(View view, String text) {
        // contentEquals compares against the CharSequence as it is, so styled text matches on its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            // Walks up to the nearest view with a click listener; returns null if no ancestor has
            // one.
            while (v != null && !v.hasOnClickListeners())
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void theStoresPricesAreShownAndAClosedSheetLeavesTheUserFree() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.getIntent(RuntimeEnvironment.getApplication(), false, null)).setup().get();
        // Idles the main looper so the posted product loading has reached the screen before the
        // texts are read.
        ShadowLooper.idleMainLooper();

        // the store's formatted prices, not the screen's defaults ("4.99$")
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("$4.99"));

        View monthly = clickableWithText(activity.getWindow().getDecorView(), "$4.99");
        assertNotNull(monthly);
        monthly.performClick();
        ShadowLooper.idleMainLooper();

        // A closed sheet leaves the plan as it was and the screen still open.
        assertFalse(CurrentUser.isRealPremium());
        assertFalse(activity.isFinishing());
    }
}
