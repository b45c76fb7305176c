/*
 * Stores file resources in Realm and moves their bytes to and from the server, reporting progress
 * through Transfers under the file id. Progress entries use type 0 for uploads and 1 for
 * downloads, and progress -2 marks a finished transfer. An upload first asks the existing upload
 * URL how many bytes the server already holds, and resumes from there if it can. Otherwise it
 * requests a new URL through an upload or replace activity and then sends the file from the chosen
 * offset. A download first fetches a fresh download URL with a find activity, writes the file into
 * the downloads directory and records the local path. Most outcomes end in the caller's
 * WebTransaction, but a queued not-found or gone retry returns early and reports later from its
 * own callback.
 */
package io.edo.db;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.ERequestDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.EOperationParams;
import io.edo.edobase.App;
import io.edo.edobase.TransferService;
import io.edo.ui.utils.Transfers;
import io.edo.ui.utils.eLog;
import io.edo.utils.Cast;
import io.edo.utils.FileUtils;
import io.edo.utils.HttpRequests;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;

public class EFileDAO extends BaseDAO<EResource> {

    public EFileDAO() {
        super();
    }

    public EFileDAO(boolean isSemiCloud) {
        super(isSemiCloud);
    }

    @Override
    public Class getModelClass() { return EResource.class; }

    @Override
    public synchronized RealmQuery<EResource> query(Realm realm) {
        // Every query built through this DAO is narrowed to kind "edo#file", and the
        // pending-upload query below builds on it.
        return super.query(realm)
                .equalTo("kind", "edo#file");
    }

    @Override
    public synchronized void delete(Realm realm, final String fileId) {
        // The record is removed first. Any transfer tracked under the same id is then stopped and
        // its info dropped, so the UI keeps no stale progress for a deleted file.
        super.delete(realm, fileId);
        // trying to stop transfer if there was one...
        Transfers.stopAndRemoveTransfer(fileId);
    }

    public synchronized RealmResults<EResource> findAllPendingUploads(Realm realm){
        // A pending upload has a non-empty local URI and a download URL that is null or empty.
        // Results are sorted by cDate in ascending order, so the oldest files come first.
        return query(realm)
                .isNotNull(EFiles.FIELD_LOCAL_URI)
                .isNotEmpty(EFiles.FIELD_LOCAL_URI)
                .beginGroup() // downloadUrl is null
                    .isNull(EFiles.FIELD_DOWNLOAD_URL)
                        .or() // or empty: means that file has not yet been uploaded
                    .isEmpty(EFiles.FIELD_DOWNLOAD_URL)
                .endGroup()
                .findAll()
                .sort("cDate");
    }

