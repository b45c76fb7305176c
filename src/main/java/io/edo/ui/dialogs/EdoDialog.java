/*
 * Wraps an AlertDialog.Builder so callers can set the title, message, button texts and listeners
 * before or after showing. Each setter stores its value in a field and writes it to the builder,
 * or to the live AlertDialog while that is showing. show() first replays every stored value
 * through setAllViews, then creates and shows the dialog. Subclasses plug in by overriding init(),
 * which runs inside the constructor, getView(), which supplies custom content, and setAllViews().
 * The alert field stays null until show() runs.
 */
package io.edo.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.UIUtils;
import io.edo.utils.AndroidOS;

public class EdoDialog {
    AlertDialog.Builder dialog;
    Context context;

    String title, text;
    String btPositiveText, btNegativeText;
    /**
     * The default actions only dismiss. They are used when a caller sets no listener of its own.
     */
    View.OnClickListener positiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            alert.dismiss();
        }
    };
    View.OnClickListener negativeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            alert.dismiss();
        }
    };

    AlertDialog alert;
    private LayoutInflater inflater;
    /**
     * If (!onlyPositiveButton) then the app will display an additional Cancel button
     */
    private boolean onlyPositiveButton = false;
    /**
     * Overwritten in init() with 10dp converted to pixels, so the initial 50 does not survive
     * construction.
     */
    public int viewPadding = 50;


    public EdoDialog(Context context) {
        this(context, false);
    }

    /**
     * fav is stored as onlyPositiveButton; true suppresses the negative button. init() is called
     * from here, so an overriding init() runs before the subclass's field initializers. Fields it
     * assigns must not have initializers of their own, or those initializers would overwrite them.
     */
    public EdoDialog(Context context, boolean fav) {
        this.context = context;
        onlyPositiveButton = fav;
        init();
    }

    protected void init() {

        viewPadding = (int) UIUtils.convertDpToPixel(context, 10);


        // The themed builder is used only from Lollipop, because getTheme returns Material styles.
        if (AndroidOS.hasLollipop())
            dialog = new AlertDialog.Builder(context, getTheme(context));
        else
            dialog = new AlertDialog.Builder(context);

        btPositiveText = context.getResources().getString(R.string.ok);
        btNegativeText = context.getResources().getString(R.string.cancel);
    }

    /**
     * Returns the theme that should be used on EDO dialogs.
     */
    public static int getTheme(Context context) {
        boolean isLight = ETheme.isLight();

        // An activity's forced theme overrides ETheme. forceLightTheme is checked first, so it
        // wins if both are set.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity.forceLightTheme()) {
                isLight = true;
            } else if (baseActivity.forceDarkTheme()) {
                isLight = false;
            }
        }

        return isLight ? android.R.style.Theme_Material_Light_Dialog_NoActionBar :
                android.R.style.Theme_Material_Dialog_NoActionBar;
    }

    public View getView() {
        return null;
    }

    public void show() {
        // Stored values are pushed into the builder before create(), because create() reads from
        // the builder.
        setAllViews();
        alert = dialog.create();
        if (!AndroidOS.hasLollipop())
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() can throw BadTokenException when the owning window's token is no longer valid.
        // The trace is printed and the dialog stays unshown.
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called after show(), because alert is created there. The same holds for cancel and
     * isShowing.
     */
    public void dismiss() {
        alert.dismiss();
    }

    public void cancel() {
        alert.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        return alert.isShowing();
    }

    /**
     * The inflater is fetched lazily and cached. Subclass init() methods call this before
     * super.init(), which works because the constructor sets context first.
     */
    public LayoutInflater getInflater() {
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater;
    }


    protected void setAllViews() {
        setTitle(title);
        setMessage(text);

        setPositiveButtonText(btPositiveText);
        setOnPositiveClickListener(positiveListener);

        setNegativeButtonText(btNegativeText);
        setOnNegativeClickListener(negativeListener);

        // Custom content is attached only when a subclass returns a view.
        View view = getView();
        if (view != null) {
            dialog.setView(view);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // While the dialog is showing, the live alert is updated. Otherwise the builder is
        // updated, and the change appears at the next show(). A null title is shown as empty.
        if (alert != null && alert.isShowing()) {
            alert.setTitle(this.title != null ? this.title : "");
        } else {
            dialog.setTitle(this.title != null ? this.title : "");
        }
    }

    public void setTitle(int title) {
        this.title = context.getResources().getString(title);
        if (alert != null && alert.isShowing()) {
            alert.setTitle(this.title != null ? this.title : "");
        } else {
            dialog.setTitle(this.title != null ? this.title : "");
        }
    }

    public void setMessage(String msg) {
        text = msg;
        if (alert != null && alert.isShowing()) {
            alert.setMessage(text != null ? text : "");
        } else {
            dialog.setMessage(text != null ? text : "");
        }
    }

    public void setMessage(int resId) {
        text = context.getResources().getString(resId);
        if (alert != null && alert.isShowing()) {
            alert.setMessage(text);
        } else {
            dialog.setMessage(text);
        }
    }

    /**
     * Stores the text only. It reaches the button when setOnPositiveClickListener runs, which
     * show() does through setAllViews.
     */
    public void setPositiveButtonText(String positiveText) {
        btPositiveText = positiveText;
    }

    public void setPositiveButtonText(int positiveText) {
        btPositiveText = context.getResources().getString(positiveText);
    }

    public void setOnPositiveClickListener(final View.OnClickListener onPositiveClickListener) {
        positiveListener = onPositiveClickListener;

        // Wraps the View listener and calls it with a null View. With a null listener, the button
        // does only the dialog's own dismissal.
        dialog.setPositiveButton(btPositiveText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onPositiveClickListener != null)
                    onPositiveClickListener.onClick(null);
            }
        });
    }

    public void setNegativeButtonText(String negativeText) {
        this.btNegativeText = negativeText;
    }

    public void setNegativeButtonText(int negativeText) {
        this.btNegativeText = context.getResources().getString(negativeText);
    }

    public void setOnNegativeClickListener(final View.OnClickListener onNegativeClickListener) {
        this.negativeListener = onNegativeClickListener;

        // With onlyPositiveButton set, the negative button is never added, whatever text or
        // listener is stored.
        if (!onlyPositiveButton) {
            dialog.setNegativeButton(btNegativeText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onNegativeClickListener != null)
                        onNegativeClickListener.onClick(null);
                }
            });
        }
    }
}
