/*
 * Exposes a bundled icon font to the Iconics library by pairing each constant of the nested Icon
 * enum with one glyph code point. The font file and a name-to-character map are each loaded lazily
 * on first use and kept in static fields, so every FontelloEntypo instance shares them. Each Icon
 * points back to a shared FontelloEntypo, which supplies the prefix for its formatted name.
 * getIcon resolves a key to a constant, getCharacters and getIcons list the constants, and
 * getTypeface loads the glyphs that those characters index into.
 */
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
 * Instances keep no state of their own, since all cached data is static, so creating several
 * instances costs nothing extra.
 */
public class FontelloEntypo implements ITypeface {
	/**
	 * Loaded from the app's assets under the iconfonts folder, giving the asset path
	 * "iconfonts/fontello_entypo.ttf".
	 */
	private static final String TTF_FILE = "fontello_entypo.ttf";

	/**
	 * Stays null until a load succeeds; a failed load leaves it null, so the next getTypeface call
	 * tries again.
	 */
	private static Typeface typeface = null;
	/**
	 * Filled on the first getCharacters call and reused afterwards; keys are bare constant names
	 * without the mapping prefix.
	 */
	private static HashMap<String, Character> mChars = null;

	@Override
	public IIcon getIcon(String key) {
		// The key must be an exact, case-sensitive constant name such as "Heart", optionally
		// preceded by the mapping prefix and an underscore. Enum.valueOf
		// throws IllegalArgumentException for an unknown name and NullPointerException for null.
		return Icon.valueOf(Icons.nameInFont(this, key));
	}

	@Override
	public HashMap<String, Character> getCharacters() {
		// The map is built in the local aChars and assigned only after the loop, so mChars moves
		// straight from null to a filled map.
		if (mChars == null) {
			HashMap<String, Character> aChars = new HashMap<String, Character>();
			for (Icon v : Icon.values()) {
				aChars.put(v.name(), v.character);
			}
			mChars = aChars;
		}
		return mChars;
	}

	@Override
	public int getIconCount() {
		// Building the character map if needed, so the count equals the number of Icon constants.
		return getCharacters().size();
	}

	@Override
	public Collection<String> getIcons() {
		// Unlike the cached map, a new list is built on every call, in enum declaration order, so
		// callers may change it without touching shared state.
		Collection<String> icons = new LinkedList<String>();
		for (Icon v : Icon.values()) {
			icons.add(v.name());
		}
		return icons;
	}

	@Override
	public String getMappingPrefix() {
		// getFormattedName puts this prefix and an underscore before each constant name.
		return "ffo";
	}

	@Override
	public String getFontName() {
		return "fontello_entypo";
	}

