/*
 * Holds one tag as the UI shows it: a uuId, a title, a background colour and a flag for a tag
 * typed in but not yet stored. Equality and hashing use the uuId alone, which is what lets the tag
 * managers find or remove a tag in a list by id. It converts to and from EResource, keeping the
 * uuId as the resource id in both directions.
 */
package io.edo.ui.views.tags;

import io.edo.db.EResource;
import io.edo.db.ETags;
import io.edo.ui.utils.ETheme;
import io.edo.utils.ObjectId;

import java.util.Objects;

public class UITag {

    /**
     * A fresh ObjectId string until a constructor or setUuId replaces it, so a tag made from a
     * title alone gets a new id.
     */
    private String uuId = new ObjectId().toString();
    private String title = "";
    private boolean isNew = false;
    private int backgroundColor;


    /**
     * Hash of uuId, recomputed by setUuId so the two stay in step.
     */
    private int id = uuId.hashCode();


    public static final String FAKE_UUID_ADD = "+add+";


    /*
        Constructor
     */

    public UITag(String title) {
        this.title = title;
        this.isNew = false;

        backgroundColor = ETheme.itemBackgroundColor;
    }

    public UITag(String uuId, String title) {
        this(title);
        setUuId(uuId);
    }

    public UITag(String uuId, String title, int backgroundColor) {
        this(title);
        setUuId(uuId);
        setBackgroundColor(backgroundColor);
    }

    public UITag(String title, boolean isNew) {
        this(title);
        setIsNew(isNew);
    }


    /*
        Getters and setters
     */

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;

        // uuId must not be null here, as hashCode is called on it.
        id = uuId.hashCode();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    /*
        Equality by uuId
     */

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UITag uiTag = (UITag) o;
        // Title, colour and isNew play no part, so two tags with the same uuId but different
        // titles are equal.
        return Objects.equals(uuId, uiTag.uuId);
    }

    @Override
     public int hashCode() {
        return Objects.hash(uuId);
    }



    public static UITag fakeAddTag() {
        return new UITag(FAKE_UUID_ADD, "+", ETheme.itemBackgroundColor);
    }


    public EResource toEResource() {
        EResource eResource = ETags.create(null, title, null);
        // The resource takes the tag's uuId, so ids saved from a selection refer to this stored
        // tag.
        eResource.setId(uuId);

        return eResource;
    }

    public static UITag fromResource(EResource resource) {
        return new UITag(resource.getId(), resource.getName(), resource.getUIColor(ETheme.itemBackgroundColor));
    }
}
