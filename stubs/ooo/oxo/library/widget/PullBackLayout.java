// Stands in for PullBackLayout (ooo.oxo.library.widget.PullBackLayout): a frame whose content can
// be dragged up or down. The callback hears the start of a drag, its progress (distance / height,
// 0..1), and on release either completion (dragged past a quarter of the height, or flung) or
// cancellation, after which the content slides back.
package ooo.oxo.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullBackLayout extends FrameLayout {
  private final int touchSlop, minFling;
  private Callback callback;
  private float downX, downY;
  private boolean dragging;
  private VelocityTracker velocity;

  public interface Callback {
    void onPullStart();

    void onPull(float progress);

    void onPullCancel();

    void onPullComplete();
  }

  public PullBackLayout(Context context) {
    this(context, null);
  }

  public PullBackLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewConfiguration config = ViewConfiguration.get(context);
    touchSlop = config.getScaledTouchSlop();
    minFling = config.getScaledMinimumFlingVelocity() * 8;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = ev.getX();
      downY = ev.getY();
      dragging = false;
    } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
      startIfDragged(ev);
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    View content = getChildAt(0);
    if (content == null) return false;
    if (velocity == null) velocity = VelocityTracker.obtain();
    velocity.addMovement(ev);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && !startIfDragged(ev)) return true;
        content.setTranslationY(ev.getY() - downY);
        if (callback != null) callback.onPull(Math.min(1f, Math.abs(content.getTranslationY()) / getHeight()));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        velocity.computeCurrentVelocity(1000);
        float dy = content.getTranslationY(), vy = velocity.getYVelocity();
        velocity.recycle();
        velocity = null;
        if (!dragging) return true;
        dragging = false;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && (Math.abs(dy) > getHeight() / 4f || (Math.abs(vy) > minFling && Math.signum(vy) == Math.signum(dy)))) {
          if (callback != null) callback.onPullComplete();
        } else {
          content.animate().translationY(0).start();
          if (callback != null) callback.onPullCancel();
        }
        return true;
    }
    return true;
  }

  /** Starts a drag once the finger has moved vertically past the slop where the content can't scroll. */
  private boolean startIfDragged(MotionEvent ev) {
    float dx = ev.getX() - downX, dy = ev.getY() - downY;
    View content = getChildAt(0);
    if (dragging || content == null || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)
        || content.canScrollVertically(dy > 0 ? -1 : 1)) return dragging;
    dragging = true;
    downY = ev.getY() - content.getTranslationY();
    getParent().requestDisallowInterceptTouchEvent(true);
    if (callback != null) callback.onPullStart();
    return true;
  }
}
