/*
 * Fills SignInFragment's forgot-password and back button fields from a view tree by id and
 * expected type, failing if either is absent or has another type. unbind nulls them and throws if
 * called a second time.
 */
package com.galdazo.journey.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.bt_forgotPassword, "field 'forgotPassword'", Button.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'btBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPassword = null;
    target.btBack = null;
  }
}
