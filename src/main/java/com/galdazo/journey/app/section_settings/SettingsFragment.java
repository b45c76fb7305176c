/*
 * Builds the settings screen as a recycler list of option rows, each pairing an icon, a title and
 * a current value with a click action that writes a user preference, opens a dialog or action
 * sheet, or launches a system screen. getAdapter rebuilds every row from CurrentUser preferences
 * each time the list reloads, so a write only becomes visible after a reload. Reloads come from
 * the change listener on the current user record, from the consent callbacks, from the timezone
 * dialog and from every resume after the first. The static consent helpers accept any Activity and
 * report the chosen answer through a completion listener once the async database write finishes.
 */
package com.galdazo.journey.app.section_settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.DefaultFragment;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.ui.adapters.OptionsAdapter;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.ECalendarsUIUtils;
import com.galdazo.journey.ui.utils.PlanUI;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.utils.SettingsUI;

import io.edo.api.edo.support.ERequest;
import io.edo.db.EActivityDAO;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.ui.dialogs.EdoDialogListView;
import io.edo.ui.utils.CustomActionSheet;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.AndroidOS;
import io.edo.utils.AppUtils;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.EUtils;
import io.edo.utils.ExternalApps;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends DefaultFragment<SettingsFragment.SettingsAdapter> {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Created from the hosting activity at the start of onCreateView, before the base view is
     * built.
     */
    PlanUI planUI;

    /**
     * Must be filled before showTimezonesList runs: the dialog has one row per entry plus a
     * leading "auto" row.
     */
    EUtils.ETimeZone[] timeZones = null;

    /**
     * Watches the current user record while the view exists; it is attached in onCreateView only
     * for an authenticated user and detached in onDestroy.
     */
    DBChangesManager dbChangesManager = new DBChangesManager();

    // see reloadRecycleView()
    boolean delayRecycleView = true;

    public static SettingsFragment newInstance(){
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {

        planUI = new PlanUI(c);

        View view = super.onCreateView(v, container, savedInstanceState);
        // Runs after the base onCreateView because it styles mRecyclerView and tvVersion, which
        // only exist once the base view is created.
        loadUITheme(view);

        resetToolbar(Strings.get(R.string.settings));

        // Any change to the stored current user rebuilds the list, so preference writes made here
        // or elsewhere show up without an explicit reload.
        if (CurrentUser.isAuthenticated()) {
            dbChangesManager.setListener(
                    new EUserDAO().findCurrentUser(getDB()),
                    new DBChangesManager.ChangesListener() {
                        @Override
                        public void onChanged(RealmModel realmModel) {
                            reloadUI();
                        }

                        @Override
                        public void onDeleted() {
                        }
                    });
        }

        mRecyclerView.setNestedScrollingEnabled(false);

        if (tvVersion != null) {
            // For example, app version 2.1 on a test host gives "ver 2.1 - TEST SERVER"; otherwise
            // just "ver 2.1".
            String version = "ver " + AppUtils.getAppVersion(c) + ""
                    + (ERequest.isTestHost() ? " - TEST SERVER" : "");

            tvVersion.setText(version);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the user listener so that reloadUI is not called on a destroyed fragment.
        dbChangesManager.removeObjectListener();
    }

    public void reloadUI(){
        // Listener and completion callbacks may arrive off the main thread, so the reload is
        // posted to the UI thread.
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadRecycleView();
                // Cleared after the first reload is queued: that call still waits, because
                // reloadRecycleView reads the flag before this line runs, and later calls do not
                // wait.
                delayRecycleView = false;
            }
        });
    }

    @Override
    public void reloadRecycleView() {
        final int timeout = 500;
        // The flag is copied now, so a later change cannot affect this already-queued reload.
        final boolean delay = delayRecycleView;
        // Sleeping on the global queue keeps the UI thread free during the 500 ms wait; the base
        // reload itself must still run on the UI thread, hence the second hop.
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {
                if (delay) {
                    // as this could rapidly change twice (see USER changes that could activate twice reloadUI),
                    // to don't spam too much this function we wait a bit
                    try {
                        Thread.sleep(timeout);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SettingsFragment.super.reloadRecycleView();
                    }
                });
            }
        });
    }

    @Override
    public SettingsAdapter getAdapter(Realm realm) {
        // Every icon below uses this lightened bar tint at size 15.
        final int iconColor = Colors.lighter(ETheme.barItemTintColor);

        List<OptionsAdapter.OptionItem> options = new ArrayList<>();

        // The theme row is only offered on Lollipop or later; on older systems the list starts
        // with the date format row.
        boolean native_support_theme = AndroidOS.hasLollipop();
        if(native_support_theme) {
            String theme = ETheme.getThemeName();
            Drawable drawable = ETheme.getThemeIcon(iconColor, 15);
            options.add(new SettingItem(drawable, PremiumUtils.getPremiumFeatureString(R.string.theme), theme, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    theme();
                }
            }));
        }

        MSDate currentDate = new MSDate(System.currentTimeMillis());

        // The subtitle renders today's date in the current format, so the row previews the setting
        // instead of naming it.
        options.add(new SettingItem(AgendaIcons.calendar(iconColor, 15), Strings.get(R.string.dateFormat), currentDate.toString(),  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDateFormat();
            }
        }));
        options.add(new SettingItem(AgendaIcons.time(iconColor, 15), Strings.get(R.string.timeFormat), currentDate.getTimeString(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTimeFormat();
            }
        }));

        // The row shows the current first day and its click stores the opposite, so each tap
        // toggles between Monday and Sunday.
        if(CurrentUser.getPreferences().doesWeekStartsOnMonday())
            options.add(new SettingItem(AgendaIcons.firstDayOfWeek(iconColor, 15), Strings.get(R.string.weekStartsOn), Strings.get(R.string.monday), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWeekStartsOnMonday(false);
                }
            }));
        else
            options.add(new SettingItem(AgendaIcons.firstDayOfWeek(iconColor, 15), Strings.get(R.string.weekStartsOn), Strings.get(R.string.sunday), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWeekStartsOnMonday(true);
                }
            }));

        // This row uses the checked-state constructor rather than a subtitle.
        options.add(new SettingItem(AgendaIcons.calendarCheck(iconColor, 15), PremiumUtils.getPremiumFeatureString(R.string.autoMoveUnfinishedTasks), CurrentUser.getPreferences().isAutoMoveUnfinished(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsUI.setAutoMoveUnfinishedTasks(c);
            }
        }));

        options.add(new SettingItem(AgendaIcons.heartEmpty(iconColor, 15), Strings.get(R.string.invite), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invite();
            }
        }));

        // The per-app notification settings row is only added on Oreo or later.
        if (AndroidOS.hasOreo()) {
            options.add(new SettingItem(AgendaIcons.pushNotifications(iconColor, 15), Strings.get(R.string.notifications), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidOS.SettingIntent.startNotificationSettings(c);
                }
            }));
        }

        SettingItem profilingConsent;
        // The subtitle shows yes or no from the stored consent; the click opens the consent sheet
        // and reloads the list once the chosen answer has been written.
        options.add(profilingConsent = new SettingItem(AgendaIcons.heartEmpty(iconColor, 15), Strings.get(R.string.profilingConsentLabel), CurrentUser.getPreferences().getProfilingConsent().isGranted() ? Strings.get(R.string.yes) : Strings.get(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.profilingConsent(c, new CompletionListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean done) {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reloadUI();
                            }
                        });
                    }
                });
            }
        }));
        SettingItem emailConsent;
        options.add(emailConsent = new SettingItem(AgendaIcons.heartEmpty(iconColor, 15), Strings.get(R.string.emailConsentLabel), CurrentUser.getPreferences().getEmailConsent().isGranted() ? Strings.get(R.string.yes) : Strings.get(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.emailConsent(c, new CompletionListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean done) {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reloadUI();
                            }
                        });
                    }
                });
            }
        }));



        // The list is rebuilt from scratch on every call, so row order and content always reflect
        // the preferences at reload time.
        return new SettingsAdapter(mRecyclerView, options);
    }

    public void switchDateFormat(){
        // Toggles between two patterns: "dd MMM yyyy" becomes "MMM dd yyyy", and any other stored
        // value becomes "dd MMM yyyy".
        new EUserDAO().updateDateFormat(getDB(),
                CurrentUser.getPreferences().getDF().equals("dd MMM yyyy") ? "MMM dd yyyy" : "dd MMM yyyy");
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast shows today's date as MSDate renders it after the update, as immediate
                // feedback for the switch.
                Toasts.show(Toasts.Theme.SUCCESS, new MSDate().toString(), Toasts.Duration.SHORT);
            }
        });
    }

    public void switchTimeFormat(){
        // A 24-hour setting switches to the 12-hour pattern with an AM/PM marker, and anything
        // else switches to "HH:mm".
        new EUserDAO().updateTimeFormat(getDB(),
                CurrentUser.getPreferences().is24HourFormat() ? "hh:mm a" : "HH:mm");
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toasts.show(Toasts.Theme.SUCCESS, new MSDate().getTimeString(), Toasts.Duration.SHORT);
            }
        });
    }

    public void setWeekStartsOnMonday(boolean monday){
        new EUserDAO().updateWeekStartsOnMonday(getDB(), monday);
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The label is read back from the preferences after the write rather than taken
                // from the argument.
                Toasts.show(Toasts.Theme.SUCCESS, Strings.get(CurrentUser.getPreferences().doesWeekStartsOnMonday()
                        ? R.string.monday : R.string.sunday), Toasts.Duration.SHORT);
            }
        });
    }

    public void showTimezonesList(){
        // Index 0 holds the "auto" label, so each zone at array index i appears at dialog position
        // i+1.
        String[] timezones = new String[timeZones.length + 1];
        timezones[0] = Strings.get(R.string.auto);
        for (int i=0; i<timeZones.length; i++) {
            timezones[i+1] = timeZones[i].text;
        }
        final EdoDialogListView edoDialog = new EdoDialogListView(c, timezones);
        edoDialog.setTitle(R.string.timezone);
        edoDialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edoDialog.dismiss();
            }
        });
        edoDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prepended auto row; other positions are shifted back by one to
                // index the zone array, and that zone's first utc entry is stored.
                if (position == 0)
                    new EUserDAO().setTimezone(getDB(), "");
                else
                    new EUserDAO().setTimezone(getDB(), timeZones[position-1].utc[0]);
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadRecycleView();
                    }
                });
            }
        });
        edoDialog.show();
    }

    public void invite(){
        // Opens the system share chooser with a plain-text invite; when no app can handle the
        // intent a short toast is shown instead.
        try {
            startActivity(ExternalApps.getSharePlainTextIntent("https://invite.example/welcome", Strings.get(R.string.invite)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(c, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void feedback(){
        boolean isMainActivity = c instanceof MainActivity;
    }

    public void info() {
        boolean isMainActivity = c instanceof MainActivity;
    }

    public void manageExternalCalendars() {
        new ECalendarsUIUtils().showCalendars(c, new ECalendarsUIUtils.OnCalendarSelectListener() {
            @Override
            public void onAddNew(View v, int position) {
                // Sets a static flag shared with the DAO before syncing; onDestroyView sets it
                // back to false.
                EActivityDAO.STOP_SYNC = true;
                syncGoogleCalendar();
            }
        });
    }

    public void syncGoogleCalendar() {
        boolean isMainActivity = c instanceof MainActivity;
    }

    /**
     * Shows an action sheet whose first two items open the privacy policy section and whose last
     * two store yes or no. Completion may be null; when set, it receives the stored answer after
     * the write has finished.
     */
    public static void profilingConsent(final Activity c, final CompletionListener<Boolean> completion){
        List<CustomPopupMenu.Item> popupItems = new ArrayList<>();
        popupItems.add(new CustomPopupMenu.Item(
                Strings.get(R.string.profilingConsentSubTitle) + "\n\n" + Strings.get(R.string.profilingConsentMainText), new Runnable() {
            @Override
            public void run() {
                ExternalApps.openURL(c, "https://planner.example/legal/privacy#art2_2_i");
            }
        }));
        popupItems.add(new CustomPopupMenu.Item(Strings.get(R.string.privacyPolicy), new Runnable() {
            @Override
            public void run() {
                ExternalApps.openURL(c, "https://planner.example/legal/privacy#art2_2_i");
            }
        }));
        popupItems.add(new CustomPopupMenu.Item(Strings.get(R.string.yes), BottomSheetItem.Style.ok, new Runnable() {
            @Override
            public void run() {
                // The write runs through DBManager.writeAsync and completion fires from its
                // onComplete, so callers learn the answer only after it is stored.
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        new EUserDAO().updateProfilingConsentStatus(db, true);
                    }

                    @Override
                    public void onComplete() {
                        if(completion != null)
                            completion.onComplete(true);
                    }
                });
            }
        }));
        popupItems.add(new CustomPopupMenu.Item(Strings.get(R.string.no), BottomSheetItem.Style.ok, new Runnable() {
            @Override
            public void run() {
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        new EUserDAO().updateProfilingConsentStatus(db, false);
                    }

                    @Override
                    public void onComplete() {
                        if(completion != null)
                            completion.onComplete(false);
                    }
                });
            }
        }));
        // A fresh list copy is handed to the sheet; items appear in insertion order: text, policy,
        // yes, no.
        new CustomActionSheet().show(c, Strings.get(R.string.profilingConsentTitle), new ArrayList<>(popupItems));

    }

    /**
     * Same flow as profilingConsent but for email consent, with its own policy section and DAO
     * update.
     */
    public static void emailConsent(final Activity c, final CompletionListener<Boolean> completion){
        List<CustomPopupMenu.Item> popupItems = new ArrayList<>();
        popupItems.add(new CustomPopupMenu.Item(Strings.get(R.string.emailConsentSubTitle) + "\n\n" + Strings.get(R.string.emailConsentMainText), new Runnable() {
            @Override
            public void run() {
                ExternalApps.openURL(c, "https://planner.example/legal/privacy#art2_2_ii");
            }
        }));
        popupItems.add(new CustomPopupMenu.Item(Strings.get(R.string.privacyPolicy), new Runnable() {
            @Override
            public void run() {
                ExternalApps.openURL(c, "https://planner.example/legal/privacy#art2_2_ii");
            }
        }));
        popupItems.add(new CustomPopupMenu.Item(Strings.get(R.string.yes), BottomSheetItem.Style.ok, new Runnable() {
            @Override
            public void run() {
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        new EUserDAO().updateEmailConsentStatus(db, true);
                    }

                    @Override
                    public void onComplete() {
                        if(completion != null)
                            completion.onComplete(true);
                    }
                });
            }
        }));
        popupItems.add(new CustomPopupMenu.Item(Strings.get(R.string.no), BottomSheetItem.Style.ok, new Runnable() {
            @Override
            public void run() {
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        new EUserDAO().updateEmailConsentStatus(db, false);
                    }

                    @Override
                    public void onComplete() {
                        if(completion != null)
                            completion.onComplete(false);
                    }
                });
            }
        }));
        new CustomActionSheet().show(c, Strings.get(R.string.emailConsentTitle), new ArrayList<>(popupItems));

    }

    /**
     * chooseTheme is passed to PremiumUtils.runPremiumFeature as the action to run.
     */
    public void theme(){
        PremiumUtils.runPremiumFeature(c, new Runnable() {
            @Override
            public void run() {
                chooseTheme();
            }
        });
    }

    public void chooseTheme(){
        String new_theme = "";

        String current_theme = CurrentUser.getColorTheme();
        // Flips between white and black; the default label falls through to the white case, so any
        // unrecognised value becomes black.
        switch (current_theme){
            default:
            case "#ffffff":
                new_theme = "#000000";
                break;
            case "#000000":
                new_theme = "#ffffff";
                break;
        }
        CurrentUser.setColorTheme(new_theme);
        ETheme.loadTheme();
        // The hosting activity is finished right after the new theme has been loaded.
        c.finish();
    }

    /**
     * Set on the first resume so that only later resumes trigger a reload.
     */
    private boolean resume = false;
    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows view creation, so it only flips the flag and returns; later
        // resumes, for example returning from the notification settings, reload the list.
        if (!resume) {
            resume = true;
            return;
        }
        reloadRecycleView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the sync stop flag that manageExternalCalendars may have set, once this view is
        // gone.
        EActivityDAO.STOP_SYNC = false;
    }

    @Override
    public FloatingActionButton findFab(View root) {
        // Returns no button, so this screen has no floating action button; onFabClick is left
        // empty accordingly.
        return null;
    }

    @Override
    public void onFabClick(View fab) {

    }

    @Override
    public void loadUITheme(View view){
        super.loadUITheme(view);
        // Applies the theme colors after the base styling so that they take precedence for the
        // list background and the version label.
        mRecyclerView.setBackgroundColor(ETheme.backgroundColor);
        tvVersion.setTextColor(ETheme.placeholderColor);
    }

    @Override
    public int getLayoutRes(){
        return R.layout.fragment_settings;
    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        // Returns -1 in place of a resource id.
        return -1;
    }

    public void language() {
    }

    /**
     * Adds nothing to OptionsAdapter; it only gives the fragment's generic adapter type a concrete
     * class.
     */
    public class SettingsAdapter extends OptionsAdapter {

        public SettingsAdapter(RecyclerView recyclerView, List<OptionItem> dataSet) {
            super(recyclerView, dataSet);
        }


    }

    /**
     * Inner class, so rows can only be built through a fragment instance, as getAdapter does. The
     * four constructors cover icon resource or drawable, each with either a subtitle string or a
     * checked state.
     */
    public class SettingItem extends OptionsAdapter.OptionItem {

        public SettingItem(int iconRes, String title, String sub_title, View.OnClickListener onClickListener) {
            super(iconRes, title, sub_title, onClickListener);
        }

        public SettingItem(Drawable iconDrawable, String title, String sub_title, View.OnClickListener onClickListener) {
            super(iconDrawable, title, sub_title, onClickListener);
        }

        public SettingItem(int iconRes, String title, boolean checked, View.OnClickListener onClickListener) {
            super(iconRes, title, checked, onClickListener);
        }

        public SettingItem(Drawable iconDrawable, String title, boolean checked, View.OnClickListener onClickListener) {
            super(iconDrawable, title, checked, onClickListener);
        }
    }

}
