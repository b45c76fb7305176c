/*
 * Draws the text view's background as a circle or a rounded rectangle, both built by Images. The
 * two- and three-argument constructors read the radii, fill color, border and circular flag from
 * XML attributes, and the public setters can change them later. Each setter stores its values and
 * rebuilds the background at once, so the last call wins. The circular flag takes precedence over
 * any radii, and a uniform all-corner radius overrides the four individual corners.
 */
package io.edo.ui.views.circular;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.edo.edobase.R;
import io.edo.utils.Dimensions;
import io.edo.utils.Images;

public class RoundTextView extends AppCompatTextView {
    private static final int DEFAULT_ALL_CORNER = Integer.MIN_VALUE;
    private static final int DEFAULT_CORNER = 5;
    private int tvBgColor = 0;
    /**
     * Float.MIN_VALUE marks "not set" for the check in setViewBackground. It is the smallest
     * positive float, so any whole number passed to setCorner(int), including 0, counts as set.
     */
    private float tvAllCorner = Float.MIN_VALUE;

    /**
     * The four per-corner radii are used only when no uniform radius is set. The default of 5 is
     * given to getDimension as a raw pixel value, not scaled by density.
     */
    private float tvTopLeftCorner = DEFAULT_CORNER;
    private float tvTopRightCorner = DEFAULT_CORNER;
    private float tvBottomRightCorner = DEFAULT_CORNER;
    private float tvBottomLeftCorner = DEFAULT_CORNER;
    private boolean circular = false;
    private int borderColor = 0;
    private float borderWidth = 0;

    public RoundTextView(Context context) {
        super(context);
        setViewBackground();
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractAttribute(context, attrs);
        setViewBackground();
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttribute(context, attrs);
        setViewBackground();
    }

    private void extractAttribute(Context context, AttributeSet attrs) {
        // getDimension returns values already converted to pixels from the attribute's unit.
        // Recycling in finally releases the array even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewCorner, 0, 0);
        try {
            tvBgColor = typedArray.getColor(R.styleable.TextViewCorner_roundedBackgroundColor, Color.TRANSPARENT);
            tvAllCorner = typedArray.getDimension(R.styleable.TextViewCorner_allCorner, Float.MIN_VALUE);
            tvTopLeftCorner = typedArray.getDimension(R.styleable.TextViewCorner_topLeftCorner, DEFAULT_CORNER);
            tvTopRightCorner = typedArray.getDimension(R.styleable.TextViewCorner_topRightCorner, DEFAULT_CORNER);
            tvBottomRightCorner = typedArray.getDimension(R.styleable.TextViewCorner_bottomRightCorner, DEFAULT_CORNER);
            tvBottomLeftCorner = typedArray.getDimension(R.styleable.TextViewCorner_bottomLeftCorner, DEFAULT_CORNER);
            circular = typedArray.getBoolean(R.styleable.TextViewCorner_circular, false);
            borderColor = typedArray.getColor(R.styleable.TextViewCorner_borderColor, 0);
            borderWidth = typedArray.getDimension(R.styleable.TextViewCorner_borderWidth, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        setViewBackground();
    }

    public boolean isCircular() {
        return this.circular;
    }


    /**
     * None of the shown setters put tvAllCorner back to its marker, so after this call the
     * four-argument overload's radii no longer reach the drawable.
     */
    public void setCorner(int allCorner) {
        this.tvAllCorner = allCorner;
        setViewBackground();
    }

    /**
     * Top left, top right, bottom right, bottom left
     *
     * @param tvTopLeftCorner
     * @param tvTopRightCorner
     * @param tvBottomRightCorner
     * @param tvBottomLeftCorner
     */
    public void setCorner(int tvTopLeftCorner, int tvTopRightCorner, int tvBottomRightCorner, int tvBottomLeftCorner) {
        // These radii take effect only while circular is false and tvAllCorner still holds
        // Float.MIN_VALUE.
        this.tvTopLeftCorner = tvTopLeftCorner;
        this.tvTopRightCorner = tvTopRightCorner;
        this.tvBottomRightCorner = tvBottomRightCorner;
        this.tvBottomLeftCorner = tvBottomLeftCorner;

        setViewBackground();
    }

    public void setRoundedBackgroundColor(int colorId) {
        setRoundedBackgroundColor(colorId, 0, 0);
    }

    public void setRoundedBackgroundColor(int colorId, int borderWidth, int borderColor) {

        this.borderColor = borderColor;
        // The XML borderWidth is already in pixels, but this one goes through Dimensions.toPx. The
        // one-argument overload passes 0 for both width and color.
        this.borderWidth = Dimensions.toPx(borderWidth);

        tvBgColor = colorId;
        setViewBackground();
    }


    private void setViewBackground() {
        Drawable backgroundDrawable;

        // Only the circle path receives borderWidth and borderColor. A border set while circular
        // is false is therefore not drawn. The width is truncated to an int, so 2.7 becomes 2.
        if (circular)
            backgroundDrawable = Images.backgroundColorCircle(
                    tvBgColor, (int) borderWidth, borderColor);
        else {
            if (tvAllCorner != Float.MIN_VALUE) {
                backgroundDrawable = Images.getCornerDrawableForBackground(
                        tvAllCorner, tvAllCorner, tvAllCorner, tvAllCorner, tvBgColor);
            } else {
                backgroundDrawable = Images.getCornerDrawableForBackground(
                        tvTopLeftCorner, tvTopRightCorner, tvBottomLeftCorner,
                        tvBottomRightCorner, tvBgColor);
            }
        }
        // Constructors call this after super, so it replaces any background set in XML, such as
        // android:background, and every later setter replaces it again.
        setBackground(backgroundDrawable);
    }
}
