package io.edo.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import io.edo.edobase.R;
import io.edo.ui.utils.Views;
import io.edo.utils.AndroidOS;
import io.edo.utils.KeyboardUtils;

/**
 * Popup sized to the soft keyboard and shown over it. It tracks keyboard open and close through
 * global layout changes on the root view.
 */
public abstract class KeyboardOverlayBase extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {


    public Activity c;
    private View mRootView;
    private OnKeyboardListener mKeyboardHideListener;
    //this is the actual size of the keyboard
    private int mKeyboardHeight = 0;
    private boolean mPendingOpen = false;
    private boolean mKeyboardOpen = false;

    public KeyboardOverlayBase(Activity activity) {
        this(activity, Views.getRootViewFrom(activity));

    }

    public KeyboardOverlayBase(final Activity activity, View mRootView) {
        super(activity);

        this.c = activity;
        this.mRootView = mRootView;
        if (AndroidOS.hasLollipop()) setElevation(0);
        // getLayoutRes and onViewCreated run inside the superclass constructor, before any
        // subclass field initialisers.
        View mainView = LayoutInflater.from(activity).inflate(getLayoutRes(), null, false);
        onViewCreated(mainView);
        setContentView(mainView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // This height applies only until the first keyboard measurement in onGlobalLayout replaces
        // it.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, c.getResources().getDimensionPixelSize(R.dimen.keyboard_height));
        setSizeForSoftKeyboard();
        // A non-null background is what makes outside touches dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    //Serves as a callback to let the activity know the keyboard has been opened (and how big it is)
    public interface OnKeyboardListener {
        void onKeyboardShow(int keyboardSize);
        void onKeyboardHide();
    }

    public void setKeyboardListener(OnKeyboardListener listener) {
        this.mKeyboardHideListener = listener;
    }

    public Context getContext() {
        return c;
    }

    public void setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
    }

    public void setSizeForSoftKeyboard() {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    //Detect when the soft keyboard opens and closes.
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        mRootView.getWindowVisibleDisplayFrame(r);

        // For example, a screen of 1920 with a visible frame of 1080 and a status bar of 72 gives
        // 768, which counts as a keyboard.
        int heightDiff = calculateScreenHeight() - (r.bottom - r.top);
        Resources resources = c.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            heightDiff -= resources.getDimensionPixelSize(resourceId);
        }

        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            mKeyboardHeight = heightDiff;

            // The popup height follows the measured keyboard height, so it covers exactly the
            // keyboard area.
            setSize(WindowManager.LayoutParams.MATCH_PARENT, heightDiff);
            // A popup already showing takes the new height only through update.
            if (isShowing())
                update(WindowManager.LayoutParams.MATCH_PARENT, heightDiff);

            mKeyboardOpen = true;

            // A show() made while the keyboard was closed is completed here, once the keyboard
            // height is known.
            if(mPendingOpen) {
                showAtBottom();
                mPendingOpen = false;
            }

            onKeyboardShow();
        } else {
            // Runs before the flag is cleared, so the listener hears about a hide only on the
            // open-to-closed change. dismiss still runs on every layout pass.
            onKeyboardHide();

            mKeyboardOpen = false;
        }
    }

    private int calculateScreenHeight() {
        Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public void showAtBottom() {
        try {
            // Failures from showAtLocation, such as a window token that is not yet attached, are
            // logged rather than thrown.
            showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);

        }catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void show(View callingView) {
        if(isKeyboardOpen())
            showAtBottom();
        else {
            mPendingOpen = true;
            showKeyboard(callingView);
        }
    }

    public void showKeyboard(View callingView) {
        //If keyboard isn't open, try to open the keyboard;
        //the popup is shown once the keyboard layout is detected
        KeyboardUtils.openKeyboard(callingView);
    }

    //Some helper methods to get the status of the keyboard
    public boolean isKeyboardOpen() {
        return mKeyboardOpen;
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    public void onKeyboardShow() {
        if(mKeyboardOpen && mKeyboardHideListener != null) mKeyboardHideListener.onKeyboardShow(mKeyboardHeight);
    }
    public void onKeyboardHide() {
        if(mKeyboardOpen && mKeyboardHideListener != null){
            mKeyboardHideListener.onKeyboardHide();
        }

        //Hide the popup
        dismiss();
    }

    public abstract int getLayoutRes();

    public abstract void onViewCreated(View view);

}
