/*
 * Holds a user's calendar display settings, import sync flag, custom colors and two legal consents
 * as a Realm object. Time and date formats are kept as short codes: setTF and setDF reduce a
 * pattern to a code, getTF and getDF expand it back, and a null code means follow the device.
 * Custom colors share one "|"-joined string, so every color edit reads it through getUserColors
 * and writes the whole list back through setUserColors.
 */
package io.edo.db;

import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.RealmObject;

import java.util.List;

public class EPreference extends RealmObject {

    private static final String TIME_FORMAT_24      = "24h";
    private static final String TIME_FORMAT_AMPM    = "ampm";
    private static final String DATE_FORMAT_DMY     = "dmy";
    private static final String DATE_FORMAT_MDY     = "mdy";

    // Calendar pref
    private String timeFormat;
    private String dateFormat;
    private Boolean weekStartsOnMonday;
    private String timezone;
    private Boolean autoMoveUnfinished;
    // Calendar used for Calendar Import Feature
    private Boolean syncCalendar;
    // custom colors
    public static final int MAX_CUSTOM_COLORS = 6;
    private String customColors;

    //Legal
    private ELegalConsent emailConsent;
    private ELegalConsent profilingConsent;

    public EPreference() {
        this.timeFormat = null;
        this.dateFormat = null;
        // Week start is seeded from the device; the null time format, date format and timezone
        // make their getters follow the device.
        this.weekStartsOnMonday = !MSDate.isSundayFirstOnDevice();
        this.timezone = null;
        this.autoMoveUnfinished = false;
        this.customColors = null;
    }

    public static EPreference initialize() {
        EPreference preference = new EPreference();
        // Sync is set to false explicitly rather than left null.
        preference.setExternalCalendarSyncActivated(false);
        return preference;
    }

    public void setExternalCalendarSyncActivated(Boolean activated) {
        syncCalendar = activated;
    }

    public boolean isOneExternalCalendarSynced() {
        return syncCalendar != null && syncCalendar;
    }

    // 12 vs 24 time format
    public void setTF(String tf) {
        // Only the exact pattern "HH:mm" counts as 24-hour; anything else, null included, is
        // stored as "ampm" and reads back as "hh:mm a".
        if ("HH:mm".equals(tf)) this.timeFormat = TIME_FORMAT_24;
        else this.timeFormat = TIME_FORMAT_AMPM;
    }

    public final boolean is24HourFormat() {
        // Uses the expanded pattern, so with no stored choice this is true only if the device
        // pattern is exactly "HH:mm".
        return "HH:mm".equals(getTF());
    }

    public String getTF() {
        if (timeFormat == null) return MSDate.Formats.getDeviceTimeFormat();
        else if (TIME_FORMAT_AMPM.equals(timeFormat)) return "hh:mm a";
        else return "HH:mm";
    }

    public void setDF(String df) {
        // Only "dd MMM yyyy" is stored as day-month-year; anything else, null included, becomes
        // "mdy".
        if ("dd MMM yyyy".equals(df)) this.dateFormat = DATE_FORMAT_DMY;
        else this.dateFormat = DATE_FORMAT_MDY;
    }

    public String getDF() {
        if (dateFormat == null) return MSDate.Formats.getDeviceDateFormat();
        else if (DATE_FORMAT_MDY.equals(dateFormat)) return "MMM dd yyyy";
        else return "dd MMM yyyy";
    }

    public void setWeekStartsOnMonday(Boolean b) {
        this.weekStartsOnMonday = b;
    }

    public boolean doesWeekStartsOnMonday() {
        return weekStartsOnMonday;
    }

    public final boolean isSundayFirst() {
        return !doesWeekStartsOnMonday();
    }

    public final int firstDayOfWeek() {
        // Returns java.util.Calendar constants, MONDAY (2) or SUNDAY (1).
        return doesWeekStartsOnMonday() ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
    }

    public void setTZ(String tz) {
        this.timezone = tz;
    }

    public String getTZ() {
        // An empty timezone counts as unset.
        if (this.timezone == null || "".equals(timezone)) {
            return MSDate.getDeviceTimezoneId();
        }
        return this.timezone;
    }

    public void setAutoMoveUnfinished(Boolean autoMoveUnfinished) {
        this.autoMoveUnfinished = autoMoveUnfinished;
    }

    public boolean isAutoMoveUnfinished() {
        return autoMoveUnfinished != null && autoMoveUnfinished;
    }

    public String[] getUserColors() {
        if (customColors != null) {
            if (customColors.contains("|")) {
                // split takes a regex, so the bar sits in a character class to match literally.
                return customColors.split("[|]");
            }
            else return new String[] { customColors };
        }
        return new String[0];
    }

    public boolean addUserColor(String color) {
        List<String> colors = Lists.newList(getUserColors());
        // Appends only while fewer than MAX_CUSTOM_COLORS - 1 colors are stored: with 4 stored a
        // fifth is added, with 5 stored it returns false and nothing changes.
        if (colors.size() < MAX_CUSTOM_COLORS - 1) {
            colors.add(color);
            setUserColors(colors);
            return true;
        }
        return false;
    }


    public boolean setUserColor(int index, String color) {
        List<String> colors = Lists.newList(getUserColors());
        // A negative index becomes 0; an index past the end goes to addUserColor, so with 2
        // colors, index 7 appends a third, subject to that limit.
        if (index < 0) index = 0;
        if (colors.size() > index) {
            colors.set(index, color);
            setUserColors(colors);
            return true;
        }
        return addUserColor(color);
    }

    public void setUserColors(List<String> colors) {
        this.customColors = Strings.join(colors, "|");
    }

    // Legal consents
    public ELegalConsent getEmailConsent() {
        if (emailConsent == null) {
            // When getRealm() returns a Realm, the consent is created in it, which Realm allows
            // only inside a write transaction; otherwise a plain unmanaged object is made.
            if (getRealm() != null) {
                emailConsent = getRealm().createObject(ELegalConsent.class);
            } else {
                emailConsent = new ELegalConsent();
            }
        }
        return emailConsent;
    }


    public void setEmailConsentStatus(boolean granted) {
        getEmailConsent().setStatus(granted ? "granted" : "denied");
    }

    public ELegalConsent getProfilingConsent() {
        if (profilingConsent == null) {
            if (getRealm() != null) {
                profilingConsent = getRealm().createObject(ELegalConsent.class);
            } else {
                profilingConsent = new ELegalConsent();
            }
        }
        return profilingConsent;
    }

    public void setProfilingConsentStatus(boolean granted) {
        getProfilingConsent().setStatus(granted ? "granted" : "denied");
    }

}
