/*
 * Shows a habit's history and score as two tabbed fragment pages, with a calendar area and a
 * floating button that follow the selected page. Both pages receive this activity's intent extras
 * as arguments. When the shown habit is a shared preview, a banner offers to join it. Joining
 * checks connectivity, calls the server, and on success reopens this screen for the same habit id;
 * on failure it offers a retry.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ScrollingBaseActivity;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EResource;
import io.edo.db.EResourceContact;
import io.edo.db.EShareDAO;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Activities;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TitleViewHolder;
import io.edo.ui.views.tablayout.SmartTabLayout;
import io.edo.utils.Strings;

/**
 * Header views, calendar and share banner are looked up in onCreate, and the page listener and
 * showSharedPreview depend on them.
 */
public class HabitHistoryActivity extends ScrollingBaseActivity {

    public TitleViewHolder titleViewMng;
    public FloatingActionButton fab;
    View divider;
    private ViewPager mViewPager;
    SmartTabLayout tabLayout;
    MyPagerAdapter adapter;

    CalendarView calendarView;LinearLayout legendLayout,customCalendarLayout;

    LinearLayout llSharePreviewContainer;TextView tvCalendarDte;
    TextView tvSharePreviewText;View btSharePreviewJoin;

    //region VIEW PAGER ADAPTER FOR FRAGMENTS

    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Back-reference used to read the intent extras and to record the history fragment.
         */
        HabitHistoryActivity activity;
        public MyPagerAdapter(HabitHistoryActivity activity, FragmentManager fm) {
            super(fm);this.activity = activity;
        }
        /**
         * Exactly two pages: 0 is history, 1 is score.
         */
        @Override public int getCount() {return 2;}
        @Override public Fragment getItem(int position) {
            // Page 0 also stores its fragment on the activity so the page listener can ask it
            // whether the button may show. Both pages get the launching extras, or an empty Bundle
            // when there is no intent.
            Fragment fragment = position==0?(activity.historyFragment = HabitHistoryFragment.newInstance()):HabitScoreFragment.newInstance();
            fragment.setArguments( activity.getIntent()!=null? activity.getIntent().getExtras():new Bundle());
            return fragment;
        }
        @Override public CharSequence getPageTitle(int position) {
            return position==0? Strings.get(R.string.history): Strings.get(R.string.score);
        }
    }
    @Override public void loadUITheme() {
        super.loadUITheme();

        tvCalendarDte.setTextColor(ETheme.valueColor);
    }
    /**
     * The custom calendar and its date label are shown or hidden together.
     */
    public void showCalendar(boolean show){
        if (show) {
            customCalendarLayout.setVisibility(View.VISIBLE);
            tvCalendarDte.setVisibility(View.VISIBLE);
        }else {
            customCalendarLayout.setVisibility(View.GONE);
            tvCalendarDte.setVisibility(View.GONE);
        }
    }

    /**
     * Null until the adapter builds page 0, so callers must check it before use.
     */
    HabitHistoryFragment historyFragment;

    //endregion

    public static void start(Context context, String habitId, View sender){
        Intent intent = new Intent(context, HabitHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The literal "habitId" matches the key HabitElementDetailActivity uses for the same
        // value.
        intent.putExtra( "habitId", habitId );
        if (sender!=null)
            Activities.startActivityWithClipRevealTransition(context, intent, sender);
        else
            context.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_history);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // postponeEnterTransition exists only from Lollipop on, hence the version check.
            postponeEnterTransition();
        }

        //region UI
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        Views.setBackgroundColorToViewAndAllSubviews(appBarLayout,ETheme.backgroundColor);
        // A null outline provider drops the app bar's elevation shadow, so only the divider
        // separates it.
        appBarLayout.setOutlineProvider(null);

        titleViewMng = TitleViewHolder.loadFrom(this);

        divider=findViewById(R.id.divider);
        divider.setBackgroundColor(ETheme.dividerColor);

        // The adapter uses the support fragment manager, which restores the pages across
        // configuration changes.
        mViewPager = findViewById(R.id.viewpager);adapter=new MyPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setDefaultTabTextColor(ETheme.tintColor);
        tabLayout.setViewPager(mViewPager);

        fab = findViewById(R.id.fab);

        customCalendarLayout = findViewById(R.id.custom_calendar_layout);
        tvCalendarDte = findViewById(R.id.tv_calendar_date);
        legendLayout = findViewById(R.id.legendLayout);
        calendarView = findViewById(R.id.cv_custom);

        llSharePreviewContainer = findViewById(R.id.ll_sharePreviewContainer);
        tvSharePreviewText = findViewById(R.id.tv_sharePreviewText);
        btSharePreviewJoin = findViewById(R.id.bt_sharePreviewJoin);

        // Must run after the lookups above, since it colors tvCalendarDte.
        loadUITheme();
        //endregion

        //region Listeners

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageSelected(int position) {
                if (position==0) {
                   // The button shows only if the history fragment exists and allows it, but the
                   // calendar is shown on page 0 either way, because showCalendar sits outside the
                   // if.
                   if (historyFragment!=null &&historyFragment.canShowFab())fab.show();showCalendar(true);
                }else {
                    // The score page never uses the button or the calendar.
                    fab.hide();showCalendar(false);
                }
            }
            @Override public void onPageScrollStateChanged(int state) {}});

        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }});

        //endregion
    }

    @Override public BaseActivity.ActivityStyle getActivityStyleType(){return BaseActivity.ActivityStyle.editor;}

    @Override public TitleViewHolder getTitleView() { return titleViewMng; }
    @Override public FloatingActionButton getFAB() {
        return fab;
    }

    public void showSharedPreview(EResource sharedResource){
        // The banner shows only for a non-null resource flagged as a shared preview; otherwise it
        // is hidden.
        boolean show = sharedResource!=null && sharedResource.isSharedPreview();llSharePreviewContainer.setVisibility(show?View.VISIBLE:View.GONE);

        if (show){
            EResourceContact owner = sharedResource!=null?sharedResource.getOwner():null;
            // A missing owner gives an empty alias, so the message still formats and the bold step
            // has nothing to mark.
            String ownerAlias = owner!=null? owner.name():"";
            String sharedResourceTitle = sharedResource!=null && sharedResource.getTitle()!=null? sharedResource.getTitle():"";
            String text = Strings.get(R.string.authorSharedResourceWithYou,ownerAlias,sharedResourceTitle, Strings.get(R.string.app_name));
            tvSharePreviewText.setText(Strings.boldSubString(text, ownerAlias));
            tvSharePreviewText.setTextColor(ETheme.tintColor);
            btSharePreviewJoin.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    join(sharedResource);
                }});

        }
    }
    public void join(final EResource sharedResource){
        // Joining goes ahead only when the connectivity check returns false; the runnable passed
        // to it calls join again.
        if(!EUIUtils.isInternetOffDialog(c, new Runnable() { @Override public void run() {
            join(sharedResource);
        }}, null)){
            if (sharedResource!=null && sharedResource.isValid()) {
                // The join request uses the resource's public key as the invitation key.
                String invitationKey = sharedResource.getPublicKey();
                String title = sharedResource.getTitle();if (title==null)title="";
                final String finalTitle = title;
                c.loading.show();

                // The id is captured on the UI thread before the async call; the success handler
                // uses it to reopen the screen.
                final String habitId = sharedResource.getId();
                new EShareDAO().joinAsync(sharedResource, invitationKey, new BaseServerDAO.WebTransaction() {
                    @Override public void onComplete(final EResponse response) {
                        // The server callback may arrive off the main thread, so the spinner and
                        // dialogs are handled on the UI thread.
                        c.runOnUiThread(new Runnable() { @Override public void run() {

                            c.loading.dismiss();
                            if (response.isOK()) {
                                Toasts.show(Strings.get(R.string.youHaveNowAccessToResource, finalTitle), Toasts.Duration.LONG);

                                // Finishing and starting this screen again reloads the habit as a
                                // joined resource instead of a preview.
                                c.finish();
                                HabitHistoryActivity.start(c, habitId,null);

                            }else EUIUtils.dialogRetry(c, new Runnable() { @Override public void run() { join(sharedResource); }}, null);
                        }});
                    }});
            }
        }
    }



}
