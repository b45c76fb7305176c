/*
 * Holds the app's tint palette in static fields and offers colour helpers: resource lookup, hex
 * and HSL conversion, lightening and darkening, contrast choice, and state lists. Until load()
 * runs, the fields keep their black, white and light-grey defaults. Resource lookups resolve
 * through App.getInstance(), so they need the application object to exist. The radius and stroke
 * helpers convert dp to pixels through Dimensions and delegate drawing to Images. Zero (fully
 * transparent black) is treated as "no colour" by several methods, which fall back to ETheme
 * values or return it unchanged.
 */
package io.edo.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import io.edo.edobase.App;
import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;

@SuppressWarnings("unused")
public class Colors {
    /**
     * Public and mutable, so any code may overwrite them; readers see whichever value was written
     * last, or these defaults before load().
     */
    public static int tintColorPrimary = Color.BLACK;
    public static int tintColorPrimaryAccent = Color.LTGRAY;
    public static int tintColorPrimaryLight = Color.LTGRAY;
    public static int tintColorPrimaryVeryLight = Color.LTGRAY;
    public static int tintColorPrimaryDark = Color.BLACK;
    public static int tintColorPrimaryExtraDark = Color.BLACK;
    public static int tintColorPrimaryVeryDark = Color.BLACK;
    public static int tintColorSecondary = Color.WHITE;
    public static int tintColorSecondaryVeryLight = Color.WHITE;
    public static int tintColorSecondaryLight = Color.WHITE;
    public static int tintColorSecondaryAccent = Color.WHITE;
    public static int tintColorSecondaryDark = Color.LTGRAY;
    public static int tintColorSecondaryVeryDark = Color.LTGRAY;
    public static int tintColorSecondaryExtraDark = Color.LTGRAY;

    /**
     * Replaces every palette field with the matching colour resource; call it after the
     * application instance is available and before the fields are read.
     */
    public static void load() {
        tintColorPrimaryAccent = get(R.color.tintColorAccent);

        tintColorPrimaryVeryLight = get(R.color.tintColorPrimaryVeryLight);
        tintColorPrimaryLight = get(R.color.tintColorPrimaryLight);
        tintColorPrimary = get(R.color.tintColorPrimary);
        tintColorPrimaryDark = get(R.color.tintColorPrimaryDark);
        tintColorPrimaryVeryDark = get(R.color.tintColorPrimaryVeryDark);
        tintColorPrimaryExtraDark = get(R.color.tintColorPrimaryExtraDark);

        tintColorSecondaryAccent = get(R.color.tintColorSecondaryAccent);

        tintColorSecondaryVeryLight = get(R.color.tintColorSecondaryVeryLight);
        tintColorSecondaryLight = get(R.color.tintColorSecondaryLight);
        tintColorSecondary = get(R.color.tintColorSecondary);
        tintColorSecondaryDark = get(R.color.tintColorSecondaryDark);
        tintColorSecondaryVeryDark = get(R.color.tintColorSecondaryVeryDark);
        tintColorSecondaryExtraDark = get(R.color.tintColorSecondaryExtraDark);
    }

    /**
     * Resolves the resource by name at runtime through getIdentifier, which is slower than using
     * an R.color id directly.
     */
    public static int get(@NonNull String colorName) {
        int colorId = App.getInstance().getResources().getIdentifier(colorName, "color", App.getInstance().getPackageName());
        return get(colorId);
    }

    public static int get(int colorId) {
        return ContextCompat.getColor(App.getInstance(), colorId);
    }

    public static ColorStateList getColorStateListFromColorResId(int colorId) {
        return ContextCompat.getColorStateList(App.getInstance(), colorId);
    }

