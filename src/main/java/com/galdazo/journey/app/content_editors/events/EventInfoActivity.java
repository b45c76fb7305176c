/*
 * Shows a read-only detail screen for one calendar event, colored with the event's color, with a
 * title bar, a floating action button and a list of property rows. The static start method either
 * hands device events to the system viewer or passes the event as a JSON extra, which onCreate
 * parses back before resolving the owning calendar. reloadList builds the rows from the event and
 * calendar fields, and is run again once an asynchronously loaded map is ready. The button's
 * action depends on whether the event is a device event, on whether its calendar is writable, and
 * on whether that calendar belongs to this app. The map view, once kept, gets the activity's
 * resume, pause and destroy calls forwarded to it.
 */
package com.galdazo.journey.app.content_editors.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.adapters.EventPropertyAdapter;
import com.galdazo.journey.ui.adapters.EventPropertyAdapter.ContactViewHolder;
import com.galdazo.journey.ui.adapters.EventPropertyAdapter.EventProperty;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ECalendarDAO;
import io.edo.db.EEvents;
import io.edo.db.EResource;
import io.edo.db.EResourceContact;
import io.edo.db.support.CurrentUser;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.LoginGoogleBaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.Activities;
import io.edo.ui.utils.DateUIUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.ExternalApps;
import io.edo.utils.Lists;
import io.edo.utils.Locations;
import io.edo.utils.Strings;
import io.edo.utils.events.EKEventUIDAO;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Subclasses the Google-login base activity so that a read-only calendar can trigger a Google
 * sign-in and sync, which onGoogleLoginComplete answers.
 */
