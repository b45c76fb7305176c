/*
 * Lists the history entries of one habit in a RecyclerView, on top of the shared contents adapter
 * with reordering turned off. loadContents swaps in the habit and an optional date to highlight,
 * then refills the list from the habit's history. Binding gives each row its page date and dims
 * rows whose date differs from the highlighted one. Besides the parent's results observer, a
 * second listener watches the habit's own contents and posts a list refresh, which also fires the
 * optional list-changed callback.
 */
package com.galdazo.journey.ui.adapters.habits;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;

import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.EShareUIUtils;
import io.edo.utils.Cast;
import io.edo.utils.Lists;
import io.realm.RealmResults;

public class HabitHistoryAdapter extends ContentsAdapter {

	public Long highlightPageDate;
	Runnable onListChangedListener = null;
	DBChangesManager habitChangesManager = new DBChangesManager();
	EResource habit;

	public HabitHistoryAdapter(BaseActivity activity, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, EResource habit, Long date){
		// loadContents is called with listeners off, so building the adapter starts no observer; a
		// caller that wants live updates must call startResultsObserver itself.
		super(activity, swipeRefreshLayout, recyclerView, DBManager.newRealmResults(activity.getDB(), EResource.class), DBManager.newRealmResults(activity.getDB(), EResource.class));
		canReorderItems = false;
		loadContents(habit, false, date);
	}

	@Override
	public int getItemViewType(int position) {
		return HabitBaseViewHolder.getItemViewType(habit);
	}

	/**
	 * With useListeners true, observers are stopped before the habit is swapped and restarted
	 * after, so the habit listener follows the new habit's contents; with false, as in the
	 * constructor, observers are left as they are.
	 */
	public void loadContents(EResource habit, boolean useListeners, Long date){
		if(useListeners)
			stopResultsObserver();

		this.habit = habit;
		this.highlightPageDate = date;

		mOriginalContents = EHabits.getHistoryContents(habit);
		setItems(mOriginalContents, useListeners);

		if(useListeners)
			startResultsObserver(true);


	}

	public void onBindViewHolder(BaseEditorViewHolder holder, EResource resource, int position) {
		super.onBindViewHolder(holder, resource, position);

		HabitBaseViewHolder viewHolder = Cast.object(holder, HabitBaseViewHolder.class);
		if(viewHolder != null){
			// A history entry without a page date is shown as if it belonged to today's page.
			long date = EResource.getTodayPageDate();
			Long pageDate = resource.getPageDate();
			if(pageDate != null)
				date = pageDate;
			viewHolder.adapter = this;
			viewHolder.setContent(position, habit, date);

			// The Long is unboxed, so dates compare by value: with a highlight set, every row of
			// another date drops to 20% opacity, and with no highlight all rows stay fully opaque.
			if (highlightPageDate != null && highlightPageDate != date)
				viewHolder.cardView.setAlpha(0.2f);
			else
				viewHolder.cardView.setAlpha(1f);
		}
	}

	/**
	 * Returns true only when the list is visible, the habit is still valid, an entry with that
	 * page date exists and the adapter currently holds it; any other case returns false without
	 * scrolling.
	 */
	public boolean scrollToPageDate(long pageDate) {
		if(getRecyclerView() != null && getRecyclerView().getVisibility() == View.VISIBLE && habit != null && habit.isValid()){
			EResource item = Lists.first(EResourceDAO.filterByPageDate(habit.getContents(), pageDate));
			if (item != null) {
				int position = indexOf(item.getId());
				if (position >= 0) {
					scrollToIndex(position);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void openContent(EResource c, View imageView) {
		// Planner habits open the page editor for the entry's date, and the parent's openContent
		// still runs afterwards for every habit type.
		if(EHabits.isPlanner(habit))
			PageEditorActivity.start(mActivity, c.getPageDate(), false, imageView);
		super.openContent(c, imageView);
	}

	@Override
	public boolean canRunLeftAction(int position) {
		// disabled in shared habits
		if(habit.isValid() && habit.isSharedPreview()) {
			// A refused swipe on a shared preview shows the preview message instead of acting.
			EShareUIUtils.showThisIsAPreviewMessage();
			return false;
		}

		return super.canRunLeftAction(position);
	}

	@Override
	public boolean canRunRightAction(int position) {
		// disabled in shared habits
		if(habit.isValid() && habit.isSharedPreview()) {
			EShareUIUtils.showThisIsAPreviewMessage();
			return false;
		}

		return super.canRunRightAction(position);
	}

	//-----------------------------------------////////////////----------------------------------//
	// --- LISTENERS

	@Override
	public boolean canShowSwipeActions(RecyclerView.ViewHolder holder, EResource item, int position){
		return true;
	}

	@Override
	public void notifyDataSetChanging() {
		super.notifyDataSetChanging();

		// The callback runs after the parent's refresh, so a listener sees the updated list.
		if(onListChangedListener != null)
			onListChangedListener.run();
	}

	public void setOnListChangedListener(Runnable onListChangedListener){
		this.onListChangedListener = onListChangedListener;
	}

	@Override
	public boolean canReorderItems() {
		return false;
	}

	public void startResultsObserver(boolean addTopContainer){
		super.startResultsObserver(addTopContainer);

		if(habit != null && habit.isValid()) {
			// The second change listener watches the habit's contents directly, so edits to them
			// refresh this list even if they fall outside the history results the parent observes.
			habitChangesManager.setListener(habit.getContents(false), new DBChangesManager.ListChangesListener() {
				@Override
				public void onChanged(RealmResults results) {
					super.onChanged(results);

					// The refresh is posted to the RecyclerView, so it runs on the UI thread after
					// the change callback has returned.
					getRecyclerView().post(new Runnable() {
						@Override
						public void run() {
							notifyDataSetChanging();
						}
					});
				}
			});
		}
	}

	@Override
	public void stopResultsObserver() {
		super.stopResultsObserver();
		// Both observers are removed together, matching startResultsObserver, which adds both.
		habitChangesManager.removeListeners();
	}
}
