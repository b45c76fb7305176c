/*
 * Static helpers for file resources. create builds a new edo#file resource from a local path and
 * the FileInfo read from it. Most type predicates go through getType, which prefers the stored
 * type, then the extension, then the MIME type, and otherwise answers "unknown"; isGoogleFile
 * instead reads the stored type directly. Display text and colours are found by building Android
 * resource names from the resolved type. The transfer helpers read the live Transfers state and
 * fill in a pending-upload state when there is none.
 */
package io.edo.db;

import android.content.res.Resources;

import io.edo.edobase.App;
import io.edo.edobase.R;
import io.edo.ui.utils.Transfers;
import io.edo.utils.FileInfo;
import io.edo.utils.FileUtils;
import io.edo.utils.Strings;

import org.apache.commons.io.FilenameUtils;

public class EFiles {

    public static final String MIME_EDO_RECORDING = "audio/edoaudiorec";

    /**
     * Realm field names, used as strings in queries such as EFileDAO's pending-upload query, so
     * each must match the field name in the model.
     */
    public static final String FIELD_MIME_TYPE     = "mimeType";
    public static final String FIELD_EXT           = "ext";
    public static final String FIELD_LOCAL_URI     = "localUri";
    public static final String FIELD_UPLOAD_URL    = "uploadUrl";
    public static final String FIELD_DOWNLOAD_URL  = "downloadUrl";

    /** create
     *
     * @param filePath - Full path to the file
     */
    public static EResource create(EPosition position, final String filePath) {
        // FileUtils reads the file's details, such as image size, byte size and analysis, from the
        // path, and the overload below builds the resource from them.
        return create(position, FileUtils.getFileInfo(filePath));
    }

    public static EResource create(EPosition position, final FileInfo fileInfo) {

        final String filePath = fileInfo.filePath;
        EResource fileResource = new EResource();
        fileResource.setKind("edo#file");
        fileResource.setLocalUri(filePath);
        // The name is the base name without extension, and the extension is stored separately. For
        // example, ".../report.pdf" gives name "report" and extension "pdf". No upload or download
        // URL is set, so once the resource is saved with its local URI it matches the
        // pending-upload query.
        fileResource.setName(FilenameUtils.getBaseName(filePath));
        fileResource.setExtension(FilenameUtils.getExtension(filePath));
        fileResource.setMimeType(FileInfo.getMime(filePath));

        // Optional values are copied only when FileInfo has them, so missing metadata leaves the
        // resource's defaults in place.
        if(fileInfo.pixelWidth != null){
            fileResource.setImgWidth(fileInfo.pixelWidth);
        }
        if(fileInfo.pixelHeight != null){
            fileResource.setImgHeight(fileInfo.pixelHeight);
        }
        if(fileInfo.size != null){
            fileResource.setSize(fileInfo.size);
        }

        fileResource.addPosition(position);
        if(fileInfo.analysis != null){
            fileResource.realmSet$analysis(fileInfo.analysis);
        }
        fileResource.setcDate(System.currentTimeMillis());
        fileResource.setmDate(System.currentTimeMillis());

        return fileResource;
    }

    public static boolean isFolder(EResource fileResource){
        if(fileResource == null) return false;

        return "folderFilled".equals(getType(fileResource));
    }

    public static boolean isGoogleFile(EResource fileResource){
        if(fileResource == null) return false;

        // The stored type is passed as is, without getType's fallback to extension or MIME type,
        // so a resource with a null type is judged only by FileInfo on null.
        return FileInfo.isGoogleFile(fileResource.getType());
    }

    public static boolean isPdf(EResource fileResource){
        if(fileResource == null) return false;

        return "pdf".equals(getType(fileResource));
    }

    public static boolean isImageRaster(EResource fileResource){
        if(fileResource == null) return false;

        return "image".equals(getType(fileResource));
    }

    public static boolean isVideo(EResource fileResource){
        if(fileResource == null) return false;

        return "video".equals(getType(fileResource));
    }

    public static boolean isAudio(EResource fileResource){
        if(fileResource == null) return false;

        return "audio".equals(getType(fileResource));
    }

