package io.edo.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unused")
public class AppUtils {
    /**
     * Filled on the first successful lookup and shared by both getters below. If the lookup
     * throws, it stays null and the next call tries again.
     */
    private static PackageInfo packageInfo;

    /**
     * Returns null when the package lookup throws.
     */
    public static String getAppPackageName(Context context) {
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (packageInfo != null) {
            return packageInfo.packageName;
        } else {
            return null;
        }
    }

    /**
     * Uses the same cached PackageInfo as getAppPackageName. Returns null when the lookup fails.
     */
    public static String getAppVersion(Context context) {
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (packageInfo != null) {
            return packageInfo.versionName;
        } else {
            return null;
        }
    }

    // isThisAppForground - Check if the application is foreground
    //
    // Param    context The context
    // Return   Boolean
    //
    // It first gets an instance of ActivityManager and gets a list of running processes
    // Then it fetches the current package name.
    // Using a for loop it checks for the application’s process name in the running processes. For the application to be in foreground it should also satisfy the condition ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    public static boolean isThisAppForground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        // The process list can be null, which is reported as not foreground.
        if (l == null) {
            return false;
        }

        ActivityManager.RunningAppProcessInfo info;
        String pkgName = context.getPackageName();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            info = (ActivityManager.RunningAppProcessInfo) i.next();
            // Only the process named exactly after the package matches. Secondary processes named
            // "package:suffix" are never counted.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the top task's top activity belongs to another package. An empty task list
     * gives false.
     */
    public static boolean isThisAppBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (!runningTaskInfo.isEmpty()) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    // isActivityForground - Check if the Activity is foreground
    //
    // Param    context The context
    // Return   Boolean
    //
    // It first gets an instance of ActivityManager and gets a list of running tasks
    // Using a for loop it checks for the ComponentInfo in the running tasks which is the topactivity
    // If it satisfies the string format of componentInfo, then the activity is running foreground
    public static Boolean isActivityForground(Context context, String packageName, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < l.size(); i++) {
            ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) l.get(i);
            ComponentName componentInfo = taskInfo.topActivity;
            // Builds the ComponentName.toString() form and assumes the activity class sits
            // directly under packageName. For example, "a.b" and "Main" give
            // "ComponentInfo{a.b/a.b.Main}".
            if (componentInfo.toString().equals("ComponentInfo{" + packageName + "/" + packageName + "." + activityName + "}")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the topmost task's top activity and compares its class name with the canonical
     * name, ignoring case.
     */
    public static Boolean isActivityForground(Context context, Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (!runningTaskInfo.isEmpty() && activityClass.getCanonicalName().equalsIgnoreCase(runningTaskInfo.get(0).topActivity.getClassName())) {
            return true;
        }
        return false;
    }

    /**
     * Compares each task's base (root) activity, so an activity that is not at the root of its
     * task is not found.
     */
    public static Boolean isActivityRunning(Context context, Class<?> activityClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(Integer.MAX_VALUE)) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static boolean isServiceRunning(Context context, String packageName, String serviceName) {
        // The service class name is built as packageName + "." + serviceName.
        String serviceClassName = packageName + "." + serviceName;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static boolean isProcessRunning(Context context, String packageName, String serviceName) {
        // The process name is built as "package:name", as in "a.b:sync".
        String serviceClassName = packageName + ":" + serviceName;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo service : manager.getRunningAppProcesses()) {
            if (serviceClassName.equals(service.processName)) {
                return true;
            }
        }

        return false;
    }
}
