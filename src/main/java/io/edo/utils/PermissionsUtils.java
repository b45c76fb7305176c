/*
 * Decides whether to prompt for push notification access from a stored preference flag and the
 * device maker. The prompt itself is handed to DeviceAlerts.
 */
package io.edo.utils;

import android.app.Activity;

import io.edo.ui.utils.DeviceAlerts;

public class PermissionsUtils {
    
    private final static String requestPushNotificationAuthPrefKey = "requestPushNotification";
    
    public static boolean isPushNotificationAccessGranted() {
        // Goes through needPushNotificationAuthorization, so this call can also clear the stored
        // flag.
        return !needPushNotificationAuthorization();
    }
    
    public static void requestPushNotificationAuthorization(Activity activity, CompletionListener<Boolean> listener) {
        DeviceAlerts.showPushNotificationAlerts(activity, listener);
    }
    
    /**
     * Returns true only when the flag is set and the device either runs MIUI or has huawei, xiaomi
     * or miui as its maker, ignoring case. When the flag is set on any other device, it is
     * cleared, so later calls return false without checking again.
     */
    public static boolean needPushNotificationAuthorization() {
        Preferences prefs = new Preferences();
        boolean flag = prefs.getBoolean(requestPushNotificationAuthPrefKey, false);
        if (flag) {
            String manifacturer = AndroidOS.getDeviceManufacturer();
            if (manifacturer!=null) {
                if (DeviceUtils.isMiUi())
                    return true;
                
                switch(manifacturer.toLowerCase()) {
                    case "huawei":
                    case "xiaomi":
                    case "miui":
                        return true;
                }
            }
        } else return false;
    
        prefs.put(requestPushNotificationAuthPrefKey, false);
        
        return false;
    }
    
    public static void stopRequestPushNotificationAuth() {
        Preferences prefs = new Preferences();
        prefs.put(requestPushNotificationAuthPrefKey, false);
    }
}
