/*
 * Maps named text roles to a typeface from TextViews and a text size read from dimension
 * resources. TextStyle ties each size name to a dimen id and resolves it to pixels through the
 * application's Resources. Each static setter pairs one typeface setter with one size and writes
 * both onto the given TextView. None of the setters changes the text color.
 */
package io.edo.ui.views;

import android.widget.TextView;

import io.edo.edobase.App;
import io.edo.edobase.R;

public class UIFont {
    /**
     * This enum is distinct from TextViews.TextStyle: it names sizes, not weights.
     */
    public enum TextStyle {
        largeTitle (R.dimen.text_size_largeTitle),
        title1 (R.dimen.text_size_title1),
        title2 (R.dimen.text_size_title2),
        title3 (R.dimen.text_size_title3),
        headline (R.dimen.text_size_headline),
        subheadline (R.dimen.text_size_subheadline),
        body (R.dimen.text_size_body),
        callout (R.dimen.text_size_callout),
        footnote (R.dimen.text_size_footnote),
        caption1 (R.dimen.text_size_caption1),
        caption2 (R.dimen.text_size_caption2);

        private final int dimenResourceId;

        TextStyle(int resourceId) {
            this.dimenResourceId = resourceId;
        }

        /**
         * Reads the dimension on every call, so the size follows the current resources.
         * getDimensionPixelSize returns it already converted from dp or sp to whole pixels.
         */
        public int pointPixelSize() {
            return App.getInstance().getResources().getDimensionPixelSize(dimenResourceId);
        }
    }

    /**
     * TitleViewHolder uses this for both the title label and its input. The spaced variant leaves
     * a 0.1 em letter spacing on the view.
     */
    public static void setMainTitle(TextView textView) {
        TextViews.setVarelaRoundTypefaceWìthSpacing(textView);
        TextViews.setTextPixelSize(textView, TextStyle.title1.pointPixelSize());
    }

    public static void setLargeTitle(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.largeTitle.pointPixelSize());
    }

    /**
     * Uses the same typeface as the main title but does not set letter spacing, so a view styled
     * earlier with the spaced variant keeps its spacing.
     */
    public static void setMainSubTitle(TextView textView) {
        TextViews.setVarelaRoundTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.subheadline.pointPixelSize());
    }

    public static void setRegular(TextView textView) {
        TextViews.setDefaultTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.body.pointPixelSize());
    }


    public static void setLight(TextView textView) {
        TextViews.setDefaultLightTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.body.pointPixelSize());
    }


    public static void setBold(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.body.pointPixelSize());
    }


    public static void setMainMenu(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.title2.pointPixelSize());
    }

    public static void setMenuLight(TextView textView) {
        TextViews.setDefaultLightTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.title3.pointPixelSize());
    }

    public static void setMenuBold(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.title3.pointPixelSize());
    }

    public static void asetAtionSheetTitle(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.title3.pointPixelSize());
    }

    public static void setActionSheetMessage(TextView textView) {
        TextViews.setDefaultLightTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.callout.pointPixelSize());
    }

    /**
     * Action sheet buttons use the regular face at subheadline size. The special button is bold at
     * headline size, and the cancel button is bold at subheadline size.
     */
    public static void setActionSheetButton(TextView itemView) {
        TextViews.setDefaultTypeface(itemView);
        TextViews.setTextPixelSize(itemView, TextStyle.subheadline.pointPixelSize());
    }

    public static void setActionSheetSpecialButton(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.headline.pointPixelSize());
    }

    public static void setActionSheetCancelButton(TextView itemView) {
        TextViews.setDefaultBoldTypeface(itemView);
        TextViews.setTextPixelSize(itemView, TextStyle.subheadline.pointPixelSize());
    }

    /**
     * Same title1 size as setMainTitle, but with the bold default face and no change to letter
     * spacing.
     */
    public static void setCellEditorTitle(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.title1.pointPixelSize());
    }

    /**
     * Cell titles use headline size, cell body text uses subheadline, and the small variant uses
     * caption2.
     */
    public static void setCellTitleBold(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.headline.pointPixelSize());
    }

    public static void setCellTitleLight(TextView textView) {
        TextViews.setDefaultLightTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.headline.pointPixelSize());
    }

    public static void setCellRegular(TextView textView) {
        TextViews.setDefaultTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.subheadline.pointPixelSize());
    }

    public static void setCellLight(TextView textView) {
        TextViews.setDefaultLightTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.subheadline.pointPixelSize());
    }

    public static void setCellBold(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.subheadline.pointPixelSize());
    }

    public static void setCellSmall(TextView textView) {
        TextViews.setDefaultTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.caption2.pointPixelSize());
    }

    /**
     * Row title is the only row style with the spaced typeface; the other row styles use the
     * default faces at footnote size. TitleViewHolder applies setRowBold to its text buttons.
     */
    public static void setRowTitle(TextView textView) {
        TextViews.setVarelaRoundTypefaceWìthSpacing(textView);
        TextViews.setTextPixelSize(textView, TextStyle.footnote.pointPixelSize());
    }

    public static void setRowRegular(TextView textView) {
        TextViews.setDefaultTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.footnote.pointPixelSize());
    }

    public static void setRowLight(TextView textView) {
        TextViews.setDefaultLightTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.footnote.pointPixelSize());
    }

    public static void setRowBold(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.footnote.pointPixelSize());
    }

    /**
     * Small rows use caption2 like setCellSmall, and this regular small row matches it exactly.
     */
    public static void setRowSmall(TextView textView) {
        TextViews.setDefaultTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.caption2.pointPixelSize());
    }

    public static void setRowSmallBold(TextView textView) {
        TextViews.setDefaultBoldTypeface(textView);
        TextViews.setTextPixelSize(textView, TextStyle.caption2.pointPixelSize());
    }

}
