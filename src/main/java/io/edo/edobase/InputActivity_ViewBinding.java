/*
 * Binds the input activity's five views by id and clears them again on unbind. The one-argument
 * constructor looks them up in the window's decor view, so the content view must be set first.
 * Each lookup throws if the id is absent or the view is of another type. After unbind the
 * activity's fields are null, and a second unbind throws IllegalStateException.
 */
package io.edo.edobase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ooo.oxo.library.widget.PullBackLayout;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputActivity_ViewBinding(InputActivity target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llInputTop = Utils.findRequiredViewAsType(source, R.id.ll_input_top, "field 'llInputTop'", LinearLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    target.puller = Utils.findRequiredViewAsType(source, R.id.puller, "field 'puller'", PullBackLayout.class);
  }

  @Override
  public void unbind() {
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.llInputTop = null;
    target.etText = null;
    target.btSave = null;
    target.puller = null;
  }
}
