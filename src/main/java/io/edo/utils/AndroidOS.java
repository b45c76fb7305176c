/*
 * Stateless static queries over Build constants, system settings, the default locale and time
 * zone, the resource configuration and system services. The has… checks compare the running API
 * level with a fixed version code. setExactAlarm uses hasMarshmallow to pick the alarm call, and
 * SettingIntent launches a system screen for this package.
 */
package io.edo.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device, OS version and connectivity facts.
 */
public class AndroidOS {

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * True from API level ICE_CREAM_SANDWICH_MR1 upward.
     */
    public static boolean hasIceCreamSandwich403() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static String get_OS_RELEASE_Version() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The device's Android id, which stays the same for this app on this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Language code of the default locale, e.g. "en".
     */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Id of the default time zone, e.g. "Europe/Rome".
     */
    public static String getCurrentTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout; the size constants increase, so LARGE and
        // XLARGE screens count and SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both give false. True means a network is
        // connected, which does not prove the internet is reachable.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Fires the intent once at the given wall-clock time, waking the device when asked.
     */
    public static void setExactAlarm(Context context, long time, boolean wakeUp, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC types take time as wall-clock epoch milliseconds; only the WAKEUP type fires while
        // the device sleeps.
        int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
        // From API 23 the idle-allowing variant lets the alarm fire in Doze; earlier versions use
        // plain setExact.
        if (hasMarshmallow())
            alarmManager.setExactAndAllowWhileIdle(type, time, pendingIntent);
        else
            alarmManager.setExact(type, time, pendingIntent);
    }

    public static class SettingIntent {

        /**
         * Opens the system page of this app's notification settings.
         */
        public static void startNotificationSettings(Context context) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
