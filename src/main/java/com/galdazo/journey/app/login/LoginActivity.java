/*
 * Hosts the login screens: an intro page plus sign-in and sign-up fragments, switched by index
 * through the three click listeners handed to the fragment factories. When a login finishes,
 * onLoginComplete first shows the migration alert to agenda users who have not migrated,
 * re-entering itself once the user continues. If the user is then authenticated, it replaces
 * itself with the initialization screen. Google logins that need consent go through the sign-up
 * completion screen and are retried with consent granted. The theme and layout overrides give a
 * dark screen with no action bar.
 */
package com.galdazo.journey.app.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.galdazo.journey.R;
import com.galdazo.journey.app.tour.InitializationActivity;
import com.galdazo.journey.app.tour.TourActivity;

import io.edo.api.edo.EMainSocket;
import io.edo.db.support.CurrentUser;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.LoginBaseActivity;
import io.edo.edobase.SignInBaseFragment;
import io.edo.edobase.SignUpBaseFragment;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;

import java.util.List;

public class LoginActivity extends LoginBaseActivity {

    public static final String REMOTE_CONFIG_SHOW_TOUR_AFTER_LOGIN = "show_onboarding_tips";

    /**
     * Index 2 selects the sign-up page; the intro fragment receives this listener.
     */
    View.OnClickListener mSignUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setFragment(2);
        }
    };

    /**
     * Index 1 selects the sign-in page; this listener also goes to the intro fragment.
     */
    View.OnClickListener mSignInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setFragment(1);
        }
    };

    /**
     * Index 0 returns to the intro page; both the sign-in and sign-up fragments receive this
     * listener.
     */
    View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setFragment(0);
        }
    };

    /**
     * Set to false once the user continues past the migration alert, so the re-entrant
     * onLoginComplete call skips the alert. It stays true if the user goes back, so the alert
     * shows again on the next login.
     */
    boolean showMigrationAlertIfNeeded = true;

    /**
     * CLEAR_TOP together with NEW_TASK lets this be started from a non-activity context and drops
     * any activities above an existing instance.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tour is launched before the base onCreate sets up this screen.
        TourActivity.start(this, false);

        super.onCreate(savedInstanceState);

        // Only INTERNET is requested. The result is ignored, and if a rationale would be shown the
        // request is cancelled instead.
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.INTERNET
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.cancelPermissionRequest();
            }
        }).check();

    }

    @Override
    public Fragment getIntroFragment() {
        return LoginIntroFragment.create(mSignUpClickListener, mSignInClickListener);
    }

    @Override
    public SignInBaseFragment getSignInFragment() {
        return SignInFragment.create(mBackClickListener);
    }

    @Override
    public SignUpBaseFragment getSignUpFragment() {
        return SignUpFragment.create(mBackClickListener);
    }

    @Override
    public void onLoginComplete(final String scope) {

        // Show the migration alert first if needed
        if (CurrentUser.isAgendaUser() && !CurrentUser.isMigrationCompleted() && showMigrationAlertIfNeeded) {
            // Login pauses here. The alert reports true on continue and false on back, and only
            // true resumes the login.
            MigrationAlertActivity.start(c, new CompletionListener<Boolean>() {
                @Override
                public void onComplete(Boolean complete) {
                    showMigrationAlertIfNeeded = !complete;
                    if (complete) {
                        // This re-entry skips the alert because the flag was just set to false.
                        onLoginComplete(scope);
                    }
                }
            });
            return;
        }

        // If the user is not authenticated, nothing happens and the login screens stay.
        if (CurrentUser.isAuthenticated()) {
            EMainSocket.justLoggedIn = true;

            // Posted to the UI thread so that finishing this activity and starting the next screen
            // run there, whatever thread called this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    InitializationActivity.start(c, true);
                }
            });
        }
    }

    @Override
    public void needToGrantConsent(final GoogleSignInAccount acct, final String scope) {
        if (acct != null) {
            SignUpCompletionActivity.start(c, false, false, acct.getDisplayName(), new CompletionListener<Boolean>() {
                @Override
                public void onComplete(Boolean consentCompleted) {
                    if (consentCompleted) {
                        startLoginWith(acct, consentCompleted);
                    }
                }
            });
        }
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.noActionBar;
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();

        setBackgroundColor(Colors.get(R.color.defaultBackgroundColor));
    }

    @Override
    public boolean forceDarkTheme() {
        return true;
    }

    @Override
    public boolean forceLightTheme() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_activity;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.host_fragment;
    }

}
