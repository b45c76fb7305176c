/*
 * Builds the app's icon drawables. Most public methods pick one glyph from a font icon set
 * (LinearIcons, FontelloFontAwesome, FontAwesomeRegular or GoogleMaterialIcons) and pass it, with
 * a color and size, to Icons.getIcon; the item-menu group instead picks one of two bundled
 * mipmaps. Most icons form a chain of overloads: the shorter ones fill in defaults and call the
 * full (color, size) form, so that one method decides the glyph for every caller. The Habits
 * nested classes default to ETheme.barItemTintColor and the shared Habits.SIZE, both read at each
 * call. The menu, settings and side-menu no-argument methods pass null for both color and size and
 * leave those choices to Icons.getIcon.
 */
package com.galdazo.journey.ui.utils;

import android.graphics.drawable.Drawable;

import com.galdazo.journey.R;

import io.edo.ui.icons.Icons;
import io.edo.ui.icons.libs.fontawesome.FontAwesomeRegular;
import io.edo.ui.icons.libs.fontello.FontelloFontAwesome;
import io.edo.ui.icons.libs.linearicons.LinearIcons;
import io.edo.ui.icons.libs.materialdesign.GoogleMaterialIcons;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Colors;
import io.edo.utils.Images;

/**
 * Holds only static factory methods, grouped by the banner comments into habit, item-menu, menu,
 * settings and side-menu icons.
 */
public class AgendaIcons {

    /***************************************************************
     *   HABITS
     ***************************************************************/

    public static class Habits {

        /**
         * Action icons for a habit entry: done, skip and add have no-argument forms tinted with
         * ETheme.barItemTintColor, while the two circle variants take every value from the caller
         * and have no defaults.
         */
        public static class Action {

            public static final Drawable done() {
                // SIZE is read when this runs, not when the class loads, so a later assignment to
                // Habits.SIZE changes the size of done icons built afterwards.
                return done(ETheme.barItemTintColor, SIZE);
            }

            public static Drawable done(int color, int size) {
                // Only this full form names the glyph, so swapping LinearIcons.Icon.check here
                // changes both done overloads at once.
                return Icons.getIcon(LinearIcons.Icon.check, color, size);
            }


            public static final Drawable skip() {
                // Same default-filling pattern as done(), ending in the ghost glyph below.
                return skip(ETheme.barItemTintColor, SIZE);
            }

            public static Drawable skip(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.ghost, color, size);
            }


            public static Drawable doneCircle( int color, int size, int backgroundColor) {
                // Passes color, size and backgroundColor through unchanged and adds a fixed last
                // argument of 2 for Icons.circularIcon.
                return Icons.circularIcon(color, size, backgroundColor, 2);
            }

            public static Drawable todoCircle( int color, int size) {
                return Icons.todoCircled(color, size);
            }

            /** add new icon */
            public static final Drawable add() {
                // Integer arithmetic runs left to right, so the default SIZE of 20 gives 20 / 5 =
                // 4, then 4 * 3 = 12. The remainder is lost first: a SIZE of 23 also gives 4 * 3 =
                // 12, not 13.
                return add(ETheme.barItemTintColor, SIZE / 5 * 3);
            }

