/*
 * Supplies an icon font to the Iconics library. The ITypeface side reports the font's metadata,
 * loads the font file from the app's assets and maps icon names to characters, while the nested
 * Icon enum pairs each name with its character. The enum is the only source of icon data: getIcons
 * and getCharacters walk Icon.values(), and getIcon resolves a key through Icons.nameInFont and
 * then Icon.valueOf. The loaded Typeface and the name-to-character map are held in static fields,
 * so every FontAwesomeSolid instance shares them, including the single instance the Icon constants
 * create for getTypeface. No call order is required, because each cache fills itself on first use.
 */
package io.edo.ui.icons.libs.fontawesome;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import io.edo.ui.icons.Icons;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Suppresses unused-member warnings for the whole class, including the enum constants, which are
 * only reached by name at runtime.
 */
@SuppressWarnings("unused")
public class FontAwesomeSolid implements ITypeface {

    /**
     * Only the file name is stored here; getTypeface prepends the "iconfonts/" asset folder.
     * Renaming or moving the asset requires changing this value or that prefix.
     */
    private static final String TTF_FILE = "Font Awesome 5 Free-Solid-900.otf";

    /**
     * Static cache shared by all instances. It stays null until a getTypeface call succeeds, and a
     * failed load leaves it null.
     */
    private static Typeface typeface = null;

    /**
     * Static map from each Icon constant name to its character. It stays null until the first
     * getCharacters call, which also covers getIconCount.
     */
    private static HashMap<String, Character> mChars = null;

    /**
     * Used to build formatted names such as "{fas_github}" in Icon.getFormattedName, and passed
     * along with this typeface to Icons.nameInFont when a key is resolved.
     */
    @Override
    public String getMappingPrefix() {
        return "fas";
    }

    @Override
    public String getFontName() {
        return "Font Awesome 5 Free-Solid";
    }

    @Override
    public String getVersion() {
        return "900";
    }

    @Override
    public int getIconCount() {
        // Builds the character map on first use.
        return getCharacters().size();
    }

    @Override
    public Collection<String> getIcons() {
        // A new list is built on every call, so a caller can change the result without touching
        // the enum or later results.
        Collection<String> icons = new LinkedList<>();
        // values() returns the constants in declaration order, so the list starts with
        // typ_adjust_brightness and ends with zhihu.
        for (Icon value : Icon.values()) {
            // The bare constant name is added without the mapping prefix, so these strings are
            // exactly the keys of getCharacters and valid arguments to Icon.valueOf.
            icons.add(value.name());
        }
        return icons;
    }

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
    public Typeface getTypeface(Context context) {
        // The context is only used while nothing is cached yet. After the first successful load,
        // the context passed to later calls is ignored.
        if (typeface == null) {
            try {
                // createFromAsset throws if the asset cannot be found or read. The path is
                // "iconfonts/" followed by the file name in TTF_FILE.
                typeface = Typeface.createFromAsset(
                        context.getAssets(), "iconfonts/" + TTF_FILE);
            } catch (Exception e) {
                // The failure is not cached, so the next call with a context tries the load again.
                // Callers must handle a null result.
                return null;
            }
        }
        return typeface;
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        // Lazy initialisation: the enum is walked only once, on the first call, and each later
        // call returns the stored map.
        if (mChars == null) {
            // The map is filled in a local variable and assigned only after the loop. This way
            // mChars stays null until every constant has been added.
            HashMap<String, Character> aChars = new HashMap<String, Character>();
            for (Icon icon : Icon.values()) {
                // Enum names are unique, so no put replaces another. The map therefore ends with
                // one entry per constant, and getIconCount equals Icon.values().length.
                aChars.put(icon.name(), icon.character);
            }
            mChars = aChars;
        }
        // The same mutable map instance is returned every time. Changes a caller makes to it would
        // show up in every later getCharacters and getIconCount call.
        return mChars;
    }

    @Override
    public IIcon getIcon(String key) {
        // The key must equal a constant name exactly, optionally preceded by the mapping prefix and
        // an underscore. valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null; it does not return null.
        return Icon.valueOf(Icons.nameInFont(this, key));
    }

