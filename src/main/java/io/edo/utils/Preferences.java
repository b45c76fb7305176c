/*
 * Wraps one private Android SharedPreferences store per instance, named from the app package plus
 * an optional suffix, so the default, recovery and extra stores are separate files. Every write is
 * committed synchronously before the method returns. Each typed put first removes the key in its
 * own commit, so a value of another type never stays under the same key. Lists are stored as
 * string sets, so their order and duplicates are lost on the way back.
 */
package io.edo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.edo.edobase.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Preferences {

    /**
     * Set once by the constructor; every accessor goes through it.
     */
    SharedPreferences prefs;
    private static final String PREF_NAME_PREFIX = "PREF";

    public Preferences() {
        this("");
    }

    public Preferences(String prefSuffix){

        App application = App.getInstance();
        String packageName = application.getPackageName();

        String key;

        // One fixed package name uses the bare prefix, so its store name is just the prefix plus
        // the suffix. Any other package gets its package name and an underscore in front, e.g.
        // package "a.b" with suffix "extra" opens "a.b_PREFextra".
        if ("com.galdazo.journey".equals(packageName)) {
            key = PREF_NAME_PREFIX;
        } else {
            key = packageName + "_" + PREF_NAME_PREFIX;
        }

        prefs = application.getSharedPreferences(key + prefSuffix, Context.MODE_PRIVATE);
    }

    public static Preferences getRecoveryPreferences() {
        return new Preferences("recovery");
    }

    public static Preferences getExtraPreferences() {
        return new Preferences("extra");
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public void put(String key, String value) {
        // The removal is committed separately before the write, so the key briefly holds nothing
        // between the two commits.
        remove(key);
        prefs.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void put(String key, boolean value) {
        remove(key);
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void put(String key, int value) {
        remove(key);
        prefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void put(String key, Long value) {
        remove(key);
        prefs.edit().putLong(key, value).commit();
    }

    public Long getLong(String key, Long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void put(String key, Set<String> value) {
        remove(key);
        prefs.edit().putStringSet(key, value).commit();
    }

    public void put(String key, List<String> value) {
        remove(key);
        // Converting to a HashSet drops duplicates and order; getValues returns elements in set
        // iteration order.
        prefs.edit().putStringSet(key, new HashSet(value)).commit();
    }

    public Set<String> getValuesSet(String key, Set<String> defValue) {
        return prefs.getStringSet(key, defValue);
    }

    public List<String> getValues(String key, List<String> defValue) {

        // A non-null default is turned into a set so it can pass through getStringSet; a missing
        // key with a null default yields an empty list, not null.
        Set<String> set = getValuesSet(key, defValue != null ? new HashSet(defValue) : null);
        return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
    }

}
