// Stands in for SegmentedButton (com.addisonelliott.segmentedbutton.SegmentedButtonGroup): a row
// whose child views are the segments. Tapping a segment selects it (drawn behind it in the theme's
// accent colour), tells the position listener when the position changes, then clicks the group.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int position;
  private OnPositionChangedListener listener;

  public interface OnPositionChangedListener {
    void onPositionChanged(int position);
  }

  public SegmentedButtonGroup(Context context) {
    this(context, null);
  }

  public SegmentedButtonGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    TypedValue accent = new TypedValue();
    boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
    paint.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : 0xFF808080);
    paint.setAlpha(0x60);
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    child.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setPosition(indexOfChild(v), true);
        performClick();
      }
    });
    child.setSelected(indexOfChild(child) == position);
  }

  public int getPosition() {
    return position;
  }

  /** animate is accepted for the callers; the selection moves at once. */
  public void setPosition(int position, boolean animate) {
    if (position < 0 || position >= getChildCount()) return;
    boolean changed = position != this.position;
    this.position = position;
    for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    invalidate();
    if (changed && listener != null) listener.onPositionChanged(position);
  }

  public void setOnPositionChangedListener(OnPositionChangedListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    View selected = getChildAt(position);
    if (selected == null) return;
    float radius = 6 * getResources().getDisplayMetrics().density;
    canvas.drawRoundRect(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom(), radius, radius, paint);
  }
}