    /**
     * Each constant's name is its lookup key, and its char is the glyph's code in the loaded font.
     * Adding an icon means adding a constant with its character. The name must be a valid Java
     * identifier, and it automatically appears in getIcons, getCharacters and getIcon.
     */
    public enum Icon implements IIcon {
        typ_adjust_brightness('\ue000'),
        fiveHundredPixels('\uf26e'),
        accessibleIcon('\uf368'),
        accusoft('\uf369'),
        acquisitionsIncorporated('\uf6af'),
        adn('\uf170'),
        adobe('\uf778'),
        adversal('\uf36a'),
        affiliatetheme('\uf36b'),
        airbnb('\uf834'),
        algolia('\uf36c'),
        alipay('\uf642'),
        amazon('\uf270'),
        amazonPay('\uf42c'),
        amilia('\uf36d'),
        android('\uf17b'),
        angellist('\uf209'),
        angrycreative('\uf36e'),
        angular('\uf420'),
        appStore('\uf36f'),
        appStoreIos('\uf370'),
        apper('\uf371'),
        apple('\uf179'),
        applePay('\uf415'),
        artstation('\uf77a'),
        asymmetrik('\uf372'),
        atlassian('\uf77b'),
        audible('\uf373'),
        autoprefixer('\uf41c'),
        avianex('\uf374'),
        aviato('\uf421'),
        aws('\uf375'),
        bandcamp('\uf2d5'),
        battleNet('\uf835'),
        behance('\uf1b4'),
        behanceSquare('\uf1b5'),
        bimobject('\uf378'),
        bitbucket('\uf171'),
        bitcoin('\uf379'),
        bity('\uf37a'),
        blackTie('\uf27e'),
        blackberry('\uf37b'),
        blogger('\uf37c'),
        bloggerB('\uf37d'),
        bluetooth('\uf293'),
        bluetoothB('\uf294'),
        bootstrap('\uf836'),
        btc('\uf15a'),
        buffer('\uf837'),
        buromobelexperte('\uf37f'),
        buysellads('\uf20d'),
        canadianMapleLeaf('\uf785'),
        ccAmazonPay('\uf42d'),
        ccAmex('\uf1f3'),
        ccApplePay('\uf416'),
        ccDinersClub('\uf24c'),
        ccDiscover('\uf1f2'),
        ccJcb('\uf24b'),
        ccMastercard('\uf1f1'),
        ccPaypal('\uf1f4'),
        ccStripe('\uf1f5'),
        ccVisa('\uf1f0'),
        centercode('\uf380'),
        centos('\uf789'),
        chrome('\uf268'),
        chromecast('\uf838'),
        cloudscale('\uf383'),
        cloudsmith('\uf384'),
        cloudversify('\uf385'),
        codepen('\uf1cb'),
        codiepie('\uf284'),
        confluence('\uf78d'),
        connectdevelop('\uf20e'),
        contao('\uf26d'),
        cottonBureau('\uf89e'),
        cpanel('\uf388'),
        creativeCommons('\uf25e'),
        creativeCommonsBy('\uf4e7'),
        creativeCommonsNc('\uf4e8'),
        creativeCommonsNcEu('\uf4e9'),
        creativeCommonsNcJp('\uf4ea'),
        creativeCommonsNd('\uf4eb'),
        creativeCommonsPd('\uf4ec'),
        creativeCommonsPdAlt('\uf4ed'),
        creativeCommonsRemix('\uf4ee'),
        creativeCommonsSa('\uf4ef'),
        creativeCommonsSampling('\uf4f0'),
        creativeCommonsSamplingPlus('\uf4f1'),
        creativeCommonsShare('\uf4f2'),
        creativeCommonsZero('\uf4f3'),
        criticalRole('\uf6c9'),
        css3('\uf13c'),
        css3Alt('\uf38b'),
        cuttlefish('\uf38c'),
        dAndD('\uf38d'),
        dAndDBeyond('\uf6ca'),
        dashcube('\uf210'),
        delicious('\uf1a5'),
        deploydog('\uf38e'),
        deskpro('\uf38f'),
        dev('\uf6cc'),
        deviantart('\uf1bd'),
        dhl('\uf790'),
        diaspora('\uf791'),
        digg('\uf1a6'),
        digitalOcean('\uf391'),
        discord('\uf392'),
        discourse('\uf393'),
        dochub('\uf394'),
        docker('\uf395'),
        draft2digital('\uf396'),
        dribbble('\uf17d'),
        dribbbleSquare('\uf397'),
        dropbox('\uf16b'),
        drupal('\uf1a9'),
        dyalog('\uf399'),
        earlybirds('\uf39a'),
        ebay('\uf4f4'),
        edge('\uf282'),
        elementor('\uf430'),
        ello('\uf5f1'),
        ember('\uf423'),
        empire('\uf1d1'),
        envira('\uf299'),
        erlang('\uf39d'),
        ethereum('\uf42e'),
        etsy('\uf2d7'),
        evernote('\uf839'),
        expeditedssl('\uf23e'),
        facebook('\uf09a'),
        facebookF('\uf39e'),
        facebookMessenger('\uf39f'),
        facebookSquare('\uf082'),
        fantasyFlightGames('\uf6dc'),
        fedex('\uf797'),
        fedora('\uf798'),
        figma('\uf799'),
        firefox('\uf269'),
        firstOrder('\uf2b0'),
        firstOrderAlt('\uf50a'),
        firstdraft('\uf3a1'),
        flickr('\uf16e'),
        flipboard('\uf44d'),
        fly('\uf417'),
        fontAwesome('\uf2b4'),
        fontAwesomeAlt('\uf35c'),
        fontAwesomeFlag('\uf425'),
        fontAwesomeLogoFull('\uf4e6'),
        fonticons('\uf280'),
        fonticonsFi('\uf3a2'),
        fortAwesome('\uf286'),
        fortAwesomeAlt('\uf3a3'),
        forumbee('\uf211'),
        foursquare('\uf180'),
        freeCodeCamp('\uf2c5'),
        freebsd('\uf3a4'),
        fulcrum('\uf50b'),
        galacticRepublic('\uf50c'),
        galacticSenate('\uf50d'),
        getPocket('\uf265'),
        gg('\uf260'),
        ggCircle('\uf261'),
        git('\uf1d3'),
        gitAlt('\uf841'),
        gitSquare('\uf1d2'),
        github('\uf09b'),
        githubAlt('\uf113'),
        githubSquare('\uf092'),
        gitkraken('\uf3a6'),
        gitlab('\uf296'),
        gitter('\uf426'),
        glide('\uf2a5'),
        glideG('\uf2a6'),
        gofore('\uf3a7'),
        goodreads('\uf3a8'),
        goodreadsG('\uf3a9'),
        google('\uf1a0'),
        googleDrive('\uf3aa'),
        googlePlay('\uf3ab'),
        googlePlus('\uf2b3'),
        googlePlusG('\uf0d5'),
        googlePlusSquare('\uf0d4'),
        googleWallet('\uf1ee'),
        gratipay('\uf184'),
        grav('\uf2d6'),
        gripfire('\uf3ac'),
        grunt('\uf3ad'),
        gulp('\uf3ae'),
        hackerNews('\uf1d4'),
        hackerNewsSquare('\uf3af'),
        hackerrank('\uf5f7'),
        hips('\uf452'),
        hireAHelper('\uf3b0'),
        hooli('\uf427'),
        hornbill('\uf592'),
        hotjar('\uf3b1'),
        houzz('\uf27c'),
        html5('\uf13b'),
        hubspot('\uf3b2'),
        imdb('\uf2d8'),
        instagram('\uf16d'),
        intercom('\uf7af'),
        internetExplorer('\uf26b'),
        invision('\uf7b0'),
        ioxhost('\uf208'),
        itchIo('\uf83a'),
        itunes('\uf3b4'),
        itunesNote('\uf3b5'),
        java('\uf4e4'),
        jediOrder('\uf50e'),
        jenkins('\uf3b6'),
        jira('\uf7b1'),
        joget('\uf3b7'),
        joomla('\uf1aa'),
        js('\uf3b8'),
        jsSquare('\uf3b9'),
        jsfiddle('\uf1cc'),
        kaggle('\uf5fa'),
        keybase('\uf4f5'),
        keycdn('\uf3ba'),
        kickstarter('\uf3bb'),
        kickstarterK('\uf3bc'),
        korvue('\uf42f'),
        laravel('\uf3bd'),
        lastfm('\uf202'),
        lastfmSquare('\uf203'),
        leanpub('\uf212'),
        less('\uf41d'),
        line('\uf3c0'),
        linkedin('\uf08c'),
        linkedinIn('\uf0e1'),
        linode('\uf2b8'),
        linux('\uf17c'),
        lyft('\uf3c3'),
        magento('\uf3c4'),
        mailchimp('\uf59e'),
        mandalorian('\uf50f'),
        markdown('\uf60f'),
        mastodon('\uf4f6'),
        maxcdn('\uf136'),
        medapps('\uf3c6'),
        medium('\uf23a'),
        mediumM('\uf3c7'),
        medrt('\uf3c8'),
        meetup('\uf2e0'),
        megaport('\uf5a3'),
        mendeley('\uf7b3'),
        microsoft('\uf3ca'),
        mix('\uf3cb'),
        mixcloud('\uf289'),
        mizuni('\uf3cc'),
        modx('\uf285'),
        monero('\uf3d0'),
        napster('\uf3d2'),
        neos('\uf612'),
        nimblr('\uf5a8'),
        node('\uf419'),
        nodeJs('\uf3d3'),
        npm('\uf3d4'),
        ns8('\uf3d5'),
        nutritionix('\uf3d6'),
        odnoklassniki('\uf263'),
        odnoklassnikiSquare('\uf264'),
        oldRepublic('\uf510'),
        opencart('\uf23d'),
        openid('\uf19b'),
        opera('\uf26a'),
        optinMonster('\uf23c'),
        osi('\uf41a'),
        page4('\uf3d7'),
        pagelines('\uf18c'),
        palfed('\uf3d8'),
        patreon('\uf3d9'),
        paypal('\uf1ed'),
        pennyArcade('\uf704'),
        periscope('\uf3da'),
        phabricator('\uf3db'),
        phoenixFramework('\uf3dc'),
        phoenixSquadron('\uf511'),
        php('\uf457'),
        piedPiper('\uf2ae'),
        piedPiperAlt('\uf1a8'),
        piedPiperHat('\uf4e5'),
        piedPiperPp('\uf1a7'),
        pinterest('\uf0d2'),
        pinterestP('\uf231'),
        pinterestSquare('\uf0d3'),
        playstation('\uf3df'),
        productHunt('\uf288'),
        pushed('\uf3e1'),
        python('\uf3e2'),
        qq('\uf1d6'),
        quinscape('\uf459'),
        quora('\uf2c4'),
        rProject('\uf4f7'),
        raspberryPi('\uf7bb'),
        ravelry('\uf2d9'),
        react('\uf41b'),
        reacteurope('\uf75d'),
        readme('\uf4d5'),
        rebel('\uf1d0'),
        redRiver('\uf3e3'),
        reddit('\uf1a1'),
        redditAlien('\uf281'),
        redditSquare('\uf1a2'),
        redhat('\uf7bc'),
        renren('\uf18b'),
        replyd('\uf3e6'),
        researchgate('\uf4f8'),
        resolving('\uf3e7'),
        rev('\uf5b2'),
        rocketchat('\uf3e8'),
        rockrms('\uf3e9'),
        safari('\uf267'),
        salesforce('\uf83b'),
        sass('\uf41e'),
        schlix('\uf3ea'),
        scribd('\uf28a'),
        searchengin('\uf3eb'),
        sellcast('\uf2da'),
        sellsy('\uf213'),
        servicestack('\uf3ec'),
        shirtsinbulk('\uf214'),
        shopware('\uf5b5'),
        simplybuilt('\uf215'),
        sistrix('\uf3ee'),
        sith('\uf512'),
        sketch('\uf7c6'),
        skyatlas('\uf216'),
        skype('\uf17e'),
        slack('\uf198'),
        slackHash('\uf3ef'),
        slideshare('\uf1e7'),
        snapchat('\uf2ab'),
        snapchatGhost('\uf2ac'),
        snapchatSquare('\uf2ad'),
        soundcloud('\uf1be'),
        sourcetree('\uf7d3'),
        speakap('\uf3f3'),
        speakerDeck('\uf83c'),
        spotify('\uf1bc'),
        squarespace('\uf5be'),
        stackExchange('\uf18d'),
        stackOverflow('\uf16c'),
        stackpath('\uf842'),
        staylinked('\uf3f5'),
        steam('\uf1b6'),
        steamSquare('\uf1b7'),
        steamSymbol('\uf3f6'),
        stickerMule('\uf3f7'),
        strava('\uf428'),
        stripe('\uf429'),
        stripeS('\uf42a'),
        studiovinari('\uf3f8'),
        stumbleupon('\uf1a4'),
        stumbleuponCircle('\uf1a3'),
        superpowers('\uf2dd'),
        supple('\uf3f9'),
        suse('\uf7d6'),
        symfony('\uf83d'),
        teamspeak('\uf4f9'),
        telegram('\uf2c6'),
        telegramPlane('\uf3fe'),
        tencentWeibo('\uf1d5'),
        theRedYeti('\uf69d'),
        themeco('\uf5c6'),
        themeisle('\uf2b2'),
        thinkPeaks('\uf731'),
        tradeFederation('\uf513'),
        trello('\uf181'),
        tripadvisor('\uf262'),
        tumblr('\uf173'),
        tumblrSquare('\uf174'),
        twitch('\uf1e8'),
        twitter('\uf099'),
        twitterSquare('\uf081'),
        typo3('\uf42b'),
        uber('\uf402'),
        ubuntu('\uf7df'),
        uikit('\uf403'),
        uniregistry('\uf404'),
        untappd('\uf405'),
        ups('\uf7e0'),
        usb('\uf287'),
        usps('\uf7e1'),
        ussunnah('\uf407'),
        vaadin('\uf408'),
        viacoin('\uf237'),
        viadeo('\uf2a9'),
        viadeoSquare('\uf2aa'),
        viber('\uf409'),
        vimeo('\uf40a'),
        vimeoSquare('\uf194'),
        vimeoV('\uf27d'),
        vine('\uf1ca'),
        vk('\uf189'),
        vnv('\uf40b'),
        vuejs('\uf41f'),
        waze('\uf83f'),
        weebly('\uf5cc'),
        weibo('\uf18a'),
        weixin('\uf1d7'),
        whatsapp('\uf232'),
        whatsappSquare('\uf40c'),
        whmcs('\uf40d'),
        wikipediaW('\uf266'),
        windows('\uf17a'),
        wix('\uf5cf'),
        wizardsOfTheCoast('\uf730'),
        wolfPackBattalion('\uf514'),
        wordpress('\uf19a'),
        wordpressSimple('\uf411'),
        wpbeginner('\uf297'),
        wpexplorer('\uf2de'),
        wpforms('\uf298'),
        wpressr('\uf3e4'),
        xbox('\uf412'),
        xing('\uf168'),
        xingSquare('\uf169'),
        yCombinator('\uf23b'),
        yahoo('\uf19e'),
        yammer('\uf840'),
        yandex('\uf413'),
        yandexInternational('\uf414'),
        yarn('\uf7e3'),
        yelp('\uf1e9'),
        yoast('\uf2b1'),
        youtube('\uf167'),
        youtubeSquare('\uf431'),
        zhihu('\uf63f');

        /**
         * Holds a single FontAwesomeSolid shared by all constants. It is created by the first
         * getTypeface call on any constant, not when the enum is loaded.
         */
        private static ITypeface typeface;

        /**
         * Package-private so the outer class's getCharacters can read it directly. It is set once
         * by the constructor and never changed.
         */
        char character;

        /**
         * Called once per constant when the enum class initialises, with the char given in that
         * constant's declaration.
         */
        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // Wraps the prefixed constant name in braces, e.g. github gives "{fas_github}".
            return "{" + getTypeface().getMappingPrefix() + "_" + name() + "}";
        }

        @Override
        public char getCharacter() {
            // Returns the raw char to draw with the typeface from getTypeface. It is the same
            // value stored under this name in getCharacters.
            return character;
        }

        @Override
        public String getName() {
            // Returns the constant name without the mapping prefix or braces, unlike
            // getFormattedName. For example, github gives "github".
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            // Lazy creation: the first call on any constant stores the instance, and later calls
            // on every constant return it. Creating it loads neither the font nor the character
            // map; those fill on their own first use.
            if (typeface == null) {
                typeface = new FontAwesomeSolid();
            }
            return typeface;
        }
    }
}
