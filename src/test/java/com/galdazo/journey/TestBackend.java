package com.galdazo.journey;

import com.android.billingclient.api.PayingBuyer;
import com.karumi.dexter.Dexter;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.backend.BackendServer;
import io.edo.backend.StoreConfirmation;
import io.edo.db.ESubscriptionDAO;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;

/**
 * The backend stand-in for tests: started once per test JVM, on localhost, with the program
 * pointed at it (the host setting and the trusted certificate) before any test creates the app.
 */
public final class TestBackend {

    private static final String ANNUAL = "com.galdazo.journey.annual";
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.pointProgramHere();
        }
        return server;
    }

    /**
     * Forgets a permission request that an earlier test's program left open: the device would have
     * shown Dexter's permission screen, which nothing hosts here, and Dexter keeps the request in a
     * static, refusing every later one while it is open.
     */
    public static void forgetOpenPermissionRequest() {
        try {
            Field instance = Dexter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FileProvider keeps the roots it read first in a static; each test has data dirs of its own. */
    public static void forgetFileProviderRoots() {
        try {
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account signed up and logged in through the program's own client; returns its e-mail. */
    public static String signUp() {
        server();
        String email = "user" + new ObjectId().toString() + "@example.com";
        int code = EAuthManager.signUp2ndVerification(RuntimeEnvironment.getApplication(),
                DBManager.getDBInstance(), "Test User", email, "Password1");
        if (code != 200)
            throw new IllegalStateException("sign-up answered " + code);
        return email;
    }

    /**
     * The signed-in account made premium the way a paying user does: the buyer pays the annual plan
     * at the store, which confirms the purchase's token to the backend; the program sends the token
     * to the server through its own subscribe call, then refreshes the user until it knows the plan.
     */
    public static void makePremium(String email) {
        String token = "token-" + new ObjectId();
        PayingBuyer.pay(token);
        StoreConfirmation.confirm(server().store(), token, ANNUAL);
        int code = ESubscriptionDAO.subscribeToPremium(ANNUAL, token);
        if (code != 200)
            throw new IllegalStateException("subscribe answered " + code + " for " + email);
        new EUserDAO().getUser(null);
        long end = System.currentTimeMillis() + 10000;
        while (!CurrentUser.hasPremiumPlan()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no premium plan");
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
