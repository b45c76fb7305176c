/*
 * Base for the email-and-password login screen. Subclasses name the view ids and perform the
 * actual login. This class finds the views, prefills a suggested email, validates the input and
 * wires the optional Google button to the host activity. The host must be a LoginBaseActivity,
 * because the Google button and completion cast the context to that type.
 */
package io.edo.edobase;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import io.edo.utils.Strings;

public abstract class LoginBaseFragment extends BaseFragment {

    // region abstract
    public abstract int getEmailEditTextRes();

    public abstract int getPasswordEdiTextRes();

    /**
     * Returning null, the default, means the screen has no Google button.
     */
    public Integer getGoogleSignInId() {
        return null;
    }

    public abstract Integer getLoginButtonId();

    public abstract void startLogin(String email, String password);

    public abstract void needToGrantConsent();

    // endregion

    public EditText etEmail;
    public EditText etPassword;
    public Button btLogin;
    public Button signInButtonGoogle;

    public boolean userGrantConsent = false;

    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startLogin();
        }
    };

    /**
     * Gets the inflated root view as v and returns it unchanged after looking up its children.
     */
    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {

        etEmail = (EditText) v.findViewById(getEmailEditTextRes());
        if (etEmail != null) {
            String suggestedEmail = CurrentUser.getSuggestedEmail();
            // The suggestion is written only when it is non-empty; otherwise the layout's own text
            // stays.
            if (Strings.isNotEmpty(suggestedEmail)) etEmail.setText(suggestedEmail);
        }

        etPassword = (EditText) v.findViewById(getPasswordEdiTextRes());

        Integer loginButtonId = getLoginButtonId();
        // A null id means the screen has no login button wired here.
        if (loginButtonId != null) {
            btLogin = (Button) v.findViewById(loginButtonId);
            btLogin.setOnClickListener(loginClickListener);
        }

        Integer googleSignInButtonId = getGoogleSignInId();
        if (googleSignInButtonId != null) {
            signInButtonGoogle = (Button) v.findViewById(googleSignInButtonId);
        }

        // Runs after the lookups, since it only wires the button when one was found.
        setupGoogleUI();

        return v;
    }

    public void startLogin() {

        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // The email is checked first, so when both inputs are invalid only the email message is
        // shown; the subclass's startLogin runs only when both checks pass.
        if (Strings.isValidEmailAddress(email)) {
            if (EAuthManager.isValidPassword(password)) {

                startLogin(email, password);

            } else {
                c.showSnackbar(btLogin, R.string.wrongPassword, 0);
            }
        } else {
            c.showSnackbar(btLogin, R.string.wrongEmailAddress, 0);
        }
    }

    LoginBaseActivity getLoginBaseActivity() {
        return (LoginBaseActivity) c;
    }

    public void completion() {
        // Reports completion with a null token.
        getLoginBaseActivity().onLoginComplete(null);
    }

    private void setupGoogleUI() {
        if (signInButtonGoogle != null) {
            signInButtonGoogle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLoginBaseActivity().googleSignIn();
                }
            });
        }
    }
}
