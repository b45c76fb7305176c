/*
 * Hosts the login flow's intro, sign-in and sign-up screens in one container. A subclass supplies
 * the concrete screens, the layout and the container id. onCreate sets the layout, prepares Google
 * sign-in and shows the intro. Both the Google path and the fragments' completion end in
 * onLoginComplete.
 */
package io.edo.edobase;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class LoginBaseActivity extends LoginGoogleBaseActivity {

    Fragment introFragment;
    SignInBaseFragment signInBaseFragment;
    SignUpBaseFragment signUpBaseFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        setupGoogleUI(null);

        loadUITheme();
        setFragment(0);
    }

    public void setFragment (int page) {

        Fragment fragment = null;

        // Page 0 is the intro and 1 is sign-in; any other number, such as 2 or -1, is sign-up. The
        // typed fields keep the latest sign-in and sign-up instances.
        switch (page) {
            case 1:
                fragment = getSignInFragment();
                signInBaseFragment = (SignInBaseFragment) fragment;
                break;
            case 0:
                introFragment = getIntroFragment();
                fragment = introFragment;
                break;
            default:
                fragment = getSignUpFragment();
                signUpBaseFragment = (SignUpBaseFragment)fragment;
        }

        // Each page receives the activity's launch extras as its arguments.
        fragment.setArguments(getIntent() != null ? getIntent().getExtras() : new Bundle());

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.zoom_in_enter,R.anim.zoom_in_exit_explode)
                .replace(getFragmentContainerId(),fragment).commit();

    }

    @Override
    public void onGoogleLoginComplete(String loginToken) {
        onLoginComplete(loginToken);
    }

    // region public abstract
    public abstract int getLayoutRes();

    public abstract int getFragmentContainerId();

    public abstract Fragment getIntroFragment();

    public abstract SignInBaseFragment getSignInFragment();

    public abstract SignUpBaseFragment getSignUpFragment();

    public abstract void onLoginComplete(String loginToken);

    // endregion


}
