// Stands in for kizitonwose CalendarView (com.kizitonwose.calendarview.CalendarView): months from
// setup's first to last, one page each, scrolled sideways and snapped to a page. A page is a grid
// of week rows (first column = the given first day of week, days of the neighbouring months fill
// the first and last rows); every cell is inflated from the layout the XML names with the framework
// attribute android:layout and bound through the DayBinder. The month scroll listener hears which
// month a scroll settles on.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {
  private final int dayLayout;
  private YearMonth firstMonth, lastMonth;
  private DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
  private DayBinder<ViewContainer> dayBinder;
  private Function1<CalendarMonth, Unit> monthScrollListener;
  private int shownIndex = -1;

  public CalendarView(Context context) {
    this(context, null);
  }

  public CalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The cell layout comes from the framework attribute android:layout here, whereas the library
    // reads its own cv_dayViewResource attribute; with neither set, this stub fills cells with
    // bare TextViews.
    dayLayout = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout", 0);
    // This stub always scrolls sideways and snaps one month per page, while the library's view
    // defaults to vertical, continuous scrolling set through cv_orientation and cv_scrollMode.
    setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    new PagerSnapHelper().attachToRecyclerView(this);
    addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == SCROLL_STATE_IDLE) {
          int index = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
          if (index != NO_POSITION) monthShown(index);
        }
      }
    });
    setAdapter(new Adapter<ViewHolder>() {
      @NonNull
      @Override
      public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return new ViewHolder(page) {};
      }

      @Override
      public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindMonth((LinearLayout) holder.itemView, firstMonth.plusMonths(position));
      }

      @Override
      public int getItemCount() {
        return firstMonth == null || lastMonth.isBefore(firstMonth) ? 0 : monthIndex(lastMonth) + 1;
      }
    });
  }

  public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
    this.firstMonth = startMonth;
    this.lastMonth = endMonth;
    this.firstDayOfWeek = firstDayOfWeek;
    shownIndex = -1;
    notifyCalendarChanged();
  }

  public void scrollToMonth(YearMonth month) {
    int index = monthIndex(month);
    if (firstMonth == null || index < 0 || index >= getAdapter().getItemCount()) return;
    scrollToPosition(index);
    monthShown(index);
  }

  @SuppressWarnings("unchecked")
  public void setDayBinder(DayBinder<?> dayBinder) {
    this.dayBinder = (DayBinder<ViewContainer>) dayBinder;
    notifyCalendarChanged();
  }

  public void setMonthScrollListener(Function1<CalendarMonth, Unit> listener) {
    this.monthScrollListener = listener;
  }

  public void notifyCalendarChanged() {
    getAdapter().notifyDataSetChanged();
  }

  private int monthIndex(YearMonth month) {
    return (month.getYear() - firstMonth.getYear()) * 12 + month.getMonthValue() - firstMonth.getMonthValue();
  }

  private void monthShown(int index) {
    if (index == shownIndex) return;
    shownIndex = index;
    if (monthScrollListener != null) monthScrollListener.invoke(new CalendarMonth(firstMonth.plusMonths(index)));
  }

  /** Fills a page with the weeks of the month; the 6 rows of 7 cells are made once per page and binder. */
  private void bindMonth(LinearLayout page, YearMonth month) {
    if (dayBinder == null) return;
    if (page.getTag() != dayBinder) {
      page.removeAllViews();
      // Every page gets 6 week rows, and rows past the month are hidden; no month header or footer
      // views are made, unlike the library with cv_monthHeaderResource.
      for (int r = 0; r < 6; r++) {
        LinearLayout row = new LinearLayout(getContext());
        for (int c = 0; c < 7; c++) {
          View cell = dayLayout != 0 ? LayoutInflater.from(getContext()).inflate(dayLayout, row, false) : new TextView(getContext());
          int height = cell.getLayoutParams() != null && cell.getLayoutParams().height > 0 ? cell.getLayoutParams().height : LayoutParams.WRAP_CONTENT;
          row.addView(cell, new LinearLayout.LayoutParams(0, height, 1f));
          cell.setTag(dayBinder.create(cell));
        }
        page.addView(row);
      }
      page.setTag(dayBinder);
    }
    LocalDate first = month.atDay(1);
    int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
    LocalDate start = first.minusDays(offset);
    int weeks = (offset + month.lengthOfMonth() + 6) / 7;
    for (int r = 0; r < 6; r++) {
      LinearLayout row = (LinearLayout) page.getChildAt(r);
      row.setVisibility(r < weeks ? VISIBLE : GONE);
      if (r >= weeks) continue;
      for (int c = 0; c < 7; c++) {
        LocalDate date = start.plusDays(r * 7 + c);
        DayOwner owner = YearMonth.from(date).equals(month) ? DayOwner.THIS_MONTH
            : date.isBefore(first) ? DayOwner.PREVIOUS_MONTH : DayOwner.NEXT_MONTH;
        dayBinder.bind((ViewContainer) row.getChildAt(c).getTag(), new CalendarDay(date, owner));
      }
    }
  }
}
