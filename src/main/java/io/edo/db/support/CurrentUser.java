/*
 * Exposes the signed-in user's profile, plan and status as static reads over one cached contact.
 * The cache fills lazily: each accessor calls loadValues, which reads the current user from the
 * database through DBManager.sync and keeps the copy. remove or reload clears the cache, so the
 * next read goes back to the database. When no user is stored, accessors return null or false, and
 * getPreferences falls back to EPreference.initialize(). Theme colour and suggested email live in
 * Preferences, apart from the cached contact.
 */
package io.edo.db.support;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EContact;
import io.edo.db.ELegalConsent;
import io.edo.db.EMigration;
import io.edo.db.EPlanInfo;
import io.edo.db.EPreference;
import io.edo.db.EStorage;
import io.edo.db.EUserDAO;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

public class CurrentUser {

    /**
     * Set only by loadFromDB and cleared by remove. get() returns it as is, so it stays null until
     * some accessor or loadFromDB has run.
     */
    private static EContact userContact;
    private static final String KEY_THEME_COLOR = "USER_THEME_COLOR";

    public static final String THEME_COLOR_DEFAULT = "#ffffff";
    public static final String THEME_COLOR_BLACK = "#000000";

    /**
     * Reloads when the cache is empty or holds a contact without an id, then reports whether a
     * contact is cached. If the cache holds a contact with a null id and no user is found,
     * loadFromDB leaves that contact in place, so this still returns true.
     */
    private static boolean loadValues() {
        if (userContact == null || userContact.getId() == null)
            loadFromDB();
        return userContact != null;
    }

    public static void remove() {
        userContact = null;
    }

    /**
     * Clearing is enough: the next accessor finds the cache empty and reads the database again.
     */
    public static void reload() {
        remove();
    }

