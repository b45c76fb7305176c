/*
 * Shows a list of Item entries as a Droppy popup anchored to a view, optionally appending the
 * entries of an androidx PopupMenu. show turns each Item into a separator, a custom view entry or
 * a titled entry. It wires one click callback that matches the clicked id against the titled
 * entries and runs that Item's ClickListener. The built popup is kept in droppyMenu, so a later
 * show with an empty list redisplays it and dismiss can close it.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.shehabic.droppy.DroppyClickCallbackInterface;
import com.shehabic.droppy.DroppyMenuCustomItem;
import com.shehabic.droppy.DroppyMenuItem;
import com.shehabic.droppy.DroppyMenuPopup;
import com.shehabic.droppy.animations.DroppyFadeInAnimation;

import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.Images;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CustomPopupMenu {

    DroppyMenuPopup droppyMenu;

    /**
     * nativeMenu must not be null; its items are appended to the given list, so a caller's list
     * grows by them, each wrapped to call listener with its MenuItem.
     */
    public void show(Activity context, View anchor, List<Item> actions, PopupMenu nativeMenu, PopupMenu.OnMenuItemClickListener listener) {

        if(actions == null) {
            actions = new ArrayList<>();
        }

        for(int i = 0; i < nativeMenu.getMenu().size(); i++) {

            MenuItem item = nativeMenu.getMenu().getItem(i);

            actions.add(new Item(item, listener));
        }

        show(context, anchor, actions);
    }

    public void show(Activity context, View anchor, List<Item> actions) {

        // The popup is rebuilt only for a non-empty list; otherwise the last built popup, if any,
        // is shown again.
        if(Lists.size(actions) > 0) {
            DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(context, anchor);
            // Opening is left to show(), not to clicks on the anchor.
            builder.triggerOnAnchorClick(false);
            builder.setOnDismissCallback(new DroppyMenuPopup.OnDismissCallback() {
                @Override
                public void call() {
                }
            });

            builder.setPopupAnimation(new DroppyFadeInAnimation());

            final List<Item> menuItems = new ArrayList<>();

            for (Item i : actions) {
                if (i.isSeparator()) {
                    builder.addSeparator();
                } else {

                    if(i.isView()) {
                        DroppyMenuCustomItem customItem = new DroppyMenuCustomItem(i.view);
                        // A custom view entry adopts the id the library assigned, replacing its
                        // random one; it is not added to menuItems, so the click callback below
                        // never runs a ClickListener for it.
                        i.setId(customItem.getId());
                        builder.addMenuItem(customItem);
                    }
                    else {
                        DroppyMenuItem item = new DroppyMenuItem(i.getTitle());
                        item.setId(i.id);
                        item.setIcon(i.getIcon());
                        builder.addMenuItem(item);
                        menuItems.add(i);
                    }

                }
            }

            builder.setOnClick(new DroppyClickCallbackInterface() {
                @Override
                public void call(View v, int id) {
                    // Linear search by id; should two random ids match, the first in list order
                    // receives the click.
                    for (Item action : menuItems) {
                        if (action.id == id) {
                            BottomSheetItem.ClickListener click = action.getClickListener();
                            if(click != null) {
                                click.onClick(v, action);
                            }
                            break;
                        }
                    }
                }
            });

            // Replaces any earlier popup; the old one is not dismissed here.
            droppyMenu = builder.build();
        }

        if (droppyMenu != null) {
            droppyMenu.show();
        }
    }

    public void dismiss() {
        // Before any popup is built this does nothing.
        if (droppyMenu != null) droppyMenu.dismiss(false);
    }

    /**
     * A popup entry: a separator, a custom view, or a titled action with an optional icon whose
     * click runs a Runnable.
     */
    public static class Item extends BottomSheetItem {

        /**
         * The random id is given to the popup item by show, so a click finds its item by id. Equality
         * and hashing use whichever id is current, so changing it changes the hash of an item
         * already stored in a hash set.
         */
        int id = new Random().nextInt();
        private boolean separator = false;
        private View view ;

        /**
         * The no-argument form creates a separator.
         */
        public Item() {
            super(Style.default_);
            separator = true;
        }

        public Item(View view) {
            super(Style.default_);
            this.view = view;
        }

        public Item(String title, Runnable action) {
            this(title, Style.default_, action);
        }

        public Item(String title, BottomSheetItem.Style style, Runnable action) {
            this(0, title, style, action);
        }

        public Item(int drawable, String title, BottomSheetItem.Style style, final Runnable action) {
            // A drawable id of 0 means no icon.
            super(title, drawable == 0 ? null : Images.getDrawable(drawable), style, new ClickListener() {
                @Override
                public void onClick(View view, BottomSheetItem actionClicked) {
                    if(action != null)
                        action.run();
                }
            });
        }

        public Item(int title, Runnable action) {
            // Resource-id titles are resolved with Strings.get at construction time.
            this(0, Strings.get(title), Style.default_, action);
        }

        public Item(int title, BottomSheetItem.Style style, Runnable action) {
            this(0, Strings.get(title), style, action);
        }

        public Item(final MenuItem item, final PopupMenu.OnMenuItemClickListener listener) {
            // Wraps the androidx listener; the MenuItem must have a non-null title, and a null
            // listener makes the click do nothing.
            this(item.getTitle().toString(), new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onMenuItemClick(item);
                }
            });
        }

        public Item(final MenuItem item, final MenuItem.OnMenuItemClickListener listener) {
            // Same wrapping for the platform MenuItem listener type.
            this(item.getTitle().toString(), new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onMenuItemClick(item);
                }
            });
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isView() {
            return view != null;
        }

        public boolean isSeparator() {
            return separator;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // An exact class match is required, so an instance of a subclass never equals a plain
            // Item.
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            return id == item.id;

        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
