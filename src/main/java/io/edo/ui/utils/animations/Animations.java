package io.edo.ui.utils.animations;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import java.util.List;

/**
 * Small view animations shared by the screens.
 */
public class Animations {

    private static final int SLIDE_DURATION = 250;

    public static void alpha(List<View> views, float from, float to, int duration) {
        for (View view : views) {
            view.setAlpha(from);
            view.animate().alpha(to).setDuration(duration).start();
        }
    }

    /**
     * The views also fade in, so views hidden with alpha 0 appear while they grow.
     */
    public static void zoomIn(List<View> views, float fromScale, float toScale, int duration) {
        for (View view : views) {
            view.setScaleX(fromScale);
            view.setScaleY(fromScale);
            view.animate().scaleX(toScale).scaleY(toScale).alpha(1f).setDuration(duration).start();
        }
    }

    /**
     * Slides the view up from below its own bottom edge. The returned animation has already been
     * started, so a listener set on it right away still hears the end.
     */
    public static Animation showFromBottom(View view) {
        return slide(view, 1f, 0f);
    }

    /**
     * Slides the view down out of its own bounds. The view stays visible: callers hide it when
     * the animation ends.
     */
    public static Animation collapseToBottom(View view) {
        return slide(view, 0f, 1f);
    }

    private static Animation slide(View view, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        view.startAnimation(animation);
        return animation;
    }

    public static void disappearAnimation(final ImageView view, int duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        }).start();
    }

    /**
     * Grows the card to maxScale and back to its size, as a popup appearing.
     */
    public static void expandPopupAnimation(final CardView view, float maxScale) {
        view.animate().scaleX(maxScale).scaleY(maxScale).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
        }).start();
    }

    /**
     * Values are TranslateAnimation deltas from the view's laid out position. The animation is not
     * started.
     */
    public static Animation getTranslateAnimation(float fromX, float fromY, float toX, float toY, int duration, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * Sets both listeners and lets the view shrink a little while pressed. The touch is not
     * consumed, so clicks and long clicks still reach the listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void pressButton(View view, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        view.setOnClickListener(onClickListener);
        view.setOnLongClickListener(onLongClickListener);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                        break;
                }
                return false;
            }
        });
    }
}
