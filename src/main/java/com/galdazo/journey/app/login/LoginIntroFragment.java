/*
 * Builds the first login page. The create-account and sign-in buttons forward to listeners
 * supplied by the hosting activity, and the Google button asks that activity to start Google
 * sign-in. The Apple button runs AppleSignIn, whose outcome goes to the activity's
 * onLoginComplete. The host must be a LoginBaseActivity for the casts to hold.
 */
package com.galdazo.journey.app.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.galdazo.journey.R;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

import io.edo.edobase.BaseFragment;
import io.edo.edobase.LoginBaseActivity;
import io.edo.ui.views.TextViews;

public class LoginIntroFragment extends BaseFragment {

    View.OnClickListener mSignUpClickListener;
    View.OnClickListener mSignInClickListener;

    @BindView(R.id.bt_createAccount) Button signUp;
    @BindView(R.id.bt_signIn) Button signIn;
    @BindView(R.id.signInButton_google) Button signInButtonGoogle;
    @BindView(R.id.sign_in_with_apple_button) SignInWithAppleButton signInButtonApple;
    AppleSignIn appleSignIn;

    /**
     * The listeners are stored on the new instance. An instance built any other way gives both
     * buttons null listeners, so tapping them does nothing.
     */
    public static LoginIntroFragment create(View.OnClickListener signUpClickListener, View.OnClickListener signInClickListener) {
        LoginIntroFragment fragment = new LoginIntroFragment();
        fragment.mSignUpClickListener = signUpClickListener;
        fragment.mSignInClickListener = signInClickListener;
        return fragment;
    }

    @Override
    public View onCreateView(View view, ViewGroup container, Bundle savedInstanceState) {

        signUp.setOnClickListener(mSignUpClickListener);
        TextViews.setDefaultBoldTypeface(signUp);

        signIn.setOnClickListener(mSignInClickListener);

        setupGoogleUI();
        setupAppleUI();

        return view;
    }

    private void setupGoogleUI() {
        TextViews.setDefaultBoldTypeface(signInButtonGoogle);
        signInButtonGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginBaseActivity) c).googleSignIn();
            }
        });
    }

    private void setupAppleUI() {
        appleSignIn = new AppleSignIn(c);
        appleSignIn.setupButton(getChildFragmentManager(), signInButtonApple);
        // Called for success and failure alike, with a null scope. onLoginComplete then decides
        // from the current user's state, so a failed attempt leaves the user on this page.
        appleSignIn.setListener(new AppleSignIn.AppleSignInListener() {
            @Override
            public void onComplete(boolean success) {
                ((LoginBaseActivity) c).onLoginComplete(null);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_intro_fragment;
    }
}
