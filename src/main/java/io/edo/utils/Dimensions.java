/*
 * Converts between dp and pixels using the application's display metrics, and looks up dimension
 * and integer resources by id or by name. Name lookups go through getIdentifier in the app's own
 * package. getDP reads a resource in pixels and then converts it back to dp, so it depends on the
 * current screen density.
 */
package io.edo.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import io.edo.edobase.App;

@SuppressWarnings({"deprecation", "unused"})
public class Dimensions {
    public static float getDP(String dimenName) {
        int dimenId = App.getInstance().getResources().getIdentifier(dimenName, "dimen", App.getInstance().getPackageName());
        return getDP(dimenId);
    }

    public static float getDP(int dimenId) {
        // getDimensionPixelSize rounds to whole pixels before the conversion, so the returned dp
        // value may differ slightly from the declared one.
        return toDp(App.getInstance().getResources().getDimensionPixelSize(dimenId));
    }

    public static float toDp(int px)
    {
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        // Divides by the density bucket relative to 160 dpi: at 480 dpi, 30 px gives 10 dp.
        return px / (metrics.densityDpi / 160f);
    }

    public static float toPx(float dp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.getInstance().getResources().getDisplayMetrics());
    }

    public static int getPixelSize(String dimenName) {
        int dimenId = App.getInstance().getResources().getIdentifier(dimenName, "dimen", App.getInstance().getPackageName());
        return getPixelSize(dimenId);
    }

    public static int getPixelSize(int dimenId) {
        return App.getInstance().getResources().getDimensionPixelSize(dimenId);
    }

    public static int getInteger(String dimenName) {
        int dimenId = App.getInstance().getResources().getIdentifier(dimenName, "integer", App.getInstance().getPackageName());
        return getInteger(dimenId);
    }

    public static int getInteger(int integerId) {
        return App.getInstance().getResources().getInteger(integerId);
    }
}
