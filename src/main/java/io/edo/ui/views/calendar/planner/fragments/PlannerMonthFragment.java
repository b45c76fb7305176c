/*
 * Renders one month page of the planner. onCreateView reads the day code from the arguments,
 * builds the config and styles the arrow and title controls. It then creates a PlannerMonthlyImpl,
 * passing this fragment as its PlannerMonthlyCalendar and the events helper. onResume points that
 * calendar at the stored day code and asks it for days. updateMonthlyCalendar receives a month
 * label and its days, skips repeats by a hash and redraws on the UI thread. Arrow taps go to the
 * navigation listener, and day taps go to the day-click listener as epoch milliseconds.
 */
package io.edo.ui.views.calendar.planner.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.edo.edobase.R;
import io.edo.ui.utils.Views;
import io.edo.ui.views.calendar.planner.helpers.PlannerClickListener;
import io.edo.ui.views.calendar.planner.helpers.PlannerConfig;
import io.edo.ui.views.calendar.planner.helpers.PlannerDayMonthly;
import io.edo.ui.views.calendar.planner.helpers.PlannerEventsHelper;
import io.edo.ui.views.calendar.planner.helpers.PlannerFormatter;
import io.edo.ui.views.calendar.planner.helpers.PlannerMonthlyCalendar;
import io.edo.ui.views.calendar.planner.helpers.PlannerMonthlyImpl;
import io.edo.ui.views.calendar.planner.views.PlannerMonthViewWrapper;
import io.edo.ui.views.calendar.planner.views.PlannerNavigationListener;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Fragment showing a single month of the monthly planner view.
 */
public class PlannerMonthFragment extends Fragment implements PlannerMonthlyCalendar {
    /**
     * Argument key for the month's day code; the holder reads the same literal "day_code".
     */
    public static final String DAY_CODE = "day_code";

    /**
     * Starts empty and is replaced from the arguments; it is converted to a DateTime each time the
     * calendar is pointed at it.
     */
    private String mDayCode = "";
    private boolean mSundayFirst;
    /**
     * Snapshot taken by storeStateVariables; onResume compares it with the live setting to detect
     * a change made while paused.
     */
    private boolean mShowWeekNumbers;
    private int mTextColor;

    @Nullable
    private PlannerNavigationListener listener;

    private String mPackageName = "";

    @NonNull
    public Resources mRes;
    /**
     * Sum of the last drawn label's and day list's hash codes. A value of 0 means nothing has been
     * drawn yet. onResume sets -1, which clears the match with any real hash, but a redraw then
     * still needs checkedEvents true.
     */
    private long mLastHash;

    @NonNull
    public PlannerConfig mConfig;

    @Nullable
    private PlannerMonthlyImpl mCalendar;

    @NonNull
    public RelativeLayout mHolder;

    private PlannerEventsHelper mEventsHelper;

