/*
 * Runs the Sign in with Apple flow and turns its result into an app login. setupButton wires the
 * button to the configuration built in the constructor. A successful callback picks an email and
 * display name and passes the authorization code to startLoginWith, which exchanges the code
 * inside a database write and reports back on the UI thread. A 428 reply sends the user through
 * needToGrantConsent, which reruns startLoginWith with consent set once the completion screen
 * reports true. The listener, if one is set, learns whether the login succeeded.
 */
package com.galdazo.journey.app.login;

import androidx.fragment.app.FragmentManager;

import com.auth0.android.jwt.JWT;
import com.galdazo.journey.R;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleCallback;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.ERequest;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.eLog;
import io.edo.utils.CompletionListener;
import io.edo.utils.Strings;
import io.realm.Realm;

/**
 * How to use
 *
 * 1 - set an AppleSignInListener with setListener(AppleSignInListener)
 * 2 - call setupButton(FragmentManager, SignInWithAppleButton) to configure the button
 * 3 - handle the result in onComplete(boolean success)
 */
public class AppleSignIn {

    private static final String TAG = "AppleLogin";
    private static final String clientId = "YOUR_APPLE_SERVICES_ID";
    private static final String redirectURI_PROD = "https://prod.auth.example/auth/service/apple/redirect";
    private static final String redirectURI_TEST = "https://test.auth.example/auth/service/apple/redirect";
    private static final String scope = "name email";

    BaseActivity c;
    AppleSignInListener appleSignInListener;
    SignInWithAppleConfiguration configuration;

    public AppleSignIn(BaseActivity activity) {
        c = activity;
        // When the request layer reports a test host, Apple redirects to the test auth server;
        // otherwise it redirects to production.
        String redirectUri = ERequest.isTestHost() ? redirectURI_TEST : redirectURI_PROD;
        configuration = new SignInWithAppleConfiguration.Builder()
                .clientId(clientId)
                .redirectUri(redirectUri)
                .scope(SignInWithAppleConfiguration.Scope.ALL)
                .responseType(SignInWithAppleConfiguration.ResponseType.ALL)
                .build();
    }

    /**
     * Returns this so the call can be chained. The listener is read only when a login finishes, so
     * it may be set before or after setupButton.
     */
    public AppleSignIn setListener(AppleSignInListener listener) {
        this.appleSignInListener = listener;
        return this;
    }

    /**
     * The button opens the Apple sheet through the given fragment manager, using the configuration
     * built in the constructor.
     */
    public void setupButton(FragmentManager fragmentManager, SignInWithAppleButton signInWithAppleButton) {
        signInWithAppleButton.setUpSignInWithAppleOnClick(fragmentManager, configuration, new SignInWithAppleCallback() {
            @Override
            public void onSignInWithAppleSuccess(String code, String idToken, SignInWithAppleResult.User user) {
                // The email claim in the ID token is preferred and Apple's user object is the
                // fallback. For example, a token with no email claim makes asString() return null,
                // so user.getEmail() is used instead.
                JWT jwt = new JWT(idToken);
                String emailFromToken = jwt.getClaim("email").asString();
                String email = emailFromToken != null ? emailFromToken : user.getEmail();
                startLoginWith(code, getDisplayName(user), email, false);
            }

            @Override
            public void onSignInWithAppleFailure(Throwable error) {
                // Any failure from the Apple sheet is shown as the server-unreachable message, and
                // the listener is not told.
                c.showSnackbar(R.string.serversNotReachable, 0);
            }

            @Override
            public void onSignInWithAppleCancel() {

            }
        });
    }

    /**
     * Only a non-null authorization code counts as success. consentCompleted is false on the first
     * try and true when the call is rerun after the consent screen. All UI work is posted with
     * runOnUiThread because the exchange runs inside the database transaction.
     */
    public void startLoginWith(final String authorizationCode, final String name, final String email, boolean consentCompleted) {
        boolean success = authorizationCode != null;
        eLog.d(TAG, "Result success? " + success);
        eLog.d(TAG, "Apple user: " + name + ", " +email);

        if (success) {
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading indicator is posted before the exchange call below, so
                            // it is visible while that call runs.
                            c.loading.show(R.string.loading, R.string.authenticationInProgress);
                        }
                    });

                    // Returns an HTTP-style status. 200 completes the login, 428 (Precondition
                    // Required) means consent must be granted first, and any other value is
                    // treated as failure.
                    int done = EAuthManager.completeAppleOAuth2WithToken(c, realm, name, email, authorizationCode, consentCompleted);
                    if (done == 200) {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                c.loading.dismiss();
                                if (appleSignInListener != null) {
                                    appleSignInListener.onComplete(true);
                                }
                                c.showSnackbar(R.string.authenticationComplete, 0);
                            }
                        });
                    } else if (done == 428) {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                c.loading.dismiss();
                                // The code, name and email are carried to the consent screen so
                                // the same exchange can be retried with consent set.
                                needToGrantConsent(authorizationCode, name, email);
                            }
                        });
                    } else {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                c.loading.dismiss();
                                if (appleSignInListener != null) {
                                    appleSignInListener.onComplete(false);
                                }
                                c.showSnackbar(R.string.serversNotReachable, 0);
                            }
                        });
                    }
                }
            });


        } else {
            // Without a code no request is made, and the failure is reported the same way as a
            // server error.
            c.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    c.loading.dismiss();
                    if (appleSignInListener != null) {
                        appleSignInListener.onComplete(false);
                    }
                    c.showSnackbar(R.string.serversNotReachable, 0);
                }
            });
        }
    }

    /**
     * Shows the sign-up completion screen with the Apple name. If that screen reports false, the
     * flow stops here and the listener is not called.
     */
    public void needToGrantConsent(final String authorizationCode, final String name, final String email) {
        SignUpCompletionActivity.start(c, false, false, name, new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean consentCompleted) {
                if (consentCompleted) {
                    startLoginWith(authorizationCode, name, email, consentCompleted);
                }
            }
        });
    }

    /**
     * Builds the fullest name available. All three parts are joined with spaces; a first name Ada
     * with an empty middle name and last name Lovelace gives "Ada Lovelace". With no first name at
     * all, the email is returned.
     */
    public static String getDisplayName(SignInWithAppleResult.User user) {
        SignInWithAppleResult.Name name = user.getName();
        if (Strings.isNotEmpty(name.getFirstName()) && Strings.isNotEmpty(name.getMiddleName()) && Strings.isNotEmpty(name.getLastName())) {
               return name.getFirstName() + " " + name.getMiddleName() + " " + name.getLastName();
        } else if (Strings.isNotEmpty(name.getFirstName()) && Strings.isNotEmpty(name.getLastName())) {
                return name.getFirstName() + " " + name.getLastName();
        } else if (Strings.isNotEmpty(name.getFirstName())) {
            return name.getFirstName();
        } else {
            return user.getEmail();
        }
    }

    /**
     * Receives the outcome of startLoginWith; the value is true only after a 200 reply.
     */
    public interface AppleSignInListener {
        void onComplete(boolean success);
    }
}
