/*
 * Holds the footer's container, divider, chat box and two action buttons found under the given
 * root view. It tints the root with the text input background at 95% alpha. The five btNAction
 * methods do nothing here and act as hooks that subclasses such as MainFooterVH override.
 */
package com.galdazo.journey.ui.views;

import android.view.View;

import com.galdazo.journey.R;

import io.edo.ui.utils.ETheme;
import io.edo.utils.Colors;

public class FooterVH {
    public static final int IMAGE_SIDE_SIZE = 35;
    // BASE
    View rootView;
    View containerView;
    View divider;
    public View chatBoxContainer;
    // BUTTONS
    public View btAddTask;
    public View btPickers;

    public FooterVH(View rootView) {
        this.rootView = rootView;
        containerView = rootView.findViewById(R.id.footer);
        divider = rootView.findViewById(R.id.divider);
        chatBoxContainer = rootView.findViewById(R.id.chat_box_container);
        // BUTTONS
        btAddTask = rootView.findViewById(R.id.bt_add_task);
        btPickers = rootView.findViewById(R.id.bt_pickers);
        rootView.setBackgroundColor(Colors.adjustAlpha(ETheme.textInputBackgroundColor, 0.95f));
    }

    /**
     * Hides with GONE, so the chat box gives up its layout space.
     */
    public void setChatContainerView(boolean show) {
        chatBoxContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty hook; MainFooterVH overrides this and bt2Action to bt5Action to report a selection.
     */
    public void bt1Action(View v) {
    }

    public void bt2Action(View v) {
    }

    public void bt3Action(View v) {
    }

    public void bt4Action(View v) {
    }

    public void bt5Action(View v) {
    }

}
