/*
 * Builds a popup menu of actions for one file resource and runs the chosen action. getActions
 * decides which entries appear from the file's uploaded and stored flags, show passes that list to
 * a CustomPopupMenu anchored to a view, and each entry's Runnable calls the matching public action
 * method. Each action first rechecks that the resource is still valid, then reports the action and
 * file id to the optional OnCompletedListener on the activity's UI thread.
 */
package io.edo.ui.utils;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.List;

public class FileMenu {

    BaseActivity activity;
    CustomPopupMenu customPopupMenu;
    /**
     * Optional; when null the actions still run but nothing is reported. It is read inside each
     * posted Runnable, so the listener set at that moment is the one called.
     */
    OnCompletedListener mOnCompletedListener;

    /**
     * One value per menu entry that getActions can produce, passed to OnCompletedListener.
     */
    public enum Actions { info, download, share, openWith, delete, removeFromLocal }

    public FileMenu(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing for a null or invalid resource; otherwise the new CustomPopupMenu replaces any
     * earlier one kept in the field.
     */
    public void show(View anchorView, EResource file, String extraText) {
        if (file != null && file.isValid()) {
            List<CustomPopupMenu.Item> actions = getActions(file, extraText);
            customPopupMenu = new CustomPopupMenu();
            customPopupMenu.show(activity, anchorView, actions);
        }
    }

    /**
     * Returns an empty list for a null or invalid resource. Otherwise Info and Delete are always
     * present and the rest depend on two flags, in this order: Info, Download, Share, Open with,
     * Delete, Remove from local. For example, uploaded but not stored gives Info, Download, Share,
     * Delete; stored and uploaded gives Info, Share, Open with, Delete, Remove from local; neither
     * gives only Info and Delete.
     */
    public List<CustomPopupMenu.Item> getActions(EResource file, String extraText) {
        if(file == null || !file.isValid()) return new ArrayList<>();
        List<CustomPopupMenu.Item> list = new ArrayList<>();

        // Always show Info
        list.add(new CustomPopupMenu.Item(R.string.info, new Runnable() {
            @Override
            public void run() {
                info(file);
            }
        }));

        // Download ONLY IF uploaded AND not stored
        if(file.isUploaded() && !file.isStored()) {
            list.add(new CustomPopupMenu.Item(R.string.download, new Runnable() {
                @Override
                public void run() {
                    download(file);
                }
            }));
        }

        // Share ONLY IF uploaded OR stored
        if (file.isUploaded() || file.isStored()) {
            list.add(new CustomPopupMenu.Item(R.string.share, new Runnable() {
                @Override
                public void run() {
                    share(file);
                }
            }));
        }

        // OpenWith only if file is stored on device
        if (file.isStored()) {
            list.add(new CustomPopupMenu.Item(R.string.openWith, new Runnable() {
                @Override
                public void run() {
                    openWith(file);
                }
            }));
        }

        // Always show delete file
        list.add(new CustomPopupMenu.Item(R.string.delete, new Runnable() {
            @Override
            public void run() {
                delete(file);
            }
        }));

        // Remove local file ONLY if uploaded AND stored locally
        if(file.isStored() && file.isUploaded()) {
            list.add(new CustomPopupMenu.Item(R.string.removeFromLocal, new Runnable() {
                @Override
                public void run() {
                    removeFromLocal(file);
                }
            }));
        }
        return list;
    }

    /**
     * The file name and info text are read on the calling thread; only the dialog and the listener
     * call run on the UI thread.
     */
    public void info(final EResource file) {
        if (file.isValid()) {
            final String name = file.getFileName();
            final String info = EFileUtils.getInfo(activity, file);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final EdoDialog edoDialog = new EdoDialog(activity, true);
                    edoDialog.setTitle(name);
                    edoDialog.setMessage(info);
                    edoDialog.show();

                    if(mOnCompletedListener != null) {
                        mOnCompletedListener.onCompleted(Actions.info, file.getId());
                    }
                }
            });
        }
    }

    /**
     * Requests READ_EXTERNAL_STORAGE through Dexter first; the download starts and the listener
     * fires only when every requested permission is granted, so a denial ends with no callback.
     */
    public void download(final EResource file) {
        if(file.isValid()) {
            Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EFileUtils.downloadAndCheckInternet(activity, Lists.newList(file));

                                        if(mOnCompletedListener != null) {
                                            mOnCompletedListener.onCompleted(Actions.download, file.getId());
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // The request is cancelled rather than continued, so no rationale is
                            // shown and the download does not proceed.
                            token.cancelPermissionRequest();
                        }

                    }).check();
        }
    }

    public void share(final EResource file) {
        if (file.isValid()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EResourceUtils.shareTPA(activity, Lists.newList(file));

                    if(mOnCompletedListener != null) {
                        mOnCompletedListener.onCompleted(Actions.share, file.getId());
                    }
                }
            });
        }
    }

    /**
     * getActions offers this only for stored files, but the method itself checks only validity.
     */
    public void openWith(final EResource file) {
        if(file.isValid()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EFileUtils.openTPA(activity, file);

                    if(mOnCompletedListener != null) {
                        mOnCompletedListener.onCompleted(Actions.openWith, file.getId());
                    }
                }
            });

        }
    }

    /**
     * The id is read before the dialog call, so the callback does not touch the resource
     * afterwards. The listener is posted right after deleteFileDialog returns and receives nothing
     * from it about the outcome.
     */
    public void delete(final EResource file) {
        if(file.isValid()) {
            final String fileId = file.getId();

            EFileUtils.deleteFileDialog(activity, file);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mOnCompletedListener != null) {
                        mOnCompletedListener.onCompleted(Actions.delete, fileId);
                    }
                }
            });
        }
    }

    /**
     * Same order as delete: id captured first, dialog called with a one-element list, then the
     * listener posted with no result from the dialog.
     */
    public void removeFromLocal(final EResource file) {
        if(file.isValid()) {
            final String fileId = file.getId();
            EFileUtils.removeLocalFileDialog(activity, Lists.newList(file));

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mOnCompletedListener != null) {
                        mOnCompletedListener.onCompleted(Actions.removeFromLocal, fileId);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setCompletedListener(OnCompletedListener onCompletedListener) {
        this.mOnCompletedListener = onCompletedListener;
    }

    public interface OnCompletedListener {
        void onCompleted(Actions action, String fileId);
    }

}
