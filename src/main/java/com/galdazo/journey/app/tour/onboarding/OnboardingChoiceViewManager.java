/*
 * Builds the answer list for one onboarding item and tracks which answers are picked. loadForItem
 * inflates a fresh container with a RecyclerView, chooses a three-column grid for welcome-style
 * items or a vertical list otherwise, and fills a new Adapter. It then adds the container and a
 * spacer to the OnboardingUIManager. Each tap goes through the adapter's selectItemWith, which
 * updates the selected id list. It then asks for a redraw and passes the list to
 * uiMan.processChoice. getSelectedItems exposes the same list for reading results.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;

import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.adapters.WrapContentGridLayoutManager;
import io.edo.ui.adapters.viewholders.ProgressViewHolderBase;
import io.edo.ui.utils.Views;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.List;

class OnboardingChoiceViewManager {

    /**
     ********* Mars **********************************************************************************************************
     */

    View containerView;
    /**
     * The recycler and adapter are replaced on every loadForItem, so the selections of a previous
     * item are dropped with the old adapter.
     */
    RecyclerView mRecyclerView;
    Adapter mAdapter;

    OnboardingUIManager uiMan;

    /**
     ********* Lifecycle *****************************************************************************************************
     */

    public OnboardingChoiceViewManager(OnboardingUIManager uiMan) {
        this.uiMan = uiMan;
    }

    /**
     ********* Action **********************************************************************************************************
     */

    public void loadForItem(OnboardingItem item) {

        // A new container is inflated per item rather than reused, and it is added to the UI
        // manager at the end of this method.
        containerView = Views.get(uiMan.c, R.layout.onboarding_item_list);
        mRecyclerView = containerView.findViewById(R.id.my_recycler_view);

        // Only the welcome style is drawn as a grid. For example, six welcome choices fill two
        // rows of three.
        boolean isGrid = item.style == OnboardingItem.Style.welcome;

        mAdapter = new Adapter(mRecyclerView, uiMan);
        if (isGrid)
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(uiMan.c, 3));
        else
            mRecyclerView.setLayoutManager(new LinearLayoutManager(uiMan.c));
        mRecyclerView.setAdapter(mAdapter);

        // Without choice items, the adapter is cleared to an empty list and no selection, so the
        // list renders empty.
        if (Lists.isNotEmpty(item.getChoiceItems()))
            mAdapter.setOnboardingItem(item, true, isGrid);
        else
            mAdapter.reset(true);

        uiMan.addView(containerView);
        uiMan.addMidSpacing();
    }

    /**
     * Returns the adapter's live list of selected choice ids, not a copy. Before the first
     * loadForItem, it returns a new empty list.
     */
    public List<Integer> getSelectedItems() {
        if (mAdapter != null)
            return mAdapter.selectedItems;
        return new ArrayList<>();
    }

    /**
     ********* Core **********************************************************************************************************
     */

    public static class Adapter extends BaseAdapterRV<OnboardingChoiceItem, Adapter.VH> {

        OnboardingUIManager uiMan;
        OnboardingItem onboardingItem;
        /**
         * Holds choice ids, not row positions, in the order they were picked.
         */
        List<Integer> selectedItems = new ArrayList<>();
        boolean isGrid = false;
        boolean isMultichoice = false;
        boolean isBig = false;

        public Adapter(RecyclerView recyclerView, OnboardingUIManager uiMan) {
            super(recyclerView, new ArrayList<>());
            this.uiMan = uiMan;
        }

        public void setOnboardingItem(OnboardingItem item, boolean sameSize, boolean isGrid) {
            // The selection is cleared before the new item's choices are shown, so ids from an
            // earlier item cannot carry over.
            reset(false);
            this.onboardingItem = item;
            this.isGrid = isGrid;
            // The bigChoice style sets isBig, and the item's multichoice flag decides whether taps
            // toggle or replace.
            this.isBig = this.onboardingItem.style == OnboardingItem.Style.bigChoice;
            this.isMultichoice = this.onboardingItem.isMultichoice;
            // The item's own choiceItems list is passed to setItems.
            setItems(onboardingItem.choiceItems, sameSize);
        }


        public void reset(boolean sameSize) {
            selectedItems.clear();
            setItems(new ArrayList<>(), sameSize);
        }

        @Override
        public int getLayoutRes(int viewType) {
            // The grid uses the round grid-cell layout. Every other case inflates the choice row
            // layout.
            if (isGrid)
                return R.layout.onboarding_item_grid_item;
            else if (isBig)
                return R.layout.onboarding_item_choice;
            return R.layout.onboarding_item_choice;
        }

        @Override
        public VH getViewHolder(View view, int viewType) {
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, OnboardingChoiceItem item, int position) {
            // Highlighting is recomputed from the id list at each bind, so recycled rows show the
            // right state.
            holder.setContent(item, isGrid, selectedItems.contains(item.id));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemWith(item.id);
                }
            });
        }

        /**
         * With multichoice on, a tap toggles the id: for [2], tapping 5 gives [2, 5], and tapping
         * 2 then gives [5]. Otherwise the list is replaced: for [2], tapping 3 gives [3], and
         * tapping 3 again keeps [3].
         */
        public void selectItemWith(int choiceId) {

            if (isMultichoice) {
                // The int is boxed here, so indexOf matches by value. remove(int) then removes by
                // position, not by value.
                int index = selectedItems.indexOf(choiceId);
                if (index >= 0)
                    selectedItems.remove(index);
                else
                    selectedItems.add(choiceId);
            } else {
                selectedItems.clear();
                selectedItems.add(choiceId);
            }
            notifyDataSetChanging();
            // uiMan receives the adapter's own list instance, not a snapshot of it.
            uiMan.processChoice(onboardingItem, selectedItems);
        }

        public class VH extends ProgressViewHolderBase {

            public LinearLayout container;
            public ImageView ivIcon;
            public TextView tvTitle;
            OnboardingChoiceItem item;

            public VH(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.ll_container);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }

            /**
             * The item is kept on the holder, and the look is set from the selected flag and the
             * grid mode.
             */
            public void setContent(OnboardingChoiceItem item, boolean isGrid, boolean selected) {
                this.item = item;
                tvTitle.setText(item.title);
                ivIcon.setImageDrawable(item.icon);

                if (selected)
                    setSelected(isGrid);
                else
                    setDeselected(isGrid);
            }

            /**
             * Grid cells keep white text in both states, while list rows switch to black text when
             * picked. The icon is tinted black when selected and white when not.
             */
            void setSelected(boolean isGrid) {
                if (isGrid) {
                    container.setBackgroundResource(R.drawable.bt_background_onboarding_circle_selected_unbordered);
                    tvTitle.setTextColor(Color.WHITE);
                } else {
                    container.setBackgroundResource(R.drawable.bt_background_onboarding_selected);
                    tvTitle.setTextColor(Color.BLACK);
                }
                Views.setTintColor(ivIcon, Color.BLACK);
            }

            void setDeselected(boolean isGrid) {
                if (isGrid) {
                    container.setBackgroundResource(R.drawable.bt_background_onboarding_circle_deselected_unbordered);
                    tvTitle.setTextColor(Color.WHITE);
                } else {
                    container.setBackgroundResource(R.drawable.bt_background_onboarding_deselected);
                    // Deselected list rows use the UI manager's secondaryColorHighAlpha for the
                    // title.
                    tvTitle.setTextColor(OnboardingUIManager.secondaryColorHighAlpha);
                }
                Views.setTintColor(ivIcon, Color.WHITE);
            }

            @Override
            public View getSwipeableContainerView() {
                // Returns null because these rows have no swipeable part.
                return null;
            }
        }

        /**
         * A callback shape that receives the current list of selected choice ids.
         */
        public interface ChoicesListener {
            public void onChoiceChanged(List<Integer> selectedItems);
        }

    }
}
