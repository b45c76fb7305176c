package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Resource DAO for collections. The overridden query limits results to kind "edo#collection".
 */
public class ECollectionDAO extends EResourceDAO {

    public ECollectionDAO() {
        this(false);
    }

    public ECollectionDAO(boolean local) {
        super(local);
    }

    @Override
    public synchronized RealmQuery<EResource> query(Realm realm) {
        return super.query(realm).equalTo("kind", EResource.KIND_COLLECTION);
    }

    /**
     * Renames the collection. The location (e.g. "tasks_collection") is sent as the sub-event of
     * the update.
     */
    public synchronized void updateName(Realm realm, String id, String location, String name, BaseServerDAO.WebTransaction wt) {
        setParentLocation(location).updateName(realm, id, name, wt);
    }
}
