/*
 * Fills LoginIntroFragment's four button fields from a view tree and clears them again. The
 * constructor looks up each field by id and expected type, and fails if a view is absent or has
 * another type. unbind nulls the fields and may run only once, because a second call throws.
 */
package com.galdazo.journey.app.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

public class LoginIntroFragment_ViewBinding implements Unbinder {
  private LoginIntroFragment target;

  @UiThread
  public LoginIntroFragment_ViewBinding(LoginIntroFragment target, View source) {
    this.target = target;

    target.signUp = Utils.findRequiredViewAsType(source, R.id.bt_createAccount, "field 'signUp'", Button.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.bt_signIn, "field 'signIn'", Button.class);
    target.signInButtonGoogle = Utils.findRequiredViewAsType(source, R.id.signInButton_google, "field 'signInButtonGoogle'", Button.class);
    target.signInButtonApple = Utils.findRequiredViewAsType(source, R.id.sign_in_with_apple_button, "field 'signInButtonApple'", SignInWithAppleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginIntroFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUp = null;
    target.signIn = null;
    target.signInButtonGoogle = null;
    target.signInButtonApple = null;
  }
}
