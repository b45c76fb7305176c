// Stands in for kizitonwose CalendarView (com.kizitonwose.calendarview.ui.ViewContainer): holds the
// view of one day cell; subclasses look up their child views in it.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public abstract class ViewContainer {
  final View view;

  public ViewContainer(View view) {
    this.view = view;
  }
}
