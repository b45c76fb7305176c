package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.EOperationParams;
import io.edo.utils.Lists;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are EResource rows with kind "edo#page"; this DAO scopes everything to that kind.
 */
public class EPageDAO extends BaseDAO<EResource> {
    /**
     *
     * @return the base model class that is wrapped by this DAO class.
     */
    @Override
    public Class<EResource> getModelClass() {
        return EResource.class;
    }



    @Override
    public synchronized RealmQuery<EResource> query(Realm realm) {
        // Every query from this DAO is restricted to pages, so findPage never matches other
        // resources with the same date.
        return super.query(realm).equalTo("kind", "edo#page");
    }

    public synchronized RealmQuery<EResource> findPage(Realm realm, long pageDate) {
        // Matches the exact stored date. movePending converts its date with convertToPageDate,
        // while the add methods pass pageDate through unchanged.
        return query(realm).equalTo("date", pageDate);
    }

    public synchronized void getByDate(long pageDate, final BaseServerDAO.WebTransaction transaction) {
        EActivity activity = EActivity.findActivity(null, "edo#page");
        EOperationParams params = new EOperationParams();
        params.date = pageDate;
        activity.setFilter(params);
        executeRequestAsync(activity, transaction);
    }


    public synchronized void get (String pageId, final BaseServerDAO.WebTransaction transaction) {
        super.get(pageId, "edo#page", transaction);
    }


    public synchronized void dropAllAndReget(Realm realm, BaseServerDAO.WebTransaction transaction){
        super.dropAllAndReget(realm, "edo#page", transaction);
    }


    public synchronized void movePending(String pageId, long destinationPageDate, BaseServerDAO.WebTransaction transaction){
        EActivity activity = new EActivity();
        activity.setEvent("move_pending");
        activity.setEntityKind("edo#page");
        activity.setEntityId(pageId);
        EOperationParams params = new EOperationParams();
        params.destinationPageDate = EResource.convertToPageDate(destinationPageDate);
        activity.setParams(params);
        executeRequestAsync(activity, transaction);
    }


    /**
     * Add a new reference to the resource to the page of the given date,
     * if the page is not found a new one is created and referred to.
     * If pageDate is 0 the transaction gets an error response.
     * @param resource of the content
     */
    public void addReferenceToPage(Realm realm, EResource resource, final long pageDate, BaseServerDAO.WebTransaction transaction){
        // Date 0 is rejected before anything is saved. With a null transaction the call simply
        // returns.
        if (pageDate == 0L) {
            if (transaction!= null) transaction.onComplete(new EResponse(500));
            return;
        }

        //save the resource if not already present
        EResourceDAO resourceDAO = new EResourceDAO(true);
        // The resource is stored in home first, so the page reference points to a saved resource.
        if (! resourceDAO.exists(realm, resource.getId())) {
            new EContainerDAO(true).addContentToHome(realm, resource, null);
        }

        // Index -1 is passed on to addContent unchanged.
        addContentToPage(realm, -1, EReferences.create(null, resource), pageDate, transaction);
    }


    /**
     * Add a new content to the page at passed position, if the page is not found a new one is created and content is referred to.
     */
    public void addContentToPage(Realm realm, int index, final EResource pageContent, final long pageDate, BaseServerDAO.WebTransaction transaction){
        // If several pages share a date, only the first one found gets the content.
        EResource page = findPage(realm, pageDate).findFirst();
        if (page!=null) {
            //the page was created already, just add the pageContent to it!
            new EContentDAO().addContent(realm, page.getId(), index, pageContent, transaction);

        } else {
            createNewPage(realm, pageContent, pageDate, transaction);
        }
    }



    public synchronized EResource createNewPage(Realm realm, EResource pageContent, final long pageDate, BaseServerDAO.WebTransaction transaction){
        return createNewPage(realm, pageContent != null ? Lists.newList(pageContent) : null, pageDate, transaction);
    }

    public synchronized EResource createNewPage(Realm realm, List<EResource> pageContents, final long pageDate, BaseServerDAO.WebTransaction transaction){
        // Copies the list so the caller's list is not the one stored on the page. Null gives a
        // page with no contents.
        List<EResource> list = new ArrayList<>();
        if (pageContents != null) {
            list.addAll(pageContents);
        }
        EResource page = EPages.create(list, pageDate);
        upsert(realm, page, transaction);
        return page;
    }


    /**
     * delete the page of the given date and the resources positioned under the parent
     * @param parentId we remove the resources of such parent
     * @param pageDate the day of the page
     */
    public synchronized void delete(Realm realm, String parentId, Long pageDate) {
        super.delete(realm, findPage(realm, pageDate));
        EResourceDAO resourceDAO = new EResourceDAO(true);
        // Removes every resource positioned under parentId, not only those in the deleted page.
        resourceDAO.delete(realm, resourceDAO.query(realm).equalTo("positions." + EPosition.FIELD_PARENT_ID, parentId));
    }
}
