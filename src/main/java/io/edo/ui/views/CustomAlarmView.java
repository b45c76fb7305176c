/*
 * Builds the row in code and converts between the amount and unit on screen and an advance in
 * milliseconds. getMillis multiplies the typed amount by the selected unit's length, and setMillis
 * splits a value back into the largest unit that fits exactly. Callers put getView() in their
 * layout and read the check box through isChecked or the change listener.
 */
package io.edo.ui.views;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;

/**
 * A user-made alarm advance row: a check box, an amount and a unit (minutes, hours, days, weeks).
 * The advance is amount x unit in milliseconds; a new row is checked and says 10 minutes.
 */
public class CustomAlarmView {

    /**
     * Unit lengths in milliseconds, in the same order as the spinner entries, so the spinner
     * position indexes this array directly.
     */
    private static final long[] UNITS = {60 * 1000L, 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 7 * 24 * 60 * 60 * 1000L};

    private final LinearLayout view;
    private final CheckBox checkBox;
    private final Spinner unitSpinner;
    public final EditText editText;

    public CustomAlarmView(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);

        checkBox = new CheckBox(context);
        checkBox.setChecked(true);
        view.addView(checkBox);

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(ETheme.tintColor);
        editText.setText("10");
        // Zero width with weight 1 lets the amount field take all the width the check box and
        // spinner leave.
        view.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        unitSpinner = new Spinner(context);
        unitSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, new String[]{
                context.getString(R.string.minutes), context.getString(R.string.hours),
                context.getString(R.string.days), context.getString(R.string.weeks)}));
        view.addView(unitSpinner);
    }

    public View getView() {
        return view;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * An empty or unreadable amount counts as 0.
     */
    public long getMillis() {
        long amount;
        try {
            amount = Long.parseLong(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // A spinner with no selection reports a negative position, which falls back to minutes.
        // For example, "3" with days selected gives 3 x 86,400,000 = 259,200,000.
        return amount * UNITS[unitSpinner.getSelectedItemPosition() < 0 ? 0 : unitSpinner.getSelectedItemPosition()];
    }

    /**
     * Shown in the largest unit that divides the value exactly, e.g. 7,200,000 as 2 hours.
     */
    public void setMillis(Long millis) {
        long value = millis != null ? millis : 0;
        int unit = 0;
        // Tries weeks, then days, then hours, and stops at the first exact divisor; minutes (index
        // 0) is the fallback, so 0 or null shows as 0 minutes. For example, 86,400,000 is not a
        // whole number of weeks but is a whole day, so it shows as 1 day.
        for (int i = UNITS.length - 1; i > 0; i--) {
            if (value != 0 && value % UNITS[i] == 0) {
                unit = i;
                break;
            }
        }
        unitSpinner.setSelection(unit);
        editText.setText(String.valueOf(value / UNITS[unit]));
    }
}
