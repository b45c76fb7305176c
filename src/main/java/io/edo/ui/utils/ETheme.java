/*
 * Holds the app's current palette in public static fields that every themed view reads, and fills
 * those fields from color and drawable resources when loadTheme is called. loadTheme chooses the
 * dark set only when CurrentUser has a premium plan and its color theme string is "#000000"; every
 * other case gets the light set. After choosing, it rebuilds the three ColorStateList fields from
 * the chosen ints. Each setThemeColors overload skips a null view and posts its work to that
 * view's queue, so the colors applied are the ones current when the Runnable runs, not when the
 * method was called. loadTheme should therefore run before views are themed; until then the field
 * initializers supply the colors.
 */
package io.edo.ui.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.Strings;

public class ETheme {

    /**
     * Packed ARGB color ints. The initializer values apply only until loadTheme runs, and both of
     * its branches assign every one of these fifteen fields.
     */
    public static int backgroundColor = -1;
    public static int itemBackgroundColor = -3355444;
    public static int barBackgroundColor = -3355444;
    public static int barItemTintColor = -16777216;
    public static int textInputBackgroundColor = -3355444;
    public static int placeholderColor = -3355444;
    public static int dividerColor = -3355444;
    public static int widgetBackgroundColor = -3355444;
    public static int drawerBackgroundColor = -16777216;
    public static int valueColor = -3355444;
    public static int listIconColor = -3355444;
    public static int minimalContrastColor = -3355444;
    public static int redColor = -65536;
    public static int greenColor = -16711936;
    public static int accentColor = -16776961;

    /**
     * Built from two fixed ints at class load; loadTheme rebuilds them from a single resolved
     * color, so they match the int fields only after loadTheme has run.
     */
    public static ColorStateList backgroundColorStateList = Colors.get(-1, -3355444);
    public static ColorStateList barBackgroundColorStateList = Colors.get(-1, -3355444);
    public static ColorStateList textInputBackgroundColorStateList = Colors.get(-1, -3355444);

    /**
     * Drawable resource ids, not colors; setThemeColors(EditText, true) applies the round one as
     * the input background.
     */
    public static int textInputRoundBackgroundResource = R.drawable.et_background_round_light;
    public static int bgRoundBorderedBackgroundResource = R.drawable.background_round_bordered_light;

    /**
     * Reads CurrentUser, so it must run after the user is loaded and again whenever the plan or
     * theme changes. Views themed earlier keep their old colors until they are themed again.
     */
    public static void loadTheme() {
        // Both conditions are required for dark: a user whose theme string is "#000000" but who
        // has no premium plan gets the light palette, while getThemeName and getThemeIcon would
        // still report dark.
        if (CurrentUser.hasPremiumPlan() && "#000000".equals(CurrentUser.getColorTheme())) {
            accentColor = Colors.get(R.color.colorAccentDark);
            backgroundColor = Colors.get(R.color.backgroundColorDark);
            itemBackgroundColor = Colors.get(R.color.itemBackgroundColorDark);
            barBackgroundColor = Colors.get(R.color.barBackgroundColorDark);
            barItemTintColor = Colors.get(R.color.barItemTintColorDark);
            textInputBackgroundColor = Colors.get(R.color.textInputBackgroundColorDark);
            placeholderColor = Colors.get(R.color.placeholderColorDark);
            dividerColor = Colors.get(R.color.dividerColorDark);
            widgetBackgroundColor = Colors.get(R.color.widgetBackgroundColorDark);
            valueColor = Colors.get(R.color.valueColorDark);
            listIconColor = Colors.get(R.color.listIconColorDark);
            minimalContrastColor = Colors.get(R.color.minimalContrastColorDark);
            // Red, green and drawer colors come from the same resources in both branches; only the
            // other fields differ between light and dark.
            redColor = Colors.get(R.color.defaultRed_dark);
            greenColor = Colors.get(R.color.defaultGreen);
            drawerBackgroundColor = Colors.get(R.color.drawerBackgroundColor);
            textInputRoundBackgroundResource = R.drawable.et_background_round_dark;
            bgRoundBorderedBackgroundResource = R.drawable.background_round_bordered_dark;
            // The seven tint fields are copied from Colors' secondary tint set for dark, and from
            // its primary set in the light branch.
            tintColorAccent = Colors.tintColorSecondaryAccent;
            tintColorVeryLight = Colors.tintColorSecondaryVeryLight;
            tintColorLight = Colors.tintColorSecondaryLight;
            tintColor = Colors.tintColorSecondary;
            tintColorDark = Colors.tintColorSecondaryDark;
            tintColorVeryDark = Colors.tintColorSecondaryVeryDark;
            tintColorExtraDark = Colors.tintColorSecondaryExtraDark;
        }
        else {
            accentColor = Colors.get(R.color.colorAccent);
            backgroundColor = Colors.get(R.color.backgroundColor);
            itemBackgroundColor = Colors.get(R.color.itemBackgroundColor);
            barBackgroundColor = Colors.get(R.color.barBackgroundColor);
            barItemTintColor = Colors.get(R.color.barItemTintColor);
            textInputBackgroundColor = Colors.get(R.color.textInputBackgroundColor);
            placeholderColor = Colors.get(R.color.placeholderColor);
            dividerColor = Colors.get(R.color.dividerColor);
            widgetBackgroundColor = Colors.get(R.color.widgetBackgroundColor);
            valueColor = Colors.get(R.color.valueColor);
            listIconColor = Colors.get(R.color.listIconColor);
            minimalContrastColor = Colors.get(R.color.minimalContrastColor);
            redColor = Colors.get(R.color.defaultRed_dark);
            greenColor = Colors.get(R.color.defaultGreen);
            drawerBackgroundColor = Colors.get(R.color.drawerBackgroundColor);
            textInputRoundBackgroundResource = R.drawable.et_background_round_light;
            bgRoundBorderedBackgroundResource = R.drawable.background_round_bordered_light;
            tintColorAccent = Colors.tintColorPrimaryAccent;
            tintColorVeryLight = Colors.tintColorPrimaryVeryLight;
            tintColorLight = Colors.tintColorPrimaryLight;
            tintColor = Colors.tintColorPrimary;
            tintColorDark = Colors.tintColorPrimaryDark;
            tintColorVeryDark = Colors.tintColorPrimaryVeryDark;
            tintColorExtraDark = Colors.tintColorPrimaryExtraDark;
        }
        // Runs after the branch so each state list is derived from whichever palette was just
        // chosen.
        backgroundColorStateList = Colors.getColorStateListFrom(backgroundColor);
        barBackgroundColorStateList = Colors.getColorStateListFrom(barBackgroundColor);
        textInputBackgroundColorStateList = Colors.getColorStateListFrom(textInputBackgroundColor);
    }
    /**
     * Declared after loadTheme but assigned by it. Static initializers run once, in text order, at
     * class load, before any call to loadTheme can happen, so these defaults never overwrite
     * loaded values.
     */
    public static int tintColorAccent = -3355444;
    public static int tintColorVeryLight = -3355444;
    public static int tintColorLight = -3355444;
    public static int tintColor = -16777216;
    public static int tintColorDark = -16777216;
    public static int tintColorVeryDark = -16777216;
    public static int tintColorExtraDark = -16777216;

