package io.edo.ui.views.circular;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view with a fill colour behind the picture: hdodenhof's CircleImageView
 * (de.hdodenhof:circleimageview) under the name the app's layouts use.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
