package io.edo.ui.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.ui.icons.Icons;

/**
 * The planner FAB doubles as "go to today": while today is visible it shows the given icon,
 * otherwise an arrow pointing the way named by the position.
 */
public class TodayButtonUtils {

    public static void set(FloatingActionButton fab, TodayPosition position, int color, Drawable todayVisibleIcon) {
        if (fab == null)
            return;

        Drawable icon;
        switch (position) {
            case top:
                icon = Icons.FabButton.up(Color.WHITE);
                break;
            case bottom:
                icon = Icons.FabButton.down(Color.WHITE);
                break;
            case left:
                icon = Icons.FabButton.left(Color.WHITE);
                break;
            case right:
                icon = Icons.FabButton.right(Color.WHITE);
                break;
            case visible:
            default:
                icon = todayVisibleIcon;
                break;
        }
        fab.setBackgroundTintList(ColorStateList.valueOf(color));
        fab.setImageDrawable(icon);
    }
}
