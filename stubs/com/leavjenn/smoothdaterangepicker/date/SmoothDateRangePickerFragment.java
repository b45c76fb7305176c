// Stands in for SmoothDateRangePicker (com.leavjenn.smoothdaterangepicker.date
// .SmoothDateRangePickerFragment): a dialog with the start and end dates on top (the one being
// picked in the accent colour; tap either to pick it again) over a calendar. Picking the start
// moves on to the end, which can't precede the start; OK reports both (months from 0).
package com.leavjenn.smoothdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;

public class SmoothDateRangePickerFragment extends DialogFragment {
  private OnDateRangeSetListener listener;
  private Calendar minDate, maxDate;
  private int accentColor = 0xFF009688, firstDayOfWeek = Calendar.SUNDAY;
  private boolean themeDark;
  private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
  private boolean pickingEnd, switching;
  private TextView startView, endView;
  private DatePicker picker;

  public interface OnDateRangeSetListener {
    void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart,
                        int yearEnd, int monthEnd, int dayEnd);
  }

  public static SmoothDateRangePickerFragment newInstance(OnDateRangeSetListener listener) {
    SmoothDateRangePickerFragment fragment = new SmoothDateRangePickerFragment();
    fragment.listener = listener;
    return fragment;
  }

  public void setMinDate(Calendar minDate) {
    this.minDate = minDate;
  }

  public void setMaxDate(Calendar maxDate) {
    this.maxDate = maxDate;
  }

  public void setAccentColor(int accentColor) {
    this.accentColor = accentColor;
  }

  public void setThemeDark(boolean themeDark) {
    this.themeDark = themeDark;
  }

  /** The calendar's weeks begin on startOfWeek; the second day is taken as the callers give it and not shown. */
  public void setFirstDayOfWeek(int startOfWeek, int endOfWeek) {
    this.firstDayOfWeek = startOfWeek;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // In this stub themeDark only chooses the framework's dark or light alert-dialog theme, and
    // the accent colour only tints the header text of the side being picked, whereas the library
    // also paints its header and selected days with it.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeDark
        ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    Context context = builder.getContext();
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    LinearLayout header = new LinearLayout(context);
    startView = headerText(context, header, false);
    endView = headerText(context, header, true);
    root.addView(header);
    // A framework DatePicker shows the calendar here in place of the library's own month views;
    // maxDate bounds it from the start, while each pick call resets the lower bound.
    picker = new DatePicker(context);
    picker.setFirstDayOfWeek(firstDayOfWeek);
    if (maxDate != null) picker.setMaxDate(maxDate.getTimeInMillis());
    picker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker view, int year, int month, int day) {
        if (switching) return;
        (pickingEnd ? end : start).set(year, month, day);
        if (end.before(start)) end.setTimeInMillis(start.getTimeInMillis());
        pick(true);
      }
    });
    root.addView(picker);
    pick(false);
    return builder.setView(root)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (listener != null) listener.onDateRangeSet(SmoothDateRangePickerFragment.this,
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  private TextView headerText(Context context, LinearLayout header, final boolean isEnd) {
    TextView view = new TextView(context);
    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
    view.setPadding(pad, pad, pad, pad);
    view.setGravity(Gravity.CENTER);
    view.setTextSize(18);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pick(isEnd);
      }
    });
    header.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    return view;
  }

  /** Shows the dates and turns the calendar to the side to pick (the end can't go before the start). */
  private void pick(boolean isEnd) {
    pickingEnd = isEnd;
    Calendar shown = isEnd ? end : start, min = isEnd ? start : minDate;
    DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
    startView.setText(format.format(start.getTime()));
    endView.setText(format.format(end.getTime()));
    startView.setTextColor(isEnd ? Color.GRAY : accentColor);
    endView.setTextColor(isEnd ? accentColor : Color.GRAY);
    switching = true;
    picker.setMinDate(min != null ? min.getTimeInMillis() : 0);
    picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
    switching = false;
  }
}
