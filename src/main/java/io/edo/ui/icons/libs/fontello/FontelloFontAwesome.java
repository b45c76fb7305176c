package io.edo.ui.icons.libs.fontello;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import io.edo.ui.icons.Icons;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Implements ITypeface without instance fields, so any number of instances behave the same. They
 * read and fill the same static caches.
 */
public class FontelloFontAwesome implements ITypeface {

    /**
     * Asset file name, read under the iconfonts/ folder by getTypeface(Context). It matches
     * getFontName plus the .ttf extension.
     */
    private static final String TTF_FILE = "fontello_fontawesome.ttf";

    /**
     * Android font cache shared by all instances. It stays null until an asset load succeeds, and
     * a failed load leaves it null.
     */
    private static Typeface typeface;

    private static HashMap<String, Character> mChars;
    /**
     * Each constant's name() is its icon key and its character is the glyph drawn from the TTF.
     * Renaming a constant changes its key in getCharacters, getIcons and getFormattedName, and
     * getIcon will no longer find it under the old name.
     */
    public enum Icon implements IIcon {
        Glass('\ue800'),
        Music('\ue801'),
        Search('\ue802'),
        Mail('\ue803'),
        MailAlt('\ue804'),
        MailSquared('\ue805'),
        Heart('\ue806'),
        HeartEmpty('\ue807'),
        Star('\ue808'),
        StarEmpty('\ue809'),
        StarHalf('\ue80a'),
        StarHalfAlt('\ue80b'),
        User('\ue80c'),
        UserPlus('\ue80d'),
        UserTimes('\ue80e'),
        Users('\ue80f'),
        Male('\ue810'),
        Female('\ue811'),
        Child('\ue812'),
        UserSecret('\ue813'),
        Video('\ue814'),
        Videocam('\ue815'),
        Picture('\ue816'),
        Camera('\ue817'),
        CameraAlt('\ue818'),
        ThLarge('\ue819'),
        Th('\ue81a'),
        ThList('\ue81b'),
        Ok('\ue81c'),
        OkCircled('\ue81d'),
        OkCircled2('\ue81e'),
        OkSquared('\ue81f'),
        Cancel('\ue820'),
        CancelCircled('\ue821'),
        CancelCircled2('\ue822'),
        Plus('\ue823'),
        PlusCircled('\ue824'),
        PlusSquared('\ue825'),
        PlusSquaredAlt('\ue826'),
        Minus('\ue827'),
        MinusCircled('\ue828'),
        MinusSquared('\ue829'),
        MinusSquaredAlt('\ue82a'),
        Help('\ue82b'),
        HelpCircled('\ue82c'),
        InfoCircled('\ue82d'),
        Info('\ue82e'),
        Home('\ue82f'),
        Link('\ue830'),
        Unlink('\ue831'),
        LinkExt('\ue832'),
        LinkExtAlt('\ue833'),
        Attach('\ue834'),
        Lock('\ue835'),
        LockOpen('\ue836'),
        LockOpenAlt('\ue837'),
        Pin('\ue838'),
        Eye('\ue839'),
        EyeOff('\ue83a'),
        Tag('\ue83b'),
        Tags('\ue83c'),
        Bookmark('\ue83d'),
        BookmarkEmpty('\ue83e'),
        Flag('\ue83f'),
        FlagEmpty('\ue840'),
        FlagCheckered('\ue841'),
        ThumbsUp('\ue842'),
        ThumbsDown('\ue843'),
        ThumbsUpAlt('\ue844'),
        ThumbsDownAlt('\ue845'),
        Download('\ue846'),
        Upload('\ue847'),
        DownloadCloud('\ue848'),
        UploadCloud('\ue849'),
        Reply('\ue84a'),
        ReplyAll('\ue84b'),
        Forward('\ue84c'),
        QuoteLeft('\ue84d'),
        QuoteRight('\ue84e'),
        Code('\ue84f'),
        Export('\ue850'),
        ExportAlt('\ue851'),
        Share('\ue852'),
        ShareSquared('\ue853'),
        Pencil('\ue854'),
        PencilSquared('\ue855'),
        Edit('\ue856'),
        Print('\ue857'),
        Retweet('\ue858'),
        Keyboard('\ue859'),
        Gamepad('\ue85a'),
        Comment('\ue85b'),
        Chat('\ue85c'),
        CommentEmpty('\ue85d'),
        ChatEmpty('\ue85e'),
        Bell('\ue85f'),
        BellAlt('\ue860'),
        BellOff('\ue861'),
        BellOffEmpty('\ue862'),
        AttentionAlt('\ue863'),
        Attention('\ue864'),
        AttentionCircled('\ue865'),
        Location('\ue866'),
        Direction('\ue867'),
        Compass('\ue868'),
        Trash('\ue869'),
        TrashEmpty('\ue86a'),
        Doc('\ue86b'),
        Docs('\ue86c'),
        DocText('\ue86d'),
        DocInv('\ue86e'),
        DocTextInv('\ue86f'),
        FilePdf('\ue870'),
        FileWord('\ue871'),
        FileExcel('\ue872'),
        FilePowerpoint('\ue873'),
        FileImage('\ue874'),
        FileArchive('\ue875'),
        FileAudio('\ue876'),
        FileVideo('\ue877'),
        FileCode('\ue878'),
        Folder('\ue879'),
        FolderOpen('\ue87a'),
        FolderEmpty('\ue87b'),
        FolderOpenEmpty('\ue87c'),
        Box('\ue87d'),
        Rss('\ue87e'),
        RssSquared('\ue87f'),
        Phone('\ue880'),
        PhoneSquared('\ue881'),
        Fax('\ue882'),
        Menu('\ue883'),
        Cog('\ue884'),
        CogAlt('\ue885'),
        Wrench('\ue886'),
        Sliders('\ue887'),
        Basket('\ue888'),
        CartPlus('\ue889'),
        CartArrowDown('\ue88a'),
        Calendar('\ue88b'),
        CalendarEmpty('\ue88c'),
        Login('\ue88d'),
        Logout('\ue88e'),
        Mic('\ue88f'),
        Mute('\ue890'),
        VolumeOff('\ue891'),
        VolumeDown('\ue892'),
        VolumeUp('\ue893'),
        Headphones('\ue894'),
        Clock('\ue895'),
        Lightbulb('\ue896'),
        Block('\ue897'),
        ResizeFull('\ue898'),
        ResizeFullAlt('\ue899'),
        ResizeSmall('\ue89a'),
        ResizeVertical('\ue89b'),
        ResizeHorizontal('\ue89c'),
        Move('\ue89d'),
        ZoomIn('\ue89e'),
        ZoomOut('\ue89f'),
        DownCircled2('\ue8a0'),
        UpCircled2('\ue8a1'),
        LeftCircled2('\ue8a2'),
        RightCircled2('\ue8a3'),
        DownDir('\ue8a4'),
        UpDir('\ue8a5'),
        LeftDir('\ue8a6'),
        RightDir('\ue8a7'),
        DownOpen('\ue8a8'),
        LeftOpen('\ue8a9'),
        RightOpen('\ue8aa'),
        UpOpen('\ue8ab'),
        AngleLeft('\ue8ac'),
        AngleRight('\ue8ad'),
        AngleUp('\ue8ae'),
        AngleDown('\ue8af'),
        AngleCircledLeft('\ue8b0'),
        AngleCircledRight('\ue8b1'),
        AngleCircledUp('\ue8b2'),
        AngleCircledDown('\ue8b3'),
        AngleDoubleLeft('\ue8b4'),
        AngleDoubleRight('\ue8b5'),
        AngleDoubleUp('\ue8b6'),
        AngleDoubleDown('\ue8b7'),
        Down('\ue8b8'),
        Left('\ue8b9'),
        Right('\ue8ba'),
        Up('\ue8bb'),
        DownBig('\ue8bc'),
        LeftBig('\ue8bd'),
        RightBig('\ue8be'),
        UpBig('\ue8bf'),
        RightHand('\ue8c0'),
        LeftHand('\ue8c1'),
        UpHand('\ue8c2'),
        DownHand('\ue8c3'),
        LeftCircled('\ue8c4'),
        RightCircled('\ue8c5'),
        UpCircled('\ue8c6'),
        DownCircled('\ue8c7'),
        Cw('\ue8c8'),
        Ccw('\ue8c9'),
        ArrowsCw('\ue8ca'),
        LevelUp('\ue8cb'),
        LevelDown('\ue8cc'),
        Shuffle('\ue8cd'),
        Exchange('\ue8ce'),
        History('\ue8cf'),
        Expand('\ue8d0'),
        Collapse('\ue8d1'),
        ExpandRight('\ue8d2'),
        CollapseLeft('\ue8d3'),
        Play('\ue8d4'),
        PlayCircled('\ue8d5'),
        PlayCircled2('\ue8d6'),
        Stop('\ue8d7'),
        Pause('\ue8d8'),
        ToEnd('\ue8d9'),
        ToEndAlt('\ue8da'),
        ToStart('\ue8db'),
        ToStartAlt('\ue8dc'),
        FastFw('\ue8dd'),
        FastBw('\ue8de'),
        Eject('\ue8df'),
        Target('\ue8e0'),
        Signal('\ue8e1'),
        Wifi('\ue8e2'),
        Award('\ue8e3'),
        Desktop('\ue8e4'),
        Laptop('\ue8e5'),
        Tablet('\ue8e6'),
        Mobile('\ue8e7'),
        Inbox('\ue8e8'),
        Globe('\ue8e9'),
        Sun('\ue8ea'),
        Cloud('\ue8eb'),
        Flash('\ue8ec'),
        Moon('\ue8ed'),
        Umbrella('\ue8ee'),
        Flight('\ue8ef'),
        FighterJet('\ue8f0'),
        PaperPlane('\ue8f1'),
        PaperPlaneEmpty('\ue8f2'),
        SpaceShuttle('\ue8f3'),
        Leaf('\ue8f4'),
        Font('\ue8f5'),
        Bold('\ue8f6'),
        Medium('\ue8f7'),
        Italic('\ue8f8'),
        Header('\ue8f9'),
        Paragraph('\ue8fa'),
        TextHeight('\ue8fb'),
        TextWidth('\ue8fc'),
        AlignLeft('\ue8fd'),
        AlignCenter('\ue8fe'),
        AlignRight('\ue8ff'),
        AlignJustify('\ue900'),
        List('\ue901'),
        IndentLeft('\ue902'),
        IndentRight('\ue903'),
        ListBullet('\ue904'),
        ListNumbered('\ue905'),
        Strike('\ue906'),
        Underline('\ue907'),
        Superscript('\ue908'),
        Subscript('\ue909'),
        Table('\ue90a'),
        Columns('\ue90b'),
        Crop('\ue90c'),
        Scissors('\ue90d'),
        Paste('\ue90e'),
        Brief('\ue90f'),
        Suit('\ue910'),
        Ellipsis('\ue911'),
        EllipsisVert('\ue912'),
        Off('\ue913'),
        Road('\ue914'),
        ListAlt('\ue915'),
        Qrcode('\ue916'),
        Barcode('\ue917'),
        Book('\ue918'),
        Ajust('\ue919'),
        Tint('\ue91a'),
        ToggleOff('\ue91b'),
        ToggleOn('\ue91c'),
        Check('\ue91d'),
        CheckEmpty('\ue91e'),
        Circle('\ue91f'),
        CircleEmpty('\ue920'),
        CircleThin('\ue921'),
        CircleNotch('\ue922'),
        DotCircled('\ue923'),
        Asterisk('\ue924'),
        Gift('\ue925'),
        Fire('\ue926'),
        Magnet('\ue927'),
        ChartBar('\ue928'),
        ChartArea('\ue929'),
        ChartPie('\ue92a'),
        ChartLine('\ue92b'),
        Ticket('\ue92c'),
        CreditCard('\ue92d'),
        Floppy('\ue92e'),
        Megaphone('\ue92f'),
        Hdd('\ue930'),
        Key('\ue931'),
        Fork('\ue932'),
        Rocket('\ue933'),
        Bug('\ue934'),
        Certificate('\ue935'),
        Tasks('\ue936'),
        Filter('\ue937'),
        Beaker('\ue938'),
        Magic('\ue939'),
        Cab('\ue93a'),
        Taxi('\ue93b'),
        Truck('\ue93c'),
        Bus('\ue93d'),
        Bicycle('\ue93e'),
        Motorcycle('\ue93f'),
        Train('\ue940'),
        Subway('\ue941'),
        Ship('\ue942'),
        Money('\ue943'),
        Euro('\ue944'),
        Pound('\ue945'),
        Dollar('\ue946'),
        Rupee('\ue947'),
        Yen('\ue948'),
        Rouble('\ue949'),
        Shekel('\ue94a'),
        Try('\ue94b'),
        Won('\ue94c'),
        Bitcoin('\ue94d'),
        Viacoin('\ue94e'),
        Sort('\ue94f'),
        SortDown('\ue950'),
        SortUp('\ue951'),
        SortAltUp('\ue952'),
        SortAltDown('\ue953'),
        SortNameUp('\ue954'),
        SortNameDown('\ue955'),
        SortNumberUp('\ue956'),
        SortNumberDown('\ue957'),
        Hammer('\ue958'),
        Gauge('\ue959'),
        Sitemap('\ue95a'),
        Spinner('\ue95b'),
        Coffee('\ue95c'),
        Food('\ue95d'),
        Beer('\ue95e'),
        UserMd('\ue95f'),
        Stethoscope('\ue960'),
        Heartbeat('\ue961'),
        Ambulance('\ue962'),
        Medkit('\ue963'),
        HSigh('\ue964'),
        Bed('\ue965'),
        Hospital('\ue966'),
        Building('\ue967'),
        BuildingFilled('\ue968'),
        Bank('\ue969'),
        Smile('\ue96a'),
        Frown('\ue96b'),
        Meh('\ue96c'),
        Anchor('\ue96d'),
        Terminal('\ue96e'),
        Eraser('\ue96f'),
        Puzzle('\ue970'),
        Shield('\ue971'),
        Extinguisher('\ue972'),
        Bullseye('\ue973'),
        Wheelchair('\ue974'),
        Language('\ue975'),
        GraduationCap('\ue976'),
        Paw('\ue977'),
        Spoon('\ue978'),
        Cube('\ue979'),
        Cubes('\ue97a'),
        Recycle('\ue97b'),
        Tree('\ue97c'),
        Database('\ue97d'),
        Server('\ue97e'),
        Lifebuoy('\ue97f'),
        Rebel('\ue980'),
        Empire('\ue981'),
        Bomb('\ue982'),
        SoccerBall('\ue983'),
        Tty('\ue984'),
        Binoculars('\ue985'),
        Plug('\ue986'),
        Newspaper('\ue987'),
        Calc('\ue988'),
        Copyright('\ue989'),
        At('\ue98a'),
        Eyedropper('\ue98b'),
        Brush('\ue98c'),
        Birthday('\ue98d'),
        Diamond('\ue98e'),
        StreetView('\ue98f'),
        Venus('\ue990'),
        Mars('\ue991'),
        Mercury('\ue992'),
        Transgender('\ue993'),
        TransgenderAlt('\ue994'),
        VenusDouble('\ue995'),
        MarsDouble('\ue996'),
        VenusMars('\ue997'),
        MarsStroke('\ue998'),
        MarsStrokeV('\ue999'),
        MarsStrokeH('\ue99a'),
        Neuter('\ue99b'),
        CcVisa('\ue99c'),
        CcMastercard('\ue99d'),
        CcDiscover('\ue99e'),
        CcAmex('\ue99f'),
        CcPaypal('\ue9a0'),
        CcStripe('\ue9a1'),
        Adn('\ue9a2'),
        Android('\ue9a3'),
        Angellist('\ue9a4'),
        Apple('\ue9a5'),
        Behance('\ue9a6'),
        BehanceSquared('\ue9a7'),
        Bitbucket('\ue9a8'),
        BitbucketSquared('\ue9a9'),
        Buysellads('\ue9aa'),
        Cc('\ue9ab'),
        Codeopen('\ue9ac'),
        Connectdevelop('\ue9ad'),
        Css3('\ue9ae'),
        Dashcube('\ue9af'),
        Delicious('\ue9b0'),
        Deviantart('\ue9b1'),
        Digg('\ue9b2'),
        Dribbble('\ue9b3'),
        Dropbox('\ue9b4'),
        Drupal('\ue9b5'),
        Facebook('\ue9b6'),
        FacebookSquared('\ue9b7'),
        FacebookOfficial('\ue9b8'),
        Flickr('\ue9b9'),
        Forumbee('\ue9ba'),
        Foursquare('\ue9bb'),
        GitSquared('\ue9bc'),
        Git('\ue9bd'),
        Github('\ue9be'),
        GithubSquared('\ue9bf'),
        GithubCircled('\ue9c0'),
        Gittip('\ue9c1'),
        Google('\ue9c2'),
        Gplus('\ue9c3'),
        GplusSquared('\ue9c4'),
        Gwallet('\ue9c5'),
        HackerNews('\ue9c6'),
        Html5('\ue9c7'),
        Instagram('\ue9c8'),
        Ioxhost('\ue9c9'),
        Joomla('\ue9ca'),
        Jsfiddle('\ue9cb'),
        Lastfm('\ue9cc'),
        LastfmSquared('\ue9cd'),
        Leanpub('\ue9ce'),
        LinkedinSquared('\ue9cf'),
        Linux('\ue9d0'),
        Linkedin('\ue9d1'),
        Maxcdn('\ue9d2'),
        Meanpath('\ue9d3'),
        Openid('\ue9d4'),
        Pagelines('\ue9d5'),
        Paypal('\ue9d6'),
        PiedPiperSquared('\ue9d7'),
        PiedPiperAlt('\ue9d8'),
        Pinterest('\ue9d9'),
        PinterestCircled('\ue9da'),
        PinterestSquared('\ue9db'),
        Qq('\ue9dc'),
        Reddit('\ue9dd'),
        RedditSquared('\ue9de'),
        Renren('\ue9df'),
        Sellsy('\ue9e0'),
        Shirtsinbulk('\ue9e1'),
        Simplybuilt('\ue9e2'),
        Skyatlas('\ue9e3'),
        Skype('\ue9e4'),
        Slack('\ue9e5'),
        Slideshare('\ue9e6'),
        Soundcloud('\ue9e7'),
        Spotify('\ue9e8'),
        Stackexchange('\ue9e9'),
        Stackoverflow('\ue9ea'),
        Steam('\ue9eb'),
        SteamSquared('\ue9ec'),
        Stumbleupon('\ue9ed'),
        StumbleuponCircled('\ue9ee'),
        TencentWeibo('\ue9ef'),
        Trello('\ue9f0'),
        Tumblr('\ue9f1'),
        TumblrSquared('\ue9f2'),
        Twitch('\ue9f3'),
        TwitterSquared('\ue9f4'),
        Twitter('\ue9f5'),
        VimeoSquared('\ue9f6'),
        Vine('\ue9f7'),
        Vkontakte('\ue9f8'),
        Whatsapp('\ue9f9'),
        Wechat('\ue9fa'),
        Weibo('\ue9fb'),
        Windows('\ue9fc'),
        Wordpress('\ue9fd'),
        Xing('\ue9fe'),
        XingSquared('\ue9ff'),
        Yelp('\uea00'),
        Youtube('\uea01'),
        Yahoo('\uea02'),
        YoutubeSquared('\uea03'),
        YoutubePlay('\uea04'),
        Blank('\uea05'),
        Lemon('\uea06');
        /**
         * Package-private and not final. getCharacters reads it directly instead of calling
         * getCharacter.
         */
        char character;