            public static Drawable add(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.plus, color, size);
            }


        }

        /**
         * The camera icon is drawn a quarter larger than the other habit icons, with the scale
         * applied in both shorter overloads.
         */
        public static class Album {

            public static final Drawable camera() {
                // The float product is cut down by the int cast: 20 * 1.25f = 25.0 gives 25, while
                // a SIZE of 21 gives 26.25 and so 26.
                return camera(ETheme.barItemTintColor, (int) (Habits.SIZE * 1.25f));
            }

            public static final Drawable camera(int color) {
                // Keeps the same 1.25 scale as camera() but lets the caller choose the color.
                return camera(color, (int) (Habits.SIZE * 1.25f));
            }

            public static Drawable camera(int color, int size) {
                // Full camera form: a size passed here is used as given, with no scaling.
                return Icons.getIcon(LinearIcons.Icon.camera2, color, size);
            }
        }

        /**
         * Four meal icons, each with a three-step chain: no arguments uses the bar tint and SIZE,
         * one argument keeps SIZE, and the full form maps to teacup, pizza, dinner or ice_cream.
         */
        public static class Food {
            public static final Drawable breakFast() {
                return breakFast(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable breakFast(int color) {
                return breakFast(color, SIZE);
            }

            /**
             * The only breakFast overload that names a glyph; the other two end here.
             */
            public static Drawable breakFast(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.teacup, color, size);
            }

            public static final Drawable lunch() {
                return lunch(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable lunch(int color) {
                return lunch(color, SIZE);
            }

            /**
             * Full lunch form; the one- and zero-argument lunch methods above both reach this.
             */
            public static Drawable lunch(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.pizza, color, size);
            }

            public static final Drawable dinner() {
                return dinner(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable dinner(int color) {
                return dinner(color, SIZE);
            }

            public static Drawable dinner(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.dinner, color, size);
            }

            public static final Drawable snack() {
                return snack(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable snack(int color) {
                return snack(color, SIZE);
            }

            /**
             * The snack icon uses the ice_cream glyph; as with every Food icon, only the size and
             * color vary between overloads.
             */
            public static Drawable snack(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.ice_cream, color, size);
            }

        }

        /**
         * Four mood icons in source order from unhappy through normal and happy to veryHappy,
         * mapped to the sad, neutral, smile and happy_grin glyphs with the same overload chain as
         * Food.
         */
        public static class Mood {
            public static final Drawable unhappy() {
                return unhappy(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable unhappy(int color) {
                return unhappy(color, SIZE);
            }

            public static Drawable unhappy(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.sad, color, size);
            }


            public static final Drawable normal() {
                return normal(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable normal(int color) {
                return normal(color, SIZE);
            }

            /**
             * The normal mood uses the neutral glyph; change it here to affect both shorter normal
             * overloads.
             */
            public static Drawable normal(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.neutral, color, size);
            }


            public static final Drawable happy() {
                return happy(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable happy(int color) {
                return happy(color, SIZE);
            }

            public static Drawable happy(int color, int size) {
                return Icons.getIcon(LinearIcons.Icon.smile, color, size);
            }


            public static final Drawable veryHappy() {
                return veryHappy(ETheme.barItemTintColor, SIZE);
            }

            public static final Drawable veryHappy(int color) {
                return veryHappy(color, SIZE);
            }

            public static Drawable veryHappy(int color, int size) {
                // veryHappy uses happy_grin, which is kept separate from happy's smile glyph.
                return Icons.getIcon(LinearIcons.Icon.happy_grin, color, size);
            }
        }

        /**
         * Default size shared by every Habits group, including Album's scaled camera and
         * Action.add's reduced size. It is a mutable static, so assigning it affects icons built
         * afterwards, not ones already returned.
         */
        public static int SIZE = 20;

    }

    /*****************************************************************
     *  ITEM MENU
     *****************************************************************/

    public static Drawable projectThin(Integer color, Integer size) {
        // Chooses between two prebuilt mipmaps instead of tinting a glyph. It returns
        // ic_menu_projects_w when Colors.isLight reports color as light, otherwise
        // ic_menu_projects.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_projects_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_projects);
        }
    }

    public static Drawable taskListThin(Integer color, Integer size) {
        // Same light check as projectThin, choosing between the two tasklist mipmaps.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_tasklist_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_tasklist);
        }
    }

    public static Drawable noteThin(Integer color, Integer size) {
        // Same light check, choosing between the two note mipmaps.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_note_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_note);
        }
    }

    public static Drawable eventThin(Integer color, Integer size) {
        // Same light check, choosing between the two event mipmaps.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_event_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_event);
        }
    }

    public static Drawable pdfThin(Integer color, Integer size) {
        // Same light check, choosing between the two pdf mipmaps.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_pdf_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_pdf);
        }
    }

    public static Drawable galleryThin(Integer color, Integer size) {
        // Same light check, choosing between the two gallery mipmaps.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_gallery_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_gallery);
        }
    }

    public static Drawable scanThin(Integer color, Integer size) {
        // Same light check, choosing between the two scan mipmaps.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_scan_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_scan);
        }
    }

    public static Drawable linkThin(Integer color, Integer size) {
        // Same light check, choosing between the two link mipmaps.
        if (Colors.isLight(color)) {
            return Images.getDrawable(R.mipmap.ic_menu_link_w);
        } else {
            return Images.getDrawable(R.mipmap.ic_menu_link);
        }
    }



    /*****************************************************************
     *  MENU
     *****************************************************************/

    public static final Drawable search() { return search(null, null);}
    /**
     * Color and size are boxed Integers so the no-argument overload can pass null for both and
     * leave them to Icons.getIcon; every menu, settings and side-menu icon below follows this
     * pattern.
     */
    public static final Drawable search(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Search, color, size);
    }

    public static final Drawable monthlyView() { return monthlyView(null, null);}
    /**
     * The three calendar view icons are the only ones here drawn from GoogleMaterialIcons, using
     * viewModule, viewWeek and viewDay.
     */
    public static final Drawable monthlyView(Integer color, Integer size) {
        return Icons.getIcon(GoogleMaterialIcons.Icon.viewModule, color, size);
    }

    public static final Drawable weeklyView() { return weeklyView(null, null);}
    public static final Drawable weeklyView(Integer color, Integer size) {
        return Icons.getIcon(GoogleMaterialIcons.Icon.viewWeek, color, size);
    }

    public static final Drawable journalView() { return journalView(null, null);}
    public static final Drawable journalView(Integer color, Integer size) {
        return Icons.getIcon(GoogleMaterialIcons.Icon.viewDay, color, size);
    }

    public static final Drawable premium() { return premium(null, null);}
    public static final Drawable premium(Integer color, Integer size) {
        // premium maps to LinearIcons rocket and planInfo below to license2.
        return Icons.getIcon(LinearIcons.Icon.rocket, color, size);
    }

    public static final Drawable planInfo() { return planInfo(null, null);}
    public static final Drawable planInfo(Integer color, Integer size) {
        return Icons.getIcon(LinearIcons.Icon.license2, color, size);
    }

    /*****************************************************************
     *  SETTINGS
     *****************************************************************/

    public static final Drawable calendar() { return calendar(null, null);}
    public static final Drawable calendar(Integer color, Integer size) {
        // The settings icons mix sets: calendar, time, firstDayOfWeek and calendarCheck come from
        // LinearIcons, endTime from FontAwesomeRegular, and flag, paper, megaphone, info and
        // language from FontelloFontAwesome.
        return Icons.getIcon(LinearIcons.Icon.calendar_empty, color, size);
    }

    public static final Drawable time() { return time(null, null);}
    public static final Drawable time(Integer color, Integer size) {
        return Icons.getIcon(LinearIcons.Icon.clock3, color, size);
    }

    public static final Drawable endTime() { return endTime(null, null);}
    public static final Drawable endTime(Integer color, Integer size) {
        // endTime uses FontAwesomeRegular's hourglassEnd, while time above uses LinearIcons'
        // clock3.
        return Icons.getIcon(FontAwesomeRegular.Icon.hourglassEnd, color, size);
    }

    public static final Drawable flag() { return flag(null, null);}
    public static final Drawable flag(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Flag, color, size);
    }

    public static final Drawable firstDayOfWeek() { return firstDayOfWeek(null, null);}
    public static final Drawable firstDayOfWeek(Integer color, Integer size) {
        return Icons.getIcon(LinearIcons.Icon.calendar_insert, color, size);
    }

    public static final Drawable calendarCheck() { return calendarCheck(null, null);}
    public static final Drawable calendarCheck(Integer color, Integer size) {
        return Icons.getIcon(LinearIcons.Icon.calendar_check, color, size);
    }

    public static final Drawable paper() { return paper(null, null);}
    public static final Drawable paper(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Book, color, size);
    }

    public static final Drawable heartEmpty() { return heartEmpty(null, null);}
    public static final Drawable heartEmpty(Integer color, Integer size) {
        // heartEmpty maps to the LinearIcons hearts glyph.
        return Icons.getIcon(LinearIcons.Icon.hearts, color, size);
    }

    public static final Drawable megaphone() { return megaphone(null, null);}
    public static final Drawable megaphone(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Megaphone, color, size);
    }

    public static final Drawable info() { return info(null, null);}
    public static final Drawable info(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Info, color, size);
    }

    public static final Drawable language() { return language(null, null);}
    public static final Drawable language(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Language, color, size);
    }

    public static final Drawable bellEmpty() { return bellEmpty(null, null);}
    public static final Drawable bellEmpty(Integer color, Integer size) {
        // bellEmpty is LinearIcons alarm2, a different glyph and set from bell() in the side menu,
        // which uses FontAwesomeRegular bell.
        return Icons.getIcon(LinearIcons.Icon.alarm2, color, size);
    }

    public static final Drawable pushNotifications() { return pushNotifications(null, null);}
    public static final Drawable pushNotifications(Integer color, Integer size) {
        // pushNotifications uses smartphone_notification, separate from both bell icons.
        return Icons.getIcon(LinearIcons.Icon.smartphone_notification, color, size);
    }


    /*****************************************************************
     *  SIDE MENU
     *****************************************************************/

    public static final Drawable bell() { return bell(null, null);}
    public static final Drawable bell(Integer color, Integer size) {
        return Icons.getIcon(FontAwesomeRegular.Icon.bell, color, size);
    }

    public static final Drawable calendarPlus() { return calendarPlus(null, null);}
    public static final Drawable calendarPlus(Integer color, Integer size) {
        // calendarPlus also comes from FontAwesomeRegular, like bell above.
        return Icons.getIcon(FontAwesomeRegular.Icon.calendarPlus, color, size);
    }

    public static final Drawable unsubscribe() { return unsubscribe(null, null);}
    public static final Drawable unsubscribe(Integer color, Integer size) {
        return Icons.getIcon(LinearIcons.Icon.power_crossed, color, size);
    }

    public static final Drawable logout() { return logout(null, null);}
    public static final Drawable logout(Integer color, Integer size) {
        return Icons.getIcon(LinearIcons.Icon.exit, color, size);
    }

    public static final Drawable text() { return text(null, null);}
    public static final Drawable text(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.AlignLeft, color, size);
    }

    public static final Drawable contacts() { return contacts(null, null);}
    public static final Drawable contacts(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Users, color, size);
    }

    public static final Drawable contact() { return contact(null, null);}
    public static final Drawable contact(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.User, color, size);
    }

    public static final Drawable recurrence() { return recurrence(null, null);}
    public static final Drawable recurrence(Integer color, Integer size) {
        // recurrence uses the FontelloFontAwesome ArrowsCw glyph.
        return Icons.getIcon(FontelloFontAwesome.Icon.ArrowsCw, color, size);
    }

    public static final Drawable tag() { return tag(null, null);}
    public static final Drawable tag(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Tag, color, size);
    }

    public static final Drawable calendarEmpty() { return calendarEmpty(null, null);}
    public static final Drawable calendarEmpty(Integer color, Integer size) {
        // calendarEmpty uses FontelloFontAwesome's CalendarEmpty, distinct from the settings
        // calendar(), which uses LinearIcons calendar_empty.
        return Icons.getIcon(FontelloFontAwesome.Icon.CalendarEmpty, color, size);
    }

    public static final Drawable attach() { return attach(null, null);}
    public static final Drawable attach(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Attach, color, size);
    }

    public static final Drawable priority() { return priority(null, null);}
    public static final Drawable priority(Integer color, Integer size) {
        // priority uses FontAwesomeRegular exclamationTriangle.
        return Icons.getIcon(FontAwesomeRegular.Icon.exclamationTriangle, color, size);
    }

    public static final Drawable location() { return location(null, null);}
    public static final Drawable location(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.Pin, color, size);
    }

    public static final Drawable pinnedFilled() { return pinnedFilled(null, null);}
    public static final Drawable pinnedFilled(Integer color, Integer size) {
        // pinnedFilled and pinnedEmpty form a pair built from FontelloFontAwesome Star and
        // StarEmpty.
        return Icons.getIcon(FontelloFontAwesome.Icon.Star, color, size);
    }

    public static final Drawable pinnedEmpty() { return pinnedEmpty(null, null);}
    public static final Drawable pinnedEmpty(Integer color, Integer size) {
        return Icons.getIcon(FontelloFontAwesome.Icon.StarEmpty, color, size);
    }

    public static final Drawable question() { return question(null, null);}
    public static final Drawable question(Integer color, Integer size) {
        // question closes the side-menu group with the LinearIcons question glyph.
        return Icons.getIcon(LinearIcons.Icon.question, color, size);
    }





}
