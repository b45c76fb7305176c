/*
 * Shows a dialog for building a recurrence rule from four parts: a repeat interval with a unit
 * (days, weeks, months or years), optional week days, and an end that is never, after a count, or
 * on a date. The fields interval, frequency, daysSelected, count and until hold the current
 * choices. They are seeded from an incoming rule string, changed by picker callbacks, and rendered
 * by the load methods. Save turns them into an RRule string for the listener. The earliest end
 * date and whether the week-day row shows both come from startDate plus one interval.
 */
package com.galdazo.journey.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.DatePickerDialog;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoDialogCheckBox;
import io.edo.ui.pickers.StringsPicker;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.RRule;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomRecurrenceDialog {
    /**
     * Sizes the value arrays built by selectFrequency and selectCount, where index i holds i + 1.
     */
    public static final int MAX_REPEAT_VALUE = 500;
    public static final int DEF_REPEAT_VALUE = 1;
    Long startDate;
    private final Activity activity;
    private Dialog dialog;


    /**
     * Number of frequency units between repeats; 0 means no repetition, so the summary reads
     * "none" and getRule returns null.
     */
    private int interval = DEF_REPEAT_VALUE;
    /**
     * Index into frequencyTypes (0 days, 1 weeks, 2 months, 3 years); getFrequencyEndDate maps the
     * same indexes to Calendar fields.
     */
    private int frequency = 0;
    String[] frequencyTypes = {Strings.get(R.string.days), Strings.get(R.string.weeks), Strings.get(R.string.months), Strings.get(R.string.years)};
    /**
     * Both name arrays run parallel to daysSelected: index 0 is Monday through index 6 Sunday.
     */
    int[] daysNamesShortIds = {R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat, R.string.sun};
    int[] daysNamesIds = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};
    boolean[] daysSelected = {false, false, false, false, false, false, false};
    LinearLayout llWeekDays;
    TextView tvWeekDaysValue;
    RadioGroup radioGroup;
    RadioButton rbNever;
    RadioButton rbUntil;
    RadioButton rbCount;
    /**
     * 0 means no occurrence count was chosen; it is shown and saved as 1 when the count option is
     * checked.
     */
    int count = 0;
    /**
     * Chosen end date in local millis, or null when none was picked; getUntil never returns less
     * than one interval after startDate.
     */
    Long until;


    public CustomRecurrenceDialog(BaseActivity baseActivity, String rule, Long startDate, RepeatDialogListener repeatDialogListener) {

        this.activity = baseActivity;
        dialog = new Dialog(activity, EdoDialog.getTheme(baseActivity));
        dialog.setContentView(R.layout.dialog_repeat);
        View ll_background = dialog.findViewById(R.id.ll_background);
        ll_background.setBackgroundColor(ETheme.widgetBackgroundColor);
        dialog.findViewById(R.id.divider1).setBackgroundColor(ETheme.dividerColor);
        dialog.findViewById(R.id.divider2).setBackgroundColor(ETheme.dividerColor);
        dialog.findViewById(R.id.divider3).setBackgroundColor(ETheme.dividerColor);
        dialog.findViewById(R.id.divider4).setBackgroundColor(ETheme.dividerColor);

        // startDate must be set before the setup calls, because getFrequencyEndDate reads it to
        // size both the week-day row and the minimum end date.
        this.startDate = startDate;
        // Parsing runs before any setup so the views are first drawn with the incoming rule's
        // values.
        this.parseRule(rule);
        this.setRepeatDialogListener(repeatDialogListener);
        // Order matters: setupFrequency calls loadWeekDays, which needs llWeekDays from
        // setupWeekDays, and setupEnd runs last, so loadUntil skips its work until rbUntil exists.
        setupWeekDays();
        setupFrequency();
        setupEnd();


        TextView tvEnds = dialog.findViewById(R.id.tv_ends);
        tvEnds.setTextColor(ETheme.valueColor);
        TextViews.setDefaultBoldTypeface(tvEnds);
        Button btClose = dialog.findViewById(R.id.bt_close);
        TextViews.setDefaultBoldTypeface(btClose);
        btClose.setTextColor(ETheme.accentColor);
        btClose.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button btSave = dialog.findViewById(R.id.bt_save);
        TextViews.setDefaultBoldTypeface(btSave);
        btSave.setTextColor(ETheme.accentColor);
        btSave.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Builds the rule only when interval is positive, otherwise returns null; which end radio is
     * checked decides whether count or until goes into the RRule.
     */
    private String getRule() {
        String rrule = null;
        if (interval > 0) {
            // A count of 0 becomes 1, matching loadCount's label, and the until value is the
            // clamped getUntil result, not the raw field.
            RRule rRule = new RRule(frequency, interval, daysSelected, rbCount.isChecked() ? (Integer) (count == 0 ? 1 : count) : null, rbUntil.isChecked() ? EResource.convertToPageDate(getUntil()) : null);
            rrule = rRule.toString();
        }
        return rrule;
    }

    private TextView tvFrequencyValue;

    private void setupFrequency() {

        TextView tvFrequency = dialog.findViewById(R.id.tv_repeat);
        tvFrequency.setTextColor(ETheme.tintColor);
        tvFrequencyValue = dialog.findViewById(R.id.tv_repeat_value);
        tvFrequencyValue.setTextColor(ETheme.valueColor);
        dialog.findViewById(R.id.ll_repetitions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFrequency();
            }
        });
        loadFrequency();

    }

    private String getFrequencyValueText() {
        // Interval 3 with frequency 1 gives "3 " plus the weeks string; interval 0 shows the none
        // string.
        String frequencyValueTxt = interval != 0 ? (interval + " " + frequencyTypes[frequency]) : Strings.get(R.string.none);
        return frequencyValueTxt;
    }

    /**
     * The week-day row and the minimum end date both depend on the interval, so they are refreshed
     * whenever it changes.
     */
    private void loadFrequency() {
        String t = getFrequencyValueText();
        tvFrequencyValue.setText(t);
        loadWeekDays();
        loadUntil();
    }

    public void selectFrequency() {
        // Index i holds i + 1, so picker index 0 means an interval of 1.
        int[] values = new int[MAX_REPEAT_VALUE + 1];
        for (int i = 0; i < values.length; i++) values[i] = i + 1;
        // Interval 3 preselects index 2 (value 3); an interval of 0 or 1 preselects index 0.
        int defaultIndex1 = interval - 1 > 0 ? interval - 1 : 0;
        StringsPicker picker = new StringsPicker(activity, Strings.get(R.string.repeatEvery), values, frequencyTypes);
        picker.setDefaultIndex1(defaultIndex1);
        picker.setDefaultIndex2(frequency);
        picker.setStringsPickerListener(new StringsPicker.StringsPickerListener() {
            @Override
            public void onStringsPicked(int index1, String val1, int index2, String val2) {
                CustomRecurrenceDialog.this.interval = values[index1];
                CustomRecurrenceDialog.this.frequency = index2;
                loadFrequency();
            }
        });
        picker.show();
    }

    /**
     * Returns startDate advanced by interval units of the chosen frequency, e.g. interval 2 with
     * frequency 1 gives startDate plus two weeks; a non-positive interval or an unknown frequency
     * returns startDate itself.
     */
    private long getFrequencyEndDate() {
        if (interval > 0) {
            if (this.frequency == 0) return new MSDate(startDate).add(Calendar.DAY_OF_YEAR, interval).toMillis();
            else if (this.frequency == 1) return new MSDate(startDate).add(Calendar.WEEK_OF_YEAR, interval).toMillis();
            else if (this.frequency == 2) return new MSDate(startDate).add(Calendar.MONTH, interval).toMillis();
            else if (this.frequency == 3) return new MSDate(startDate).add(Calendar.YEAR, interval).toMillis();
        }
        return startDate;
    }

    private void setupWeekDays() {

        TextView tvWeekDays = dialog.findViewById(R.id.tv_week_days);
        tvWeekDays.setTextColor(ETheme.tintColor);

        llWeekDays = dialog.findViewById(R.id.ll_week_days);
        tvWeekDaysValue = (TextView) dialog.findViewById(R.id.tv_week_days_value);
        tvWeekDaysValue.setTextColor(ETheme.valueColor);
        llWeekDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWeekDays();

            }
        });

        loadWeekDays();
    }

    private String getWeekDaysValueText() {
        String weekDaysTxt = Strings.get(R.string.none);
        List<String> dayNamesSelected = getSelectedWeekDaysNames(true);
        if (dayNamesSelected.size() > 0) {
            weekDaysTxt = Strings.join(dayNamesSelected);
        }
        return weekDaysTxt;
    }

    private void loadWeekDays() {

        String t = getWeekDaysValueText();
        long between = this.getFrequencyEndDate() - startDate;
        // The week-day choice only shows when one interval spans more than six days: 6 days hides
        // it, 1 week (7 days) or 1 month shows it.
        boolean shouldBeVisible = between > DateUtils.DAY_IN_MILLIS * 6;
        llWeekDays.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
        tvWeekDaysValue.setText(t);
    }

    /**
     * Walks the seven entries of daysSelected in order, so names come out Monday first whatever
     * order they were ticked in.
     */
    private List<String> getSelectedWeekDaysNames(boolean useShortNames) {
        List<String> res = new ArrayList<>();
        int[] daysNamesIds = useShortNames ? daysNamesShortIds : this.daysNamesIds;
        for (int i = 0; i < daysNamesIds.length; i++) {
            if (daysSelected[i]) {
                res.add(Strings.get(daysNamesIds[i]));
            }
        }
        return res;
    }

    private void selectWeekDays() {
        // This local shadows the dialog field, so the dismiss below closes only the checkbox
        // dialog.
        EdoDialogCheckBox dialog = new EdoDialogCheckBox(activity, daysNamesIds, daysSelected);
        dialog.setTitle(R.string.chooseDaysOfTheWeek);
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the whole selection array with the checkbox dialog's result.
                daysSelected = dialog.getCheckedItems();
                loadWeekDays();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setupEnd() {
        radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        rbNever = (RadioButton) dialog.findViewById(R.id.rb_never);
        Views.setTintColor(rbNever, ETheme.valueColor, ETheme.tintColor);

        setupUntil();
        setupCount();

        // Count takes precedence over until; parseRule sets only one of them, and neither set
        // selects "never".
        if (count > 0) rbCount.setChecked(true);
        else if (until != null) rbUntil.setChecked(true);
        else rbNever.setChecked(true);
    }

    private void setupUntil() {
        rbUntil = (RadioButton) dialog.findViewById(R.id.rb_on);
        Views.setTintColor(rbUntil, ETheme.valueColor, ETheme.tintColor);

        rbUntil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUntil();
            }
        });
        loadUntil();
    }

    private void loadUntil() {
        // rbUntil is null when loadFrequency runs from the constructor before setupEnd, so the
        // label update is skipped then.
        if (rbUntil != null) {
            long selectedUntilDate = getUntil();
            String selectedUntilDateTxt = new MSDate(selectedUntilDate).toString();
            SpannableString untilColored = Strings.underline(selectedUntilDateTxt, ETheme.accentColor);
            rbUntil.setText(untilColored);
        }
    }

    private void selectUntil() {
        DatePickerDialog picker = new DatePickerDialog(activity, getUntil());
        picker.setDatePickerListener(new DatePickerDialog.DatePickerListener() {
            @Override
            public void onDatePicked(long date) {
                CustomRecurrenceDialog.this.until = date;
                loadUntil();
            }
        });
        picker.showAsSimpleDialog();
    }

    /**
     * Clamps the picked date to one interval after start: with a monthly interval and a pick ten
     * days after start, startDate plus one month is returned; with no pick, that minimum itself.
     */
    private long getUntil() {
        long minUntilDate = getFrequencyEndDate();
        if (until != null) {
            long selectedUntilDate = until;
            return selectedUntilDate < minUntilDate ? minUntilDate : until;
        }
        return minUntilDate;
    }

    private void setupCount() {
        rbCount = (RadioButton) dialog.findViewById(R.id.rb_after);
        Views.setTintColor(rbCount, ETheme.valueColor, ETheme.tintColor);
        rbCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCount();

            }
        });
        loadCount();
    }

    private void loadCount() {
        String after = (Strings.get(R.string.after)) + " ";
        // A count of 0 is labelled as 1 occurrence, the same value getRule writes.
        SpannableString countColored = Strings.underline((count == 0 ? 1 : count) + " " + Strings.get(R.string.occurrences), ETheme.accentColor);
        rbCount.setText(Strings.concat(after, countColored));
    }

    private void selectCount() {
        int[] values = new int[MAX_REPEAT_VALUE + 1];
        for (int i = 0; i < values.length; i++) values[i] = i + 1;
        // Count 5 preselects index 4 (value 5); a count of 0 or 1 preselects index 0.
        int defaultIndex1 = count - 1 > 0 ? count - 1 : 0;

        String[] types = new String[]{Strings.get(R.string.occurrences)};
        StringsPicker picker = new StringsPicker(activity, Strings.get(R.string.after), values, types);
        picker.setDefaultIndex1(defaultIndex1);
        picker.setStringsPickerListener(new StringsPicker.StringsPickerListener() {
            @Override
            public void onStringsPicked(int index1, String val1, int index2, String val2) {
                // The single second column is ignored; only the first index sets the count.
                CustomRecurrenceDialog.this.count = values[index1];
                loadCount();
            }
        });
        picker.show();
    }

    /**
     * A null rule, or one RRule.parse returns null for, leaves the defaults: interval 1, days
     * frequency, no week days and a never-ending rule.
     */
    private void parseRule(String rule) {
        if (rule != null) {
            RRule parsed = RRule.parse(rule);
            if (parsed != null) {
                if (parsed.getFrequency() != null) this.frequency = parsed.getFrequency();
                if (parsed.getInterval() != null) this.interval = parsed.getInterval();
                this.daysSelected = parsed.getSelectedDaysOfWeek();
                // A COUNT in the rule wins and UNTIL is then ignored; UNTIL is stored after
                // conversion from UTC to local time.
                if (parsed.getCount() != null) this.count = parsed.getCount();
                else if (parsed.getUntil() != null)
                    this.until = MSDate.convertUTCDateToLocalDate(parsed.getUntil());
            }
        }

    }

    /**
     * The listener may receive null when the interval is 0; the dialog closes either way.
     */
    public void save() {
        if (mRepeatDialogListener != null) mRepeatDialogListener.onRuleDone(getRule());
        dismiss();
    }

    public void cancel() {
        dismiss();
    }

    /**
     * Resets every choice and redraws the views. It reports an empty string, not null, so the
     * listener can tell a cleared rule from a save with no interval.
     */
    public void clear() {
        interval = 0;
        frequency = 0;
        count = 0;
        until = null;
        daysSelected = new boolean[]{false, false, false, false, false, false, false};
        setupFrequency();
        setupWeekDays();
        setupEnd();

        if (mRepeatDialogListener != null) mRepeatDialogListener.onRuleDone("");
        dismiss();
    }


    /**
     * Receives the finished rule string from save or the empty string from clear.
     */
    public interface RepeatDialogListener {
        void onRuleDone(String rrule);
    }

    private RepeatDialogListener mRepeatDialogListener;

    public void setRepeatDialogListener(RepeatDialogListener repeatDialogListener) {
        mRepeatDialogListener = repeatDialogListener;
    }


}
