package com.galdazo.journey;

import org.robolectric.RuntimeEnvironment;

import io.edo.api.edo.EAuthManager;
import io.edo.backend.BackendServer;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;

/**
 * The backend stand-in for tests: started once per test JVM, on localhost, with the program
 * pointed at it (the host setting and the trusted certificate) before any test creates the app.
 */
public final class TestBackend {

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
}
