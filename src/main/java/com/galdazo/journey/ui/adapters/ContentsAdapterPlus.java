/*
 * Extends ContentsAdapter with a footer that lists a second set of contents below the main list
 * and keeps it in step with database changes. The adapter creates a FooterViewHolder on request
 * and passes a callback that reports the new item count to onListStateChanged on the UI thread
 * after each footer update. Once a footer exists, starting and stopping the adapter's results
 * observer also starts and stops the footer's Realm change listener.
 */
package com.galdazo.journey.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.cells.day.ContentRowViewHolder;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Lists;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ContentsAdapterPlus extends ContentsAdapter {

    FooterViewHolder footerViewHolder;
    /**
     * Results shown in the footer; handed to each footer holder built by getFooterViewHolder.
     */
    RealmResults<EResource> mFooterContents;

    public ContentsAdapterPlus(BaseActivity activity, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, EResource parent, RealmResults<EResource> items, RealmResults<EResource> draftItems, RealmResults<EResource> footerContents) {
        super(activity, swipeRefreshLayout, recyclerView, parent, items, draftItems);
        mFooterContents = footerContents;
    }

    public ContentsAdapterPlus(BaseActivity activity, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, RealmResults<EResource> items, RealmResults<EResource> draftItems, RealmResults<EResource> footerContents) {
        super(activity, swipeRefreshLayout, recyclerView, items, draftItems);
        mFooterContents = footerContents;
    }


    @Override
    public void notifyDataSetChanging() {
        super.notifyDataSetChanging();
    }

    /**
     * Each call builds a new holder, replacing the one used by footerContentsCount and the
     * observer methods, and starts observing at once. That first addResultsObserver call does not
     * redraw, since the constructor has already drawn the footer.
     */
    @Override
    public RecyclerView.ViewHolder getFooterViewHolder() {
        footerViewHolder = new FooterViewHolder(mActivity, null, mFooterContents, new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onListStateChanged(getItemCount());
                    }
                });

            }
        });
        footerViewHolder.addResultsObserver();
        return footerViewHolder;
    }

    /**
     * Returns 0 until a footer holder has been created.
     */
    public int footerContentsCount(){
        return footerViewHolder != null? footerViewHolder.contentsCount() : 0;
    }

    @Override
    public void startResultsObserver(boolean shouldUpdateUI) {
        super.startResultsObserver(shouldUpdateUI);
        if (footerViewHolder != null)
            footerViewHolder.addResultsObserver();
    }

    @Override
    public void stopResultsObserver() {
        super.stopResultsObserver();
        if (footerViewHolder != null)
            footerViewHolder.removeResultsObserver();
    }

    /**
     * Inflates the editor footer layout when no view is given, draws the contents as rows in the
     * container, and redraws whenever the observed results change.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        RealmResults<EResource> mContents;
        io.realm.RealmChangeListener realmChangeListener;
        BaseActivity activity;
        LinearLayout containerView;
        LinearLayout footer;
        /**
         * False until the first addResultsObserver call; after that, each call redraws first, so
         * changes made while nothing was observing are shown.
         */
        boolean reloadFooter = false;

        public FooterViewHolder(BaseActivity _activity, View view, RealmResults<EResource> contents, Runnable onFooterUpdated) {
            super(view != null? view : LayoutInflater.from(ThisApp.getInstance()).inflate(R.layout.editor_footer, null, false));
            activity = _activity;
            mContents = contents;
            containerView = itemView.findViewById(R.id.ll_container);
            footer = itemView.findViewById(R.id.ll_footer);
            itemView.findViewById(R.id.separator).setBackgroundColor(ETheme.dividerColor);

            // On each change the footer is redrawn first, then onFooterUpdated runs if one was
            // given.
            realmChangeListener = new io.realm.RealmChangeListener<RealmResults<EResource>>() {
                @Override
                public void onChange(RealmResults<EResource> elements) {
                    loadFooterUI();
                    if (onFooterUpdated != null){
                        onFooterUpdated.run();
                    }
                }
            };
            loadFooterUI();
        }

        /**
         * Posted to the UI thread: clears the container and adds one row per content, or hides
         * both footer and container when there are none. Rows are rebuilt in full on every call.
         */
        public void loadFooterUI(){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    containerView.removeAllViews();
                    if (Lists.size(mContents) > 0){
                        footer.setVisibility(View.VISIBLE);
                        containerView.setVisibility(View.VISIBLE);
                        for (int i=0; i < mContents.size(); i++) {
                            ContentRowViewHolder.set(null, mContents.get(i), containerView, false, false);
                        }
                    } else {
                        footer.setVisibility(View.GONE);
                        containerView.setVisibility(View.GONE);
                    }
                }
            });
        }

        public void addResultsObserver() {
            if (reloadFooter)
                loadFooterUI();
            else
                reloadFooter = true;
            // Results that are null or no longer valid are not observed.
            if (mContents != null && mContents.isValid())
                mContents.addChangeListener(realmChangeListener);
        }

        /**
         * removeAllChangeListeners drops every listener on these results, including any added
         * elsewhere, not only this holder's.
         */
        public void removeResultsObserver() {
            if (mContents != null)
                mContents.removeAllChangeListeners();
        }

        public int contentsCount() {
            return Lists.size(mContents);
        }
    }

}
