/*
 * Exercises the premium lock, the paywall, the offer screens, purchases, restore, unsubscribe and
 * paper-plan pairing by building real activities under Robolectric against the class's test
 * backend. Each test starts signed out, signs up a fresh account and marks its onboarding done
 * locally, and PayingBuyer is reset before and after each test so no paid token carries over
 * between tests. The helpers at the bottom do the shared work: waitFor polls the main looper
 * against a 10 s wall-clock deadline, started consumes the activity intents the program recorded,
 * and dialog, text and find search view trees. press and click idle the main looper after acting,
 * so that posted work has run before the next assertion.
 */
package com.galdazo.journey.app.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.android.billingclient.api.PayingBuyer;
import com.galdazo.journey.Host;
import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.DeepLinkReceiverActivity;
import com.galdazo.journey.app.DefaultActivity;
import com.galdazo.journey.app.login.SignInTest;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.tour.InitializationActivity;
import com.galdazo.journey.ui.utils.PlanUI;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.backend.StoreConfirmation;
import io.edo.db.EOfferDAO;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The premium check, the paywall, the offers and purchases (jobs.md §2.L, §3), through the screens
 * against the backend stand-in. The billing stand-in answers unpaid; only PayingBuyer (test code)
 * stands for a buyer who pays.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * The account signed up in setUp, used to address it on the server; the unsubscribe test
     * replaces it with a second account halfway through.
     */
    private String email;

    @BeforeClass
    public static void backend() {
        // Runs once per class, before any setUp signs up against the backend.
        TestBackend.server();
    }

    @Before
    public void setUp() {
        EAuthManager.clearLocalData(false);
        // Without this reset, a token paid in an earlier test could still count as paid here.
        PayingBuyer.reset();
        // Kept off so the read-only notice does not pop up in tests that do not look for it; the
        // read-only test sets it back on.
        EOfferDAO.SHOW_FREE_TOAST = false;
        email = TestBackend.signUp();
        // The onboarding's own last step, so the main screen opens
        DBManager.writeSync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new EUserDAO().updateOnboardingVersion(realm);
            }
        });
    }

    @After
    public void tearDown() {
        // Closes whatever program a test launched through Host.launch, so the next test starts
        // without it.
        Host.close();
        PayingBuyer.reset();
    }

    // ---------------------------------------------------------------------------------------------
    //                                  The lock
    // ---------------------------------------------------------------------------------------------

    @Test
    public void freeAccountMeetsTheLockAndThePaywallOpens() {
        // Building MainActivity can itself start other activities; started(null) drains those, so
        // the later lookup only sees what the lock starts.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        started(null);
        // A one-element array lets the anonymous Runnable set a flag from inside, since captured
        // locals must be final.
        final boolean[] ran = {false};
        PremiumUtils.runPremiumFeature(main, new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        // Checked both right after the call and again after the paywall start, so the action
        // neither runs at once nor later while the paywall opens.
        assertFalse(ran[0]);
        // The server's offer is the regular one, so the lock opens the paywall itself
        assertNotNull(started(SubscriptionActivity.class));
        assertFalse(ran[0]);
    }

    @Test
    public void drawerOffersUpgradeToThePaywall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        started(null);
        // Opened without animation, then 100 ms of looper time lets the drawer lay out its rows;
        // text() only matches shown views.
        main.drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        click(text(main.drawer, "Upgrade to Premium"));
        assertNotNull(started(SubscriptionActivity.class));
    }

    @Test
    public void readOnlyNoticeShowsOnceAndLeadsToTheOffers() {
        EOfferDAO.SHOW_FREE_TOAST = true; // as at the start of the process
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Earlier resumes ask the consents (answered "No") and to verify the e-mail
        AlertDialog notice = null;
        // Up to five rounds of 3 s each: any dialog with a "No" button is answered, the rest are
        // dismissed, and a pause and resume gives the activity its next chance to show a prompt,
        // until the notice appears.
        for (int i = 0; i < 5 && notice == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            notice = dialog("Read only");
            if (notice == null) {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    TextView no = text(d.getWindow().getDecorView(), "No");
                    if (d.isShowing() && no != null)
                        click(no);
                }
                dismissAll();
                controller.pause().resume();
            }
        }
        assertNotNull(notice);
        // Drains the intents started so far, so only the negative button's start is matched next.
        started(null);
        press(notice, DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(started(SubscriptionActivity.class));

        // A further resume with 3 s of looper time must not bring the notice back.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(dialog("Read only"));
    }

    // ---------------------------------------------------------------------------------------------
    //                                  Paywall and offers
    // ---------------------------------------------------------------------------------------------

    @Test
    public void paywallShowsThePlansAndPrices() {
        Activity paywall = paywall();
        // The decor view is searched so that a matching text anywhere in the window counts.
        View root = paywall.getWindow().getDecorView();
        // Annual first (SubscriptionStoreTest reads the monthly price and closes a sheet unpaid):
        // the store's price, 12 monthly payments struck through, per month, the saving
        assertNotNull(text(root, "Yearly"));
        assertNotNull(text(root, "$39.99"));
        // Worked numbers: 12 × 4.99 = 59.88 for the struck price, 39.99 / 12 = 3.3325 shown as
        // 3.33, and 1 − 39.99 / 59.88 ≈ 0.332 shown as a 33% saving.
        assertNotNull(text(root, "59.88USD"));
        assertNotNull(text(root, "3.33USD per month"));
        assertNotNull(text(root, "Save 33%"));
        assertNotNull(text(root, "Monthly"));
        assertNotNull(text(root, "$4.99 per month"));
    }

    @Test
    public void onboardingOfferStepOpensTheServersWelcomeOffer() {
        // Gives this account the welcome offer on the server, with 20000 ms before it ends.
        TestBackend.server().store().setOffer(email, "welcome", 20000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.buildActivity(InitializationActivity.class,
                InitializationActivity.getIntent(RuntimeEnvironment.getApplication(), false)).setup();
        // Robolectric records started activities instead of opening them, so the onboarding's
        // intent is captured here and replayed into a new SingleOfferActivity below.
        Intent offer = started(SingleOfferActivity.class);

        Activity screen = Robolectric.buildActivity(SingleOfferActivity.class, offer).setup().get();
        waitFor("offer text", screen, "Welcome offer");
        View root = screen.getWindow().getDecorView();
        assertNotNull(text(root, "Flash offer: one year of Premium for $29.99. It ends soon!"));
        assertNotNull(text(root, "The price is renewed at the standard rate after the first period."));
        // the offer ends 20 s after the account got it: its countdown moves, then the offer is over
        final TextView countdown = ((SingleOfferActivity) screen).offerExpireLabel;
        // The label's text is taken before waiting, so a changed text afterwards proves the
        // countdown ticks.
        final String shown = countdown.getText().toString();
        assertTrue(shown, shown.startsWith("The offer expires in "));
        try {
            // A real sleep, because the offer's remaining time falls with the wall clock (checked
            // below to be under 20000); idleFor only moves the looper's own clock.
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            assertNotEquals(shown, countdown.getText().toString());
            assertTrue(EOfferDAO.expirationTime() < 20000);
            // Sleeping the remaining time plus a 100 ms margin passes the end; after that the
            // label reads empty and the current offer falls back to REGULAR.
            Thread.sleep(EOfferDAO.expirationTime() + 100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("", countdown.getText().toString());
        assertEquals(EOfferDAO.EOfferId.REGULAR, EOfferDAO.getCurrentOffer());
    }

    @Test
    public void offerLinkOpensItsOffer() {
        // On the server, the code SPRING now leads to the flash offer; the link below carries
        // type=offer and that code.
        TestBackend.server().store().registerOfferCode("SPRING", "flash");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link?type=offer&code=SPRING"));
        // setClass sends the view intent straight to the receiver, with no intent resolution.
        link.setClass(RuntimeEnvironment.getApplication(), DeepLinkReceiverActivity.class);
        Activity receiver = Robolectric.buildActivity(DeepLinkReceiverActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent offer = started(SingleOfferActivity.class);
        // The receiver finishes itself after forwarding to the offer screen.
        assertTrue(receiver.isFinishing());

        Activity screen = Robolectric.buildActivity(SingleOfferActivity.class, offer).setup().get();
        waitFor("flash offer", screen, "Flash offer: one year of Premium for $19.99. It ends soon!");
    }

    /** The offer's countdown on the minute: with no seconds left it still reads its hours and minutes. */
    @Test
    public void offerCountdownOnTheMinuteReadsItsHoursAndMinutes() {
        // Worked number: 61 minutes is 1 hour, 1 minute and 0 seconds; with no seconds the text
        // still names hours and minutes, the minutes padded to two digits.
        assertEquals("1 hours, 01 minutes", new io.edo.utils.time.UITime(TimeUnit.MINUTES.toMillis(61)).toReadableString());
    }

    // ---------------------------------------------------------------------------------------------
    //                                  Purchases
    // ---------------------------------------------------------------------------------------------

    @Test
    public void paidPurchaseReachesTheServerAndUnlocksAtOnce() {
        // A new ObjectId per run keeps the token unique, so it cannot meet a confirmation from
        // another test.
        String token = "token-" + new ObjectId();
        // The server is told this token confirms the annual product before the buyer pays, and
        // PayingBuyer.pay then makes billing answer paid for it.
        StoreConfirmation.confirm(TestBackend.server().store(), token, "com.galdazo.journey.annual");
        PayingBuyer.pay(token);
        // Waits until the server holds onboarding version 2 for the account before the program is
        // launched through Host.
        waitFor("onboarding on the server", new Condition() {
            @Override
            boolean met() {
                return TestBackend.server().store().user(email).get("onboardingVersion").getAsInt() == 2;
            }
        });
        Host host = Host.launch();
        SignInTest.toMain(host);
        MainActivity main = (MainActivity) host.top();
        // The plan is still free here, so the lock must open the paywall instead of running the
        // action.
        PremiumUtils.runPremiumFeature(main, new Runnable() {
            @Override
            public void run() {
                fail("a free account ran a locked action");
            }
        });
        host.waitFor(SubscriptionActivity.class, 10);
        // Clicking the annual price starts the purchase that PayingBuyer pays for.
        host.click("$39.99");
        host.waitForText("You are now Premium. Thank you!", 10);
        // The program must have acknowledged the token with billing by the time the thank-you
        // shows.
        assertTrue(PayingBuyer.acknowledged(token));
        press(dialog("You are now Premium. Thank you!"), DialogInterface.BUTTON_POSITIVE);
        // After the thank-you dialog closes, the program is brought back to the main screen and
        // its activity taken again, as the earlier one may no longer be on top.
        SignInTest.toMain(host);
        main = (MainActivity) host.top();

        // the open program learns the plan from the server (no refresh, no Sync): the lock opens
        host.waitUntil("the premium plan", 10, new Host.Condition() {
            @Override
            public boolean met() {
                return CurrentUser.isRealPremium();
            }
        });
        final boolean[] ran = {false};
        PremiumUtils.runPremiumFeature(main, new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        // The lock now runs the action at once, with no paywall in between.
        assertTrue(ran[0]);
    }

    @Test
    public void restoreFindsNothingWhileUnpaid() {
        Activity account = account();
        // The billing answers unpaid, so restore finds no purchase and shows the retry toast.
        click(text(account.getWindow().getDecorView(), "Restore purchase"));
        waitFor("toast", new Condition() {
            @Override
            boolean met() {
                return "Something went wrong, please retry.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The plan is read back from the server and reloaded, so the check reflects the server and
        // not only local state.
        refreshUser();
        assertTrue(CurrentUser.isFree());
    }

    @Test
    public void unsubscribeOpensPlayForAGooglePlanAndEndsOtherwise() {
        // 406: the plan is paid through Google Play, whose subscriptions page opens
        TestBackend.makePremium(email);
        Activity account = account();
        click(text(account.getWindow().getDecorView(), "Unsubscribe"));
        final AlertDialog[] confirm = {null};
        waitFor("confirmation", new Condition() {
            @Override
            boolean met() {
                return (confirm[0] = dialog("Do you want to unsubscribe?")) != null;
            }
        });
        // Drains earlier starts, so the Play page is matched only from what the confirmation
        // starts.
        started(null);
        press(confirm[0], DialogInterface.BUTTON_POSITIVE);
        // Matched by URI substring instead of class, since the Play page is opened by data, not by
        // component.
        Intent play = started(null, "play.google.com");
        assertEquals(Intent.ACTION_VIEW, play.getAction());

        // 200: the pre-churn offer's unsubscribe link, for an account with no store plan
        EAuthManager.clearLocalData(false);
        // A second account, with no store plan, replaces the premium one.
        email = TestBackend.signUp();
        // The offer screen is opened directly on the PRE_CHURN offer instead of through the
        // program's own path to it.
        Activity offer = Robolectric.buildActivity(SingleOfferActivity.class, SingleOfferActivity.instantiate(
                RuntimeEnvironment.getApplication(), EOfferDAO.EOfferId.PRE_CHURN, false, null)).setup().get();
        waitFor("unsubscribe link", offer, "Unsubscribe");
        click(text(offer.getWindow().getDecorView(), "Unsubscribe"));
        press(dialog("Do you want to unsubscribe?"), DialogInterface.BUTTON_POSITIVE);
        waitFor("toast", new Condition() {
            @Override
            boolean met() {
                return "You have unsubscribed.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Unsubscribing from the offer screen finishes it.
        assertTrue(offer.isFinishing());
    }

    @Test
    public void paperPlannerCodeIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dismisses the dialogs MainActivity shows on start, so dialog() below finds the code
        // dialog and not one of them.
        dismissAll();
        new PlanUI(main).showPlanDialog("Pair with your paper agenda", "", null);
        AlertDialog codeDialog = dialog("Pair with your paper agenda");
        ((EditText) find(codeDialog.getWindow().getDecorView(), EditText.class)).setText("PAPER-1234");
        // The code is sent with the positive button; the refusal text must then show in the main
        // window.
        press(codeDialog, DialogInterface.BUTTON_POSITIVE);
        waitFor("refusal", main, "The code is not valid.");
        refreshUser();
        // Read after a server refresh, so a plan granted on the server side would also show here.
        assertFalse(CurrentUser.hasPaperPlan());
    }

    // ---------------------------------------------------------------------------------------------
    //                                  Helpers
    // ---------------------------------------------------------------------------------------------

    abstract static class Condition {
        /**
         * Polled by waitFor; must stay cheap and free of side effects beyond what the test wants
         * on each call.
         */
        abstract boolean met();
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    static void waitFor(String what, Condition condition) {
        // The deadline is wall-clock. Each round idles the main looper, then tests the condition,
        // and fails only after that check, so the condition gets at least one look after the last
        // idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                // The 10 ms sleep gives background threads time to deliver results to the looper
                // between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until a shown TextView in the activity's window reads exactly that text.
     */
    static void waitFor(String what, final Activity activity, final String shown) {
        waitFor(what, new Condition() {
            @Override
            boolean met() {
                return text(activity.getWindow().getDecorView(), shown) != null;
            }
        });
    }

    /** The paywall as the program opens it, with the store's products loaded. */
    static SubscriptionActivity paywall() {
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.getIntent(RuntimeEnvironment.getApplication(), false, null)).setup().get();
        // "Yearly" only shows once the store's products are loaded, so the caller gets a filled
        // paywall.
        waitFor("plans", paywall, "Yearly");
        return paywall;
    }

    static Activity account() {
        // The account screen is a DefaultActivity opened on R.string.account; the active-plan row
        // marks it as loaded.
        Activity account = Robolectric.buildActivity(DefaultActivity.class,
                DefaultActivity.getIntent(RuntimeEnvironment.getApplication(), R.string.account)).setup().get();
        waitFor("account rows", account, RuntimeEnvironment.getApplication().getString(R.string.activePlan));
        return account;
    }

    /** The program's own refresh of the user (its plan) from the server. */
    static void refreshUser() {
        final boolean[] done = {false};
        // The callback only flags completion; the wait below blocks until it ran, and the reload
        // then makes CurrentUser reflect the stored user.
        new EUserDAO().getUser(new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                done[0] = true;
            }
        });
        waitFor("user", new Condition() {
            @Override
            boolean met() {
                return done[0];
            }
        });
        CurrentUser.reload();
    }

    /** The next started activity of that class (drains the others); null class: drains them all. */
    static Intent started(Class<?> cls) {
        return started(cls, null);
    }

    static Intent started(final Class<?> cls, final String uriPart) {
        final Intent[] found = {null};
        // With neither class nor URI part, everything started so far is drained without waiting.
        if (cls == null && uriPart == null) {
            shadowOf(Looper.getMainLooper()).idle();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            return null;
        }
        waitFor("start of " + (cls != null ? cls.getSimpleName() : uriPart), new Condition() {
            @Override
            boolean met() {
                Intent i;
                // Intents read here are consumed: the ones before the match are dropped for good,
                // later ones stay queued for the next call.
                while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    // With a class, matches the intent's component class name; otherwise, any
                    // intent whose data URI contains uriPart.
                    boolean match = cls != null ? i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())
                            : i.getData() != null && i.getData().toString().contains(uriPart);
                    if (match) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    static List<AlertDialog> shownDialogs() {
        List<AlertDialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog lists every dialog ever shown, dismissed ones too, so only those still
            // showing are kept.
            if (d instanceof AlertDialog && d.isShowing())
                out.add((AlertDialog) d);
        }
        return out;
    }

    /** A showing dialog with that title or message, or null. */
    static AlertDialog dialog(String titleOrMessage) {
        // Returns the first match in the order the dialogs were shown.
        for (AlertDialog d : shownDialogs()) {
            if (text(d.getWindow().getDecorView(), titleOrMessage) != null)
                return d;
        }
        return null;
    }

    static void dismissAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (AlertDialog d : shownDialogs())
            d.dismiss();
    }

    /** The first TextView under root showing exactly that text, or null. */
    static TextView text(View root, String text) {
        // An exact, whole-text match on a shown view, searched depth-first from root, so hidden
        // views and partial text never match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()))
            return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static View find(View root, Class<?> type) {
        // The root itself is tested first, then its children depth-first; the first view of that
        // type wins.
        if (type.isInstance(root))
            return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static void press(AlertDialog dialog, int which) {
        assertNotNull(dialog);
        // Fails with an exception if the dialog has no button of that kind.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view or its nearest ancestor that listens to clicks. */
    static void click(View view) {
        assertNotNull(view);
        View v = view;
        // Climbs parent by parent until a view has a listener; reaching the root without one fails
        // the test.
        while (!v.hasOnClickListeners()) {
            assertTrue("nothing listens to the click", v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
