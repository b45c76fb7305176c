/*
 * Finds the input accessory bar and its add and done buttons under the given root view and styles
 * them with theme colours and a bold typeface. Taps are forwarded to the listener as onAddClicked
 * and onDoneClicked. Taps made before setListener are dropped.
 */
package com.galdazo.journey.ui.views;

import android.view.View;
import android.widget.Button;

import com.galdazo.journey.R;

import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;

public class PageEditorAccessoryVH {
    public View containerView;
    public Button bt1;
    public Button btDone;
    View rootView;
    PageEditorAccessoryViewListener listener;

    public PageEditorAccessoryVH(View rootView) {
        this.rootView = rootView;
        containerView = rootView.findViewById(R.id.ll_input_accessory_view);
        containerView.setBackgroundColor(ETheme.itemBackgroundColor);
        // BUTTONS
        bt1 = rootView.findViewById(R.id.bt_1);
        TextViews.setDefaultBoldTypeface(bt1);
        bt1.setTextColor(ETheme.tintColor);
        // Method references route taps through bt1Action and btDoneAction, so overriding those
        // changes click handling.
        bt1.setOnClickListener(this::bt1Action);
        btDone = rootView.findViewById(R.id.bt_done);
        TextViews.setDefaultBoldTypeface(btDone);
        btDone.setTextColor(ETheme.accentColor);
        btDone.setOnClickListener(this::btDoneAction);
    }

    /**
     * Takes a View visibility constant and applies it to the accessory container only.
     */
    public void setVisibility(int visibility) {
        containerView.setVisibility(visibility);
    }

    public void bt1Action(View v) {
        if (listener != null) listener.onAddClicked();
    }

    public void btDoneAction(View v) {
        if (listener != null) listener.onDoneClicked();
    }

    public void setListener(PageEditorAccessoryViewListener listener) {
        this.listener = listener;
    }

    public interface PageEditorAccessoryViewListener {
        void onDoneClicked();

        void onAddClicked();
    }
}
