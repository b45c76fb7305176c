/*
 * Hosts the month pages in a pager. setupFragment builds 251 consecutive month-start codes centred
 * on currentDayCode and hands them to PlannerMonthPagerAdapter along with this holder as
 * navigation listener, the events helper and the day-click listener. It then opens the middle
 * page. Selecting a page updates currentDayCode, the go-to-today indicator and the month reported
 * to plannerUICallbacks. goToDateTime and goToToday rebuild the whole list and adapter around the
 * new month instead of scrolling.
 */
package io.edo.ui.views.calendar.planner.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.edo.edobase.R;
import io.edo.ui.utils.TodayPosition;
import io.edo.ui.views.calendar.planner.adapters.PlannerMonthPagerAdapter;
import io.edo.ui.views.calendar.planner.helpers.PlannerConfig;
import io.edo.ui.views.calendar.planner.helpers.PlannerEventsHelper;
import io.edo.ui.views.calendar.planner.helpers.PlannerFormatter;
import io.edo.ui.views.calendar.planner.views.PlannerNavigationListener;
import io.edo.ui.views.calendar.planner.views.PlannerViewPager;
import io.edo.utils.Cast;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Used as a holder for multiple [PlannerMonthFragment] objects. Checks which month we're viewing,
 * loads the appropriate adapter and displays it.
 */
public class PlannerMonthFragmentsHolder extends PlannerFragmentHolderBase implements PlannerNavigationListener
{
    /**
     * 125 months before the centre month, the centre month itself and 125 months after.
     */
    private final int PREFILLED_MONTHS = 251;
    private PlannerViewPager viewPager;private String currentDayCode = "";
    private String todayDayCode = "";
    private int defaultMonthlyPage;
    /**
     * Starts null, so the first page selection always reports a visibility to the callbacks.
     */
    private TodayPosition isGoToTodayVisible;
    /**
     * Kept so that a rebuild can detach the old listener, which would otherwise still fire with
     * its old codes list.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        String dayCodeToShow = arguments != null ? arguments.getString("day_code") : null;
        // Without an argument, the first day of the current month is used.
        currentDayCode = dayCodeToShow == null ? PlannerFormatter.INSTANCE.getDayCodeFromDateTime(new DateTime().withDayOfMonth(1)) : dayCodeToShow;
        todayDayCode = PlannerFormatter.INSTANCE.getTodayCode() ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.planner_fragment_months_holder, container, false);
        PlannerConfig plannerConfig = new PlannerConfig(this.getContext());
        view.setBackgroundColor(plannerConfig.getBackgroundColor());
        viewPager = view.findViewById(R.id.fragment_months_viewpager);
        // Gives the pager a fresh view id taken from the clock, in the range 0 to 99999.
        viewPager.setId((int)(System.currentTimeMillis() % (long)100000));
        setupFragment();
        return view;
    }

    private final void setupFragment() {
        // This list is captured by the page listener below; each pager position indexes into it.
        final List codes = this.getMonths(currentDayCode);
        // The events helper and day-click listener are read here, so the base setters must run
        // before onCreateView; getActivity must also be non-null.
        final PlannerMonthPagerAdapter monthlyPagerAdapter = new PlannerMonthPagerAdapter(this.getActivity().getSupportFragmentManager(),
                codes, PlannerMonthFragmentsHolder.this, plannerEventsHelper, dayClickListener);
        // 251 / 2 = 125, the index of offset 0 in getMonths, which is the requested month.
        this.defaultMonthlyPage = codes.size() / 2;
        viewPager.setAdapter(monthlyPagerAdapter);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener()  {

            public void onPageSelected(int positionIndex) {
                currentDayCode = (String) codes.get(positionIndex);
                TodayPosition newTodayVisibility = shouldGoToTodayBeVisible();
                if (isGoToTodayVisible != newTodayVisibility) {
                    if (plannerUICallbacks != null){
                        plannerUICallbacks.toggleGoToTodayVisibility(newTodayVisibility);
                    }
                    isGoToTodayVisible = newTodayVisibility;
                }

               updateActionBarTitle(currentDayCode);
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // After opening the centre page, the title is reported directly for that starting page.
        viewPager.setCurrentItem(defaultMonthlyPage);
        updateActionBarTitle((String) codes.get(defaultMonthlyPage));
    }

    private final List<String> getMonths(String dayCode) {
        ArrayList monthDayCodes = new ArrayList();
        // Normalising to day 1 keeps each plusMonths result on a month start; starting from the
        // 31st, adding one month would clamp to the last day of a shorter month.
        DateTime dateTimeToShow = PlannerFormatter.INSTANCE.getDateTimeFromCode(dayCode).withDayOfMonth(1);
        // i runs from -125 to 125 inclusive, giving 251 codes.
        int i = -(PREFILLED_MONTHS / 2);

        for(int last = PREFILLED_MONTHS / 2; i <= last; ++i) {
            String dayCodeToAdd = PlannerFormatter.INSTANCE.getDayCodeFromDateTime(dateTimeToShow.plusMonths(i));
            monthDayCodes.add(dayCodeToAdd);
        }

        return (List)monthDayCodes;
    }

    public void goLeft() {
        this.viewPager.setCurrentItem(this.viewPager.getCurrentItem()-1);
    }

    public void goRight() {
        this.viewPager.setCurrentItem(this.viewPager.getCurrentItem()+1);
    }

    public void goToDateTime(DateTime dateTime) {
        // The exact day is kept in currentDayCode until a page is selected; getMonths normalises
        // it to day 1 only for the list.
        this.currentDayCode = PlannerFormatter.INSTANCE.getDayCodeFromDateTime(dateTime);
        this.setupFragment();
    }

    public void goToToday() {
        this.currentDayCode = todayDayCode;
        this.setupFragment();
    }

    public void refreshEvents() {
        // Asks the adapter to update the calendars around the current page.
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter instanceof PlannerMonthPagerAdapter) {
            ((PlannerMonthPagerAdapter)adapter).updateCalendars(viewPager != null ? viewPager.getCurrentItem() : 0);
        }

    }

    @NonNull
    public TodayPosition shouldGoToTodayBeVisible() {
        // The fallbacks differ (0 and 1), so if neither code parses the result is left, not
        // visible.
        int currMonth = Cast.toInteger(PlannerFormatter.INSTANCE.getMonthCodeFromDayCode(currentDayCode), 0);
        int todayMonth = Cast.toInteger(PlannerFormatter.INSTANCE.getMonthCodeFromDayCode(todayDayCode), 1);
        return currMonth > todayMonth ? TodayPosition.right: (currMonth < todayMonth ? TodayPosition.left : TodayPosition.visible);
    }

    public void updateActionBarTitle(String positionIndex) {
        // The argument is a day code, not an index.
        DateTime currentDateTime = PlannerFormatter.INSTANCE.getDateTimeFromCode(positionIndex);
        if (plannerUICallbacks != null){
            plannerUICallbacks.currentMonthChanged(currentDateTime.getMillis());
            plannerUICallbacks.currentWeekChanged(-1);
        }
    }

    @NonNull
    public String getNewEventDayCode() {
        // When today's month is on screen a new event defaults to today; otherwise it uses the
        // shown month's code.
        return this.shouldGoToTodayBeVisible() != TodayPosition.visible ? this.currentDayCode : this.todayDayCode;
    }

    public void setPlannerEventsHelper(PlannerEventsHelper plannerEventsHelper) {
        this.plannerEventsHelper = plannerEventsHelper;
    }
}
