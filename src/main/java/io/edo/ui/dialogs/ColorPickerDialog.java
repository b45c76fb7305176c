/*
 * Hosts a ColorPicker in a popup dialog, loading the picker into the dialog's view and closing the
 * dialog whenever the picker reports a dismiss; picks go to the listener set through
 * setColorPickerListener.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.view.View;

import io.edo.edobase.R;
import io.edo.ui.pickers.ColorPicker;

public class ColorPickerDialog extends PickerBasePopupDialog {

    ColorPicker colorPicker;

    /**
     * The picker is created with the dialog, so setColorPickerListener works before the view
     * exists.
     */
    public ColorPickerDialog(Activity activity) {
        super(activity);
        colorPicker = new ColorPicker(activity);
    }

    @Override
    public void onViewCreated(View dialog) {
        super.onViewCreated(dialog);
        colorPicker.setColorPickerDismissListener(new ColorPicker.ColorPickerDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        colorPicker.load(dialog);
    }

    @Override
    public int getDialogLayoutRes() {
        return R.layout.layout_color_picker;
    }

    @Override
    public void onSave() {

    }

    public void setColorPickerListener(ColorPicker.ColorPickerListener colorPickerListener){
        this.colorPicker.setColorPickerListener(colorPickerListener);
    }
}
