/*
 * Gates paid features behind a subscription check and shows the related upsell screens.
 * runPremiumFeature and showPremiumLock both rely on canRunPremiumFeature. When that check fails,
 * the feature lock screen is posted to the main queue and the caller is told to stop.
 * showReadOnlyBanner reads and clears the shared EOfferDAO.SHOW_FREE_TOAST flag, so the read-only
 * dialog is offered at most once each time that flag is set.
 */
package com.galdazo.journey.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.app.tour.onboarding.OnboardingUIManager;

import io.edo.db.EOfferDAO;
import io.edo.db.support.CurrentUser;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Strings;

public class PremiumUtils
{
    /**
     * Runs the runnable on the calling thread only when premium features are allowed. Otherwise
     * the lock screen is shown and the runnable is dropped, not queued for later.
     */
    public static void runPremiumFeature( final Activity context, final Runnable runnable)
    {
        if( showPremiumLock( context ) ) return;
        runnable.run();
    }

    /**
     * Returns true when access is denied and the lock screen has been scheduled, so callers return
     * early on true. The screen is posted to the main queue, so this method can be called off the
     * UI thread.
     */
    public static boolean showPremiumLock( final Context context )
    {
        if( canRunPremiumFeature() ) return false;

        DispatchQueue.main().async( new Runnable() {
            @Override
            public void run() {
                SubscriptionActivity.showFeatureLock(context, null );
            }
        });
        return true;
    }

    public static boolean canRunPremiumFeature()
    {
        // While onboarding is in progress, every feature is unlocked whatever the plan.
        if( OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS ) return true;
        return CurrentUser.hasPremiumPlan() || CurrentUser.isTrial();
    }

    public static void showPremiumOffersIfAppropriate( Activity context )
    {
        SingleOfferActivity.checkAndShowOffer( context, null, null );
    }

    public static String getPremiumFeatureString( int stringId )
    {
        return Strings.get( stringId );
    }

    public static String getPremiumFeatureString( String string )
    {
        // Unlike the resource-id overload, this returns the given text unchanged.
        return string;
    }

    public static void showReadOnlyBanner( Activity activity )
    {
        if( EOfferDAO.SHOW_FREE_TOAST )
        {
            // The flag is cleared before the plan check, so it is used up even for users who are
            // not on the free plan.
            EOfferDAO.SHOW_FREE_TOAST = false;

            if( CurrentUser.isFree() )
            {
                // Waits 2000 ms, then builds the dialog through runOnUiThread so its views are
                // created on the activity's UI thread.
                DispatchQueue.main().asyncAfter( new Runnable() {
                    @Override
                    public void run()
                    {
                        activity.runOnUiThread( new Runnable() {
                            @Override
                            public void run()
                            {
                                EdoDialog dialog = new EdoDialog( activity, false );
                                dialog.setTitle( R.string.readonlyTitle);
                                dialog.setMessage(R.string.readonlyText);
                                dialog.setPositiveButtonText( R.string.ok );
                                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        dialog.dismiss();
                                    }
                                });
                                // The negative button opens the subscription screen rather than
                                // cancelling.
                                dialog.setNegativeButtonText( R.string.seeOffers );
                                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick( View v)
                                    {
                                        SubscriptionActivity.start( activity, false, null );
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        });
                    }
                }, 2000L);
            }
        }
    }
}
