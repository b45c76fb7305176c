/*
 * Adds a sign-up step on top of the login fragment. Subclasses supply the layout ids of a
 * full-name field and a continue button, which are looked up after the parent view is built. Any
 * login with email and password is turned into a registration, and only once the user has granted
 * consent. Registration closes the keyboard and checks the connection, then runs inside an
 * asynchronous database write. There it shows a loading dialog, calls
 * EAuthManager.signUp2ndVerification and turns the returned status code into completion, an error
 * dialog or a snackbar. processResult maps a result code to snackbar feedback in a separate path.
 */
package io.edo.edobase;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.DBManager;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.EUIUtils;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;
import io.realm.Realm;

public abstract class SignUpBaseFragment extends LoginBaseFragment {

    /**
     * Stays null until onCreateView runs, and is read later from the registration transaction.
     */
    public EditText etFullname;
    Button btContinue;

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {
        // The parent view has to exist first, because both ids are looked up inside it.
        View view = super.onCreateView(v, container, savedInstanceState);
        etFullname = view.findViewById(getFullNameEditTextRes());
        btContinue = view.findViewById(getContinueButtonRes());
        return view;
    }

    /**
     * Layout id of the full-name EditText in the subclass's layout.
     */
    public abstract int getFullNameEditTextRes();

    public abstract int getContinueButtonRes();

    @Override
    public void startLogin() {
        super.startLogin();
    }

    @Override
    public void startLogin(String email, String password) {
        // userGrantConsent comes from the parent class, and without it no server call is made.
        if (!userGrantConsent) {
            needToGrantConsent();
            return;
        }
        startRegistration(email, password);
    }

    /**
     * Controlla la connessione internet, poi registra l'utente sul server.
     *
     * @param email    utente
     * @param password utente
     */
    private void startRegistration(final String email, final String password) {
        KeyboardUtils.closeKeyboard(c);
        // When this returns true, registration stops here. The Runnable re-runs this same method
        // with the same credentials as a retry.
        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
            @Override
            public void run() {
                startRegistration(email, password);
            }
        }, null)) {
            return;
        }

        // All UI work inside this transaction is posted with runOnUiThread, because the body runs
        // as an asynchronous database write.
        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(final Realm db) {
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        c.loading.show(R.string.loading, R.string.authenticationInProgress);
                    }
                });
                String fullname = etFullname.getText().toString();
                if (Strings.isEmpty(fullname)) {
                    fullname = email.split("@")[0];
                }
                // The result is an HTTP-style status code, and 200 counts as success.
                final int resultCode = EAuthManager.signUp2ndVerification(c, db, fullname, email, password);
                if (resultCode == 200) {
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            c.loading.dismiss();
                            // completion runs only after the loading dialog has been dismissed.
                            c.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    completion();
                                }
                            });
                        }
                    });
                } else {
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            c.loading.dismiss();
                            // Errore server
                            switch (resultCode) {
                                // 409 means the email belongs to an account created through a
                                // third-party sign-in, so the dialog points the user to sign-in.
                                case 409:
                                    EdoDialog dialog3 = new EdoDialog(c, true);
                                    dialog3.setTitle(R.string.signIn);
                                    dialog3.setMessage(Strings.get(R.string.userSignedUpWithThirdPartyAuthority, email, "Apple/Google"));
                                    dialog3.show();
                                    break;
                                // 400 means the email is already in use.
                                case 400:
                                    EdoDialog dialog = new EdoDialog(c, true);
                                    dialog.setTitle(R.string.signUp);
                                    dialog.setMessage(Strings.get(R.string.alreadyInUse));
                                    dialog.show();
                                    break;
                                // Any other code falls back to a servers-not-reachable snackbar.
                                default:
                                    c.showSnackbar(R.string.serversNotReachable, 0);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Mostra l'esito della registrazione.
     *
     * @param resultCode la response
     */
    public void processResult(final int resultCode) {
        // Posts to the UI thread, so the caller may be on any thread.
        c.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (resultCode == 200) {
                    // completion runs before the snackbar. The snackbar is anchored to btLogin
                    // from the parent class.
                    completion();
                    c.showSnackbar(btLogin, R.string.authenticationComplete, 0);
                } else {
                    // 404 asks the user to continue registering, 503 reports a registration error,
                    // and anything else is treated as unreachable servers.
                    if (resultCode == 404) {
                        c.showSnackbar(btLogin, R.string.continueRegistrationText, 0);
                    } else if (resultCode == 503) {
                        c.showSnackbar(btLogin, R.string.registrationError, 0);
                    } else {
                        c.showSnackbar(btLogin, R.string.serversNotReachable, 0);
                    }
                }
            }
        });
    }
}
