/*
 * Provides a generic RecyclerView adapter base that keeps its rows in mItems, inflates each row
 * from a layout and view holder supplied by a subclass, and passes item clicks to an optional
 * listener. List mutations go through the notify*ing methods, which first call dataWillReload.
 * While reloads are disabled, that call only sets listNeedsToReload. Otherwise listHasBeenUpdated
 * reports any size change before the RecyclerView is notified, and most variants post that
 * notification to the RecyclerView. Scroll helpers post delayed work to the same RecyclerView, and
 * an optional HeaderFooterAdapter wraps the adapter, with a header shifting positions by one in
 * cellAt and click handling.
 */
package io.edo.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

import io.edo.ui.utils.UIUtils;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * Item is the row model type and VH the holder subclasses create; the adapter is declared over the
 * base ViewHolder type and casts to VH when binding and dispatching clicks.
 */
public abstract class BaseAdapterRV<Item, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned by getAdvancedAdapter; holds the wrapper that adds header and footer rows around
     * this adapter.
     */
    public HeaderFooterAdapter mFooterAdapter;
    public OnItemClickListener<Item, VH> mOnItemClickListener;
    private RecyclerView mRecyclerView;
    private OnListStateChangedListener mOnListStateChangedListener;
    /**
     * -1 means no row is selected; isSelected compares indexes against it directly.
     */
    private int mSelectedIndex = -1;
    /**
     * setItems and setAll copy entries into this list, so it is this list, not the caller's, that
     * positions and counts are based on.
     */
    public List<Item> mItems = new ArrayList<>();
    /**
     * When false, dataWillReload stops every notify*ing call and only records the change in
     * listNeedsToReload.
     */
    private boolean isReloadDataEnabled = true;
    public boolean listNeedsToReload = false;
    public BaseAdapterRV(RecyclerView recycler, List<Item> items){
        this.mRecyclerView = recycler;
        // Non-animated, so only listHasBeenUpdated runs and lastItemCount takes the initial size;
        // no list-state listener can be set yet, so nothing is reported.
        setItems(items, false);
    }

    public BaseAdapterRV(RecyclerView recycler, List<Item> items, int selectedIndex){
        this(recycler, items);
        // Assigned after the delegated constructor, so the initial selection sends no
        // notification.
        mSelectedIndex = selectedIndex;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself; the layout
        // is picked per viewType by the subclass.
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return getViewHolder(v, viewType);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // itemAt returns null for an out-of-range position, so subclasses can receive a null item
        // here.
        final Item item = itemAt(position);
        onBindViewHolder((VH) holder, item, position);
        // Listeners are set again on each bind, so the captured item matches the row the holder
        // currently shows.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is resolved when the click happens rather than at bind time,
                    // because rows may have shifted since binding.
                    mOnItemClickListener.onItemClick((VH) holder, item, clickPosition(holder, position));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return mOnItemClickListener.onItemLongClick((VH) holder, item, clickPosition(holder, position));
                }
            });
        }
    }

    /**
     * Converts the holder's current adapter position to an item index. When hasHeader is true one
     * is subtracted, e.g. adapter position 3 becomes item 2. When the holder has no position
     * (NO_POSITION), the position it was bound at is used instead.
     */
    private int clickPosition(RecyclerView.ViewHolder holder, int boundPosition) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return boundPosition;
        return hasHeader() ? adapterPosition - 1 : adapterPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The resolved item is passed so subclasses can pick a view type from row content; it is
        // null for an out-of-range position.
        return getViewType(position, itemAt(position));
    }

    public int getViewType(int position, Item item){
        // Defers to the RecyclerView base implementation, so unless overridden every row shares
        // one view type.
        return super.getItemViewType(position);
    }

    //abstract method for any derived class to bind the view
    public abstract void onBindViewHolder(VH holder, final Item item, final int position);
    /**
     * Layout resource inflated in onCreateViewHolder for the given view type.
     */
    public abstract int getLayoutRes(int viewType);
    public abstract VH getViewHolder(final View view, int viewType);

    @Override
    public int getItemCount() {
        // Counts list items only; header and footer rows are added by the wrapper adapter, not
        // counted here.
        return (Lists.size(mItems) > 0) ? mItems.size() : 0;
    }

    /**
     * Returns the on-screen holder for an item index, or null when the index is out of range or
     * the row is not laid out. With a header, the index and total both shift by one, e.g. item 0
     * is looked up at adapter position 1.
     */
    public RecyclerView.ViewHolder cellAt(int index) {
        int totalItemCount = getItemCount();
        int cellIndex = index;
        if (hasHeader()) {
            totalItemCount++;
            cellIndex++;
        }
        if (totalItemCount > cellIndex) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(cellIndex);
            if (viewHolder != null) {
                return viewHolder;
            }
        }
        return null;
    }

    public Item itemAt(int index) {
        // Both bounds are checked so callers get null rather than an exception for a negative or
        // too-large index.
        return (index >= 0 && Lists.size(mItems) > index) ? mItems.get(index) : null;
    }

    public Item firstItem() {
        return itemAt(0);
    }

    public Item lastItem() {
        int numberOfItems = Lists.size(mItems);
        return numberOfItems > 0 ? mItems.get(numberOfItems - 1) : null;
    }

    public void clear() {
        this.mItems.clear();
        notifyDataSetChanging();
    }

    public void addAll(List<Item> items) {
        this.mItems.addAll(items);
        notifyDataSetChanging();
    }

    public void setAll(List<Item> items) {
        this.mItems.clear();
        this.mItems.addAll(items);
        notifyDataSetChanging();
    }

    /**
     * Inserts at the top of the list.
     */
    public void add(Item item, boolean animated) {
        add(0, item, animated);
    }

    public void add(int index, Item item, boolean animated) {
        // List.add throws for an index below 0 or above the current size.
        this.mItems.add(index, item);
        if (animated) {
            // Animated inserts notify just the one row; otherwise every row is refreshed.
            notifyItemInserting(index);
        } else {
            notifyDataSetChanging();
        }
    }

    public boolean containsIndex(int index) {
        boolean contained = false;
        // Tests against getItemCount, so header rows play no part in the range.
        if(index >= 0 && index < getItemCount()) {
            contained = true;
        }
        return contained;
    }

    /**
     * Boxed so an empty list can return null.
     */
    public Integer lastIndex() {
        Integer index = null;
        int numItems = getItemCount();
        if(numItems > 0) {
            index = numItems - 1;
        }
        return index;
    }

    /**
     * Chooses the fallback target for scrolling. With 5 items, index 3 gives 2, index 0 gives the
     * last index 4, index 9 also gives 4, and a negative index gives null. An empty list yields
     * null through lastIndex.
     */
    public Integer nearestIndexBefore(int index) {
        if(index < 0) return null;
        if(getItemCount() > index) {
            if(index > 0) {
                return index - 1;
            }
        }
        return lastIndex();
    }

    public void update(Item item){
        // Matching relies on Item.equals, and the matched slot then holds the passed instance, so
        // an equal but newer object replaces the stored one.
        int index = this.mItems.indexOf(item);
        if(index >= 0) {
            this.mItems.set(index, item);
            notifyDataSetChanging();
        }
    }

    public void update(int index, Item item){
        // No range check here; List.set throws for an invalid index.
        this.mItems.set(index, item);
        notifyDataSetChanging();
    }

    public void remove(Item item){
        // indexOf gives -1 for an absent item, which the position check in remove(int) ignores.
        remove(mItems.indexOf(item));
    }

    public void remove(int position){
        if (position >= 0) {
            mItems.remove(position);
            // Reports a single removed row rather than refreshing all rows.
            notifyItemRemoving(position);
        }
    }

    /**
     * Replaces the contents, and a null list just empties them. With animated true,
     * notifyDataSetChanging runs; with false, only listHasBeenUpdated runs and the RecyclerView is
     * not notified.
     */
    public void setItems(List<Item> items, boolean animated){
        mItems.clear();
        if(items != null) {
            mItems.addAll(items);
        }
        if(animated) {
            notifyDataSetChanging();
        } else {
            listHasBeenUpdated();
        }
    }

    /**
     * Returns {first, last} visible adapter positions, or {0, 0} when the layout manager is null
     * or of neither type checked below.
     */
    public static int[] getFirstAndLastVisiblePosition(RecyclerView recycler){
        int[] positions = new int[2];
        if(recycler.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recycler.getLayoutManager();
            positions[0] = manager.findFirstVisibleItemPosition();
            positions[1] = manager.findLastVisibleItemPosition();
        } else if (recycler.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recycler.getLayoutManager();
            positions[0] = manager.findFirstVisibleItemPosition();
            positions[1] = manager.findLastVisibleItemPosition();
        }
        return positions;
    }

    public void setOnItemClickListener(OnItemClickListener<Item, VH> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        // Refreshes every row so both the previously selected row and the new one are rebound.
        notifyDataSetChanging();
    }

    public int getmSelectedIndex() {
        return mSelectedIndex;
    }

    public boolean isSelected(int index){
        return mSelectedIndex == index;
    }

    public void enableScrollListener(RecyclerView recycler){
        // Each call adds another listener, so calling it twice makes onListEndScrolling run twice
        // per stop.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the change to idle is reported, i.e. once a drag or fling has settled.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    onListEndScrolling(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void onListEndScrolling(RecyclerView recyclerView){
        
    }

    public void scrollToIndex(int index){
        // Offset 1 makes linear managers use scrollToPositionWithOffset, placing the row one pixel
        // from the top edge.
        scrollToIndex(index, 0l, 1);
    }

    public void scrollToIndex(int index, Long delay) {
        scrollToIndex(index, delay, 1);
    }

    /**
     * Scrolls after delay milliseconds (100 when delay is null). An invalid index scrolls to
     * nearestIndexBefore instead, e.g. index 7 in a 5-item list goes to 4. A positive offset with
     * a LinearLayoutManager aligns the row offset pixels from the top. Otherwise scrollToPosition
     * only brings the row into view.
     */
    public void scrollToIndex(final int index, Long delay, final int offset){
        if(mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                    if (manager != null) {
                        boolean useFallbackPosition;
                        // Checked when the runnable runs, so it uses the item count after any
                        // changes made during the delay; true means index is a valid item index.
                        useFallbackPosition = containsIndex(index);
                        if (!useFallbackPosition) {
                            Integer fallbackIndex = nearestIndexBefore(index);
                            //Check if is possible to scroll at least to the nearest index before.
                            if (fallbackIndex != null) {
                                manager.scrollToPosition(fallbackIndex);
                            }
                        } else {
                            int positionOffset = offset;
                            if (positionOffset > 0 && manager instanceof LinearLayoutManager) {
                                ((LinearLayoutManager)manager).scrollToPositionWithOffset(index, positionOffset);
                            } else {
                                manager.scrollToPosition(index);
                            }
                        }
                    }
                }
            }, delay != null ? delay : 100l);
        }
    }

    /**
     * Scrolls a new row into view and then runs completion. For a LinearLayoutManager it scrolls
     * only when the row lies outside the visible range, aligning it one getActioBarHeight below
     * the top; an already visible row runs completion without scrolling. An invalid index or
     * missing RecyclerView runs completion at once.
     */
    public void scrollToNewRow(final int index, final Runnable completion) {
        if(containsIndex(index) && mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null && mRecyclerView.getAdapter() != null) {

                        if(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                            if(index < firstPosition || index > lastPosition) {
                                int offset = UIUtils.getActioBarHeight(mRecyclerView.getContext());
                                linearLayoutManager.scrollToPositionWithOffset(index, offset);
                            } else {
                                if(completion != null) completion.run();
                                return;
                            }
                        } else {
                            // scrollToIndex posts again with its own 100 ms delay, so the
                            // completion below runs before that scroll takes place.
                            scrollToIndex(index);
                        }
                        if(completion != null) completion.run();
                    }
                }
            }, 100l);

        } else {
            if(completion != null) completion.run();
        }
    }

    /**
     * mode becomes scrollToIndex's offset; completion runs right away, before the posted scroll
     * happens.
     */
    public void scrollToBottom(int mode, final Runnable completion){
        if(getItemCount() > 0) {
            scrollToIndex(getItemCount() - 1, null, mode);
        }
        if(completion != null) completion.run();
    };

    /**
     * completion runs immediately, not after the posted scroll.
     */
    public void scrollToTop(final Runnable completion) {
        if (getItemCount() > 0) {
            scrollToIndex(0, null);
        }
        if(completion != null) completion.run();
    }


    /**
     * A header or footer exists only when a subclass overrides getHeaderViewHolder or
     * getFooterViewHolder, since both return null here.
     */
    public boolean hasHeader(){
        return getHeaderViewHolder() != null;
    }

    public boolean hasFooter(){
        return getFooterViewHolder() != null;
    }

    /**
     * The same instance is handed to the wrapper's onCreateHeaderItemViewHolder, so a subclass
     * supplies one ready-made holder.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(){
        return null;
    }

    public RecyclerView.ViewHolder getFooterViewHolder(){
        return null;
    }

    /**
     * Calls stopResultsObserver before anything else so a subclass can end previous observation;
     * reload true forces a full refresh.
     */
    public void startResultsObserver(boolean reload) {
        stopResultsObserver();
        if (!reloadOnFirstStart) {
            reloadOnFirstStart = true;
        }
        if(reload) {
            notifyDataSetChanging();
        }
    }

    public void stopResultsObserver(){

    }


    public void setReloadDataEnabled(boolean enabled){
        // Single-flag form: enabling also replays a suppressed change; disabling sends nothing.
        setReloadDataEnabled(enabled, enabled, false);
    }

    public void setReloadDataEnabled(boolean enabled, boolean forceReload){
        // reloadItems is false here, so a refresh is sent only when forceReload is true.
        setReloadDataEnabled(enabled, false, forceReload);
    }

    /**
     * The flag is set first, so notifyDataSetChanging below reaches the RecyclerView only when
     * enabled is true. A refresh is attempted when forceReload is true, or when a change was
     * suppressed and reloadItems is true. listNeedsToReload is cleared in every case, so a
     * suppressed change that is not replayed here is dropped.
     */
    public void setReloadDataEnabled(boolean enabled, boolean reloadItems, boolean forceReload){
        isReloadDataEnabled = enabled;
        if(listNeedsToReload || forceReload){
            if(reloadItems || forceReload) {
                notifyDataSetChanging();
            }
        }
        listNeedsToReload = false;
    }

    public boolean canReloadData(){
        return isReloadDataEnabled;
    }

    /**
     * When reloads are disabled, the change is only recorded in listNeedsToReload so
     * setReloadDataEnabled can replay it later. Otherwise the size listener is checked before the
     * notification is sent.
     */
    public boolean dataWillReload() {
        if(!canReloadData()){
            listNeedsToReload = true;
            return false;
        }
        // Runs before the RecyclerView is notified, so the size listener sees the new count first.
        listHasBeenUpdated();
        return true;
    }

    /**
     * Full refresh; with a RecyclerView it is posted and runs after the current call returns.
     * dataDidReload follows the notification in both branches.
     */
    public void notifyDataSetChanging() {
        if(!dataWillReload()){
            return;
        }
        if(getRecyclerView() != null) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    dataDidReload();
                }
            });
        } else {
            notifyDataSetChanged();
            dataDidReload();
        }
    }

    /**
     * Single-row changes are widened to a full refresh.
     */
    public void notifyItemChanging(int index) {
        notifyDataSetChanging();
    }

    /**
     * Unlike the range variants, this notifies without posting; with no RecyclerView a full
     * refresh is sent instead.
     */
    public void notifyItemInserting(final int index) {
        if(!dataWillReload()){
            return;
        }
        if(getRecyclerView() != null) {
            notifyItemInserted(index);
            dataDidReload();
        } else {
            notifyDataSetChanged();
            dataDidReload();
        }
    }

    public void notifyItemRemoving(final int index) {
        if(!dataWillReload()){
            return;
        }
        if(getRecyclerView() != null) {
            notifyItemRemoved(index);
            dataDidReload();
        } else {
            notifyDataSetChanged();
            dataDidReload();
        }
    }

    public void notifyItemRangeChanging(int startIndex, int numItems) {
        notifyDataSetChanging();
    }

    /**
     * Posted, so the insertion is reported after the caller returns; mItems must already hold the
     * new rows by then.
     */
    public void notifyItemRangeInserting(final int startIndex, final int numItems) {
        if(!dataWillReload()){
            return;
        }
        if(getRecyclerView() != null) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(startIndex, numItems);
                    dataDidReload();
                }
            });
        } else {
            notifyDataSetChanged();
            dataDidReload();
        }
    }

    public void notifyItemRangeRemoving(final int startIndex, final int itemCount) {
        if(!dataWillReload()){
            return;
        }
        if(getRecyclerView() != null) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeRemoved(startIndex, itemCount);
                    dataDidReload();
                }
            });
        } else {
            notifyDataSetChanged();
            dataDidReload();
        }
    }

    /**
     * Only sends the move notification; mItems itself is not reordered here.
     */
    public void notifyItemMoving(final int from, final int to){
        if(!dataWillReload()){
            return;
        }
        if(getRecyclerView() != null) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    notifyItemMoved(from, to);
                    dataDidReload();
                }
            });
        } else {
            notifyDataSetChanged();
            dataDidReload();
        }
    }

    /**
     * Hook run after each notification that got past dataWillReload; empty by default.
     */
    public void dataDidReload() {
        
    }

    public int indexOf(String id) {
        int index = -1;
        return index;
    }

    /**
     * Wraps an adapter with at most one header and one footer row, whose presence and holders come
     * from the BaseAdapterRV hooks. Header and footer binding does nothing, so those holders must
     * be fully prepared by the subclass.
     */
    public static class HeaderFooterAdapter extends AbstractHeaderFooterWrapperAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

        BaseAdapterRV mAdapter;

        public HeaderFooterAdapter(BaseAdapterRV adapter, RecyclerView.Adapter baseAdapter) {
            // setAdapter is inherited from the header/footer wrapper base and sets the adapter
            // whose rows sit between the header and footer.
            setAdapter(baseAdapter);
            mAdapter = adapter;
        }

        @Override
        public int getHeaderItemCount() {
            return mAdapter.hasHeader() ? 1 : 0;
        }

        @Override
        public int getFooterItemCount() {
            return mAdapter.hasFooter() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
            return mAdapter.getHeaderViewHolder();
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
            return mAdapter.getFooterViewHolder();
        }

        @Override
        public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        }
    }


    public RecyclerView.Adapter getAdvancedAdapter(RecyclerView.LayoutManager manager){
        return getAdvancedAdapter(this, this);
    }

    public RecyclerView.Adapter getAdvancedAdapter(BaseAdapterRV adapter, RecyclerView.Adapter baseAdapter){
        // Stores the wrapper in mFooterAdapter as well as returning it.
        mFooterAdapter = new HeaderFooterAdapter(adapter, baseAdapter);
        return mFooterAdapter;
    }

    public interface OnItemClickListener<Item, VH extends RecyclerView.ViewHolder> {
        void onItemClick(VH holder, Item item, int position);
        /**
         * The result is returned from the View long-click callback, where true consumes the long
         * press.
         */
        boolean onItemLongClick(VH holder, Item item, int position);
    }

    /**
     * Last size seen by listHasBeenUpdated; it starts at 0, so a first non-empty size counts as a
     * change.
     */
    int lastItemCount = 0;

    /**
     * Reports only size changes: 3 items after an in-place update sends nothing, while going from
     * 3 to 0 sends 0.
     */
    public void listHasBeenUpdated(){
        int listsize = Lists.size(mItems);
        if (lastItemCount != listsize){
            onListStateChanged(listsize);
        }
        lastItemCount = listsize;
    }

    public void setOnListStateChangedListener(BaseAdapterRV.OnListStateChangedListener mOnListStateChangedListener) {
        this.mOnListStateChangedListener = mOnListStateChangedListener;
        // Fires right away with the current size, so a new listener need not wait for the next
        // change.
        this.onListStateChanged(Lists.size(mItems));
    }

    public void onListStateChanged(int size){
        if(mOnListStateChangedListener != null) {
            mOnListStateChangedListener.onListStateChanged(size);
        }
    }

    public interface OnListStateChangedListener{
        void onListStateChanged(int size);
    }


    /**
     * Read by BaseDBAdapter's change listener; false stops its first-load, insert, delete and
     * update callbacks from notifying the view.
     */
    public boolean refreshViewsOnChanges = true;
    boolean reloadOnFirstStart = false;
}
