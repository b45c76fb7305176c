/*
 * Shows a consent screen after sign-up or a policy update and reports through a callback whether
 * the user accepted. The static start/getIntent pair builds an intent carrying the registration,
 * update and first-name extras, and keeps the caller's listener in a static field because a
 * listener cannot travel inside the intent. onCreate finds the views and builds the two check
 * icons, then applies the theme, the toolbar and loadUI, which reads the extras and sets texts and
 * click handlers. The checkbox toggles privacyAccepted. The continue button, the back arrow and
 * the dialog's cancel button all lead to endAction, which reports the result once and finishes.
 */
package com.galdazo.journey.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdazo.journey.R;

import io.edo.api.edo.EAuthManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.icons.Icons;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.ExternalApps;
import io.edo.utils.Strings;

public class SignUpCompletionActivity extends BaseActivity {

    /**
     * Intent extra keys written by getIntent and read back in loadUI; the two places only need to
     * use the same constants.
     */
    public static final String EXTRA_IS_REGISTRATION = "EXTRA_IS_REGISTRATION";
    public static final String EXTRA_IS_UPDATE = "EXTRA_IS_UPDATE";
    public static final String EXTRA_USER_FIRST_NAME = "EXTRA_USER_FIRST_NAME";

    TextView tvTitle;
    TextView tvSubtitle;
    ImageButton ibCheck;
    TextView tv_firstConsentText;
    TextView tv_secondConsentText;
    /**
     * Empty drawables until onCreate replaces them with the real unchecked and checked icons.
     */
    Drawable todoIcon = new ColorDrawable();
    Drawable doneIcon = new ColorDrawable();

    Button btContinue;
    ImageButton ibBack;

    /**
     * Toggled by checkAction; its value when continue is pressed decides between showing the
     * agreement dialog and calling endAction(true).
     */
    boolean privacyAccepted = false;
    boolean isRegistration = false;
    boolean isUpdate = false;
    /**
     * Kept non-null: loadUI resets a missing or null extra to empty, so the greeting is formatted
     * with an empty name.
     */
    String userFirstName = "";

    //===================================================================================
    // INTENT
    //===================================================================================

    public static void start(Context context, boolean isRegistration, boolean isUpdate, String userFirstName, CompletionListener<Boolean> completionListener) {
        // Works from a non-activity context because getIntent adds FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(getIntent(context, isRegistration, isUpdate, userFirstName, completionListener));
    }

    //-----------------------------------------------------------------------------------

    public static Intent getIntent(Context context, boolean isRegistration, boolean isUpdate, String userFirstName, CompletionListener<Boolean> completionListener) {
        Intent intent = new Intent(context, SignUpCompletionActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this screen in its task
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(EXTRA_IS_REGISTRATION, isRegistration);
        intent.putExtra(EXTRA_IS_UPDATE, isUpdate);
        intent.putExtra(EXTRA_USER_FIRST_NAME, userFirstName);

        // The listener goes into the shared static field, not the intent. A second call made
        // before endAction replaces the first listener.
        mCompletionListener = completionListener;

        return intent;
    }

    //===================================================================================
    // LIFECYCLE
    //===================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_completion);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);
        ibCheck = (ImageButton) findViewById(R.id.ib_check);
        tv_firstConsentText = (TextView) findViewById(R.id.tv_firstConsentText);
        tv_secondConsentText = (TextView) findViewById(R.id.tv_secondConsentText);
        btContinue = (Button) findViewById(R.id.bt_continue);

        Integer color = Colors.get(R.color.defaultRed_dark);
        Integer size = 30;

        // The unchecked icon uses the dark red color and the checked icon uses white, both at size
        // 30; loadCheckButton switches between them.
        todoIcon = Icons.todo(color, size);
        doneIcon = Icons.done(Color.WHITE, size);

        // loadUI must run after the findViewById calls above because it writes to those views.
        loadUITheme();
        setToolbar();
        loadUI();
    }

    //===================================================================================
    // INTERFACE
    //===================================================================================

    @Override
    public boolean forceLightTheme() {
        return false;
    }

    @Override
    public boolean forceDarkTheme() {
        // Returns true while forceLightTheme returns false, so the base class's dark-theme option
        // is the one switched on for this screen.
        return true;
    }

    //===================================================================================
    // TOOLBAR
    //===================================================================================

