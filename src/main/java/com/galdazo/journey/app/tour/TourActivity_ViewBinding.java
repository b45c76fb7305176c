/*
 * Binds the six TourActivity view fields to layout views by id and clears them on unbind. Each
 * lookup uses Butterknife's findRequiredViewAsType, which throws when a view is missing or has
 * another type; the quoted field names appear in those errors. unbind nulls the fields and the
 * stored target.
 */
package com.galdazo.journey.app.tour;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;

import io.edo.ui.views.ViewPagerPlus;

public class TourActivity_ViewBinding implements Unbinder {
  private TourActivity target;

  public TourActivity_ViewBinding(TourActivity target) {
    // Looks up views in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TourActivity_ViewBinding(TourActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'ibBack'", Button.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'pageIndicator'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPagerPlus.class);
  }

  @Override
  public void unbind() {
    TourActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.pbProgress = null;
    target.fab = null;
    target.tvMessage = null;
    target.pageIndicator = null;
    target.viewPager = null;
  }
}