    /**
     * Runs synchronously under DBManager's class lock and returns after the read. When no current
     * user is found, the previous cache value is kept.
     */
    public static void loadFromDB() {
        DBManager.sync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                EContact currentUser = new EUserDAO().findCurrentUser(realm);
                if (currentUser != null)
                    userContact = currentUser.copyFromDB();
            }
        });
    }

    public static EContact get() {
        return userContact;
    }

    public static String getId() {
        if (!loadValues())
            return null;
        return userContact.getId();
    }

    public static String getName() {
        return getName(true);
    }

    /**
     * With the flag set and an empty name, the user part of the email address is returned instead.
     */
    public static String getName(boolean giveOnlyAEmailUserName) {
        if (!loadValues())
            return null;

        String name = userContact.getName();

        if (Strings.isEmpty(name) && giveOnlyAEmailUserName) {
            return Strings.emailUserName(userContact.getEmailAddress());
        }
        return name;
    }

    public static String getLastName() {
        if (!loadValues())
            return null;
        return userContact.getLastName();
    }

    public static String getFullName() {
        return getFullName(true);
    }

    /**
     * Same fallback as getName, applied to the full name.
     */
    public static String getFullName(boolean giveOnlyAEmailUserName) {
        if (!loadValues())
            return null;
        String fullName = userContact.getFullName();

        if (Strings.isEmpty(fullName) && giveOnlyAEmailUserName) {
            return Strings.emailUserName(userContact.getEmailAddress());
        }
        return fullName;
    }

    public static String getThumbnail(){
        if (!loadValues())
            return null;
        return userContact.getThumbnail();
    }

    public static String getKind() {
        if (!loadValues())
            return null;
        return userContact.getKind();
    }

    public static Long getcDate() {
        if (!loadValues())
            return null;
        return userContact.getcDate();
    }

    /**
     * Returns an empty string rather than null when no creation date is cached, for example when
     * no user is stored.
     */
    public static String getRegistrationDate() {
      Long registDateMillis = CurrentUser.getcDate();
      if (registDateMillis != null) {
        return new MSDate(registDateMillis).toString();
      }
      return "";
    }

    public static Long getmDate() {
        if (!loadValues())
            return null;
        return userContact.getmDate();
    }

    public static String getStatus() {
        if (!loadValues())
            return null;
        return userContact.getStatus();
    }

    public static boolean isStarred() {
        if (!loadValues())
            return false;
        return userContact.isStarred();
    }

    public static String getEmailAddress() {
        if (!loadValues())
            return null;
        return userContact.getEmailAddress();
    }

    public static boolean isEmailVerified() {
    if (!loadValues())
      return false;
    return userContact.isEmailVerified();
  }

    public static EContact getUserContact(Realm realm) {
        return new EUserDAO().findCurrentUser(realm);
    }

    /**
     * Requires both a cached id and an access token from EAuthManager. A stored user whose token
     * is missing counts as not authenticated.
     */
    public static boolean isAuthenticated() {
        if (!loadValues())
            return false;
        return userContact.getId() != null
                && EAuthManager.getAccessToken() != null;
    }

    public static boolean isTempUser() {
        if (!loadValues())
            return false;
        return userContact.isTempUser();
    }

    /**
     * A contact with no signup service counts as an agenda user, so isAgendaUser and isJourneyUser
     * are never both true.
     */
    public static boolean isAgendaUser() {
        if (!loadValues())
            return false;
        return userContact.getSignupService() == null
                || "agenda".equals(userContact.getSignupService());
    }

    public static boolean isJourneyUser() {
        if (!loadValues())
            return false;
        return "journey".equals(userContact.getSignupService());
    }

    /**
     * True only when the stored onboarding version is 0.
     */
    public static boolean doOnboarding() {
        if (!loadValues())
            return false;
        return userContact.getOnboardingVersion()==0;
    }

    /**
     * Falls back to EPreference.initialize() both when no contact is cached and when the contact
     * has no preferences.
     */
    public static EPreference getPreferences() {
        if (!loadValues() || userContact==null || userContact.getPreferences()==null)
            return EPreference.initialize();
        return userContact.getPreferences();
    }

    public static EStorage getStorage() {
        if (!loadValues())
            return null;
        return userContact.getStorage();
    }

    public static boolean hasPaperPlan() {
        if (!loadValues())
            return false;
        return userContact.hasPaperPlan();
    }

    public static boolean hasPremiumPlan() {
        if (!loadValues())
            return false;
        return userContact.hasPremiumPlan();
    }

    /**
     * A trial user is neither real premium nor free. With hasPremiumPlan true and isTrial true,
     * isRealPremium and isFree both return false.
     */
    public static boolean isRealPremium() {
        return hasPremiumPlan() && !isTrial();
    }

    public static boolean isFree() {
        return !hasPremiumPlan() && !isTrial();
    }

    public static EPlanInfo getPlanInfo() {
        if (!loadValues())
            return null;
        return userContact.getPlanInfo();
    }

    public static ELegalConsent getLegalConsent() {
        if (!loadValues())
            return null;
        return userContact.getConsent();
    }

    /**
     * False when no plan info is cached, which includes having no user.
     */
    public static boolean isTrial() {
        EPlanInfo planInfo = getPlanInfo();
        return planInfo!=null && planInfo.isTrial();
    }

    public static boolean isExpiring() {
        EPlanInfo planInfo = getPlanInfo();
        return planInfo!=null && planInfo.isExpiring();
    }

    public static Long getPlanExp() {
        if (!loadValues())
            return null;
        return userContact.getPlanExp();
    }

    /**
     * A missing migration record or a null status counts as completed. Any status other than
     * "complete" counts as pending.
     */
    public static boolean isMigrationCompleted() {
        if (!loadValues())
            return false;
        if (userContact == null)
            return false;
        EMigration migration = userContact.getMigration();
        return migration==null || migration.getStatus()==null || "complete".equals(migration.getStatus());
    }

    /**
     * Read from Preferences, not from the cached contact, so it survives remove(). Defaults to
     * white.
     */
    public static String getColorTheme() {
        return new Preferences().getString(KEY_THEME_COLOR, THEME_COLOR_DEFAULT);
    }

    public static void setColorTheme(String color) {
        new Preferences().put(KEY_THEME_COLOR, color);
    }

    private static final String KEY_SUGGESTED_EMAIL = "suggestedEmail";
    public static String getSuggestedEmail() {
        return Preferences.getExtraPreferences().getString(KEY_SUGGESTED_EMAIL, null);
    }

    /**
     * A null email is ignored, leaving any earlier suggestion stored.
     */
    public static void saveSuggestedEmail(String email) {
        if (email == null) return;
        Preferences.getExtraPreferences().put(KEY_SUGGESTED_EMAIL, email);
    }
}
