/*
 * Static string helpers: resource lookup that also fills iOS-style numbered placeholders, URL and
 * email checks, link extraction, HTML-to-text conversion, case changes and building styled
 * SpannableStrings. Resource and clipboard calls go through App.getInstance(), so they need the
 * app instance to exist. The whole-string and substring styling helpers all pass through
 * setSubStringAttributes, which attaches the given spans either to the whole string or to the
 * first occurrence of a substring.
 */
package io.edo.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import io.edo.edobase.App;
import io.edo.edobase.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Strings extends StringUtils {

    public static final boolean USE_IOS_PLACEHOLDERS = true;
    /**
     * get(int, Object...) swaps the underscore for a 1-based argument index, so the first argument
     * fills "%1$@" and the second fills "%2$@".
     */
    public static final String IOS_PLACEHOLDER = "%_$@";

    public static String get(String key) {
        // getIdentifier returns 0 when no string resource has this name, and the key itself is
        // then returned, so a missing entry shows the raw key instead of failing.
        int resourceId = App.getInstance().getResources().getIdentifier(key, "string", App.getInstance().getPackageName());
        return resourceId > 0 ? get(resourceId) : key;
    }

    public static String get(int id) {
        return App.getInstance().getResources().getString(id);
    }

    /**
     * A resource containing "$@" is filled by plain text replacement rather than by Android's
     * formatter. An Integer argument is read as a string resource id and replaced by that
     * resource's text; any other argument uses its string form. Example: resource "Hi %1$@" with
     * argument "Bob" gives "Hi Bob". Other resources, and calls without arguments, use the
     * standard getString formatting.
     */
    public static String get(int id, Object... formatArgs) {
        if (formatArgs != null && formatArgs.length > 0) {
            String result = App.getInstance().getResources().getString(id);
            if (result.contains("$@")) {
                for (int i = 0; i < formatArgs.length; i++) {
                    String iosPlaceholder = IOS_PLACEHOLDER.replace("_", ""+(i+1));
                    Object arg = formatArgs[i];
                    if (arg instanceof Integer)
                        result = result.replace(iosPlaceholder, get(((int)arg)));
                    else
                        result = result.replace(iosPlaceholder, ""+arg);
                }
                return result;
            }
            else
                return App.getInstance().getResources().getString(id, formatArgs);
        }
        else
            return App.getInstance().getResources().getString(id, formatArgs);
    }

    public static String get(CharSequence string) {
        return string != null ? string.toString() : null;
    }

    /**
     * Form-encodes the value for a query string, so spaces become '+'. Every Java platform
     * supports UTF-8, so the null return after the catch is not reached in practice.
     */
    public static String encodeURL(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isValidEmailAddress(CharSequence string) {
        if (isNotEmpty(string))
            return android.util.Patterns.EMAIL_ADDRESS.matcher(string).matches();
        return false;
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return android.util.Patterns.PHONE.matcher(phoneNumber).matches();
    }

    public static String validateWebLink(String link) {
        if (isWebUrl(link))
            return link;
        // try adding http
        link = "http://" +link;
        if (isWebUrl(link))
            return link;

        return null;
    }

    /**
     * The scheme check is needed because WEB_URL also matches bare hosts; only http and https
     * links pass.
     */
    public static boolean isWebUrl(String string) {
        if (isNotEmpty(string) && (string.startsWith("http://") || string.startsWith("https://"))) {
            Pattern patterns = android.util.Patterns.WEB_URL;
            return patterns.matcher(string).matches();
        }
        return false;
    }

    public static ArrayList<String> extractWebUrls(String text) {
        ArrayList<String> links = new ArrayList<>();

        if (text == null)
            return links;

        String regex = "\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
        Matcher m = Pattern.compile(regex).matcher(text);

        while(m.find()) {
            String urlStr = m.group();
            if (urlStr.startsWith("(") && urlStr.endsWith(")")) {
                urlStr = urlStr.substring(1, urlStr.length() - 1);
            }
            links.add(urlStr);
        }

        return links;
    }

    public static String html2String(String str) {
        if (str == null)
            return null;
        // API 24 and later take the flags overload, while older releases only have the
        // single-argument form. The parsed text is trimmed.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY).toString().trim()
                : Html.fromHtml(str).toString().trim();
    }

    public static Spanned string2Spanned(String str) {
        if (str == null)
            return null;
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(str);
    }

    /**
     * Only the first character changes. Null or empty input throws inside the try and comes back
     * unchanged.
     */
    public static String capitalizingFirstLetter(String text) {
        try {
            text = text.substring(0, 1).toUpperCase() + text.substring(1);
        } catch (Exception e) {
        }
        return text;
    }

    public static String camelCasedString(String string) {
        return toTitleCase(string);
    }

    /**
     * Words are split on whitespace only. The first visible character after whitespace is
     * title-cased and every later one is lower-cased, so "hELLO wORLD" becomes "Hello World" and
     * "o'NEIL" becomes "O'neil". Leading whitespace is left alone because nextTitleCase stays true
     * until a visible character appears.
     */
    public static String toTitleCase(String input) {
        if (input == null)
            return null;
        StringBuilder titleCase = new StringBuilder(input);
        boolean nextTitleCase = true;

        int len = titleCase.length();
        for (int i = 0; i < len; i++) {
            char c = titleCase.charAt(i);
            if (nextTitleCase) {
                if (!Character.isWhitespace(c)) {
                    titleCase.setCharAt(i, Character.toTitleCase(c));
                    nextTitleCase = false;
                }
            } else {
                if (Character.isWhitespace(c)) {
                    nextTitleCase = true;
                } else {
                    titleCase.setCharAt(i, Character.toLowerCase(c));
                }
            }
        }
        return titleCase.toString();
    }

    /**
     * The newline is added only when both parts are non-empty: ("a", "b") gives a and b on two
     * lines, while ("", "b") gives just "b".
     */
    public static String addLine(String source, String newLine) {
        if (isNotEmpty(source) && isNotEmpty(newLine))
            source += "\n";
        source += newLine;
        return source;
    }

    public static SpannableString colorSubString(String fullString, String subString, int color) {
        return setSubStringAttributes(fullString, subString, colorAttribute(color));
    }

    public static ForegroundColorSpan colorAttribute(int color) {
        return new ForegroundColorSpan(color);
    }

    public static SpannableString boldSubString(String fullString, String subString) {
        return setSubStringAttributes(fullString, subString, null, boldAttribute());
    }

    public static StyleSpan boldAttribute() {
        return new StyleSpan(Typeface.BOLD);
    }

    public static SpannableString underline(String string, int color) {
        return setStringAttributes(string, colorAttribute(color), underlineAttribute());
    }

    public static SpannableString underlineSubString(String fullString, String subString) {
        return setSubStringAttributes(fullString, subString, null, underlineAttribute());
    }

    public static UnderlineSpan underlineAttribute() {
        return new UnderlineSpan();
    }

    public static SpannableString strikethroughSubString(String fullString, String subString) {
        return setSubStringAttributes(fullString, subString, null, strikethroughAttribute());
    }

    public static StrikethroughSpan strikethroughAttribute() {
        return new StrikethroughSpan();
    }

    public static RelativeSizeSpan sizeAttribute(float proportion) {
        return new RelativeSizeSpan(proportion);
    }

    public static StyleSpan italicAttribute() {
        return new StyleSpan(Typeface.ITALIC);
    }

    public static SpannableString linkSubString(String fullString, String subString) {
        return linkSubString(fullString, subString, Colors.get(R.color.defaultBlue));
    }

    public static SpannableString linkSubString(String fullString, String subString, int color) {
        return setSubStringAttributes(fullString, subString, colorAttribute(color), underlineAttribute());
    }

    public static SpannableString setStringAttributes(String string, CharacterStyle... attributes) {
        return setSubStringAttributes(string, null, attributes);
    }

    /**
     * A null or empty subString styles the whole string. Otherwise only the first occurrence is
     * styled, and an absent subString (indexOf gives -1) returns the text without spans.
     * SPAN_EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge unstyled.
     */
    public static SpannableString setSubStringAttributes(String fullString, String subString, CharacterStyle... attributes) {
        SpannableString result = new SpannableString(fullString);
        int start = 0;
        int end = fullString.length();
        // style only a part of the string
        if (isNotEmpty(subString)) {
            start = fullString.indexOf(subString);
            end = start +subString.length();
            if (start < 0 || end < 0)
                return result;
        }
        for (CharacterStyle attribute : attributes)
            result.setSpan(attribute, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static SpannedString concat(SpannableString a, SpannableString b) {
        // Each piece is Spanned, so TextUtils.concat returns a SpannedString that carries both
        // sets of spans, which the cast relies on.
        return (SpannedString) TextUtils.concat(a, b);
    }

    public static SpannedString concat(SpannableString a, String b) {
        return (SpannedString) TextUtils.concat(a, new SpannableString(b));
    }

    public static SpannedString concat(String a, SpannableString b) {
        return (SpannedString) TextUtils.concat(new SpannableString(a), b);
    }

    public static Map jsonToMap(String string) {
        Map result = Jsons.getInstance().deserialize(string);
        return result;
    }

    /**
     * @param str
     * @return Initials
     */
    public static String toInitials(String str) {
        // Keeps the first character of each of the first three space-separated words, e.g. "red
        // green blue white" gives "rgb".
        String[] splitString = str.split(" ");
        StringBuilder result = new StringBuilder();
        if (splitString.length > 0) {
            result.append(splitString[0], 0, 1);
        }
        if (splitString.length > 1) {
            result.append(splitString[1], 0, 1);
        }
        if (splitString.length > 2) {
            result.append(splitString[2], 0, 1);
        }
        return result.toString();
    }

    public static int toBackgroundColor(String str) {
        // The hash is masked to its low 24 bits and written as six hex digits, so "a" (hash 97)
        // becomes "#000061". Equal text always gets the same colour.
        String hexColor = String.format("#%06X", (0xFFFFFF & str.hashCode()));
        return Colors.fromHex(hexColor);
    }

    /**
     * @param string
     * @return Formatted string
     */
    public static String addSpaceBetweenCharacters(String string) {
        // Replacing the empty string puts a space before every character and one at the end, e.g.
        // "abc" becomes " a b c ". Trim then removes the outer spaces to give "a b c".
        return string.replace("", " ").trim();
    }

    public static String emailUserName(String email) {
        if (email != null && email.contains("@")) {
            String[] split = email.split("@");
            return split[0];
        }
        return null;
    }

    public static void copyToClipboard(String data) {
        copyToClipboard("", data);
    }

    public static void copyToClipboard(String copyLabel, String data) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(copyLabel, data);
        clipboard.setPrimaryClip(clip);
    }

    public static String fromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read. Returns null when there is no clip or when that item
        // has no text.
        if (clipboard.getPrimaryClip() != null) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            if (item != null && item.getText() != null)
                return item.getText().toString();
        }
        return null;
    }
}
