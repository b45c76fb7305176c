package io.edo.ui.views.calendar.planner.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the month planner, one month per page.
 */
public class PlannerViewPager extends ViewPager {

    public PlannerViewPager(Context context) {
        super(context);
    }

    public PlannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
