package io.edo.db;

import io.edo.db.support.DBManager;
import io.realm.RealmObject;

/**
 * The relationship between resources and containers
 */
public class EPosition extends RealmObject {

    /**
     * These names match the field names and are used in Realm queries such as "positions.pId", so
     * renaming a field breaks those queries.
     */
    public static final String FIELD_CONTAINER_ID = "cId";
    public static final String FIELD_PARENT_ID = "pId";
    public static final String FIELD_PARENT_KIND = "pKind";


    public EPosition () {}

    /**
     * Create a copy of the managed object from the database.
     * The object will be a simple POJO where changes to it will not automatically be persisted to Realm.
     * IMPORTANT: this method has to be called from the same thread where the RealmObject was received
     *
     * @return the copy, or itself when the object is not managed
     */
    public EPosition copyFromDB() {
        // getRealm() is null for unmanaged objects, which are returned as they are.
        if (getRealm()!=null) {
            return getRealm().copyFromRealm(this);
        }
        return this;
    }


    /**
     * CONTAINER ID
     * The containerId is containing the destination container of this position
     * which the resource should get shown in
     */
    String cId;
    String cKind;


    /**
     * PARENT ID
     * The parentId is the resource in which this resource is positioned
     */
    String pId;
    String pKind;
    String pLoc; //Parent Location



    /**
     * We mount the position using container, parent and parentLocation
     */
    public EPosition (EContainer container, EResource parent, String parentLocation) {
        // A null container or parent leaves the matching fields null.
        setContainer(container); //destination
        setParent(parent, parentLocation);
    }


    /**
     * We want the resource to get positioned inside the container
     * that's where the resource should be seen.
     */
    public void setContainer(EContainer container) {
        // A null container is ignored, and any earlier cId/cKind are kept.
        if (container == null) return;
        this.cId = container.getId();
        this.cKind = container.getKind();
    }

    public void setContainerId(String cId) {
        this.cId = cId;
    }

    public String getContainerId() {
        return cId;
    }

    public void setContainerKind(String cKind) {
        this.cKind = cKind;
    }

    public String getContainerKind() {
        return  cKind;
    }



    /**
     * This position tells in which parent should this resource be seen
     */
    public void setParent(EResource parent, String parentLocation) {
        // A null parent leaves pId, pKind and pLoc unchanged, so the location is set only together
        // with a parent.
        if (parent == null) return;
        this.pId = parent.getId();
        this.pKind = parent.getKind();
        this.pLoc = parentLocation;
    }

    public void setParentId(String pId) {
        this.pId = pId;
    }

    public String getParentId() {
        return pId;
    }

    public void setParentKind(String pKind) {
        this.pKind = pKind;
    }

    public String getParentKind() {
        return pKind;
    }

    public String getParentLocation() {
        return pLoc;
    }

    public void setParentLocation(String parentLocation) {
        this.pLoc = parentLocation;
    }

    public String toJson() {
        return DBManager.toJson(this);
    }
}
