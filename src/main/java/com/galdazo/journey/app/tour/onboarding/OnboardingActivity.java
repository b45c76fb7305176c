/*
 * Runs the onboarding screen. An OnboardingUIManager builds and advances the items, and an
 * OnboardingResultManager saves the answers. getIntent stores the caller's completion listener in
 * a static field before the activity exists. onCreate binds the three views, creates both
 * managers, applies the theme and default gradient, then starts the UI manager. Each loadNext
 * saves the current item's results, then advances on the UI thread. When the consent flow runs out
 * it switches to the welcome flow. When a flow other than consent or welcome runs out, it ends the
 * UI manager, finishes the activity and reports true to the listener once.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galdazo.journey.R;

import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.Views;
import io.edo.utils.CompletionListener;

public class OnboardingActivity extends BaseActivity {

    /**
     ********* Vars **********************************************************************************************************
     */

    private static CompletionListener<Boolean> mCompletionListener;
    /**
     * Both managers are created in onCreate and are null until then, so no method that uses them
     * may run earlier.
     */
    OnboardingUIManager uiMan;
    OnboardingResultManager resultMan;

    /**
     ********* Mars **********************************************************************************************************
     */

    int color1 = 0;
    /**
     * The gradient pair last applied by setBackground, starting at 0/0. The pair is compared on
     * each call so an identical pair does not restart the animation.
     */
    int color2 = 0;

    LinearLayout llBackground;
    ProgressBar progressBar;
    LinearLayout llContainer;

    /**
     * Main
     */

    OnboardingItemProvider.FlowType lastFlowType = OnboardingItemProvider.FlowType.consent;

    /**
     ********* Actions **********************************************************************************************************
     */

    public static Intent getIntent(Context c, CompletionListener<Boolean> completionListener) {
        // CLEAR_TOP and NEW_TASK let start() work from any Context, including one that is not an
        // activity.
        Intent intent = new Intent(c, OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An Intent cannot carry the listener, so it is kept statically. Each call replaces it,
        // even before the activity is shown, and endAction clears it after use.
        mCompletionListener = completionListener;
        return intent;
    }

    public static void start(Context c, CompletionListener<Boolean> completionListener) {
        c.startActivity(getIntent(c, completionListener));
    }

    /**
     ********* Lifecycle *****************************************************************************************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing zeros before super.onCreate suppresses the entry animation for this screen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        llBackground = findViewById(R.id.ll_background);
        progressBar = findViewById(R.id.progress_bar);
        llContainer = findViewById(R.id.ll_container);

        // Views are looked up before the managers and loadUITheme run, because loadUITheme uses
        // progressBar and llBackground and asks uiMan for the default colors.
        uiMan = new OnboardingUIManager(this);
        resultMan = new OnboardingResultManager(this);

        loadUITheme();
        loadUI();
    }

    /**
     * The empty override keeps the back key from closing or skipping the flow. endAction is the
     * only exit in this class.
     */
    @Override
    public void onBackPressed() {
        //nothing
    }

    /**
     ********* Boot **********************************************************************************************************
     */

    public void loadUI() {
        uiMan.start();
    }

    /**
     ********* Action **********************************************************************************************************
     */

    public void doneButtonAction() {
        loadNext();
    }

    public void loadNext() {
        // Results are saved while the finished item is still current, before nextItem moves past
        // it.
        resultMan.saveResultsOfCurrentItem();
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // lastFlowType keeps its previous value when there is no current item. It starts
                // as consent, so a null first item is treated as the end of consent.
                OnboardingItem currentItem = uiMan.getCurrentItem();
                if (currentItem != null)
                    lastFlowType = currentItem.flowType;

                // A true result means the same flow showed another item, so nothing else happens
                // on this tap.
                if (uiMan.nextItem())
                    return;

                //Default flow finished?
                if (lastFlowType == OnboardingItemProvider.FlowType.consent) {
                    // For example, when the last consent item is done, the flow becomes welcome
                    // and loadNext runs again. That call saves results and posts a new runnable,
                    // which then tries to show the first welcome item.
                    uiMan.changeFlow(OnboardingItemProvider.FlowType.welcome);
                    loadNext();
                    return;
                }

                // When the welcome flow has no further items, the screen stays as it is and the
                // listener is not called.
                if (lastFlowType == OnboardingItemProvider.FlowType.welcome)
                    return;

                //Onboarding is finished
                uiMan.end();
                endAction();
            }
        });
    }


    public void setBackground(final int color1, int color2) {
        // Calling setBackground(a, b) twice in a row animates only once. The second call returns
        // here.
        if (this.color1 == color1 && this.color2 == color2)
            return;

        this.color1 = color1;
        this.color2 = color2;

        // The base class gets the solid second color, while llBackground animates a gradient from
        // color1 to color2 over 3000 ms.
        super.setBackgroundColor(color2);

        Views.setAnimatedGradientBackground(llBackground, 3000, color1, color2).start();
    }

    public void setDefaultBackground() {
        // The two default colors are read from indexes 0 and 1, so the array must hold at least
        // two entries.
        int[] colors = uiMan.getDefaultColors();
        setBackground(colors[0], colors[1]);
    }


    public void endAction() {
        // The activity finishes before the listener is notified. The listener is then nulled, so a
        // repeated endAction reports nothing.
        finish();

        if (mCompletionListener != null) {
            mCompletionListener.onComplete(true);
            mCompletionListener = null;
        }
    }

    /**
     * USER INTERFACE
     */

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.noActionBar;
    }

    @Override
    public boolean forceLightTheme() {
        return true;
    }

    @Override
    public boolean forceDarkTheme() {
        return false;
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
        // The status bar height is handed to Views.setFrame for the progress bar, so its placement
        // accounts for the status bar.
        int statusBarH = UIUtils.getStatusBarHeight(c);
        Views.setFrame(progressBar, null, statusBarH);
        // Each theme load resets to the default gradient, unless that pair is already the current
        // one.
        setDefaultBackground();
    }

}
