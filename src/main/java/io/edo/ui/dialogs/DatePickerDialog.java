/*
 * Shows a date chooser in a popup and reports the chosen day to a DatePickerListener as epoch
 * milliseconds. The layout holds four DatePicker views: spinner or calendar, each in light or
 * dark. getCurrentDatePicker shows one of them, chosen by a stored preference and the theme, and
 * switchSpinner flips that preference so the choice carries over to later dialogs. onViewCreated
 * wires the mode switcher and three quick-pick buttons, then applies the onlyPast limit before
 * setDefaultDate, so the start date falls inside the limit. The quick buttons and onSave all end
 * in pickDate, which dismisses the dialog and then calls the listener if one is set.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;
import io.edo.utils.AndroidOS;
import io.edo.utils.Preferences;
import io.edo.utils.time.MSDate;

import java.util.Calendar;

/**
 * Dialog for presenting a Date picker
 */

public class DatePickerDialog extends PickerBasePopupDialog {

    /**
     * Preferences key whose boolean selects spinner mode (true) or calendar mode (false).
     * switchSpinner writes it back, so every instance shares it.
     */
    public static final String PREF_SPINNER_KEY = "useSpinnerDatePicker";
    public static final boolean PREF_SPINNER_DEFAULT_VALUE = false;
    View pickersContainer;
    private DatePicker datePicker;
    /**
     * Start date in epoch milliseconds. Null or a non-positive value leaves the picker on its own
     * initial date. With onlyPast it is replaced by the picker's max date.
     */
    Long defaultDate = null;
    /**
     * When true, days after yesterday cannot be chosen and the ll_header view is hidden.
     */
    boolean onlyPast = false;
    Button btToday;
    Button btTomorrow;
    Button btNextWeek;
    DatePickerListener mDatePickerListener;

    public DatePickerDialog(Activity context, Long defaultDate) {
        super(context);
        this.defaultDate = defaultDate;
        this.onlyPast = false;
    }

