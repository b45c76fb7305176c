/*
 * Drives a four-button tab bar: it wires each button to its own action, lets callers relabel or
 * hide buttons, highlights the selected one and reports taps to one listener. Each tap posts work
 * to the main queue after OPEN_DELAY. That work first tells the listener the tapped index and
 * whether it was already selected, then calls setCurrentItem. selectedButtonIndex is the state
 * both steps share; it starts at -1, so nothing counts as selected until the first tap or
 * setCurrentItem call.
 */
package com.galdazo.journey.ui.views;

import android.view.View;
import android.widget.TextView;

import com.galdazo.journey.R;

import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.DispatchQueue;

public class TabBarEditorVH {

    private static final long OPEN_DELAY = 50;

    public static final int IMAGE_SIDE_SIZE = 35;

    public TextView bt1;
    public TextView bt2;
    public TextView bt3;
    public TextView bt4;
    private int selectedButtonIndex = -1;
    View rootView;

    public TabBarEditorVH(View view) {
        rootView = view;

        bt1 = view.findViewById(R.id.tbem_bt_1);
        bt1.setOnClickListener(this::bt1Action);
        bt2 = view.findViewById(R.id.tbem_bt_2);
        bt2.setOnClickListener(this::bt2Action);
        bt3 = view.findViewById(R.id.tbem_bt_3);
        bt3.setOnClickListener(this::bt3Action);
        bt4 = view.findViewById(R.id.tbem_bt_4);
        bt4.setOnClickListener(this::bt4Action);
    }

    /**
     * Gives the button at index the accent color and bold type, and resets the other three to the
     * tint color and default type. An index outside 0 to 3, such as -1, leaves all four
     * unhighlighted. It only changes styling and the stored index; it never calls the listener.
     */
    public void setCurrentItem(int index) {
        selectedButtonIndex = index;

        int tintColor = ETheme.tintColor;
        int accentColor = ETheme.accentColor;
        int selected;

        selected = (index == 0) ?accentColor : tintColor;
        Views.setTintColor(bt1, selected);
        if (index == 0) {
            TextViews.setDefaultBoldTypeface(bt1);
        } else {
            TextViews.setDefaultTypeface(bt1);
        }

        selected = (index == 1) ? accentColor : tintColor;
        Views.setTintColor(bt2, selected);
        if (index == 1) {
            TextViews.setDefaultBoldTypeface(bt2);
        } else {
            TextViews.setDefaultTypeface(bt2);
        }

        selected = (index == 2) ? accentColor : tintColor;
        Views.setTintColor(bt3, selected);
        if (index == 2) {
            TextViews.setDefaultBoldTypeface(bt3);
        } else {
            TextViews.setDefaultTypeface(bt3);
        }

        selected = (index == 3) ? accentColor : tintColor;
        Views.setTintColor(bt4, selected);
        if (index == 3) {
            TextViews.setDefaultBoldTypeface(bt4);
        } else {
            TextViews.setDefaultTypeface(bt4);
        }
    }

    /**
     * A null text hides the button with GONE, so it also gives up its space; any non-null text,
     * even an empty one, shows it again. The other three setters follow the same rule.
     */
    public void setButton1Text(String text) {
        if (text != null) {
            bt1.setText(text);
            bt1.setVisibility(View.VISIBLE);
        } else {
            bt1.setVisibility(View.GONE);
        }
    }

    public void setButton2Text(String text) {
        if (text != null) {
            bt2.setText(text);
            bt2.setVisibility(View.VISIBLE);
        } else {
            bt2.setVisibility(View.GONE);
        }
    }

    public void setButton3Text(String text) {
        if (text != null) {
            bt3.setText(text);
            bt3.setVisibility(View.VISIBLE);
        } else {
            bt3.setVisibility(View.GONE);
        }
    }

    public void setButton4Text(String text) {
        if (text != null) {
            bt4.setText(text);
            bt4.setVisibility(View.VISIBLE);
        } else {
            bt4.setVisibility(View.GONE);
        }
    }

    /**
     * alreadySelected is read before setCurrentItem changes the index. If index 2 is selected and
     * button 3 is tapped again, the listener gets (2, true); tapping button 1 next gives (0,
     * false) and moves the highlight. The highlight moves even when no listener is set.
     */
    public void bt1Action(View view) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTabBarEditorButtonSelected(0, (selectedButtonIndex == 0));
                }
                setCurrentItem(0);
            }
        }, OPEN_DELAY);
    }

    public void bt2Action(View view) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTabBarEditorButtonSelected(1, (selectedButtonIndex == 1));
                }
                setCurrentItem(1);
            }
        }, OPEN_DELAY);
    }

    public void bt3Action(View view) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTabBarEditorButtonSelected(2, (selectedButtonIndex == 2));
                }
                setCurrentItem(2);
            }
        }, OPEN_DELAY);
    }

    public void bt4Action(View view) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTabBarEditorButtonSelected(3, (selectedButtonIndex == 3));
                }
                setCurrentItem(3);
            }
        }, OPEN_DELAY);
    }

    public void setListener(TabBarEditorClickListener listener) {
        this.listener = listener;
    }
    /**
     * Null until setListener is called; in that case the button actions skip the callback.
     */
    private TabBarEditorClickListener listener;

    public interface TabBarEditorClickListener {
        void onTabBarEditorButtonSelected(int index, boolean alreadySelected);
    }
}
