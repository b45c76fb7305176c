/*
 * A full-screen, transparent PopupWindow that shows a subclass layout inside a card, centred over
 * the activity's root view. The constructor inflates a shared frame, puts the card's content into
 * it and sets the elevation. It then inflates getLayoutRes into the content area and hands that
 * view to onViewCreated before setting the popup content. show and onGlobalLayout both display the
 * popup through showAtCenter.
 */
package io.edo.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;

import io.edo.edobase.R;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.animations.Animations;
import io.edo.utils.Dimensions;

public abstract class PopupDialogBase extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {


    public Activity c;
    private View mRootView;
    private View contentView;

    public PopupDialogBase(Activity activity, int elevation) {
        this(activity, Views.getRootViewFrom(activity), elevation);

    }

    public PopupDialogBase(Activity activity, View mRootView, int elevation) {
        super(activity);

        this.c = activity;
        this.mRootView = mRootView;

        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_dialog_base, null, false);
        // Tapping the full-screen frame outside the dialog dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentLayout = contentView.findViewById(R.id.ll_contentLayout);
        backgroundCardView = contentView.findViewById(R.id.card_view);
        // Card elevation is applied only on Lollipop and later. A negative value selects 15 passed
        // through Dimensions.toPx, while 0 or more is used as given.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if(elevation >= 0){
                backgroundCardView.setCardElevation(elevation);
            }else{
                backgroundCardView.setCardElevation(Dimensions.toPx(15f));

            }
        }
        // dialogView is assigned before onViewCreated runs, so subclasses can use the field there.
        // The contentView field and setContentView are not yet linked at that point.
        dialogView = loadDialogLayout();
        contentLayout.addView(dialogView);
        onViewCreated(dialogView);
        setContentView(contentView);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public Context getContext() {
        return c;
    }

    public View dialogView;
    public CardView backgroundCardView;
    private LinearLayout contentLayout;


    public void setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
    }

    //Show the popup centered whenever the layout changes
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        mRootView.getWindowVisibleDisplayFrame(r);

        // Each global layout pass shows the popup centred again.
        showAtCenter();
    }

    private void showAtCenter() {
        // showAtLocation can throw, for example when the root view's window is not attached. The
        // failure is only printed and the popup stays hidden.
        try {
            showAtLocation(mRootView, Gravity.CENTER, 0, 0);

        }catch (Exception e) {
            e.printStackTrace();

        }
    }


    public abstract int getLayoutRes();
    public abstract void onViewCreated(View fragmentLayout);

    /**
     * The expand animation runs on the card only, after the popup has been placed.
     */
    public void show(boolean animationPopup) {
        showAtCenter();
        if(animationPopup){
            Animations.expandPopupAnimation(backgroundCardView, 1.05f);
        }
    }

    public View loadDialogLayout() {
        return LayoutInflater.from(c).inflate(getLayoutRes(), null, false);
    }
}
