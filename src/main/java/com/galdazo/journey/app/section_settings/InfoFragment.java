/*
 * Shows a settings info screen whose privacy, terms and toolbar credits buttons each open a legal
 * page in an embedded WebView. Every button goes through openURLToWebView, which keeps the URL on
 * screen in lastUrlString. Pressing the same button again hides the WebView, and pressing another
 * swaps the page. onCreateView uses the @BindView fields directly, so they must already be bound
 * when it runs.
 */
package com.galdazo.journey.app.section_settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.DefaultFragment;
import com.galdazo.journey.app.main.MainActivity;

import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Strings;
import io.realm.Realm;

public class InfoFragment extends DefaultFragment<SettingsFragment.SettingsAdapter> {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.bt_privacy)
    Button btPrivacy;
    @BindView(R.id.bt_terms)
    Button btTerms;
    @BindView(R.id.wv)
    WebView webView;

    /**
     * URL now loaded in the WebView, or null while the WebView is hidden; this is what makes each
     * button toggle open and closed.
     */
    String lastUrlString = null;

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    /**
     * ##################### LIFECYCLE #####################
     */


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_info;
    }

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {
        setToolbar(Strings.get(R.string.info));
        btPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyPolicy(v);
            }
        });
        btTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terms(v);
            }
        });

        webView.setPadding(0, 0, 0, 0);
        // An initial scale of 1, with overview mode and a wide viewport, lets the page lay out at
        // its own width and then zoom out to fit the screen.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser; openURLToWebView replaces it on each load.
        webView.setWebViewClient(new WebViewClient());
        return v;
    }

    /**
     * Resets the toolbar with the title and, only when a title view exists, adds a right button
     * that opens the credits page.
     */
    public void setToolbar(String title) {
        resetToolbar(title);
        TitleViewHolder vh = getTitleView();
        if (vh != null) vh.setRightButton(Icons.Toolbar.credits(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openURLToWebView("https://agenda.example/legal/credits-mobile");
            }
        });
    }

    /**
     * ##################### ACTIONS #####################
     */

    @Override
    public FloatingActionButton findFab(View v) {
        return null;
    }

    @Override
    public void onFabClick(View view) {

    }

    public void privacyPolicy(View view) {
        openURLToWebView("https://agenda.example/legal/privacy");
    }

    public void terms(View view) {
        openURLToWebView("https://agenda.example/legal/terms");
    }

    public void credits(View view) {
        openURLToWebView("https://agenda.example/legal/credits-mobile");
    }

    /**
     * A URL equal to lastUrlString clears it and hides the view; any other URL becomes
     * lastUrlString and is loaded. For example, privacy then terms swaps the page, while privacy
     * twice shows it and then hides it. urlString must not be null, since equals is called on it.
     */
    public void openURLToWebView(final String urlString) {

        if (urlString.equals(lastUrlString)) {//close when same url
            lastUrlString = null;
        } else {
            // When isInternetOffDialog returns true, lastUrlString and the WebView stay unchanged,
            // and the dialog gets a Runnable that calls this method again with the same URL.
            if (EUIUtils.isInternetOffDialog(c, new Runnable() {//check internet
                @Override
                public void run() {
                    openURLToWebView(urlString);
                }
            }, null)) {
                return;
            }
            lastUrlString = urlString;
        }

        if (lastUrlString != null) {
            // The loading indicator is shown before the load starts and dismissed by
            // onPageFinished of the client set just below.
            c.loading.show(R.string.loading, R.string.loading);
            webView.setVisibility(View.VISIBLE);
            // A new client is set for each load; its onPageFinished posts the dismissal to the UI
            // thread through c.runOnUiThread.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            c.loading.dismiss();
                        }
                    });
                }
            });
            webView.loadUrl(lastUrlString);
        } else {
            // Closing also dismisses the indicator, in case a page was still loading.
            c.loading.dismiss();
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * ##################### list #####################
     */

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

    /**
     * ##################### KEYBOARD NAV #####################
     */

    @Override
    public boolean onBackPressed() {
        // With a MainActivity host this returns true without calling the superclass; other hosts
        // get the superclass result.
        if (c instanceof MainActivity) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * ##################### THEME #####################
     */

    @Override
    public void loadUITheme(View v) {
        super.loadUITheme(v);
        // After the superclass theme is applied, tvInfo is given the theme colors by ETheme.
        ETheme.setThemeColors(tvInfo);
    }
}
