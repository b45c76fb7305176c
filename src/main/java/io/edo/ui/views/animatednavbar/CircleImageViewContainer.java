/*
 * Builds an image view drawn over a drawable resource recolored to one color. Every constructor
 * calls setup, so the background is set before the view is used.
 */
package io.edo.ui.views.animatednavbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import io.edo.edobase.R;

/**
 * An ImageView drawn on a circular background of a given color.
 * */

public class CircleImageViewContainer extends AppCompatImageView {

    /**
     * Constructors without a color pass 0 to setup, which is a fully transparent ARGB value.
     */
    public CircleImageViewContainer(Context context) {
        super(context);
        setup(context, 0);
    }


    public CircleImageViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, 0);
    }

    public CircleImageViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, 0);
    }

    public CircleImageViewContainer(Context context, int color) {
        super(context);
        setup(context, color);
    }

    /**
     * mutate gives this view its own drawable state, so recoloring leaves the same resource loaded
     * elsewhere unchanged. The cast throws if the resource is not a GradientDrawable.
     */
    public void setup(Context context, @ColorInt int color) {
        // add circular background
        Drawable drawable = context.getResources().getDrawable(R.drawable.nav_bar_circle_background);
        ((GradientDrawable) drawable.mutate()).setColor(color);
        setBackgroundDrawable(drawable);
    }
}
