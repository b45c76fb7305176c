/*
 * Hosts the main screen: a bottom navigation bar wired to a nav host, a side drawer whose list
 * opens other screens or toggles calendar visibility, and a thin progress bar that mirrors the
 * sync queue. onCreate builds the views. onResume registers a receiver for queue progress, then
 * walks a chain of checks: authentication, consents, email verification, alerts, a cached shared
 * link and the engagement popup. The chain stops at the first check that opens something. Progress
 * comes from the socket's queue info on resume or from broadcasts, and both paths go through
 * setProgressBar, which picks a bar state and may start a pending resync once the socket is open.
 */
package com.galdazo.journey.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.galdazo.journey.R;
import com.galdazo.journey.app.DefaultActivity;
import com.galdazo.journey.app.ScrollingBaseActivity;
import com.galdazo.journey.app.SearchActivity;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.app.login.LoginActivity;
import com.galdazo.journey.app.login.SignUpCompletionActivity;
import com.galdazo.journey.app.main.planner.PlannerFragment;
import com.galdazo.journey.app.section_settings.SettingsFragment;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.app.tour.InitializationActivity;
import com.galdazo.journey.app.tour.TourActivity;
import com.galdazo.journey.ui.adapters.SideNavAdapter;
import com.galdazo.journey.ui.utils.AgendaUI;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.utils.AgendaRecoveryUtils;
import com.galdazo.journey.utils.JourneyExternalLinkParser;

import io.edo.api.edo.EMainSocket;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ECalendarDAO;
import io.edo.db.EResource;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.DeviceAlerts;
import io.edo.ui.utils.DrawerLayoutManager;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.Dimensions;
import io.edo.utils.DispatchQueue;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.realm.Realm;

public class MainActivity extends ScrollingBaseActivity {

    private final MainActivity activity = this;
    /**
     * Extra key for a page date in milliseconds; processExtras opens the page editor for it when
     * it is nonzero.
     */
    public static final String EXTRA_PAGE_DATE = "SELECTED_DAY_MILLIS";

    public static Intent getTodayIntent(Context context) {
        return getIntent(context, EResource.getTodayPageDate());
    }

    /**
     * CLEAR_TOP drops any activities above an existing instance, and NEW_TASK lets callers start
     * it from a non-activity context. A null pageDateOpen adds no extra, so no page editor opens.
     */
    public static Intent getIntent(Context context, Long pageDateOpen) {
        Intent intent = new Intent(context, MainActivity.class);

        //FLAG_ACTIVITY_CLEAR_TOP.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        //FLAG_ACTIVITY_NEW_TASK: If set, this activity will become the start of a new task on this history stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(pageDateOpen != null)
            intent.putExtra(EXTRA_PAGE_DATE, pageDateOpen);

        return intent;
    }

    /**
     * Passes no page date, so the screen opens without launching the page editor.
     */
    public static void start(Context activity) {
        activity.startActivity(getIntent(activity, null));
    }


    //////////////////////////////////////////////////////////

    boolean checkMailVer = false;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        titleViewMng = TitleViewHolder.loadFrom(this);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        navView = findViewById(R.id.nav_view);
        // Sets icons and sizing on the bottom menu; navView must be assigned first, as on the line
        // above.
        setupBottomNavView();


        // The controller comes from the nav host fragment in the inflated layout, so this must
        // follow setContentView; setupWithNavController then switches destinations when bottom
        // items are tapped.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        // setupDrawer installs the menu toggle through titleViewMng, so the title view must be
        // loaded before this call.
        setupDrawer();

        processExtras();

        // Arms the one-time email verification dialog that onResume shows and then disarms.
        checkMailVer = true;

