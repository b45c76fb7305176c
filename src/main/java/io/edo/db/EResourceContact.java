/*
 * Realm entity for one contact on a resource, carrying invitation fields such as organizer,
 * optional flag, response status and extra guests. Nullable Boolean and Integer fields read as
 * false or 0 through their getters. The display helpers pick a label in a fixed order: the
 * localized "you" text when the id matches the current user, then display name, then email;
 * avatars are seeded by email, or by display name when email is null.
 */
package io.edo.db;

import android.graphics.drawable.Drawable;

import com.google.gson.JsonElement;

import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.edobase.R;
import io.edo.ui.utils.Avatars;
import io.edo.utils.ObjectId;
import io.edo.utils.Strings;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EResourceContact extends RealmObject implements EEntity {

    public static final String RESPONSE_STATUS_NEEDS_ACTION = "needsAction";
    public static final String RESPONSE_STATUS_DECLINED = "declined";
    public static final String RESPONSE_STATUS_TENTATIVE = "tentative";
    public static final String RESPONSE_STATUS_ACCEPTED = "accepted";

    /**
     * Defaults to a fresh ObjectId string from the constructor; setId can replace it, and isMe
     * compares it with CurrentUser's id.
     */
    @PrimaryKey
    private String _id; // equals EUser _id if used else random
    private String displayName;
    private String email;
    private Boolean organizer;
    private Boolean currentUser;
    private Boolean optional;
    private String responseStatus; // needsAction, declined, tentative, accepted
    private String comment;
    private Integer additionalGuests;
    private String thumbnail;

    public EResourceContact() {
        this._id = new ObjectId().toString();
    }

    @Override
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isOrganizer() {
        return organizer != null && organizer;
    }

    public void setOrganizer(Boolean organizer) {
        this.organizer = organizer;
    }

    public boolean isCurrentUser() {
        return currentUser != null && currentUser;
    }

    public boolean isOptional() {
        return optional != null && optional;
    }

    public void setOptional(Boolean optional) {
        this.optional = optional;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getAdditionalGuests() {
        // Null reads as 0 extra guests.
        return additionalGuests != null ? additionalGuests : 0;
    }

    public void setAdditionalGuests(Integer additionalGuests) {
        this.additionalGuests = additionalGuests;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toJson() {
        // Serialization is delegated to DBManager for both the JSON string and the JsonElement
        // form.
        return DBManager.toJson(this);
    }

    @Override
    public JsonElement toJSONObject() {
        return DBManager.toJSONObject(this);
    }


    // Small utility methods
    public String getResponseStatusUI() {
        // A null or unrecognized status shows the needsAction label, the same as an explicit
        // needsAction.
        if (responseStatus != null) {
            switch (responseStatus) {
                case RESPONSE_STATUS_ACCEPTED:
                    return Strings.get(R.string.accepted);
                case RESPONSE_STATUS_TENTATIVE:
                    return Strings.get(R.string.tentative);
                case RESPONSE_STATUS_DECLINED:
                    return Strings.get(R.string.declined);
                case RESPONSE_STATUS_NEEDS_ACTION:
                default:
                    return Strings.get(R.string.needsAction);
            }
        }
        return Strings.get(R.string.needsAction);
    }

    public boolean isMe() {
        return _id.equals(CurrentUser.getId());
    }

    public Drawable avatarCircle() {
        // Default sizes are 23 dips for the circle avatar and 35 for avatar().
        return avatarCircle(23);
    }

    public Drawable avatarCircle(int sizeInDips) {
        // The letters come from nameForAvatar; the second argument prefers email and falls back to
        // displayName, the reverse of the label order.
        return Avatars.getLetterAvatarCircle(nameForAvatar(),
                email != null ? email : displayName, null, sizeInDips);
    }

    public Drawable avatar() {
        return avatar(35);
    }

    public Drawable avatar(int sizeInDips) {
        return Avatars.getLetterAvatar(nameForAvatar(),
                email != null ? email : displayName, null, sizeInDips);
    }

    public String name() {
        // Order is current user, display name, email, then the fixed text "No name"; only the
        // first is localized.
        if (isMe())
            return Strings.get(R.string.you);
        if (displayName != null)
            return displayName;
        if (email != null)
            return email;
        return "No name";
    }

    public String nameForAvatar() {
        // For the current user the localized "you" text is run through addSpaceBetweenCharacters
        // and uppercased; others use displayName, email or "- -", uppercased, so "ann lee" becomes
        // "ANN LEE".
        if (isMe())
            return Strings.addSpaceBetweenCharacters(Strings.get(R.string.you)).toUpperCase();
        String name = displayName != null ? displayName :
                (email != null ? email : "- -");
        return name.toUpperCase();
    }

    // EEntity

    @Override
    public EEntity getEEntity() {
        return this;
    }

    @Override
    public String getKind() {
        // The kind string "edo#contact" tags this type, as "edo#ref" does in EReferences.
        return "edo#contact";
    }

}
