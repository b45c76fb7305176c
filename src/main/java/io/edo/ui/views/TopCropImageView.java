/*
 * An ImageView that scales its drawable by a single factor so it covers the whole padded view
 * area, anchored at the top left. Any overflow is cropped at the right or the bottom. The image
 * matrix is recomputed whenever the frame is set and again after each layout pass.
 */
package io.edo.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        this.setScaleType(ScaleType.MATRIX); // This is the key to tell to Android that you handle the image matrix yourself
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    /**
     * This runs before super.setFrame, so getWidth and getHeight still give the previous size
     * here. The onLayout call that follows uses the new size.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) return;

        final Matrix matrix = getImageMatrix();
        final int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dwidth = d.getIntrinsicWidth();
        final int dheight = d.getIntrinsicHeight();

        final float scale;

        // Compares aspect ratios by cross-multiplying dwidth/dheight against vwidth/vheight, with
        // no division. A 200x100 drawable in a 100x100 view gives 20000 > 10000, so the scale is
        // 1.0 and 100 px are cut on the right. A 100x400 drawable in a 200x200 view takes the else
        // branch with scale 2.0, and 600 px are cut at the bottom.
        if(dwidth * vheight > vwidth * dheight){
            // Wider than the view: fill the height, the right side gets cropped
            scale = (float) vheight / (float) dheight;
        }else{
            // Taller than the view: fill the width, the bottom gets cropped
            scale = (float) vwidth / (float) dwidth;
        }

        // setScale replaces the whole matrix, so no earlier scale or translation carries over.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }
}
