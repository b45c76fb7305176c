// Stands in for ViewPagerIndicator (com.github.vivchar.viewpagerindicator.ViewPagerIndicator): a
// centred row of dots, one per page of a ViewPager, the dot of the current page opaque and the
// others faint, following the pager as its page changes.
package com.github.vivchar.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerIndicator extends LinearLayout {
  private final int color;

  public ViewPagerIndicator(Context context) {
    this(context, null);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    // The theme's textColorPrimary is the only thing read; the library's own attributes, such as
    // item size and tint, do nothing in this stub.
    TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
    color = a.getColor(0, Color.GRAY);
    a.recycle();
  }

  public void setupWithViewPager(ViewPager pager) {
    removeAllViews();
    int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    int size = (int) (8 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < count; i++) {
      GradientDrawable dot = new GradientDrawable();
      dot.setShape(GradientDrawable.OVAL);
      dot.setColor(color);
      View view = new View(getContext());
      view.setBackground(dot);
      LayoutParams params = new LayoutParams(size, size);
      params.setMargins(size / 2, size / 2, size / 2, size / 2);
      addView(view, params);
    }
    select(pager.getCurrentItem());
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        select(position);
      }
    });
  }

  private void select(int position) {
    for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == position ? 1f : 0.35f);
  }
}
