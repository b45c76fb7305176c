/*
 * Shows a static settings screen with the app's launcher icon and a text view, colored with the
 * current ETheme values. onCreateView receives the already-inflated root view from the layout
 * named by getLayoutRes, sets the toolbar title and applies the theme. The list, swipe-refresh,
 * FAB and adapter hooks of DefaultFragment return 0 or null, and onFabClick does nothing.
 */
package com.galdazo.journey.app.section_settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.DefaultFragment;

import io.edo.ui.utils.ETheme;
import io.edo.utils.Strings;
import io.realm.Realm;

public class WebAppInfoFragment extends DefaultFragment<SettingsFragment.SettingsAdapter> {

    /**
     * These views are assigned by WebAppInfoFragment_ViewBinding and are null before binding and
     * after unbind, so loadUITheme only works on a bound view.
     */
    @BindView(R.id.ll_container) LinearLayout llContainer;
    @BindView(R.id.tv_text) TextView textView;
    @BindView(R.id.iv_logo) ImageView ivLogo;

    public static WebAppInfoFragment newInstance() {
        return new WebAppInfoFragment();
    }

    @Override
    public View onCreateView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // The title comes from a string resource rather than an argument, so every instance shows
        // the same title.
        resetToolbar(Strings.get(R.string.webAppInfo));
        // The theme is applied on each creation, so a recreated view picks up the ETheme colors
        // current at that moment.
        loadUITheme(rootView);
        return rootView;
    }

    @Override
    public void loadUITheme(View v) {
        super.loadUITheme(v);
        // The logo and colors are set in code rather than in the layout, so each call reapplies
        // the current ETheme values over anything the XML set.
        ivLogo.setImageResource(R.mipmap.ic_launcher);
        llContainer.setBackgroundColor(ETheme.backgroundColor);
        textView.setTextColor(ETheme.tintColor);
    }

    @Override
    public void onFabClick(View fabView) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_webapp_info;
    }

    @Override
    public FloatingActionButton findFab(View rootView) {
        return null;
    }

    @Override
    public int getListId() {
        return 0;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return 0;
    }

    @Override
    public SettingsFragment.SettingsAdapter getAdapter(Realm realm) {
        return null;
    }
}
