// Stands in for rarepebble colorpicker (com.rarepebble.colorpicker.ColorPickerView): a square of
// saturation (left to right) by value (top to bottom) for the current hue, a hue strip below it,
// an alpha strip and the hex code when shown. Touching or dragging in a part sets that part of the
// colour and tells the observers.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
  private final ObservableColor color = new ObservableColor();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float dp = getResources().getDisplayMetrics().density;
  private final RectF square = new RectF(), hue = new RectF(), alpha = new RectF();
  private boolean showAlpha = true, showHex = true;
  private RectF dragged;

  public ColorPickerView(Context context) {
    this(context, null);
  }

  public ColorPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    marker.setStyle(Paint.Style.STROKE);
    marker.setStrokeWidth(2 * dp);
    marker.setTextSize(16 * dp);
    marker.setTextAlign(Paint.Align.CENTER);
    color.addObserver(new ColorObserver() {
      @Override
      public void updateColor(ObservableColor observableColor) {
        invalidate();
      }
    });
  }

  public void addColorObserver(ColorObserver observer) {
    color.addObserver(observer);
  }

  public int getColor() {
    return color.getColor();
  }

  public void setCurrentColor(int color) {
    this.color.set(color);
  }

  public void showAlpha(boolean show) {
    showAlpha = show;
    requestLayout();
  }

  public void showHex(boolean show) {
    showHex = show;
    requestLayout();
  }

  private float strips() {
    return 36 * dp * ((showAlpha ? 2 : 1) + (showHex ? 1 : 0));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = resolveSize((int) (300 * dp), widthMeasureSpec);
    setMeasuredDimension(width, resolveSize((int) (width * 0.7f + strips()), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    float w = getWidth(), strip = 36 * dp, gap = 8 * dp;
    float squareBottom = Math.max(strip, getHeight() - strips());
    square.set(gap, gap, w - gap, squareBottom - gap);
    hue.set(gap, squareBottom, w - gap, squareBottom + strip - gap);
    alpha.set(gap, hue.bottom + gap, w - gap, hue.bottom + strip);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int full = Color.HSVToColor(new float[]{color.hsv[0], 1f, 1f});
    paint.setShader(new LinearGradient(square.left, 0, square.right, 0, Color.WHITE, full, Shader.TileMode.CLAMP));
    canvas.drawRect(square, paint);
    paint.setShader(new LinearGradient(0, square.top, 0, square.bottom, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    canvas.drawRect(square, paint);
    int[] hues = new int[7];
    for (int i = 0; i < 7; i++) hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
    paint.setShader(new LinearGradient(hue.left, 0, hue.right, 0, hues, null, Shader.TileMode.CLAMP));
    canvas.drawRect(hue, paint);
    int opaque = Color.HSVToColor(color.hsv);
    marker.setColor(color.hsv[2] > 0.5f && color.hsv[1] < 0.5f ? Color.BLACK : Color.WHITE);
    canvas.drawCircle(square.left + color.hsv[1] * square.width(), square.top + (1 - color.hsv[2]) * square.height(), 8 * dp, marker);
    marker.setColor(Color.WHITE);
    float x = hue.left + color.hsv[0] / 360f * hue.width();
    canvas.drawRect(x - 2 * dp, hue.top, x + 2 * dp, hue.bottom, marker);
    if (showAlpha) {
      paint.setShader(new LinearGradient(alpha.left, 0, alpha.right, 0, opaque & 0x00ffffff, opaque, Shader.TileMode.CLAMP));
      canvas.drawRect(alpha, paint);
      x = alpha.left + color.alpha / 255f * alpha.width();
      canvas.drawRect(x - 2 * dp, alpha.top, x + 2 * dp, alpha.bottom, marker);
    }
    paint.setShader(null);
    if (showHex) {
      marker.setStyle(Paint.Style.FILL);
      marker.setColor(opaque);
      // The code is only drawn as text, so it cannot be typed; in the library it sits in an
      // editable field, and typing a valid code there sets the colour.
      String hex = showAlpha ? String.format("#%08X", color.getColor()) : String.format("#%06X", opaque & 0xffffff);
      canvas.drawText(hex, getWidth() / 2f, getHeight() - 12 * dp, marker);
      marker.setStyle(Paint.Style.STROKE);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX(), y = event.getY();
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      dragged = square.contains(x, y) ? square : hue.contains(x, y) ? hue : showAlpha && alpha.contains(x, y) ? alpha : null;
      if (dragged != null) getParent().requestDisallowInterceptTouchEvent(true);
    }
    if (dragged == null) return false;
    float fx = Math.max(0, Math.min(1, (x - dragged.left) / dragged.width()));
    // The square sets saturation and value and a separate strip sets hue here, whereas the
    // library's picker sets hue and saturation together on a circular wheel and value on its own
    // slider.
    if (dragged == square) {
      color.hsv[1] = fx;
      color.hsv[2] = 1 - Math.max(0, Math.min(1, (y - square.top) / square.height()));
    } else if (dragged == hue) {
      color.hsv[0] = fx * 360f % 360f;
    } else {
      color.alpha = Math.round(fx * 255);
    }
    color.changed();
    return true;
  }
}
