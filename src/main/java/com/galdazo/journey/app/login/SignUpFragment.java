/*
 * Sign-up form fragment built on a shared base fragment. It supplies the layout and view ids the
 * base uses, wires the injected back listener, and sends the consent step to
 * SignUpCompletionActivity. create stores the back listener before any view exists, and
 * onCreateView applies it after super returns. When the base asks for consent, the typed full name
 * is passed as the greeting, and the screen's result sets userGrantConsent; only acceptance
 * continues into startLogin.
 */
package com.galdazo.journey.app.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;

import com.galdazo.journey.R;

import io.edo.edobase.SignUpBaseFragment;
import io.edo.ui.icons.Icons;
import io.edo.utils.CompletionListener;

public class SignUpFragment extends SignUpBaseFragment{

    @BindView(R.id.ib_back)
    ImageButton btBack;

    View.OnClickListener mBackClickListener;

    /**
     * Uses a factory so that a listener, which cannot go into a Bundle, can be handed over
     * directly.
     */
    public static SignUpFragment create(View.OnClickListener backListener) {
        SignUpFragment signUpFragment = new SignUpFragment();
        signUpFragment.mBackClickListener = backListener;

        return signUpFragment;
    }

    @Override
    public View onCreateView(View inflatedView, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflatedView, container, savedInstanceState);

        btBack.setOnClickListener(mBackClickListener);
        btBack.setImageDrawable(Icons.Toolbar.back(Color.WHITE, 23));

        return v;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_signup_fragment;
    }

    @Override
    public int getContinueButtonRes() {
        return R.id.bt_continue;
    }

    @Override
    public int getFullNameEditTextRes() {
        return R.id.et_fullname;
    }

    @Override
    public int getEmailEditTextRes() {
        return R.id.et_email;
    }

    @Override
    public int getPasswordEdiTextRes() {
        return R.id.et_password;
    }

    //===================================================================================
    // CONSENT
    //===================================================================================

    @Override
    public void needToGrantConsent() {

        // Returns early once consent has been given, so the completion screen is not opened again.
        if (userGrantConsent) return;

        // A null getText falls back to an empty name. The flags registration true and update false
        // make the screen show both consent lines.
        SignUpCompletionActivity.start(c,true, false, etFullname.getText() != null ? etFullname.getText().toString() : "", new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean object) {
                userGrantConsent = object;
                if (userGrantConsent) {
                    startLogin();
                }
            }
        });
    }

    @Override
    public Integer getLoginButtonId() {
        return R.id.bt_continue;
    }

}
