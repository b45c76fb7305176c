/*
 * Keeps a few boolean app settings in Preferences behind static getters and setters, and notifies
 * observers whenever one is written. Each setting has a key and a nullable Boolean cache. The
 * getter loads the stored value, defaulting to false, on first use and returns the cache after
 * that; the setter updates the cache and the store together. Every write goes through setValue,
 * which calls notifyChanges, so observers added with addObserver hear of any setting change.
 */
package com.galdazo.journey.utils;

import io.edo.utils.Preferences;
import io.edo.utils.UpdatesManager;

public class AppPreferences {

    // Observable
    public static UpdatesManager<Boolean> updatesManager = new UpdatesManager<>();

    public static void addObserver(UpdatesManager.Listener<Boolean> listener) {
        updatesManager.addListener(listener);
    }

    public static void removeObserver(UpdatesManager.Listener<Boolean> listener) {
        updatesManager.removeListener(listener);
    }

    /**
     * The value passed is always true, so it does not tell observers which setting changed; they
     * read the getters again to find out.
     */
    public static void notifyChanges() {
        updatesManager.notifyEventStoreChangedWithDebouncer(true);
    }

    /**
     * APP LOCK
     */

    public static final String PREF_APP_BIOMETRIC_LOCK = "pref_appBiometriclockEnabled";

    /**
     * Null means not yet loaded. After the first read the cache is never refreshed from storage,
     * so a value written to Preferences without these setters is not seen while this class stays
     * loaded.
     */
    private static Boolean _appBiometriclockEnabled;

    public static boolean appBiometriclockEnabled() {
        if (_appBiometriclockEnabled != null) return _appBiometriclockEnabled;

        boolean a = getBool(PREF_APP_BIOMETRIC_LOCK);
        boolean b = getBool(PREF_APP_BIOMETRIC_LOCK);
        _appBiometriclockEnabled = a || b;
        return _appBiometriclockEnabled;
    }

    public static void setAppBiometriclockEnabled(boolean appBiometriclockEnabled) {
        _appBiometriclockEnabled = appBiometriclockEnabled;
        setValue(PREF_APP_BIOMETRIC_LOCK, appBiometriclockEnabled);
    }

    public static final String PREF_REVIEW_REQUESTED = "isReviewAlreadyRequested";
    private static Boolean _isReviewAlreadyRequested;

    public static boolean isReviewAlreadyRequested() {
        if (_isReviewAlreadyRequested != null) return _isReviewAlreadyRequested;
        _isReviewAlreadyRequested = getBool(PREF_REVIEW_REQUESTED);
        return _isReviewAlreadyRequested;
    }

    public static void setReviewAlreadyRequested(Boolean isReviewAlreadyRequested) {
        _isReviewAlreadyRequested = isReviewAlreadyRequested;
        setValue(PREF_REVIEW_REQUESTED, isReviewAlreadyRequested);
    }

    public static final String PREF_HIDE_PROJECTS_COMPLETED_TASKS = "pref_projectsHideCompleted";
    private static Boolean _hideProjectsCompletedTasks;

    public static boolean hideProjectsCompletedTasks() {
        if (_hideProjectsCompletedTasks != null) return _hideProjectsCompletedTasks;

        _hideProjectsCompletedTasks = getBool(PREF_HIDE_PROJECTS_COMPLETED_TASKS);
        return _hideProjectsCompletedTasks;
    }

    public static void setHideProjectsCompletedTasks(Boolean hideProjectsCompletedTasks) {
        _hideProjectsCompletedTasks = hideProjectsCompletedTasks;
        setValue(PREF_HIDE_PROJECTS_COMPLETED_TASKS, hideProjectsCompletedTasks);
    }


    public static final String PREF_HIDE_DAY_PAGES_COMPLETED_TASKS = "pref_dayPagesHideCompleted";
    private static Boolean _hideDayPagesCompletedTasks;

    public static boolean hideDayPagesCompletedTasks() {
        if (_hideDayPagesCompletedTasks != null) return _hideDayPagesCompletedTasks;

        _hideDayPagesCompletedTasks = getBool(PREF_HIDE_DAY_PAGES_COMPLETED_TASKS);
        return _hideDayPagesCompletedTasks;
    }

    public static void setHideDayPagesCompletedTasks(Boolean hideDayPagesCompletedTasks) {
        _hideDayPagesCompletedTasks = hideDayPagesCompletedTasks;
        setValue(PREF_HIDE_DAY_PAGES_COMPLETED_TASKS, hideDayPagesCompletedTasks);
    }

    /**
     * Each call creates a new Preferences instance; a missing key reads as false.
     */
    private static boolean getBool(String key) {
        Preferences pref = new Preferences();
        return pref.getBoolean(key, false);
    }

    /**
     * Stores the value first and then notifies, so an observer that calls a getter sees the new
     * value, which the public setters have already cached.
     */
    private static void setValue(String key, boolean value) {
        Preferences pref = new Preferences();
        pref.put(key, value);

        notifyChanges();
    }

    private static String getString(String key) {
        Preferences pref = new Preferences();
        String s = pref.getString(key, "");
        return s;
    }

    private static void setValue(String key, String value) {
        Preferences pref = new Preferences();
        pref.put(key, value);

        notifyChanges();
    }

}
