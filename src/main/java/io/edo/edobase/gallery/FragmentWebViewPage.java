/*
 * Gallery page for files shown in a web view rather than as images. It builds on the image page,
 * so the thumbnail stays visible while the document loads. A file stored on the device gets an
 * open-with panel straight away. Otherwise, once the page becomes visible, a two-second countdown
 * fills the progress bar and then starts a load, which fetches the resource asynchronously and
 * opens its web link in a hosted document viewer. fileLoaded keeps the load from running twice for
 * one view.
 */
package io.edo.edobase.gallery;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.api.edo.support.EResponse;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.edobase.R;
import io.edo.ui.utils.FileMenu;
import io.edo.utils.AndroidOS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FragmentWebViewPage extends FragmentImagePage {

    /**
     * Started in onFragmentVisible; it cancels itself on any tick after the page is hidden.
     */
    CountDownTimer mCountDownTimer;

    @BindView(R.id.wv)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_openWith)
    LinearLayout llOpenWith;
    @BindView(R.id.tv_openWith)
    TextView tvOpenWith;
    @BindView(R.id.fab_openWith)
    FloatingActionButton fabOpenWith;

    /**
     * With finishAfter 2000 and interval 50, the countdown spans 2000 / 50 = 40 steps, which
     * onTick maps onto a progress range of 0 to 100.
     */
    int count = 0;
    long finishAfter = 2000;
    long interval = 50;

    /**
     * Set by loadFile and reset in onCreateView, so a recreated view can load again, while
     * visibility changes on the same view do not restart the countdown.
     */
    boolean fileLoaded = false;

    public static FragmentWebViewPage newInstance(String fileId) {
        FragmentWebViewPage fragmentWebViewPage = new FragmentWebViewPage();
        Bundle args = new Bundle();
        args.putString(EXTRA_SELECTED_FILE_ID, fileId);
        fragmentWebViewPage.setArguments(args);
        return fragmentWebViewPage;
    }

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {
        fileLoaded = false;
        View view = super.onCreateView(v, container, savedInstanceState);

        // One listener serves both the text and the floating button, and both open FileMenu's
        // open-with choice for the file.
        View.OnClickListener openFileListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FileMenu(c).openWith(file);
            }
        };

        tvOpenWith.setOnClickListener(openFileListener);
        fabOpenWith.setOnClickListener(openFileListener);

        // Stored files skip the countdown: loadFile runs now and openLocal shows the open-with
        // panel.
        if(file.isStored()) {
            loadFile();
        }

        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_webview_page;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        // The countdown starts only when this view has not loaded yet and the file is neither
        // pending upload nor stored; stored files were already handled in onCreateView.
        if(fileLoaded) return;

        if(file != null) {
            if(file.isPendingUpload() || file.isStored()) return;
        }

        count = 0;
        mCountDownTimer = new CountDownTimer(finishAfter, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                count++;
                // count*100 is an int divided by the long step count 40, then cast back: tick 1
                // gives 100/40 = 2, tick 20 gives 50, tick 40 gives 100.
                progressBar.setProgress((int) (count*100/(finishAfter/interval)));
                if(!isFragmentVisible()) cancel();
            }

            @Override
            public void onFinish() {
                // After the countdown the bar switches to indeterminate, and loadFile runs only if
                // the page is still visible at that moment.
                progressBar.setIndeterminate(true);
                if(isFragmentVisible()) loadFile();
            }
        }.start();
    }

    /**
     * Marks the file loaded first, then on the UI thread either shows the local open-with panel or
     * falls back to streaming.
     */
    void loadFile() {
        fileLoaded = true;
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!openLocal()) { //use web viewer
                    stream();
                }
            }
        });
    }

    /**
     * Sets up the web view to fit documents to the screen (initial scale 1, overview mode, wide
     * viewport) and to allow pinch zoom without on-screen controls. For an uploaded file it then
     * fetches the resource asynchronously to get its current web link. Nothing is loaded when the
     * fetch gives no resource, the link is null or there is no internet connection.
     */
    void stream() {
        webView.setPadding(0, 0, 0, 0);
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        if (file != null && file.isUploaded()) {
            new EResourceDAO().getAsyncWithoutSave(file, new EResourceDAO.ResourceResultListener() {
                @Override
                public void onResult(EResponse res, final EResource newRes) {
                    if (newRes != null) {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = newRes.getWebLink();
                                if(url != null && AndroidOS.isInternetOn(c)) {
                                    try {
                                        // The link is URL-encoded as UTF-8 and passed as the url
                                        // parameter of the hosted document viewer.
                                        String webLink = "http://docs.google.com/viewer?url=" + URLEncoder.encode(url, "UTF-8");
                                        // The web view stays invisible while loading. It replaces
                                        // the thumbnail and progress bar only when the page has
                                        // finished, so the thumbnail stays up until then.
                                        webView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                                super.onPageFinished(view, url);
                                                c.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        webView.setVisibility(View.VISIBLE);
                                                        imageView.setVisibility(View.GONE);
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        });
                                        webView.setVisibility(View.INVISIBLE);
                                        webView.loadUrl(webLink);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns true for a file stored on the device, hiding the progress bar and showing the
     * open-with panel instead of a web preview. A false result makes loadFile stream the file.
     */
    boolean openLocal() {
        if(file != null && file.isStored()) {
            progressBar.setVisibility(View.GONE);
            llOpenWith.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
