/*
 * Base for picker dialogs whose subclass supplies a layout and an onSave action. The same layout
 * can be shown as an anchored popup through PopupDialogBase or as a plain themed Dialog. Both
 * paths call onViewCreated on the inflated view, which wires optional close and save buttons, and
 * both route dismissal to the onDismiss hook. dismiss() closes whichever of the two was created.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import io.edo.edobase.R;
import io.edo.ui.views.PopupDialogBase;
import io.edo.ui.views.TextViews;
import io.edo.utils.AndroidOS;

public abstract class PickerBasePopupDialog {
    private PopupDialogBase dialog;
    public Activity mActivity;

    /**
     * Either may stay null when the layout lacks bt_close or bt_save.
     */
    View btSave, btClose;

    public PickerBasePopupDialog(Activity activity) {
        mActivity = activity;
    }

    public abstract int getDialogLayoutRes();

    /**
     * Subclasses overriding this need to call it to keep the close and save buttons wired.
     */
    public void onViewCreated(View view) {
        btClose = view.findViewById(R.id.bt_close);
        if (btClose != null) {
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            if (btClose instanceof Button) {
                // Only Buttons get the bold typeface; other views just get the click handler.
                TextViews.setDefaultBoldTypeface(((Button) btClose));
            }
        }
        btSave = view.findViewById(R.id.bt_save);
        if (btSave != null) {
            btSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
            if (btSave instanceof Button) {
                TextViews.setDefaultBoldTypeface(((Button) btSave));
            }

        }
    }

    public void show() {
        // The default offset -1 is nonzero, so this path calls show(true).
        show(-1);
    }

    public void show(int additionalYOffset) {
        // A new popup is built on each call and replaces the previous reference, so dismiss()
        // reaches only the latest one.
        dialog = new PopupDialogBase(mActivity, additionalYOffset) {

            @Override
            public int getLayoutRes() {
                return PickerBasePopupDialog.this.getDialogLayoutRes();
            }

            @Override
            public void onViewCreated(View view) {
                PickerBasePopupDialog.this.onViewCreated(view);
            }
        };
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PickerBasePopupDialog.this.onDismiss();
            }
        });
        dialog.show(additionalYOffset != 0);
    }

    /**
     * Empty hook, called when either kind of dialog is dismissed.
     */
    public void onDismiss() {

    }

    public void showAsSimpleDialog() {
        showAsSimpleDialog(null, null, null);
    }

    public void showAsSimpleDialog(Integer width, Integer height) {
        showAsSimpleDialog(null, width, height);
    }

    private Dialog simpleDialog;

    /**
     * Null arguments leave the window's existing gravity, width and height unchanged.
     */
    public void showAsSimpleDialog(Integer gravity, Integer width, Integer height) {
        if (AndroidOS.hasLollipop())
            simpleDialog = new Dialog(mActivity, EdoDialog.getTheme(mActivity));
        else {
            simpleDialog = new Dialog(mActivity);
            simpleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PickerBasePopupDialog.this.onDismiss();
            }
        });
        View view = LayoutInflater.from(mActivity).inflate(getDialogLayoutRes(), null, false);
        simpleDialog.setContentView(view);
        onViewCreated(view);
        simpleDialog.show();
        Window window = simpleDialog.getWindow();
        // The current window attributes are copied first, so only the values given here overwrite
        // them.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // a custom gravity also turns off dimming behind the dialog
            if (gravity != null) {
                lp.gravity = gravity;
                lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
            if (width != null)
                lp.width = width;
            if (height != null)
                lp.height = height;

            window.setAttributes(lp);
        }

    }

    public abstract void onSave();

    /**
     * Both fields may be set if the dialog was shown both ways, and each is dismissed.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        if (simpleDialog != null) simpleDialog.dismiss();
    }
}