        loadUITheme();
    }

    /**
     * Null until onCreate; getCurrentFragment depends on it.
     */
    public NavController navController;

    public BottomNavigationView navView;

    public FloatingActionButton fab;


    /**
     * The fragment of the current destination, which the nav host keeps in its own fragment
     * manager. Returns null when there is no destination.
     */
    public Fragment getCurrentFragment(){
        Integer currentFragmentId = null;
        if(navController.getCurrentDestination() != null)
            currentFragmentId = navController.getCurrentDestination().getId();

        // The destination id only serves as a presence check; the fragment returned is the nav
        // host child manager's primary navigation fragment, not one looked up by that id.
        if(currentFragmentId != null){
            FragmentManager fm = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
            Fragment frame = fm.getPrimaryNavigationFragment();
            return frame;
        }

        return null;
    }



    @Override
    public FloatingActionButton getFAB(){
        return fab;
    }

    @Override
    public TitleViewHolder getTitleView(){
        return titleViewMng;
    }

    /**
     * Set in onCreate; setTitle, getTitleView and the drawer toggle all go through it, so none of
     * them may run before onCreate loads it.
     */
    public TitleViewHolder titleViewMng;


    @BindView(R.id.main_layout)
    public LinearLayout mainLayout;

    /**
     * Counts every resume since creation; the engagement popup is tied to the third one.
     */
    int resumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;

        // When this check fails, nothing below runs and the receiver stays unregistered for this
        // resume; onPause swallows the exception that unregistering then throws.
        if(!isLogged(true))
            return;

        // We filter the intents by the action name
        IntentFilter filter = new IntentFilter();
        // The receiver is registered on every resume and unregistered in onPause, so registrations
        // stay paired.
        filter.addAction("io.edo.NOTIFICAION_ID_QUEUE_INFO");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        activity.registerReceiver(loadingReceiver, filter);

        // Reads the current queue state directly, so the bar is right even when broadcasts were
        // sent while the screen was paused.
        EMainSocket.QueueProcessInfo info = EMainSocket.getInstance().getCurrentQueueInfo();
        setProgressBar(info.percent, info.error);

        if(info.refreshData) {
            notifyDataSetChanging();
        }




        AgendaRecoveryUtils.fixErrors();


        // sideNavAdapter was created synchronously in onCreate (runOnUiThread runs at once on the
        // UI thread), so it is non-null here.
        sideNavAdapter.reload(this);


        checkThemeChanged();


        // Each check returns early once it fails or shows something, so at most one screen or
        // dialog opens per resume; a later resume continues the chain from the start.
        if(!isUserFullyAuthenticated()){
            fixUserAuth();
            return;
        }


        // CONSENTS
        if(fixConsents())
            return;



        // checkMailVer is set only in onCreate, so this dialog appears at most once per activity
        // instance.
        if(!CurrentUser.isEmailVerified() && checkMailVer) {
            checkMailVer = false;
            EUIUtils.emailVerifiedDialog(activity, true);
            return;
        }

        // These helpers return true when they displayed something, which ends the chain.
        if(DeviceAlerts.showPushNotificationAlerts(this, null))
            return;

        if(JourneyExternalLinkParser.checkCachedSharedLink(activity))
            return;

        // For example, create and then come back twice from other screens gives the third resume;
        // every other resume runs the read-only banner instead.
        if(resumeCount == 3)
            AgendaUI.showPopupToEngagedUser(this);
        else
            PremiumUtils.showReadOnlyBanner(activity);


    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistering a receiver that is not registered throws, so the exception is ignored.
        try {
            activity.unregisterReceiver(loadingReceiver);
        }catch (Exception ignored){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the bar to its completed colors and hides it; hideProgress returns early when
        // progressBar is null.
        hideProgress();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Forwards every result to the fragment on screen; with no destination, only the
        // superclass sees it.
        Fragment fm = getCurrentFragment();
        if(fm != null)
            fm.onActivityResult(requestCode, resultCode, intent);
    }



    public void processExtras() {

        if(getIntent() == null || getIntent().getExtras() == null)
            return;

        // getLong yields 0 when the key is absent, so 0 means there is no page to open; a stored
        // date of exactly 0 is skipped the same way.
        Long pageDate = getIntent().getExtras().getLong(EXTRA_PAGE_DATE, 0);
        if(pageDate != 0)
            PageEditorActivity.start(this, pageDate, true, null);
    }

    @Override
    public void setTitle(CharSequence title){
        // title must be non-null because toString is called on it.
        titleViewMng.setTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId){
        titleViewMng.setTitle(Strings.get(titleId));
    }


    // region DRAWER MENU

    public DrawerLayout drawer;
    public NavigationView drawerNavigationView;

    DrawerLayoutManager drawerLayoutManager;
    RecyclerView mDrawerRecyclerView;


    public void setupDrawer(){

        drawer = findViewById(R.id.drawer_layout);

        drawerNavigationView = findViewById(R.id.drawer_nav_view);

        // With no drawer in the layout, no manager or listener is created and toggleDrawerMenu
        // does nothing, but the drawer list below is still built.
        if(drawer != null){

            drawerLayoutManager = new DrawerLayoutManager(drawer, drawerNavigationView, mainLayout);
            drawerLayoutManager.setEndScale(1f);

            drawer.addDrawerListener(new DrawerLayout.DrawerListener(){

                @Override
                public void onDrawerOpened(View view) {
                    // Hides the soft keyboard when the drawer opens.
                    KeyboardUtils.closeKeyboard(MainActivity.this);
                }
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });

        }

        // item_list must exist in the layout, or the next line throws.
        mDrawerRecyclerView = (RecyclerView)findViewById(R.id.item_list);
        mDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        setupMenuRecyclerView();

        // Assigning the side menu click event to the menu button
        titleViewMng.setDefaultDrawerMenuToggleButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawerMenu();
            }
        });
    }


    /**
     * Opens the start drawer when it is closed and closes it otherwise; a no-op without a drawer.
     */
    public void toggleDrawerMenu(){
        if(drawer != null){
            if (!drawer.isDrawerOpen(GravityCompat.START))
                drawer.openDrawer(GravityCompat.START);
            else
                drawer.closeDrawer(GravityCompat.START);
        }
    }

    public SideNavAdapter sideNavAdapter;

    private void setupMenuRecyclerView (){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Built inside runOnUiThread, which runs at once when called on the UI thread as
                // from onCreate.
                sideNavAdapter = new SideNavAdapter(MainActivity.this, mDrawerRecyclerView);
                sideNavAdapter.setOnItemClickListener(new BaseAdapterRV.OnItemClickListener<SideNavAdapter.SideNavItem, SideNavAdapter.ViewHolder>() {
                    public void onItemClick(SideNavAdapter.ViewHolder holder, SideNavAdapter.SideNavItem item, int position) {

                        // Section items open a screen by their string resource id; check items of
                        // kind edo#calendar flip that calendar's visibility; other items do
                        // nothing.
                        if (item instanceof SideNavAdapter.SectionItem) {
                            SideNavAdapter.SectionItem sectionItem = (SideNavAdapter.SectionItem) item;

                            onDrawerItemClick(sectionItem.stringResId);

                        } else if (item instanceof SideNavAdapter.CheckItem) {
                            SideNavAdapter.CheckItem checkItem = (SideNavAdapter.CheckItem) item;
                            if("edo#calendar".equals(checkItem.kind)) {

                                // Set before the write so the planner knows to rebuild its list.
                                PlannerFragment.REFRESH_LIST = true;

                                // Stores the negation of the item's current state, e.g. an enabled
                                // calendar is written as disabled; reload then redraws the list
                                // from the new state.
                                new ECalendarDAO().updateVisibility(getDB(), checkItem.id, !checkItem.enabled, false);

                                sideNavAdapter.reload(activity);
                            }
                        }

                    }

                    // Long presses are not consumed.
                    public boolean onItemLongClick(SideNavAdapter.ViewHolder holder, SideNavAdapter.SideNavItem item, int position) {
                        return false;
                    }
                });
                mDrawerRecyclerView.setAdapter(sideNavAdapter);

            }
        });
    }



    /**
     * Dispatches on the tapped section's string resource id; any id not matched here falls through
     * to DefaultActivity with that id.
     */
    public void onDrawerItemClick(int titleId){

        if(titleId == R.string.login)
            LoginActivity.start(activity);

        else if(titleId == R.string.sync)
            ThisApp.syncAllData(activity, new BaseServerDAO.WebTransaction() {
                @Override
                public void onComplete(EResponse response) {
                    // Reloads the drawer list once the full sync reports completion.
                    if(sideNavAdapter != null) sideNavAdapter.reload(activity);
                }
            });

        else if(titleId == R.string.upgradeToPremium)
            SubscriptionActivity.start(activity, false, null);

        else if(titleId == R.string.tips)
            TourActivity.start(activity, false);

        else if(titleId == R.string.search)
            SearchActivity.start(activity);

        else
            DefaultActivity.start(activity, titleId);

    }




    // region UI THEME

    public void loadUITheme(){
        // Runs from onCreate after fab is assigned, so fab is non-null here.
        super.loadUITheme();

        fab.setImageDrawable(Icons.add(-1, 23));
    }


    /**
     * May be called off the main thread, so the work is posted to it. Missing extras default to
     * error 0, percent 0 and no refresh; percent 0 maps to the indeterminate bar.
     */
    private BroadcastReceiver loadingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int error = intent.getIntExtra("error", 0);
                    float percent = intent.getFloatExtra("percent", 0);


                    setProgressBar(percent, error);

                    if(intent.getBooleanExtra("refreshData", false)) {
                        notifyDataSetChanging();
                    }
                }
            });

        }


    };

    /**
     * Does nothing here; it is called whenever queue info or a broadcast sets refreshData.
     */
    public void notifyDataSetChanging(){
    }

    String currentColorTheme = null;
    public void checkThemeChanged(){

        // The first call only records the user's color theme; later calls compare against it and,
        // on any change, close the drawer and restart the activity.
        if(currentColorTheme == null){
            currentColorTheme = CurrentUser.getColorTheme();
            return;
        }else if (currentColorTheme.equals(CurrentUser.getColorTheme()))
            return;


        drawer.close();
        activity.restartActivity();

    }





    // region BOTTOM NAVIGATION VIEW




    public void setupBottomNavView(){

        // All four items must exist in the bottom menu, or findItem returns null and setIcon
        // throws.
        Menu menu = navView.getMenu();

        menu.findItem(R.id.navigation_habits).setIcon(Icons.Section.habits());
        menu.findItem(R.id.navigation_planner).setIcon(Icons.Section.planner());
        menu.findItem(R.id.navigation_projects).setIcon(Icons.Section.projects());
        menu.findItem(R.id.navigation_tasks).setIcon(Icons.Section.tasks());


        // 16 dp converted to pixels.
        navView.setItemIconSize((int)Dimensions.toPx(16));
        // unlabeled
        navView.setLabelVisibilityMode(2);
        ETheme.setThemeColors(navView);
    }



    //region PROGRESS BAR UTILS


    public void setProgressBar(float  percentCompleted, int error){
        // Any positive error shows the error state. Otherwise the integer part of the percent
        // decides: 0 to 99 shows the indeterminate bar, e.g. 42.7 becomes 42, and anything else,
        // such as 100 or a negative value, ends the run.
        if(error > 0) {
            errorProgress();
        }else {

            int percent = (int) percentCompleted;
            if (percent >= 0 && percent < 100)
                showProgressIndeterminate();
            else {
                // error is not positive here, so error != 0 means it is negative. Only exactly 100
                // with error 0 plays the green finish; e.g. 100.5 truncates to 100 but still just
                // hides the bar.
                if (error != 0 || percentCompleted != 100f)
                    hideProgress();
                else
                    endProgress();
                // Once a run ends and the socket is open, any pending resync is started.
                if(EMainSocket.getInstance().getWebSocket().isOpen()){
                    onSocketConnected();
                }
            }
        }
    }

    /**
     * Posted to the UI thread so callers on any thread may use it.
     */
    public void showProgressIndeterminate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgressBarState(BarState.inProgress);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideProgress() {
        if(progressBar == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgressBarState(BarState.completed);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Touches the bar directly, so it must run on the UI thread, as both setProgressBar callers
     * do. Fills the bar in the completed color, then hides it after 1.5 seconds.
     */
    public void endProgress() {
        if(progressBar == null)
            return;

        setProgressBarState(BarState.completed);

        progressBar.setProgress(100);
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * Same as endProgress but in the yellow error color.
     */
    public void errorProgress() {
        if(progressBar == null)
            return;

        setProgressBarState(BarState.error);

        progressBar.setProgress(100);
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        }, 1500);
    }


    /**
     * Colorings chosen by setProgressBarState.
     */
    enum BarState{
        error,
        completed,
        inProgress
    }

    /**
     * Each state picks a color pair and lets Colors.getVisibleColor choose the member that shows
     * on the theme background; the gray pair supplies the third tint the same way. Only inProgress
     * makes the bar indeterminate.
     */
    public void setProgressBarState(BarState state){

        if(progressBar == null)
            return;

        // Normal state
        int normalColor = Colors.get(R.color.edo_gray_extra_light);
        int darkColor = Colors.get(R.color.edo_gray_very_dark);
        int disableColor = Colors.getVisibleColor(ETheme.backgroundColor, normalColor, darkColor);


        switch (state){

            case error:
                progressBar.setIndeterminate(false);
                // Error state - YELLOW lines
                int yellowState = Colors.get(R.color.yellow_dark);
                int yellowDarkState = Colors.get(R.color.yellow_very_dark);
                int visibleColor = Colors.getVisibleColor(ETheme.backgroundColor, yellowState, yellowDarkState);

                Views.setProgressBarTintColor(progressBar, visibleColor, visibleColor, disableColor);
                break;
            case inProgress:
                progressBar.setIndeterminate(true);

                // Normal state
                int indeterminateCol = ETheme.dividerColor;
                Views.setProgressBarTintColor(progressBar, indeterminateCol, indeterminateCol, disableColor);
                break;
            case completed:
                progressBar.setIndeterminate(false);
                // Success state - GREEN lines

                int greenState = Colors.get(R.color.edo_green_2);
                int darkSuccessState = Colors.get(R.color.green_dark);
                int successColor = Colors.getVisibleColor(ETheme.backgroundColor, greenState, darkSuccessState);

                Views.setProgressBarTintColor(progressBar, successColor, successColor, disableColor);
                break;

        }

    }




    /**
     * Three checks in order: signed in, migration done, no pending onboarding. fixUserAuth mirrors
     * them in the same order.
     */
    public boolean isUserFullyAuthenticated() {

        if(!CurrentUser.isAuthenticated())
            return false;

        if(!CurrentUser.isMigrationCompleted())
            return false;

        if(CurrentUser.doOnboarding())
            return false;

        return true;
    }



    /**
     * Returns true when it acted: forced logout for the first two failures, the initialization
     * screen for pending onboarding.
     */
    public boolean fixUserAuth() {

        if(!CurrentUser.isAuthenticated()){
            ThisApp.getInstance().forceLogout(activity);
            return true;
        }

        if(!CurrentUser.isMigrationCompleted()){
            ThisApp.getInstance().forceLogout(activity);
            return true;
        }

        if(CurrentUser.doOnboarding()) {
            InitializationActivity.start(activity, false);
            return true;
        }

        return false;
    }



    /**
     * Handles at most one missing consent per call, in the order legal, profiling, email, and
     * returns true when it showed something. A declined legal consent forces logout, and an
     * accepted one records the grant asynchronously.
     */
    public boolean fixConsents(){


        if (CurrentUser.getLegalConsent() != null) {
            if (CurrentUser.getLegalConsent().isMissing()) {

                boolean toConsent = true;
                // An empty string is passed when the user has no name.
                SignUpCompletionActivity.start(activity, false, toConsent, CurrentUser.getName() != null ? CurrentUser.getName() : "", new CompletionListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean isComplete) {
                        if (isComplete)
                            DBManager.writeAsync(new DBManager.Transaction() {
                                @Override
                                public void execute(Realm db) {
                                    new EUserDAO().updateConsentStatusGranted(db);
                                }
                            });
                            else{
                            ThisApp.getInstance().forceLogout(MainActivity.this.activity);
                        }
                    }

                });

                return true;
            }
        }

            // Unlike the legal consent, the preferences and both consent objects are used without
            // a null check, so they must exist.
            if (CurrentUser.getPreferences().getProfilingConsent().isMissing()) {
                SettingsFragment.profilingConsent(activity, new CompletionListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean profilingGranted) {
                        DispatchQueue.main(activity).asyncAfter(new Runnable() {
                            public void run() {
                                // Re-runs the whole chain, so the next missing consent is asked
                                // after this one is answered.
                                fixConsents();
                            }
                        }, 500);
                    }
                });

                return true;
            }

            if (CurrentUser.getPreferences().getEmailConsent().isMissing()) {
                SettingsFragment.emailConsent(activity, new CompletionListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean emailConsentGranted) {
                        DispatchQueue.main(activity).asyncAfter(new Runnable() {
                            public void run() {
                                fixConsents();
                            }
                        }, 500);
                    }
                });

                return true;
            }

            return false;
    }





    /**
     * A socket-level resync request is stored as the resyncData preference. A full resync takes
     * precedence, and a calendar-only resync runs only when no full one is pending; each flag is
     * cleared before its sync starts.
     */
    void onSocketConnected(){

        Preferences prefs = new Preferences();
        if(EMainSocket.getInstance().requireResyncData)
            prefs.put("resyncData", true);

        if(prefs.getBoolean("resyncData", false)){

            prefs.put("resyncData", false);

            ThisApp.syncAllData(activity, null);

        } else if(prefs.getBoolean("resyncCalendars", false)){

            prefs.put("resyncCalendars", false);

            ThisApp.syncAllCalendarData(activity, null);

        }
    }

    /**
     * The screen draws its title through titleViewMng rather than an action bar.
     */
    public BaseActivity.ActivityStyle getActivityStyleType() {
        return BaseActivity.ActivityStyle.noActionBar;
    }

}
