/*
 * Shows a list of menu entries, each with an optional icon, optional text, optional background
 * color and optional click action, in a list or a grid layout chosen by isList. The adapter only
 * hands each Item to its view holder, which sets visibility, colors and the click listener from
 * the Item's fields every time it binds.
 */
package io.edo.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Colors;

import java.util.ArrayList;
import java.util.List;

public class SimpleMenuAdapter extends RecyclerView.Adapter<SimpleMenuAdapter.SimpleMenuViewHolder> {

    /**
     * Replaced by the list given to the constructor, which is kept without copying, so later
     * changes to it appear once the caller notifies the adapter.
     */
    List<Item> items = new ArrayList<>();
    /**
     * Chooses the row layout for every holder; the holder looks up R.id.imageView and
     * R.id.textView in whichever layout is inflated.
     */
    boolean isList;

    public static class Item{

        private String text;
        private Drawable drawable;
        private Runnable action;
        private Integer backgroundColor = null;

        public Item(Drawable drawable, String text, Runnable action){
            this.drawable = drawable;
            this.text = text;
            this.action = action;
        }

        public Item(String text, Runnable action){
            this.text = text;
            this.action = action;
        }

        /**
         * Returns the same Item so the color can be set in the expression that builds it; null
         * keeps the theme's default background and tint text color.
         */
        public Item setBackgroundColor(Integer backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Integer getBackgroundColor() {
            return backgroundColor;
        }
    }

    public SimpleMenuAdapter(List<Item> items, boolean isList){
        this.items = items;
        this.isList = isList;
    }

    @Override
    public SimpleMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(isList? R.layout.list_item_simple_image_title : R.layout.grid_item_simple_image_title, parent, false);
        return new SimpleMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SimpleMenuViewHolder holder, int position) {
        Item item = items.get(position);
        holder.setContent(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SimpleMenuViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv;
        public TextView tv;

        public SimpleMenuViewHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.imageView);
            tv = (TextView) v.findViewById(R.id.textView);
        }

        /**
         * Each field is applied on both branches because recycled holders keep what the previous
         * item set; e.g. a holder reused from a colored item gets the default background back.
         */
        public void setContent(final Item item){
            if (item.drawable != null){
                iv.setVisibility(View.VISIBLE);
                iv.setImageDrawable(item.drawable);
            }else{
                iv.setVisibility(View.GONE);
            }
            if (item.text != null){
                tv.setVisibility(View.VISIBLE);
                tv.setText(item.text);
            }else{
                tv.setVisibility(View.GONE);
            }
            if (item.backgroundColor != null){
                itemView.setBackgroundColor(item.backgroundColor);
                tv.setTextColor(Colors.getContrastColor(item.backgroundColor));
            }else{
                Views.setDefaultBackground(itemView, false);
                tv.setTextColor(ETheme.tintColor);
            }
            if (item.action != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.action.run();
                    }
                });
            }else{
                // Clearing the listener keeps a recycled holder from running the previous item's
                // action.
                itemView.setOnClickListener(null);
            }
        }
    }

}
