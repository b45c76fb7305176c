/*
 * Shared base for the main-screen sections that ties the FAB to the activity's bottom navigation
 * view and leaves room below the list for the FAB. Showing the FAB slides the navigation view in
 * and then reveals the FAB. Hiding it hides the FAB at once and collapses the navigation view 250
 * ms later. A generation counter lets a later show or hide cancel an earlier pending collapse.
 */
package com.galdazo.journey.app.main.sections;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ScrollingBaseFragment;
import com.galdazo.journey.app.main.MainActivity;

import io.edo.ui.utils.animations.Animations;
import io.edo.utils.Dimensions;
import io.edo.utils.DispatchQueue;

public abstract class MainSectionBaseFragment<Adapter extends RecyclerView.Adapter> extends ScrollingBaseFragment<MainActivity, Adapter> {

    /**
     * Incremented by every show and hide; a delayed collapse acts only if no other call has
     * changed it since.
     */
    private int navViewGeneration = 0;

    public MainSectionBaseFragment() {
        super();
    }

    @Override
    public void setListHeaderAndFooterVerticalMargin(int top, int bottom){
        // Adds the large FAB size to the bottom margin so the last rows can scroll clear of the
        // FAB.
        super.setListHeaderAndFooterVerticalMargin(top,bottom + Dimensions.getPixelSize(R.dimen.fab_size_large));
    }

    @Override
    public void showFAB(){
        super.showFAB();
        navViewGeneration++;
        final MainActivity mainActivity = getMainActivity();
        if(mainActivity != null) {
            mainActivity.navView.setVisibility(View.VISIBLE);
            Animations.showFromBottom(mainActivity.navView).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The FAB is shown only after the navigation view has finished sliding in.
                    mainActivity.fab.show();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void hideFab(){
        super.hideFab();
        // Example: a hide sets the generation to 1, and a show within 250 ms sets it to 2. The
        // delayed runnable then sees 1 ≠ 2 and returns, so the navigation view stays visible.
        final int generation = ++navViewGeneration;
        final MainActivity mainActivity = getMainActivity();
        if(mainActivity != null) {
            mainActivity.fab.hide();
            // The navigation view is kept visible during the delay so it can be animated out from
            // its shown state.
            mainActivity.navView.setVisibility(View.VISIBLE);
            DispatchQueue.main().asyncAfter(new Runnable() {
                @Override
                public void run() {
                    if (generation != navViewGeneration) {
                        return;
                    }
                    Animations.collapseToBottom(mainActivity.navView).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Checked again at the end of the animation, since a show may arrive
                            // while the collapse is running; only then is the view set to GONE.
                            if (generation == navViewGeneration) {
                                mainActivity.navView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            },250);
        }
    }
}
