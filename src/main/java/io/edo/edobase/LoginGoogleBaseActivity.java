/*
 * Drives Google sign-in in two launched steps: an account picker returns an account name, and that
 * name builds a sign-in client whose intent returns a GoogleSignInAccount. onActivityResult tells
 * the two results apart by request code and passes the account to startLoginWith. startLoginWith
 * completes the OAuth exchange inside an asynchronous database write and maps the numeric result
 * to UI feedback. loginInputScope is shared by all steps and picks the calendar or the general
 * login, so it must be set before googleSignIn. Subclasses get success through
 * onGoogleLoginComplete and may override needToGrantConsent and closeGoogleClient.
 */
package io.edo.edobase;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.eLog;
import io.edo.utils.Strings;
import io.realm.Realm;

public abstract class LoginGoogleBaseActivity extends BaseActivity {

    public static final String TAG = "GoogleSignIn";
    public static final int RC_SIGN_IN = 1;
    public static final int REQ_ACCPICK = 0;

    public abstract void onGoogleLoginComplete(String permissionScope);

    GoogleSignInClient mGoogleSignInClient;
    /**
     * Only the exact values "calendar.read" and "calendar.write" select the calendar exchange in
     * startLoginWith; any other value, null included, selects the general login.
     */
    public String loginInputScope = null;

    /**
     * Releases any client from an earlier attempt so the next one is built for this scope.
     */
    public void setupGoogleUI(String scope) {
        loginInputScope = scope;
        closeGoogleClient();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeGoogleClient();
    }
    ///////////////////////////////////////////////LOGIN//////////////////////////////////////////////////////////////////////////////////////

    public void googleSignIn() {
        // Opens the system picker limited to accounts of type "com.google", always prompting even
        // when only one account exists; if building or starting the intent throws, a toast is
        // shown and the flow stops.
        try {
            Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, true, null, null, null, null);
            startActivityForResult(intent, REQ_ACCPICK);
        } catch (Exception e) {
            e.printStackTrace();
            Toasts.show("Google Play Services not exists or is not up to date.", Toasts.Duration.LONG);
        }
    }

    public void onAccountChoosen(String accountSelected) {
        closeGoogleClient();
        mGoogleSignInClient = EAuthManager.getGoogleApiClient(c, accountSelected, loginInputScope);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void syncGoogleCalendar(final boolean writable) {
        setupGoogleUI(writable ? "calendar.write" : "calendar.read");
        // When offline, the dialog's runnable calls this method again with the same flag, and
        // returning here defers sign-in to that retry.
        if (EUIUtils.isInternetOffDialog(this, new Runnable() {
            public void run() {
                syncGoogleCalendar(writable);
            }
        }, null)) {
            return;
        }
        googleSignIn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or sign-in screen delivers no data, which ends the flow silently.
        if (data == null) {
            return;
        }
        if (requestCode == REQ_ACCPICK) {
            String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (Strings.isNotEmpty(email)) {
                onAccountChoosen(email);
            }
        } else if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);//if sign in fails, the error will be displayed in the catch statement
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        if (completedTask == null) {
            return;
        }
        try {
            // getResult throws ApiException when sign-in failed; the catch logs the readable
            // status name and passes null to startLoginWith, which then shows the
            // unreachable-server message.
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            startLoginWith(acct, false);
        } catch (ApiException e) {
            eLog.w(TAG, "signInResult:failed code=" + GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode()));
            startLoginWith(null, false);
            showSnackbar(R.string.serversNotReachable, 0);
        }
    }

    /**
     * Runs the server exchange inside DBManager.writeAsync and posts every UI change through
     * runOnUiThread; each result branch dismisses a loading indicator. A null account skips the
     * exchange and only shows the unreachable-server message. userGrantedConsent is forwarded only
     * on the general-login path.
     */
    public void startLoginWith(final GoogleSignInAccount googleAccout, boolean userGrantedConsent) {
        boolean result = googleAccout != null;
        eLog.d(TAG, "Result success: " + result);
        if (result) {
            DBManager.writeAsync(new DBManager.Transaction() {
                public void execute(Realm realm) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loading.show(R.string.loading, R.string.authenticationInProgress);
                        }
                    });

                    int res;
                    // Example: syncGoogleCalendar(true) stored "calendar.write", so this branch
                    // calls the calendar exchange with that scope instead of the account login.
                    if ("calendar.read".equals(loginInputScope) || "calendar.write".equals(loginInputScope)) {
                        res = EAuthManager.completeGoogleCalendarOAuth2WithToken(c, googleAccout, loginInputScope);
                    } else {
                        res = EAuthManager.completeGoogleOAuth2WithToken(c, realm, googleAccout, userGrantedConsent);
                    }
                    // 200 is success, 428 asks for consent through needToGrantConsent, 402 shows
                    // the trial-expired dialog with the current user's address, and any other
                    // value is treated as the server being unreachable.
                    if (res == 200) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                loading.dismiss();
                                onGoogleLoginComplete(loginInputScope);
                                showSnackbar(R.string.authenticationComplete, 0);
                            }
                        });
                    } else if (res == 428) {
                        c.runOnUiThread(new Runnable() {
                            public void run() {
                                c.loading.dismiss();
                                needToGrantConsent(googleAccout, loginInputScope);
                            }
                        });
                    } else if (res == 402) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                loading.dismiss();
                                EdoDialog dialog = new EdoDialog(c, true);
                                dialog.setTitle(R.string.trialExpired);
                                String msg = Strings.get(R.string.syncGoogleCalendarEmailError, CurrentUser.getEmailAddress());
                                dialog.setMessage(msg);
                                dialog.show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                loading.dismiss();
                                showSnackbar(R.string.serversNotReachable, 0);
                            }
                        });
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    loading.dismiss();
                    showSnackbar(R.string.serversNotReachable, 0);
                }
            });
        }
    }

    /**
     * Called when the server answers 428, after the loading indicator is dismissed; the default
     * does nothing, so without an override the attempt ends there.
     */
    public void needToGrantConsent(final GoogleSignInAccount googleAccout, String inScope) {
        //to override, show a popup
    }

    public void closeGoogleClient() {
        //to override
    }
}
