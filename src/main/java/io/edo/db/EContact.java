/*
 * Holds a person record stored in Realm, either a contact or a user, with a generated ObjectId
 * string as its key and a kind tag. Nullable Boolean flags are read through getters that turn null
 * into false. The name, full-name, plan and onboarding getters derive their answers from the
 * stored fields rather than returning them raw. Consent is created on first read, inside the
 * owning Realm when the object is managed and as a plain object otherwise. JSON goes out through
 * DBManager and comes back through the shared Jsons deserializer, and copyFromDB turns a managed
 * instance into a detached copy.
 */
package io.edo.db;

import android.graphics.drawable.Drawable;

import com.google.gson.JsonElement;

import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.ui.utils.Avatars;
import io.edo.utils.Jsons;
import io.edo.utils.ObjectId;
import io.edo.utils.Strings;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EContact extends RealmObject implements EEntity {

    /**
     * Primary key; the no-arg constructor fills it, so every new instance has a unique key before
     * it is saved.
     */
    @PrimaryKey
    private String                      _id;
    private Long                        cDate;
    private ELegalConsent               consent;
    private String                      emailAddress;
    /**
     * Flags and dates are boxed types so the stored value can be null; the matching boolean
     * getters read null as false.
     */
    private Boolean                     emailVerified;
    private Boolean                     isCurrentUser;
    private Boolean                     isEdoUser;
    private Boolean                     isStarred;
    private Boolean                     isTempUser;
    private String                      kind;
    private String                      lastName;
    private Long                        mDate;
    private EMigration                  migration;
    private String                      name;
    private Long                        onboardingVersion;
    private String                      plan;
    private Long                        planExp;
    private EPlanInfo                   planInfo;
    private EPreference                 preferences;
    private String                      signupService;
    private String                      status;
    private EStorage                    storage;
    private String                      thumbnail;


    /**
     * Current onboarding version.
     */
    public static final long CURRENT_ONBOARDING_VERSION = 2;

    public EContact() {
        // Each instance gets a fresh ObjectId, and kind defaults to contact, so a user record must
        // switch it with setKind.
        this._id = new ObjectId().toString();
        this.kind = KIND_CONTACT;
    }

    public EContact(String name, String lastName, String emailAddress) {

        // Chaining to the no-arg constructor sets the generated id and the default kind before the
        // name fields are filled.
        this();

        this.name = name;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
    }


    @Override
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public boolean isCurrentUser() {
        // Null-safe unboxing: an unset flag counts as false instead of throwing on auto-unboxing.
        return isCurrentUser != null && isCurrentUser;
    }

    public void setCurrentUser(boolean isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
    }

    public boolean isTempUser() {
        return isTempUser != null && isTempUser;
    }

    public void setIsTempUser(boolean isTempUser) {
        this.isTempUser = isTempUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SuppressWarnings({"deprecation", "ConstantConditions"})
    public String getName() {

        if (name == null && Strings.isValidEmailAddress(emailAddress)) {
            return emailAddress.split("@")[0];
        }

        return name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        if (Strings.isNotEmpty(getName()) && Strings.isNotEmpty(getLastName())) {
            return getName() + " " + getLastName();
        } else if (Strings.isNotEmpty(getName()) && Strings.isEmpty(getLastName())) {
            return getName();
        } else if (Strings.isEmpty(getName()) && Strings.isNotEmpty(getLastName())) {
            return getLastName();
        } else {
            return "";
        }
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @SuppressWarnings("SameParameterValue")
    public Drawable getCircleAvatar(int size) {
        // The letters come from getFullName, so a contact with no name and no valid email passes
        // an empty string.
        return Avatars.getLetterAvatarCircle(getFullName(), size);
    }

    @Override
    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public static boolean has(String kind) {
        // A null kind is rejected up front, and the constants sit on the left of equals, so either
        // kind counts as a person record.
        if (kind == null) return false;
        return KIND_CONTACT.equals(kind) || KIND_USER.equals(kind);
    }

    public Long getcDate() {
        return cDate;
    }

    public void setcDate(Long cDate) {
        this.cDate = cDate;
    }

    public Long getmDate() {
        return mDate;
    }

    public void setmDate(Long mDate) {
        this.mDate = mDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isStarred() {
        return isStarred != null && isStarred;
    }

    public void setStarred(Boolean starred) {
        isStarred = starred;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isEdoUser() {
        return isEdoUser != null && isEdoUser;
    }

    public void setIsEdoUser(Boolean edoUser) {
        this.isEdoUser = edoUser;
    }

    public void setPreferences(EPreference preferences) {
        this.preferences = preferences;
    }

    public EPreference getPreferences() {
        return preferences;
    }

    public void setStorage(EStorage storage) {
        this.storage = storage;
    }

    public EStorage getStorage() {
        return storage;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isEmailVerified() {
        return emailVerified != null && emailVerified;
    }

    // ================================================================================
    //    PLAN INFO
    // ================================================================================

    private static final String PLAN_FREE = "free";
    private static final String PLAN_PAPER = "paper";
    private static final String PLAN_PREMIUM = "premium";
    private static final String PLAN_PREMIUM_PAPER = "premium+paper";

    public static final String SIGNUP_SERVICE_JOURNEY = "journey";
    public static final String SIGNUP_SERVICE_AGENDA = "agenda";

    public boolean hasPremiumPlan() {
        // Case-insensitive substring match, so a plan of "Premium+Paper" makes both hasPremiumPlan
        // and hasPaperPlan true, while "free" makes both false.
        return plan != null && plan.toLowerCase().contains(PLAN_PREMIUM.toLowerCase());
    }

    public boolean hasPaperPlan() {
        return plan != null && plan.toLowerCase().contains(PLAN_PAPER.toLowerCase());
    }

    public String getPlan() { return this.plan; }

    public Long getPlanExp() { return this.planExp; }

    public EPlanInfo getPlanInfo() { return this.planInfo; }

    public String getSignupService() { return this.signupService; }

    public Long getOnboardingVersion() {

        // An unset version reads as 0, so a stored record that never went through onboarding
        // compares below CURRENT_ONBOARDING_VERSION (2).
        if (this.onboardingVersion == null) {
            return 0L;
        }

        return this.onboardingVersion;
    }

    public EContact setOnboardingVersion(Long version) {
        // Returns this so the call can be chained, for example straight into a save.
        this.onboardingVersion = version;
        return this;
    }

    public EMigration getMigration() { return this.migration; }

    // ================================================================================
    //    CONSENT
    // ================================================================================

    public ELegalConsent getConsent() {
        // Lazy creation on first read: a managed contact must get its consent from the same Realm
        // through createObject. Realm only allows that, and the assignment to the managed field,
        // inside an open write transaction. An unmanaged contact simply gets a new plain object.
        if (this.consent == null) {
            if (getRealm() != null) {
                this.consent = getRealm().createObject(ELegalConsent.class);
            } else {
                this.consent = new ELegalConsent();
            }
        }

        return this.consent;
    }

    public void setConsentStatusGranted() {
        // getConsent creates the consent object if there is none yet, so this call carries the
        // same write-transaction rule when the contact is managed.
        getConsent().setStatus("granted");
    }

    // ================================================================================
    //    STATUS
    // ================================================================================

    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_BLOCKED = "blocked";
    public static final String STATUS_HIDDEN = "hidden";
    public static final String STATUS_INACTIVE = "inactive";
    public static final String STATUS_PENDING = "pending";


    // ================================================================================
    //    EKIND
    // ================================================================================

    public static final String FIELD_ISCURRENTUSER = "isCurrentUser";
    public static final String FIELD_ISTEMPUSER = "isTempUser";

    /**
     * Stored in the kind field; the constructor defaults new records to KIND_CONTACT, and has()
     * accepts both values.
     */
    public static final String KIND_CONTACT = "edo#contact";
    public static final String KIND_USER = "edo#user";


    // ================================================================================
    //    JSON
    // ================================================================================

    @Override
    public String toJson() {
        // Serialization goes through DBManager for both the string form and the JsonElement form.
        return DBManager.toJson(this);
    }

    @Override
    public JsonElement toJSONObject() {
        return DBManager.toJSONObject(this);
    }

    public static EContact fromJson(JsonElement jsonElement) {
        // Both overloads deserialize with the shared Jsons instance and give a plain object, not
        // one attached to a Realm.
        return Jsons.getInstance().deserialize(jsonElement, EContact.class);
    }

    public static EContact fromJson(String json) {
        return Jsons.getInstance().deserialize(json, EContact.class);
    }

    public EContact copyFromDB() {

        if (getRealm() != null) {
            // A managed object is tied to its Realm, so the copy is detached and can be used after
            // that Realm closes; an unmanaged instance is returned as it is, so the caller may get
            // the very same object.
            return getRealm().copyFromRealm(this);
        }

        return this;
    }

    @Override
    public EEntity getEEntity() {
        // The contact serves as its own EEntity, with no wrapper.
        return this;
    }
}
