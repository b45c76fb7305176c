/*
 * Builds square or round letter-avatar drawables showing the initials of a string, sized in dp and
 * converted to pixels. The public overloads default the colour source to the letter source, let an
 * explicit colour override the one derived by Strings.toBackgroundColor, and all reach the
 * five-argument builder.
 */
package io.edo.ui.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Strings;

public class Avatars {

    public static Drawable getLetterAvatarCircle(String letterSource, int size_dp) {
        return getLetterAvatarCircle(letterSource, null, null, size_dp);
    }

    public static Drawable getLetterAvatarCircle(String letterSource, String colorSource, Integer color, int size_dp) {

        if(colorSource == null)
            colorSource = letterSource;

        return getLetterAvatar(letterSource, null, color != null ? color : Strings.toBackgroundColor(colorSource), true, size_dp);
    }

    public static Drawable getLetterAvatar(String letterSource, int size_dp) {
        return getLetterAvatar(letterSource, null, null, size_dp);
    }

    public static Drawable getLetterAvatar(String letterSource, String colorSource, Integer color, int size_dp) {

        if(colorSource == null)
            colorSource = letterSource;

        // Unlike the circle form, the chosen colour goes to the text and the background is 0,
        // which as an ARGB value is fully transparent.
        return getLetterAvatar(letterSource, color != null ? color : Strings.toBackgroundColor(colorSource), 0, false, size_dp);
    }

    public static Drawable getLetterAvatar(String letterSource, Integer textColor, int backgroundColor, boolean circle, int size_dp) {
        int size = (int)Dimensions.toPx(size_dp);
        String initials = Strings.toInitials(letterSource);

        // With a null textColor the text uses Colors.getContrastColor of the background; width and
        // height get the converted pixel size, while fontSize gets the raw dp number.
        TextDrawable.IShapeBuilder builder =  TextDrawable.builder()
            .beginConfig()
            .textColor(textColor != null ? textColor : Colors.getContrastColor(backgroundColor))
            .useFont(Typeface.DEFAULT_BOLD)
            .fontSize(size_dp)
            .width(size)
            .height(size)
            .endConfig();

        return (circle ? builder.buildRound(initials, backgroundColor) : builder.buildRect(initials, backgroundColor) );

    }

}
