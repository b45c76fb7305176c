/*
 * A FragmentStatePagerAdapter over a list of day codes. getItem builds a new fragment with the
 * code in its arguments and the shared listeners, and the pager decides when pages are created or
 * destroyed. instantiateItem and destroyItem mirror the live pages in a sparse array by position.
 * updateCalendars uses that array to reach the page on screen and its neighbours.
 */
package io.edo.ui.views.calendar.planner.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.edo.ui.views.calendar.planner.fragments.PlannerMonthFragment;
import io.edo.ui.views.calendar.planner.helpers.PlannerClickListener;
import io.edo.ui.views.calendar.planner.helpers.PlannerEventsHelper;
import io.edo.ui.views.calendar.planner.views.PlannerNavigationListener;

import java.util.List;

/**
 * One PlannerMonthFragment per day code (the first day of each month). Every page gets the same
 * navigation listener, events helper and day click listener.
 */
public class PlannerMonthPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> mCodes;
    private final PlannerNavigationListener mListener;
    private final PlannerEventsHelper mEventsHelper;
    private final PlannerClickListener mDayClickListener;
    /**
     * Holds only pages the pager currently keeps, so a lookup at a destroyed position returns
     * null.
     */
    private final SparseArray<PlannerMonthFragment> mFragments = new SparseArray<>();

    public PlannerMonthPagerAdapter(FragmentManager fm, List<String> codes, PlannerNavigationListener listener,
                                    PlannerEventsHelper eventsHelper, PlannerClickListener dayClickListener) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the lifecycle in which fragments receive
        // setUserVisibleHint calls as pages change.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mCodes = codes;
        mListener = listener;
        mEventsHelper = eventsHelper;
        mDayClickListener = dayClickListener;
    }

    @Override
    public int getCount() {
        // The list is kept as the caller's reference, not a copy; its size is the page count.
        return mCodes.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The day code goes in the arguments bundle under DAY_CODE; the listeners are set directly
        // on the new instance.
        bundle.putString(PlannerMonthFragment.DAY_CODE, mCodes.get(position));

        PlannerMonthFragment fragment = new PlannerMonthFragment();
        fragment.setArguments(bundle);
        fragment.setListener(mListener);
        if (mEventsHelper != null)
            fragment.setEventsHelper(mEventsHelper);
        if (mDayClickListener != null)
            fragment.setDayClickListener(mDayClickListener);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment it already holds instead of calling getItem, so the map
        // is filled here to cover both cases.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof PlannerMonthFragment)
            mFragments.put(position, (PlannerMonthFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the position so updateCalendars no longer reaches a page the pager has destroyed.
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Reloads the events of the page at position and of its two neighbours, the pages a swipe can
     * show next.
     */
    public void updateCalendars(int position) {
        // Positions below 0 or past the end find no fragment, so for position 0 only pages 0 and 1
        // are reloaded.
        for (int i = position - 1; i <= position + 1; i++) {
            PlannerMonthFragment fragment = mFragments.get(i);
            if (fragment != null)
                fragment.updateCalendar();
        }
    }
}
