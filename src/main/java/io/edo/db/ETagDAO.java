/*
 * Narrows the resource DAO to tag resources and manages the tags attached to other resources,
 * sending an update activity after each local change unless the DAO is local. It also filters
 * result sets by tag ids and keeps a per-section list of selected tag ids in preferences.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ETagDAO extends EResourceDAO {

    public ETagDAO() {
        this(false);
    }

    public ETagDAO(boolean local) {
        super(local);
    }

    /**
     * Restricts the base query to resources of kind "edo#tag"; exists below builds on it.
     */
    @Override
    public synchronized RealmQuery<EResource> query(Realm realm) {
        return super.query(realm).equalTo("kind", "edo#tag");
    }

    /**
     * The given id is compared with the tag's name field, not an id field, so this checks for a
     * tag with that name.
     */
    @Override
    public synchronized boolean exists(Realm realm, String id) {
        List<EResource> result = query(realm).equalTo("name", id).findAll();
        return Lists.size(result) > 0;
    }

    /**
     * Chains one equality test on tags._id per id, joined with or. Example: ids ["a", "b"] match
     * resources tagged a or b, while a list of size 0 applies no condition and returns every
     * result.
     */
    public RealmResults<EResource> filterResults(RealmResults<EResource> results, List<String> tagIds) {
        RealmQuery<EResource> query = results.where();
        if (Lists.size(tagIds) > 0) {
            for (int i = 0; i < Lists.size(tagIds); i++) {
                if (i > 0) query = query.or();
                query = query.equalTo("tags._id", tagIds.get(i));
            }
        }
        return query.findAll();
    }

    public synchronized void addTagToResource(Realm realm, String resId, final EResource tag, final BaseServerDAO.WebTransaction webTransaction) {

        EResourceDAO eResourceDA = new EResourceDAO();
        EResource eTag = eResourceDA.find(realm, tag.getId());
        // A tag not yet stored is first added to home, so it exists locally before it is attached.
        if (eTag == null) {
            // upsert tag to home.
            EContainerDAO eContainerDA = new EContainerDAO();
            eContainerDA.addContentToHome(realm, tag, null);
        }

        eResourceDA.updateValues(realm, resId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.addTag(tag);
                }
            }
            @Override
            public void onUpdateCompleted(EResource resource) {
                if (resource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(resource, null), webTransaction);
                }
            }
        });
    }


    /**
     * Replaces all tags of the resource with the tags the query finds for tagIds; when the query
     * helper returns null, the tags are set to null.
     */
    public synchronized void setTagsToResource(Realm realm, String resId, List<String> tagIds, final BaseServerDAO.WebTransaction webTransaction) {

        EResourceDAO eResourceDA = new EResourceDAO();

        final List<EResource> tags;
        RealmQuery<EResource> query = query(realm, tagIds);
        if (query != null) {
            tags = query.findAll();
        } else {
            tags = null;
        }

        eResourceDA.updateValues(realm, resId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.setTags(tags);
                }
            }
            @Override
            public void onUpdateCompleted(EResource resource) {
                if (resource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(resource, null), webTransaction);
                }
            }
        });
    }

    public final static String PREF_SELECTED_HASHTAG_IDS = "selectedHashTagIdsFor_";

    /**
     * Example: section "home" gives the key "selectedHashTagIdsFor_home".
     */
    private String getSectionPrefId(String section) {
        return PREF_SELECTED_HASHTAG_IDS + section;
    }

    /**
     * Returns a new list copy, which is empty when nothing was saved for the section.
     */
    public List<String> findSelectedTagIdsForSection(String section) {
        Preferences preferences = new Preferences();
        return new ArrayList<>(preferences.getValues(getSectionPrefId(section), new ArrayList<String>()));
    }

    public void saveSelectedTagIdsForSection(String section, List<String> ids) {
        Preferences preferences = new Preferences();
        preferences.put(getSectionPrefId(section), ids);
    }

}
