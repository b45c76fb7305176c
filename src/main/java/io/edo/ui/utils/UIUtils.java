package io.edo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * Screen measures and system bar look.
 */
public class UIUtils {

    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The theme's action bar height in pixels, or 56 dp when the theme sets none.
     */
    public static int getActioBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return (int) convertDpToPixel(context, 56);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Light mode gives dark status bar icons (API 23+) and dark navigation bar icons (API 26+),
     * for light bar colours.
     */
    public static void setBarsLightMode(Window window, boolean lightMode) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightMode ? visibility | flags : visibility & ~flags);
    }
}
