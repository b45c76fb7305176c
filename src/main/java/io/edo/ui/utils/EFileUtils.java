/*
 * Static helpers for acting on EResource files from the UI: opening them in the gallery or an
 * external app, falling back to an "open as" type picker and a store search, building a text
 * summary, queueing downloads, and confirming deletion or removal of local copies. Dialog builders
 * that may be called off the UI thread post themselves through runOnUiThread. Database changes run
 * through DBManager.writeAsync and report back with toasts posted to the UI thread. Deletion and
 * local removal copy ids and local paths before the dialog shows, so their callbacks work on those
 * lists rather than on the resource objects.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import io.edo.db.EFileDAO;
import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.edobase.TransferService;
import io.edo.edobase.gallery.GalleryActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoDialogCheckBox;
import io.edo.ui.dialogs.EdoDialogListView;
import io.edo.utils.EFileProvider;
import io.edo.utils.ExternalApps;
import io.edo.utils.FileInfo;
import io.edo.utils.FileUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EFileUtils {

    /**
     * Resolves the resource's type through EFiles.getType, then opens the resource id in
     * GalleryActivity with the caller's source view, source tag and fragment to open; images and
     * all other types take the same call.
     */
    public static void open(Context context, View sourceView, EResource resource, String source, Long fragmentToOpen) {
        String mime = EFiles.getType(resource);
        if ("image".equals(mime)) {
            GalleryActivity.start(context, sourceView, resource.getId(), source, fragmentToOpen);
        } else {
            GalleryActivity.start(context, sourceView, resource.getId(), source, fragmentToOpen);
        }
    }


    /**
     * Returns true only for a stored resource. It tries an external app for the local URI and, if
     * ExternalApps.openFile reports failure, shows the "open as" picker instead. A resource that
     * isn't stored returns false with nothing opened.
     */
    public static boolean openTPA(Activity activity, EResource resource) {
        String mimeType = resource.getMimeType();

        if (resource.isStored()) {
            if (!ExternalApps.openFile(activity, mimeType, resource.getLocalUri())) {
                openFileAs(activity, resource);
            }
            return true;
        } else {
            resource.getWebLink();
        }
        return false;
    }

    public static void openFileAs(final Activity activity, final EResource resource) {
        // Without a local copy there is no file to hand to another app, so the picker is not
        // shown.
        if (!resource.isStored()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the file at the local URI no longer exists, nothing is shown.
                final File file = new File(resource.getLocalUri());
                if (file.exists()) {
                    final String[] titles = {Strings.get(R.string.FILE_TYPE_TEXT),
                            Strings.get(R.string.FILE_TYPE_IMAGE),
                            Strings.get(R.string.FILE_TYPE_VIDEO),
                            Strings.get(R.string.FILE_TYPE_AUDIO),
                            Strings.get(R.string.downloadAppFromTheStore)};
                    // extensions runs parallel to titles: the tapped position picks the MIME type
                    // sent with the file, and the last entry is a marker that routes to the store
                    // search instead of an intent.
                    final String[] extensions = {
                            "text/plain",
                            "image/*",
                            "video/*",
                            "audio/*",
                            "downloadApp"
                    };

                    final EdoDialogListView dialog = new EdoDialogListView(activity, titles);
                    dialog.setTitle(R.string.openAs);
                    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (!extensions[position].equalsIgnoreCase("downloadApp")) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // The read grant lets the receiving app open the content URI built
                                // by EFileProvider. If no app handles the chosen type, a toast
                                // reports it instead of the exception escaping.
                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                i.setDataAndType(EFileProvider.fromFile(file), extensions[position]);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    activity.startActivity(i);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(activity, R.string.noAppCanOpenThisTypeOfFile, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // ask is false because the user has already picked the store
                                // option in this list.
                                downloadApp(activity, resource, false);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    public static void downloadApp(final Activity activity, final EResource resource, final boolean ask) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String extension = resource.getExtension() != null ? resource.getExtension() : resource.getType();
                final Intent goToMarket =
                        new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=" + extension));
                // With ask, a dialog explains that no app can open the file and offers the store;
                // without it, the store opens directly. In both paths a missing store app is
                // caught and ignored.
                if (ask) {
                    final EdoDialog dialog = new EdoDialog(activity, false);
                    dialog.setTitle(resource.getName());
                    dialog.setMessage(R.string.noAppCanOpenThisTypeOfFile);
                    dialog.setPositiveButtonText(R.string.downloadApp);
                    dialog.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                activity.startActivity(goToMarket);
                            } catch (ActivityNotFoundException ex) {
                            }
                            dialog.cancel();
                        }
                    });
                    dialog.setNegativeButtonText(R.string.cancel);
                    dialog.setOnNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    try {
                        activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            }
        });
    }

    /**
     * Builds a multi-line summary: type, size, creation and modification dates, dimensions for
     * raster images, local or cloud storage, EResourceUtils details and the id. A null or invalid
     * resource yields an empty string. E.g. a stored 2048x1536 raster image adds the imageSize
     * label followed by "2048x1536" and the local-storage line.
     */
    public static String getInfo(Context context, EResource res) {
        String ext = "";
        String info = "";
        if (res != null && res.isValid()) {
            // The extension is uppercased and shown after the type, or alone when
            // EFiles.getTypeForTextView returns null.
            ext = res.getExtension() != null ? res.getExtension().toUpperCase() : "";
            String type = EFiles.getTypeForTextView(res);
            if (type != null) {
                info += context.getString(R.string.type) + ": " + type + " " + ext + "\n";
            } else {
                info += context.getString(R.string.type) + ": " + ext + "\n";
            }
            info += context.getString(R.string.size) + ": " + FileInfo.humanReadableByteCount(res.getSize()) + "\n";
            info += context.getString(R.string.creationDate) + ": " + new MSDate(res.getcDate()).toString(true) + "\n";
            info += context.getString(R.string.modificationDate) + ": " + new MSDate(res.getmDate()).toString(true) + "\n";
            if (EFiles.isImageRaster(res)) {
                info += context.getString(R.string.imageSize) + ": " + res.getImgWidth() + "x" + res.getImgHeight() + "\n";
            }
            // Local storage takes precedence: a resource both stored and uploaded is described
            // only as local, and one that is neither gets no storage line.
            if (res.isStored()) {
                info += context.getString(R.string.storedInLocalStorage) + "\n\n";
            } else if (res.isUploaded()) {
                info += context.getString(R.string.storedInCloud) + "\n\n";
            }
            info += EResourceUtils.getInfo(context, res) + "\n\n";
            info += "ID: " + res.getId();
        }
        return info;
    }

    //CLOUD OPERATIONS
    public static void downloadAndCheckInternet( final Activity activity, final List<EResource> files) {

        // Downloads start only when EUIUtils.isInternetOffDialog returns false. The Runnable it
        // receives re-enters this method, so that later run checks connectivity again before
        // downloading.
        if(!EUIUtils.isInternetOffDialog(activity, new Runnable() {
            @Override
            public void run() {

                downloadAndCheckInternet( activity, files);

            }
        }, null)){
            download( files);
        }
    }

    /**
     * Each resource is queued separately by id with TransferService; files must not be null.
     */
    public static void download( List<EResource> files) {

        for(EResource file : files){
            download(file);

        }

    }

    public static void download(EResource file) {

        TransferService.startDownload(file.getId());
    }


    public static void deleteFileDialog(final BaseActivity activity, final EResource file) {

        // Permission is checked against the resource's parent found through EResourceDAO; when
        // deletion is not allowed, a message is shown and no dialog appears.
        if(!file.isDeleteAllowed(new EResourceDAO().findParent(activity.getDB(), file).parent)){
            EShareUIUtils.showCantDeleteMessage();
            return;
        }

        List<EResource> t = new ArrayList<EResource>();
        t.add(file);
        deleteFilesDialog(activity, t);
    }

    public static void deleteFilesDialog(final BaseActivity activity, List<EResource> files){
        // An empty list shows nothing.
        if(Lists.size(files)<=0)
            return;

        String m = null;
        // One file is named in the title; several show a count, e.g. 3 files format
        // doYouWantToDeleteFiles with 3.
        if(files.size()==1){
            m =activity.getResources().getString(R.string.doYouWantToDelete) + " " + files.get(0).getName() + "?";
        } else {
            m = Strings.get(R.string.doYouWantToDeleteFiles, files.size());
        }

        // Ids and local paths are copied out before the dialog, so the async transaction works
        // with plain strings rather than the resource objects.
        final ArrayList<String> ids = new ArrayList<>();
        final ArrayList<String> paths = new ArrayList<String>();
        for(EResource item : files){
            ids.add(item.getId());
            if(item.isStored()){
                paths.add(item.getLocalUri());
            }
        }

        String[] extns = new String[0];
        boolean[] enable = new boolean[0];
        // The remove-from-local checkbox, unchecked by default, appears only when at least one
        // selected file has a local copy. Otherwise both arrays stay empty, choices has length 0
        // and doRemoveLocal stays false.
        if(paths.size() > 0) {
            extns = new String[]{
                    activity.getResources().getString(R.string.removeFromLocal)
            };
            enable = new boolean[]{false};
        }

        final EdoDialogCheckBox dialog = new EdoDialogCheckBox(activity, extns, enable);
        dialog.setTitle(m);
        dialog.setPositiveButtonText(R.string.ok);
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean doRemoveLocal = false;
                boolean[] choices = dialog.getCheckedItems();
                if(choices.length >0){
                    doRemoveLocal = choices[0];
                }

                activity.loading.show(R.string.loading, R.string.removingFile);
                final boolean removeFromLocal = doRemoveLocal;
                // All records are deleted inside one write transaction. Local files are removed
                // only when the box was ticked, and the toast, singular or plural by paths.size(),
                // goes through runOnUiThread.
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(final Realm realm) {

                        EResourceDAO fmDAO = new EResourceDAO();
                        for(String id : ids){
                            fmDAO.delete(realm, id);
                        }

                        if(removeFromLocal) {
                            for (String item : paths) {
                                FileUtils.removeFile(item);
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, paths.size()==1 ? R.string.fileRemovedFromLocal :R.string.filesRemovedFromLocal, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        activity.loading.dismiss();
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.setNegativeButtonText(R.string.cancel);
        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the local URI of every given resource and deletes the local files, leaving the
     * records in place. A null or empty list, or one with no stored file, shows nothing.
     */
    public static void removeLocalFileDialog(final BaseActivity activity, List<EResource> files) {
        if(files!=null && files.size()>0) {

            final ArrayList<String> ids = new ArrayList<>();
            final ArrayList<String> paths = new ArrayList<String>();
            EResource stored = null;
            for(EResource item : files){
                ids.add(item.getId());
                if(item.isStored()){
                    stored = item;
                    paths.add(item.getLocalUri());
                }
            }
            if(paths.size()==0){
                return;
            }

            // The single-file message uses stored, the last stored resource seen, which is that
            // file when there is exactly one path.
            String m = paths.size() == 1 ?
                    Strings.get(R.string.doYouWantToRemoveLocalFile, stored.getName()) :
                    activity.getResources().getString(R.string.doYouWantToRemoveLocalFiles, "" + paths.size());

            final EdoDialog dialog = new EdoDialog(activity, false);
            dialog.setTitle(null);
            dialog.setMessage(m);
            dialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.loading.show(R.string.loading, R.string.removingFile);
                    DBManager.writeAsync(new DBManager.Transaction() {
                        @Override
                        public void execute(final Realm realm) {
                            EFileDAO fmDAO = new EFileDAO();
                            for(String id : ids){
                                // Every id is cleared, including those of resources that had no
                                // local copy.
                                fmDAO.updateLocalUri(realm, id, null);
                            }
                            boolean removeOp = true;
                            for(String item : paths){
                                // removeFile is called before the &&, so every path is still
                                // attempted after a failure. E.g. with paths A and B where A
                                // fails, B is still removed, but removeOp ends false and no toast
                                // appears.
                                removeOp = FileUtils.removeFile(item) && removeOp;
                            }

                            if(removeOp) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, paths.size() == 1 ? R.string.fileRemovedFromLocal : R.string.filesRemovedFromLocal, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            activity.loading.dismiss();
                        }
                    });

                }
            });
            dialog.show();
        }
    }
}
