/*
 * Decides whether to show a manufacturer-specific dialog that asks the user to allow push
 * notifications in the device's security settings. showPushNotificationAlerts returns true only
 * when that dialog is shown. In every other branch it reports false to the optional completion
 * listener and returns false. For a null or unsupported manufacturer it also calls
 * PermissionsUtils.stopRequestPushNotificationAuth, so later calls skip the prompt.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.view.View;

import io.edo.edobase.R;
import io.edo.ui.dialogs.EdoDialogShowAgain;
import io.edo.utils.AndroidOS;
import io.edo.utils.CompletionListener;
import io.edo.utils.DeviceUtils;
import io.edo.utils.PermissionsUtils;
import io.edo.utils.Strings;

public class DeviceAlerts {

    public DeviceAlerts() {
    }

    public static boolean showPushNotificationAlerts(final Activity activity, final CompletionListener<Boolean> completion) {
        if (PermissionsUtils.needPushNotificationAuthorization()) {
            String m = null;
            String manufacturer = AndroidOS.getDeviceManufacturer();
            if (manufacturer == null) {
                PermissionsUtils.stopRequestPushNotificationAuth();
                if (completion != null) {
                    completion.onComplete(false);
                }
                return false;
            } else if (DeviceUtils.isMiUi()) {
                m = Strings.get(R.string.xiaomiPushPermissionsMessage, activity.getString(R.string.app_name));
            } else {
                // Lowercasing lets values such as "HUAWEI" or "Xiaomi" match the case labels; any
                // other manufacturer ends the flow as unsupported.
                switch(manufacturer.toLowerCase()) {
                    case "huawei":
                        // The Huawei message is formatted with the app name twice, the Xiaomi one
                        // only once.
                        m = Strings.get(R.string.huaweiPushPermissionsMessage, activity.getString(R.string.app_name), activity.getString(R.string.app_name));
                        break;
                    case "xiaomi":
                    case "miui":
                        m = Strings.get(R.string.xiaomiPushPermissionsMessage, activity.getString(R.string.app_name));
                        break;
                    default:
                        PermissionsUtils.stopRequestPushNotificationAuth();
                        if (completion != null) {
                            completion.onComplete(false);
                        }
                        return false;
                }
            }

            EdoDialogShowAgain dialog = new EdoDialogShowAgain(activity, new CompletionListener<Boolean>() {
                @Override
                public void onComplete(Boolean d) {
                    // When the dialog reports true, further push-authorization prompts are
                    // stopped; false leaves them enabled.
                    if (d) {
                        PermissionsUtils.stopRequestPushNotificationAuth();
                    }
                }
            });
            dialog.setTitle(manufacturer);
            dialog.setMessage(m);
            dialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK opens the security app and reports true, and Cancel reports false, so the
                    // completion result arrives on a button press after show() has already
                    // returned true.
                    DeviceUtils.startSecurityApp(activity);
                    if (completion != null) {
                        completion.onComplete(true);
                    }
                }
            });
            dialog.setOnNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (completion != null) {
                        completion.onComplete(false);
                    }
                }
            });
            dialog.setPositiveButtonText(android.R.string.ok);
            dialog.setNegativeButtonText(android.R.string.cancel);
            dialog.show();
            return true;
        } else {
            if (completion != null) {
                completion.onComplete(false);
            }
            return false;
        }
    }
}
