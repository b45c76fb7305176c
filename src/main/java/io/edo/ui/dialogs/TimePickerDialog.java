/*
 * Shows a time-of-day picker in a popup and reports the chosen hour and minute to a listener. The
 * layout holds four TimePicker views, and only one is visible at a time, picked by the stored
 * spinner preference and the light or dark theme. The mode button flips that preference and swaps
 * the visible picker while keeping the entered time. onViewCreated must run before onSave or the
 * mode button, because it assigns timePicker and then seeds it from the constructor's millisecond
 * time.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TimePicker;

import java.util.Calendar;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.AndroidOS;
import io.edo.utils.Dimensions;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

public class TimePickerDialog extends PickerBasePopupDialog {

    /**
     * Preference key shared by getCurrentTimePicker, which reads it, and switchSpinner, which
     * toggles it, so the chosen mode persists into later dialogs.
     */
    public static final String PREF_SPINNER_KEY = "useSpinnerTimePicker";
    public static final boolean PREF_SPINNER_DEFAULT_VALUE = false;

    /**
     * Optional receiver of save and clear events; onSave and clear skip the callback when it is
     * null.
     */
    TimePickerListener mDateColorPickerListener;
    /**
     * Initial time in epoch milliseconds; null, zero or a negative value leaves the picker at its
     * own starting time.
     */
    Long defaultStartDate;
    /**
     * Clear button label; null falls back to the clear string resource.
     */
    String clearButtonText;
    private TimePicker timePicker;
    View pickersContainer;

    public TimePickerDialog(Activity activity, Long selectedTime, String clearButtonText) {
        super(activity);
        this.clearButtonText = clearButtonText;
        defaultStartDate = selectedTime;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Runs once the view has been measured, so getWidth is real. For example, if toPx(32)
        // gives 96 on a 1080px-wide screen, maxWidth is 1080 - 192 = 888, and only a dialog wider
        // than 888px is shrunk.
        Views.setLayoutListener(view, new Views.LayoutListener() {
            @Override
            public void onLoaded(View view) {
                DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                // keep a 32dp margin on each side of the dialog
                int maxWidth = screenWidth - (((int) Dimensions.toPx(32)) * 2);
                if (maxWidth < view.getWidth()) {
                    Views.setFrame(view, maxWidth, TableLayout.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        pickersContainer = view.findViewById(R.id.ll_container);
        pickersContainer.setBackgroundColor(ETheme.widgetBackgroundColor);

        final ImageButton modeSwitcher = (ImageButton) view.findViewById(R.id.bt_pickerModeSwitcher);
        // Below Lollipop the button is hidden, so the picker stays in whatever mode the stored
        // preference selects.
        if (!AndroidOS.hasLollipop()) {
            modeSwitcher.setVisibility(View.GONE);
        }

        modeSwitcher.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hour and minute are read first because switchSpinner returns a different
                // TimePicker instance that does not hold the old values.
                Integer hour = timePicker.getCurrentHour();
                Integer minute = timePicker.getCurrentMinute();
                timePicker = switchSpinner(pickersContainer, modeSwitcher);
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(minute);
            }
        });

        // Must come before setDefaultDate, which writes into timePicker.
        timePicker = getCurrentTimePicker(pickersContainer, modeSwitcher);

        String clearText = clearButtonText;
        if (clearText == null) {
            clearText = Strings.get(R.string.clear);
        }
        Button clearButton = (Button) view.findViewById(R.id.bt_clear);
        clearButton.setText(clearText);
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TimePickerDialog.this.clear();
            }
        });

        setDefaultDate();
    }

    /**
     * Each of the four useSpinner and isLightTheme combinations matches exactly one picker, so
     * current is always assigned and exactly one view is visible. The switcher shows a list icon
     * while the clock is visible and a clock icon while the spinner is visible, so it always
     * points at the other mode.
     */
    public static TimePicker getCurrentTimePicker(View view, ImageButton modeSwitcher) {
        boolean use24HourView = CurrentUser.getPreferences().is24HourFormat();
        Preferences preferences = new Preferences();
        boolean useSpinner = preferences.getBoolean(PREF_SPINNER_KEY, PREF_SPINNER_DEFAULT_VALUE);
        boolean isLightTheme = ETheme.isLight();

        TimePicker current = null;

        TimePicker spinnerLight = (TimePicker) view.findViewById(R.id.timePickerSpinnerLight);
        if (useSpinner && isLightTheme) {
            spinnerLight.setVisibility(View.VISIBLE);
            current = spinnerLight;
        } else {
            spinnerLight.setVisibility(View.GONE);
        }

        TimePicker spinnerDark = (TimePicker) view.findViewById(R.id.timePickerSpinnerDark);
        if (useSpinner && !isLightTheme) {
            spinnerDark.setVisibility(View.VISIBLE);
            current = spinnerDark;
        } else {
            spinnerDark.setVisibility(View.GONE);
        }

        TimePicker clockLight = (TimePicker) view.findViewById(R.id.timePickerClockLight);
        if (!useSpinner && isLightTheme) {
            clockLight.setVisibility(View.VISIBLE);
            current = clockLight;
        } else {
            clockLight.setVisibility(View.GONE);
        }

        TimePicker clockDark = (TimePicker) view.findViewById(R.id.timePickerClockDark);
        if (!useSpinner && !isLightTheme) {
            clockDark.setVisibility(View.VISIBLE);
            current = clockDark;
        } else {
            clockDark.setVisibility(View.GONE);
        }

        current.setIs24HourView(use24HourView);

        modeSwitcher.setImageDrawable(!useSpinner ? Icons.list(ETheme.valueColor, 23) : Icons.Toolbar.clock(ETheme.valueColor, 23));
        return current;
    }

    /**
     * The preference is stored before the rebuild, so getCurrentTimePicker reads the new value and
     * the next dialog opens in this mode too.
     */
    public static TimePicker switchSpinner(View view, ImageButton modeSwitcher) {
        Preferences preferences = new Preferences();
        boolean previousSpinner = preferences.getBoolean(PREF_SPINNER_KEY, PREF_SPINNER_DEFAULT_VALUE);
        preferences.put(PREF_SPINNER_KEY, !previousSpinner);
        return getCurrentTimePicker(view, modeSwitcher);
    }

    @Override
    public int getDialogLayoutRes() {
        return R.layout.layout_time_picker;
    }

    @Override
    public void onSave() {
        // Reads whichever picker is visible at this moment, including one swapped in by the mode
        // button.
        if (mDateColorPickerListener != null) {
            mDateColorPickerListener.saveButtonClick(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
    }

    public void clear() {
        // The dialog is dismissed before the listener is told, so the listener runs with the popup
        // already closed.
        dismiss();
        if (mDateColorPickerListener != null) {
            mDateColorPickerListener.clearButtonClick();
        }
    }

    private void setDefaultDate() {
        // HOUR_OF_DAY gives 0 to 23, which matches setCurrentHour whatever the 12 or 24 hour
        // display is.
        if (defaultStartDate != null && defaultStartDate > 0) {
            MSDate calendar = new MSDate(defaultStartDate);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
    }

    public void setDateColorPickerListener(TimePickerListener listener) {
        mDateColorPickerListener = listener;
    }

    public interface TimePickerListener {
        void clearButtonClick();

        void saveButtonClick(int hour, int minute);
    }

}
