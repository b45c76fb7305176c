/*
 * Puts the toolbar view into TextEditorActivity.mToolBar and clears it again on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.galdazo.journey.app.content_editors;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;

public class TextEditorActivity_ViewBinding implements Unbinder {
  private TextEditorActivity target;

  public TextEditorActivity_ViewBinding(TextEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextEditorActivity_ViewBinding(TextEditorActivity target, View source) {
    this.target = target;

    // Throws when the layout has no toolbar id or the view is not a Toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override public void unbind() {
    TextEditorActivity target = this.target;
    // Calling unbind a second time fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
