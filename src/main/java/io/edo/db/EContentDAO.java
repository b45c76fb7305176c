/*
 * Manages content items nested inside a parent resource, keeping the parent's Realm content list
 * and the server in step. Each change goes through updateValues. Its update callback edits the
 * parent's content list. Its onUpdateCompleted callback then starts a file upload, sends a server
 * activity, or answers the transaction with 200 when the DAO is local. The type switches and
 * reference additions are built on addContent, so their server side follows the same path. All
 * public mutators except addReferenceToParent are synchronized on the DAO instance.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.edobase.TransferService;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.realm.Realm;
import io.realm.RealmQuery;

public class EContentDAO extends EResourceDAO {

    public EContentDAO() {    this(false);    }
    public EContentDAO(boolean isLocal) {
        super(isLocal);
        // Sets parentLocation, which addContent passes to toPosition and insertActivity, so new
        // contents are positioned under their parent's content list.
        setParentLocation("content");
    }

    /**
     * Appends: index -1 tells the full overload to add at the end of the parent's content list.
     */
    public synchronized void addContent(Realm db, String parentId, final EResource content, final BaseServerDAO.WebTransaction transaction) {
        addContent(db, parentId, -1, content, transaction);
    }

    /**
     * listIndex is either -1 (append) or a slot in the parent's content list. The transaction is
     * answered from onUpdateCompleted, after the local change is written.
     */
    public synchronized void addContent(final Realm db, final String parentId, final int listIndex, final EResource content, final BaseServerDAO.WebTransaction transaction){
        updateValues(db, parentId, new BaseDAO.UpdateTransaction<EResource>(){
            @Override public void update(EResource resource) {
                // A missing parent leaves the database unchanged.
                if(resource == null) { return; }

                // If position is not present, add it to the content
                if(Lists.size(content.getPositions()) <= 0)
                {
                    // The new single-entry list is built with parentLocation, so the position
                    // points into this parent's content list.
                    content.setPositions(Lists.newList(
                            resource.toPosition(parentLocation) ));
                }

                // Delete placeholders if exists
                RealmQuery<EResource> filter = resource.getContents().where().equalTo("status", "placeholder");
                // Placeholders are deleted before the insert, so a parent never keeps a
                // placeholder next to real content. The delete uses the same db inside this
                // update.
                if(Lists.size(filter.findAll()) > 0) {
                    delete(db, true, filter, null);
                }

                // Add content
                if(listIndex == -1) {
                    resource.addContent(content);
                } else {
                    // Inserting at listIndex shifts later contents down by one. switchToTask and
                    // switchToText rely on this to keep the replaced item's place.
                    resource.addContent(listIndex, content);
                }
            }

            @Override public void onUpdateCompleted(EResource resource) {
                // A null content stops here without answering the transaction.
                if(content == null) { return; }

                // If it's a file, upload to server.
                if (content.isFile()) {
                    if(content.isPendingUpload()){
                        // The upload is started on the global dispatch queue, so onUpdateCompleted
                        // returns without waiting for the transfer.
                        DispatchQueue.global().async(new Runnable() {
                            @Override
                            public void run() {
                                TransferService.startUpload();
                            }
                        });
                    }
                    // For files the transaction gets 200 right away, whether or not an upload was
                    // started. The upload result is not reported through it.
                    if(transaction != null) { transaction.onComplete(new EResponse(200)); }

                } else if (!local){
                    // On a server DAO, non-file content becomes an insert activity. The index is
                    // set only when a specific slot was asked for, so appends send none.
                    EActivity activity = EActivity.insertActivity(content, parentLocation);
                    if(listIndex != -1){ activity.setIndex(listIndex); }
                    executeRequestAsync(activity, transaction);

                } else {
                    if(transaction != null)
                        transaction.onComplete(new EResponse(200));
                }
            }
        });
    }

    /**
     * If parentId matches nothing, nothing is added and the transaction is never called.
     */
    public void addReferenceToParent(Realm db, EResource referencedResource, String parentId, final BaseServerDAO.WebTransaction transaction) {
        // Ensure resource exists
        EResourceDAO resourceDAO = new EResourceDAO(true);
        // Uses local DAOs, so the check and the insert touch only Realm. A resource missing
        // locally is first placed in the home container, so the reference has a target.
        if(!resourceDAO.exists(db, referencedResource.getId()))
        {
            EContainerDAO containerDAO = new EContainerDAO(true);
            containerDAO.addContentToHome(db, referencedResource, null);
        }
        
        // Find new parent and add reference
        EResource parent = find(db, parentId);
        if(parent != null)
        {
            // The reference is positioned in the parent's content list and then added like any
            // other content, so a server DAO also sends an insert activity for it.
            EResource reference = EReferences.create(
                parent.toPosition("content"),
                referencedResource
            );
            addContent(db, parentId, reference, transaction);
        }
    }

    /**
     * Replaces one content of resourceId with a task holding the same text at the same index.
     * Returns silently, without calling the transaction, when the resource, its contents or
     * contentId are missing.
     */
    public synchronized void switchToTask(Realm db, String resourceId, String contentId, final BaseServerDAO.WebTransaction transaction) {
        final EResource resource = this.find(db, resourceId);
        if(resource == null || resource.getContents().size() <= 0) {
            return;
        }
        int index = resource.indexOfContentBy(contentId);
        if(index < 0) { return; }
        String text = resource.getContents().get(index).getText();
        // A null text becomes an empty string for the task; switchToText passes null through
        // instead.
        if(text == null) { text = ""; }

        EResource task = ETasks.create(resource.toPosition("content"),
                text, "todo", null, null);
        // The old content is deleted before the task is inserted at its index. With contents A, B,
        // C and B switched, the list becomes A, C and then A, task, C.
        this.delete(db, contentId);
        this.addContent(db, resourceId, index, task, transaction);
    }

    /**
     * Same steps as switchToTask, but builds a text content that lands at the old index.
     */
    public synchronized void switchToText(Realm db, String resourceId, String contentId, final BaseServerDAO.WebTransaction transaction) {
        final EResource resource = this.find(db, resourceId);
        if(resource == null || resource.getContents().size() <= 0) {
            return;
        }
        int index = resource.indexOfContentBy(contentId);
        if(index < 0) { return; }
        String text = resource.getContents().get(index).getText();

        EResource textContent = ETextContents.create( resource.toPosition("content"),
                text, null, null, false );
        this.delete(db, contentId);
        this.addContent(db, resourceId, index, textContent, transaction);
    }

    /**
     * startIndex is used as given; only finalIndex is checked, first for being negative and then
     * against the parent's content count.
     */
    public synchronized void move(final Realm db, String resourceId, String contentId,
                                  final int startIndex,
                                  final int finalIndex,
                                  final BaseServerDAO.WebTransaction transaction) {
        if(finalIndex < 0) { return; }
        // content is looked up only to send it with the server move request. An unknown contentId
        // ends the call before anything changes.
        final EResource content = this.find(db, contentId);
        if(content == null) { return; }

        this.updateValues(db, resourceId, new BaseDAO.UpdateTransaction<EResource>(){
            @Override
            public void update(EResource resource) {
                // finalIndex must be below the list size: with three contents, 0 to 2 move and 3
                // is ignored.
                if(resource == null || finalIndex >= Lists.size(resource.getContents())) { return; }
                // RealmList.move reorders in place, so the new order is saved within this update.
                resource.getContents().move(startIndex, finalIndex);
            }

            @Override
            public void onUpdateCompleted(EResource resource) {
                if (!local){
                    // Server DAOs send the parent, the moved content and the final index; local
                    // DAOs just answer 200.
                    executeAsyncMoveRequest(resource, content, finalIndex, transaction);
                } else {
                    if(transaction != null) {
                        transaction.onComplete(new EResponse(200));
                    }
                }
            }
        });
    }
}
