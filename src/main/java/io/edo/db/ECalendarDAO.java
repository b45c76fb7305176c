/*
 * Manages calendar resources: it queries stored resources of kind "edo#calendar", refetches them
 * from the server, keeps the set of hidden calendars in preferences, and reads the device's own
 * calendars as EResource objects. syncAllData chains a calendar drop-and-reget with an async event
 * drop-and-reget near today and sends each result to its own callback. updateVisibility edits the
 * hidden-id list and can mirror it onto the resource's archived flag, then notify observers
 * through one static UpdatesManager. hideDuplicatedCalendars runs only while the auto_hide
 * preference is true and clears it afterwards: it shows device calendars and hides stored
 * calendars that share an account with one.
 */
package io.edo.db;

import android.content.Context;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.DBManager;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.edo.utils.UpdatesManager;
import io.edo.utils.events.EKCalendar;
import io.edo.utils.events.EKEventDAO;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * DAO for calendar resources.
 */
public class ECalendarDAO extends BaseDAO<EResource> {
    /**
     * Preference key holding the list of hidden calendar ids.
     */
    private static final String HIDDEN_CALENDARS = "hidden_calendars";

    /**
     * Static, so observers added through addObserver hear changes triggered from any ECalendarDAO
     * instance.
     */
    private static final UpdatesManager<Boolean> updatesManager = new UpdatesManager<>();

    /**
     * Controls whether hideDuplicatedCalendars runs; it reads as true when unset and is set to
     * false after a run.
     */
    public static final String PREF_AUTO_HIDE = "auto_hide";
    public static final String PREF_DEFAULT_USER_CALENDAR_ID = "defaultUserCalendarId";

    /**
     * Role values; findAllNotReadOnly filters out "read", and device calendars are always given
     * ROLE_READ.
     */
    public static final String ROLE_READ = "read";
    public static final String ROLE_WRITE = "write";
    public static final String ROLE_AUTH_TO_WRITE = "auth_to_write";
    public static final String TYPE_EDO = "edo";
    public static final String TYPE_GOOGLE = "google";

    @Override
    public Class<EResource> getModelClass() {
        return EResource.class;
    }

    // ================================================================
    // Constructors
    // ================================================================
    public ECalendarDAO() {
        super();
    }

    public ECalendarDAO(boolean keepAlive) {
        super(keepAlive);
    }

    // ================================================================
    // DAO methods
    // ================================================================
    @Override
    public synchronized RealmQuery<EResource> query(Realm realm) {
        // Because this overrides query, every query built through this DAO starts from the
        // calendar-kind filter.
        return super.query(realm).equalTo("kind", "edo#calendar");
    }

    public RealmQuery<EResource> findAllNotReadOnly(Realm realm) {
        // Keeps calendars whose role is not "read".
        return query(realm).notEqualTo("role", "read");
    }

    public RealmQuery<EResource> findEdoCalendars(Realm realm) {
        // A null or false outsource flag marks an edo calendar; device calendars converted below
        // have outsource set to true.
        return query(realm).beginGroup().isNull("outsource").or().equalTo("outsource", false).endGroup();
    }

    public EResource findFirstEdoCalendar(Realm realm) {
        // Gives the first edo calendar, or null when there is none.
        final EResource firstEdo = findEdoCalendars(realm).findFirst();
        if (firstEdo != null) {
            return firstEdo;
        }

        return null;
    }