public class EventInfoActivity extends LoginGoogleBaseActivity {

    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.bt_close)
    ImageButton ibClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.colorView)
    View colorView;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Parsed from the "CONTENT_JSON" extra in onCreate; when it stays null, no content is set up
     * and only the close button works.
     */
    EResource event;
    /**
     * Calendar whose id matches the event's first parent id; it stays null when there is no parent
     * or no match, which hides the calendar row and changes the button's behavior.
     */
    EResource calendar;

    /**
     * Holds a map only after it has been centered on the event location; while it is null, the
     * location row has no map and the lifecycle forwards do nothing.
     */
    MapView mMapView;

    /**
     * Device events never reach this activity: they open in the device's own event viewer. Other
     * events are serialized to JSON, and the colorView shared element is animated when a source
     * view is given.
     */
    public static void start(Context c, EResource event, View viewForAnimation){

        if(event.isDeviceResource()){
            EKEventUIDAO.startEventViewer(c,event.getDeviceEventId());
        }
        else {
            Intent intent = new Intent(c, EventInfoActivity.class);
            // Allows starting from a Context that is not an Activity, which Android otherwise
            // rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("CONTENT_JSON", event.toJson());
            if (viewForAnimation != null) {
                Activities.startActivityWithSceneTransition(c, intent, Pair.create(viewForAnimation, "colorView"));
            } else {
                c.startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_info);
        loadUITheme();

        // A missing extras bundle and a missing key both leave jsonContent null.
        String jsonContent = getIntent().getExtras() != null ? getIntent().getExtras().getString("CONTENT_JSON") : null;
        if (jsonContent!= null){
            event = EResource.fromJson(jsonContent);
        }

        if(event != null) {

            // Only the first parent id is used to find the calendar.
            String parentId = event.getParentId(0);
            if (parentId != null) {
                if (event.isDeviceResource()) {
                    List<EResource> calendars = new ECalendarDAO().findAllDeviceCalendars();
                    // Device calendars are scanned linearly without a break, so if ids repeat, the
                    // last match wins; other calendars are looked up directly by id.
                    for (EResource et : calendars) {
                        if (parentId.equals(et.getId())) {
                            calendar = et;
                        }
                    }
                } else
                    calendar = new ECalendarDAO().find(c.getDB(), parentId);
            }

            tvTitle.setText(event.getName());
            TextViews.setDefaultBoldTypeface(tvTitle);


            //SET COLORS
            int baseColor = event.getUIColor(ETheme.accentColor);
            // Picks whichever tint stays readable on baseColor, and uses it for the close icon,
            // the title and the button icon.
            int visibleColor = Colors.getVisibleColor(baseColor, Colors.tintColorPrimary, Colors.tintColorSecondary);

            setStatusBarColor(baseColor);
            // A light base color switches the status bar to dark icons so they remain visible.
            setStatusBarLightMode(Colors.isLight(baseColor));
            llTitleContainer.setBackgroundColor(baseColor);
            colorView.setBackgroundColor(baseColor);
            Views.setTintColor(ibClose, visibleColor);
            tvTitle.setTextColor(visibleColor);


            //FAB
            fab.setBackgroundTintList(Colors.getColorStateListFrom(baseColor));
            Views.setTintColor(fab,visibleColor);
            if(event.isDeviceResource()){
                fab.setImageDrawable(Icons.openWith());
            }
            else {
                fab.setImageDrawable(Icons.Toolbar.edit());
            }

            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);


            reloadList();

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Device events open externally and close this screen. With a known calendar,
                    // a writable calendar of this app opens the editor, another writable calendar
                    // opens it behind the premium check, and a read-only calendar offers a sync.
                    // Without a calendar, the web link is opened if there is one; otherwise the
                    // tap does nothing.
                    if(event.isDeviceResource()){
                        openWith();
                        finish();
                    }
                    else if(calendar != null){
                        if(calendar.isWritableCalendar()){
                            if(calendar.isEdoCalendar()){
                                EventEditorActivity.start(c, null, event);
                                finish();
                            }
                            else {
                                PremiumUtils.runPremiumFeature(c, new Runnable() {
                                    @Override
                                    public void run() {
                                        EventEditorActivity.start(c, null, event);
                                        finish();
                                    }
                                });
                            }
                        }
                        else {

                            // Null title and account are replaced by empty strings so the
                            // formatted message never contains null.
                            String calendarName = calendar.getTitle()!=null? calendar.getTitle() : "";
                            String accountVInCalendar = calendar.getAccountName() != null ? calendar.getAccountName() : "";
                            final EdoDialog ad = new EdoDialog(c, false);
                            ad.setTitle(calendar.getTitle());
                            ad.setMessage(Strings.get(R.string.nonWritableEvent, calendarName, accountVInCalendar));
                            ad.setOnPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ad.dismiss();
                                    // Runs after the dialog is dismissed; completion comes back
                                    // through onGoogleLoginComplete.
                                    syncGoogleCalendar(true);
                                }
                            });
                            ad.show();

                        }
                    }
                    else if(event.getWebLink()!= null){
                        ExternalApps.openWebLink(c, event.getWebLink());
                        finish();
                    }
                }
            });

        }

        // Wired even when no event was parsed, so the screen can always be closed.
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Tries the web link first, then the device event id, and finally the device calendar at the
     * event's start time. Any exception is swallowed, so a failed launch does nothing visible.
     */
    public void openWith() {
        try {
            if (event.getWebLink() != null) {
                ExternalApps.openWebLink(c,event.getWebLink());
            }
            else {
                String deviceEventId = event.getDeviceEventId();
                if (deviceEventId!= null) {
                    EKEventUIDAO.startEventViewer(c, deviceEventId);
                }
                else {
                    Long startTime = event.getLocalStartDate();
                    EKEventUIDAO.startCalendarInDate(c, startTime);
                }
            }
        }
        catch (Exception ignored){

        }
    }

    /**
     * Rows always come in this order: date, alarms, location, description, calendar, guests,
     * open-with. The date and open-with rows are always present, while the others are added only
     * when their loader returns non-null. A new adapter replaces the old one on every call, so
     * running it again rebuilds the whole list.
     */
    public void reloadList() {
        List<EventProperty> lo = new ArrayList<>();
        // -----------------
        //Start Date and time
        //-------------------
        lo.add(loadDateAndTime());

        //---------------------------------------
        //ALARMS
        //---------------------------------------
        EventProperty alarms = loadAlarms();
        if (alarms != null) {
            lo.add(alarms);
        }

        //-----------
        //Location
        //-----------
        EventProperty location = loadLocation();
        if (location != null) {
            lo.add(location);
        }


        //-----------
        //Description
        //-----------
        EventProperty description = loadDescription();
        if (description != null) {
            lo.add(description);
        }

        //-----------
        //Calendars
        //-----------
        EventProperty calendar = loadCalendar();
        if (calendar != null) {
            lo.add(calendar);
        }

        //-----------
        //GUEST
        //-----------
        EventProperty attendess = loadAttendees();
        if (attendess != null) {
            lo.add(attendess);
        }


        //-----------
        //Open with...
        //-----------
        EventProperty openwith = loadOpenWith();
        if (openwith != null) {
            lo.add(openwith);
        }

        EventPropertyAdapter mAdapter = new EventPropertyAdapter(mRecyclerView, lo);
        mRecyclerView.setAdapter(mAdapter);

    }


    /**
     * Returns a row with a date line and a time line. With both dates present, a same-day timed
     * event from 10:00 to 11:00 gives "10:00 - 11:00", and equal times collapse to one value.
     * Multi-day timed events show start date and time on the first line, and end date and time on
     * the second. If the start date is missing, both lines stay empty apart from any time zone.
     */
    private EventProperty loadDateAndTime() {
        String startTimeAsString = "";
        String endTimeAsString = "";

        String dateAsString = "";
        String timeAsString = "";


        if (event.getLocalStartDate()!= null && event.getLocalEndDate()!= null) {

            MSDate startDate = new MSDate(event.getLocalStartDate());
            // The shown end comes from EEvents.getEndDateForUI, but the same-day and duration
            // checks below use the raw local end date.
            MSDate endDate = new MSDate(EEvents.getEndDateForUI(event));

            startTimeAsString = startDate.getTimeString();
            endTimeAsString = endDate.getTimeString();

            if(startDate.isSameDay(event.getLocalEndDate())){
                dateAsString = startDate.toString();
                if(event.isAllDay()){
                    timeAsString = Strings.get(R.string.allDay);
                }
                else {
                    if(startTimeAsString.equals(endTimeAsString)){
                        timeAsString = startTimeAsString;
                    }
                    else {
                        timeAsString = startTimeAsString + " - " + endTimeAsString;
                    }
                }
            }
            else {
                if(event.isAllDay()){
                    dateAsString = startDate.toString();
                    // Hours and minutes are never negative, so the sum is zero only when the shown
                    // end falls exactly at midnight.
                    boolean is24Hours = (endDate.get(Calendar.HOUR_OF_DAY) + endDate.get(Calendar.MINUTE) == 0);
                    // For example, an all-day event from midnight to the next midnight spans
                    // exactly DAY_IN_MILLIS; if its shown end is at 00:00, it is labeled all-day
                    // instead of showing an end date.
                    if((event.getLocalEndDate() - event.getLocalStartDate()) <= (DateUtils.DAY_IN_MILLIS) && is24Hours) {
                        timeAsString = Strings.get(R.string.allDay);
                    }
                    else if (dateAsString.equals(endDate.toString())) {
                        timeAsString = Strings.get(R.string.allDay);
                    }
                    else {
                        // A longer all-day span shows its end date as the second line.
                        timeAsString = endDate.toString();
                    }
                }
                else {
                    dateAsString = startDate.toString() + " " + startTimeAsString;
                    timeAsString = endDate.toString() + " " +endTimeAsString;
                }
            }

        }
        else if (event.getLocalStartDate() != null) {

            MSDate startDate = new MSDate(event.getLocalStartDate());
            dateAsString = startDate.toString();
            if(event.isAllDay()){
                timeAsString = Strings.get(R.string.allDay);
            }
            else {
                timeAsString = startDate.getTimeString();
            }
        }

        // #############################
        //TIMEZONE
        if(event.getTimezone() != null && !event.getTimezone().equals(CurrentUser.getPreferences().getTZ())){
            timeAsString = timeAsString + "<br>" + event.getTimezone();
        }

        return new EventProperty(AgendaIcons.calendar(ETheme.listIconColor, 18), dateAsString, timeAsString, null);
    }

    /**
     * Alarms without an advance value are skipped, but the row is still returned, possibly with an
     * empty list, as long as any alarm exists.
     */
    public EventProperty loadAlarms() {
        if (Lists.size(event.getAlarms()) > 0) {
            ArrayList<Long> alarmAdvanceList = new ArrayList<>();
            for (EResource alarm : event.getAlarms()) {
                if (alarm.getAdvance() != null) {
                    alarmAdvanceList.add(alarm.getAdvance());
                }
            }
            return new EventProperty(AgendaIcons.bellEmpty(ETheme.listIconColor, 18), DateUIUtils.getAdvanceText(c, alarmAdvanceList, false), null, null);
        }
        return null;
    }

    /**
     * The first call with a location creates a 200dp map and loads it asynchronously, so this call
     * returns the row without a map. When geocoding succeeds, the map is kept and the list is
     * rebuilt so the row includes it. Tapping the row opens the address in a maps app.
     */
    public EventProperty loadLocation() {
        if (Strings.isNotEmpty(event.getLocation())) {

            if (mMapView == null) {
                final MapView mv = new MapView(c);
                Views.setFrame(mv, -1, (int) Dimensions.toPx(200));

                // The view is built in code rather than by the layout, so its onCreate and
                // onResume are called by hand before the map is requested.
                mv.onCreate(null);
                mv.onResume();
                mv.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        MapsInitializer.initialize(getApplicationContext());

                        boolean mapSuccessfullyLoad = Locations.centerGoogleMapByAddress(googleMap, event.getLocation());
                        if (mapSuccessfullyLoad) {
                            mMapView = mv;
                            // mMapView is set first, so this rebuild attaches the map instead of
                            // creating another one.
                            reloadList();
                        }
                        else {
                            mMapView = null;
                            // A map that could not be centered is paused and destroyed, so the row
                            // keeps showing without one.
                            mv.onPause();
                            mv.onDestroy();
                        }
                    }
                });
            }

            List<View> addicionalViews = new ArrayList<>();
            if (mMapView != null) {
                addicionalViews.add(mMapView);
            }
            return new EventProperty(AgendaIcons.location(ETheme.listIconColor, 18), event.getLocation(), null, addicionalViews, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExternalApps.openMapsByAddress(c, event.getLocation());
                }
            });
        }
        return null;
    }

    public EventProperty loadDescription() {
        if (Strings.isNotBlank(event.getText())) {
            return new EventProperty(AgendaIcons.text(ETheme.listIconColor, 18), event.getText(), null, null);
        }
        return null;
    }

    /**
     * Inflates one contact row per attendee with no parent, passes those views as extra content,
     * and shows the attendee count as the title; returns null when there are no attendees.
     */
    public EventProperty loadAttendees() {
        int attendessSize = Lists.size(event.getAttendees());
        EventProperty attendess = null;
        if(attendessSize > 0) {
            List<View> contacts = new ArrayList<>();
            for (EResourceContact contact : event.getAttendees()) {
                ContactViewHolder holder = new ContactViewHolder(getLayoutInflater().inflate(R.layout.list_item_event_contact, null));
                holder.setContent(contact);
                contacts.add(holder.itemView);
            }
            attendess = new EventProperty(AgendaIcons.contacts(ETheme.listIconColor, 18), Strings.get(R.string.NUMguests, "" + attendessSize), null, contacts, null);
        }
        return attendess;

    }

    public EventProperty loadCalendar() {
        if (calendar != null) {
            boolean isEdoa = calendar.isEdoCalendar();
            String calendarName = calendar.getName();
            // The second line is the app name for this app's calendars, "Google: " plus the
            // account name for others, and the bare account name for device calendars.
            String acconutName = isEdoa ? Strings.get(R.string.app_name) : "Google: " + calendar.getAccountName();
            if(calendar.isDeviceResource()){
                acconutName =  calendar.getAccountName();
            }
            // NO REPEAT ACCOUNT NAME ON CONTENT IF NAME IS THE SAME.
            acconutName = ((calendarName != null) && acconutName.contains(calendarName)) ? null : acconutName;

            return new EventProperty(AgendaIcons.calendarCheck(ETheme.listIconColor, 18), calendarName, acconutName, null);

        }
        return null;
    }

    /**
     * Always returned, so every event offers the same external-open action as openWith.
     */
    public EventProperty loadOpenWith() {
        return new EventProperty(Icons.openWith(ETheme.listIconColor, 18), Strings.get(R.string.openWith), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWith();
            }
        });
    }

    @Override
    public BaseActivity.ActivityStyle getActivityStyleType() {
        return BaseActivity.ActivityStyle.editor;
    }

    /**
     * After a full sync, the activity is restarted with the same intent on the UI thread, so the
     * event and calendar are reloaded with fresh data.
     */
    @Override
    public void onGoogleLoginComplete(String response) {
        ThisApp.syncAllCalendarData(c, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        c.finish();
                        c.startActivity(getIntent());
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the kept map in step with the activity's lifecycle; a map that was never kept
        // receives no calls.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the activity's own pause.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the activity is torn down.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void loadUITheme() {
       super.loadUITheme();
    }
}
