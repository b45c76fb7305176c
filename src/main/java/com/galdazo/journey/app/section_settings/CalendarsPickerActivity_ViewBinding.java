/*
 * Fills the two view fields of CalendarsPickerActivity from a layout by id and clears them on
 * unbind; findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.galdazo.journey.app.section_settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;

public class CalendarsPickerActivity_ViewBinding implements Unbinder {
  private CalendarsPickerActivity target;

  public CalendarsPickerActivity_ViewBinding(CalendarsPickerActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarsPickerActivity_ViewBinding(CalendarsPickerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CalendarsPickerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFab = null;
  }
}
