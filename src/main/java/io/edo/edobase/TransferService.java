/*
 * Moves files between device and server, one item at a time, as a permanent service.
 * onStartCommand reads the action and file id; the download action starts a download chain and
 * anything else starts an upload chain. The async entry points check connectivity and the static
 * in-progress flags, then run the synchronized executeUpload or executeDownload on a Realm from
 * DBManager.asyncFileTransfer. Each transfers a single item and calls itself again from the
 * completion callback to take the next one. A chain stops when nothing is pending or the device is
 * offline. startUpload and startDownload are the public triggers.
 */
package io.edo.edobase;

import android.content.Intent;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EFileDAO;
import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.ui.utils.PermanentService;
import io.edo.ui.utils.Transfers;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.realm.Realm;
import io.realm.RealmResults;

public class TransferService extends PermanentService {

    private Realm db;
    /**
     * Static flags shared by the service and the static starters, and read without a lock to skip
     * starting a second chain.
     */
    static boolean isUploadInProgress;
    static boolean isDownloadInProgress;

    private final static String ACTION_START_DOWNLOAD = "startDownload";
    private final static String ACTION_START_UPLOAD = "startUpload";
    private final static String EXTRA_FILE_ID = "fileId";

    /**
     * Returns the cached Realm, opening a new one when none exists or the old one is closed.
     */
    public Realm getDB() {
        if (this.db == null || this.db.isClosed())
            this.db = DBManager.getDBInstance();
        return this.db;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        String action = null;
        String id = null;
        // A null intent leaves action null, which later starts an upload.
        if (intent != null) {
            action = intent.getAction();
            id = intent.getStringExtra(EXTRA_FILE_ID);
        }
        execute(action, id);
        return super.onStartCommand(intent, flags, startId);
    }

    private void execute(String action, final String id) {
        // Any action other than download, including null, starts an upload. The id is only used
        // for downloads.
        if (ACTION_START_DOWNLOAD.equals(action)) {
            executeDownloadAsync(id);
        } else {
            executeUploadAsync();
        }
    }

    // SYNCHRONIZED CONTENT UPLOAD
    private static synchronized void executeUpload(final Realm db) {
        isUploadInProgress = true;
        if (AndroidOS.isInternetOn(App.getInstance())) {
            RealmResults<EResource> pendingUploads = new EFileDAO().findAllPendingUploads(db);
            // Picks the first pending upload with no recorded transfer error. For pending [A with
            // error, B, C], B is uploaded. If every item has an error, nothing is sent and the
            // chain ends.
            if (pendingUploads.size() > 0) {
                EResource upload = null;
                for (EResource resource : pendingUploads) {
                    if (!EFiles.hasTransferError(resource.getId())) {
                        upload = resource;
                        break;
                    }
                }
                if (upload != null) {
                    // The callback re-enters executeUpload with the same Realm to upload the next
                    // pending item.
                    new EFileDAO().upload(db, upload, new BaseServerDAO.WebTransaction() {
                        @Override
                        public void onComplete(EResponse r) {
                            executeUpload(db);
                        }
                    });
                }
            }
        }
        isUploadInProgress = false;
    }

    // ASYNCHRONIZED CONTENT UPLOAD
    private static void executeUploadAsync() {
        if (!AndroidOS.isInternetOn(App.getInstance()))
            return;

        // Another upload chain is already running, so no second one starts.
        if (isUploadInProgress)
            return;

        DBManager.asyncFileTransfer(new DBManager.Transaction() {
            @Override
            public void execute(Realm db) {
                executeUpload(db);
            }
        });
    }

    // SYNCHRONIZED CONTENT DOWNLOAD
    private static synchronized void executeDownload(final Realm db) {
        isDownloadInProgress = true;
        if (AndroidOS.isInternetOn(App.getInstance())) {
            // Transfers supplies the next queued id. A null id, or an id with no EResource in the
            // database, ends the chain.
            String id = Transfers.nextDownloadId();
            if (id != null) {
                EResource file = new EResourceDAO().find(db, id);
                if (file != null) {
                    new EFileDAO().download(db, file, new BaseServerDAO.WebTransaction() {
                        @Override
                        public void onComplete(EResponse r) {
                            // Re-enters executeDownload with the same Realm to fetch the next
                            // queued id.
                            executeDownload(db);
                        }
                    });
                }
            }
        }
        isDownloadInProgress = false;
    }

    // ASYNCHRONIZED CONTENT DOWNLOAD
    private static void executeDownloadAsync(String id) {
        if (!AndroidOS.isInternetOn(App.getInstance()))
            return;
        // Progress is recorded before the in-progress check, so the id is registered with
        // Transfers even when no new chain starts.
        Transfers.updateProgress(id, new Transfers.Info(1), true);
        if (isDownloadInProgress)
            return;
        DBManager.asyncFileTransfer(new DBManager.Transaction() {
            @Override
            public void execute(Realm db) {
                executeDownload(db);
            }
        });
    }

    // OVERRIDES
    @Override
    public Intent getRestartIntent() {
        eLog.i("WebSocketManager", "*************** RESTART MAIN SOCKET SERVICE ***************");
        return new Intent(c, TransferService.class);
    }

    public static void startUpload() {
        // Uploads ignore the id, so null is passed.
        startUpload(null);
    }

    public static void startUpload(String id) {
        Intent i = new Intent(App.getInstance(), TransferService.class);
        i.setAction(ACTION_START_UPLOAD);
        i.putExtra(EXTRA_FILE_ID, id);
        // On Oreo and later the upload chain starts directly in-process. Earlier versions start
        // the service, and onStartCommand dispatches the intent.
        if (AndroidOS.hasOreo()) {
            executeUploadAsync();
        } else {
            App.getInstance().startService(i);
        }
    }


    public static void startDownload(String id) {
        Intent i = new Intent(App.getInstance(), TransferService.class);
        i.setAction(ACTION_START_DOWNLOAD);
        i.putExtra(EXTRA_FILE_ID, id);
        // Same split as startUpload: a direct async download on Oreo and later, the service intent
        // before that.
        if (AndroidOS.hasOreo()) {
            executeDownloadAsync(id);
        } else {
            App.getInstance().startService(i);
        }
    }

}
