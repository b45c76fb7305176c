/*
 * Binds the color picker activity's three views by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup throws if the id is missing or the view has a different type.
 */
package io.edo.edobase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rarepebble.colorpicker.ColorPickerView;

public class CustomColorPickerActivity_ViewBinding implements Unbinder {
  private CustomColorPickerActivity target;

  public CustomColorPickerActivity_ViewBinding(CustomColorPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomColorPickerActivity_ViewBinding(CustomColorPickerActivity target, View source) {
    this.target = target;

    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CustomColorPickerActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPicker = null;
    target.etColor = null;
    target.btDone = null;
  }
}