        /**
         * This static ITypeface shadows the outer Typeface field of the same name. Inside the
         * enum, typeface always means this one.
         */
        private static ITypeface typeface = null;

        /**
         * Runs once per constant when the enum class initializes. It only stores the code point
         * given in the declaration.
         */
        Icon(char character) {
            this.character = character;
        }

        /**
         * Wraps the prefixed constant name in braces, so Glass gives "{ffa_Glass}".
         */
        @Override
        public String getFormattedName() {
            // Calls getTypeface() on every use, so the first formatted name also creates the
            // shared FontelloFontAwesome instance.
            return "{" + getTypeface().getMappingPrefix() + "_" + name() + "}";
        }

        @Override
        public char getCharacter() {
            return character;
        }

        /**
         * Returns the bare constant name, for example "Glass". This is the same string used as a
         * key in getCharacters and as an entry in getIcons.
         */
        @Override
        public String getName() {
            return name();
        }

        /**
         * Lazily creates one FontelloFontAwesome shared by every constant. It is not the instance
         * whose getIcon returned the constant, but the static caches make them interchangeable.
         */
        @Override
        public ITypeface getTypeface() {
            // The field is static, so the null check is true only for the first call across all
            // constants. Later calls return the same object.
            if (typeface == null) {
                typeface = new FontelloFontAwesome();
            }
            return typeface;
        }
    }