    /**
     * Any parse failure, such as a malformed string, yields TRANSPARENT rather than an exception.
     */
    public static int fromHex(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    public static String toHex(int color) {
        return toHex(color, true);
    }

    /**
     * Integer.toHexString gives the ARGB value in lowercase; with hex6 an eight-digit result drops
     * its alpha pair, e.g. 0xFF3366CC gives "#3366cc".
     */
    public static String toHex(int color, boolean hex6) {
        String code = Integer.toHexString(color);
        if (hex6 && code.length() == 8) {
            code = code.substring(2);
        }
        return "#" + code;
    }

    /**
     * The alpha fraction is scaled to 0..255 and truncated: 0.5 gives 127.
     */
    public static int adjustAlpha(int color, float alpha) {
        int alphaComponent = (int) (alpha * 255);
        return ColorUtils.setAlphaComponent(color, alphaComponent);
    }

    public static int darker(@ColorInt int color) {
        return darker(color, 10f);
    }

    public static int lighter(@ColorInt int color) {
        return lighter(color, 20f);
    }

    /**
     * The multiplier is a percentage applied to each RGB channel on its own and capped at 255;
     * with 20, a channel of 200 becomes 240 and one of 250 becomes 255. Because the change is
     * multiplicative, a zero channel stays zero. Alpha is kept.
     */
    public static int lighter(@ColorInt int color, float multiplier)
    {
        // Zero is returned as is, matching the "no colour" convention used elsewhere in this
        // class.
        if(color == 0)
            return color;

        multiplier /= 100f;

        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);

        final int color1 = lighterColor(red, multiplier);
        final int color2 = lighterColor(green, multiplier);
        final int color3 = lighterColor(blue, multiplier);

        return Color.argb(Color.alpha(color), color1, color2, color3);
    }

    /**
     * Mirror of lighter: with 10, a channel of 200 becomes 180, and results are floored at 0.
     */
    public static int darker(@ColorInt int color, float multiplier)
    {
        if(color == 0)
            return color;

        multiplier /= 100f;

        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);

        final int color1 = darkerColor(red, multiplier);
        final int color2 = darkerColor(green, multiplier);
        final int color3 = darkerColor(blue, multiplier);

