/*
 * Builds themed icon drawables from several icon fonts through Iconics. It also offers two helpers
 * that draw colored circles with Images.colorCircle, and one that strips a font's mapping prefix
 * from an icon key. Almost every factory ends in getIcon, which makes a new IconicsDrawable on the
 * application instance and fills in defaults: a null color becomes ETheme.listIconColor, and a
 * null or zero size becomes 35 dp. Most icons come as a pair: a form without arguments forwards
 * nulls or fixed defaults to a two-argument form that picks the glyph. The nested Section, Title,
 * Toolbar, FabButton and Pickers classes add their own size defaults, and the first three also a
 * theme color, before reaching the same getIcon.
 */
package io.edo.ui.icons;

import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import io.edo.edobase.App;
import io.edo.ui.icons.libs.fontawesome.FontAwesomeRegular;
import io.edo.ui.icons.libs.fontello.FontelloEntypo;
import io.edo.ui.icons.libs.fontello.FontelloFontAwesome;
import io.edo.ui.icons.libs.linearicons.LinearIcons;
import io.edo.ui.icons.libs.materialdesign.GoogleMaterialIcons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.UIUtils;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Images;

/**
 * Every method is static and the outer class declares no fields. Each result therefore depends
 * only on the arguments and on the theme and application values read during that call.
 */
public class Icons {

    /**
     * The constant name in a key that may start with the font's mapping prefix and an underscore,
     * as Iconics passes it: "fab_github" and "github" both give "github".
     */
    public static String nameInFont(ITypeface font, String key) {
        // The underscore is appended so that only a full "prefix_" head is removed. With prefix
        // "fab", the key "fabric" does not start with "fab_" and comes back unchanged, while
        // "fab_fabric" gives "fabric".
        String prefix = font.getMappingPrefix() + "_";
        // Only one leading prefix is removed, so "fab_fab_x" yields "fab_x". A null key throws
        // NullPointerException from startsWith.
        return key.startsWith(prefix) ? key.substring(prefix.length()) : key;
    }

    /**
     * Returns a circle filled with the given color and ringed with a shade of it, sized from the
     * action bar height. A null color is replaced by a theme color, so the circle always has a
     * fill.
     */
    public static Drawable colorOptionIcon(Integer color) {
        // The diameter is the action bar height minus 30 passed through Dimensions.toPx, and the
        // int cast drops any fraction. For example, a height of 168 and a converted 30 of 90 give
        // 78.
        final int size = (int) (UIUtils.getActioBarHeight(App.getInstance()) - Dimensions.toPx(30));
        // Only null is replaced here, and the choice of theme color is made at call time from
        // ETheme.isLight().
        if (color == null) {
            // On a light theme the fill is itemBackgroundColor; on the other theme it is
            // valueColor.
            color = ETheme.isLight() ? ETheme.itemBackgroundColor : ETheme.valueColor;
        }
        // The ring goes 15 darker on a light fill and 15 lighter on a dark one. This way the
        // outline differs from its own fill in both cases.
        final int strokeColor = Colors.isLight(color) ? Colors.darker(color, 15f) : Colors.lighter(color, 15f);
        // The stroke width is 2 passed through Dimensions.toPx and truncated to an int by the
        // cast.
        return Images.colorCircle(color, size, (int) Dimensions.toPx(2), strokeColor);
    }

    /**
     * Forwards straight to Images.colorCircle in its argument order. icon goes where
     * colorOptionIcon puts the fill color. size and colorBorder both go through Dimensions.toPx
     * and fill the diameter and stroke-width slots. colorTransparent takes the slot
     * colorOptionIcon uses for the stroke color.
     */
    public static Drawable circularIcon(int icon, int size, int colorTransparent, int colorBorder) {
        return Images.colorCircle(icon, (int) Dimensions.toPx(size), (int) Dimensions.toPx(colorBorder), colorTransparent);
    }

    /**
     * A new IconicsDrawable is built on each call and nothing is cached. The glyph is set first,
     * then the resolved color, then the size in dp. Null arguments are resolved by the two helpers
     * below.
     */
    public static final Drawable getIcon(IIcon icon, Integer color, Integer size) {
        return new IconicsDrawable(App.getInstance()).icon(icon).color(getIconColor(color)).sizeDp(getIconSizeDP(size));
    }

