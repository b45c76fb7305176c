/*
 * Lets the user pick reminder offsets, in milliseconds before an event, from six fixed checkboxes
 * plus any number of custom rows, with a separate no-notify box. setTimeAdvances checks boxes from
 * a stored list, getTimeAdvances reads them back as a list without repeats, and onSave passes that
 * list to the listener only when it holds at most MAX_ALARMS entries. The no-notify box and the
 * others keep each other in step: checking it clears every alarm, and each change to a fixed or
 * custom box sets it to whether no alarm is left. onViewCreated must run before the setters, since
 * they use the views it looks up.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.edo.edobase.R;
import io.edo.ui.utils.DateUIUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.CustomAlarmView;
import io.edo.ui.views.TextViews;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.List;

public class AlarmsPickerDialog extends PickerBaseDialog {

    /**
     * Enforced only in onSave: more boxes can be checked, but saving then shows a message instead
     * of calling the listener.
     */
    public static final int MAX_ALARMS = 5;
    private CheckBox cbAtEventTime, cb5MinBefore, cb30MinBefore, cb1HourBefore, cb6HoursBefore, cb1DaysBefore, cbNoNotify;
    private ImageButton btAddCustom;
    private LinearLayout llCustomTimeAdvances;
    /**
     * Custom rows in the order added; getTimeAdvances reads only the checked ones, and removeAll
     * empties this list together with the layout.
     */
    ArrayList<CustomAlarmView> customAlarmViews = new ArrayList<>();
    /**
     * Indexed 0 to 5 in the same order as the six fixed checkboxes; setTimeAdvances and
     * getTimeAdvances both rely on that order, e.g. index 3 is 60*60*1000 = 3600000 ms for
     * cb1HourBefore.
     */
    public static final ArrayList<Long> defaultTimeAdvances = new ArrayList<Long>(){
        {
            add(0L); // at event occurring
            add(5 * 60 * 1000l); // 5 mins before
            add(30 * 60 * 1000l); // 30 mins before
            add(60 * 60 * 1000l); // 1 hour before
            add(6 * 60 * 60 * 1000l); // 6 hours before
            add(24 * 60 * 60 * 1000l); // 1 day before
        }
    };
    /**
     * Shared by all fixed and custom boxes: after any change it rebuilds the full list, so
     * unchecking the last checked box yields an empty list and checks no-notify, while checking
     * any box unchecks it.
     */
    CompoundButton.OnCheckedChangeListener onNotifyCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            ArrayList<Long> timeAdvances = getTimeAdvances();
            cbNoNotify.setChecked(Lists.size(timeAdvances) <=0);
        }
    };
    /**
     * Event start in milliseconds, shown next to the at-event-time label; onViewCreated sets it to
     * the current time until a caller sets another.
     */
    public long defaultStartDate;
    AlarmsPickerListener mAlarmsPickerListener;

    public AlarmsPickerDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getDialogLayoutRes() {
        return R.layout.layout_alarms_picker;
    }

    @Override
    public void onViewCreated(Dialog dialog) {
        dialog.findViewById(R.id.ll_background).setBackgroundColor(ETheme.widgetBackgroundColor);
        ((TextView)dialog.findViewById(R.id.tv_titleSmall)).setTextColor(ETheme.tintColor);
        ((TextView)dialog.findViewById(R.id.tv_titleLarge)).setTextColor(ETheme.tintColor);
        TextViews.setDefaultBoldTypeface((TextView) btClose);
        ((TextView) btClose).setTextColor(ETheme.accentColor);
        TextViews.setDefaultBoldTypeface((TextView) btSave);
        ((TextView) btSave).setTextColor(ETheme.accentColor);
        Views.setTintColor(cbNoNotify = (CheckBox) dialog.findViewById(R.id.cb_no_notify), ETheme.tintColor);

        Views.setTintColor(cbAtEventTime = (CheckBox) dialog.findViewById(R.id.cb_at_event_time), ETheme.tintColor);
        // Must follow the lookup of cbAtEventTime, whose label it writes.
        setDefaultStartDate(System.currentTimeMillis());
        Views.setTintColor(cb5MinBefore = (CheckBox) dialog.findViewById(R.id.cb_5_min_before), ETheme.tintColor);
        cb5MinBefore.setText(DateUIUtils.getAdvanceText(mActivity, defaultTimeAdvances.get(1), false));
        Views.setTintColor(cb30MinBefore = (CheckBox) dialog.findViewById(R.id.cb_30_min_before), ETheme.tintColor);
        cb30MinBefore.setText(DateUIUtils.getAdvanceText(mActivity, defaultTimeAdvances.get(2), false));
        Views.setTintColor(cb1HourBefore = (CheckBox) dialog.findViewById(R.id.cb_1_hour_before), ETheme.tintColor);
        cb1HourBefore.setText(DateUIUtils.getAdvanceText(mActivity, defaultTimeAdvances.get(3), false));
        Views.setTintColor(cb6HoursBefore = (CheckBox) dialog.findViewById(R.id.cb_6_hours_before), ETheme.tintColor);
        cb6HoursBefore.setText(DateUIUtils.getAdvanceText(mActivity, defaultTimeAdvances.get(4), false));
        Views.setTintColor(cb1DaysBefore = (CheckBox) dialog.findViewById(R.id.cb_1_days_before), ETheme.tintColor);
        cb1DaysBefore.setText(DateUIUtils.getAdvanceText(mActivity, defaultTimeAdvances.get(5), false));
        Views.setTintColor(cb1DaysBefore, ETheme.tintColor);

        llCustomTimeAdvances = (LinearLayout) dialog.findViewById(R.id.ll_custom_alarms);
        Views.setTintColor(btAddCustom = (ImageButton) dialog.findViewById(R.id.bt_addCustom), ETheme.tintColor);

        // Only a check clears the alarms; unchecking no-notify by hand leaves the other boxes as
        // they are.
        cbNoNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    // removeAll unchecks each fixed box, which fires the shared listener; with
                    // nothing left it sets no-notify to true, its state already, so no further
                    // callback follows.
                    removeAll();
                }
            }
        });

        cbAtEventTime.setOnCheckedChangeListener(onNotifyCheckedChangeListener);
        cb5MinBefore.setOnCheckedChangeListener(onNotifyCheckedChangeListener);
        cb30MinBefore.setOnCheckedChangeListener(onNotifyCheckedChangeListener);
        cb1HourBefore.setOnCheckedChangeListener(onNotifyCheckedChangeListener);
        cb6HoursBefore.setOnCheckedChangeListener(onNotifyCheckedChangeListener);
        cb1DaysBefore.setOnCheckedChangeListener(onNotifyCheckedChangeListener);

        btAddCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlarmView customAlarmView = new CustomAlarmView(mActivity);
                addCustomAlarmView(customAlarmView);
            }
        });
    }

    public void setDefaultStartDate(final long defaultStartDate) {
        this.defaultStartDate = defaultStartDate;
        // The label joins the at-event-time text with the start's time string in parentheses.
        cbAtEventTime.setText(DateUIUtils.getAdvanceText(mActivity, defaultTimeAdvances.get(0), false)
                + " (" + new MSDate(this.defaultStartDate).getTimeString() + ")");
    }

    private void addCustomAlarmView(CustomAlarmView customAlarmView) {
        // The listener is set before the row is shown, so checking a custom row updates no-notify
        // like the fixed boxes.
        customAlarmView.setOnCheckedChangeListener(onNotifyCheckedChangeListener);
        customAlarmViews.add(customAlarmView);
        llCustomTimeAdvances.addView(customAlarmView.getView());
    }

    private void removeAll() {
        cbAtEventTime.setChecked(false);
        cb5MinBefore.setChecked(false);
        cb30MinBefore.setChecked(false);
        cb1HourBefore.setChecked(false);
        cb6HoursBefore.setChecked(false);
        cb1DaysBefore.setChecked(false);
        llCustomTimeAdvances.removeAllViews();
        customAlarmViews.clear();
    }

    /**
     * Adds to the current state rather than replacing it: boxes already checked stay checked and
     * each unmatched value appends a new custom row. Matching uses Long.equals, so only exact
     * millisecond values hit a fixed box; e.g. 300000 checks cb5MinBefore, while 240000 becomes a
     * custom row.
     */
    public void setTimeAdvances(ArrayList<Long> timeAdvances) {
        if (Lists.size(timeAdvances) > 0){
            for(Long advance : timeAdvances){
                if (advance.equals(defaultTimeAdvances.get(0))){ // at event time
                    cbAtEventTime.setChecked(true);
                }else if (advance.equals(defaultTimeAdvances.get(1))){
                    cb5MinBefore.setChecked(true);
                }else if (advance.equals(defaultTimeAdvances.get(2))){
                    cb30MinBefore.setChecked(true);
                }else if (advance.equals(defaultTimeAdvances.get(3))){
                    cb1HourBefore.setChecked(true);
                }else if (advance.equals(defaultTimeAdvances.get(4))){
                    cb6HoursBefore.setChecked(true);
                }else if (advance.equals(defaultTimeAdvances.get(5))){
                    cb1DaysBefore.setChecked(true);
                }else{
                    CustomAlarmView cav = new CustomAlarmView(mActivity);
                    cav.setMillis(advance);
                    addCustomAlarmView(cav);
                    KeyboardUtils.openKeyboard(cav.editText);
                }
            }
        }else{
            // removeAll is also called directly, since setting no-notify when it is already
            // checked fires no listener.
            cbNoNotify.setChecked(true);
            removeAll();
        }
    }

    /**
     * Fixed offsets come first in box order, then checked custom rows in the order added;
     * addTimeAdvance drops repeats, so a custom value equal to a fixed one, or two equal custom
     * rows, count once.
     */
    public ArrayList<Long> getTimeAdvances(){
        ArrayList<Long> timeAdvances = new ArrayList<Long>();
        if (cbAtEventTime.isChecked()){
            addTimeAdvance(timeAdvances, defaultTimeAdvances.get(0));
        }
        if (cb5MinBefore.isChecked()){
            addTimeAdvance(timeAdvances, defaultTimeAdvances.get(1));
        }
        if (cb30MinBefore.isChecked()){
            addTimeAdvance(timeAdvances, defaultTimeAdvances.get(2));
        }
        if (cb1HourBefore.isChecked()){
            addTimeAdvance(timeAdvances, defaultTimeAdvances.get(3));
        }
        if (cb6HoursBefore.isChecked()){
            addTimeAdvance(timeAdvances, defaultTimeAdvances.get(4));
        }
        if (cb1DaysBefore.isChecked()){
            addTimeAdvance(timeAdvances, defaultTimeAdvances.get(5));
        }
        if (customAlarmViews.size() > 0){
            for (CustomAlarmView customAlarmView : customAlarmViews){
                long amount = customAlarmView.getMillis();
                if (customAlarmView.isChecked()){
                    addTimeAdvance(timeAdvances, amount);
                }
            }
        }
        return timeAdvances;
    }

    /**
     * A null list is ignored, and a value already present is not added again.
     */
    public static void addTimeAdvance(List<Long> timeAdvances, Long timeAdvance){
        if (timeAdvances != null && !timeAdvances.contains(timeAdvance)){
            timeAdvances.add(timeAdvance);
        }
    }

    @Override
    public void onSave() {
        // E.g. four fixed boxes and two distinct custom rows give 6 entries, above MAX_ALARMS, so
        // only the message appears.
        if (getTimeAdvances().size() <= MAX_ALARMS){
            if (mAlarmsPickerListener != null) {
                mAlarmsPickerListener.onAlarmsPicked(getTimeAdvances());
            }
        }else{
            Toast.makeText(mActivity, Strings.get(R.string.youCantSetMoreThanAlarms, ""+MAX_ALARMS), Toast.LENGTH_LONG).show();
        }
    }

    public static interface AlarmsPickerListener {
        public void onAlarmsPicked(ArrayList<Long> timeAdvances);
    }

    /**
     * Without a listener, a save within the limit does nothing.
     */
    public void setAlarmsPickerListener(AlarmsPickerListener alarmsPickerListener) {
        this.mAlarmsPickerListener = alarmsPickerListener;
    }

}
