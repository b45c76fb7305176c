/*
 * Binds SignUpFragment's btBack to the ib_back view and fails if that view is absent. unbind
 * clears both the field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.galdazo.journey.app.login;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'btBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;

    this.target = null;
  }
}