    public static boolean isVCard(EResource fileResource){
        if(fileResource == null) return false;

        return "contact".equals(getType(fileResource));
    }

    public static String getTypeForTextView(EResource eResource){

        Resources res = App.getInstance().getResources();
        if(eResource != null) {
            // The resolved type picks a string resource by name. For example, "pdf" looks up
            // FILE_TYPE_PDF. getIdentifier answers 0 when no such resource exists, and in that
            // case, or when the text is empty, the result is null.
            final String tag = EFiles.getType(eResource).toUpperCase();
            final int resId = res.getIdentifier("FILE_TYPE_" + tag, "string", App.getInstance().getPackageName());
            if (resId != 0) {
                final String fileText = res.getString(resId);
                if (Strings.isNotEmpty(fileText)) return fileText;
            }
        }

        // no resource or no matching text: return NULL
        return null;
    }

    public static String getExtForTextView(EResource eResource){

        if(eResource != null) {
            // A null extension, or a null resource, produces the localized FILE_TYPE_UNKNOWN text.
            // An empty extension is returned as is.
            final String ext = eResource.getExtension();
            if(ext == null){
                return App.getInstance().getResources().getString(R.string.FILE_TYPE_UNKNOWN);
            }
            return ext;
        }

        // no resource: unknown type text
        return App.getInstance().getResources().getString(R.string.FILE_TYPE_UNKNOWN);
    }

    public static String getType(EResource eResource){

        // An invalid resource is treated as having no type. Empty extension or MIME strings are
        // skipped, but any non-null stored type wins, even an empty one.
        if(eResource != null && eResource.isValid()) {
            if(eResource.getType() != null){
                return eResource.getType();

            } else if(Strings.isNotEmpty(eResource.getExtension())){
                return FileInfo.getViewTypeByExt(eResource.getExtension());

            } else if(Strings.isNotEmpty(eResource.getMimeType())){
                return FileInfo.getViewTypeByMime(eResource.getMimeType());
            }
        }

        return "unknown";
    }

    public static int getColorRes(EResource eResource){
        if(eResource != null) {
            // The colour follows the view type derived from the extension only, not getType. For
            // example, an extension whose view type is "image" looks up colour TYPE_IMAGE. An id
            // of 0 falls back to TYPE_MISC.
            int id = App.findResourceId("color", "TYPE_" + FileInfo.getViewTypeByExt(eResource.getExtension()).toUpperCase());
            if (id != 0) return id;
        }

        // DEFAULT
        return R.color.TYPE_MISC;
    }

    public static String getImageUrl(EResource eResource){
        if(eResource == null) return null;

        // A stored raster image is shown from its local file. Everything else uses the server
        // thumbnail, which may be null.
        if(eResource.isStored() && isImageRaster(eResource)){
            return eResource.getLocalUri();
        }

        return eResource.getThumbnail();
    }

    public static String getThumbnailUrl(EResource eResource){

        if(eResource == null) return null;

        // The order is the reverse of getImageUrl: the thumbnail is preferred, and the local file
        // is used only for stored raster images without one.
        if(eResource.getThumbnail() != null){
            return eResource.getThumbnail();

        } else if(eResource.isStored() && isImageRaster(eResource)){
            return eResource.getLocalUri();
        }

        return null;
    }

    public static Transfers.Info getTransferInfo(EResource fileResource){
        if(fileResource == null) return null;
        Transfers.Info transferInfo;

        // firstly check if there is a transfer, otherwise check if the upload is pending
        // otherwise return null (no progress)
        if((transferInfo = getTransferInfo(fileResource.getId())) != null){
            // preferring a transfer in progress
            return transferInfo;

        } else if(fileResource.isPendingUpload() || fileResource.isPartial()){
            return new Transfers.Info(0, 0);
        }

        return null;
    }

    public static Transfers.Info getTransferInfo(String fileId){
        return Transfers.getTransferInfo(fileId);
    }

    public static boolean hasTransferError(String fileId){
        Transfers.Info transferInfo = getTransferInfo(fileId);
        // Only upload (type 0) entries that carry an error code count as errors, so download
        // failures never make this true.
        return transferInfo != null && transferInfo.type == 0 && transferInfo.errorCode != null;
    }
}