    public synchronized void updateLocalUri(Realm realm, final String fileId, final String localUri){
        updateValues(realm, fileId, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource fileResource) {
                // The callback does nothing when it gets a null resource, so calling this for an
                // id with no record changes nothing.
                if(fileResource != null){
                    fileResource.setLocalUri(localUri);
                }
            }

            @Override
            public void onUpdateCompleted(EResource modelUpdated) {
            }
        });
    }


    /**
     * Only resources that report isStored are uploaded, and the rest are deleted. A stored
     * resource whose local file is missing, or one for which no upload URL could be obtained,
     * falls through to the final onComplete with a 500.
     */
    public void upload(Realm r, final EResource fileResource, final BaseServerDAO.WebTransaction transaction) {

        final String fileId;
        String uploadUrl;
        final String analysis;
        String apiCallType;

        // null checks
        if(fileResource.isStored()){
            String localUri = fileResource.getLocalUri();
            final File f = new File(localUri);
            if(f.exists()) {
                fileId = fileResource.getId();
                uploadUrl = fileResource.getUploadUrl();
                analysis = fileResource.realmGet$analysis();
                apiCallType = "upload";

                // Sets upload (type 0) progress to 0 before any network call, so the transfer is
                // visible while the resume check and URL request run.
                Transfers.updateProgress(fileId, new Transfers.Info(0, 0), true);
                eLog.v("FileDAO.UPLOAD", ""+ fileId + ", inProgress");

                // upload - (get last range byte)
                int lastRangeByte = 0;
                if(uploadUrl != null){

                    // checking last-byte-uploaded
                    EResponse response = ERequest.execute(new ERequest.RequestTask() {
                        @Override
                        public HttpRequests.Response execute() {
                            return HttpRequests.execute().put(fileResource.getUploadUrl(), null, EAuthManager.getHeaders(), null);
                        }
                    });

                    if(response.headers != null && response.headers.size() > 0){
                        String lastByteHeader = response.headers.get("range");
                        // The part after "-" is taken as the last received byte. For example,
                        // "0-1023" gives 1023. A value that cannot be parsed becomes 0, and a
                        // value larger than the local file is also reset to 0, so the upload
                        // restarts from the beginning.
                        if(Strings.isNotEmpty(lastByteHeader) && lastByteHeader.contains("-")){
                            lastRangeByte = Cast.toInteger(lastByteHeader.split("-")[1], 0);
                            // lastrangebyte fix
                            if(lastRangeByte > f.length()){
                                lastRangeByte = 0;
                            }
                        }
                    }

                    eLog.v("FileDAO.UPLOAD", ""+ fileId + ", last byte (range): "+ lastRangeByte + ", response: " + response.code);

                    // On a conflict, processResponse applies the server's answer locally. The
                    // transfer is then marked done and removed, and the caller receives a
                    // synthetic 200 so it treats the file as settled rather than failed.
                    if (!response.isOK() && response.hasConflictError()){
                        eLog.w("FileDAO.UPLOAD", "CONFLICT!!!!");
                        processResponse(r, response);

                        // conflict event received. Update & Finish
                        Transfers.updateProgress(fileId, new Transfers.Info(-2, 0));
                        Transfers.removeTransferInfo(fileId);
                        if(transaction != null) transaction.onComplete(new EResponse(200));
                        return;
                    }

                    // can't resume: request a new upload url
                    if(lastRangeByte == 0) {
                        eLog.i("FileDAO.UPLOAD", "CAN'T RESUME: REPLACE!");
                        apiCallType = "replace";
                        uploadUrl = null;
                    } else {
                        eLog.i("FileDAO.UPLOAD", "Resume upload from last byte...");
                    }
                }

                // new upload url request if needed
                int newIndex = -1;
                // The first position decides the parent location, which defaults to "content". If
                // the parent folder is found locally, the file's current index in its contents or
                // attachments list is sent along, so the server keeps its place.
                if(uploadUrl == null){

                    String parentLocation = "content";
                    if(Lists.size(fileResource.getPositions()) > 0){
                        parentLocation = fileResource.getPositions().get(0).getParentLocation();
                        if(parentLocation == null) parentLocation = "content";

                        // check position
                        String parentId;
                        if((parentId = fileResource.getPositions().get(0).getParentId()) != null){
                            EResource folder = new EResourceDAO().find(r, parentId);
                            if(folder != null){

                                if("content".equals(parentLocation)){
                                    newIndex = folder.getContents().indexOf(fileResource);

                                } else if("attachment".equals(parentLocation)){
                                    newIndex = folder.getAttachments().indexOf(fileResource);
                                }
                            }
                        }
                    }

                    EActivity uploadActivity = EActivity.uploadActivity(fileResource, apiCallType, parentLocation);
                    // An index that was not found is left unset for contents. Attachments fall
                    // back to index 0.
                    if(newIndex >= 0) uploadActivity.setIndex(newIndex);
                    else if("attachment".equals(parentLocation)) uploadActivity.setIndex(0);

                    // check ANALYSIS
                    if("handwritten".equals(fileResource.realmGet$analysis())){
                        // pass the analysis type to the server
                        EOperationParams params = new EOperationParams();
                        params.analysis = fileResource.realmGet$analysis();
                        uploadActivity.setParams(params);
                    }

                    // The first returned activity whose entity carries an upload URL provides the
                    // new URL, and that entity is upserted locally. Any later activities are
                    // ignored.
                    EResponse response = ERequest.execute(uploadActivity.toJson());
                    if(response.activitiesCount() > 0){
                        for (EActivity activity: response.activities) {
                            if(activity.getEntity() == null) continue;

                            EResource updated = EResource.fromJson(activity.getEntity());
                            if(updated != null && updated.getUploadUrl() != null){
                                eLog.v("FileDAO.UPLOAD", "New upload url received for event " + uploadActivity.getEvent());
                                uploadUrl = updated.getUploadUrl();
                                upsert(r, activity.getEntity());
                                break;
                            }
                        }
                    }

                    eLog.v("FileDAO.UPLOAD", ""+ fileId + ", New Upload Url response: " + response.code);
                    // Failures are handled by kind. A conflict ends the same way as in the resume
                    // check. Not-found or gone errors are queued for resolution. Any other error
                    // that is not retryable marks the transfer as failed. A retryable error leaves
                    // the progress untouched.
                    if(!response.isOK()) {
                        if(response.hasConflictError()){
                            processResponse(r, response);

                            // conflict event received. Update & Finish
                            Transfers.updateProgress(fileId, new Transfers.Info(-2, 0));
                            Transfers.removeTransferInfo(fileId);
                            if(transaction != null) transaction.onComplete(new EResponse(200));
                            return;

                        } else if(response.hasNotFoundError() || response.hasGoneError()){
                            // queue the request to resolve the not-found/gone error
                            if(ERequestDAO.addNotFoundOrGoneSolutionToQueue(r, new ERequestDAO.ApiRequest(uploadActivity.toJson(), new BaseServerDAO.WebTransaction() {
                                @Override
                                public void onComplete(EResponse retryResponse) {
                                    if(retryResponse.isOK()) {
                                        if(transaction != null) transaction.onComplete(retryResponse);
                                        // request resolution OK! Restarting upload!
                                        TransferService.startUpload(fileId);

                                    } else {
                                        Transfers.setProgressError(fileId, 0, retryResponse.code);

                                        if(transaction != null) transaction.onComplete(retryResponse);
                                    }
                                }
                            }))) {
                                ERequestDAO.consumeQueueAsync();
                                return;

                            } else {
                                // request could not be queued: remove the file and fail the upload
                                delete(r, fileId);
                                Transfers.setProgressError(fileId, 0, response.code);
                                uploadUrl = null;
                            }

                        } else if(!response.hasRetryError()){
                            Transfers.setProgressError(fileId, 0, response.code);
                            uploadUrl = null;
                        }
                    }
                }

                eLog.v("FileDAO.UPLOAD", ""+fileId + ", upload Url: " + ((uploadUrl != null) ? "RECEIVED" : "NONE"));
                if (Strings.isNotEmpty(uploadUrl)) {

                    // > 0: resume after the last uploaded byte
                    // == 0: upload from the start
                    final int finalLastRangeByte = (lastRangeByte > 0) ? lastRangeByte + 1 : 0;
                    final String finalUploadUrl = uploadUrl;

                    EResponse response = processResponse(r, ERequest.execute(new ERequest.RequestTask() {
                        @Override
                        public HttpRequests.Response execute() {
                            return HttpRequests.execute()
                                    .upload(f, finalUploadUrl,
                                            EAuthManager.getHeaders(), null, finalLastRangeByte,
                                            new HttpRequests.ProgressListener(){
                                                @Override
                                                public void onProgress(int percentage, long counter, HttpRequests.TransferController transferController) {

                                                    // HANDWRITING FIX
                                                    if(percentage == 100 && "handwritten".equals(analysis)){
                                                        // need to wait for server OCR processing...
                                                        percentage = -3;
                                                    }

                                                    Transfers.updateProgress(fileId, new Transfers.Info(percentage, 0, transferController));
                                                }
                                            });
                        }
                    }));

                    eLog.i("FileDAO.UPLOAD", "" + fileId + ", upload completed. response:" + response.code);

                    // Success marks the upload done and removes its info. A non-retryable error
                    // records the error code and keeps the info, so hasTransferError can see it. A
                    // retryable error only removes the info.
                    if (response.isOK()) {
                        Transfers.updateProgress(fileId, new Transfers.Info(-2, 0));
                        Transfers.removeTransferInfo(fileId);

                    } else if (!response.hasRetryError()) {
                        Transfers.setProgressError(fileId, 0, response.code);
                    } else {
                        Transfers.removeTransferInfo(fileId);
                    }
                    if (transaction != null) transaction.onComplete(response);

                    return;
                }
            }
        } else {
            eLog.i("FileDAO.UPLOAD", "ERROR: " + fileResource.getName() +" NOT EXISTS");
            delete(r, fileResource.getId());
        }

        // so, no file data
        if(transaction != null) transaction.onComplete(new EResponse(500));
    }

    /**
     * Only resources that report isUploaded are downloaded, and other resources are deleted
     * locally. The target path is the unique file name inside the app's downloads directory. If
     * there is no unique name, the method completes with a null response, so callers must handle
     * null.
     */
    public void download(Realm r, EResource fileResource, final BaseServerDAO.WebTransaction transaction) {
        if(fileResource.isUploaded()) {
            // prepare the local file to download to
            String fileUnique = fileResource.getUniqueFileName();
            if(Strings.isNotEmpty(fileUnique)) {
                String downloadDir = FileUtils.getDownloadsDir(App.getInstance());
                final File f = new File(downloadDir, fileUnique);

                final String fileId = fileResource.getId();
                // show a download progress to the user
                Transfers.updateProgress(fileId, new Transfers.Info(0, 1));

                // get new download url
                EResponse response = ERequest.execute(EActivity.findActivity(fileResource.getId(), fileResource.getKind()).toJson());
                String downloadUrl = null;
                if(response.activitiesCount() > 0) {
                    for (EActivity activity : response.activities) {
                        if (activity.getEntity() == null) continue;

                        EResource updated = EResource.fromJson(activity.getEntity());
                        if (updated != null && updated.getDownloadUrl() != null) {
                            downloadUrl = updated.getDownloadUrl();
                            upsert(r, activity.getEntity());
                            break;
                        }
                    }
                }

                // A failed lookup that is not retryable records the error and drops the info. The
                // download still proceeds if one of the returned entities carried a URL.
                if(!response.isOK() && !response.hasRetryError()){
                    Transfers.setProgressError(fileId, 1, response.code);
                    Transfers.removeTransferInfo(fileId);
                }

                if (Strings.isNotEmpty(downloadUrl)) {
                    final String finalDownloadUrl = downloadUrl;
                    response = processResponse(r, ERequest.execute(new ERequest.RequestTask() {
                        @Override
                        public HttpRequests.Response execute() {
                            return HttpRequests.execute()
                                    .download(finalDownloadUrl,
                                            null, null, f,
                                            new HttpRequests.ProgressListener() {
                                                @Override
                                                public void onProgress(int percentage, long counter, HttpRequests.TransferController transferController) {
                                                    Transfers.updateProgress(fileId, new Transfers.Info(percentage, 1, transferController));
                                                }
                                            });
                        }
                    }));

                    // Only a successful download stores the local path, which lets the resource be
                    // treated as stored and lets getImageUrl prefer the local file.
                    if (response.isOK()) {
                        updateLocalUri(r, fileId, f.getPath());
                        Transfers.updateProgress(fileId, new Transfers.Info(-2, 1));
                        Transfers.removeTransferInfo(fileId);

                    } else if(!response.hasRetryError()){
                        Transfers.setProgressError(fileId, 1, response.code);
                        Transfers.removeTransferInfo(fileId);
                    }

                    if(transaction != null) transaction.onComplete(response);

                    return;
                }
            }
        } else {
            delete(r, fileResource.getId());
        }
        // so, no file locally
        if(transaction != null) transaction.onComplete(null);
    }

    /**
     * Only transfers that have Transfers info are stopped. Any error is cleared and progress is
     * set to -2. An upload (type 0) deletes the file record, and that delete also stops the
     * transfer. A download (type 1) stops its controller. EFiles.getTransferInfo synthesizes
     * upload info for pending or partial uploads, so stopping one of those also deletes its
     * record.
     */
    public static void stopTransfer(Realm r, EResource fileResource) {
        // Stop transfer
        if(fileResource.isValid()) {
            // Gets the Transfer info if available
            Transfers.Info info = EFiles.getTransferInfo(fileResource);
            String fileId = fileResource.getId();
            if (info != null) {
                if(info.errorCode != null){
                    info.errorCode = null; // no error (cancel it !)
                }

                // putting transfer to DONE
                info.progress = -2;
                Transfers.updateProgress(fileId, info);
                if(info.type == 0){
                    new EFileDAO().delete(r, fileId);

                } else if(info.type == 1){
                    if(info.transferController != null) info.transferController.stop();
                }

                // removing transfer info
                Transfers.removeTransferInfo(fileId);
            }
        }
    }
}