    /**
     * A plain View only gets the background color. Posting defers the change to the view's message
     * queue, so it also works on a view that is not yet attached.
     */
    public static void setThemeColors(final View view) {
        if (view != null)
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundColor(backgroundColor);
                }
            });
    }

    public static void setThemeColors(ImageView view) {
        ETheme.setThemeColors(view, false);
    }

    /**
     * inBar chooses the bar background over the page background; the tint is barItemTintColor in
     * both cases.
     */
    public static void setThemeColors(final ImageView imageView, final boolean inBar) {
        if (imageView != null)
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setBackgroundColor(inBar ? barBackgroundColor : backgroundColor);
                    Views.setTintColor(imageView, barItemTintColor);
                }
            });
    }

    public static void setThemeColors(ImageButton imageButton) {
        ETheme.setThemeColors(imageButton, false);
    }

    /**
     * The background comes from Views.setDefaultBackground rather than a palette color, and the
     * tint always uses barItemTintColor.
     */
    public static void setThemeColors(final ImageButton imageButton, final boolean inBar) {
        if (imageButton != null)
            imageButton.post(new Runnable() {
                @Override
                public void run() {
                    Views.setDefaultBackground(imageButton, true);
                    Views.setTintColor(imageButton, barItemTintColor);
                    // setElevation exists only from API 21 (Lollipop), so older devices skip it.
                    if (AndroidOS.hasLollipop())
                        imageButton.setElevation(0);
                }
            });
    }

    public static void setThemeColors(Button button) {
        ETheme.setThemeColors(button, false);
    }

    public static void setThemeColors(final Button button, final boolean inBar) {
        if (button != null)
            button.post(new Runnable() {
                @Override
                public void run() {
                    Views.setDefaultBackground(button, true);
                    // Applied after setDefaultBackground, so the borderless drawable is the
                    // background the button ends up with.
                    button.setBackgroundResource(R.drawable.button_background_borderless);
                    // The cast selects the TextView overload of Views.setTintColor, so the tint is
                    // applied as a text view.
                    Views.setTintColor((TextView) button, barItemTintColor);
                    if (AndroidOS.hasLollipop())
                        button.setElevation(0);
                }
            });
    }

    public static void setThemeColors(TextView view) {
        ETheme.setThemeColors(view, false);
    }

    public static void setThemeColors(final TextView textView, final boolean inBar) {
        if (textView != null)
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // inBar true gives the bar background with barItemTintColor; false gives the
                    // page background with tintColor.
                    textView.setBackgroundColor(inBar ? barBackgroundColor : backgroundColor);
                    Views.setTintColor(textView, inBar ? barItemTintColor : tintColor);
                }
            });
    }

    public static void setThemeColors(EditText editText) {
        ETheme.setThemeColors(editText, false);
    }

    public static void setThemeColors(final EditText editText, final boolean roundBackground) {
        if (editText != null)
            editText.post(new Runnable() {
                @Override
                public void run() {
                    // The round drawable id was chosen by loadTheme to match the light or dark
                    // palette; otherwise a flat textInputBackgroundColor is used. The hint color
                    // is set in both cases.
                    if (roundBackground)
                        editText.setBackgroundResource(textInputRoundBackgroundResource);
                    else
                        editText.setBackgroundColor(textInputBackgroundColor);
                    Views.setTintColor(editText, tintColor);
                    editText.setHintTextColor(placeholderColor);
                }
            });
    }

    public static void setThemeColors(final MaterialCalendarView calendarView) {
        if (calendarView != null)
            calendarView.post(new Runnable() {
                @Override
                public void run() {
                    calendarView.setBackgroundColor(widgetBackgroundColor);
                    // The selection color is the accent on a light background and the
                    // colorPrimaryLight resource otherwise.
                    calendarView.setSelectionColor(isLight() ? accentColor : Colors.get(R.color.colorPrimaryLight));
                    calendarView.setArrowColor(tintColor);
                    // The text appearances switch on the same isLight() test, evaluated from
                    // backgroundColor when the Runnable runs.
                    if (isLight()) {
                        calendarView.setHeaderTextAppearance(R.style.Base_Dark_Widget_MaterialCalendarView_TextAppearance_Header);
                        calendarView.setWeekDayTextAppearance(R.style.Base_Dark_Widget_MaterialCalendarView_TextAppearance_WeekDay);
                        calendarView.setDateTextAppearance(R.style.Base_Dark_Widget_MaterialCalendarView_TextAppearance_Date);
                    } else {
                        calendarView.setHeaderTextAppearance(R.style.Base_Light_Widget_MaterialCalendarView_TextAppearance_Header);
                        calendarView.setWeekDayTextAppearance(R.style.Base_Light_Widget_MaterialCalendarView_TextAppearance_WeekDay);
                        calendarView.setDateTextAppearance(R.style.Base_Light_Widget_MaterialCalendarView_TextAppearance_Date);
                    }
                }
            });
    }

    public static void setThemeColors(final CollapsingToolbarLayout collapsingToolbarLayout) {
        if (collapsingToolbarLayout != null)
            collapsingToolbarLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The content scrim uses the item background, while the bar background is
                    // applied to the layout and to every view nested inside it.
                    collapsingToolbarLayout.setContentScrimColor(itemBackgroundColor);
                    Views.setBackgroundColorToViewAndAllSubviews(collapsingToolbarLayout, barBackgroundColor);
                }
            });
    }

    public static void setThemeColors(final BottomNavigationView bottomNavigationView) {
        if (bottomNavigationView != null)
            bottomNavigationView.post(new Runnable() {
                @Override
                public void run() {
                    bottomNavigationView.setBackgroundColor(backgroundColor);
                    // A ColorStateList returns the first state set that matches. The negated
                    // attribute means "not checked", so unchecked items get valueColor and checked
                    // items get tintColor.
                    ColorStateList cslIcon = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked}, // unchecked
                                    new int[]{android.R.attr.state_checked} // checked
                            },
                            new int[]{
                                    valueColor,
                                    tintColor
                            }
                    );
                    // Same mapping as the icon list, built as a separate object for the item
                    // titles.
                    ColorStateList cslTitle = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked}, // unchecked
                                    new int[]{android.R.attr.state_checked} // checked
                            },
                            new int[]{
                                    valueColor,
                                    tintColor
                            }
                    );
                    bottomNavigationView.setItemIconTintList(cslIcon);
                    bottomNavigationView.setItemTextColor(cslTitle);
                    // The ripple uses a single-color state list built from valueColor.
                    bottomNavigationView.setItemRippleColor(Colors.getColorStateListFrom(valueColor));

                }
            });
    }

    /**
     * Decided from backgroundColor alone, so before loadTheme it reflects the initializer default
     * rather than the user's theme.
     */
    public static boolean isLight() {
        return Colors.isLight(backgroundColor);
    }

    /**
     * Checks only the theme string: "#000000" gives the dark label, and any other value gives the
     * light one.
     */
    public static String getThemeName() {
        switch (CurrentUser.getColorTheme()) {
            case "#000000":
                return Strings.get(R.string.dark);
            default:
                return Strings.get(R.string.light);
        }
    }

    /**
     * Uses the same string test to choose the moon icon for "#000000" or the sun icon otherwise;
     * width and height are passed straight to Icons.
     */
    public static Drawable getThemeIcon(Integer width, Integer height) {
        switch (CurrentUser.getColorTheme()) {
            case "#000000":
                return Icons.moon(width, height);
            default:
                return Icons.sun(width, height);
        }
    }
}
