// Stands in for rarepebble colorpicker (com.rarepebble.colorpicker.ObservableColor): the colour a
// ColorPickerView edits, kept as hue/saturation/value and alpha, telling its observers of changes.
package com.rarepebble.colorpicker;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ObservableColor {
  final float[] hsv = new float[3];
  int alpha = 0xff;
  private final List<ColorObserver> observers = new ArrayList<>();

  public int getColor() {
    return Color.HSVToColor(alpha, hsv);
  }

  void addObserver(ColorObserver observer) {
    observers.add(observer);
  }

  void set(int color) {
    Color.colorToHSV(color, hsv);
    alpha = Color.alpha(color);
    changed();
  }

  void changed() {
    for (ColorObserver observer : new ArrayList<>(observers)) observer.updateColor(this);
  }
}