        return Color.argb(Color.alpha(color), color1, color2, color3);
    }

    @SuppressWarnings("WeakerAccess")
    private static int darkerColor(int value, float multiplier)
    {
        return (int) Math.max((value - (multiplier * (float)value)), 0f);
    }

    @SuppressWarnings("WeakerAccess")
    private static int lighterColor(int value, float multiplier)
    {
        return (int) Math.min((value + (multiplier * (float)value)), 255f);
    }

    /**
     * Zero defers to the theme's own lightness; otherwise a relative luminance of at least 0.45
     * counts as light.
     */
    public static boolean isLight(@ColorInt int color) {
        if (color == 0) {
            return ETheme.isLight();
        }

        double luminance = ColorUtils.calculateLuminance(color);
        return luminance >= 0.45;
    }

    public static float[] toHSL(int color) {
        return toHSL(color, new float[3]);
    }

    /**
     * Fills hsl with hue, saturation and lightness, each in 0..1, and returns the same array. Pure
     * red (255,0,0) gives max 1 and min 0, so L is 0.5, S is 1/(1+0) = 1 and H is 0.
     */
    private static float[] toHSL(int color, float[] hsl) {
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;

        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));

        hsl[2] = (max + min) / 2f;

        if (max == min) {
            hsl[1] = 0f;
            hsl[0] = 0f;
        }
        else {
            float delta = max - min;
            // The saturation denominator depends on which half of the lightness range the colour
            // is in.
            hsl[1] = delta / (hsl[2] > 0.5f ? 2.0f - max - min : max + min);

            if (max == r) {
                // Hue is first computed in sixths of the circle; adding 6 when g < b keeps
                // red-sector hues non-negative before the division by 6.
                hsl[0] = (g - b) / delta + (g < b ? 6 : 0);
            } else if (max == g) {
                hsl[0] = (b - r) / delta + 2f;
            } else if (max == b) {
                hsl[0] = (r - g) / delta + 4f;
            }

            hsl[0] /= 6f;
        }
        return hsl;
    }

    /**
     * Inverse of toHSL, taking hue, saturation and lightness in 0..1. Zero saturation gives a grey
     * whose channels all equal the lightness.
     */
    public static int fromHSL(float[] hsl) {
        float r;
        float g;
        float b;

        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];

        if (s == 0f) {
            r = g = b = l;
        } else {
            float q = l < 0.5f ? l * (1f + s) : (l + s) - (l * s);
            float p = 2f * l - q;
            r = hue2rgb(p, q, h + 1f / 3f);
            g = hue2rgb(p, q, h);
            b = hue2rgb(p, q, h - 1f / 3f);
        }

        // Channels are truncated, not rounded: 0.5 becomes 127, so a round trip through toHSL can
        // shift a channel by one.
        return Color.rgb((int)(r * 255), (int)(g * 255), (int)(b * 255));
    }

    /**
     * Wraps t back into 0..1 and then evaluates the piecewise hue ramp between p and q used by
     * fromHSL.
     */
    private static float hue2rgb(float p, float q, float t) {
        if (t < 0f) {
            t += 1f;
        }
        if (t > 1f) {
            t -= 1f;
        }
        if (t < 1f / 6f) {
            return p + (q - p) * 6f * t;
        }
        if (t < 1f / 2f) {
            return q;
        }
        if (t < 2f / 3f) {
            return p + (q - p) * (2f / 3f - t) * 6f;
        }
        return p;
    }

    /**
     * Keeps colorBase2's hue and saturation and moves only its lightness, in percent. For L1=50,
     * L2=20 and Lc=60: the grade is |10 - 10/10 + 10| = 19. If colorBase2 is not light, the
     * new L is 20+19 = 39; if it is light, it would be L2 - 19/5.
     */
    public static int applyDistOfColor1FromColorBase1ToColorBase2(int colorToCalculate, int colorBase1, int colorBase2) {
        // Identical bases mean there is no distance to transfer, so the input colour comes back
        // unchanged.
        if (colorBase1 == colorBase2) {
            return colorToCalculate;
        }

        float lightPercentColor2 = 10f;
        float hslColorBase1  = toHSL(colorBase1)[2] * 100f;
        float[] hslColorBase2 = toHSL(colorBase2);
        hslColorBase2[2] *= 100f;
        float hslColorToCalculate  = toHSL(colorToCalculate)[2] * 100f;

        boolean isLight2 = isLight(colorBase2);

        float HslColorBase1 = hslColorBase1;
        float diffHslBase1Base2 = Math.abs(hslColorBase2[2] - HslColorBase1);
        float diffHslBase1Color = Math.abs(hslColorToCalculate - HslColorBase1);

        float newHSLGrade = Math.abs(lightPercentColor2 - diffHslBase1Color / lightPercentColor2 + diffHslBase1Color);
        float newHSLCalculate;
        if (isLight2) {
            newHSLCalculate = hslColorBase2[2] - (newHSLGrade / 5f);
        }
        else {
            newHSLCalculate = hslColorBase2[2] + newHSLGrade;
        }

        // Lightness is turned back into a fraction and capped at 1 before conversion, so a very
        // dark base plus a large grade yields white lightness.
        hslColorBase2[2] = newHSLCalculate / 100f;
        if (hslColorBase2[2] > 1f) {
            hslColorBase2[2] = 1f;
        }

        return fromHSL(hslColorBase2);
    }

    /**
     * Zero maps to the theme tint; otherwise black is returned on light colours and white on dark
     * ones.
     */
    public static int getContrastColor(int color) {
        if (color == 0) {
            return ETheme.tintColor;
        }

        return Colors.isLight(color) ? Color.BLACK : Color.WHITE;
    }

    public static int getVisibleColor(int baseColor, int colorForLight, int colorForDark) {
        if (isLight(baseColor)) {
            return colorForLight;
        }

        return colorForDark;
    }

    public static ColorStateList getColorStateListFrom(int color) {
        if (color == 0) {
            color = ETheme.backgroundColor;
        }

        return ColorStateList.valueOf(color);
    }

    /**
     * ColorStateList uses the first spec that matches, so order matters: pressed and activated
     * show active, focused shows normal, and the empty spec matches every state as the fallback. A
     * view that is both pressed and focused therefore gets active.
     */
    public static ColorStateList get(@ColorInt int normal, @ColorInt int active) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{}
        };

        int[] colors = new int[]{
                active,
                normal,
                active,
                normal
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Radius and stroke width are converted from dp to pixels, but strokeSpace is passed on
     * unchanged; outerRadius is truncated to an int first, so 4.7 is treated as 4 dp.
     */
    public static StateListDrawable backgroundStateList(@ColorInt int normal, @ColorInt int active, float outerRadius, int strokeWidth, int strokeSpace) {
        float radius = Dimensions.toPx((int) outerRadius);
        strokeWidth = (int) Dimensions.toPx(strokeWidth);
        return Images.backgroundStateList(normal, active, radius, strokeWidth, strokeSpace);
    }

    public static StateListDrawable backgroundStateListCircle(@ColorInt int normal, @ColorInt int active, float radius, int strokeWidth) {
        int circleRedius = (int) Dimensions.toPx((int) radius);
        return Images.backgroundStateListCircle(normal, active, circleRedius, strokeWidth);
    }

    public static GradientDrawable getColorWithRadius(@ColorInt int color, float radius) {
        return Images.backgroundColorWithRoundCorners(color, radius, 0,0);
    }
}
