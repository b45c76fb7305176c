/*
 * Supplies the themify icon font to the Iconics library by pairing each icon name with its
 * character code in the font file. Names and codes live in the nested Icon enum. The outer class
 * builds a name-to-character map and a name list from that enum, gives the mapping prefix "the",
 * and loads the font from the app's assets. Each Icon constant reaches the font through a
 * ThemifyIcons instance that is created lazily. The loaded Typeface and the character map sit in
 * static fields, so every ThemifyIcons instance shares them and each is built only once.
 */
package io.edo.ui.icons.libs.themify;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import io.edo.ui.icons.Icons;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class ThemifyIcons implements ITypeface {

    /**
     * Bare file name only; getTypeface puts "iconfonts/" in front of it, so the font is read from
     * the asset path "iconfonts/themify.ttf".
     */
    private static final String TTF_FILE = "themify.ttf";

    /**
     * Stays null until a load succeeds, so a failed load does not stick and is tried again on the
     * next getTypeface call.
     */
    private static Typeface   typeface  = null;
    /**
     * Keys are the enum constant names exactly as declared, including odd spellings such as
     * "import_", "package_" and the capitalised "Italic".
     */
    private static HashMap<String, Character> mChars;

    /**
     * Key must match a constant name exactly, case included, optionally preceded by the mapping
     * prefix and an underscore. For example "shopping_cart" or "the_shopping_cart" works but
     * "Italic" cannot be written as "italic". An unknown name makes Enum.valueOf throw
     * IllegalArgumentException, and a null key throws NullPointerException.
     */
    @Override    public IIcon getIcon(String key) {        return Icon.valueOf(Icons.nameInFont(this, key));    }
    @Override    public HashMap<String, Character> getCharacters() {
        if (mChars == null) {
            HashMap<String, Character> aChars = new HashMap<String, Character>();
            for (Icon v : Icon.values()) {                aChars.put(v.name(), v.character);            }
            // The field is assigned only after the loop finishes, so a single thread never sees a
            // half-filled map through it.
            mChars = aChars;
        }
        return mChars;
    }
    /**
     * The count is read from the map, which calls getCharacters and so builds the map if needed.
     * Because every enum name is a distinct key, the count equals the number of Icon constants.
     */
    @Override    public int getIconCount() {        return getCharacters().size();    }
    /**
     * A new list is built on every call, in declaration order starting "wand", "volume", "user".
     * It is not tied to the cached map, so a caller may change it without side effects.
     */
    @Override    public Collection<String> getIcons() {
        Collection<String> aIcons = new LinkedList<String>();
        for (Icon value : Icon.values()) {            aIcons.add(value.name());        }
        return aIcons;
    }
    /**
     * The author, URL, description, license, license URL and version all return empty strings;
     * none of them carries metadata.
     */
    @Override    public String getAuthor() {        return "";    }
    @Override    public String getUrl() {        return "";    }
    @Override    public String getDescription() {        return "";    }
    @Override    public String getLicense() {        return "";    }
    @Override    public String getLicenseUrl() {        return "";    }
    @Override    public String getVersion() {        return "";    }
    @Override    public String getFontName() {        return "themify";    }
    /**
     * The prefix "the" is what getFormattedName puts inside the braces, and the key in getIcon may
     * start with it, as in "the_heart".
     */
    @Override    public String getMappingPrefix() {        return "the";    }
    
    /**
     * The context is used only while nothing is cached. Once a load succeeds, later calls return
     * the cached Typeface and ignore the context passed in.
     */
    @Override    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            // Any exception, for example a missing asset, returns null and leaves the cache empty,
            // so callers must handle a null Typeface. The load is then tried again on the next
            // call.
            try {                typeface = Typeface.createFromAsset(context.getAssets(), "iconfonts/" + TTF_FILE);            } catch (Exception e) {                return null;            }
        }
        return typeface;
    }

    public static enum Icon implements IIcon {
        wand('\ue600'),
        volume('\ue601'),
        user('\ue602'),
        unlock('\ue603'),
        unlink('\ue604'),
        trash('\ue605'),
        thought('\ue606'),
        target('\ue607'),
        tag('\ue608'),
        tablet('\ue609'),
        star('\ue60a'),
        spray('\ue60b'),
        signal('\ue60c'),
        shopping_cart('\ue60d'),
        shopping_cart_full('\ue60e'),
        settings('\ue60f'),
        search('\ue610'),
        zoom_in('\ue611'),
        zoom_out('\ue612'),
        cut('\ue613'),
        ruler('\ue614'),
        ruler_pencil('\ue615'),
        ruler_alt('\ue616'),
        bookmark('\ue617'),
        bookmark_alt('\ue618'),
        reload('\ue619'),
        plus('\ue61a'),
        pin('\ue61b'),
        pencil('\ue61c'),
        pencil_alt('\ue61d'),
        paint_roller('\ue61e'),
        paint_bucket('\ue61f'),
        na('\ue620'),
        mobile('\ue621'),
        minus('\ue622'),
        medall('\ue623'),
        medall_alt('\ue624'),
        marker('\ue625'),
        marker_alt('\ue626'),
        arrow_up('\ue627'),
        arrow_right('\ue628'),
        arrow_left('\ue629'),
        arrow_down('\ue62a'),
        lock('\ue62b'),
        location_arrow('\ue62c'),
        link('\ue62d'),
        layout('\ue62e'),
        layers('\ue62f'),
        layers_alt('\ue630'),
        key('\ue631'),
        /**
         * The trailing underscore keeps this a legal Java identifier, since import is a keyword.
         * The name seen in the map, the icon list and the formatted name is "import_".
         */
        import_('\ue632'),
        image('\ue633'),
        heart('\ue634'),
        heart_broken('\ue635'),
        hand_stop('\ue636'),
        hand_open('\ue637'),
        hand_drag('\ue638'),
        folder('\ue639'),
        flag('\ue63a'),
        flag_alt('\ue63b'),
        flag_alt_2('\ue63c'),
        eye('\ue63d'),
        export('\ue63e'),
        exchange_vertical('\ue63f'),
        desktop('\ue640'),
        cup('\ue641'),
        crown('\ue642'),
        comments('\ue643'),
        comment('\ue644'),
        comment_alt('\ue645'),
        close('\ue646'),
        clip('\ue647'),
        angle_up('\ue648'),
        angle_right('\ue649'),
        angle_left('\ue64a'),
        angle_down('\ue64b'),
        check('\ue64c'),
        check_box('\ue64d'),
        camera('\ue64e'),
        announcement('\ue64f'),
        brush('\ue650'),
        brief('\ue651'),
        bolt('\ue652'),
        bolt_alt('\ue653'),
        blackboard('\ue654'),
        bag('\ue655'),
        move('\ue656'),
        arrows_vertical('\ue657'),
        arrows_horizontal('\ue658'),
        fullscreen('\ue659'),
        arrow_top_right('\ue65a'),
        arrow_top_left('\ue65b'),
        arrow_circle_up('\ue65c'),
        arrow_circle_right('\ue65d'),
        arrow_circle_left('\ue65e'),
        arrow_circle_down('\ue65f'),
        angle_double_up('\ue660'),
        angle_double_right('\ue661'),
        angle_double_left('\ue662'),
        angle_double_down('\ue663'),
        zip('\ue664'),
        world('\ue665'),
        wheelchair('\ue666'),
        view_list('\ue667'),
        view_list_alt('\ue668'),
        view_grid('\ue669'),
        upper('\ue66a'),
        upload('\ue66b'),
        underline('\ue66c'),
        truck('\ue66d'),
        timer('\ue66e'),
        ticket('\ue66f'),
        thumb_up('\ue670'),
        thumb_down('\ue671'),
        text('\ue672'),
        stats_up('\ue673'),
        stats_down('\ue674'),
        split_v('\ue675'),
        split_h('\ue676'),
        smallcap('\ue677'),
        shine('\ue678'),
        shift_right('\ue679'),
        shift_left('\ue67a'),
        shield('\ue67b'),
        notepad('\ue67c'),
        server('\ue67d'),
        quote_right('\ue67e'),
        quote_left('\ue67f'),
        pulse('\ue680'),
        printer('\ue681'),
        power_off('\ue682'),
        plug('\ue683'),
        pie_chart('\ue684'),
        paragraph('\ue685'),
        panel('\ue686'),
        /**
         * As with import_, package is a Java keyword, so the stored name carries a trailing
         * underscore: "package_".
         */
        package_('\ue687'),
        music('\ue688'),
        music_alt('\ue689'),
        mouse('\ue68a'),
        mouse_alt('\ue68b'),
        money('\ue68c'),
        microphone('\ue68d'),
        menu('\ue68e'),
        menu_alt('\ue68f'),
        map('\ue690'),
        map_alt('\ue691'),
        loop('\ue692'),
        location_pin('\ue693'),
        list('\ue694'),
        light_bulb('\ue695'),
        /**
         * This is the only constant that starts with a capital letter. Lookups are exact enum-name
         * matches, so the key must be "Italic", and the formatted name is "{the_Italic}".
         */
        Italic('\ue696'),
        info('\ue697'),
        infinite('\ue698'),
        id_badge('\ue699'),
        hummer('\ue69a'),
        home('\ue69b'),
        help('\ue69c'),
        headphone('\ue69d'),
        harddrives('\ue69e'),
        harddrive('\ue69f'),
        gift('\ue6a0'),
        game('\ue6a1'),
        filter('\ue6a2'),
        files('\ue6a3'),
        file('\ue6a4'),
        eraser('\ue6a5'),
        envelope('\ue6a6'),
        download('\ue6a7'),
        direction('\ue6a8'),
        direction_alt('\ue6a9'),
        dashboard('\ue6aa'),
        control_stop('\ue6ab'),
        control_shuffle('\ue6ac'),
        control_play('\ue6ad'),
        control_pause('\ue6ae'),
        control_forward('\ue6af'),
        control_backward('\ue6b0'),
        cloud('\ue6b1'),
        cloud_up('\ue6b2'),
        cloud_down('\ue6b3'),
        clipboard('\ue6b4'),
        car('\ue6b5'),
        calendar('\ue6b6'),
        book('\ue6b7'),
        bell('\ue6b8'),
        basketball('\ue6b9'),
        bar_chart('\ue6ba'),
        bar_chart_alt('\ue6bb'),
        back_right('\ue6bc'),
        back_left('\ue6bd'),
        arrows_corner('\ue6be'),
        archive('\ue6bf'),
        anchor('\ue6c0'),
        align_right('\ue6c1'),
        align_left('\ue6c2'),
        align_justify('\ue6c3'),
        align_center('\ue6c4'),
        alert('\ue6c5'),
        alarm_clock('\ue6c6'),
        agenda('\ue6c7'),
        write('\ue6c8'),
        window('\ue6c9'),
        widgetized('\ue6ca'),
        widget('\ue6cb'),
        widget_alt('\ue6cc'),
        wallet('\ue6cd'),
        video_clapper('\ue6ce'),
        video_camera('\ue6cf'),
        vector('\ue6d0'),
        themify_logo('\ue6d1'),
        themify_favicon('\ue6d2'),
        themify_favicon_alt('\ue6d3'),
        support('\ue6d4'),
        stamp('\ue6d5'),
        split_v_alt('\ue6d6'),
        slice('\ue6d7'),
        shortcode('\ue6d8'),
        shift_right_alt('\ue6d9'),
        shift_left_alt('\ue6da'),
        ruler_alt_2('\ue6db'),
        receipt('\ue6dc'),
        pin2('\ue6dd'),
        pin_alt('\ue6de'),
        pencil_alt2('\ue6df'),
        palette('\ue6e0'),
        more('\ue6e1'),
        more_alt('\ue6e2'),
        microphone_alt('\ue6e3'),
        magnet('\ue6e4'),
        line_double('\ue6e5'),
        line_dotted('\ue6e6'),
        line_dashed('\ue6e7'),
        layout_width_full('\ue6e8'),
        layout_width_default('\ue6e9'),
        layout_width_default_alt('\ue6ea'),
        layout_tab('\ue6eb'),
        layout_tab_window('\ue6ec'),
        layout_tab_v('\ue6ed'),
        layout_tab_min('\ue6ee'),
        layout_slider('\ue6ef'),
        layout_slider_alt('\ue6f0'),
        layout_sidebar_right('\ue6f1'),
        layout_sidebar_none('\ue6f2'),
        layout_sidebar_left('\ue6f3'),
        layout_placeholder('\ue6f4'),
        layout_menu('\ue6f5'),
        layout_menu_v('\ue6f6'),
        layout_menu_separated('\ue6f7'),
        layout_menu_full('\ue6f8'),
        layout_media_right_alt('\ue6f9'),
        layout_media_right('\ue6fa'),
        layout_media_overlay('\ue6fb'),
        layout_media_overlay_alt('\ue6fc'),
        layout_media_overlay_alt_2('\ue6fd'),
        layout_media_left_alt('\ue6fe'),
        layout_media_left('\ue6ff'),
        layout_media_center_alt('\ue700'),
        layout_media_center('\ue701'),
        layout_list_thumb('\ue702'),
        layout_list_thumb_alt('\ue703'),
        layout_list_post('\ue704'),
        layout_list_large_image('\ue705'),
        layout_line_solid('\ue706'),
        layout_grid4('\ue707'),
        layout_grid3('\ue708'),
        layout_grid2('\ue709'),
        layout_grid2_thumb('\ue70a'),
        layout_cta_right('\ue70b'),
        layout_cta_left('\ue70c'),
        layout_cta_center('\ue70d'),
        layout_cta_btn_right('\ue70e'),
        layout_cta_btn_left('\ue70f'),
        layout_column4('\ue710'),
        layout_column3('\ue711'),
        layout_column2('\ue712'),
        layout_accordion_separated('\ue713'),
        layout_accordion_merged('\ue714'),
        layout_accordion_list('\ue715'),
        ink_pen('\ue716'),
        info_alt('\ue717'),
        help_alt('\ue718'),
        headphone_alt('\ue719'),
        hand_point_up('\ue71a'),
        hand_point_right('\ue71b'),
        hand_point_left('\ue71c'),
        hand_point_down('\ue71d'),
        gallery('\ue71e'),
        face_smile('\ue71f'),
        face_sad('\ue720'),
        credit_card('\ue721'),
        control_skip_forward('\ue722'),
        control_skip_backward('\ue723'),
        control_record('\ue724'),
        control_eject('\ue725'),
        comments_smiley('\ue726'),
        brush_alt('\ue727'),
        youtube('\ue728'),
        vimeo('\ue729'),
        twitter('\ue72a'),
        time('\ue72b'),
        tumblr('\ue72c'),
        skype('\ue72d'),
        share('\ue72e'),
        share_alt('\ue72f'),
        rocket('\ue730'),
        pinterest('\ue731'),
        new_window('\ue732'),
        microsoft('\ue733'),
        list_ol('\ue734'),
        linkedin('\ue735'),
        layout_sidebar_2('\ue736'),
        layout_grid4_alt('\ue737'),
        layout_grid3_alt('\ue738'),
        layout_grid2_alt('\ue739'),
        layout_column4_alt('\ue73a'),
        layout_column3_alt('\ue73b'),
        layout_column2_alt('\ue73c'),
        instagram('\ue73d'),
        google('\ue73e'),
        github('\ue73f'),
        flickr('\ue740'),
        facebook('\ue741'),
        dropbox('\ue742'),
        dribbble('\ue743'),
        apple('\ue744'),
        android('\ue745'),
        save('\ue746'),
        save_alt('\ue747'),
        yahoo('\ue748'),
        wordpress('\ue749'),
        vimeo_alt('\ue74a'),
        twitter_alt('\ue74b'),
        tumblr_alt('\ue74c'),
        trello('\ue74d'),
        stack_overflow('\ue74e'),
        soundcloud('\ue74f'),
        sharethis('\ue750'),
        sharethis_alt('\ue751'),
        reddit('\ue752'),
        pinterest_alt('\ue753'),
        microsoft_alt('\ue754'),
        linux('\ue755'),
        jsfiddle('\ue756'),
        joomla('\ue757'),
        html5('\ue758'),
        flickr_alt('\ue759'),
        email('\ue75a'),
        drupal('\ue75b'),
        dropbox_alt('\ue75c'),
        css3('\ue75d'),
        rss('\ue75e'),
        rss_alt('\ue75f');

        /**
         * Package-private so that getCharacters in the outer class can read it directly when
         * building the map. getCharacter returns the same value.
         */
        char character;
        // Shared font instance, created on first use
        private static ITypeface typeface;

        /**
         * Each constant's code is fixed when it is declared and never changes afterwards.
         */
        Icon(char character) {            this.character = character;        }
        /**
         * Wraps the name in braces after the mapping prefix and an underscore, e.g. "{the_heart}".
         */
        @Override        public String getFormattedName() {            return "{" + getTypeface().getMappingPrefix() + "_" + name() + "}";        }
        @Override        public char getCharacter() {            return character;        }
        /**
         * Returns the declared constant name unchanged, e.g. "shopping_cart", without the "the_"
         * prefix or braces that getFormattedName adds.
         */
        @Override        public String getName() {            return name();        }
        /**
         * All constants share one ThemifyIcons made on first use. It may be a different object
         * from an instance created elsewhere, but because the Typeface and character map are
         * static, both see the same cached data.
         */
        @Override        public ITypeface getTypeface() {
            // getFormattedName calls this method, so formatting any icon name creates the shared
            // instance if it does not exist yet.
            if (typeface == null) {                typeface = new ThemifyIcons();            }
            return typeface;
        }
    }
}