    // ================================================================
    // Edo calendar methods
    // ================================================================
    public synchronized void dropAllAndReget(Realm realm, final BaseServerDAO.WebTransaction transaction) {
        // The caller's callback is wrapped. An "Insufficient Permission" reason first turns off
        // external calendar sync in a sync transaction so later runs don't fetch again. The
        // caller's callback is then invoked in every case, including a null response.
        super.dropAllAndReget(realm, "edo#calendar", new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                if (response != null && "Insufficient Permission".equals(response.getReason())) {
                    DBManager.sync(new DBManager.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Disable sync in order to not fetch again
                            new EUserDAO().setExternalCalendarSync(realm, false);
                        }
                    });
                }
                if (transaction != null) {
                    transaction.onComplete(response);
                }
            }
        });
    }

    public synchronized void syncAllData(Realm realm, final boolean runHideDuplicated, final BaseServerDAO.WebTransaction calendarTransaction, final BaseServerDAO.WebTransaction eventTransaction) {
        // The auto-hide preference and checked days are updated before any server request starts.
        ECalendarDAO.setRunHideDuplicatedCalendars(runHideDuplicated);
        EEventDAO.resetCheckedDays(false);

        // Drop all data and regets from server
        dropAllAndReget(realm, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                if (calendarTransaction != null) {
                    calendarTransaction.onComplete(response);
                }

                // Events are refetched in a separate async transaction only after the calendar
                // callback fires; that transaction gets its own Realm, not the outer one.
                DBManager.async(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        new EEventDAO().dropAllAndRegetNearToday(realm, new BaseServerDAO.WebTransaction() {
                            @Override
                            public void onComplete(EResponse response) {
                                // A 303 response counts as intermediate and is not forwarded, so
                                // eventTransaction only sees the other responses.
                                if (response.code != HttpURLConnection.HTTP_SEE_OTHER) { // intermediate response
                                    if (eventTransaction != null) {
                                        eventTransaction.onComplete(response);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /** Get hidden calendar ids. */
    public synchronized List<String> findAllHidden() {
        // Returns the stored list when non-empty, otherwise a new empty list, never null.
        List<String> hidden = new Preferences().getValues(HIDDEN_CALENDARS, null);
        if (hidden != null && hidden.size() > 0) {
            return hidden;
        }
        return new ArrayList<>();
    }

    public boolean isHidden(String calendarId) {
        List<String> hiddenCalendars = findAllHidden();
        if (Lists.isNotEmpty(hiddenCalendars)) {
            return hiddenCalendars.contains(calendarId);
        }
        return false;
    }

    public synchronized void updateVisibility(Realm realm, final String calendarId, final boolean visible, boolean syncWithResource) {
        Preferences prefs = new Preferences();
        // This is a read-modify-write of the preference list. Example: with hidden [a, b], showing
        // b gives [a]; hiding c gives [a, c]; hiding a again leaves it unchanged because ids are
        // never added twice.
        List<String> hidden = prefs.getValues(HIDDEN_CALENDARS, null); // List of all hidden calendar ids.
        if (hidden == null) {
            hidden = new ArrayList<>();
        }
        if (visible) {
            hidden.remove(calendarId);
        } else {
            if (!hidden.contains(calendarId)) {
                hidden.add(calendarId);
            }
        }

        prefs.put(HIDDEN_CALENDARS, hidden);

        // Only when syncWithResource is set does the stored resource get archived = !visible and
        // observers get notified. hideDuplicatedCalendars passes false, so it changes preferences
        // only.
        if (syncWithResource) {
            // Automatically update resource
            updateValues(realm, calendarId, new BaseDAO.UpdateTransaction<EResource>() {
                @Override
                public void update(EResource resource) {
                    if (resource != null) {
                        resource.setArchived(!visible);
                    }
                }

                @Override
                public void onUpdateCompleted(EResource entity) {
                    // Observers are notified only when a resource was updated.
                    if (entity != null) {
                        // Notify changes to update set of events into calendar controller
                        notifyChanges();
                    }
                }
            });
        }
    }

    public void hideDuplicatedCalendars(Realm realm) {
        if (runHideDuplicatedCalendars()) {
            // Only stored calendar resources match this query; device calendars are read from the
            // device separately.
            RealmResults<EResource> calendars = this.query(realm).findAll();
            if (Lists.isNotEmpty(calendars)) {
                // Put in this list all accountsNames with User Device Calendars
                List<String> accountNames = new ArrayList<>();
                // 1. Make sure User Device Calendars is shown
                List<EResource> deviceCalendars = findAllDeviceCalendars();
                // Step 1 collects the distinct account names of device calendars and marks each
                // device calendar visible.
                if (Lists.isNotEmpty(deviceCalendars)) {
                    for (EResource userCalendar : deviceCalendars) {
                        String accountName = userCalendar.getAccountName();
                        if (accountName != null && !accountNames.contains(accountName)) {
                            accountNames.add(accountName);
                        }
                        // Make sure User Calendars is shown
                        updateVisibility(realm, userCalendar.getId(), true, false);
                    }
                }

                // 2. Hide all edo calendars if any of userCalendars have same account
                for (EResource calendar : calendars) {
                    String accountName = calendar.getAccountName();
                    if (accountName != null) {
                        // A stored calendar is hidden when its account matches a device calendar's
                        // and shown otherwise. Example: with device account "x", stored calendars
                        // on "x" are hidden, those on "y" are shown, and those with no account are
                        // untouched.
                        updateVisibility(realm, calendar.getId(), !(accountNames.contains(accountName)), false);
                    }
                }
            }

            // Cleared even when no stored calendars were found, so the pass does not repeat until
            // the flag is set true again.
            setRunHideDuplicatedCalendars(false);
        }
    }

    public static void setDefaultUserCalendarId(String defaultUserCalendarId) {
        new Preferences().put(PREF_DEFAULT_USER_CALENDAR_ID, defaultUserCalendarId);
    }

    public static String getDefaultUserCalendarId(){
        return new Preferences().getString(PREF_DEFAULT_USER_CALENDAR_ID);
    }

    public static void setRunHideDuplicatedCalendars(boolean runHideDuplicatedCalendars){
        new Preferences().put(PREF_AUTO_HIDE, runHideDuplicatedCalendars);
    }

    public static boolean runHideDuplicatedCalendars(){
        return new Preferences().getBoolean(PREF_AUTO_HIDE, true);
    }

    // ================================================================
    // Edo device calendars
    // ================================================================
    public static void requestDeviceCalendarsAccess(Context context, EKEventDAO.AuthorizationCompletion authorizationCompletion) {
        EKEventDAO.requestAuthorization(context, EKEventDAO.EntityType.event, authorizationCompletion);
    }

    public EResource findDeviceCalendarBy(String id) {
        // Linear scan with id.equals, so id must be non-null and must include the device separator
        // suffix that resourceIdForDevice adds.
        List<EResource> deviceCalendars = findAllDeviceCalendars();
        for (EResource eResource : deviceCalendars) {
            if (id.equals(eResource.getId())) {
                return eResource;
            }
        }
        return null;
    }

    /** Find all available calendars in user's device sorted by account name. */
    public List<EResource> findAllDeviceCalendars() {
        final List<EResource> calendars = new ArrayList<>();
        // Each calendar the iterator yields is converted; those with an empty name or account name
        // are dropped, and onError adds nothing.
        EKEventDAO.getCalendars(EKEventDAO.EntityType.event, new EKEventDAO.CalendarsIterator() {
            @Override
            public void onNext(EKCalendar calendar) {
                EResource resource = convertToEResource(calendar);
                if (Strings.isEmpty(resource.getName()) || Strings.isEmpty(resource.getAccountName())) return;
                calendars.add(resource);
            }

            @Override
            public void onError(Integer errorCode) {
                // nothing to do
            }
        });
        return sortByAccountName(calendars);
    }

    /** Converts {@link EKCalendar} to {@link EResource}. */
    public static EResource convertToEResource(EKCalendar calendar) {
        EResource eResource = new EResource();
        eResource.setId(resourceIdForDevice(calendar));
        eResource.setName(calendar.getTitle());
        // Entity types other than event are typed "reminder", and reminders get the account name
        // "Reminder" in place of the device account, so they sort together.
        eResource.setType(calendar.getEntityType() == EKEventDAO.EntityType.event ? "event" : "reminder");
        eResource.setKind("edo#calendar");
        eResource.setOutsource(true);
        eResource.setRole(ECalendarDAO.ROLE_READ);
        // The colour is stored as hex only when the device calendar has one; otherwise it is null.
        eResource.setHexColor(calendar.getColor() != null ? Colors.toHex(calendar.getColor()) : null);
        eResource.setAccountName(calendar.getAccountName());
        if (calendar.getEntityType() == EKEventDAO.EntityType.reminder) {
            eResource.setAccountName("Reminder");
        }
        return eResource;
    }

    /** Return the initial resource id required for any device calendars. */
    static String resourceIdForDevice(EKCalendar calendar) {
        // Device resource ids are the device calendar id followed by EResource's device separator,
        // which keeps them apart from stored ids.
        return calendar.getId() + EResource.DEVICE_RESOURCE_IDENTIFIER_SEPARATOR;
    }

    public static List<EResource> sortByAccountName(List<EResource> calendars) {
        // Sorts the given list in place and returns the same list.
        Collections.sort(calendars, new Comparator<EResource>() {
            @Override
            public int compare(EResource lhs, EResource rhs) {
                return compareByAccountName(lhs, rhs);
            }
        });
        return calendars;
    }

    public static int compareByAccountName(EResource lhs, EResource rhs) {
        // Account name decides the order first; the title breaks ties.
        int compare = Strings.compare(lhs.getAccountName(), rhs.getAccountName());
        if (compare != 0) return compare;
        return Strings.compare(lhs.getTitle(), rhs.getTitle());
    }

    /**
     * Add observer for new calendar visibility updates changes.
     */
    public static void addObserver(UpdatesManager.Listener<Boolean> observer) {
        updatesManager.addListener(observer);
    }

    public static void removeObserver(UpdatesManager.Listener<Boolean> observer) {
        updatesManager.removeListener(observer);
    }

    public static void notifyChanges() {
        // Changes reach listeners as true through the debouncer, so close bursts of calls can be
        // merged.
        ECalendarDAO.updatesManager.notifyEventStoreChangedWithDebouncer(true);
    }
}
