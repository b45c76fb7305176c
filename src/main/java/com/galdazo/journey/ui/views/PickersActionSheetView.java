/*
 * Builds an action sheet that shows a three-column grid of pickers and reports which one the user
 * tapped. The constructor fills the picker list once, skipping excluded IDs. onViewCreated binds
 * that list to GridRecyclerViewAdapter, whose taps go to an internal listener. That listener
 * stores the choice, dismisses the sheet and, 250 later on the main queue, calls startAction,
 * which forwards the choice to the listener given to show and then clears it.
 */
package com.galdazo.journey.ui.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.galdazo.journey.R;

import io.edo.edobase.BaseActivity;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.adapters.WrapContentGridLayoutManager;
import io.edo.ui.adapters.viewholders.ProgressViewHolderBase;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomActionSheetView;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class PickersActionSheetView extends CustomActionSheetView {

    /**
     * Identifies the choice sent to the listener; the constructor only adds project, task, event,
     * link, gallery, files, title and text, so the other values never reach the grid.
     */
    public enum PickerID {
        text,
        title,
        project,
        note,
        files,
        gallery,
        event,
        scan,
        link,
        task,
        sketch,
    }

    RecyclerView mRecyclerView;

    String mTitle;
    ArrayList<EPicker> pickers = new ArrayList<>();

    /**
     * One grid cell: the ID reported on tap, plus the label and icon shown in the cell.
     */
    public class EPicker {
        PickerID id;
        String title;
        Drawable icon;

        public EPicker(PickerID id, String title, Drawable icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }
    }

    PickersActionSheetClickListener mListener;

    public interface PickersActionSheetClickListener {
        void onPickerClick(PickerID pickerID);
    }

    /**
     * Only project, task, event, title and text honour excludePicker, and a null list excludes
     * nothing. For example, excluding task and text leaves project, event, link, gallery, files
     * and title: six cells, or two rows of the three-column grid.
     */
    public PickersActionSheetView(BaseActivity c, String title, List<PickerID> excludePicker) {
        super(c);
        mTitle = title;

        if (excludePicker == null) excludePicker = new ArrayList<>();

        if (!excludePicker.contains(PickerID.project)) {
            pickers.add(new EPicker(PickerID.project, Strings.get(R.string.project), Icons.Pickers.project()));
        }
        if (!excludePicker.contains(PickerID.task)) {
            pickers.add(new EPicker(PickerID.task, Strings.get(R.string.task), Icons.Pickers.task()));
        }
        if (!excludePicker.contains(PickerID.event)) {
            pickers.add(new EPicker(PickerID.event, Strings.get(R.string.event), Icons.Pickers.event()));
        }

        pickers.add(new EPicker(PickerID.link, Strings.get(R.string.link), Icons.Pickers.link()));

        // The gallery label joins the camera and gallery strings with a slash, and the files cell
        // uses the PDF label and icon.
        pickers.add(new EPicker(PickerID.gallery, Strings.get(R.string.camera) + "/" + Strings.get(R.string.gallery), Icons.Pickers.gallery()));
        pickers.add(new EPicker(PickerID.files, Strings.get(R.string.pdf), Icons.Pickers.pdf()));

        if (!excludePicker.contains(PickerID.title)) {
            pickers.add(new EPicker(PickerID.title, Strings.get(R.string.title), Icons.Pickers.title()));
        }
        if (!excludePicker.contains(PickerID.text)) {
            pickers.add(new EPicker(PickerID.text, Strings.capitalizingFirstLetter(Strings.get(R.string.FILE_TYPE_TEXT)), Icons.Pickers.text()));
        }
    }

    @Override
    public void onViewCreated(View view) {
        view.setBackgroundColor(ETheme.itemBackgroundColor);

        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(mTitle);
        tv.setTextColor(ETheme.tintColor);
        TextViews.setDefaultBoldTypeface(tv);

        // recycler view
        mRecyclerView = view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(c, 3));

        // Taps reach this internal listener, not the caller's, because the adapter keeps its own
        // listener field; the caller is only reached later through startAction.
        GridRecyclerViewAdapter adapter = new GridRecyclerViewAdapter(mRecyclerView, pickers, new PickersActionSheetClickListener() {
            @Override
            public void onPickerClick(PickerID pickerID) {
                lastSelection = pickerID;
                // The sheet is dismissed first, and startAction is queued to run 250 later on the
                // main queue.
                dismiss();
                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        startAction();
                    }
                }, 250);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Holds the tapped picker between the tap and the delayed startAction; null means nothing is
     * pending.
     */
    PickerID lastSelection;

    /**
     * Reports only when both a listener from show and a pending selection exist, and always clears
     * the selection so the same tap cannot be reported twice.
     */
    public void startAction() {
        if (mListener != null && lastSelection != null) {
            mListener.onPickerClick(lastSelection);
        }
        lastSelection = null;
    }

    /**
     * If the sheet is shown some other way, mListener stays null unless it was set earlier, and
     * startAction reports nothing.
     */
    public void show(PickersActionSheetClickListener listener) {
        mListener = listener;
        super.show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_pickers_grid;
    }

    public class GridRecyclerViewAdapter extends BaseAdapterRV<EPicker, GridRecyclerViewAdapter.PickerGridVH> {

        public GridRecyclerViewAdapter(RecyclerView recyclerView, ArrayList<EPicker> pickers, PickersActionSheetClickListener listener) {
            // This sets the adapter's own mListener, declared at the end of this class, which
            // hides the outer view's field of the same name.
            super(recyclerView, pickers);
            mListener = listener;
        }

        public class PickerGridVH extends ProgressViewHolderBase {
            EPicker picker;
            public MaterialCardView cardView;
            public ImageView ivIcon;
            public TextView tvTitle;

            public PickerGridVH(View v) {
                super(v);
                cardView = v.findViewById(R.id.card_view);
                ivIcon = v.findViewById(R.id.iv_icon);
                tvTitle = v.findViewById(R.id.tv_title);
            }

            public void setContent(EPicker picker) {
                this.picker = picker;
                tvTitle.setText(picker.title);
                tvTitle.setTextColor(ETheme.valueColor);
                ivIcon.setImageDrawable(picker.icon);
                Views.setTintColor(ivIcon, ETheme.tintColor);

                cardView.setBackgroundTintList(Colors.getColorStateListFrom(ETheme.backgroundColor));
            }

            @Override
            public View getSwipeableContainerView() {
                return null;
            }
        }

        @Override
        public PickerGridVH getViewHolder(View view, int viewType) {
            return new PickerGridVH(view);
        }

        /**
         * Replaces the click handler on every bind, so a recycled view always reports the picker
         * it shows now; with no listener the cell gets no handler.
         */
        @Override
        public void onBindViewHolder(PickerGridVH vh, EPicker picker, int position) {
            vh.setContent(picker);

            if (mListener != null) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onPickerClick(picker.id);
                        }
                    }
                });
            }
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.grid_item_picker;
        }

        PickersActionSheetClickListener mListener;
    }

}
