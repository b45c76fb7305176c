/*
 * Holds one linked service account as an entity keyed by _id: its type, status, email and granted
 * scopes, plus JSON conversion through the shared Jsons instance. A new object gets a fresh
 * ObjectId as its key and the service kind, and the calendar checks scan the scopes array.
 */
package io.edo.db;

import com.google.gson.JsonElement;

import io.edo.db.support.EEntity;
import io.edo.utils.Jsons;
import io.edo.utils.ObjectId;
import io.realm.annotations.PrimaryKey;

public class EService implements EEntity {

    /**
     * Values expected in the type field; nothing in this class checks type against them.
     */
    public static final String TYPE_EDO = "edo";
    public static final String TYPE_GOOGLE = "google";
    public static final String TYPE_ONEDRIVE = "onedrive";

    public static final String KIND_SERVICE = "edo#service";
    /**
     * Scope strings that the calendar checks below compare against the scopes array.
     */
    public static final String SCOPE_IDENTITY = "identity";
    public static final String SCOPE_CALENDAR_WRITE = "calendar.write";
    public static final String SCOPE_CALENDAR_READ = "calendar.read";

    @PrimaryKey
    private String _id;

    private String kind;

    private String type;

    private Long cDate;

    private Long mDate;

    private String status;

    private String email;

    /**
     * May be null; every check here treats null the same as an empty array.
     */
    private String[] scopes;

    /**
     * Each new instance gets its own ObjectId string as primary key and the service kind.
     */
    public EService() {
        this._id = new ObjectId().toString();
        this.kind = KIND_SERVICE;
    }

    @Override
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    @Override
    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getEmailAddress() {
        return this.email;
    }

    public void setEmailAddress(String emailAddress) {
        this.email = emailAddress;
    }

    public String[] getScopes() {
        return scopes;
    }

    public void setScopes(String[] scopes) {
        this.scopes = scopes;
    }

    public boolean isCalendar() {
        // True as soon as any scope is calendar.read or calendar.write; null or empty scopes give
        // false.
        if (this.scopes != null && this.scopes.length > 0) {
            for (String scope: this.scopes) {
                if (SCOPE_CALENDAR_READ.equals(scope) || SCOPE_CALENDAR_WRITE.equals(scope)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Check service scopes with SCOPE_CALENDAR_WRITE
     * @return true if service has scope SCOPE_CALENDAR_WRITE
     */
    public boolean isWriteableCalendar() {
        if (this.scopes != null && this.scopes.length > 0) {
            for (String scope: this.scopes) {
                if (SCOPE_CALENDAR_WRITE.equals(scope)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check service scopes is not SCOPE_CALENDAR_WRITE
     * @return true if scope is not SCOPE_CALENDAR_WRITE
     */
    public boolean isReadOnlyCalendar() {
        // Also true for a service with no calendar scope at all, e.g. scopes {"identity"} gives
        // isCalendar false but isReadOnlyCalendar true.
        return !isWriteableCalendar();
    }

    //===============================================================
    // Json
    //===============================================================
    @Override
    public String toJson() {
        return Jsons.getInstance().serialize(this);
    }

    @Override
    public JsonElement toJSONObject() {
        return Jsons.getInstance().serializeToJSONObject(this);
    }

    public static EService fromJson(JsonElement json) {
        return Jsons.getInstance().deserialize(json, EService.class);
    }

    public static EService[] listfromJson(JsonElement json) {
        // Parses a JSON array into an EService array through Jsons.
        return Jsons.getInstance().deserializeList(json, EService[].class);
    }

    public static EService fromJson(String json) {
        return Jsons.getInstance().deserialize(json, EService.class);
    }

    @Override
    public EEntity getEEntity() {
        // The service is itself the entity, so it returns itself.
        return this;
    }
}
