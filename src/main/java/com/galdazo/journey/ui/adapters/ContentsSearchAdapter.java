/*
 * Shows text search results in a list, capped at MAX_RESULTS rows, with optional filtering by
 * tags. Each new search text replaces the items with a fresh query. Contents that belong to a
 * page, and events, are drawn as day rows through SearchParentViewHolder, which opens the page
 * editor on click; other contents with a parent are shown as that parent, so getItemViewType and
 * onBindViewHolder must make the same choice.
 */
package com.galdazo.journey.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.SearchFragment;
import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.ui.cells.day.DayViewHolder;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.edobase.BaseActivity;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ContentsSearchAdapter extends ContentsAdapter {
    public static final int MAX_RESULTS = 20;
    public static final int VIEW_TYPE_PARENT_PAGE = -200;


    BaseActivity mActivity;
    SearchFragment mSearchFragment;
    List<String> selectedTagIds = new ArrayList<>();
    Realm db;

    public ContentsSearchAdapter(BaseActivity context, SearchFragment fragment, RecyclerView recyclerView, Realm _db) {
        // Starts with the results for a null search text, passed in the last constructor slot,
        // with no refresh layout, parent or item list.
        super(context, null, recyclerView, null, null, new EResourceDAO().findByText(_db, null, MAX_RESULTS));
        this.canReorderItems = false;
        mActivity = context;
        mSearchFragment = fragment;

        db = _db;
    }

    @Override
    public int getItemCount() {
        // Never reports more than MAX_RESULTS rows, so 35 results show as 20.
        return super.getItemCount() <= MAX_RESULTS ? super.getItemCount() : MAX_RESULTS;
    }

    public void onSearchTextChange(String text){
        // The selected tag ids apply here, so a change of tags shows only after the next text
        // change.
        setItems(new EResourceDAO().findByText(db, text, MAX_RESULTS, selectedTagIds), true);
    }

    public void setSelectedTagIds(List<String> ids){
        // Stores a copy, so later changes to the caller's list have no effect.
        selectedTagIds = new ArrayList<>(ids);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getSelectedTagIds(){
        return selectedTagIds;
    }

    /**
     * Picks the row type: -2 for a missing or invalid item, the day row for contents whose parent
     * has kind edo#page and for events, the parent's type for other children with a valid parent,
     * and the item's own type otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        EResource content = itemAt(position);
        if (content == null || !content.isValid())
            return -2;
        if (content.hasParentWithKind("edo#page") || content.isEvent())
            return VIEW_TYPE_PARENT_PAGE;
        else if (content.hasParent()){
            // The parent is looked up again on every call, and once more when the row is bound.
            EResource parent = new EResourceDAO().findParent(db, content).parent;
            if (parent != null && parent.isValid())
                return super.getItemViewType(parent);
            else
                return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == VIEW_TYPE_PARENT_PAGE)
            return R.layout.list_item_day;
        return super.getLayoutRes(viewType);
    }

    @Override
    public BaseEditorViewHolder getViewHolder(View v, int viewType) {
        if (viewType == VIEW_TYPE_PARENT_PAGE)
            return new SearchParentViewHolder(mActivity, v, viewType);
        return super.getViewHolder(v, viewType);
    }

    /**
     * Binds a valid parent in place of its child, matching the type chosen in getItemViewType; day
     * rows get the content itself.
     */
    @Override
    public void onBindViewHolder(BaseEditorViewHolder holder, EResource content, int position) {
        if (holder instanceof SearchParentViewHolder){
            ((SearchParentViewHolder)holder).setContent(db, content);
        } else {
            if (content != null && content.isValid() && content.hasParent()){
                EResource parent = new EResourceDAO().findParent(db, content).parent;
                if (parent != null && parent.isValid())
                    super.onBindViewHolder(holder, parent, position);
                else
                    super.onBindViewHolder(holder, content, position);
            } else
                super.onBindViewHolder(holder, content, position);
        }
    }

    /**
     * Left empty, so search results are not watched for changes; they change only when a new query
     * replaces them.
     */
    @Override
    public void startResultsObserver(boolean updateUI) {
        // The results observer is not started for search results
    }


    /**
     * Row for a content shown under its day, drawn by a DayViewHolder on the same item view.
     */
    public static class SearchParentViewHolder extends BaseEditorViewHolder {
        int viewType;
        DayViewHolder viewHolder;
        public SearchParentViewHolder(BaseActivity activity, View itemView, int _viewType) {
            super(activity, itemView);
            viewType = _viewType;
            viewHolder = new DayViewHolder(mActivity, itemView);
        }

        /**
         * A null content leaves the row and its click handler as they were. The click finds the
         * parent page at click time, and does nothing if the content is no longer valid or no page
         * is found.
         */
        public void setContent(Realm db, EResource content){
            if (content != null) {
                viewHolder.setPageFromContent(db, content);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (content.isValid()) {
                            EResource page = JournalAdapter.getParentFrom(db, content);
                            if (page != null)
                                PageEditorActivity.start(mActivity, page.getPageDate(), false, v);
                        }
                    }
                });
            }
        }

        @Override
        public void setContent(int position, EResource page, EResource parent, EResource lastVinit, int viewType) {

        }

    }

}