    /**
     * Only null selects ETheme.listIconColor. 0, which Android reads as fully transparent, is
     * returned unchanged, so an explicit 0 does not fall back to the theme color.
     */
    private static final int getIconColor(Integer color) {
        if (color != null) {
            return color;
        }
        return ETheme.listIconColor;
    }

    /**
     * The null test must come first: size != 0 unboxes the Integer and would throw
     * NullPointerException on null. Both null and 0 map to 35 dp, so sizeDp never receives 0.
     * Negative values are not checked and pass through.
     */
    private static final int getIconSizeDP(Integer size) {
        if (size != null && size != 0) {
            return size;
        }
        return 35;
    }

    /**
     * Passing null for both values means the icon gets ETheme.listIconColor and 35 dp from
     * getIcon.
     */
    public static final Drawable add() {
        return add(null, null);
    }

    /**
     * The two-argument forms only choose the glyph and leave all defaulting to getIcon. For
     * example, add(null, 0) also yields 35 dp in listIconColor.
     */
    public static final Drawable add(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.plus, color, size);
    }

    public static final Drawable minus() {
        return minus(null, null);
    }

    public static final Drawable minus(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.minus, color, size);
    }

    public static final Drawable delete() {
        return delete(null, null);
    }

    public static final Drawable delete(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.trash2, color, size);
    }

    public static final Drawable done() {
        return done(null, null);
    }

    public static final Drawable done(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.check, color, size);
    }

    public static final Drawable todo() {
        return todo(null, null);
    }

    public static final Drawable todo(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.circle, color, size);
    }

    public static final Drawable doneCircled() {
        return doneCircled(null, null);
    }

    /**
     * doneCircled draws FontelloFontAwesome OkCircled, whereas done uses the LinearIcons check.
     * The circled pair therefore mixes two fonts.
     */
    public static final Drawable doneCircled(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.OkCircled, color, size);
    }

    public static final Drawable todoCircled() {
        return todoCircled(null, null);
    }

    public static final Drawable todoCircled(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.circle, color, size);
    }

    public static final Drawable checkBold() {
        return checkBold(null, null);
    }

    public static final Drawable checkBold(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Ok, color, size);
    }

    public static final Drawable circleFilled() {
        return circleFilled(null, null);
    }

    /**
     * The filled circle comes from FontelloFontAwesome while circleEmpty comes from LinearIcons.
     * The two are drawn from different fonts.
     */
    public static final Drawable circleFilled(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Circle, color, size);
    }

    public static final Drawable circleEmpty() {
        return circleEmpty(null, null);
    }

    public static final Drawable circleEmpty(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.circle, color, size);
    }

    public static final Drawable theme() {
        return theme(null, null);
    }

    public static final Drawable theme(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.wall, color, size);
    }

    public static final Drawable taskList() {
        return taskList(null, null);
    }

    /**
     * This taskList draws FontelloFontAwesome List. Toolbar.taskList and Pickers.taskList draw
     * LinearIcons list3, so the same name gives different glyphs depending on the enclosing class.
     */
    public static final Drawable taskList(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.List, color, size);
    }

    public static final Drawable note() {
        return note(null, null);
    }

    public static final Drawable note(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Pencil, color, size);
    }

    public static final Drawable attach() {
        return attach(null, null);
    }

    public static final Drawable attach(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.paperclip, color, size);
    }

    public static final Drawable doc() {
        return doc(null, null);
    }

    public static final Drawable doc(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Doc, color, size);
    }

    public static final Drawable pdf() {
        return pdf(null, null);
    }

    public static final Drawable pdf(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.FilePdf, color, size);
    }

    public static final Drawable image() {
        return image(null, null);
    }

    public static final Drawable image(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.FileImage, color, size);
    }

    public static final Drawable link() {
        return link(null, null);
    }

    public static final Drawable link(Integer color, Integer size) {
        // Icons.link uses the FontelloFontAwesome Link glyph, whereas Toolbar.link and
        // Pickers.link use LinearIcons link.
        return getIcon(FontelloFontAwesome.Icon.Link, color, size);
    }

    public static final Drawable unlink() {
        return unlink(null, null);
    }

    public static final Drawable unlink(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.unlink, color, size);
    }

    public static final Drawable search() {
        return search(null, null);
    }

    /**
     * search is the only top-level icon taken from GoogleMaterialIcons. Its color and size
     * defaults still come from getIcon.
     */
    public static final Drawable search(Integer color, Integer size) {
        return getIcon(GoogleMaterialIcons.Icon.search, color, size);
    }

    public static final Drawable sync() {
        return sync(null, null);
    }

    public static final Drawable sync(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.sync, color, size);
    }

    public static final Drawable quote() {
        return quote(null, null);
    }

    public static final Drawable quote(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.quote_close, color, size);
    }

    public static final Drawable folderFilled() {
        return folderFilled(null, null);
    }

    public static final Drawable folderFilled(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Folder, color, size);
    }

    /**
     * Unlike its neighbours, this passes explicit values, the bar tint color and 20 dp, instead of
     * nulls. By contrast, language(null, null) gives listIconColor and 35 dp.
     */
    public static final Drawable language() {
        return language(ETheme.barItemTintColor, 20);
    }

    public static final Drawable language(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Language,
                color,
                size);
    }

    public static final Drawable sun() {
        return sun(null, null);
    }

    public static final Drawable sun(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Sun, color, size);
    }

    public static final Drawable moon() {
        return moon(null, null);
    }

    public static final Drawable moon(Integer color, Integer size) {
        return getIcon(FontelloFontAwesome.Icon.Moon, color, size);
    }

    public static final Drawable system() {
        return system(null, null);
    }

    public static final Drawable system(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.cog2, color, size);
    }

    public static final Drawable openWith() {
        return openWith(null, null);
    }

    public static final Drawable openWith(Integer color, Integer size) {
        // openWith is the only icon drawn from FontAwesomeRegular.
        return getIcon(FontAwesomeRegular.Icon.externalLinkAlt, color, size);
    }

    public static final Drawable addCircle() {
        return addCircle(null, null);
    }

    public static final Drawable addCircle(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.plus_circle, color, size);
    }

    public static final Drawable minusCircle() {
        return minusCircle(null, null);
    }

    public static final Drawable minusCircle(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.circle_minus, color, size);
    }

    public static final Drawable close() {
        return close(null, null);
    }

    public static final Drawable close(Integer color, Integer size) {
        // Icons.close draws cross, while Toolbar.close draws cross2 at its own defaults.
        return getIcon(LinearIcons.Icon.cross, color, size);
    }

    public static final Drawable filter() {
        return filter(null, null);
    }

    public static final Drawable filter(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.funnel, color, size);
    }

    public static final Drawable list() {
        return list(null, null);
    }

    public static final Drawable list(Integer color, Integer size) {
        // Draws LinearIcons menu, the same glyph as Toolbar.drawerMenu. Only the defaults differ:
        // listIconColor and 35 dp here, bar tint and 23 dp there.
        return getIcon(LinearIcons.Icon.menu, color, size);
    }

    public static final Drawable calendarEmpty() {
        return calendarEmpty(null, null);
    }

    public static final Drawable calendarEmpty(Integer color, Integer size) {
        // Same glyph as Section.planner and Toolbar.calendarEmpty; only the defaults differ.
        return getIcon(LinearIcons.Icon.calendar_empty, color, size);
    }

    public static final Drawable calendarText() {
        return calendarText(null, null);
    }

    public static final Drawable calendarText(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.calendar_text, color, size);
    }

    public static final Drawable refresh() {
        return refresh(null, null);
    }

    public static final Drawable refresh(Integer color, Integer size) {
        // refresh and recurrence both draw LinearIcons return2, so the two look the same.
        return getIcon(LinearIcons.Icon.return2, color, size);
    }

    public static final Drawable lock() {
        return lock(null, null);
    }

    public static final Drawable lock(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.lock, color, size);
    }

    public static final Drawable unlock() {
        return unlock(null, null);
    }

    public static final Drawable unlock(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.unlock, color, size);
    }

    public static final Drawable camera() {
        return camera(null, null);
    }

    public static final Drawable camera(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.camera2, color, size);
    }

    public static final Drawable gallery() {
        return gallery(null, null);
    }

    public static final Drawable gallery(Integer color, Integer size) {
        // Uses LinearIcons pictures, while Pickers.gallery uses LinearIcons picture.
        return getIcon(LinearIcons.Icon.pictures, color, size);
    }

    /**
     * recurrence has no form without arguments. Callers pass null for either value to get the
     * getIcon defaults.
     */
    public static final Drawable recurrence(Integer color, Integer size) {
        return getIcon(LinearIcons.Icon.return2, color, size);
    }

    //SECTION
    public static class Section {
        /**
         * Default dp size for the section icons. It is applied only when size is null, not when it
         * is 0.
         */
        public static final int SIZE = 16;

        /**
         * This unqualified call binds to Section.habits and so picks up the section defaults
         * below.
         */
        public static final Drawable habits() {
            return habits(null, null);
        }

        /**
         * Only a null color or null size is replaced here, and 0 still reaches getIcon, which
         * turns it into 35 dp rather than SIZE. Traced: habits(null, null) gives bar tint at 16
         * dp, and habits(null, 0) gives bar tint at 35 dp. ETheme.barItemTintColor is read when
         * the method runs, and drawables already returned are not updated.
         */
        public static final Drawable habits(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.heart,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable planner() {
            return planner(null, null);
        }

        public static final Drawable planner(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.calendar_empty,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable projects() {
            return projects(null, null);
        }

        public static final Drawable projects(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.menu_square,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable tasks() {
            return tasks(null, null);
        }

        public static final Drawable tasks(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.checkmark_circle,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }
    }

    //TITLE
    public static class Title {
        /**
         * A separate constant from Section.SIZE even though both are 16, so changing one leaves
         * the other untouched.
         */
        public static final int SIZE = 16;

        public static final Drawable back() {
            return back(null, null);
        }

        /**
         * back, drawerMenu, add and more in Title all draw from FontelloEntypo. The Toolbar
         * methods of the same names use LinearIcons glyphs.
         */
        public static final Drawable back(Integer color, Integer size) {
            return getIcon(FontelloEntypo.Icon.LeftOpen,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable drawerMenu() {
            return drawerMenu(null, null);
        }

        public static final Drawable drawerMenu(Integer color, Integer size) {
            return getIcon(FontelloEntypo.Icon.Menu,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        /**
         * Inside Title, the unqualified add(null, null) resolves to Title.add, because a nested
         * class's own method hides the outer Icons.add of the same name. It therefore yields
         * FontelloEntypo Plus in bar tint at 16 dp, not the LinearIcons plus at 35 dp.
         */
        public static final Drawable add() {
            return add(null, null);
        }

        public static final Drawable add(Integer color, Integer size) {
            return getIcon(FontelloEntypo.Icon.Plus,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable more() {
            return more(null, null);
        }

        public static final Drawable more(Integer color, Integer size) {
            // A null size here becomes a fixed 19 rather than SIZE, so raising SIZE does not
            // enlarge this icon.
            return getIcon(FontelloEntypo.Icon.Dot3,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? 19 : size
            );
        }
    }

    //TOOLBAR
    public static class Toolbar {
        /**
         * Default dp size for most toolbar icons; back and done differ from the rest as noted on
         * them.
         */
        public static final int SIZE = 23;

        public static final Drawable back() {
            return back(null, null);
        }

        public static final Drawable back(Integer color, Integer size) {
            // back falls back to 20 dp, not SIZE, so it is drawn smaller than the other toolbar
            // icons by default.
            return getIcon(LinearIcons.Icon.arrow_left,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? 20 : size
            );
        }

        /**
         * Inside Toolbar, close(null, null) binds to Toolbar.close, not Icons.close. It yields
         * cross2 in bar tint at 23 dp.
         */
        public static final Drawable close() {
            return close(null, null);
        }

        public static final Drawable close(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.cross2,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable drawerMenu() {
            return drawerMenu(null, null);
        }

        public static final Drawable drawerMenu(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.menu,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable more() {
            return more(null, null);
        }

        public static final Drawable more(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.ellipsis,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable down() {
            return down(null, null);
        }

        public static final Drawable down(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.arrow_down,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable downCircle() {
            return downCircle(null, null);
        }

        public static final Drawable downCircle(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevron_down_circle,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable downTriangle() {
            return downTriangle(null, null);
        }

        public static final Drawable downTriangle(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevron_down,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable up() {
            return up(null, null);
        }

        public static final Drawable up(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.arrow_up,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable upCircle() {
            return upCircle(null, null);
        }

        public static final Drawable upCircle(Integer color, Integer size) {
            // upCircle draws arrow_up_circle while downCircle draws chevron_down_circle, so the up
            // and down circled arrows come from different glyph families.
            return getIcon(LinearIcons.Icon.arrow_up_circle,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable upTriangle() {
            return upTriangle(null, null);
        }

        public static final Drawable upTriangle(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevron_up,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable add() {
            return add(null, null);
        }

        public static final Drawable add(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.plus,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable addCircle() {
            return addCircle(null, null);
        }

        public static final Drawable addCircle(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.plus_circle,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable done() {
            return done(null, null);
        }

        public static final Drawable done(Integer color, Integer size) {
            // This is the only Toolbar icon whose null color falls back to ETheme.accentColor
            // instead of the bar tint. It is also drawn from GoogleMaterialIcons rather than
            // LinearIcons.
            return getIcon(GoogleMaterialIcons.Icon.done,
                    color == null ? ETheme.accentColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable edit() {
            return edit(null, null);
        }

        public static final Drawable edit(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.pencil2,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable calendarEmpty() {
            return calendarEmpty(null, null);
        }

        public static final Drawable calendarEmpty(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.calendar_empty,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable clock() {
            return clock(null, null);
        }

        public static final Drawable clock(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.clock3,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable clock2() {
            return clock2(null, null);
        }

        public static final Drawable clock2(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.watch,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable folderFilled() {
            return folderFilled(null, null);
        }

        public static final Drawable folderFilled(Integer color, Integer size) {
            // Toolbar.folderFilled uses LinearIcons folder, while folderEmpty below uses
            // GoogleMaterialIcons folderOpen. Icons.folderFilled uses FontelloFontAwesome Folder.
            return getIcon(LinearIcons.Icon.folder,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable folderEmpty() {
            return folderEmpty(null, null);
        }

        public static final Drawable folderEmpty(Integer color, Integer size) {
            return getIcon(GoogleMaterialIcons.Icon.folderOpen,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable tag() {
            return tag(null, null);
        }

        public static final Drawable tag(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.tag,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable starFilled() {
            return starFilled(null, null);
        }

        public static final Drawable starFilled(Integer color, Integer size) {
            // The filled star comes from GoogleMaterialIcons and the empty one from LinearIcons,
            // so the pair mixes fonts.
            return getIcon(GoogleMaterialIcons.Icon.star,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable starEmpty() {
            return starEmpty(null, null);
        }

        public static final Drawable starEmpty(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.star,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable taskList() {
            return taskList(null, null);
        }

        public static final Drawable taskList(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.list3,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable palette() {
            return palette(null, null);
        }

        public static final Drawable palette(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.palette,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable info() {
            return info(null, null);
        }

        public static final Drawable info(Integer color, Integer size) {
            // info and details draw the same question_circle glyph with the same defaults, so they
            // return equivalent drawables.
            return getIcon(LinearIcons.Icon.question_circle,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable credits() {
            return credits(null, null);
        }

        public static final Drawable credits(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.group_work,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable expand() {
            return expand(null, null);
        }

        public static final Drawable expand(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevrons_expand_horizontal,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable collapse() {
            return collapse(null, null);
        }

        public static final Drawable collapse(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevrons_contract_horizontal,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable fingerTap() {
            return fingerTap(null, null);
        }

        public static final Drawable fingerTap(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.finger_tap,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable backgroundColor() {
            return backgroundColor(null, null);
        }

        public static final Drawable backgroundColor(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.drop,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable copy() {
            return copy(null, null);
        }

        public static final Drawable copy(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.copy,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable share() {
            return share(null, null);
        }

        public static final Drawable share(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.share,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable details() {
            return details(null, null);
        }

        public static final Drawable details(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.question_circle,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }

        public static final Drawable link() {
            return link(null, null);
        }

        public static final Drawable link(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.link,
                    color == null ? ETheme.barItemTintColor : color,
                    size == null ? SIZE : size
            );
        }
    }

    //FAB BUTTON
    public static class FabButton {
        /**
         * Default dp size used only by the one-argument forms. The two-argument forms pass size
         * through unchanged.
         */
        public static final int SIZE = 25;

        /**
         * The color is forwarded as given. FabButton does no color substitution, so null ends as
         * ETheme.listIconColor in getIcon rather than the bar tint.
         */
        public static Drawable left(Integer color) {
            return left(color, SIZE);
        }

        /**
         * A null size here is not replaced by SIZE; getIcon turns it into 35 dp. So left(c) is 25
         * dp while left(c, null) is 35 dp.
         */
        public static Drawable left(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevron_left,
                    color,
                    size
            );
        }

        public static Drawable up(Integer color) {
            return up(color, SIZE);
        }

        public static Drawable up(Integer color, Integer size) {
            // up, right and down follow left: a chevron glyph, with color and size handed to
            // getIcon as they are.
            return getIcon(LinearIcons.Icon.chevron_up,
                    color,
                    size
            );
        }

        public static Drawable right(Integer color) {
            return right(color, SIZE);
        }

        public static Drawable right(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevron_right,
                    color,
                    size
            );
        }

        public static Drawable down(Integer color) {
            return down(color, SIZE);
        }

        public static Drawable down(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.chevron_down,
                    color,
                    size
            );
        }

        public static Drawable done(Integer color) {
            return done(color, SIZE);
        }

        public static Drawable done(Integer color, Integer size) {
            // Draws the LinearIcons check, the same glyph as Icons.done. Toolbar.done uses a
            // Material glyph and an accent default.
            return getIcon(LinearIcons.Icon.check,
                    color,
                    size
            );
        }
    }

    //TASKS, HABITS, PROJECTS
    public static class Pickers {
        /**
         * Equal to the 35 dp default in getIconSizeDP, so a null size and SIZE give the same
         * result. Changing SIZE would alter only the forms without arguments.
         */
        public static final int SIZE = 35;

        /**
         * The color passed is null, so picker icons take ETheme.listIconColor from getIcon.
         */
        public static Drawable title() {
            return title(null, SIZE);
        }

        public static Drawable title(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.uni48,
                    color,
                    size
            );
        }

        public static Drawable text() {
            return text(null, SIZE);
        }

        public static Drawable text(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.uni54,
                    color,
                    size
            );
        }

        public static Drawable sketch() {
            return sketch(null, SIZE);
        }

        public static Drawable sketch(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.pencil_line,
                    color,
                    size
            );
        }

        public static Drawable habit() {
            return habit(null, SIZE);
        }

        public static Drawable habit(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.layers,
                    color,
                    size
            );
        }

        public static Drawable project() {
            return project(null, SIZE);
        }

        public static Drawable project(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.file_empty,
                    color,
                    size
            );
        }

        public static Drawable task() {
            return task(null, SIZE);
        }

        public static Drawable task(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.check_square,
                    color,
                    size
            );
        }

        public static Drawable taskList() {
            return taskList(null, SIZE);
        }

        public static Drawable taskList(Integer color, Integer size) {
            // Same list3 glyph as Toolbar.taskList, but with the list icon color and 35 dp by
            // default.
            return getIcon(LinearIcons.Icon.list3,
                    color,
                    size
            );
        }

        public static Drawable event() {
            return event(null, SIZE);
        }

        public static Drawable event(Integer color, Integer size) {
            return getIcon(LinearIcons.Icon.calendar_full,
                    color,
                    size
            );
        }

        public static Drawable link() {
            return link(null, SIZE);
        }

        public static Drawable link(Integer color, Integer size) {
            // Same LinearIcons link glyph as Toolbar.link. Icons.link uses a FontelloFontAwesome
            // glyph instead.
            return getIcon(LinearIcons.Icon.link,
                    color,
                    size
            );
        }

        public static Drawable gallery() {
            return gallery(null, SIZE);
        }

        public static Drawable gallery(Integer color, Integer size) {
            // Uses LinearIcons picture, whereas the top-level gallery uses pictures.
            return getIcon(LinearIcons.Icon.picture,
                    color,
                    size
            );
        }

        public static Drawable attach() {
            return attach(null, SIZE);
        }

        public static Drawable attach(Integer color, Integer size) {
            // Same paperclip glyph as Icons.attach, with the same color default and a size of 35
            // dp.
            return getIcon(LinearIcons.Icon.paperclip,
                    color,
                    size
            );
        }

        public static Drawable pdf() {
            return pdf(null, SIZE);
        }

        public static Drawable pdf(Integer color, Integer size) {
            // The picker pdf draws LinearIcons document, while Icons.pdf draws FontelloFontAwesome
            // FilePdf.
            return getIcon(LinearIcons.Icon.document,
                    color,
                    size
            );
        }
    }
}
