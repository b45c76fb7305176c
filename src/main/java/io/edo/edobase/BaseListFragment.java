/*
 * Base for fragments whose layout holds a RecyclerView, an optional SwipeRefreshLayout,
 * blank-sheet views and a floating action button. onCreateView finds these views from ids given by
 * subclasses and builds the layout manager. reloadRecycleView then installs the adapter, animator
 * and divider decoration and registers this fragment for list-state callbacks. A scroll listener
 * hides and shows the FAB. onResume starts the adapter's results observer after a short delay and
 * can listen for day changes; onPause undoes both.
 */
package io.edo.edobase;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.adapters.WrapContentLinearLayoutManager;
import io.edo.ui.adapters.itemanimator.FadeInLeftAnimator;
import io.edo.ui.utils.ListDividerItemDecoration;
import io.edo.ui.utils.TopAndBottomMarginDecoration;
import io.edo.ui.views.HidingScrollListener;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.DayChangedBroadcastReceiver;
import io.edo.utils.Dimensions;
import io.realm.Realm;

/**
 * Adapter is the subclass's adapter type; the list-state and results-observer features apply only
 * when it is a BaseAdapterRV.
 */
abstract public class BaseListFragment<Adapter extends RecyclerView.Adapter> extends BaseFragment implements BaseAdapterRV.OnListStateChangedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    protected static final String ARG_SECTION_NUMBER = "section_number";

    public RecyclerView mRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    public Adapter mAdapter;
    private FloatingActionButton mFab;
    public boolean hideFabWhenScroll = true;

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public LinearLayout llBlankSheet;
    public ImageView ivBlankImage;
    public TextView tvBlankMessage;
    RecyclerView.ItemDecoration listDividerItemDecoration;
    RecyclerView.ItemDecoration topAndBottomMarginDecoration;

    @Override
    public View onCreateView(View rootView, ViewGroup container, Bundle savedInstanceState) {

        // An id of 0 or less skips the lookup for that view.
        if (getListId() > 0)
            mRecyclerView = (RecyclerView) rootView.findViewById(getListId());

        if (getSwipeRefreshLayoutId() > 0) {

            mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(getSwipeRefreshLayoutId());
            if (mSwipeRefreshLayout != null) {
                // Pull-to-refresh starts disabled. The pull distance is a third of the screen
                // height, so a 1920 px tall display gives 640 px.
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setOnRefreshListener(this);
                mSwipeRefreshLayout.setDistanceToTriggerSync((int) (rootView.getResources().getDisplayMetrics().heightPixels / 3f));
            }
        }

        // Built before reloadRecycleView, which installs it on the list.
        mLayoutManager = initLayoutManager();
        llBlankSheet = (LinearLayout) rootView.findViewById(R.id.ll_blanksheet);
        ivBlankImage = (ImageView) rootView.findViewById(R.id.iv_blank_image);
        tvBlankMessage = (TextView) rootView.findViewById(R.id.tv_blank_message);

        reloadRecycleView();

        // The FAB lookup is left to the subclass; a null result turns off click, hide and show
        // handling.
        mFab = findFab(rootView);

        if (mFab != null) {
            mFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFabClick(view);

                }
            });
        }

        setAutoHideFooter();

        return rootView;
    }

    public void setAutoHideFooter() {

        if (mRecyclerView != null) {
            // Removing the listener first keeps repeated calls from registering it twice.
            mRecyclerView.removeOnScrollListener(hidingScrollListener);
            mRecyclerView.addOnScrollListener(hidingScrollListener);
        }

    }

    private HidingScrollListener hidingScrollListener = new HidingScrollListener() {
        @Override
        public void onHide() {
            hideFab();
        }

        @Override
        public void onShow() {
            showFAB();
        }
    };

    /**
     * Resumes the activity's postponed enter transition just before the given view first draws.
     * The listener removes itself, so it fires once. Below Lollipop nothing is registered.
     */
    public void setPostponedTransitionFor(final View view) {

        if (AndroidOS.hasLollipop()) {

            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (getActivity() != null)
                        getActivity().startPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    public void reloadRecycleView() {

        // Declares that adapter changes do not alter the RecyclerView's own size, which lets it
        // skip a relayout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A fresh adapter is created from the current Realm on each call and replaces the previous
        // one.
        mAdapter = getAdapter(getDB());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new FadeInLeftAnimator());
        setListHorizontalAndDividerPadding();

        // Only BaseAdapterRV adapters report their list state back to onListStateChanged.
        if (mAdapter != null && mAdapter instanceof BaseAdapterRV) {

            ((BaseAdapterRV) mAdapter).setOnListStateChangedListener(this);
        }

    }

    public int getHorizontalDividerHeight() {

        return Dimensions.getPixelSize(R.dimen.activity_horizontal_margin);
    }
    public int getVerticalDividerHeight() {

        return Dimensions.getPixelSize(R.dimen.activity_vertical_margin);
    }

    public void setListHorizontalAndDividerPadding() {

        // The old decoration is removed first, so repeated calls replace the divider spacing
        // instead of stacking it.
        if (listDividerItemDecoration != null) {
            mRecyclerView.removeItemDecoration(listDividerItemDecoration);
        }

        listDividerItemDecoration = new ListDividerItemDecoration(getHorizontalDividerHeight(), getVerticalDividerHeight());
        mRecyclerView.addItemDecoration(listDividerItemDecoration);
    }

    public void setListHeaderAndFooterVerticalMargin(int topMargin, int bottomMargin) {

        // Same replace-not-stack rule as the divider decoration, applied to the top and bottom
        // margins.
        if (topAndBottomMarginDecoration != null) {
            mRecyclerView.removeItemDecoration(topAndBottomMarginDecoration);
        }

        topAndBottomMarginDecoration = new TopAndBottomMarginDecoration(topMargin, bottomMargin);
        mRecyclerView.addItemDecoration(topAndBottomMarginDecoration);

    }

    /**
     * The visibility change is posted to the UI thread, so callers on any thread can use it; if
     * the blank-sheet view is missing, nothing happens.
     */
    synchronized public void showBlanksheet(final boolean show) {

        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (show) {
                    if (llBlankSheet != null)
                        llBlankSheet.setVisibility(View.VISIBLE);
                } else {
                    if (llBlankSheet != null)
                        llBlankSheet.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onListStateChanged(int count) {

    }

    public abstract int getListId();

    public abstract int getSwipeRefreshLayoutId();

    public abstract Adapter getAdapter(Realm db);

    /**
     * Default manager, which subclasses can replace; it is called once per onCreateView.
     */
    public RecyclerView.LayoutManager initLayoutManager() {

        return new WrapContentLinearLayoutManager(c);
    }

    public abstract FloatingActionButton findFab(View v);

    public void hideFab() {

        // Both checks must pass: with hideFabWhenScroll false, the FAB stays as it is while
        // scrolling.
        if (hideFabWhenScroll && mFab != null)
            mFab.hide();
    }

    public void showFAB() {

        if (hideFabWhenScroll && mFab != null)
            mFab.show();
    }

    public FloatingActionButton getFabButton() {

        return mFab;
    }

    public void setFabBackgroundColor(int color) {

        if (mFab != null) {

            mFab.setBackgroundTintList(Colors.getColorStateListFrom(color));

            // The icon gets a contrasting tint so it stays visible on the chosen background.
            mFab.setImageTintList(Colors.getColorStateListFrom(Colors.getContrastColor(color)));
        }
    }

    public void setFabImage(Drawable drawable) {

        if (mFab != null) {

            mFab.setImageDrawable(drawable);
        }
    }


    public abstract void onFabClick(View view);

    @Override
    public void onRefresh() {

        // The default refresh only clears the spinner right away.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Subclasses return true to get onDayChanged callbacks while the fragment is resumed.
     */
    public boolean observeDayChange() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (observeDayChange()) {
            c.registerReceiver(dayChangedBroadcastReceiver, DayChangedBroadcastReceiver.getIntentFilter());
            // Called right after registering, so a check happens on every resume and not only on
            // the next broadcast.
            dayChangedBroadcastReceiver.checkDayChanged();
        }

        addObservers(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // This runs even when observeDayChange is false and the receiver was never registered;
            // the catch absorbs the exception unregisterReceiver throws in that case.
            c.unregisterReceiver(dayChangedBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        removeObservers();
    }

    public void addObservers(boolean reload) {

        if (mAdapter instanceof BaseAdapterRV) {
            final boolean r = reload;
            // Posted 50 ms later through the RecyclerView's message queue. The flag is copied into
            // a final local so the anonymous Runnable can read it; onResume passes true.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ((BaseAdapterRV) mAdapter).startResultsObserver(r);

                }
            }, 50);
        }
    }

    public void removeObservers() {
        // Stops the observer that addObservers started; only BaseAdapterRV adapters have one.
        if (mAdapter instanceof BaseAdapterRV)
            ((BaseAdapterRV) mAdapter).stopResultsObserver();
    }

    /**
     * Forwards day-change broadcasts to the overridable onDayChanged.
     */
    private DayChangedBroadcastReceiver dayChangedBroadcastReceiver = new DayChangedBroadcastReceiver() {

        @Override
        public void onDayChanged() {

            BaseListFragment.this.onDayChanged();

        }
    };

    public void onDayChanged() {

    }
}
