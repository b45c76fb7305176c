/*
 * Bridges RecyclerView's ItemTouchHelper gestures to an app adapter through
 * ItemTouchHelperAdapter, so drags move rows up or down and swipes to either side dismiss them.
 * During a drag, onMove asks the adapter to move its data and notify the view at each step, while
 * the callback records the first start position and the latest target. clearView then reports one
 * onItemMoved for the whole gesture, resets that record and calls onDrop. Holders that implement
 * ItemTouchHelperViewHolder are told when they are picked up and when they are released.
 */
package io.edo.ui.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DragAndDropUtils {

    public interface OnListChangedListener{
        void onListChanged(List items);
    }

    /**
     * Simple ItemTouchHelper Callback
     */
    public static class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

        private final ItemTouchHelperAdapter mAdapter;
        private boolean mDragOnLongPress;
        private boolean mSwipeHorizontalEnabled;
        /**
         * Start position of the drag in progress, set at its first accepted step and kept until
         * clearView; -1 means no step has been accepted yet.
         */
        int dragFrom = -1;
        /**
         * Position of the latest accepted step; with dragFrom it gives clearView the net move,
         * e.g. steps 2→3 then 3→4 leave dragFrom 2 and dragTo 4.
         */
        int dragTo = -1;

        public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean dragOnLongPress, boolean swipeHorizontalEnabled) {
            mAdapter = adapter;
            mDragOnLongPress = dragOnLongPress;
            mSwipeHorizontalEnabled = swipeHorizontalEnabled;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // When false, the helper starts no drag on long press; a drag then has to be started
            // from code through ItemTouchHelper.startDrag.
            return mDragOnLongPress;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            //enable the horizontal swipe of the item
            return mSwipeHorizontalEnabled;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drags are limited to vertical steps and swipes to the start or end side for every
            // row; isItemViewSwipeEnabled still decides whether swiping happens at all.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int sourcePosition = source.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            // A step over a row of another view type is refused before anything is recorded or
            // moved, so the adapter's data and the rows shown stay the same.
            if (source.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            // Only the first step of a drag sets the start, so clearView sees the position the row
            // left rather than an intermediate one.
            if (dragFrom == -1) {
                dragFrom = sourcePosition;
            }
            dragTo = targetPosition;
            // The adapter moves its data first, then the view is notified with the same pair, so
            // the rows shown follow the data one step at a time.
            mAdapter.onItemMove(sourcePosition, targetPosition);

            mAdapter.notifyItemMoved(sourcePosition, targetPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Data removal comes before the removal notice, the same order onMove uses for moves.
            mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
            mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only the start of a drag or swipe reaches the holder here; the idle state that ends
            // a gesture is handled in clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder instanceof ItemTouchHelperViewHolder) {
                    ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                    itemViewHolder.onItemSelected();
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // A gesture with no accepted step, or a drag that ended where it began, reports no
            // move.
            if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
                mAdapter.onItemMoved(dragFrom, dragTo);
            }
            // Reset so the next gesture's first onMove records a fresh start.
            dragTo = -1;
            dragFrom = -1;
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemClear();
            }
            // onDrop runs at the end of every gesture, including swipes and drags that moved
            // nothing.
            mAdapter.onDrop(viewHolder);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            // The helper only passes targets for which this returns true on to onMove, so the
            // adapter can forbid drops by position before the view-type check runs.
            return mAdapter.canDropOver(current.getAdapterPosition(), target.getAdapterPosition());
        }

    }


    /**
     * Contract the callback drives: onItemMove for each drag step, onItemMoved once when the drag
     * ends, onItemDismiss on swipe, and the notify methods to update the RecyclerView after each
     * data change.
     */
    public interface ItemTouchHelperAdapter {

        void onItemMove(int fromPosition, int toPosition);

        void onItemMoved(int fromPosition, int toPosition);

        void onItemDismiss(int position);

        boolean canDropOver(int fromPosition, int toPosition);

        void notifyItemMoved(int fromPosition, int toPosition);

        void notifyItemRemoved(int position);

        void onDrop(RecyclerView.ViewHolder viewHolder);

        //will start drag
        void onStartDrag(RecyclerView.ViewHolder holder);
    }

    /**
     * Callback for when a {@link RecyclerView.ViewHolder} is being long pressed or selected.
     */
    public interface ItemTouchHelperViewHolder {
        /**
         * To be called on long press or when item selected.
         */
        void onItemSelected();

        /**
         * To be called on release or clear;
         */
        void onItemClear();
    }


}
