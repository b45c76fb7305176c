/*
 * Reads nav bar items from an XML resource. loadNavBarItems walks the pull parser's events and
 * hands each navbaritem start tag to NavBarItem.fromAttributeSet. That method checks the tag's
 * attributes and builds an item holding an id and two bitmaps. A missing required attribute aborts
 * the whole load with InvalidXmlException, and the parser is closed either way.
 */
package io.edo.ui.views.animatednavbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import io.edo.utils.Images;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NavBarXmlParser {
    /**
     * Attribute names matched by fromAttributeSet and the tag name matched by loadNavBarItems.
     */
    private static final String ID = "id";
    private static final String ICON = "icon";
    private static final String ANIMATED_ICON = "animated_icon";
    private static final String NAV_BAR_ITEM = "navbaritem";

    public static class InvalidXmlException extends Exception {
        public InvalidXmlException(String from) {
            super(from);
        }
    }

    public static List<NavBarItem> loadNavBarItems(Context context, int resId) throws IOException, XmlPullParserException, InvalidXmlException {
        Resources res = context.getResources();
        XmlResourceParser parser = res.getXml(resId);
        try {

        List<NavBarItem> myData = new ArrayList<>();
        NavBarItem entry = null;

        // The first next() moves past START_DOCUMENT. Items come back in document order; a
        // navbaritem tag at any depth counts, and all other tags are skipped.
        int eventType = parser.next();

        while (eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals(NAV_BAR_ITEM)) {
                    entry = NavBarItem.fromAttributeSet(parser);
                    myData.add(entry);
                }
            }
            eventType = parser.next();
        }
        return myData;
        } finally {
            // Runs on normal return and when parsing or validation throws.
            parser.close();
        }
    }

    public static class NavBarItem  {
        int androidId;
        Bitmap unselectedBmp;
        Bitmap selectedBmp;

        public NavBarItem(int androidId, int unselectedResId, int selectedResId) {
            this.androidId = androidId;
            this.unselectedBmp = Images.getBitmap(unselectedResId);
            this.selectedBmp = Images.getBitmap(selectedResId);
        }

        public NavBarItem(Bitmap unselectedBmp, Bitmap selectedBmp) {
            // Items built straight from bitmaps get a freshly generated view id, while XML items
            // keep the id they declare.
            this.androidId = View.generateViewId();
            this.unselectedBmp = unselectedBmp;
            this.selectedBmp = selectedBmp;
        }

        public static NavBarItem fromAttributeSet(AttributeSet attrs) throws InvalidXmlException {
            int icon = -1;
            int animatedIcon = -1;
            int id = -1;

            // getAttributeResourceValue yields -1 when a value is not a resource reference, so a
            // literal value counts as missing. A repeated name keeps its last value, and unknown
            // names are only logged.
            for(int i = 0; i < attrs.getAttributeCount(); i++) {
                String attributeName = attrs.getAttributeName(i);
                if (ICON.equals(attributeName)) {
                    icon = attrs.getAttributeResourceValue(i, -1);
                } else if (ANIMATED_ICON.equals(attributeName)) {
                    animatedIcon = attrs.getAttributeResourceValue(i, -1);
                } else if (ID.equals(attributeName)) {
                    id = attrs.getAttributeResourceValue(i, -1);
                } else {
                    Log.d("AnimatedNavBar", "invalid attribute name, " + attributeName);
                }
            }
            // Checks run in the order id, icon, animated icon, so only the first missing one is
            // reported. For example, a tag with icon and animated_icon but no id fails with the id
            // message.
            if (id == -1) {
                throw new InvalidXmlException("missing id for nav bar item");
            }
            if (icon == -1) {
                throw new InvalidXmlException("missing icon for nav bar item");
            }
            if (animatedIcon == -1) {
                throw new InvalidXmlException("missing animatedIcon for nav bar item");
            }
            // The icon becomes the unselected bitmap and the animated icon the selected one.
            return new NavBarItem(id, icon, animatedIcon);
        }
    }
}
