/*
 * Loads typefaces from bundled font assets and applies them, text sizes, letter spacing and input
 * settings to TextView instances. Each typeface getter creates its Typeface on the first call and
 * keeps it in a static field, so later calls from any Context return the same object. Each
 * typeface setter gets its face through the matching getter, using the view's own Context. The
 * input helpers build an InputType bit mask and an IME action for editable fields.
 */
package io.edo.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class TextViews {

    public enum TextStyle {
        LIGHT, LIGHT_ITALIC, REGULAR, ITALIC, BOLD
    }

    /**
     * The size is applied in raw pixels, so no density or font scaling happens here. Callers pass
     * an already resolved pixel value, such as a dimension read with getDimensionPixelSize.
     */
    public static void setTextPixelSize(TextView textView, int fontPixelSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontPixelSize);
    }

    /**
     * Lazily filled caches, one per style, shared by the whole process; a null field means the
     * face is not loaded yet. If createFromAsset throws for a missing asset, the field stays null
     * and the next call tries again.
     */
    private static Typeface defaultLight, defaultLightItalic, defaultRegular, defaultItalic, defaultBold;
    private static Typeface varelaRound;

    /**
     * The Context is used only on the first call, to reach its assets.
     */
    public static Typeface getDefaultBoldTypeface(Context context) {
        if (defaultBold == null) {
            defaultBold = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        }
        return defaultBold;
    }

    public static void setDefaultBoldTypeface(TextView textView) {
        textView.setTypeface(getDefaultBoldTypeface(textView.getContext()));
    }

    public static Typeface getDefaultTypeface(Context context) {
        if (defaultRegular == null) {
            defaultRegular = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        }
        return defaultRegular;
    }

    public static void setDefaultTypeface(TextView textView) {
        textView.setTypeface(getDefaultTypeface(textView.getContext()));
    }

    public static Typeface getDefaultItalicTypeface(Context context) {
        if (defaultItalic == null) {
            defaultItalic = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");
        }
        return defaultItalic;
    }

    public static void setDefaultItalicTypeface(TextView textView) {
        textView.setTypeface(getDefaultItalicTypeface(textView.getContext()));
    }

    public static Typeface getDefaultLightTypeface(Context context) {
        if (defaultLight == null) {
            defaultLight = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        }
        return defaultLight;
    }

    public static void setDefaultLightTypeface(TextView textView) {
        textView.setTypeface(getDefaultLightTypeface(textView.getContext()));
    }

    public static Typeface getDefaultLightItalicTypeface(Context context) {
        if (defaultLightItalic == null) {
            defaultLightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-LightItalic.ttf");
        }
        return defaultLightItalic;
    }

    public static void setDefaultLightItalicTypeface(TextView textView) {
        textView.setTypeface(getDefaultLightItalicTypeface(textView.getContext()));
    }



    public static Typeface getVarelaRoundTypeface(Context context) {
        if (varelaRound == null) {
            varelaRound = Typeface.createFromAsset(context.getAssets(), "fonts/VarelaRound-Regular.ttf");
        }
        return varelaRound;
    }

    /**
     * Letter spacing is in ems, so 0.1f adds a tenth of the text size between letters, about 2 px
     * at 20 px text. The spacing stays on the view, because setVarelaRoundTypeface does not reset
     * it.
     */
    public static void setVarelaRoundTypefaceWìthSpacing(TextView textView) {
        textView.setLetterSpacing(0.1f);
        textView.setTypeface(getVarelaRoundTypeface(textView.getContext()));
    }

    public static void setVarelaRoundTypeface(TextView textView) {
        textView.setTypeface(getVarelaRoundTypeface(textView.getContext()));
    }

    public static void setAutoResize(TextView textView, boolean enabled) {
    }

    /**
     * When enabled is false, the type is TYPE_NULL whatever the other flags are, and the view is
     * disabled too. Example: enabled, capitalise and multiLineText give TYPE_CLASS_TEXT |
     * TYPE_TEXT_FLAG_MULTI_LINE | TYPE_TEXT_FLAG_CAP_SENTENCES.
     */
    public static void setInputEnabled(TextView textView, boolean onlyRawInput, boolean enabled, boolean capitalise, boolean multiLineText) {
        int inputType = InputType.TYPE_NULL;
        if (enabled) {
            if (multiLineText) {
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            } else {
                inputType = InputType.TYPE_CLASS_TEXT;
            }
            if (capitalise) {
                inputType |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            }
        }
        // setRawInputType only changes the type reported to the keyboard. setInputType also
        // updates the view's key listener and single-line mode to match.
        if (onlyRawInput) {
            textView.setRawInputType(inputType);
        } else {
            textView.setInputType(inputType);
        }
        textView.setEnabled(enabled);
    }

    /**
     * This replaces all IME options, so any other flags set earlier on the view are cleared.
     */
    public static void setKeyboardReturnDone(TextView textView, boolean enabled) {
        if (enabled) {
            textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            textView.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
        }
    }

}
