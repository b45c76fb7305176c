/*
 * Looks up nine views of the DataImportActivity layout inside a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. Binding happens as soon as an
 * instance is constructed. unbind may run only once, because it drops the target reference and a
 * second call throws.
 */
package com.galdazo.journey.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class DataImportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; that null is how unbind detects a repeated
   * call.
   */
  private DataImportActivity target;

  public DataImportActivity_ViewBinding(DataImportActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public DataImportActivity_ViewBinding(DataImportActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has
    // another class, and the message names the field. A layout change therefore fails here instead
    // of leaving a null field behind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btDayPicker = Utils.findRequiredViewAsType(source, R.id.bt_dayPicker, "field 'btDayPicker'", Button.class);
    target.btProjectPicker = Utils.findRequiredViewAsType(source, R.id.bt_projectPicker, "field 'btProjectPicker'", Button.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.llDayPicker = Utils.findRequiredViewAsType(source, R.id.ll_dayPicker, "field 'llDayPicker'", LinearLayout.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", MaterialCalendarView.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", Button.class);
    target.llProjectPicker = Utils.findRequiredViewAsType(source, R.id.ll_projectPicker, "field 'llProjectPicker'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataImportActivity target = this.target;
    // The reference is cleared before the fields, so a second call fails fast instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btDayPicker = null;
    target.btProjectPicker = null;
    target.tvSubtitle = null;
    target.llDayPicker = null;
    target.datePicker = null;
    target.btDone = null;
    target.llProjectPicker = null;
    target.recyclerView = null;
  }
}
