/*
 * Binds and unbinds the two Butter Knife views of VoiceInstructionsFragment by id. The constructor
 * fills both fields from the given root view, and unbind clears them; a second unbind throws
 * IllegalStateException.
 */
package com.galdazo.journey.app.section_settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galdazo.journey.R;

public class VoiceInstructionsFragment_ViewBinding implements Unbinder {
  private VoiceInstructionsFragment target;

  public VoiceInstructionsFragment_ViewBinding(VoiceInstructionsFragment target, View source) {
    this.target = target;

    // The description string labels the field in the error raised when the required view is
    // missing or has the wrong type.
    target.tvInstructionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_instructions_title, "field 'tvInstructionsTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'llHeader'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    VoiceInstructionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the null
    // check.
    this.target = null;

    target.tvInstructionsTitle = null;
    target.llHeader = null;
  }
}
