/*
 * Email and password sign-in page built on SignInBaseFragment, which gets its layout and the ids
 * of the email, password and login views from here. It adds a back button driven by the activity's
 * listener and a forgot-password button that only shows an informational dialog. When the base
 * asks for consent, the completion screen is shown. If consent is granted, the base login is rerun
 * with userGrantConsent set.
 */
package com.galdazo.journey.app.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.galdazo.journey.R;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.SignInBaseFragment;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.icons.Icons;
import io.edo.utils.CompletionListener;

public class SignInFragment extends SignInBaseFragment {
    View.OnClickListener mBackClickListener;

    @BindView(R.id.bt_forgotPassword) Button forgotPassword;
    @BindView(R.id.ib_back) ImageButton btBack;

    /**
     * An instance built any other way has a null back listener, so the back button does nothing.
     */
    public static SignInFragment create(View.OnClickListener backClickListener) {
        SignInFragment fragment = new SignInFragment();
        fragment.mBackClickListener = backClickListener;
        return fragment;
    }

    @Override
    public View onCreateView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Base setup runs first, and the view it returns is what this method returns.
        View v = super.onCreateView(view, container, savedInstanceState);

        btBack.setOnClickListener(mBackClickListener);
        // Draws the back arrow in white with a size argument of 23.
        btBack.setImageDrawable(Icons.Toolbar.back(Color.WHITE, 23));

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only shows the title and message; no reset request is made from here.
                EdoDialog dialog = new EdoDialog(getContext(), true);
                dialog.setTitle(R.string.forgotYourPassword);
                dialog.setMessage(R.string.forgotYourPasswordMessage);
                dialog.show();
            }
        });

        return v;
    }

    @Override
    public int getEmailEditTextRes() {
        return R.id.et_email;
    }

    @Override
    public int getPasswordEdiTextRes() {
        return R.id.et_password;
    }

    @Override
    public Integer getLoginButtonId() {
        return R.id.bt_login;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_signin_fragment;
    }

    @Override
    public void needToGrantConsent() {
        // Falls back to an empty name when the current user has none.
        String name = CurrentUser.getName() != null ? CurrentUser.getName() : "";
        SignUpCompletionActivity.start(c, false, false, name, new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean complete) {
                // Stored on the base fragment so that the rerun login carries the consent.
                userGrantConsent = complete;
                if (complete) {
                    startLogin();
                }
            }
        });
    }
}
