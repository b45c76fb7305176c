/*
 * Bottom-sheet dialog whose content comes from a subclass: onCreate inflates getLayoutRes, hands
 * the view to onViewCreated, then sets it as the content. onStart finds the sheet container,
 * attaches its BottomSheetBehavior and a shared callback, and adjusts width, top margin, expansion
 * or peek height from resource flags. mRequestDismiss and mRequestCancel record how a close began,
 * so that when the behavior reaches STATE_HIDDEN the callback dismisses the dialog and calls the
 * cancel listener only for a close the code did not request. setAppBar and expandOnStart take
 * effect only when set before onStart.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.edo.edobase.R;

public abstract class CustomActionSheetView extends BottomSheetDialog {

    /**
     * The owning activity; onCreate reads its resources to size the content.
     */
    public Activity c;

    public abstract int getLayoutRes();
    public abstract void onViewCreated(View view);

    boolean mClicked;
    boolean mRequestDismiss;
    boolean mRequestCancel;
    private boolean mExpandOnStart;
    DialogInterface.OnCancelListener mOnCancelListener;
    BottomSheetBehavior mBehavior;
    BottomSheetBehavior.BottomSheetCallback mCallback;
    boolean mRequestedExpand;
    private AppBarLayout mAppBarLayout;

    /**
     * Forwards every state change and slide to the optional mCallback first, then handles the
     * hidden state.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (mCallback != null) {
                mCallback.onStateChanged(bottomSheet, newState);
            }
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                mBehavior.removeBottomSheetCallback(mBottomSheetCallback);
                try {
                    // Calls the dialog's own dismiss, bypassing the override below, so the flags
                    // stay as they are; an IllegalArgumentException from it is swallowed so the
                    // cancel notification below still runs.
                    CustomActionSheetView.super.dismiss();
                } catch (IllegalArgumentException e) {
                    /* ignored */
                }
                // Only a hide nobody asked for, for example a swipe down, counts as a cancel here;
                // a cancel() call reaches the listener through the dialog itself.
                if (!mClicked && !mRequestDismiss && !mRequestCancel && mOnCancelListener != null) {
                    mOnCancelListener.onCancel(CustomActionSheetView.this);
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (mCallback != null) {
                mCallback.onSlide(bottomSheet, slideOffset);
            }
        }
    };

    public void dismissWithAnimation() {
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Kept as well as registered with the dialog, so the hidden-state callback can call it
        // directly.
        mOnCancelListener = listener;
    }

    @Override
    public void cancel() {
        mRequestCancel = true;
        // Dialog.cancel then calls dismiss(), which sees mRequestCancel and animates the sheet out
        // instead of closing at once.
        super.cancel();
    }

    @Override
    public void dismiss() {
        mRequestDismiss = true;
        // Trace: cancel() sets mRequestCancel, dismiss() sets HIDDEN, and the callback then closes
        // the dialog; a direct dismiss() closes immediately without the slide.
        if (mRequestCancel) {
            dismissWithAnimation();
        } else {
            super.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // design_bottom_sheet is the container view of the material BottomSheetDialog; if it is
        // missing, no behavior is attached and mBehavior stays null.
        final FrameLayout sheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            mBehavior = BottomSheetBehavior.from(sheet);
            mBehavior.addBottomSheetCallback(mBottomSheetCallback);
            if(getContext().getResources().getBoolean(R.bool.tablet_landscape))
            {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sheet.getLayoutParams();
                params.width = getContext().getResources().getDimensionPixelSize(R.dimen.bottomsheet_width);
                sheet.setLayoutParams(params);
            }
            if(mAppBarLayout != null) {
                // A height of 0 means the app bar has not been laid out yet, so the margin is
                // applied on layout. That listener removes itself once the app bar has a height.
                if(mAppBarLayout.getHeight() == 0) {
                    mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (mAppBarLayout.getHeight() > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                applyAppbarMargin(sheet);
                            }
                        }
                    });
                }
                else {
                    applyAppbarMargin(sheet);
                }
            }

            if (mExpandOnStart) {
                // Runs on every layout pass and requests EXPANDED each time. The first pass only
                // sets mRequestedExpand; a later pass that finds the sheet SETTLING removes the
                // listener, so it keeps firing while the state is already EXPANDED.
                sheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        if (mBehavior.getState() == BottomSheetBehavior.STATE_SETTLING &&
                                mRequestedExpand) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                sheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                sheet.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                        mRequestedExpand = true;
                    }
                });
            } else {
                // Without expansion, a landscape sheet gets a peek height of at least half its
                // height.
                if (getContext().getResources().getBoolean(R.bool.landscape)) {
                    fixLandscapePeekHeight(sheet);
                }
            }
        }
    }

    public void setAppBar(AppBarLayout appbar) {
        mAppBarLayout = appbar;
    }

    public void expandOnStart(boolean expand) {
        mExpandOnStart = expand;
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        mCallback = callback;
    }

    @Override
    public BottomSheetBehavior getBehavior() {
        // Null until onStart finds the sheet container.
        return mBehavior;
    }

    private void fixLandscapePeekHeight(final View sheet) {
        // Peek height is the larger of half the sheet height and the landscape dimension: 800 px
        // high with a 300 px offset gives 400, while 500 px gives max(250, 300) = 300.
        final int offset = sheet.getResources().getDimensionPixelOffset(R.dimen.bottomsheet_landscape_peek);
        if (sheet.getHeight() != 0) {
            mBehavior.setPeekHeight(Math.max(sheet.getHeight() / 2, offset));
        } else {
            // A zero height means the sheet has not been laid out, so the peek is set on the first
            // layout pass with a positive height.
            sheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (sheet.getHeight() > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            sheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            sheet.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        mBehavior.setPeekHeight(Math.max(sheet.getHeight() / 2, offset));
                    }
                }
            });
        }
    }

    private void applyAppbarMargin(View view) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = mAppBarLayout.getHeight();
        view.setLayoutParams(params);
    }

    public CustomActionSheetView(@NonNull Activity context) {
        super(context, R.style.BottomSheetBuilder_DialogStyle);
        this.c = context;
        UIUtils.setBarsLightMode(getWindow(), ETheme.isLight());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_action_sheet);

        // Inflated without a parent, so its root layout params are not applied; the tablet branch
        // supplies an explicit width and WRAP_CONTENT height instead.
        View view = getLayoutInflater().inflate(getLayoutRes(), null);

        if (view != null){
            onViewCreated(view);

            if(c.getResources().getBoolean(R.bool.tablet_landscape))
                setContentView(view, new FrameLayout.LayoutParams(c.getResources().getDimensionPixelSize(R.dimen.bottomsheet_width), FrameLayout.LayoutParams.WRAP_CONTENT));
            else
                setContentView(view);
        }
    }

    public void collapse() {
        if (mBehavior != null) {
            // Sets the same HIDDEN state as dismissWithAnimation, so the callback ends up
            // dismissing the dialog; before onStart it does nothing.
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void setTextViewText(TextView textview, String text) {
        // A null text clears the view; a null view is ignored.
        if(text != null && textview != null)
            textview.setText(text);
        else if(textview != null)
            textview.setText(null);
    }

}