    public DatePickerDialog(Activity context, Long defaultDate, boolean onlyPast) {
        super(context);
        this.defaultDate = defaultDate;
        this.onlyPast = onlyPast;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        pickersContainer = view.findViewById(R.id.ll_container);
        pickersContainer.setBackgroundColor(ETheme.widgetBackgroundColor);

        final ImageButton modeSwitcher = (ImageButton) view.findViewById(R.id.bt_pickerModeSwitcher);

        // Before Lollipop the switcher is hidden, so the stored mode stays fixed there. The click
        // listener below is still attached.
        if (!AndroidOS.hasLollipop()) {
            modeSwitcher.setVisibility(View.GONE);
        }

        modeSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each mode is a separate DatePicker view, so the old one is kept to copy its
                // year, month and day into the newly shown one. The max date is set again because
                // the limit was applied only to the old view.
                DatePicker previousPicker = datePicker;
                datePicker = switchSpinner(pickersContainer, modeSwitcher);
                if (onlyPast) {
                    datePicker.setMaxDate(new MSDate().add(Calendar.DAY_OF_YEAR, -1).toMillis());
                }
                datePicker.updateDate(previousPicker.getYear(), previousPicker.getMonth(), previousPicker.getDayOfMonth());
            }
        });

        datePicker = getCurrentDatePicker(pickersContainer, modeSwitcher);

        //suppress extras
        if (onlyPast) {
            view.findViewById(R.id.ll_header).setVisibility(View.GONE);
            // Max date is one day before the current moment from new MSDate(). For example, if the
            // dialog opens on the 10th, the last day that can be chosen is the 9th. defaultDate is
            // then overwritten, so setDefaultDate opens on that day.
            datePicker.setMaxDate(new MSDate().add(Calendar.DAY_OF_YEAR, -1).toMillis());
            defaultDate = datePicker.getMaxDate();
        }

        btToday = (Button) view.findViewById(R.id.bt_today);
        TextViews.setDefaultBoldTypeface(btToday);

        btToday.setText(R.string.today);
        btToday.setTextColor(ETheme.tintColor);

        btTomorrow = (Button) view.findViewById(R.id.bt_tomorrow);
        TextViews.setDefaultBoldTypeface(btTomorrow);

        btTomorrow.setText(R.string.tomorrow);
        btTomorrow.setTextColor(ETheme.tintColor);

        btNextWeek = (Button) view.findViewById(R.id.bt_nextWeek);

        // The label names the weekday that the user's preference puts first.
        btNextWeek.setText(CurrentUser.getPreferences().isSundayFirst() ? R.string.sunday : R.string.monday);

        btNextWeek.setTextColor(ETheme.tintColor);
        TextViews.setDefaultBoldTypeface(btNextWeek);

        btToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends midnight of today.
                pickDate(new MSDate().withTime(0, 0).toMillis());
            }
        });

        btTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSDate msDate = new MSDate().withTime(0, 0).add(Calendar.DAY_OF_YEAR, 1);
                pickDate(msDate.toMillis());
            }
        });

        btNextWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one week ahead from today's midnight, then back to that week's first day.
                // For example, from a Wednesday this lands on the first day of the following week.
                MSDate msDate = (new MSDate().withTime(0, 0).add(Calendar.WEEK_OF_YEAR, 1)).getFirstDayOfWeek();
                pickDate(msDate.toMillis());
            }
        });

        // Runs last, so the chosen picker and the onlyPast override of defaultDate are already in
        // place.
        setDefaultDate();
    }

    @Override
    public int getDialogLayoutRes() {
        return R.layout.layout_date_picker;
    }

    @Override
    public void onSave() {
        // Builds midnight of the day shown on the visible picker and hands it to pickDate, the
        // same path the quick buttons take.
        pickDate(new MSDate().withDay(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).withTime(0, 0).toMillis());
    }

    // Shows the default date on the picker, if one is set
    private void setDefaultDate() {
        // Zero and negative values count as no default.
        if (defaultDate != null && defaultDate > 0) {
            MSDate msDate = new MSDate(defaultDate.longValue());
            datePicker.updateDate(msDate.get(Calendar.YEAR), msDate.get(Calendar.MONTH), msDate.get(Calendar.DAY_OF_MONTH));
        }
    }

    // Notifies the listener that the date was picked
    private void pickDate(long date) {
        // Dismisses before notifying. With no listener set, the chosen date is not passed on.
        dismiss();
        if (mDatePickerListener != null) {
            mDatePickerListener.onDatePicked(date);
        }
    }

    /**
     * For any pair of useSpinner and isLightTheme, exactly one of the four conditions below holds.
     * That picker becomes VISIBLE, the other three become GONE, and that one is returned. For
     * example, spinner true with a dark theme returns datePickerSpinnerDark. The parent must
     * contain all four ids.
     */
    public static DatePicker getCurrentDatePicker(View parent, ImageButton modeSwitcher) {
        DatePicker datePicker = null;
        int firstDayOfWeek = CurrentUser.getPreferences().isSundayFirst() ? Calendar.SUNDAY : Calendar.MONDAY;
        boolean useSpinner = new Preferences().getBoolean(PREF_SPINNER_KEY, PREF_SPINNER_DEFAULT_VALUE);
        boolean isLightTheme = ETheme.isLight();

        DatePicker datePickerSpinnerLight = (DatePicker) parent.findViewById(R.id.datePickerSpinnerLight);
        if (useSpinner && isLightTheme) {
            datePicker = datePickerSpinnerLight;
            datePickerSpinnerLight.setVisibility(View.VISIBLE);
        } else {
            datePickerSpinnerLight.setVisibility(View.GONE);
        }
        DatePicker datePickerSpinnerDark = (DatePicker) parent.findViewById(R.id.datePickerSpinnerDark);
        if (useSpinner && !isLightTheme) {
            datePicker = datePickerSpinnerDark;
            datePickerSpinnerDark.setVisibility(View.VISIBLE);
        } else {
            datePickerSpinnerDark.setVisibility(View.GONE);
        }
        DatePicker datePickerCalendarLight = (DatePicker) parent.findViewById(R.id.datePickerCalendarLight);
        if (!useSpinner && isLightTheme) {
            datePicker = datePickerCalendarLight;
            datePickerCalendarLight.setVisibility(View.VISIBLE);
        } else {
            datePickerCalendarLight.setVisibility(View.GONE);
        }
        DatePicker datePickerCalendarDark = (DatePicker) parent.findViewById(R.id.datePickerCalendarDark);
        if (!useSpinner && !isLightTheme) {
            datePicker = datePickerCalendarDark;
            datePickerCalendarDark.setVisibility(View.VISIBLE);
        } else {
            datePickerCalendarDark.setVisibility(View.GONE);
        }

        // setFirstDayOfWeek exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            datePicker.setFirstDayOfWeek(firstDayOfWeek);
        }

        Integer color256 = ETheme.valueColor;
        Integer size = 23;
        // The icon follows the mode: a list icon in calendar mode, an empty-calendar icon in
        // spinner mode.
        Drawable drawable = !useSpinner ? Icons.list(color256, size) : Icons.Toolbar.calendarEmpty(color256, size);
        modeSwitcher.setImageDrawable(drawable);

        return datePicker;
    }

    /**
     * Inverts the stored preference before rebuilding, so the new mode also applies to later
     * dialogs. Returns the picker that is now visible.
     */
    public static DatePicker switchSpinner(View parent, ImageButton modeSwitcher) {
        Preferences preferences = new Preferences();
        boolean useSpinner = preferences.getBoolean(PREF_SPINNER_KEY, PREF_SPINNER_DEFAULT_VALUE);
        preferences.put(PREF_SPINNER_KEY, !useSpinner);

        return getCurrentDatePicker(parent, modeSwitcher);
    }

    // Listener notified when a date is picked
    public void setDatePickerListener(DatePickerListener listener) {
        mDatePickerListener = listener;
    }

    public interface DatePickerListener {
        void onDatePicked(long date);
    }
}
