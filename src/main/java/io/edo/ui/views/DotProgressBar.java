/*
 * Draws three circles spread across the view's width. While the ValueAnimator runs, it moves a
 * phase from 0 to 3 every 1.2 seconds; each frame stores the phase and invalidates, so onDraw
 * sizes each dot by its distance to the phase. A phase of -1 marks the stopped state, and
 * detaching from the window stops the animator.
 */
package io.edo.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import io.edo.ui.utils.ETheme;

/**
 * An indeterminate progress bar of dots in a row: a wave of growing dots runs along it while it
 * is animating. Stopped, the dots rest at their small size.
 */
public class DotProgressBar extends View {

    private static final int DOTS = 3;
    private static final float MIN_SCALE = 0.5f;
    private static final long DURATION = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * -1 means not animating; onDraw then treats every dot as fully distant, giving MIN_SCALE.
     */
    private float phase = -1;

    public DotProgressBar(Context context) {
        super(context);
        paint.setColor(ETheme.accentColor);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ETheme.accentColor);
    }

    public void startAnimation() {
        // Cancels any earlier animator first, so repeated starts never leave two animators writing
        // phase.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, DOTS);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = -1;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) DOTS;
        // The largest radius fits both the dot's slot and the height, with a 20% margin; a 300x40
        // view gives 100 px slots and min(100, 40) / 2 * 0.8 = 16 px.
        float maxRadius = Math.min(step, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < DOTS; i++) {
            // The dot nearest to the wave's position is the largest.
            float distance = phase < 0 ? 1 : Math.min(1, Math.abs(phase - i - 0.5f));
            // Distance 0 gives full size and distance 1 gives MIN_SCALE. With phase 1.5 the middle
            // dot (centre at 1.5) is full size, and the outer two, at distance 1, are at half
            // size.
            float scale = 1 - (1 - MIN_SCALE) * distance;
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
