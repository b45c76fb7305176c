/*
 * Draws a shape filled with one colour and a text centred on it. The Builder gathers text colour,
 * font, font size, width and height, with -1 meaning unset; buildRect or buildRound copies those
 * into a new drawable with a rectangle or oval shape. draw paints the shape through ShapeDrawable,
 * then sizes the text and centres it on the fixed size or, where unset, on the bounds. The
 * intrinsic size reports the fixed values.
 */
package io.edo.ui.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A filled rectangle or circle with a short text (e.g. initials) centred on it. Built through
 * builder().beginConfig()...endConfig().buildRect/buildRound(text, color). Sizes are pixels; a
 * size left unset follows the bounds, and the font then takes half the smaller side.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder, Shape shape, String text, int color) {
        super(shape);
        // A null text is drawn as nothing instead of failing in drawText.
        this.text = text != null ? text : "";
        this.width = builder.width;
        this.height = builder.height;
        this.fontSize = builder.fontSize;
        // The fill colour goes on ShapeDrawable's own paint; the text has its separate
        // anti-aliased paint.
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // An unset size takes the bounds: bounds of 96×64 with nothing set give w=96, h=64 and a
        // font of min(96,64)/2 = 32 px.
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        textPaint.setTextSize(fontSize < 0 ? Math.min(w, h) / 2f : fontSize);

        int count = canvas.save();
        canvas.translate(r.left, r.top);
        // Align.CENTER centres the text on w/2; the baseline is moved down by half of ascent plus
        // descent (ascent is negative), so the glyphs' middle lands on h/2.
        canvas.drawText(text, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        canvas.restoreToCount(count);
    }

    /**
     * Unset gives -1, which Drawable takes as having no intrinsic size.
     */
    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public interface IShapeBuilder {
        TextDrawable buildRect(String text, int color);

        TextDrawable buildRound(String text, int color);
    }

    public static class Builder implements IShapeBuilder {
        private int textColor = Color.WHITE;
        private Typeface font = Typeface.DEFAULT;
        private int fontSize = -1;
        private int width = -1;
        private int height = -1;

        /**
         * beginConfig and endConfig both return this same builder; endConfig only narrows the type
         * so that a build call follows.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(this, new RectShape(), text, color);
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, new OvalShape(), text, color);
        }
    }
}
