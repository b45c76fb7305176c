/*
 * Runs email and password sign-in for a login fragment: it closes the keyboard, stops with a
 * retrying dialog when offline, then calls the login inside an asynchronous database write and
 * maps the HTTP status to feedback through runOnUiThread. Success calls completion and 428 calls
 * needToGrantConsent.
 */
package io.edo.edobase;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.DBManager;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.EUIUtils;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.net.HttpURLConnection;

public abstract class SignInBaseFragment extends LoginBaseFragment {

    /**
     * Only delegates to the superclass and returns its view.
     */
    @Override
    public View onCreateView(View view, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(view, container, savedInstanceState);
        return view;
    }

    @Override
    public void startLogin(final String email, final String psw) {
        KeyboardUtils.closeKeyboard(c);
        // The offline dialog's runnable repeats the whole call with the same email and password,
        // and returning here keeps the login from running twice.
        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
            public void run() {
                startLogin(email, psw);
            }
        }, null)) {
            return;
        }
        DBManager.writeAsync(new DBManager.Transaction() {
            public void execute(Realm realm) {
                c.runOnUiThread(new Runnable() {
                    public void run() {
                        // Each result branch below dismisses this loading indicator before giving
                        // feedback.
                        c.loading.show(R.string.loading, R.string.authenticationInProgress);
                    }
                });
                // The result is final so the runnables below can read it; userGrantConsent is
                // forwarded with the credentials.
                final int res = EAuthManager.login(c, realm, email, psw, userGrantConsent);
                if (res == HttpURLConnection.HTTP_OK) {
                    c.runOnUiThread(new Runnable() {
                        public void run() {
                            c.loading.dismiss();
                            completion();
                            c.showSnackbar(R.string.authenticationComplete, 0);
                        }
                    });
                } else if (res == 428) {
                    c.runOnUiThread(new Runnable() {
                        public void run() {
                            c.loading.dismiss();
                            needToGrantConsent();
                        }
                    });
                } else {
                    // Example: a 401 or 404 reaches this switch and shows the wrong
                    // email-or-password message, while 400 shows the wrong password message.
                    c.runOnUiThread(new Runnable() {
                        public void run() {
                            c.loading.dismiss();
                            switch (res) {
                                case HttpURLConnection.HTTP_BAD_REQUEST:
                                    c.showSnackbar(R.string.wrongPassword, 0);
                                    break;
                                case HttpURLConnection.HTTP_UNAUTHORIZED:
                                    c.showSnackbar(R.string.wrongEmailAddressOrPassword, 0);
                                    break;
                                case HttpURLConnection.HTTP_NOT_FOUND:
                                    c.showSnackbar(R.string.wrongEmailAddressOrPassword, 0);
                                    break;

                                // 409 opens a dialog naming the email and the third-party
                                // providers instead of a snackbar; any status not listed falls to
                                // the unreachable-server message.
                                case HttpURLConnection.HTTP_CONFLICT:
                                    EdoDialog dialog = new EdoDialog(c, true);
                                    dialog.setTitle(R.string.signIn);
                                    String msg = Strings.get(R.string.userSignedUpWithThirdPartyAuthority, email, "Apple/Google");
                                    dialog.setMessage(msg);
                                    dialog.show();
                                    break;
                                default:
                                    c.showSnackbar(R.string.serversNotReachable, 0);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }
}