    /**
     * The key must be the exact enum constant name, for example "Glass", optionally preceded by the
     * mapping prefix and an underscore. It has no braces, and case matters. Enum.valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    @Override
    public IIcon getIcon(String key) {
        // The name handed to Icon.valueOf must equal a constant exactly. The IIcon returned is the
        // enum constant itself, so getCharacter and getName work without the outer class.
        return Icon.valueOf(Icons.nameInFont(this, key));
    }

    /**
     * Builds the map on the first call, then returns that same map object on every call. A change
     * a caller makes to it is seen by every later caller.
     */
    @Override
    public HashMap<String, Character> getCharacters() {
        if (mChars == null) {
            // The map is filled in a local variable first and stored in mChars only after the loop
            // ends. mChars therefore goes from null straight to the full map.
            HashMap<String, Character> aChars = new HashMap<String, Character>();
            for (Icon v : Icon.values()) {
                // Enum names are unique, so no put overwrites another. The map ends up with one
                // entry per constant.
                aChars.put(v.name(), v.character);
            }
            mChars = aChars;
        }
        return mChars;
    }

    /**
     * Used by getFormattedName to build "{ffa_Name}". It is also passed, through this instance, to
     * Icons.nameInFont when resolving a key in getIcon.
     */
    @Override
    public String getMappingPrefix() {
        return "ffa";
    }

