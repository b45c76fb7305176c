// Stands in for kizitonwose CalendarView (com.kizitonwose.calendarview.model.CalendarMonth): the
// month a page of the calendar shows (month counted from 1).
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;

public class CalendarMonth {
  private final YearMonth yearMonth;

  public CalendarMonth(YearMonth yearMonth) {
    this.yearMonth = yearMonth;
  }

  public int getMonth() {
    return yearMonth.getMonthValue();
  }

  public int getYear() {
    return yearMonth.getYear();
  }
}
