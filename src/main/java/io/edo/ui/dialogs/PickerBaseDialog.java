package io.edo.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import io.edo.edobase.R;

/**
 * Base for pickers shown as a plain themed dialog. The layout is inflated and onViewCreated runs
 * in the constructor, so a subclass's views are ready before show(). bt_close dismisses; bt_save
 * calls onSave(), which dismisses itself if the picker should close.
 */
public abstract class PickerBaseDialog {
    public Activity mActivity;
    public View btSave, btClose;
    private final Dialog dialog;

    public PickerBaseDialog(Activity activity) {
        mActivity = activity;
        dialog = new Dialog(activity, EdoDialog.getTheme(activity));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getDialogLayoutRes());

        btClose = dialog.findViewById(R.id.bt_close);
        if (btClose != null) {
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        btSave = dialog.findViewById(R.id.bt_save);
        if (btSave != null) {
            btSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
        }
        onViewCreated(dialog);
    }

    public abstract int getDialogLayoutRes();

    public abstract void onViewCreated(Dialog dialog);

    public abstract void onSave();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