    /**
     * Matches TTF_FILE without its .ttf extension.
     */
    @Override
    public String getFontName() {
        return "fontello_fontawesome";
    }

    /**
     * Forces the map to be built if needed. It equals the number of Icon constants because each
     * constant adds one distinct key.
     */
    @Override
    public int getIconCount() {
        return getCharacters().size();
    }

    /**
     * Allocates a new LinkedList on each call, filled in declaration order from Glass to Lemon.
     * Callers may change it without touching mChars or other callers' lists.
     */
    @Override
    public Collection<String> getIcons() {
        Collection<String> icons = new LinkedList<String>();
        for (Icon v : Icon.values()) {
            icons.add(v.name());
        }
        return icons;
    }

    /**
     * This and the next five getters carry no metadata. Each returns a constant value.
     */
    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public String getVersion() {
        return "";
    }

    /**
     * Loads the font at most once per process on success. Once it is cached, the context argument
     * is no longer used.
     */
    @Override
    public Typeface getTypeface(final Context context) {
        if (typeface == null) {
            // Any exception ends the attempt, including a missing asset or a null context whose
            // getAssets call throws.
            try {
                // Reads assets/iconfonts/fontello_fontawesome.ttf through the context's
                // AssetManager.
                typeface = Typeface.createFromAsset(context.getAssets(), "iconfonts/" + TTF_FILE);
            } catch (final Exception e) {
                // Returns null without caching anything, so the field stays null. The next call
                // tries the load again.
                return null;
            }
        }

        // A cached value, or a value freshly loaded by this call, reaches this line. The failure
        // path has already returned null.
        return typeface;
    }
}