    public void setToolbar() {
        ibBack = (ImageButton) findViewById(R.id.ib_back);
        ibBack.setImageDrawable(Icons.Toolbar.back(Colors.get(R.color.valueColorDark), 23));
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow counts as refusal: endAction(false) reports false and, outside
                // update mode, clears local auth data.
                endAction(false);
            }
        });

    }

    @Override
    public ActivityStyle getActivityStyleType() {

        // No action bar; setToolbar wires the layout's own back button instead.
        return ActivityStyle.noActionBar;
    }

    //====================================
    // BACK BUTTON
    //====================================

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    /**
     * Single exit path. On refusal outside update mode it calls
     * EAuthManager.clearLocalData(false); in update mode nothing is cleared. The listener is
     * called and then nulled, so it fires at most once for each registration and is not held after
     * finish.
     */
    public void endAction(boolean isPrivacyAccepted) {
        if (!isUpdate) {
            if (!isPrivacyAccepted)
                EAuthManager.clearLocalData(false);
        }
        if (mCompletionListener != null) {
            mCompletionListener.onComplete(isPrivacyAccepted);
            mCompletionListener = null;
        }
        finish();
    }


    //===================================================================================
    // UI
    //===================================================================================

    private static CompletionListener<Boolean> mCompletionListener;

    public void loadUI() {
        // Extras are read only when they are present. Without them the fields keep their defaults
        // of false, false and an empty name.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isUpdate = getIntent().getBooleanExtra(EXTRA_IS_UPDATE, false);
            isRegistration = getIntent().getBooleanExtra(EXTRA_IS_REGISTRATION, false);
            userFirstName = getIntent().getStringExtra(EXTRA_USER_FIRST_NAME);
            if (userFirstName == null) userFirstName = "";
        }

        String title = Strings.get(R.string.hiName, userFirstName);
        tvTitle.setText(title);


        // Update mode shows the privacy-updated text and other modes show the sign-up terms text.
        // Both link the terms word, but only the non-update subtitle gets termsAction.
        String subtitle = Strings.get(isUpdate ? R.string.privacyUpdated : R.string.completeSignupTextTerms);
        String sub = Strings.get(R.string.terms);

        tvSubtitle.setText(Strings.linkSubString(subtitle, sub));
        if (!isUpdate)
            tvSubtitle.setOnClickListener(termsAction);


        String firstConsentText = Strings.get(R.string.acceptPrivacyPolicyText);
        String firstSub = Strings.get(R.string.privacyPolicy);

        tv_firstConsentText.setText(Strings.linkSubString(firstConsentText, firstSub));
        tv_firstConsentText.setOnClickListener(privacyAction);

        String secondConsentText = Strings.get(R.string.acceptTermsText);
        // Lowercased before it becomes the linked part of the second consent sentence.
        String secondSub = Strings.get(R.string.here).toLowerCase();

        tv_secondConsentText.setText(Strings.linkSubString(secondConsentText, secondSub));
        tv_secondConsentText.setOnClickListener(privacy2Action);
        // Hidden in update mode, so only the privacy policy consent line is shown there.
        tv_secondConsentText.setVisibility(isUpdate ? View.GONE : View.VISIBLE);

        loadCheckButton();
        ibCheck.setOnClickListener(checkAction);
        btContinue.setOnClickListener(completeAction);
        // Registration shows the complete-signup label; other flows show continue.
        btContinue.setText(isRegistration ? R.string.completeSignup : R.string.continue_);
    }

    public void loadCheckButton() {
        // Called once from loadUI and again on each toggle, so the icon always matches
        // privacyAccepted.
        ibCheck.setImageDrawable(privacyAccepted ? doneIcon : todoIcon);
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();

        setBackgroundColor(Colors.get(R.color.defaultBackgroundColor));
    }

    View.OnClickListener checkAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            privacyAccepted = !privacyAccepted;
            loadCheckButton();
        }
    };

    /**
     * Opens the privacy policy page in an external app, using the base class's context c;
     * privacy2Action opens a specific section of the same page for the second consent line.
     */
    View.OnClickListener privacyAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExternalApps.openURL(c, "https://app.example/legal/privacy");
        }
    };

    View.OnClickListener privacy2Action = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExternalApps.openURL(c, "https://app.example/legal/privacy#art2_2");
        }
    };

    View.OnClickListener termsAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExternalApps.openURL(c, "https://app.example/legal/terms");
        }
    };

    View.OnClickListener completeAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // If the box is unticked, a dialog asks for agreement. The OK button's listener does
            // nothing, which leaves the user on this screen, while cancel ends with refusal
            // through endAction(false).
            if (!privacyAccepted) {

                EdoDialog dialog = new EdoDialog(c);
                dialog.setTitle(null);
                dialog.setMessage(R.string.agreeToPolicyAndTermsMessage);
                dialog.setPositiveButtonText(R.string.ok);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // do nothing
                    }
                });
                dialog.setNegativeButtonText(R.string.cancel);
                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        endAction(false);
                    }
                });
                dialog.show();

            } else {
                // The box is ticked, so acceptance is reported and the screen closes.
                endAction(true);
            }
        }
    };

}
