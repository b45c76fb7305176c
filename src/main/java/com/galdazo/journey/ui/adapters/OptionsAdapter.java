/*
 * Binds a list of option rows for a RecyclerView. Each OptionItem carries the data for one row: an
 * icon or colour dot, a name, a subtitle, a value, a switch state and click handlers.
 * OptionViewHolder maps that data onto the list_item_option layout, and the adapter itself only
 * supplies the layout and the holder before handing each item to setContent. Because holders are
 * recycled, setContent sets or clears each view state on every bind, so a row does not keep the
 * visibility, colours, listeners or tint of the item it showed before.
 */
package com.galdazo.journey.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;

import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Images;
import io.edo.utils.Strings;

import java.util.List;

public class OptionsAdapter extends BaseAdapterRV<OptionsAdapter.OptionItem, OptionsAdapter.OptionViewHolder> {

    /**
     * Plain data for one row. Fields are public and can be changed after construction, for example
     * color or isEnabled, before the list is bound; color stays -1 unless set, which means no
     * colour dot.
     */
    static public class OptionItem {
        public Drawable image;
        public String name;
        public String value;
        public String subtitle;
        public View.OnClickListener action;
        public View.OnClickListener secondAction;
        public int color = -1;
        public boolean isEnabled = true;
        public boolean isSelected = false;
        public boolean isSwitcher = false;
        public String longDescription = null;

        public OptionItem(Drawable image, String name, String value, View.OnClickListener action) {
            this.image = image;
            this.name = name;
            this.value = value;
            this.action = action;
        }

        public OptionItem(Drawable image, String name, String subtitle, String value, View.OnClickListener action) {
            this.image = image;
            this.name = name;
            this.subtitle = subtitle;
            this.value = value;
            this.action = action;
        }

        /**
         * Switch row. The value is a single space, so it is non-null but blank. With no subtitle
         * and no second action, setContent moves it to the subtitle slot, where blank text is
         * hidden, so only the name and the check box state show.
         */
        public OptionItem(Drawable image, String name, boolean isSelected, View.OnClickListener action) {
            this.image = image;
            this.name = name;
            this.value = " ";
            this.action = action;
            this.isSelected = isSelected;
            this.isSwitcher = true;
        }

        /**
         * Description row. Name and value stay null, so setContent puts longDescription in the
         * name view and hides the subtitle and the value.
         */
        public OptionItem(Drawable image, String description, View.OnClickListener action) {
            this.image = image;
            this.longDescription = description;
            this.action = action;
        }

        public OptionItem(int imageRes, String name, String value, View.OnClickListener action) {
            this.image = Images.getDrawable(imageRes);
            this.name = name;
            this.value = value;
            this.action = action;
        }

        public OptionItem(String name, String value, View.OnClickListener action) {
            this.name = name;
            this.value = value;
            this.action = action;
        }

        public OptionItem(int imageRes, String name, boolean isSelected, View.OnClickListener action) {
            this.image = Images.getDrawable(imageRes);
            this.name = name;
            this.value = " ";
            this.action = action;
            this.isSelected = isSelected;
            this.isSwitcher = true;
        }

        /**
         * With a second action the value stays in the value view and becomes its own click target,
         * separate from the whole-row action.
         */
        public OptionItem(int imageRes, String name, String value, View.OnClickListener action,
                          View.OnClickListener secondAction) {
            this.image = Images.getDrawable(imageRes);
            this.name = name;
            this.value = value;
            this.action = action;
            this.secondAction = secondAction;
        }

    }

    public OptionsAdapter(RecyclerView rv, List<OptionsAdapter.OptionItem> items) {
        super(rv, items);
    }

