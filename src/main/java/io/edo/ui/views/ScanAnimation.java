/*
 * Adds a plain View colored from the edo_blue_2 resource to a parent view group and sweeps it back
 * and forth as a scanning effect. The constructor places the bar in the parent right away. animate
 * chains two 1000 ms translate animations whose end listeners start each other. stopAnimation
 * cancels whatever animation is attached to the bar and detaches it.
 */
package io.edo.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import io.edo.edobase.R;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.animations.Animations;

public class ScanAnimation
{
    ViewGroup superView;
    View view;

    /**
     * Constructing the object already puts the bar on screen, since it is added to superView here;
     * newY and 5 dp converted to pixels are passed to Views.setFrame.
     */
    public ScanAnimation(final ViewGroup superView, int newY)
    {
        this.superView = superView;
        superView.addView(this.view = new View(superView.getContext()));
        Views.setFrame(this.view, newY, (int) UIUtils.convertDpToPixel(view.getContext(), 5));
        this.view.setBackgroundColor(superView.getContext().getResources().getColor(R.color.edo_blue_2));
    }

    public void animate(final int newY)
    {
        // First leg: the x value is repeated on both ends, so only the vertical position moves
        // between 0 and newY; its end listener starts the return leg.
        final Animation animation = Animations.getTranslateAnimation(view.getX(), 0, view.getX(), newY, 1000, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                animation.cancel();
                // The return leg swaps 0 and newY to bring the bar back; when it ends, animate
                // runs again, so the two legs alternate with no count limit.
                final Animation animation1 = Animations.getTranslateAnimation(view.getX(), newY, view.getX(), 0, 1000, new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        animation.cancel();
                        animate(newY);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });
                view.setAnimation(animation1);
                animation1.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        // Attaching the leg with setAnimation is what lets stopAnimation reach it later through
        // getAnimation.
        view.setAnimation(animation);
        animation.start();
    }

    /**
     * Cancels only the animation currently attached to the bar, if there is one, then removes the
     * bar from its parent.
     */
    public void stopAnimation()
    {
        if(this.view.getAnimation() != null)
        {
            this.view.getAnimation().cancel();
        }
        Views.removeFromParent(view);
    }
}
