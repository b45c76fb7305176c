// Stands in for kizitonwose CalendarView (com.kizitonwose.calendarview.model.DayOwner): the month
// a cell's day belongs to, relative to the month the grid shows.
package com.kizitonwose.calendarview.model;

public enum DayOwner {
  PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
