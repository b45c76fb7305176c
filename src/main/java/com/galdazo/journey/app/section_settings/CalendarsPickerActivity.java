/*
 * Shows the calendar list in one of two modes, chosen in onCreate by whether a listener was handed
 * to start or getIntentActivity. With a listener the screen is a picker: the adapter loads only
 * calendars that are not read-only and hides the check icons, and a tap passes the calendar to the
 * listener and finishes the screen. Without one the screen manages visibility: stored and device
 * calendars are listed together, and each tap flips a calendar's hidden state and saves it in the
 * background. On resume it rechecks calendar permission and, after a short delay, starts observing
 * calendar changes; on pause it stops observing.
 */
package com.galdazo.journey.app.section_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.ECalendarsUIUtils;

import io.edo.db.ECalendarDAO;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.LoginGoogleBaseActivity;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomActionSheet;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TitleViewHolder;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.ExternalApps;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.UpdatesManager;
import io.edo.utils.events.EKEventDAO;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CalendarsPickerActivity extends LoginGoogleBaseActivity {
    /**
     * An Intent cannot carry a listener, so it is kept in a static field. Each start replaces it,
     * and onDestroy clears it, unless the screen is only being recreated for a configuration change.
     */
    private static CalendarsListener mCalendarListener;

    /**
     * Opens in picker mode; getIntentActivity stores the listener statically before the activity
     * exists, because the new instance reads it in onCreate.
     */
    public static void start(Context c, CalendarsListener mCalendarListener) {
        Intent myIntent = getIntentActivity(c,mCalendarListener);
        c.startActivity(myIntent);
    }
    /**
     * Passing null clears any listener left from an earlier start, so the screen opens in
     * visibility-management mode.
     */
    public static void start(Context c) {
        Intent myIntent = getIntentActivity(c,null);
        c.startActivity(myIntent);
    }
    public static Intent getIntentActivity(Context c, CalendarsListener mCalendarListener) {
        // Set as a side effect even if the returned Intent is never started, replacing the
        // previous listener.
        CalendarsPickerActivity.mCalendarListener = mCalendarListener;
        Intent myIntent = new Intent(c, CalendarsPickerActivity.class);
        // Lets callers that hold a non-Activity Context, such as an application context, start the
        // screen.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return myIntent;
    }

    /****************************************************************
     *  UI
     ****************************************************************/
    public TitleViewHolder titleViewMng;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    CalendarsAdapter calendarsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendars_picker);
        loadUITheme();
        titleViewMng = TitleViewHolder.loadFrom(this);
        setToolbar();
        // The floating button does not add a calendar itself; it opens the tips sheet built by
        // addButtonAction.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addButtonAction(view);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Picker mode is decided once, from whether a listener is present at this moment; the
        // adapter also loads its first data inside its constructor.
        CalendarsAdapter mAdapter = new CalendarsAdapter(c, mCalendarListener !=null, mRecyclerView);
        calendarsAdapter = mAdapter;
        mRecyclerView.setAdapter(mAdapter);

        mFab.setImageDrawable(AgendaIcons.question(ETheme.tintColorAccent, 40));
    }

    public void setToolbar() {
        titleViewMng.setTitle(Strings.get(R.string.calendars).toUpperCase());
        titleViewMng.setSubtitle(null);
        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The toolbar menu button opens the list of external calendars rather than a menu.
        titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manageExternalCalendars();
            }
        });
    }

    /****************************************************************
     *  PERMISSIONS
     ****************************************************************/
    public void requestAccessToCalendar() {
        // The result callback ignores the granted flag and recomputes the subtitle from the
        // current authorization, so the toolbar shows either the denied message or null. The
        // update is posted to the UI thread before it touches the toolbar view.
        ECalendarDAO.requestDeviceCalendarsAccess(c, new EKEventDAO.AuthorizationCompletion() {
            @Override
            public void onResult(boolean granted, Integer errorStrRes) {
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleViewMng.setSubtitle(getPermissionDeniedText());
                    }
                });
            }
        });
    }
    /**
     * Returns the formatted denied-permission message only when event access is not authorized,
     * and null otherwise; callers treat null as nothing to show.
     */
    String getPermissionDeniedText() {
        boolean autorized = EKEventDAO.isAuthorized(EKEventDAO.EntityType.event);
        if (!autorized)
            return Strings.get(R.string.deniedPermissions, Strings.get(R.string.calendars));
        return null;
    }



    /**
     * Builds the tips sheet from the current permission state. With access granted it offers the
     * add-calendar help item; without it, it offers the denied message as a destructive item that
     * leads to permission help. The user-guide item is always last, and each item opens an
     * external help page.
     */
    void addButtonAction(View view){
        List<CustomPopupMenu.Item> actions = new ArrayList<>();
        String title = Strings.get(R.string.tips);
        boolean permissionGranted = EKEventDAO.isAuthorized(EKEventDAO.EntityType.event);
        if (permissionGranted)
            actions.add(new CustomPopupMenu.Item(Strings.get(R.string.addNewCalendar), new Runnable() {
                @Override
                public void run() {
                    ExternalApps.openURL(c, "https://support.google.com/android/answer/7664951");
                }
            }));

        String deniedText = getPermissionDeniedText();
        if (deniedText != null)
            actions.add(new CustomPopupMenu.Item(deniedText, BottomSheetItem.Style.destructive,new Runnable() {
                @Override
                public void run() {
                    ExternalApps.openURL(c, "https://support.google.com/android/answer/9431959");
                }
            }));
        actions.add(new CustomPopupMenu.Item(Strings.get(R.string.faqUserGuide), new Runnable() {
            @Override
            public void run() {
                ExternalApps.openURL(c, "https://helpdesk.example/support/solutions/43000365492");
            }
        }));
        new CustomActionSheet().show(c,title, new ArrayList<>(actions));
    }

    /**
     * Opens the calendar list from ECalendarsUIUtils; its add-new row goes to addButtonAction, the
     * same sheet as the floating button.
     */
    public void manageExternalCalendars() {
        ECalendarsUIUtils uiUtils = new ECalendarsUIUtils();
        uiUtils.showCalendars(c, new ECalendarsUIUtils.OnCalendarSelectListener() {
            @Override
            public void onAddNew(View v, int pos) {
                addButtonAction(v);
            }
        });
    }


    /****************************************************************
     *  LIFECYCLE / OBSERVER
     ****************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a permission granted in system settings updates the
        // subtitle when the user comes back.
        requestAccessToCalendar();
        addObservers(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        removeObservers();
    }

    public void addObservers(boolean forceReload) {
        // The observer starts 500 ms later, posted through the recycler view; forceReload is
        // passed unchanged to the base adapter.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                calendarsAdapter.startResultsObserver(forceReload);
            }
        }, 500);
    }

    /**
     * Detaches both the base observer and the ECalendarDAO listener while the screen is paused.
     */
    public void removeObservers() {
        calendarsAdapter.stopResultsObserver();
    }


    /****************************************************************
     *  CALLBACKS
     ****************************************************************/
    @Override
    public void onGoogleLoginComplete(String account) {
        // Triggers a sync of all calendar data once Google sign-in completes.
        ThisApp.syncAllCalendarData(c, null);
    }

    /****************************************************************
     *  OTHERS
     ****************************************************************/
    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.editor;
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
        // Called from onCreate right after setContentView, so mRecyclerView must already be bound
        // at that point.
        mRecyclerView.setBackgroundColor(ETheme.backgroundColor);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recreated instance reads the same static listener in onCreate, so keeping it
        // preserves picker mode across a rotation.
        if (!isChangingConfigurations())
            mCalendarListener = null;
    }
    /****************************************************************
     *   ######     ###    ##        ######      ###    ########   ######  ########
     *  ##    ##   ## ##   ##       ##    ##    ## ##   ##     ## ##    ## ##
     *  ##        ##   ##  ##       ##         ##   ##  ##     ## ##       ##
     *  ##       ##     ## ##       ##        ##     ## ########   ######  ######
     *  ##       ######### ##       ##        ######### ##   ##         ## ##
     *  ##    ## ##     ## ##       ##    ## ##     ## ##    ##  ##    ## ##
     *   ######  ##     ## ########  ######  ##     ## ##     ##  ######  ########
     ****************************************************************/
    public interface CalendarsListener {
        /**
         * Receives the calendar tapped in picker mode; the picker finishes right after this call.
         */
        void onCalendarSelected(EResource calendar);
    }

    /**
     * Holds the calendar rows and the ids of hidden calendars. load rebuilds both together, and
     * each row checks its id against hiddenCalendars to choose its check icon.
     */
    public static class CalendarsAdapter extends BaseAdapterRV<EResource, CalendarsAdapter.ViewHolder> {
        List<String> hiddenCalendars = new ArrayList<>();
        List<EResource> mCalendars = new ArrayList<>();
        boolean isPicker = false;

        BaseActivity c;

        /**
         * Loads the first data at once, before any results observer is started.
         */
        public CalendarsAdapter(BaseActivity c, boolean isPicker, RecyclerView recyclerView) {
            super(recyclerView, new ArrayList<EResource>());
            this.c = c;
            this.isPicker = isPicker;
            load();

        }

        public void load(){
            // Hidden ids are refreshed before the calendars reach setItems, so rows bound from
            // them see the current hidden set.
            reloadHiddenCalendars();
            loadCalendars();
            setItems(mCalendars, false);
        }

        /**
         * Both the reload and notifyDataSetChanging run on the given activity's UI thread, because
         * RecyclerView adapter data must only change there.
         */
        public void reload(final Activity context) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    load();
                    notifyDataSetChanging();
                }
            });
        }
        /*******************************************************************************
         * Results  OBSERVER
         *******************************************************************************/
        @Override
        public void startResultsObserver(boolean forceUpdate) {
            super.startResultsObserver(forceUpdate);
            ECalendarDAO.addObserver(listener);
        }
        @Override
        public void stopResultsObserver() {
            super.stopResultsObserver();
            ECalendarDAO.removeObserver(listener);
        }
        /**
         * Every ECalendarDAO update triggers a full reload on the owning activity, whatever its
         * Boolean value.
         */
        UpdatesManager.Listener<Boolean> listener = new UpdatesManager.Listener<Boolean>() {
            @Override
            public void onUpdate(Boolean aBoolean) {
                reload(c);
            }
        };

        /*******************************************************************************
         * Base Adapter Methods
         *******************************************************************************/
        @Override
        public int getViewType(int position, EResource item) {
            int type = super.getViewType(position, item);
            return type;
        }
        @Override
        public ViewHolder getViewHolder(View v, int position) {
            return new ViewHolder(v);
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, EResource item, int position) {
            // setContent runs first and installs the click listener that toggles visibility. In
            // picker mode, when a listener is present, the listener set just below replaces it, so
            // a tap picks the calendar instead of toggling it.
            if (item != null)
                holder.setContent(item,isPicker, hiddenCalendars.contains(item.getId())  );
            // In picker mode a tap picks the calendar for the caller and closes the picker.
            if (item != null && isPicker && mCalendarListener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCalendarListener.onCalendarSelected(item);
                        c.finish();
                    }
                });
        }

        /**
         * Picker mode lists only stored calendars that are not read-only. Otherwise it lists every
         * stored calendar followed by the device calendars, which are skipped when that lookup
         * returns nothing.
         */
        public void loadCalendars() {
            // Cleared first so that repeated loads from observer updates do not duplicate rows.
            mCalendars.clear();
            if (isPicker) {
                mCalendars.addAll(new ECalendarDAO().findAllNotReadOnly(c.getDB()).findAll());
            } else {
                mCalendars.addAll(new ECalendarDAO().query(c.getDB()).findAll());
                List<EResource> deviceCalendars = new ECalendarDAO().findAllDeviceCalendars();
                if (Lists.isNotEmpty(deviceCalendars)) {
                    mCalendars.addAll(deviceCalendars);
                }
            }
        }
        /*******************************************************************************
         * HiddenItems methods
         ********************************************************************************/
        public void reloadHiddenCalendars() {
            // Replaces the whole hidden-id list on each load instead of merging into it.
            hiddenCalendars = new ECalendarDAO().findAllHidden();
        }

        @Override
        public int getLayoutRes(int type) {
            // Every view type uses the same row layout.
            int res = R.layout.list_item_calendar;
            return res;
        }

        /*******************************************************************************
         * ViewHolder
         ********************************************************************************/
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView textView, tvSubTitle;
            public final View colorView;
            public final ImageView ivCheck;
            public final ImageView subtitleImage;

            /**
             * Tracks the check state currently shown, so onItemClick can flip it without a rebind.
             */
            boolean isCalendarHidden = false;

            public ViewHolder(View itemView) {
                super(itemView);
                ivCheck = itemView.findViewById(R.id.iv_check);
                textView = itemView.findViewById(R.id.textView);
                colorView = itemView.findViewById(R.id.colorView);
                tvSubTitle = itemView.findViewById(R.id.tv_subtitle);
                subtitleImage = itemView.findViewById(R.id.iv_subtitile);
            }

            public void setContent(final EResource calendar,  boolean isPicker, boolean isCalendarHidden) {
                this.isCalendarHidden = isCalendarHidden;

                ivCheck.setVisibility(isPicker? View.GONE : View.VISIBLE);
                ivCheck.setImageDrawable(isCalendarHidden? Icons.todoCircled() : Icons.doneCircled() );

                boolean isEdoCalendar = calendar.isEdoCalendar();
                String  title       = calendar.getName();
                // The subtitle is the account name, or a generic calendar label when there is
                // none; calendars where isEdoCalendar is true use the app description instead.
                String  subtitle    = calendar.getAccountName()!=null? calendar.getAccountName() : Strings.get(R.string.calendar);
                // Only calendars that are not device resources count as syncable and get the sync
                // icon.
                boolean syncable    = !calendar.isDeviceResource();
                if(isEdoCalendar)
                    subtitle = Strings.get(R.string.appCalendarDescription);

                colorView.setBackgroundColor(calendar.getUIColor(ETheme.tintColor));

                textView.setText(title);
                textView.setTextColor(ETheme.tintColor);

                tvSubTitle.setText(subtitle);

                if (syncable) {
                    subtitleImage.setImageDrawable(Icons.sync(ETheme.valueColor, 16));
                    subtitleImage.setVisibility(View.VISIBLE);
                } else {
                    subtitleImage.setImageDrawable(null);
                    subtitleImage.setVisibility(View.GONE);
                }
                // In picker mode a calendar that is not writable gets a red subtitle and a red
                // icon tint; every other row uses the value color.
                if (isPicker && !calendar.isWritableCalendar() ){
                    tvSubTitle.setTextColor(ETheme.redColor);
                    Views.setTintColor(subtitleImage, ETheme.redColor);
                }else{
                    tvSubTitle.setTextColor(ETheme.valueColor);
                    Views.setTintColor(subtitleImage, ETheme.valueColor);
                }

                itemView.setBackgroundColor(ETheme.backgroundColor);
                // Installed on every bind, replacing the listener left from the row this holder
                // showed before.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(calendar, v);
                    }
                });
            }
            public void onItemClick(final EResource calendar, View v) {
                isCalendarHidden = !isCalendarHidden;
                ivCheck.setImageDrawable(isCalendarHidden? Icons.todoCircled() : Icons.doneCircled() );
                final String id = calendar.getId();
                if (id != null){
                    DBManager.async(new DBManager.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The visible argument is the inverse of the hidden flag.
                            new ECalendarDAO().updateVisibility(realm, id, !isCalendarHidden, true);
                        }
                    });
                }
            }
        }
    }


}
