/*
 * Wraps a non-cancelable ProgressDialog, themed by light or dark mode and API level. Each show
 * variant sets title and subtitle, then start() saves the activity's requested orientation and
 * locks it to the current one; onDismiss restores it and forwards to an optional listener. pause()
 * and resume() hide and reshow the dialog around activity pauses through isOnPause. setBarProgress
 * switches between a percent bar and a spinner, rebuilding the dialog when the style changes while
 * shown. Text setters post their updates with runOnUiThread, so they may be called off the UI
 * thread.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.utils.AndroidOS;
import io.edo.utils.Strings;

public class EdoProgressDialog implements DialogInterface.OnDismissListener {


    private Activity activity;
    ProgressDialog progressDialog;
    private String title, subTitle;
    /**
     * Fallbacks used when a setter receives null.
     */
    private String originalTitle, originalSubTitle;
    /**
     * Overwritten on every start() unless already showing. This default is only restored if the
     * dialog is dismissed before any start().
     */
    private int activityRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
    private OnDismissListener mOnDismissListener;
    /**
     * Set by pause() only if the dialog was showing; cleared by dismiss() and resume().
     */
    private boolean isOnPause = false;
    /**
     * True once the horizontal style is applied, so later percent updates only move the bar
     * instead of rebuilding the dialog.
     */
    boolean progressBarEnabled = false;

    // init
    public EdoProgressDialog(Activity activity, int titleID, int subTitleResID) {
        this.activity = activity;
        this.originalTitle = activity.getResources().getString(titleID);
        this.originalSubTitle = activity.getResources().getString(subTitleResID);
        this.title = activity.getResources().getString(titleID);
        this.subTitle = activity.getResources().getString(subTitleResID);
        init();
    }

    // init
    public EdoProgressDialog(final Activity activity, String title, String subtitle) {
        this.activity = activity;
        this.originalTitle = title;
        this.originalSubTitle = subtitle;
        this.title = title;
        this.subTitle = subtitle;
        init();
    }

    /**
     * Also run again by setBarProgress to replace the dialog; the title and subTitle fields must
     * already be set, as both constructors do before calling it.
     */
    private void init() {
        progressDialog = new ProgressDialog(activity, getTheme(activity));
        progressDialog.setCancelable(false);
        // Routes every dismissal to onDismiss, which undoes the orientation lock.
        progressDialog.setOnDismissListener(this);
        setTitle(title);
        setSubTitle(subTitle);
    }

    public static int getTheme(Context context){
        // A BaseActivity can override the global theme; forcing light is checked first, so it wins
        // if both are forced.
        boolean light = ETheme.isLight();
        if (context instanceof BaseActivity) {
            if (((BaseActivity) context).forceLightTheme()) {
                light=true;
            } else if (((BaseActivity) context).forceDarkTheme()) {
                light=false;
            }
        }
        if(light){
            return AndroidOS.hasLollipop() ? android.R.style.Theme_Material_Light_Dialog : R.style.Base_Light_Dialog_PreLollipop;
        }else{
            return AndroidOS.hasLollipop() ? android.R.style.Theme_Material_Dialog : R.style.Base_Dark_Dialog_PreLollipop;
        }
    }

    // show with a regular message
    public void show(String title) {
        // The title doubles as subtitle; setSubTitle then sees equal strings and clears the
        // message, so the text appears once.
        show(title, title);
    }

    // show with given title and subtitle
    public void show(String title, String subtitle) {
        setTitle(title);
        setSubTitle(subtitle);
        start();
    }

    // show with given titles Id
    public void show(int titleID) {
        show(titleID, titleID);
    }

    public void show(int titleID, int subTitleID) {
        setTitle(titleID);
        setSubTitle(subTitleID);
        start();
    }

    // show with default title
    public void show() {
        show(Strings.get(R.string.loading));
    }

    private void start() {
        // Only read when not already showing; otherwise a second start() would save the locked
        // orientation, and onDismiss would restore the lock instead of the earlier value.
        if (!progressDialog.isShowing())
            activityRequestedOrientation = activity.getRequestedOrientation();
        if (!activity.isFinishing())
            progressDialog.show();
        setAutoOrientationDisabled(true);
    }

    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    public void pause() {
        boolean showing = progressDialog.isShowing();
        // dismiss() resets isOnPause, so the flag has to be set after it.
        dismiss();
        if (showing) isOnPause = true; // dismiss this dialog and show it later when resume
    }

    public void dismiss() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    // Fires onDismiss through the listener set in init(), which restores the
                    // orientation.
                    progressDialog.dismiss();
                }
            }
            isOnPause = false;
        } catch (Exception e) {
            // failures while closing the dialog are ignored
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires on every dismissal of the wrapped dialog, except the dismiss() inside
        // setBarProgress when it restyles.
        setAutoOrientationDisabled(false);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    public void cancel() {
        dismiss();
    }


    public void resume() {
        if (isOnPause) {
            // start() saves the orientation again, which onDismiss restored when pause() dismissed
            // the dialog.
            start();
            isOnPause = false;
        }
    }

    // set title
    public void setTitle(int titleID) {
        // The runnable reads the field when it runs, so the dialog shows the latest title even if
        // several updates are queued.
        title = activity.getResources().getString(titleID);

        if (title == null) {
            title = originalTitle;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                progressDialog.setTitle(title);
            }
        });
    }

    // set title
    public void setTitle(String title) {

        this.title = title;

        if (title == null) {
            this.title = originalTitle;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The parameter shadows the field, so the field is read here to pick up the null
                // fallback.
                progressDialog.setTitle(EdoProgressDialog.this.title);
            }
        });
    }

    public String getTitle() {
        return title;
    }

    // set subTitle
    public void setSubTitle(int subTitleID) {
        subTitle = activity.getResources().getString(subTitleID);
        if (subTitle == null) {
            subTitle = originalSubTitle;
        }
        // The comparison runs inside the runnable, so it uses title and subTitle as they are when
        // the UI thread gets to it.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(title != null && title.equals(subTitle)){
                    // when title and subtitle are equal the text would be shown twice,
                    // once as the title and once as the message, so only the title is shown
                    progressDialog.setMessage(null);
                }else{
                    progressDialog.setMessage(subTitle);
                }
            }
        });
    }

    // set subTitle
    public void setSubTitle(String subTitle) {

        this.subTitle = subTitle;

        if (subTitle == null) {
            this.subTitle = originalSubTitle;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(title != null && title.equals(EdoProgressDialog.this.subTitle)){
                    // when title and subtitle are equal the text would be shown twice,
                    // once as the title and once as the message, so only the title is shown
                    progressDialog.setMessage(null);
                }else{
                    progressDialog.setMessage(EdoProgressDialog.this.subTitle);
                }
            }
        });
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int setBarProgress(final int completedBytes, final int totalBytes, int min, int max) {

        // Maps the ratio into min..max: 50 of 200 with min 10 and max 90 gives 0.25 * 80 = 20,
        // plus 10, so 30.
        int percent = getPercent(completedBytes, totalBytes, min, max);
        setBarProgress(percent);
        return percent;
    }

    public int setBarProgress(final int completedBytes, final int totalBytes) {

        // Returns the value that was applied, so callers can display the same number.
        int percent = getPercent(completedBytes, totalBytes);
        setBarProgress(percent);
        return percent;
    }

    public void setBarProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Values 0 through 100 give a horizontal bar; anything else, such as -1, gives a
                // spinner.
                if (percent >= 0 && percent <= 100) {// determinate
                    if (!progressBarEnabled) {
                        boolean wasShowing = false;
                        if(progressDialog.isShowing()){
                            // Detached so this dismiss neither restores the orientation nor
                            // notifies the listener; the lock from start() stays in place.
                            progressDialog.setOnDismissListener(null);
                            dismiss();
                            // init() builds a fresh ProgressDialog with the listener reattached,
                            // so the new style is set on a dialog that has not been shown yet.
                            init();
                            wasShowing = true;
                        }
                        progressBarEnabled = true;
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setProgress(percent);
                        progressDialog.setMax(100);
                        if(wasShowing){
                            // Reshown directly rather than through start(), so the orientation
                            // saved earlier is kept.
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.setProgress(percent);
                    }
                } else {// indeterminate
                    // While showing, every out-of-range value rebuilds the dialog, even if it is
                    // already a spinner.
                    progressBarEnabled = false;
                    boolean wasShowing = false;
                    if(progressDialog.isShowing()){
                        progressDialog.setOnDismissListener(null);
                        dismiss();
                        init();
                        wasShowing = true;
                    }
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    if(wasShowing){
                        progressDialog.show();
                    }
                }
            }
        });

    }

    public void setAutoOrientationDisabled(boolean autoOrientationDisabled) {
        // true locks to the current configuration orientation. false restores the value saved by
        // start().
        activity.setRequestedOrientation(autoOrientationDisabled ?
                (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) :
                activityRequestedOrientation);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public int getPercent(int completedBytes, int totalBytes) {
        // Float division truncated toward zero: 1 of 3 gives 33. With totalBytes 0, 0 of 0 is NaN
        // and casts to 0, while 5 of 0 is infinite and casts to Integer.MAX_VALUE, which
        // setBarProgress treats as indeterminate.
        return (int) (((float) completedBytes / (float) totalBytes) * 100);
    }

    public int getPercent(int completedBytes, int totalBytes, int min, int max) {
        return (((int) (((float) completedBytes / (float) totalBytes) * (max - min))) + min);
    }

    interface OnDismissListener {
        /**
         * Receives the wrapper rather than the inner DialogInterface.
         */
        void onDismiss(EdoProgressDialog currProgressDialog);
    }
}
