// Stands in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView): three white balls
// that pulse in turn while the view is attached and shown; hiding it (or a parent) stops them.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

  public AVLoadingIndicatorView(Context context) {
    this(context, null);
  }

  public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The balls are always white and always pulse in this stub, which passes attrs only to View;
    // the library reads indicatorColor and indicatorName from the attributes to choose the colour
    // and animation.
    paint.setColor(Color.WHITE);
    animator.setDuration(750);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
      }
    });
  }

  public void show() {
    setVisibility(View.VISIBLE);
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    update();
  }

  @Override
  protected void onDetachedFromWindow() {
    animator.cancel();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    update();
  }

  private void update() {
    if (animator == null) return; // called from View's constructor
    if (isAttachedToWindow() && isShown()) {
      if (!animator.isStarted()) animator.start();
    } else {
      animator.cancel();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = (int) (45 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float step = getWidth() / 3f, radius = Math.min(step, getHeight()) / 2.5f;
    float phase = (Float) animator.getAnimatedValue();
    for (int i = 0; i < 3; i++) {
      float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * (phase - i / 3f)));
      canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius * scale, paint);
    }
  }
}
