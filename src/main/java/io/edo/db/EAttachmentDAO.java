package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.edobase.TransferService;
import io.edo.utils.Lists;
import io.realm.Realm;

import javax.net.ssl.HttpsURLConnection;

/**
 * Resources handled here are placed under the parent location "attachment".
 */
public class EAttachmentDAO extends EResourceDAO {

    public EAttachmentDAO() {
        this(false);
    }

    public EAttachmentDAO(boolean local) {
        super(local);
        // parentLocation feeds both the default position and the backend activity.
        this.setParentLocation("attachment");
    }

    // ================================================================
    // Attachments functions API
    // ================================================================
    public synchronized void addAttachment(Realm realm, String parentId, final EResource attach, final BaseServerDAO.WebTransaction transaction) {
        // Index -1 means append at the end.
        addAttachment(realm, parentId, -1, attach, transaction);
    }

    /**
     * Index -1 appends; any other index inserts there and is also sent to the backend.
     */
    public synchronized void addAttachment(Realm realm, String parentId, final int index, final EResource attach, final BaseServerDAO.WebTransaction transaction) {
        // Add resource linked to parent resource
        updateValues(realm, parentId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource parent) {
                if (parent != null) {
                    // If not has position assign to parent
                    if (Lists.size(attach.getPositions()) <= 0) {
                        // An attachment without positions is placed under the parent.
                        attach.setPositions(Lists.newList(parent.toPosition(parentLocation)));
                    }

                    if (index == -1) {
                        // No index provided, add at end of list
                        parent.addAttachment(attach);
                    } else {
                        // Add attach inside provided index
                        parent.addAttachment(index, attach);
                    }
                }
            }

            @Override
            public void onUpdateCompleted(EResource parent) {
                if (attach == null) {
                    return;
                }

                // If attach is file and needs to be uploaded...
                if (attach.isFile()) {
                    // Files are not sent as an activity; pending uploads start the transfer
                    // service instead, and the transaction is not completed here.
                    if (attach.isPendingUpload()) {
                        // Begin upload now if possible
                        TransferService.startUpload();
                    }
                    return; // avoid next lines
                }

                // Only non-local DAOs create a backend insert; local ones report HTTP_OK straight
                // away.
                if (local == false) {
                    // Put resource into backend
                    EActivity activity = EActivity.insertActivity(attach, parentLocation);

                    // Indicate a provided index instead an append in case index has been provided
                    if (index != -1) {
                        // Without this the backend appends the attachment.
                        activity.setIndex(index);
                    }

                    // Insert new attachment on backend
                    executeRequestAsync(activity, transaction);

                } else if (transaction != null) {
                    transaction.onComplete(new EResponse(HttpsURLConnection.HTTP_OK));
                }
            }
        });
    }
}
