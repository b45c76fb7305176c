/*
 * Drives the event and calendar screens end to end in Robolectric against the test backend. Each
 * test starts from a freshly signed-up account whose server calendars have been fetched, with a
 * device calendar provider registered. Activities are built from the intents the previous screen
 * started. Helpers look for text in shown dialogs before the activity window, climb to the
 * clickable ancestor to tap, and drain the started-intent queue to take the latest start of a
 * class. Server state is checked in the backend's store; local state is read by refreshing the
 * Realm instance and querying by name. refetch and fetchCalendars run the program's own sync paths
 * and block on completion flags.
 */
package com.galdazo.journey.app.content_editors;

import static com.galdazo.journey.app.content_editors.TaskEditorActivityTest.clickRow;
import static com.galdazo.journey.app.content_editors.TaskEditorActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.SearchActivity;
import com.galdazo.journey.app.content_editors.events.EventEditorActivity;
import com.galdazo.journey.app.content_editors.events.EventInfoActivity;
import com.galdazo.journey.app.section_settings.CalendarsPickerActivity;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.ui.adapters.OptionsAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.accounts.AccountManager;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Dialog;
import android.os.Looper;

import devicehost.DeviceCalendarProvider;
import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ECalendarDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.utils.ObjectId;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

/** Events and calendars: creating, viewing, deleting events and choosing calendars, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class EventJobsTest {

    /**
     * Milliseconds in a day, 24 × 3600 × 1000. Test dates are today's page date plus whole days.
     */
    static final long DAY = 86400000L;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set for each test by the sign-up. makePremium, the sign-in JSON and the account-picker
     * result use it.
     */
    String email;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() throws Exception {
        // The order matters: local data is cleared before signing up, and the calendar provider is
        // registered before the calendar fetch and before any test reads device calendars.
        TestBackend.forgetOpenPermissionRequest();
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
        // Registers DeviceCalendarProvider under the calendar authority, so CalendarContract
        // queries and the test's inserts reach it.
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        fetchCalendars();
    }

    /** The server's calendars, fetched as the program's calendar sync does. */
    static void fetchCalendars() throws Exception {
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // poll.
        final boolean[] done = {false};
        // dropAllAndReget runs inside an async transaction. The completion callback, not the end
        // of the transaction, marks the fetch as done.
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new ECalendarDAO().dropAllAndReget(realm, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse response) { done[0] = true; }
                });
            }
        });
        waitFor(new Callable<Boolean>() { public Boolean call() { return done[0]; } });
    }

    static EResource appCalendar() {
        // refresh brings the main-thread Realm up to date with writes made by background
        // transactions. Without it, the query could miss them.
        DBManager.getDBInstance().refresh();
        return new ECalendarDAO().findFirstEdoCalendar(DBManager.getDBInstance());
    }

    static EResource localEvent(String name) {
        DBManager.getDBInstance().refresh();
        // Returns the first local event with this exact name, or null. For a series, several
        // records share the name and any one of them may come back. That is why
        // createAnEventInTheAppCalendar resolves the recurrence id.
        return new EEventDAO().query(DBManager.getDBInstance()).equalTo("name", name).findFirst();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs what falls due. idleMainLooper() with no
        // argument runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The shown view with this text, in the dialogs first, then in the activity. */
    static View text(Activity a, String text) {
        // Goes through dialogs from newest to oldest, so text in a dialog that sits over another
        // one wins. Dialogs that have closed or have no window are skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing() || dialogs.get(i).getWindow() == null) continue;
            View v = find(dialogs.get(i).getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        // Looks in the activity's own window only when no shown dialog has the text.
        return find(a.getWindow().getDecorView(), text);
    }

    /** Waits for a text that a dialog shows once the program's read on its background queue has run. */
    static void awaitText(final Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() { public Boolean call() { return text(a, text) != null; } });
    }

    static View find(View v, String text) {
        // A view that isn't VISIBLE is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Compares the rendered text to the label with exact String equality.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or the row around it that takes taps. */
    static void tap(Activity a, String label) {
        View v = text(a, label);
        assertNotNull("no \"" + label + "\" shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
        // Runs what the click posted to the main looper for the current time.
        ShadowLooper.idleMainLooper();
    }

    static OptionsAdapter.OptionItem row(TaskEditorActivity a, String name) {
        // Matches on the row's shown name and takes the first match. A missing row fails the test
        // at once.
        for (OptionsAdapter.OptionItem item : a.items) if (name.equals(item.name)) return item;
        throw new AssertionError("no row " + name);
    }

    Intent nextStarted() {
        // Pops the application's queue of started activities, so each intent is returned only
        // once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The latest start of this activity, past the older ones still queued. */
    Intent started(Class<? extends Activity> type) {
        // Drains the whole queue and keeps the last intent whose component is this class. Intents
        // for other classes are discarded along the way, so a later nextStarted will not see them.
        Intent found = null;
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return found;
    }

    /** The calendar list, as the planner menu's "Manage calendars" opens it. */
    CalendarsPickerActivity calendars() {
        // start launches from the application context. The intent it queued is then used to build
        // the activity, and 600 ms of looper time lets its delayed loading run.
        CalendarsPickerActivity.start(app);
        CalendarsPickerActivity a = Robolectric.buildActivity(CalendarsPickerActivity.class, started(CalendarsPickerActivity.class)).setup().get();
        idle(600);
        return a;
    }

    static void layout(RecyclerView rv) {
        // Without a measure and layout pass the RecyclerView has no row views, so text lookups
        // inside it would find nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
    }

    /** The editor's calendar row opens the calendar picker; a tap there picks one. */
    CalendarsPickerActivity pickCalendar(EventEditorActivity a, String name) {
        // The calendar row starts the picker. That intent builds it, and the picker must be laid
        // out before tap can find the calendar's name among its rows.
        clickRow(a, row(a, Strings.get(R.string.calendar)));
        CalendarsPickerActivity picker = Robolectric.buildActivity(CalendarsPickerActivity.class, started(CalendarsPickerActivity.class)).setup().get();
        idle(600);
        layout(picker.findViewById(R.id.my_recycler_view));
        tap(picker, name);
        return picker;
    }

    @Test
    public void createAnEventInTheAppCalendar() throws Exception {
        // Premium, so the editor's options open instead of the offer screen a free account gets
        // (see aFreeAccountMeetsTheLockOnEventFields).
        TestBackend.makePremium(email);
        final EResource calendar = appCalendar();
        assertNotNull(calendar);
        // Three days after today's page: today's page date + 3 × 86400000 ms.
        final long day = EResource.getTodayPageDate() + 3 * DAY;
        // a new event: the sheet offers the device calendar or the app's
        CalendarsPickerActivity from = calendars();
        // Started from the picker, EventEditorActivity.start shows a choice first. The editor's
        // intent appears only after the app-calendar entry is tapped.
        EventEditorActivity.start(from, day, null);
        ShadowLooper.idleMainLooper();
        tap(from, Strings.get(R.string.appCalendarDescription));
        EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, started(EventEditorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        a.etText.setText("Team lunch");
        // the calendar, chosen in the calendar picker
        assertTrue(pickCalendar(a, calendar.getName()).isFinishing());
        // Picking a calendar also stores it as the user's default calendar id.
        assertEquals(calendar.getId(), ECalendarDAO.getDefaultUserCalendarId());
        // all day
        clickRow(a, row(a, Strings.get(R.string.allDay)));
        // the place, from the place picker
        clickRow(a, row(a, Strings.get(R.string.location)));
        // The location row starts an activity for result. The test answers it with coordinates, a
        // name and an address, as a place picker would.
        ShadowActivity.IntentForResult place = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("latitude", 40.4168)
                .putExtra("longitude", -3.7038).putExtra("name", "Plaza Mayor").putExtra("address", "28012 Madrid"));
        ShadowLooper.idleMainLooper();
        // repeats every day
        clickRow(a, a.repeatRuleItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 of the repeat list is chosen. The editor then holds a recurrence rule, which
        // is later compared to what the server stored.
        ShadowLooper.idleMainLooper();
        assertNotNull(a.mRecurrence);
        TaskEditorActivityTest.save(a);

        waitFor(new Callable<Boolean>() { public Boolean call() { return localEvent("Team lunch") != null; } });
        // After a recurring save, the local record found by name may be an instance whose id
        // differs from the series. The server keeps the series under the recurrence id, so that id
        // is looked up when present.
        final String id = localEvent("Team lunch").getRecurrenceId() != null ? localEvent("Team lunch").getRecurrenceId() : localEvent("Team lunch").getId();
        JsonObject event = TestBackend.server().store().resource(id);
        assertNotNull(event);
        assertEquals("edo#event", event.get("kind").getAsString());
        // The stored location joins the picked name and address with a comma and a space.
        assertEquals("Plaza Mayor, 28012 Madrid", event.get("location").getAsString());
        assertTrue(event.get("allDay").getAsBoolean());
        assertEquals(a.mRecurrence, event.get("recurrence").getAsString());
        // The first position's pId ties the event to the calendar that was picked.
        assertEquals(calendar.getId(), event.getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString());
    }

    @Test
    public void theCalendarPickerTurnedOnItsSideStillPicks() throws Exception {
        TestBackend.makePremium(email);
        final EResource calendar = appCalendar();
        CalendarsPickerActivity from = calendars();
        EventEditorActivity.start(from, EResource.getTodayPageDate() + 3 * DAY, null);
        ShadowLooper.idleMainLooper();
        tap(from, Strings.get(R.string.appCalendarDescription));
        EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, started(EventEditorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        clickRow(a, row(a, Strings.get(R.string.calendar)));
        org.robolectric.android.controller.ActivityController<CalendarsPickerActivity> picker =
                Robolectric.buildActivity(CalendarsPickerActivity.class, started(CalendarsPickerActivity.class)).setup();
        idle(600);
        // recreate destroys and rebuilds the picker as a configuration change does. The tap
        // afterwards reaches the new instance through picker.get().
        picker.recreate(); // the screen is turned
        idle(600);
        // The rebuilt activity has a new list, which must be laid out again before its rows can be
        // tapped.
        layout(picker.get().findViewById(R.id.my_recycler_view));
        tap(picker.get(), calendar.getName());
        assertTrue(picker.get().isFinishing());
        assertEquals(calendar.getId(), ECalendarDAO.getDefaultUserCalendarId());
    }

    @Test
    public void aDeviceCalendarEventGoesToTheSystemEditor() throws Exception {
        CalendarsPickerActivity from = calendars();
        EventEditorActivity.start(from, EResource.getTodayPageDate() + 4 * DAY, null);
        ShadowLooper.idleMainLooper();
        // The device calendar entry hands off to the system calendar app with an insert intent on
        // the events URI, instead of opening the program's editor.
        tap(from, Strings.get(R.string.genericDeviceCalendar));
        Intent system = nextStarted();
        assertEquals(Intent.ACTION_INSERT, system.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, system.getData());
    }

    @Test
    public void aFreeAccountMeetsTheLockOnEventFields() throws Exception {
        // No makePremium here, so the account stays free. The editor is built straight from an
        // intent that carries only the date.
        Intent i = new Intent(app, EventEditorActivity.class).putExtra(EventEditorActivity.EXTRA_DATE, EResource.getTodayPageDate());
        EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        clickRow(a, row(a, Strings.get(R.string.allDay)));
        final Intent[] next = {null};
        // The assignment inside the probe keeps the first intent started. Either offer screen
        // counts.
        waitFor(new Callable<Boolean>() { public Boolean call() { return (next[0] = nextStarted()) != null; } });
        String shown = next[0].getComponent().getClassName();
        assertTrue(shown, SingleOfferActivity.class.getName().equals(shown) || SubscriptionActivity.class.getName().equals(shown));
    }

    @Test
    public void calendarsListedAndHiddenByTapping() throws Exception {
        // A device calendar is inserted into the registered provider with the read permission
        // granted. refreshDeviceItems makes the program read it before the picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        ContentValues device = new ContentValues();
        device.put(CalendarContract.Calendars.ACCOUNT_NAME, "ann@example.com");
        device.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Phone work");
        device.put(CalendarContract.Calendars.OWNER_ACCOUNT, "ann@example.com");
        app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, device);
        EEventDAO.refreshDeviceItems();

        final CalendarsPickerActivity a = calendars();
        RecyclerView list = a.findViewById(R.id.my_recycler_view);
        layout(list);
        // the server's calendar and the device's
        assertNotNull(text(a, "Journey"));
        assertNotNull(text(a, "Phone work"));
        final String appCalendarId = appCalendar().getId();
        // The hidden flag is written asynchronously, so after the tap it is polled rather than
        // asserted at once.
        assertFalse(new ECalendarDAO().isHidden(appCalendarId));
        tap(a, "Journey");
        waitFor(new Callable<Boolean>() { public Boolean call() { return new ECalendarDAO().isHidden(appCalendarId); } });
        // hidden, the app calendar is no longer offered for new events
        EventEditorActivity.start(a, EResource.getTodayPageDate(), null);
        ShadowLooper.idleMainLooper();
        // With the app calendar hidden, the start yields the system insert intent as its next
        // started activity, with no choice tapped.
        Intent system = nextStarted();
        assertEquals(Intent.ACTION_INSERT, system.getAction());
        // tapped again, it shows
        tap(a, "Journey");
        waitFor(new Callable<Boolean>() { public Boolean call() { return !new ECalendarDAO().isHidden(appCalendarId); } });
    }

    /** A new event saved through the editor, as the sheet's "app calendar" opens it, its calendar row left as it shows. */
    EventEditorActivity newEvent(String name, long day, boolean daily) throws Exception {
        // No calendar is picked, so the editor's calendar row keeps what it first shows. With
        // daily set, position 1 of the repeat list is chosen, as in createAnEventInTheAppCalendar.
        Intent i = new Intent(app, EventEditorActivity.class).putExtra(EventEditorActivity.EXTRA_DATE, day);
        EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        a.etText.setText(name);
        if (daily) {
            clickRow(a, a.repeatRuleItem);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            ShadowLooper.idleMainLooper();
        }
        TaskEditorActivityTest.save(a);
        return a;
    }

    @Test
    public void savingOfflineKeepsTheEditorOpenUntilTheRetrySavesIt() throws Exception {
        Intent i = new Intent(app, EventEditorActivity.class).putExtra(EventEditorActivity.EXTRA_DATE, EResource.getTodayPageDate() + 8 * DAY);
        final EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        a.etText.setText("Piano lesson");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clicks the editor's right title-bar button, which saves in this flow.
        a.findViewById(R.id.bt_right_button).performClick();
        ShadowLooper.idleMainLooper();
        // the retry dialog, over the editor still holding the event
        assertNotNull(text(a, Strings.get(R.string.noInternetConnection)));
        assertFalse("the editor closed under the retry dialog", a.isFinishing());
        // back online, "Retry" saves it
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(a, Strings.get(R.string.retry));
        // The editor finishes only after the retried save goes through, so both its finishing and
        // the local record are awaited together.
        waitFor(new Callable<Boolean>() { public Boolean call() { return a.isFinishing() && localEvent("Piano lesson") != null; } });
        assertNotNull(TestBackend.server().store().resource(localEvent("Piano lesson").getId()));
    }

    @Test
    public void anEventWithNoEndFromTheServerIsFoundBySearch() throws Exception {
        // the account gets an event on the server, as another device sends it: at 10:00, with a start and no end
        long day = EResource.getTodayPageDate() + 9 * DAY;
        // The change is sent through ERequest as a raw insert with its own ObjectId, plus a fresh
        // event id. Its start is the day converted from UTC to local plus 10 × 3600000 ms, and it
        // has no end.
        String id = new ObjectId().toString();
        String insert = "{\"_id\":\"" + new ObjectId() + "\",\"e\":\"insert\",\"ek\":\"edo#event\",\"eid\":\"" + id
                + "\",\"entity\":{\"_id\":\"" + id + "\",\"kind\":\"edo#event\",\"name\":\"Call the bank\",\"startDate\":"
                + (MSDate.convertUTCDateToLocalDate(day) + 10 * 3600000L) + "}}";
        // Code 200 means the server accepted the change.
        assertEquals(200, ERequest.execute(insert).code);
        // Pulls the events near that day into the local database, where search reads them.
        refetch(day);
        // searched, it shows in its day's row
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.getIntent(app)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) search.findViewById(R.id.et_search)).setText("bank");
        final RecyclerView list = search.findViewById(R.id.my_recycler_view);
        // Each poll also moves the clock 100 ms, so the search field's delayed work runs.
        waitFor(new Callable<Boolean>() { public Boolean call() { idle(100); return list.getAdapter().getItemCount() == 1; } });
        layout(list);
        assertNotNull(find(list, "Call the bank"));
    }

    /** The editor's menu, as its title bar's button opens it. */
    static void openMenu(EventEditorActivity a) {
        assertTrue(a.findViewById(R.id.ib_center_button).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The editor's menu, then its "Delete", then the dialog's "Delete". */
    static void deleteFrom(EventEditorActivity a, String title) throws Exception {
        openMenu(a);
        tap(a, Strings.get(R.string.delete));
        // The confirmation text embeds the title between doubled single quotes. It is awaited
        // because the dialog fills in after a background read. The second Delete is the dialog's
        // button, which text finds first because dialogs are searched before the activity.
        awaitText(a, Strings.get(R.string.doYouWantToRemoveName, "''" + title + "''"));
        tap(a, Strings.get(R.string.delete));
    }

    @Test
    public void viewEditAndDeleteAnEvent() throws Exception {
        TestBackend.makePremium(email);
        // No calendar is picked in newEvent, so the server's first position for the event is
        // compared with the app calendar's id.
        newEvent("Dentist", EResource.getTodayPageDate() + 5 * DAY, false);
        waitFor(new Callable<Boolean>() { public Boolean call() { return localEvent("Dentist") != null; } });
        final String id = localEvent("Dentist").getId();
        // a first event, its calendar never picked, lands in the app's own calendar, as the editor's row shows
        assertEquals(appCalendar().getId(), TestBackend.server().store().resource(id).getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString());
        // the event's screen, and its edit button
        EventInfoActivity.start(app, localEvent("Dentist"), null);
        EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class, started(EventInfoActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(text(info, "Dentist"));
        // On the event screen, fab starts the editor for this event.
        info.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, started(EventEditorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        a.etText.setText("Dentist at 5");
        TaskEditorActivityTest.save(a);
        // The rename is confirmed on the server's stored record, not locally.
        waitFor(new Callable<Boolean>() { public Boolean call() {
            JsonObject e = TestBackend.server().store().resource(id);
            return e != null && "Dentist at 5".equals(e.get("name").getAsString()); } });
        // deleted from its editor
        Intent edit = new Intent(app, EventEditorActivity.class).putExtra("CONTENT_ID", id);
        EventEditorActivity b = Robolectric.buildActivity(EventEditorActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        deleteFrom(b, "Dentist at 5");
        // The delete is confirmed once the server store no longer holds the id.
        waitFor(new Callable<Boolean>() { public Boolean call() { return TestBackend.server().store().resource(id) == null; } });
    }

    @Test
    public void anInstanceOfARecurringEventOpensItsSeries() throws Exception {
        TestBackend.makePremium(email);
        newEvent("Standup", EResource.getTodayPageDate() + 6 * DAY, true);
        waitFor(new Callable<Boolean>() { public Boolean call() { return localEvent("Standup") != null; } });
        DBManager.getDBInstance().refresh();
        List<EResource> all = new EEventDAO().query(DBManager.getDBInstance()).equalTo("name", "Standup").findAll();
        EResource instance = null;
        // An instance is a recurrent record whose id differs from its recurrence id; the series'
        // own record has the two equal. The last instance found is kept.
        for (EResource e : all) if (e.isRecurrent() && !e.getId().equals(e.getRecurrenceId())) instance = e;
        assertNotNull("no instance of the series", instance);
        // one instance opens the series' editor, loaded from the server
        CalendarsPickerActivity from = calendars();
        // Opening from an instance loads the series from the server first, so the editor's intent
        // shows up later. peekNextStartedActivity checks for it without removing it, leaving it
        // for started.
        EventEditorActivity.start(from, null, instance);
        waitFor(new Callable<Boolean>() { public Boolean call() { Intent n = shadowOf(app).peekNextStartedActivity(); return n != null && n.getComponent() != null && n.getComponent().getClassName().equals(EventEditorActivity.class.getName()); } });
        EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, started(EventEditorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Standup", a.etText.getText().toString());
        // the series itself, loaded from the server, edited for the tapped instance
        assertNotNull(a.getIntent().getStringExtra("CONTENT_JSON"));
        assertEquals(instance.getId(), a.getIntent().getStringExtra(EventEditorActivity.EXTRA_INSTANCEID));
    }

    /** The local events of this name that the planner shows (not marked deleted). */
    static List<EResource> shown(String name) {
        DBManager.getDBInstance().refresh();
        // Records whose status is deleted are left out.
        return new EEventDAO().query(DBManager.getDBInstance()).equalTo("name", name).notEqualTo("status", "deleted").findAll();
    }

    /** The days of a series that the planner shows, without the series' own record. */
    static List<EResource> instances(String name) {
        List<EResource> out = new java.util.ArrayList<>();
        // Drops the series' own record, the one whose id equals its recurrence id.
        for (EResource e : shown(name)) if (!e.getId().equals(e.getRecurrenceId())) out.add(e);
        return out;
    }

    /** The events near the day, fetched again from the server as the planner's refresh does. */
    static void refetch(final long day) throws Exception {
        final boolean[] done = {false};
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A 303 response does not end the wait; only a completion with any other code sets
                // the flag.
                new EEventDAO().dropAllAndRegetNear(realm, day, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse response) { if (response.code != 303) done[0] = true; }
                });
            }
        });
        waitFor(new Callable<Boolean>() { public Boolean call() { return done[0]; } });
    }

    /** The latest dialog's positive button. */
    static void positive() {
        // Throws if the latest dialog isn't an AlertDialog or its positive click is not handled.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The editor of the series, opened on one of its instances as the planner opens it. */
    EventEditorActivity openInstance(EResource instance) throws Exception {
        // Same path as in anInstanceOfARecurringEventOpensItsSeries: start from an instance, wait
        // for the editor's intent to be queued, then build the editor from it.
        CalendarsPickerActivity from = calendars();
        EventEditorActivity.start(from, null, instance);
        waitFor(new Callable<Boolean>() { public Boolean call() { Intent n = shadowOf(app).peekNextStartedActivity(); return n != null && n.getComponent() != null && n.getComponent().getClassName().equals(EventEditorActivity.class.getName()); } });
        EventEditorActivity a = Robolectric.buildActivity(EventEditorActivity.class, started(EventEditorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void deleteOneInstanceThenTheWholeSeries() throws Exception {
        TestBackend.makePremium(email);
        final long day = EResource.getTodayPageDate() + 7 * DAY;
        newEvent("Yoga", day, true);
        // More than two instances are needed: one is deleted, and another one is opened
        // afterwards.
        waitFor(new Callable<Boolean>() { public Boolean call() { return instances("Yoga").size() > 2; } });
        // Replaces the local events near the day with the server's copies before the ids and the
        // count are taken.
        refetch(day);
        final String seriesId = instances("Yoga").get(0).getRecurrenceId();
        final String one = instances("Yoga").get(1).getId();
        final int count = instances("Yoga").size();
        // "Delete this one only", the choice the dialog starts with
        EventEditorActivity a = openInstance(instances("Yoga").get(1));
        openMenu(a);
        tap(a, Strings.get(R.string.delete));
        // The dialog starts on deleteThisOnly, and its positive button confirms that choice.
        awaitText(a, Strings.get(R.string.deleteThisOnly));
        positive();
        final EventEditorActivity first = a;
        waitFor(new Callable<Boolean>() { public Boolean call() { return first.isFinishing(); } });
        // gone on the server too: fetched again, the other days stay
        refetch(day);
        // Exactly one instance fewer after the refetch. The deleted id is absent, and the series
        // record stays on the server.
        waitFor(new Callable<Boolean>() { public Boolean call() { return instances("Yoga").size() == count - 1; } });
        for (EResource e : instances("Yoga")) assertNotEquals(one, e.getId());
        assertNotNull(TestBackend.server().store().resource(seriesId));

        // "Delete all occurrences"
        final EventEditorActivity b = openInstance(instances("Yoga").get(0));
        openMenu(b);
        tap(b, Strings.get(R.string.delete));
        awaitText(b, Strings.get(R.string.deleteAllOccurrences));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 of the dialog's list selects deleting all occurrences before the
        // confirmation.
        positive();
        waitFor(new Callable<Boolean>() { public Boolean call() { return b.isFinishing() && TestBackend.server().store().resource(seriesId) == null; } });
        // Empty right after the delete, and still empty after another refetch, so the server no
        // longer expands the series either.
        assertTrue(instances("Yoga").isEmpty());
        refetch(day);
        assertTrue(instances("Yoga").isEmpty());
    }

    /** The event screen of an event as the planner holds it, from its JSON. */
    EventInfoActivity info(String json) {
        // EResource.fromJson builds the event from the given JSON. 100 ms of looper time and a
        // layout make its rows exist for text lookups.
        EventInfoActivity.start(app, EResource.fromJson(json), null);
        EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class, started(EventInfoActivity.class)).setup().get();
        idle(100);
        layout((RecyclerView) info.findViewById(R.id.my_recycler_view));
        return info;
    }

    /** The device's geocoder, which knows the one square these tests meet at. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address square = new Address(Locale.ROOT);
            square.setLatitude(40.4155);
            square.setLongitude(-3.7074);
            return "Plaza Mayor, Madrid".equals(name) ? Collections.singletonList(square) : Collections.<Address>emptyList();
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void anEventShowsItsPlaceAttendeesAndLink() throws Exception {
        // Two days ahead at ten o'clock (10 × 3600000 ms after the day starts), ending one hour
        // later.
        long start = EResource.getTodayPageDate() + 2 * DAY + 10 * 3600000L;
        EventInfoActivity info = info("{\"_id\":\"ev1\",\"kind\":\"edo#event\",\"name\":\"Board meeting\",\"startDate\":" + start
                + ",\"endDate\":" + (start + 3600000L) + ",\"location\":\"Plaza Mayor, Madrid\",\"webLink\":\"https://meet.example/board\""
                + ",\"positions\":[{\"pId\":\"" + appCalendar().getId() + "\"}],\"attendees\":["
                + "{\"_id\":\"a1\",\"displayName\":\"Ann Lee\",\"email\":\"ann@example.com\",\"organizer\":true,\"responseStatus\":\"accepted\"},"
                + "{\"_id\":\"a2\",\"displayName\":\"Bob Roe\",\"email\":\"bob@example.com\",\"responseStatus\":\"declined\"}]}");
        // the attendees, counted and listed
        assertNotNull(text(info, Strings.get(R.string.NUMguests, "2")));
        assertNotNull(text(info, "Ann Lee"));
        assertNotNull(text(info, "Bob Roe"));
        // the place: its row, the map once the address is found, the maps app on a tap
        View place = text(info, "Plaza Mayor, Madrid");
        assertNotNull(place);
        // The map row appears only after the geocoder answers, so time passes and the list is laid
        // out again before the map is looked for.
        idle(100);
        layout((RecyclerView) info.findViewById(R.id.my_recycler_view));
        MapView map = (MapView) find(info.getWindow().getDecorView(), MapView.class);
        assertNotNull("no map", map);
        final GoogleMap[] shown = {null};
        // getMapAsync hands over the map instance. 10 ms of looper time lets the callback run, and
        // the camera is expected to be centred on the geocoder's point to 1e-6 degrees.
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) { shown[0] = googleMap; }
        });
        idle(10);
        assertEquals(40.4155, shown[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(-3.7074, shown[0].getCameraPosition().target.longitude, 1e-6);
        tap(info, "Plaza Mayor, Madrid");
        Intent maps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // Tapping the place opens a geo URI with 0,0 coordinates and the place text URI-encoded as
        // the query.
        assertEquals("geo:0,0?q=" + android.net.Uri.encode("Plaza Mayor, Madrid"), maps.getDataString());
        // the link, from "Open with"
        tap(info, Strings.get(R.string.openWith));
        // Open with starts a view intent on the event's webLink.
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://meet.example/board", link.getDataString());
    }

    /**
     * Returns the first view of the type in depth-first order, without the visibility check that
     * the text variant makes.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What Google's sign-in hands back for the account, with the calendar scope granted. */
    GoogleSignInAccount google() throws Exception {
        // Built with zab from JSON holding the account's email, a server auth code, an expiry one
        // hour ahead in epoch seconds, and the calendar scope among the granted scopes.
        return GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"" + email + "\",\"displayName\":\"Test User\",\"serverAuthCode\":\"code-1\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"1\","
                + "\"grantedScopes\":[\"profile\",\"email\",\"https://www.googleapis.com/auth/calendar\"]}");
    }

    /** The account's Google calendar, linked earlier for reading (through the program's client), and fetched. */
    void linkedForReading() throws Exception {
        // Completes the link with the sign-in account and the calendar.read argument, expecting
        // code 200. The fetch then brings the linked calendar into the local database.
        assertEquals(200, EAuthManager.completeGoogleCalendarOAuth2WithToken(app, google(), "calendar.read"));
        fetchCalendars();
        assertNotNull(googleCalendar());
    }

    static EResource googleCalendar() {
        DBManager.getDBInstance().refresh();
        // The linked calendar is looked for as the first local calendar with outsource set.
        return new ECalendarDAO().query(DBManager.getDBInstance()).equalTo("outsource", true).findFirst();
    }

    @Test
    public void aReadOnlyCalendarsEventLinksGoogleCalendarForWriting() throws Exception {
        linkedForReading();
        final EResource calendar = googleCalendar();
        // Read-only at this point, so the event screen's edit button leads to the linking flow
        // instead of the editor.
        assertFalse(calendar.isWritableCalendar());
        long start = EResource.getTodayPageDate() + 10 * 3600000L;
        final EventInfoActivity info = info("{\"_id\":\"ev2\",\"kind\":\"edo#event\",\"name\":\"Flight\",\"startDate\":" + start
                + ",\"endDate\":" + (start + 3600000L) + ",\"positions\":[{\"pId\":\"" + calendar.getId() + "\"}]}");
        // the edit button explains the calendar is read-only and offers to link it for writing
        info.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        // The explanation dialog names the calendar's title and its account name; its positive
        // button starts the linking.
        assertNotNull(text(info, Strings.get(R.string.nonWritableEvent, calendar.getTitle(), calendar.getAccountName())));
        positive();
        // the account picker, then Google's sign-in
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull(picker);
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult signIn = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull(signIn);
        shadowOf(info).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", google()));
        // linked for writing on the server, the calendars synced, and the screen shown again
        waitFor(new Callable<Boolean>() { public Boolean call() { return info.isFinishing(); } });
        // The server's calendar record now has the role write, and locally the calendar reads as
        // writable.
        assertEquals("write", TestBackend.server().store().resource(calendar.getId()).get("role").getAsString());
        assertTrue(googleCalendar().isWritableCalendar());
        assertNotNull(started(EventInfoActivity.class));
    }

    @Test
    public void removeALinkedCalendarService() throws Exception {
        linkedForReading();
        final String id = googleCalendar().getId();
        // the calendars screen's menu lists the linked services
        CalendarsPickerActivity a = calendars();
        // Opens the calendars screen's menu. Its list of linked services is awaited because it
        // fills in later.
        assertTrue(a.findViewById(R.id.ib_right_button).performClick());
        final Activity shownIn = a;
        waitFor(new Callable<Boolean>() { public Boolean call() { return text(shownIn, Strings.get(R.string.manageExternalCalendars)) != null; } });
        // The linked service is listed under the account's email.
        tap(a, email);
        assertNotNull(text(a, Strings.get(R.string.doYouWantToRemoveThisCalendar)));
        positive();
        // Removal is seen on the server first, then in the local database.
        waitFor(new Callable<Boolean>() { public Boolean call() { return TestBackend.server().store().resource(id) == null; } });
        waitFor(new Callable<Boolean>() { public Boolean call() { return googleCalendar() == null; } });
    }
}
