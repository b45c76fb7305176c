/*
 * Tracks file uploads and downloads by file id in process-wide static maps and passes progress
 * updates on to registered listeners. Callers report progress through updateProgress, which marks
 * completion, stores the Info in the upload or download map according to its type, and then hands
 * delivery to every listener to the global dispatch queue. After an id reports complete, later
 * non-forced updates for it are dropped until a forced update clears the mark. Entries stay in the
 * maps until they are removed explicitly, so the in-progress checks depend on callers removing
 * them, not on completion alone.
 */
package io.edo.ui.utils;

import io.edo.utils.DispatchQueue;
import io.edo.utils.HttpRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Transfers {

    /**
     * Ids that have reported PROGRESS_COMPLETE. This is a plain list, so updateProgress guards
     * every check and change by synchronizing on the list itself. Removing transfer info does not
     * take an id off this list.
     */
    private static List<String> transfersComplete = new ArrayList<>();

    private static ConcurrentHashMap<String, Info> uploadsInProgress = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, Info> downloadsInProgress = new ConcurrentHashMap<>();

    private static ConcurrentHashMap<String, TransferListener> transferListeners = new ConcurrentHashMap<>();

    //================================================================================
    //      Transfer Info
    //================================================================================

    public static Info getTransferInfo(String fileId) {

        // An id found in both maps resolves to its upload entry. An id found in neither returns
        // null.
        if(uploadsInProgress.containsKey(fileId)) {
            return uploadsInProgress.get(fileId);
        }

        return downloadsInProgress.get(fileId);
    }

    /**
     * The map is chosen from the Info's type, and any type other than TYPE_UPLOAD is stored with
     * the downloads.
     */
    private static void putTransferInfo(String fileId, Info transferInfo) {

        if(transferInfo.isUpload()) {
            uploadsInProgress.put(fileId, transferInfo);
        } else {
            downloadsInProgress.put(fileId, transferInfo);
        }
    }

    public static void removeTransferInfo(String fileId) {

        uploadsInProgress.remove(fileId);
        downloadsInProgress.remove(fileId);
    }

    public static void removeAllTransferInfo() {

        uploadsInProgress.clear();
        downloadsInProgress.clear();
    }

    /**
     * ConcurrentHashMap keys have no defined order, so this returns any one download id, or null
     * when there are none.
     */
    public static String nextDownloadId() {

        if(downloadsInProgress.size() > 0) {
            return downloadsInProgress.keys().nextElement();
        }
        return null;
    }

    //================================================================================
    //      Progress
    //================================================================================

    public static void updateProgress(String fileId, Info transferInfo) {
        updateProgress(fileId, transferInfo, false);
    }

    public static void updateProgress(String fileId, Info transferInfo, boolean force) {

        // The check and the mark happen under one lock. For example, an update with
        // PROGRESS_COMPLETE adds the id, and a later non-forced update at 50 returns here without
        // storing or notifying. A forced update removes the mark and goes on.
        synchronized (transfersComplete) {
            if(force) {
                transfersComplete.remove(fileId);

            } else if (transfersComplete.contains(fileId)) {
                return;
            }

            if(transferInfo.progress == Info.PROGRESS_COMPLETE) {
                transfersComplete.add(fileId);
            }
        }

        putTransferInfo(fileId, transferInfo);

        // Notification is queued with async, so updateProgress can return before any listener
        // runs.
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {
                Transfers.sendProgress(fileId, transferInfo);
            }
        });
    }

    /**
     * The lock is the Transfers class, so only one delivery at a time runs through here for all
     * ids.
     */
    synchronized public static void sendProgress(String fileId, Info transferInfo) {

        if(transferListeners.size() > 0) {
            for (TransferListener listener : transferListeners.values()) {
                listener.onProgress(fileId, transferInfo);
            }
        }
    }

    /**
     * This uses the non-forced path, so an error for an id already marked complete is dropped.
     */
    public static void setProgressError(String fileId, int type, int errorCode) {

        Info transferInfo = new Info(Info.PROGRESS_ERROR, type);
        transferInfo.errorCode = errorCode;

        updateProgress(fileId, transferInfo);
    }

    public static boolean areTransferInProgress() {
        return uploadsInProgress.size() > 0 || downloadsInProgress.size() > 0;
    }

    public static boolean areUploadsInProgress() {
        return uploadsInProgress.size() > 0;
    }

    public static boolean areDownloadsInProgress() {
        return downloadsInProgress.size() > 0;
    }

    /**
     * The controller is stopped before its entry is dropped. An unknown id only leads to a removal
     * that finds nothing.
     */
    public static void stopAndRemoveTransfer(String fileId) {

        Info transferInfo = getTransferInfo(fileId);
        if(transferInfo != null) {
            transferInfo.transferController.stop();
        }

        Transfers.removeTransferInfo(fileId);
    }

    /**
     * Listeners are keyed by id, so adding again under the same id replaces the earlier listener.
     */
    public static void addTransferListener(String id, TransferListener listener) {
        transferListeners.put(id, listener);
    }

    public static void removeTransferListener(String id) {
        transferListeners.remove(id);
    }

    //--------------------------------------------------------------------------------
    //              Info
    //--------------------------------------------------------------------------------

    public static class Info {
        /**
         * These sentinels are negative, which keeps them apart from the 0 that the type-only
         * constructor starts progress at.
         */
        public static final int PROGRESS_SCAN = -3;
        public static final int PROGRESS_ERROR = -1;
        public static final int PROGRESS_COMPLETE = -2;

        public static final int TYPE_UPLOAD = 0;
        public static final int TYPE_DOWNLOAD = 1;

        public int progress;
        public int type;
        public Integer errorCode;
        public HttpRequests.TransferController transferController;

        public Info(int progress, int type, HttpRequests.TransferController transferController) {
            this.progress = progress;
            this.type = type;
            this.transferController = transferController;
        }

        /**
         * Creates its own TransferController. setProgressError builds its error Info through this
         * constructor.
         */
        public Info(int progress, int type) {
            this.progress = progress;
            this.type = type;
            this.transferController = new HttpRequests.TransferController();
        }

        public Info(int type) {
            this.progress = 0;
            this.type = type;
            this.transferController = new HttpRequests.TransferController();
        }

        public boolean isUpload() {
            return  type == TYPE_UPLOAD;
        }

        public boolean isDownload() {
            return TYPE_DOWNLOAD == type;
        }
    }

    public interface TransferListener {
        void onProgress(String id, Info transferInfo);
    }
}
