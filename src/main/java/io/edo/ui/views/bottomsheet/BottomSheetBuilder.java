/*
 * Keeps the rows in a list as they are added. createDialog turns each visible row into a view
 * inside a vertical LinearLayout, wrapped in a ScrollView that becomes the dialog's content.
 * Dividers become thin coloured views, headers become bold padded text, and other items become
 * tappable rows with an optional icon before the title. Each adder returns the builder, so calls
 * chain before createDialog.
 */
package io.edo.ui.views.bottomsheet;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetDivider;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetHeader;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.Dimensions;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the rows of a bottom sheet menu (titles, dividers, items) in order and builds the sheet.
 * Tapping an item closes the sheet and then calls the item's listener. Hidden items are left out.
 * Each createDialog builds a new sheet from the rows collected so far.
 */
public class BottomSheetBuilder {

    private final Activity activity;
    /**
     * Holds headers and dividers too; createDialog tells them apart by their BottomSheetItem
     * subtype.
     */
    private final List<BottomSheetItem> items = new ArrayList<>();

    public BottomSheetBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The sheets always lay their rows out as a list (mode 0), so the mode is not kept.
     */
    public BottomSheetBuilder setMode(int mode) {
        return this;
    }

    public BottomSheetBuilder addTitleItem(String title) {
        items.add(new BottomSheetHeader(title, 0));
        return this;
    }

    public BottomSheetBuilder addDividerItem() {
        items.add(new BottomSheetDivider(ETheme.dividerColor));
        return this;
    }

    public BottomSheetBuilder addItem(String title, Drawable icon, BottomSheetItem.ClickListener clickListener) {
        items.add(new BottomSheetItem(title, icon, clickListener));
        return this;
    }

    public BottomSheetBuilder addItem(int titleResId, Drawable icon, BottomSheetItem.ClickListener clickListener) {
        // The resource id is turned into text at once through Strings.get, then added like a plain
        // title.
        return addItem(Strings.get(titleResId), icon, clickListener);
    }

    public BottomSheetBuilder addItems(List<BottomSheetItem> items) {
        // The given items are appended after those already added, keeping their order.
        this.items.addAll(items);
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        final BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(activity);

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(ETheme.widgetBackgroundColor);

        // 16 dp in pixels, reused as the side padding of rows and headers and as the gap after an
        // icon.
        int padding = (int) Dimensions.toPx(16);
        for (final BottomSheetItem item : items) {
            if (!item.isVisible())
                continue;

            // Dividers are checked before headers and items, so a divider only ever becomes a line
            // in its background colour, with no text.
            if (item instanceof BottomSheetDivider) {
                View divider = new View(activity);
                divider.setBackgroundColor(item.getBackgroundColor());
                list.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) Dimensions.toPx(0.5f))));
                continue;
            }

            TextView title = new TextView(activity);
            title.setText(item.getTitle());
            title.setTextColor(item.getTextColor());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // A header is the bare text view, bold, with half the bottom padding so it sits close
            // to the rows below. It gets no click listener.
            if (item instanceof BottomSheetHeader) {
                TextViews.setDefaultBoldTypeface(title);
                title.setPadding(padding, padding, padding, padding / 2);
                list.addView(title);
                continue;
            }

            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Item rows are at least 52 dp tall, with their content centred vertically.
            row.setMinimumHeight((int) Dimensions.toPx(52));
            row.setPadding(padding, 0, padding, 0);
            row.setBackgroundColor(item.getBackgroundColor());

            // Without an icon the title starts at the left padding; with one, a 36 dp square icon
            // comes first, 16 dp before the title.
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(activity);
                icon.setImageDrawable(item.getIcon());
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int size = (int) Dimensions.toPx(36);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = padding;
                row.addView(icon, params);
            }
            // Zero width with weight 1 lets the title fill the width left after the icon.
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The listener is optional; it receives the row view and the item.
                    if (item.getClickListener() != null)
                        item.getClickListener().onClick(v, item);
                }
            });
            list.addView(row);
        }

        // The ScrollView lets a menu taller than the sheet scroll.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        dialog.setContentView(scrollView);
        return dialog;
    }
}
