/*
 * Backs BaseAdapterRV with a Realm query result: setItems copies the RealmResults into mItems, and
 * a DBChangesManager listener turns database change callbacks into adapter notifications.
 * startResultsObserver reloads the results, runs the base logic, which calls the overridden
 * stopResultsObserver to remove earlier listeners, and then registers listChangeListener. Item
 * accessors return null for Realm objects that are no longer valid. Insert, delete and update
 * callbacks are delayed 200 ms on the RecyclerView and are skipped when refreshViewsOnChanges is
 * false.
 */
package io.edo.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import io.edo.db.support.DBChangesManager;
import io.realm.RealmObject;
import io.realm.RealmResults;

public abstract class BaseDBAdapter<DBResource extends RealmObject, VH extends RecyclerView.ViewHolder> extends BaseAdapterRV<DBResource, VH> {

    DBChangesManager dbChangesManager = new DBChangesManager();
    private RealmResults<DBResource> mResults;

    public BaseDBAdapter(RecyclerView recyclerView, RealmResults<DBResource> results) {
        super(recyclerView, results);
        mResults = results;
    }

    /**
     * Needs a RecyclerView, since getRecyclerView is used without a null check. The results are
     * loaded first, then copied into mItems on the next pass of the RecyclerView's message queue;
     * reload true sends a full refresh, false only updates size tracking.
     */
    public void reloadDBResults(final boolean reload) {
        if(mResults.isValid()) {
            mResults.load();
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    setItems(mResults, reload);
                }
            });

        }
    }

    /**
     * Keeps mResults on the latest results so later reloads and listener registration use them.
     */
    public void setItems(RealmResults<DBResource> results, boolean animated){
        mResults = results;
        super.setItems(results, animated);
    }

    @Override
    public void startResultsObserver(boolean reload) {
        if(mResults != null){
            // Refreshes the copied items before the listener is attached.
            reloadDBResults(false);
        }
        super.startResultsObserver(reload);
        if(mResults != null){
            dbChangesManager.setListener(mResults, listChangeListener);
        }
    }

    @Override
    public DBResource itemAt(int index) {
        DBResource realmObject = super.itemAt(index);
        // Realm objects that were deleted or whose Realm is closed report isValid false, and are
        // returned as null rather than handed to binding.
        if(realmObject != null && realmObject.isValid()) {
            return realmObject;
        }
        return null;
    }

    @Override
    public DBResource firstItem() {
        DBResource realmObject = super.firstItem();
        if(realmObject != null && realmObject.isValid()) {
            return realmObject;
        }
        return null;
    }

    @Override
    public DBResource lastItem() {
        DBResource realmObject = super.lastItem();
        if(realmObject != null && realmObject.isValid()) {
            return realmObject;
        }
        return null;
    }

    /**
     * Each callback first runs the ListChangesListener default, then updates this adapter.
     */
    DBChangesManager.ListChangesListener listChangeListener = new DBChangesManager.ListChangesListener(){

        @Override
        public void onFirstLoad(RealmResults results) {
            super.onFirstLoad(results);
            if(!refreshViewsOnChanges){
                return;
            }
            notifyDataSetChanging();
        }

        @Override
        public void onChanged(RealmResults results) {
            super.onChanged(results);
            // Re-copies the whole result set with animated false, so no RecyclerView notification
            // is sent, and refreshViewsOnChanges is not checked.
            setItems(results, false);
        }

        @Override
        public void onInserted(final int inserted, final int count) {
            super.onInserted(inserted, count);
            if(!refreshViewsOnChanges){
                return;
            }
            RecyclerView recycler = getRecyclerView();
            if(recycler != null) {
                // The 200 ms delay comes before notifyItemRangeInserting, which posts once more
                // before notifying.
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeInserting(inserted, count);

                    }
                }, 200l);
            }
        }

        @Override
        public void onDeleted(final int indexes, final int count) {
            super.onDeleted(indexes, count);
            if(!refreshViewsOnChanges){
                return;
            }
            RecyclerView recycler = getRecyclerView();
            if(recycler != null) {
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeRemoving(indexes, count);
                    }
                }, 200l);
            }
        }

        @Override
        public void onUpdated(final int index, final int count) {
            super.onUpdated(index, count);
            if(!refreshViewsOnChanges){
                return;
            }
            RecyclerView recycler = getRecyclerView();
            if(recycler != null) {
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // notifyItemRangeChanging widens this to a full refresh.
                        notifyItemRangeChanging(index, count);
                    }
                }, 200l);
            }
        }
    };

    @Override
    public void stopResultsObserver() {
        super.stopResultsObserver();
        if(mResults != null){
            // Removal goes through DBChangesManager, which registered the listener in
            // startResultsObserver.
            dbChangesManager.removeListeners();
        }
    }
}