    private PlannerClickListener dayClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.planner_fragment_month, container, false);
        mRes = getResources();
        // Without an activity the view is returned unconfigured, so mConfig and mCalendar stay
        // null; onPause and onResume test for that and do nothing.
        if (getActivity() == null)
            return view;

        Activity activity = getActivity();
        mPackageName = activity.getPackageName();
        mHolder = view.findViewById(R.id.month_calendar_holder);

        Bundle bundle = getArguments();
        if (bundle == null)
            return view;

        // getString gives null when the key is absent, replacing the empty default.
        mDayCode = bundle.getString(DAY_CODE);
        mConfig = new PlannerConfig(activity);
        // Both storeStateVariables and setupButtons read mConfig, so they must follow its
        // creation.
        storeStateVariables();
        setupButtons();

        // The helper is handed over here, so setEventsHelper must be called before the view is
        // created or the calendar receives null.
        mCalendar = new PlannerMonthlyImpl(activity, this, mEventsHelper);

        View topBar = view.findViewById(R.id.planner_top_navigation);
        // The top bar's visibility is read once at creation; changing the setting later has no
        // effect on this view.
        topBar.setVisibility(mConfig.showMonthlyViewTopBar() ? View.VISIBLE : View.GONE);
        return view;
    }

    public void setEventsHelper(@NonNull PlannerEventsHelper eventsHelper) {
        mEventsHelper = eventsHelper;
    }

    @Override
    public void onPause() {
        super.onPause();
        // mConfig is null when onCreateView returned early.
        if (mConfig != null) {
            storeStateVariables();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The week-number setting changed while paused, so the stored hash is cleared so that the
        // same data no longer counts as already drawn.
        if (mConfig != null && mConfig.showMonthlyViewWeekNumbers() != mShowWeekNumbers) {
            mLastHash = -1;
        }

        PlannerMonthlyImpl calendar = mCalendar;
        if (calendar != null) {
            // The target date is set before the days are requested, so getDays works on this
            // fragment's month.
            calendar.setMTargetDate(PlannerFormatter.INSTANCE.getDateTimeFromCode(mDayCode));
            calendar.getDays(false);
        } else {
            return;
        }
        // Refreshes the snapshot so the next onResume compares against the current setting.
        storeStateVariables();
        updateCalendar();
    }

    @Nullable
    public final PlannerNavigationListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable PlannerNavigationListener listener) {
        this.listener = listener;
    }

    @NonNull
    public final Resources getRes() {
        return mRes;
    }

    @NonNull
    public final RelativeLayout getHolder() {
        return mHolder;
    }

    @NonNull
    public final PlannerConfig getConfig() {
        return mConfig;
    }

    private void setupButtons() {
        mTextColor = mConfig.getTextColor();
        // The arrows and title are looked up inside mHolder, so the layout must place them under
        // month_calendar_holder.
        final ImageView leftArrow = getHolder().findViewById(R.id.top_left_arrow);
        Views.setTintColor(leftArrow, mTextColor);
        leftArrow.setBackground(null);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If no navigation listener is set yet, the tap is ignored.
                if (listener != null) {
                    listener.goLeft();
                }

            }
        });
        Drawable drawableLeft = getRes().getDrawable(R.mipmap.ic_arrow_cal_left);
        // setAutoMirrored exists from API 19; it flips the arrow in right-to-left layouts so left
        // and right keep their visual meaning.
        if (drawableLeft != null && Build.VERSION.SDK_INT >= 19) {
            drawableLeft.setAutoMirrored(true);
        }
        leftArrow.setImageDrawable(drawableLeft);

        final ImageView rightArrow = getHolder().findViewById(R.id.top_right_arrow);
        Views.setTintColor(rightArrow, mTextColor);
        rightArrow.setBackground(null);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.goRight();
                }

            }
        });

        Drawable drawableRight = getRes().getDrawable(R.mipmap.ic_arrow_cal_right);
        if (drawableRight != null && Build.VERSION.SDK_INT >= 19) {
            drawableRight.setAutoMirrored(true);
        }
        rightArrow.setImageDrawable(drawableRight);

        final TextView monthValue = getHolder().findViewById(R.id.top_value);
        monthValue.setTextColor(getConfig().getTextColor());
        monthValue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showMonthDialog();
            }
        });
    }

    private final void showMonthDialog() {

    }

    /**
     * Converts the stored day code again on each call and does nothing when no calendar was
     * created.
     */
    public final void updateCalendar() {
        PlannerMonthlyImpl calendar = mCalendar;
        if (calendar != null) {
            calendar.updateMonthlyCalendar(PlannerFormatter.INSTANCE.getDateTimeFromCode(mDayCode));
        }
    }

    public void updateMonthlyCalendar(@NonNull final Context context, @NonNull final String month, @NonNull final List<PlannerDayMonthly> days, boolean checkedEvents, @NonNull final DateTime currDate) {
        // Both int hashes are widened before adding, so the sum cannot wrap. For example,
        // 2147483647 + 1 gives 2147483648 rather than a negative number.
        long newHash = (long)month.hashCode() + (long)days.hashCode();

        // The first call (hash 0) draws whatever checkedEvents is. After that, a draw happens only
        // when checkedEvents is true and the combined hash differs from the last one.
        if ((mLastHash == 0L || checkedEvents) && mLastHash != newHash) {
            this.mLastHash = newHash;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The views are touched only inside runOnUiThread, so this method may be called
                // from a background thread; if the fragment is detached, the update is dropped but
                // the hash is still stored.
                activity.runOnUiThread(new Runnable() {
                    public final void run() {
                        TextView topValue = getHolder().findViewById(R.id.top_value);
                        topValue.setText(month);
                        topValue.setTextColor(getConfig().getTextColor());
                        updateDays(days);
                    }
                });
            }
        }
    }

    private final void storeStateVariables() {
        mSundayFirst = mConfig.isSundayFirst();
        mShowWeekNumbers = mConfig.showMonthlyViewWeekNumbers();
    }

    private final void updateDays(@NonNull List<PlannerDayMonthly> days) {
        PlannerMonthViewWrapper viewWrapper = this.getHolder().findViewById(R.id.month_view_wrapper);
        // A new click adapter is built on every redraw; it reads dayClickListener at tap time, so
        // a listener set later is still used.
        PlannerMonthViewWrapper.OnDayClickListener onDayClickListener = new PlannerMonthViewWrapper.OnDayClickListener() {
            public void onDayClick(View view, PlannerDayMonthly day) {
                if (dayClickListener != null){
                    // The day's code is turned back into a DateTime, and its millisecond instant
                    // is what the listener receives.
                    dayClickListener.onDayClick(view, PlannerFormatter.INSTANCE.getDateTimeFromCode(day.getCode()).getMillis());
                }
            }
        };

        viewWrapper.updateDays(days, (PlannerMonthViewWrapper.OnDayClickListener)onDayClickListener);
    }

    public void setDayClickListener(@NonNull PlannerClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }
}
