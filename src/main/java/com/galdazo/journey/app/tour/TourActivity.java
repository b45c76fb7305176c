/*
 * Shows a four-page swipeable tour; when launched as app initialization, it also loads app data
 * while the tour is on screen. The launch extra sets isInitialization, which locks back navigation
 * and replaces the back button with a progress bar until ThisApp.initializeData calls back; that
 * callback is moved to the UI thread to unlock. Page changes show the floating button only on the
 * last page, once unlocked. Both buttons lead to backAction, which in initialization mode opens
 * MainActivity after finishing. The inner adapter inflates one layout per page, and the
 * transformer shifts and fades each page's image and text while scrolling.
 */
package com.galdazo.journey.app.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.main.MainActivity;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.views.ViewPagerPlus;
import io.edo.utils.Colors;
import io.edo.utils.Strings;

public class TourActivity extends BaseActivity {

    /**
     * Boolean extra; when absent, initialization mode stays false.
     */
    public static final String EXTRA_IS_INITIALIZATION = "isInitialization";
    boolean isInitialization = false;
    /**
     * True while initial data loads; it blocks the back key and freezes the floating button and
     * indicator updates.
     */
    boolean lockBackButton = false;

    @BindView(R.id.tv_message) TextView tvMessage;
    @BindView(R.id.bt_back) Button ibBack;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.pb_progress) ProgressBar pbProgress;
    @BindView(R.id.view_pager_indicator) ViewPagerIndicator pageIndicator;
    @BindView(R.id.pager) ViewPagerPlus viewPager;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the tour from any Context.
     */
    public static void start(Context context, boolean isInitialization) {
        Intent intent = new Intent(context, TourActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_INITIALIZATION, isInitialization);
        context.startActivity(intent);
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.noActionBar;
    }

    @Override
    public boolean forceDarkTheme() {
        return true;
    }

    @Override
    public boolean forceLightTheme() { return false;    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        setNavigationBarColor(Colors.get(R.color.defaultBackgroundColor));

        // Extras are read only when present, otherwise the default false is kept.
        if(getIntent() != null && getIntent().getExtras() != null) {
            isInitialization = getIntent().getBooleanExtra(EXTRA_IS_INITIALIZATION, false);
        }

        lockBackButton = isInitialization;

        // ViewPager
        CustomPagerAdapter adapter = new CustomPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new CrossfadePageTransformer());
        viewPager.setScrollDurationFactor(10);
        pageIndicator.setupWithViewPager(viewPager);
        // Hidden at first because the tour opens on page 0; onPageSelected shows it on the last
        // page.
        fab.hide();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // While locked, page changes leave the button and indicator unchanged, so reaching
                // the last page during loading does not reveal the button until a later page
                // change after unlock.
                if (!lockBackButton) {
                    // With four layouts getCount is 4, so position 3 counts as the last page.
                    boolean isLastPage = position == (adapter.getCount() - 1);
                    if(isLastPage)
                        fab.show();
                    else
                        fab.hide();
                    pageIndicator.setVisibility(isLastPage ? View.INVISIBLE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        // initialisations
        showLoading(isInitialization);
        // A null message hides the text view.
        setMessage(isInitialization ? Strings.get(R.string.loading) : null);

        if(isInitialization) {
            // The response is not inspected, so any completion unlocks the screen.
            initializeData(new BaseServerDAO.WebTransaction() {
                @Override
                public void onComplete(EResponse response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(false);
                            setMessage(null);
                            // Unlocking enables the back key and the page listener's button logic.
                            lockBackButton = false;
                        }
                    });
                }
            });
        }

        // buttons
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAction();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAction();
            }
        });
    }

    private void showLoading(boolean show) {
        ibBack.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        pbProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void setMessage(String message) {
        tvMessage.setVisibility((message != null) ? View.VISIBLE : View.INVISIBLE);
        tvMessage.setText(message);
    }

    private void backAction() {
        // In initialization mode the tour is the first screen, so MainActivity is opened after
        // finishing; otherwise finishing returns to the previous screen.
        if(isInitialization)  {
            finish();
            MainActivity.start(c);
        } else
            finish();
    }

    @Override
    public void onBackPressed() {
        // While locked the back key does nothing.
        if(!lockBackButton) {
            if(isInitialization)
                backAction();
            else
                super.onBackPressed();
        }
    }

    /**
     * When isInternetOffDialog returns true this call stops; the runnable passed to it calls this
     * method again with the same transaction.
     */
    private void initializeData(final BaseServerDAO.WebTransaction transaction) {
        if (EUIUtils.isInternetOffDialog(c,
                    new Runnable() {
                        public void run() {
                            initializeData(transaction);
                        }
                    },
                    null)) {
                return;
            }

            ThisApp.initializeData(null, new BaseServerDAO.WebTransaction()  {
                @Override
                public void onComplete(EResponse response) {
                    // A null transaction is allowed and simply skipped.
                    if (transaction != null)
                        transaction.onComplete(response);
                }
        });
    }

    /****************************************************************************
     * CustomPagerAdapter
     ****************************************************************************/
    public class CustomPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        /**
         * Layouts in page order; the array length is the page count.
         */
        int[] mFragmentsLayout = new int[] {
                R.layout.fragment_tour_1,
                R.layout.fragment_tour_2,
                R.layout.fragment_tour_3,
                R.layout.fragment_tour_4
        };

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mFragmentsLayout.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching so that addView below attaches it exactly once.
            View itemView = mLayoutInflater.inflate(mFragmentsLayout[position], container, false);

            TextView messageText = (TextView) itemView.findViewById(R.id.tv_message);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so removing it detaches that page.
            container.removeView((View) object);
        }
    }

    /****************************************************************************
     * CrossfadePageTransformer
     ****************************************************************************/
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // position is the page offset from center: 0 centered, -1 one page left, 1 one page
            // right.
            int pageWidth = view.getWidth();

            View backgroundView = view.findViewById(R.id.iv_image);
            View textView = view.findViewById(R.id.tv_message);

            if (backgroundView != null) {
                // Translating by -position times width cancels the page movement, so the image
                // stays put while the page slides. Example: width 1080, position 0.5 gives -540,
                // exactly offsetting the page's half-page shift.
                if (0 <= position && position < 1) {
                    backgroundView.setTranslationX(pageWidth * -position);
                }
                if (-1 < position && position < 0) {
                    backgroundView.setTranslationX(pageWidth * -position);
                }
            }

            if (textView != null) {
                // Text moves the same distance the page does, so it travels at double speed; alpha
                // is 1 minus the offset, 0.5 when halfway out.
                textView.setTranslationX(pageWidth * position);
                textView.setAlpha(1 - Math.abs(position));
            }
        }
    }
}
