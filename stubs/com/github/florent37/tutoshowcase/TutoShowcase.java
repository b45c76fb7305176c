// Stands in for TutoShowcase (com.github.florent37.tutoshowcase.TutoShowcase): a dim overlay over
// the whole window with holes (round rectangles, optionally bordered) over the views named with
// on(...), and over a view marked displaySwipableRight a finger dot that slides left to right
// (after `delayed` ms, taking `duration` ms, repeated while `animated`). A tap dismisses it.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TutoShowcase {
  private final Activity activity;
  private final Overlay overlay;
  private View target;

  private TutoShowcase(Activity activity) {
    this.activity = activity;
    overlay = new Overlay(activity);
    overlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  public static TutoShowcase from(Activity activity) {
    return new TutoShowcase(activity);
  }

  public TutoShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
    overlay.setFitsSystemWindows(fitsSystemWindows);
    return this;
  }

  public TutoShowcase on(View view) {
    target = view;
    return this;
  }

  public TutoShowcase addRoundRect() {
    overlay.holes.add(target);
    return this;
  }

  public TutoShowcase withBorder() {
    overlay.bordered.add(target);
    return this;
  }

  public TutoShowcase displaySwipableRight() {
    overlay.swiped = target;
    return this;
  }

  public TutoShowcase animated(boolean animated) {
    overlay.repeat = animated;
    return this;
  }

  public TutoShowcase duration(int duration) {
    overlay.duration = Math.max(1, duration);
    return this;
  }

  public TutoShowcase delayed(int delay) {
    overlay.delay = delay;
    return this;
  }

  public TutoShowcase show() {
    if (overlay.getParent() == null) {
      overlay.start = SystemClock.uptimeMillis();
      ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    return this;
  }

  public void dismiss() {
    if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
  }

  private static class Overlay extends View {
    final List<View> holes = new ArrayList<>(), bordered = new ArrayList<>();
    View swiped;
    boolean repeat;
    int duration = 1000, delay;
    long start;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;

    Overlay(Context context) {
      super(context);
    }

    private RectF rectOf(View view) {
      int[] mine = new int[2], its = new int[2];
      getLocationInWindow(mine);
      view.getLocationInWindow(its);
      float left = its[0] - mine[0], top = its[1] - mine[1];
      return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
      int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
      canvas.drawColor(0xB0000000);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      for (View hole : holes) canvas.drawRoundRect(rectOf(hole), 8 * dp, 8 * dp, paint);
      paint.setXfermode(null);
      canvas.restoreToCount(layer);
      paint.setColor(Color.WHITE);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(2 * dp);
      for (View hole : holes) if (bordered.contains(hole)) canvas.drawRoundRect(rectOf(hole), 8 * dp, 8 * dp, paint);
      paint.setStyle(Paint.Style.FILL);
      if (swiped == null) return;
      long elapsed = SystemClock.uptimeMillis() - start - delay;
      if (elapsed >= 0 && (repeat || elapsed < duration)) {
        RectF rect = rectOf(swiped);
        float fraction = (elapsed % duration) / (float) duration;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawCircle(rect.left + rect.width() * (0.2f + 0.6f * fraction), rect.centerY(), 16 * dp, paint);
        paint.setAlpha(255);
      }
      if (repeat || elapsed < duration) postInvalidateDelayed(16);
    }
  }
}
