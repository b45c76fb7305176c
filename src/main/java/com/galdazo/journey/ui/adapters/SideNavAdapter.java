/*
 * Builds the side navigation menu as a RecyclerView list of three kinds of item. Sections have an
 * icon and a string resource, separators have a title, and check items have a subtitle, a colour
 * swatch and a checked image. load fills sideNavItems with a fixed sequence of sections, putting
 * an upgrade entry first for users without a premium plan or on a trial, and hands that list to
 * the base adapter. getViewType, getLayoutRes and getViewHolder turn each item's class into a view
 * type, a layout and a holder. onBindViewHolder then gives the holder the item and whether its
 * position is selected.
 */
package com.galdazo.journey.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.BaseActivity;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class SideNavAdapter extends BaseAdapterRV<SideNavAdapter.SideNavItem, SideNavAdapter.ViewHolder> {

    /**
     * These codes must match across getViewType, getLayoutRes and getViewHolder, or a holder would
     * be bound to a layout that lacks the views it looks up.
     */
    public static final int VIEW_TYPE_SECTION_ITEM = 0x00;
    public static final int VIEW_TYPE_SEPARATOR_ITEM = 0x01;
    public static final int VIEW_TYPE_CHECKBOX_ITEM = 0x02;

    /**
     * The list that load clears and refills; this same instance is passed to setItems.
     */
    public List<SideNavItem> sideNavItems = new ArrayList<>();
    BaseActivity c;

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }

        /**
         * subLevel receives the item's position from onBindViewHolder; none of the holders here
         * read it.
         */
        public abstract void setContent(SideNavItem sideNavItem, int subLevel, boolean isCurrentPage);
    }

    public static class SideNavItem {
        public String id;
        public String title;
        public boolean highLighted;
    }

    public static class SectionItem extends SideNavItem {

        public final int imageResId;
        public final int stringResId;

        /**
         * The id is the title resource number as text, so resource 42 gives "42". The title is
         * resolved once here, while the holder displays stringResId.
         */
        public SectionItem(int imageResId, int titleResId, boolean highLighted) {

            this.id = titleResId + "";
            this.imageResId = imageResId;
            this.stringResId = titleResId;
            this.title = Strings.get(titleResId);
            this.highLighted = highLighted;
        }
    }

    public static class SeparatorItem extends SideNavItem {

        public SeparatorItem(Integer titleResId) {
            this.id = titleResId + "";
            this.title = Strings.get(titleResId);
        }
    }

    public static class CheckItem extends SideNavItem {

        public boolean enabled = false;
        public String subTitle;
        public int color;
        public String kind;

        /**
         * checked is stored in enabled, which the holder uses to pick the checked or unchecked
         * image.
         */
        public CheckItem(String id, String title, String subTitle, int color, String kind,
                         boolean checked) {

            this.id = id;
            this.title = title;
            this.subTitle = subTitle;
            this.color = color;
            this.kind = kind;
            this.enabled = checked;
        }
    }

    public class SectionItemViewHolder extends ViewHolder {

        public final TextView textView;

        public SectionItemViewHolder(View v) {
            super(v);

            textView = (TextView) v.findViewById(R.id.textView);
        }

        @Override
        public void setContent(SideNavItem item, int subLevel, boolean isCurrentPage) {

            SectionItem sectionItem = (SectionItem) item;

            if (textView != null) {
                // Uses the resource id rather than title, so the text is resolved again at bind
                // time.
                textView.setText(sectionItem.stringResId);
            }

            // Highlighted
            if (item.highLighted) {
                // Highlighted rows, such as the upgrade entry, are bold and yellow; other rows are
                // reset to regular white because the holder may be recycled.
                TextViews.setDefaultBoldTypeface(textView);
                textView.setTextColor(Colors.get(R.color.defaultYellow));
            } else {

                TextViews.setDefaultTypeface(textView);
                textView.setTextColor(Color.WHITE);
            }

            // Current
            if (isCurrentPage) {
                // The selected position gets the extra-dark gray background; other rows get the
                // black button background.
                itemView.setBackgroundResource(R.color.edo_gray_extra_dark);
            } else {
                itemView.setBackgroundResource(R.drawable.bt_background_black);
            }
        }
    }

    public class SeparatorItemViewHolder extends ViewHolder {

        public final TextView textView;

        public SeparatorItemViewHolder(View v) {
            super(v);

            textView = (TextView) v.findViewById(R.id.textView);
        }

        @Override
        public void setContent(SideNavItem item, int subLevel, boolean isCurrentPage) {

            // If the separator layout has no such text view, the holder changes nothing.
            if (textView != null) {

                // Title
                if (Strings.isNotEmpty(item.title)) {
                    textView.setText(item.title);
                } else {
                    // An empty title clears the text, so a recycled separator does not keep the
                    // previous title.
                    textView.setText(null);
                }

                // Highlighted
                if (item.highLighted) {
                    TextViews.setDefaultBoldTypeface(textView);
                    textView.setTextColor(Colors.get(R.color.defaultYellow));
                } else {

                    TextViews.setDefaultTypeface(textView);
                    textView.setTextColor(Color.WHITE);
                }
            }
        }
    }

    public class CheckItemViewHolder extends ViewHolder {

        public final TextView textView, subTitle;
        public final ImageView imageView;
        public final View colorView;

        public CheckItemViewHolder(View v) {
            super(v);

            textView = (TextView) v.findViewById(R.id.textView);
            imageView = (ImageView) v.findViewById(R.id.imageView);
            colorView = v.findViewById(R.id.colorView);
            subTitle = (TextView) v.findViewById(R.id.tv_subtitle);
        }

        @Override
        public void setContent(SideNavItem item, int subLevel, boolean isCurrentPage) {

            CheckItem checkItem = (CheckItem) item;

            // Title
            if (Strings.isNotEmpty(item.title)) {
                textView.setText(item.title);
            } else {
                textView.setText(null);
            }

            // Highlighted
            if (item.highLighted) {
                TextViews.setDefaultBoldTypeface(textView);
                textView.setTextColor(Colors.get(R.color.defaultYellow));
            } else {

                TextViews.setDefaultTypeface(textView);
                textView.setTextColor(Color.WHITE);
            }

            // SubTitle
            if (Strings.isNotEmpty(checkItem.subTitle)) {
                subTitle.setText(checkItem.subTitle);
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.GONE);
            }

            // Color
            if (checkItem.color != -1) {
                // A colour of -1 hides the swatch; any other value is painted as its background.
                colorView.setBackgroundColor(checkItem.color);
                colorView.setVisibility(View.VISIBLE);
            } else {
                colorView.setVisibility(View.GONE);
            }

            // Checkbox
            imageView.setImageResource(checkItem.enabled ? R.mipmap.ic_checkbox_w_checked :
                    R.mipmap.ic_checkbox_w_unchecked);
        }
    }

    public SideNavAdapter(BaseActivity activity, RecyclerView rv) {
        // The base adapter starts with an empty list, and load then supplies sideNavItems.
        super(rv, new ArrayList<SideNavItem>());
        this.c = activity;
        load();
    }

    public void load() {
        sideNavItems.clear();

        // Shown to anyone without a premium plan and also during a trial, as the first and only
        // highlighted section.
        if (!CurrentUser.hasPremiumPlan() || CurrentUser.isTrial()) {
            addItem(new SectionItem(R.mipmap.ic_menu_premium_w, R.string.upgradeToPremium, true));
        }

        addItem(new SectionItem(R.mipmap.ic_menu_search, R.string.search, false));
        addItem(new SectionItem(R.mipmap.ic_menu_sync, R.string.sync, false));
        addItem(new SectionItem(R.mipmap.ic_menu_webapp, R.string.webAppInfo, false));
        addItem(new SectionItem(R.mipmap.ic_menu_feedback, R.string.feedback, false));
        addItem(new SectionItem(R.mipmap.ic_menu_settings, R.string.account, false));
        addItem(new SectionItem(R.mipmap.ic_menu_settings, R.string.settings, false));

        setItems(sideNavItems, false);
    }

    public void reload(Activity activity) {
        // Runs on the UI thread because it rebuilds the list the adapter displays;
        // notifyDataSetChanging is called only after load has refilled it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load();
                notifyDataSetChanging();
            }
        });
    }

    @Override
    public void startResultsObserver(boolean showUI) {
        super.startResultsObserver(showUI);
    }

    @Override
    public void stopResultsObserver() {
        super.stopResultsObserver();
    }

    @Override
    public int getViewType(int position, SideNavItem item) {
        // Only SeparatorItem and CheckItem have their own types. SectionItem and any other
        // SideNavItem fall back to the section type, whose holder casts the item to SectionItem,
        // and a null item is left to the base class.
        if (item != null) {

            if (item instanceof SideNavAdapter.SeparatorItem) {
                return VIEW_TYPE_SEPARATOR_ITEM;

            } else if (item instanceof SideNavAdapter.CheckItem) {
                return VIEW_TYPE_CHECKBOX_ITEM;

            } else {
                return VIEW_TYPE_SECTION_ITEM;
            }
        }

        return super.getViewType(position, item);
    }

    @Override
    public ViewHolder getViewHolder(View v, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SEPARATOR_ITEM:
                return new SeparatorItemViewHolder(v);

            case VIEW_TYPE_CHECKBOX_ITEM:
                return new CheckItemViewHolder(v);

            default:
                return new SectionItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(SideNavAdapter.ViewHolder holder, SideNavItem item, int position) {
        if (item != null) {
            // Null items are skipped, which leaves the holder showing its previous content.
            holder.setContent(item, position, isSelected(position));
        }
    }

    @Override
    public int getLayoutRes(int viewType) {

        switch (viewType) {

            case VIEW_TYPE_SEPARATOR_ITEM:
                return R.layout.list_item_menu_separator;

            case VIEW_TYPE_CHECKBOX_ITEM:
                return R.layout.list_item_menu_checkbox;

            default:
                return R.layout.list_item_menu;
        }
    }

    public void addItem(SideNavItem item) {
        // contains relies on equals, which none of these item classes override, so only the very
        // same instance is skipped; load always creates new items, so it never hits this check.
        if (sideNavItems.contains(item)) return;

        sideNavItems.add(item);
    }

    public void removeItem(SectionItem item) {
        // Removal also relies on the default equals, so only the exact instance that was added is
        // removed.
        sideNavItems.remove(item);
    }

}
