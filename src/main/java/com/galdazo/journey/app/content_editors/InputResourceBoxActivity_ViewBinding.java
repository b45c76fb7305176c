/*
 * Binds the views of an InputResourceBoxActivity's layout to that activity's fields and later
 * clears them, through ButterKnife's Unbinder contract. Construct it with the activity alone,
 * which uses the window's decor view as the root, or with an explicit root view. Call unbind once,
 * when the views are no longer needed.
 */
package com.galdazo.journey.app.content_editors;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;

import ooo.oxo.library.widget.PullBackLayout;

public class InputResourceBoxActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value marks the binding as already cleared.
   */
  private InputResourceBoxActivity target;

  public InputResourceBoxActivity_ViewBinding(InputResourceBoxActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputResourceBoxActivity_ViewBinding(InputResourceBoxActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name is what appears in that error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llInputTop = Utils.findRequiredViewAsType(source, R.id.ll_input_top, "field 'llInputTop'", LinearLayout.class);
    target.flTime = Utils.findRequiredViewAsType(source, R.id.fl_input_time, "field 'flTime'", FrameLayout.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_input_time, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_input_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_input_date, "field 'tvDate'", TextView.class);
    target.btColor = Utils.findRequiredViewAsType(source, R.id.ib_input_color, "field 'btColor'", ImageButton.class);
    target.puller = Utils.findRequiredViewAsType(source, R.id.puller, "field 'puller'", PullBackLayout.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
  }

  @Override
  public void unbind() {
    InputResourceBoxActivity target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.llContainer = null;
    target.llInputTop = null;
    target.flTime = null;
    target.ivTime = null;
    target.tvTime = null;
    target.tvDate = null;
    target.btColor = null;
    target.puller = null;
    target.btSave = null;
  }
}
