// Stands in for rarepebble colorpicker (com.rarepebble.colorpicker.ColorObserver): told each time
// the picked colour changes.
package com.rarepebble.colorpicker;

public interface ColorObserver {
  void updateColor(ObservableColor observableColor);
}
