package io.edo.ui.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip following a ViewPager: ogaclejapan's SmartTabLayout
 * (com.ogaclejapan.smarttablayout:library) under the name the app's layouts use.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