	/**
	 * This and the following metadata getters return empty strings rather than null.
	 */
	@Override
	public String getVersion() {
		return "";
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
		// The context is used only on the first successful load; later calls return the cached
		// Typeface whatever context is passed.
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(),
						"iconfonts/" + TTF_FILE);
			} catch (Exception e) {
				return null;
			}
		}
		return typeface;
	}

	public static enum Icon implements IIcon {

		Note('\ue800'),

		NoteBeamed('\ue801'),

		Music('\ue802'),

		Search('\ue803'),

		Flashlight('\ue804'),

		Mail('\ue805'),

		Heart('\ue806'),

		HeartEmpty('\ue807'),

		Star('\ue808'),

		StarEmpty('\ue809'),

		User('\ue80a'),

		Users('\ue80b'),

		UserAdd('\ue80c'),

		Video('\ue80d'),

		Picture('\ue80e'),

		Camera('\ue80f'),

		Layout('\ue810'),

		Menu('\ue811'),

		Check('\ue812'),

		Cancel('\ue813'),

		CancelCircled('\ue814'),

		CancelSquared('\ue815'),

		Plus('\ue816'),

		PlusCircled('\ue817'),

		PlusSquared('\ue818'),

		Minus('\ue819'),

		MinusCircled('\ue81a'),

		MinusSquared('\ue81b'),

		Help('\ue81c'),

		HelpCircled('\ue81d'),

		Info('\ue81e'),

		InfoCircled('\ue81f'),

		Back('\ue820'),

		Home('\ue821'),

		Link('\ue822'),

		Attach('\ue823'),

		Lock('\ue824'),

		LockOpen('\ue825'),

		Eye('\ue826'),

		Tag('\ue827'),

		Bookmark('\ue828'),

		Bookmarks('\ue829'),

		Flag('\ue82a'),

		ThumbsUp('\ue82b'),

		ThumbsDown('\ue82c'),

		Download('\ue82d'),

		Upload('\ue82e'),

		UploadCloud('\ue82f'),

		Reply('\ue830'),

		ReplyAll('\ue831'),

		Forward('\ue832'),

		Quote('\ue833'),

		Code('\ue834'),

		Export('\ue835'),

		Pencil('\ue836'),

		Feather('\ue837'),

		Print('\ue838'),

		Retweet('\ue839'),

		Keyboard('\ue83a'),

		Comment('\ue83b'),

		Chat('\ue83c'),

		Bell('\ue83d'),

		Attention('\ue83e'),

		Alert('\ue83f'),

		Vcard('\ue840'),

		Address('\ue841'),

		Location('\ue842'),

		Map('\ue843'),

		Direction('\ue844'),

		Compass('\ue845'),

		Cup('\ue846'),

		Trash('\ue847'),

		Doc('\ue848'),

		Docs('\ue849'),

		DocLandscape('\ue84a'),

		DocText('\ue84b'),

		DocTextInv('\ue84c'),

		Newspaper('\ue84d'),

		BookOpen('\ue84e'),

		Book('\ue84f'),

		Folder('\ue850'),

		Archive('\ue851'),

		Box('\ue852'),

		Rss('\ue853'),

		Phone('\ue854'),

		Cog('\ue855'),

		Tools('\ue856'),

		Share('\ue857'),

		Shareable('\ue858'),

		Basket('\ue859'),

		Bag('\ue85a'),

		Calendar('\ue85b'),

		Login('\ue85c'),

		Logout('\ue85d'),

		Mic('\ue85e'),

		Mute('\ue85f'),

		Sound('\ue860'),

		Volume('\ue861'),

		Clock('\ue862'),

		Hourglass('\ue863'),

		Lamp('\ue864'),

		LightDown('\ue865'),

		LightUp('\ue866'),

		Adjust('\ue867'),

		Block('\ue868'),

		ResizeFull('\ue869'),

		ResizeSmall('\ue86a'),

		Popup('\ue86b'),

		Publish('\ue86c'),

		Window('\ue86d'),

		ArrowCombo('\ue86e'),

		DownCircled('\ue86f'),

		LeftCircled('\ue870'),

		RightCircled('\ue871'),

		UpCircled('\ue872'),

		DownOpen('\ue873'),

		LeftOpen('\ue874'),

		RightOpen('\ue875'),

		UpOpen('\ue876'),

		DownOpenMini('\ue877'),

		LeftOpenMini('\ue878'),

		RightOpenMini('\ue879'),

		UpOpenMini('\ue87a'),

		DownOpenBig('\ue87b'),

		LeftOpenBig('\ue87c'),

		RightOpenBig('\ue87d'),

		UpOpenBig('\ue87e'),

		Down('\ue87f'),

		Left('\ue880'),

		Right('\ue881'),

		Up('\ue882'),

		DownDir('\ue883'),

		LeftDir('\ue884'),

		RightDir('\ue885'),

		UpDir('\ue886'),

		DownBold('\ue887'),

		LeftBold('\ue888'),

		RightBold('\ue889'),

		UpBold('\ue88a'),

		DownThin('\ue88b'),

		LeftThin('\ue88c'),

		RightThin('\ue88d'),

		UpThin('\ue88e'),

		Ccw('\ue88f'),

		Cw('\ue890'),

		ArrowsCcw('\ue891'),

		LevelDown('\ue892'),

		LevelUp('\ue893'),

		Shuffle('\ue894'),

		Loop('\ue895'),

		Switch('\ue896'),

		Play('\ue897'),

		Stop('\ue898'),

		Pause('\ue899'),

		Record('\ue89a'),

		ToEnd('\ue89b'),

		ToStart('\ue89c'),

		FastForward('\ue89d'),

		FastBackward('\ue89e'),

		Progress0('\ue89f'),

		Progress1('\ue8a0'),

		Progress2('\ue8a1'),

		Progress3('\ue8a2'),

		Target('\ue8a3'),

		Palette('\ue8a4'),

		List('\ue8a5'),

		ListAdd('\ue8a6'),

		Signal('\ue8a7'),

		Trophy('\ue8a8'),

		Battery('\ue8a9'),

		BackInTime('\ue8aa'),

		Monitor('\ue8ab'),

		Mobile('\ue8ac'),

		Network('\ue8ad'),

		Cd('\ue8ae'),

		Inbox('\ue8af'),

		Install('\ue8b0'),

		Globe('\ue8b1'),

		Cloud('\ue8b2'),

		CloudThunder('\ue8b3'),

		Flash('\ue8b4'),

		Moon('\ue8b5'),

		Flight('\ue8b6'),

		PaperPlane('\ue8b7'),

		Leaf('\ue8b8'),

		Lifebuoy('\ue8b9'),

		Mouse('\ue8ba'),

		Brief('\ue8bb'),

		Suit('\ue8bc'),

		Dot('\ue8bd'),

		Dot2('\ue8be'),

		Dot3('\ue8bf'),

		Brush('\ue8c0'),

		Magnet('\ue8c1'),

		Infinity('\ue8c2'),

		Erase('\ue8c3'),

		ChartPie('\ue8c4'),

		ChartLine('\ue8c5'),

		ChartBar('\ue8c6'),

		ChartArea('\ue8c7'),

		Tape('\ue8c8'),

		GraduationCap('\ue8c9'),

		Language('\ue8ca'),

		Ticket('\ue8cb'),

		Water('\ue8cc'),

		Droplet('\ue8cd'),

		Air('\ue8ce'),

		CreditCard('\ue8cf'),

		Floppy('\ue8d0'),

		Clipboard('\ue8d1'),

		Megaphone('\ue8d2'),

		Database('\ue8d3'),

		Drive('\ue8d4'),

		Bucket('\ue8d5'),

		Thermometer('\ue8d6'),

		Key('\ue8d7'),

		FlowCascade('\ue8d8'),

		FlowBranch('\ue8d9'),

		FlowTree('\ue8da'),

		FlowLine('\ue8db'),

		FlowParallel('\ue8dc'),

		Rocket('\ue8dd'),

		Gauge('\ue8de'),

		TrafficCone('\ue8df'),

		Cc('\ue8e0'),

		CcBy('\ue8e1'),

		CcNc('\ue8e2'),

		CcNcEu('\ue8e3'),

		CcNcJp('\ue8e4'),

		CcSa('\ue8e5'),

		CcNd('\ue8e6'),

		CcPd('\ue8e7'),

		CcZero('\ue8e8'),

		CcShare('\ue8e9'),

		CcRemix('\ue8ea'),

		Github('\ue8eb'),

		GithubCircled('\ue8ec'),

		Flickr('\ue8ed'),

		FlickrCircled('\ue8ee'),

		Vimeo('\ue8ef'),

		VimeoCircled('\ue8f0'),

		Twitter('\ue8f1'),

		TwitterCircled('\ue8f2'),

		Facebook('\ue8f3'),

		FacebookCircled('\ue8f4'),

		FacebookSquared('\ue8f5'),

		Gplus('\ue8f6'),

		GplusCircled('\ue8f7'),

		Pinterest('\ue8f8'),

		PinterestCircled('\ue8f9'),

		Tumblr('\ue8fa'),

		TumblrCircled('\ue8fb'),

		Linkedin('\ue8fc'),

		LinkedinCircled('\ue8fd'),

		Dribbble('\ue8fe'),

		DribbbleCircled('\ue8ff'),

		Stumbleupon('\ue900'),

		StumbleuponCircled('\ue901'),

		Lastfm('\ue902'),

		LastfmCircled('\ue903'),

		Rdio('\ue904'),

		RdioCircled('\ue905'),

		Spotify('\ue906'),

		SpotifyCircled('\ue907'),

		Qq('\ue908'),

		Instagram('\ue909'),

		Dropbox('\ue90a'),

		Evernote('\ue90b'),

		Flattr('\ue90c'),

		Skype('\ue90d'),

		SkypeCircled('\ue90e'),

		Renren('\ue90f'),

		SinaWeibo('\ue910'),

		Paypal('\ue911'),

		Picasa('\ue912'),

		Soundcloud('\ue913'),

		Mixi('\ue914'),

		Behance('\ue915'),

		GoogleCircles('\ue916'),

		Vkontakte('\ue917'),

		Smashing('\ue918'),

		Sweden('\ue919'),

		DbShape('\ue91a'),

		LogoDb('\ue91b');

		/**
		 * Distinct from the outer class's Typeface field: this holds the single FontelloEntypo
		 * that all constants share for their prefix.
		 */
		private static ITypeface typeface;
		/**
		 * Package-private, so getCharacters in the outer class reads it directly instead of
		 * calling getCharacter.
		 */
		char character;

		private Icon(char character) {
			this.character = character;
		}

		@Override
		public String getFormattedName() {
			// For example, Heart gives "{ffo_Heart}".
			return "{" + getTypeface().getMappingPrefix() + "_" + name() + "}";
		}

		@Override
		public char getCharacter() {
			return character;
		}

		@Override
		public String getName() {
			// The same string that getCharacters uses as the key, so a name from here looks up
			// this constant's character.
			return name();
		}

		@Override
		public ITypeface getTypeface() {
			// Created on first use by any constant and then reused; since FontelloEntypo keeps its
			// caches in static fields, this instance sees the same font and map as any other.
			if (typeface == null) {
				typeface = new FontelloEntypo();
			}
			return typeface;
		}

	}
}
