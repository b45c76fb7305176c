/*
 * Binds the color picker layout. The constructor finds the views, applies theme colors and titles,
 * and forwards edit, done and close clicks to one ColorPickerViewListener. The listener can be set
 * later, because each click checks it for null. loadItems puts a grid RecyclerView backed by
 * ColorsAdapter in place, and reloadItems swaps its list and redraws it. Each Item pairs a
 * drawable with a Runnable, and the view holder attaches that Runnable to the cell's click.
 */
package io.edo.ui.pickers;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerViewLoader {

    ColorsAdapter adapter;

    /**
     * Public so ColorPicker can switch the title between the select and edit labels.
     */
    public TextView tvTitleSmall;
    private TextView tvTitleLarge;
    private LinearLayout llColorPicker;
    private RecyclerView mRecyclerView;
    private Button doneButton;
    private Button closeButton;

    /**
     * Public so ColorPicker can swap its icon when edit mode changes.
     */
    public ImageButton editButton;

    ColorPickerViewListener mColorPickerViewListener;


    /**
     * The view must contain every id used here, because each lookup is followed at once by a call
     * on the result.
     */
    public ColorPickerViewLoader(View view) {
        llColorPicker = (LinearLayout) view.findViewById(R.id.ll_container);
        llColorPicker.setBackgroundColor(ETheme.widgetBackgroundColor);

        tvTitleSmall = (TextView) view.findViewById(R.id.tv_titleSmall);
        tvTitleSmall.setText(R.string.select);
        tvTitleSmall.setTextColor(ETheme.tintColor);

        tvTitleLarge = (TextView) view.findViewById(R.id.tv_titleLarge);
        tvTitleLarge.setText(R.string.color);
        tvTitleLarge.setTextColor(ETheme.tintColor);

        editButton = (ImageButton) view.findViewById(R.id.bt_edit);
        editButton.setImageDrawable(Icons.Toolbar.edit(ETheme.valueColor, 23));
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mColorPickerViewListener != null) mColorPickerViewListener.onEditClick();
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        doneButton = (Button) view.findViewById(R.id.bt_save);
        TextViews.setDefaultBoldTypeface(doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mColorPickerViewListener != null) mColorPickerViewListener.onDoneClick();
            }
        });

        closeButton = (Button) view.findViewById(R.id.bt_close);
        TextViews.setDefaultBoldTypeface(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mColorPickerViewListener != null) mColorPickerViewListener.onCloseClick();
            }
        });
    }

    /**
     * Returns the container found inside the passed view, not that view itself.
     */
    public View getView() {
        return llColorPicker;
    }


    /**
     * column sets the grid span. Each call creates a new adapter around the given list.
     */
    public void loadItems(List<ColorsAdapter.Item> items, int column) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), column));

        adapter = new ColorsAdapter(items);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Needs an earlier loadItems, since adapter is null until then. notifyDataSetChanged rebinds
     * every cell.
     */
    public void reloadItems(List<ColorsAdapter.Item> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    public void setColorPickerViewListener(ColorPickerViewListener colorPickerViewListener) {
        this.mColorPickerViewListener = colorPickerViewListener;
    }

    public static class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {
        /**
         * The constructor always replaces this empty list.
         */
        List<Item> items = new ArrayList<>();

        public ColorsAdapter(List<Item> items) {
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Called again for recycled holders, so setContent resets both the image and the click
            // listener each time.
            holder.setContent(items.get(position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A null drawable hides the cell's image, and a null action leaves the cell without a
         * click listener.
         */
        public static class Item {
            private Drawable drawable;
            private Runnable action;

            public Item(Drawable drawable, Runnable action) {
                this.drawable = drawable;
                this.action = action;
            }
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_image);

            }

            public void setContent(Item item) {

                if (item.drawable != null) {
                    // Visibility is set back explicitly because a recycled cell may have been
                    // hidden by an earlier bind.
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageDrawable(item.drawable);
                } else {
                    iv.setVisibility(View.GONE);
                }


                // With a null action, any click listener from an earlier bind is cleared.
                if (item.action != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs the action of the item bound when this listener was attached.
                            item.action.run();
                        }
                    });
                } else {
                    itemView.setOnClickListener(null);
                }
            }

        }
    }

    /**
     * Receives the three header and footer button clicks forwarded by the constructor.
     */
    public interface ColorPickerViewListener {

        void onEditClick();

        void onDoneClick();

        void onCloseClick();

    }
}
