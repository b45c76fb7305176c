/*
 * Extends the footer so its buttons report to a MainFooterClickListener. Add-task and pickers taps
 * are forwarded straight away. Each of bt1Action to bt5Action posts a delayed task on the main
 * queue that reports its index (0 to 4), with a flag saying whether that index was already
 * selected, and then records it as selected. Selection starts at index 1. Taps made while no
 * listener is set are dropped.
 */
package com.galdazo.journey.ui.views;

import android.view.View;

import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.animations.Animations;
import io.edo.utils.DispatchQueue;

public class MainFooterVH extends FooterVH {

    /**
     * Delay passed to asyncAfter before a footer selection is reported.
     */
    private static final long OPEN_DELAY = 50L;

    /**
     * Last reported button index; each btNAction compares its own index with this before
     * overwriting it.
     */
    private int selectedButtonIndex = 0;

    private MainFooterClickListener listener;

    public MainFooterVH(View rootView) {
        super(rootView);
        // Index 1 starts as selected, so a first bt2Action reports isCurrent true.
        setCurrentItem(1);
        btAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMainFooterAddTaskClicked();
            }
        });
        btPickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMainFooterPickersButtonClicked();
            }
        });
    }

    /**
     * Stores the index that the next btNAction compares against.
     */
    public void setCurrentItem(int currentItem) {
        selectedButtonIndex = currentItem;

        int buttonSelectedColor = ETheme.backgroundColor;
        int buttonUnselectedColor = ETheme.barItemTintColor;
        int contentColor = ETheme.accentColor;
    }

    /**
     * Animates the button container in from, or collapses it to, the bottom rather than toggling
     * visibility directly.
     */
    public void showHideButtons(boolean showButtons) {
        if (showButtons) Animations.showFromBottom(containerView);
        else Animations.collapseToBottom(containerView);
    }


    @Override
    public void bt1Action(View v) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                // The listener is called before setCurrentItem, so isCurrent reflects the previous
                // selection: tapping the already selected button reports true.
                if (listener != null) listener.onMainFooterButtonSelected(0, selectedButtonIndex == 0);
                setCurrentItem(0);
            }
        }, OPEN_DELAY);
    }

    @Override
    public void bt2Action(View v) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onMainFooterButtonSelected(1, selectedButtonIndex == 1);
                setCurrentItem(1);
            }
        }, OPEN_DELAY);
    }

    @Override
    public void bt3Action(View v) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onMainFooterButtonSelected(2, selectedButtonIndex == 2);
                setCurrentItem(2);
            }
        }, OPEN_DELAY);
    }

    @Override
    public void bt4Action(View v) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onMainFooterButtonSelected(3, selectedButtonIndex == 3);
                setCurrentItem(3);
            }
        }, OPEN_DELAY);
    }

    @Override
    public void bt5Action(View v) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onMainFooterButtonSelected(4, selectedButtonIndex == 4);
                setCurrentItem(4);
            }
        }, OPEN_DELAY);
    }

    /**
     * May be set after construction; until then all taps are ignored.
     */
    public void setListener(MainFooterClickListener listener) {
        this.listener = listener;
    }

    public interface MainFooterClickListener {
        void onMainFooterButtonSelected(int index, boolean isCurrent);

        void onMainFooterAddTaskClicked();

        void onMainFooterPickersButtonClicked();
    }

}