    @Override
    public OptionViewHolder getViewHolder(View v, int viewType) {
        return new OptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, OptionItem item, int position) {
        holder.setContent(item);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_option;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvName, tvValue, tvSubtitle;
        CheckBox checkBox;

        /**
         * Read from ETheme when the holder is created, so a later theme change reaches only
         * holders made afterwards; the constructor replaces selectedColor with the accent colour,
         * so Color.BLUE is never shown.
         */
        public int titleColor = ETheme.tintColor;
        public int valueColor = ETheme.valueColor;
        public int selectedColor = Color.BLUE;

        public OptionViewHolder(View view) {
            super(view);
            selectedColor = ETheme.accentColor;
            ivIcon = ((ImageView) view.findViewById(R.id.imageView));
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
            checkBox = (CheckBox) view.findViewById(R.id.cb);
        }

        public void setContent(OptionItem item) {
            loadUITheme();

            // A null action leaves the row with no click listener.
            itemView.setOnClickListener(item.action);

            // image or color
            if (item.color != -1) {
                Views.setTintColor(ivIcon, item.color);
                ivIcon.setImageDrawable(
                        Icons.circleFilled(item.color, 25));
                ivIcon.setVisibility(View.VISIBLE);

            } else if (item.image != null) {
                // Clears any tint that an earlier colour-dot bind of this recycled holder left on
                // the icon.
                Views.setTintColor(ivIcon, null);
                ivIcon.setImageDrawable(item.image);
                ivIcon.setVisibility(View.VISIBLE);

            } else {
                ivIcon.setVisibility(View.GONE);
            }

            // name
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.name);

            // subtitle
            String moveValueToSubtitle =
                    (item.subtitle == null &&
                            item.value != null &&
                            item.secondAction == null) ?
                            item.value : null;

            // With no subtitle and no second action, the value is shown as the subtitle instead of
            // on the right. For example, name "Sync" and value "Daily" give the subtitle "Daily"
            // and a hidden value view; a blank value moved this way appears nowhere.
            if (item.subtitle != null || Strings.isNotBlank(moveValueToSubtitle)) {
                tvSubtitle.setText(
                        item.subtitle != null ?
                                item.subtitle : moveValueToSubtitle);
                tvSubtitle.setVisibility(View.VISIBLE);

            } else {
                tvSubtitle.setText(null);
                tvSubtitle.setVisibility(View.GONE);
            }

            // value
            if (item.value != null && moveValueToSubtitle == null) {
                // Reached only when the value was not moved, that is when the item has a subtitle
                // or a second action.
                tvValue.setText(item.value);
                tvValue.setVisibility(View.VISIBLE);

            } else {
                tvValue.setText(null);
                tvValue.setVisibility(View.GONE);
            }

            // second action
            if (item.secondAction != null) {
                tvValue.setOnClickListener(item.secondAction);
                tvValue.setClickable(true);
                Views.setDefaultBackground(tvValue, false);

            } else {
                // Cleared explicitly so a recycled holder drops the previous item's second action
                // and pressed background.
                tvValue.setOnClickListener(null);
                tvValue.setClickable(false);
                tvValue.setBackgroundColor(Color.TRANSPARENT);
            }

            // active or disabled
            tvName.setTextColor(titleColor);
            tvValue.setTextColor(valueColor);

            // Disabled rows are dimmed to 30% opacity but keep their click listener; selection
            // colouring applies only to enabled rows.
            if (item.isEnabled) {
                itemView.setAlpha(1f);

                // For a switch row the value is the moved blank, so the name gets selectedColor;
                // for a row with a subtitle and the value "On", the value is tinted instead.
                if (item.isSelected) {
                    // Selection tints the value when it is shown, otherwise the name.
                    if (Strings.isNotEmpty(item.value) && moveValueToSubtitle == null) {
                        tvValue.setTextColor(selectedColor);
                    } else {
                        tvName.setTextColor(selectedColor);
                    }
                }

            } else {
                itemView.setAlpha(0.3f);
            }

            // checkbox
            if (checkBox != null) {
                if (item.isSwitcher) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setEnabled(true);
                    // Not clickable, so a tap anywhere on the row reaches the row's action, and
                    // the box only mirrors isSelected.
                    checkBox.setClickable(false);
                    checkBox.setChecked(item.isSelected);

                } else {
                    checkBox.setVisibility(View.GONE);
                    checkBox.setEnabled(false);
                    checkBox.setClickable(false);
                }
            }

            // Description
            if (Strings.isNotEmpty(item.longDescription)) {
                // A long description replaces the name text and overrides the value and check box
                // states set above; the icon keeps the state chosen earlier.
                tvName.setText(item.longDescription);
                tvValue.setVisibility(View.GONE);
                if (checkBox != null) checkBox.setVisibility(View.GONE);
            }
        }

        /**
         * Runs at the start of every bind, resetting name and value colours that a selected item
         * may have changed to selectedColor.
         */
        public void loadUITheme() {
            tvName.setTextColor(titleColor);
            tvValue.setTextColor(valueColor);
            Views.setTintColor(checkBox, ETheme.tintColor);
        }

    }

}
