package io.edo.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Vendor specifics: MIUI detection and the vendor screen where background/auto-start permission
 * is granted.
 */
public class DeviceUtils {

    /**
     * True on Xiaomi's MIUI, which sets the system property "ro.miui.ui.version.name".
     */
    public static boolean isMiUi() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return Strings.isNotEmpty((String) value);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the vendor's security (auto-start) screen; where there is none, this app's system
     * settings page.
     */
    public static void startSecurityApp(Activity activity) {
        String manufacturer = AndroidOS.getDeviceManufacturer();
        Intent intent = new Intent();
        if (isMiUi() || "xiaomi".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if ("huawei".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        }
        if (intent.getComponent() == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
