package io.edo.ui.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Moves the main content together with the sliding drawer and shrinks it towards endScale while
 * the drawer opens (1 keeps its size).
 */
public class DrawerLayoutManager {

    private final NavigationView navigationView;
    private final LinearLayout content;
    private float endScale = 1f;

    public DrawerLayoutManager(DrawerLayout drawer, NavigationView navigationView, LinearLayout content) {
        this.navigationView = navigationView;
        this.content = content;

        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                moveContent(drawerView, slideOffset);
            }
        });
    }

    public void setEndScale(float endScale) {
        this.endScale = endScale;
    }

    private void moveContent(View drawerView, float slideOffset) {
        if (content == null)
            return;

        // A drawer on the end side pushes the content the other way.
        boolean fromEnd = navigationView != null && navigationView.getLayoutParams() instanceof DrawerLayout.LayoutParams
                && (((DrawerLayout.LayoutParams) navigationView.getLayoutParams()).gravity & Gravity.END) == Gravity.END;
        float scale = 1f - (1f - endScale) * slideOffset;
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX((fromEnd ? -1 : 1) * drawerView.getWidth() * slideOffset);
    }
}
