/*
 * Classifies files into coarse view types such as image, audio or pdf, guesses MIME types,
 * resolves Android content and document Uris to file-system paths, and formats byte sizes.
 * getViewType first tries a lookup by file extension in the parsed type table, and only when that
 * yields unknown does it fall back to getMime and a substring match against the same table.
 * getRealPathFromURI tries a direct path first, then provider-specific decoding, and uses
 * getDataColumn for any content-provider query. All methods are static except the small FileInfo
 * value holder, and they share only the immutable constants and the type table.
 */
package io.edo.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.format.Time;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public class FileInfo {

    /**
     * JSON object mapping a lowercase extension to a view-type name, for example "pdf" to "pdf"
     * and "mkv" to "video"; its keys are looked up and its values are matched as substrings in
     * getViewTypeByMime.
     */
    public static final String FILE_TYPES_JSON = "{\"rtf\": \"text\",\"log\": \"text\",\"pages\": \"text\",\"msg\": \"text\",\"txt\": \"text\",\"wpd\": \"text\",\"odt\": \"text\",\"fodt\": \"text\",\"docx\": \"text\",\"tex\": \"text\",\"doc\": \"text\",\"ott\": \"text\",\"ppt\": \"presentation\",\"fodp\": \"presentation\",\"pps\": \"presentation\",\"key\": \"presentation\",\"odp\": \"presentation\",\"pptx\": \"presentation\",\"vcf\": \"contact\",\"sfa\": \"audio\",\"s3m\": \"audio\",\"ra\": \"audio\",\"m3u\": \"audio\",\"ape\": \"audio\",\"ac3\": \"audio\",\"riff\": \"audio\",\"w64\": \"audio\",\"cda\": \"audio\",\"flac\": \"audio\",\"amr\": \"audio\",\"m4a\": \"audio\",\"wav\": \"audio\",\"it\": \"audio\",\"wma\": \"audio\",\"mp1\": \"audio\",\"quicktime\": \"audio\",\"mp2\": \"audio\",\"aiff\": \"audio\",\"aif\": \"audio\",\"aac\": \"audio\",\"iff\": \"audio\",\"mid\": \"audio\",\"xm\": \"audio\",\"pca\": \"audio\",\"mp3\": \"audio\",\"mod\": \"audio\",\"3ga\": \"audio\",\"mka\": \"audio\",\"bwf\": \"audio\",\"mt9\": \"audio\",\"ogg\": \"audio\",\"mpa\": \"audio\",\"rm\": \"audio\",\"animgif\": \"video\",\"mkv\": \"video\",\"mpeg\": \"video\",\"webm\": \"video\",\"mp4\": \"video\",\"mov\": \"video\",\"dlx\": \"video\",\"swf\": \"video\",\"svi\": \"video\",\"mxf\": \"video\",\"flv\": \"video\",\"srt\": \"video\",\"mpg\": \"video\",\"asx\": \"video\",\"3g2\": \"video\",\"m4v\": \"video\",\"asf\": \"video\",\"sfd\": \"video\",\"divx\": \"video\",\"nbr\": \"video\",\"mp4v\": \"video\",\"vob\": \"video\",\"3gp\": \"video\",\"ogm\": \"video\",\"avi\": \"video\",\"wmv\": \"video\",\"max\": \"3d\",\"obj\": \"3d\",\"gcode\": \"3d\",\"3ds\": \"3d\",\"3dm\": \"3d\",\"stl\": \"3d\",\"djvu\": \"image\",\"tif\": \"image\",\"gpd\": \"image\",\"jpeg\": \"image\",\"cdr\": \"image\",\"shp\": \"image\",\"edrw\": \"image\",\"bmp\": \"image\",\"dds\": \"image\",\"pspimage\": \"image\",\"prt\": \"image\",\"pict\": \"image\",\"lfp\": \"image\",\"gif\": \"image\",\"sat\": \"image\",\"pla\": \"image\",\"drv\": \"system\",\"thm\": \"image\",\"par\": \"image\",\"dgn\": \"image\",\"dwf\": \"image\",\"png\": \"image\",\"cpd\": \"image\",\"yuv\": \"image\",\"flt\": \"image\",\"jpg\": \"image\",\"pcx\": \"image\",\"pln\": \"image\",\"tga\": \"image\",\"psd\": \"image\",\"tiff\": \"image\",\"jpd\": \"image\",\"webp\": \"image\",\"igs\": \"image\",\"ps\": \"vector\",\"ai\": \"vector\",\"fodg\": \"vector\",\"eps\": \"vector\",\"svg\": \"vector\",\"odg\": \"vector\",\"indd\": \"layout\",\"pct\": \"layout\",\"ibooks\": \"layout\",\"pdf\": \"pdf\",\"xls\": \"spreadsheet\",\"fods\": \"spreadsheet\",\"ods\": \"spreadsheet\",\"xlsx\": \"spreadsheet\",\"csv\": \"spreadsheet\",\"xlr\": \"spreadsheet\",\"dbf\": \"database\",\"sql\": \"database\",\"sdf\": \"database\",\"pdb\": \"database\",\"db\": \"database\",\"accdb\": \"database\",\"dat\": \"database\",\"mdb\": \"database\",\"wsf\": \"exe\",\"vb\": \"exe\",\"cgi\": \"exe\",\"pif\": \"exe\",\"app\": \"exe\",\"com\": \"exe\",\"exe\": \"exe\",\"jar\": \"exe\",\"apk\": \"exe\",\"gadget\": \"exe\",\"bat\": \"exe\",\"nes\": \"game\",\"dem\": \"game\",\"rom\": \"game\",\"gam\": \"game\",\"sav\": \"game\",\"dwg\": \"cad\",\"dxf\": \"cad\",\"kmz\": \"gis\",\"gpx\": \"gis\",\"kml\": \"gis\",\"css\": \"webSource\",\"jsp\": \"webSource\",\"xml\": \"webSource\",\"html\": \"webSource\",\"htm\": \"webSource\",\"cer\": \"webSource\",\"rss\": \"webSource\",\"aspx\": \"webSource\",\"xhtml\": \"webSource\",\"php\": \"webSource\",\"js\": \"webSource\",\"cfm\": \"webSource\",\"asp\": \"webSource\",\"csr\": \"webSource\",\"plugin\": \"plugin\",\"crx\": \"plugin\",\"otf\": \"font\",\"ttf\": \"font\",\"fnt\": \"font\",\"fon\": \"font\",\"cpl\": \"system\",\"cab\": \"system\",\"dmp\": \"system\",\"icns\": \"system\",\"ini\": \"system\",\"prf\": \"system\",\"cur\": \"system\",\"dll\": \"system\",\"ico\": \"system\",\"cfg\": \"system\",\"deskthemepack\": \"system\",\"sys\": \"system\",\"lnk\": \"system\",\"mim\": \"encoded\",\"uue\": \"encoded\",\"hqx\": \"encoded\",\"tar\": \"compressed\",\"gz\": \"compressed\",\"zip\": \"compressed\",\"rpm\": \"compressed\",\"rar\": \"compressed\",\"tar.gz\": \"compressed\",\"zipx\": \"compressed\",\"deb\": \"compressed\",\"7z\": \"compressed\",\"cbr\": \"compressed\",\"pkg\": \"compressed\",\"sitx\": \"compressed\",\"cue\": \"disk\",\"vcd\": \"disk\",\"mdf\": \"disk\",\"dmg\": \"disk\",\"toast\": \"disk\",\"bin\": \"disk\",\"iso\": \"disk\",\"cpp\": \"development\",\"m\": \"development\",\"class\": \"development\",\"h\": \"development\",\"pl\": \"development\",\"xcodeproj\": \"development\",\"dtd\": \"development\",\"vcxproj\": \"development\",\"py\": \"development\",\"sh\": \"development\",\"lua\": \"development\",\"cs\": \"development\",\"fla\": \"development\",\"java\": \"development\",\"sln\": \"development\",\"c\": \"development\",\"tmp\": \"backup\",\"bak\": \"backup\",\"msi\": \"misc\",\"ics\": \"misc\",\"part\": \"misc\",\"ged\": \"misc\",\"keychain\": \"misc\",\"crdownload\": \"misc\",\"tax2012\": \"misc\",\"torrent\": \"misc\",\"gbr\": \"misc\"}";

    /**
     * Parsed once at class initialisation; the double cast through Map<?, ?> turns whatever
     * Strings.jsonToMap returns into a String-to-String map without a compile-time check.
     */
    public static final Map<String, String> FILE_TYPES = (Map<String, String>)(Map<?, ?>) Strings.jsonToMap(FILE_TYPES_JSON);

    /**
     * Single-quoted, comma-separated list of extensions in mixed case, kept as one string literal
     * rather than a collection.
     */
    public static final String EXT_ANDROID_SUPPORTED_FORMATS = "'jpg','gif','png','bmp','3gp','mp4','mp3','wav','ogg','aac','WMA','amr','h.263','h.264','3gp','WMV','mp4'";

    public static final String FILE_TYPE_3D = "3d";
    public static final String FILE_TYPE_AUDIO = "audio";
    public static final String FILE_TYPE_BACKUP = "backup";
    public static final String FILE_TYPE_CAD = "cad";
    public static final String FILE_TYPE_COMPRESSED = "compressed";
    public static final String FILE_TYPE_CONTACT = "contact";
    public static final String FILE_TYPE_DATABASE = "database";
    public static final String FILE_TYPE_DEVELOPMENT = "development";
    public static final String FILE_TYPE_DISK = "disk";
    public static final String FILE_TYPE_ENCODED = "encoded";
    public static final String FILE_TYPE_EXE = "exe";
    public static final String FILE_TYPE_FONT = "font";
    /**
     * This value and FILE_TYPE_UNKNOWN are not values in FILE_TYPES, so an extension or MIME
     * lookup never produces them except unknown as the default.
     */
    public static final String FILE_TYPE_FOLDER = "folderFilled";
    public static final String FILE_TYPE_GAME = "game";
    public static final String FILE_TYPE_GIS = "gis";
    public static final String FILE_TYPE_IMAGE = "image";
    public static final String FILE_TYPE_LAYOUT = "layout";
    public static final String FILE_TYPE_MISC = "misc";
    public static final String FILE_TYPE_PDF = "pdf";
    public static final String FILE_TYPE_PLUGIN = "plugin";
    public static final String FILE_TYPE_PRESENTATION = "presentation";
    public static final String FILE_TYPE_SPREADSHEET = "spreadsheet";
    public static final String FILE_TYPE_SYSTEM = "system";
    public static final String FILE_TYPE_TEXT = "text";
    public static final String FILE_TYPE_UNKNOWN = "unknown";
    public static final String FILE_TYPE_VECTOR = "vector";
    public static final String FILE_TYPE_VIDEO = "video";
    public static final String FILE_TYPE_WEB_SOURCE = "webSource";

    public static final String MIME_TEXT = "text/plain";
    public static final String MIME_UNKNOWN = "content/unknown";


    /**
     * Shared fragment of the Google MIME types below; isGoogleFile matches it as a substring so
     * every subtype qualifies.
     */
    public static final String MIME_PART_OF_GOOGLE_FILE = "vnd.google-apps";

    public static final String MIME_GOOGLE_FILE = "application/" + MIME_PART_OF_GOOGLE_FILE + ".file";
    /**
     * Built from FILE_TYPE_FOLDER, giving "application/vnd.google-apps.folderFilled".
     */
    public static final String MIME_GOOGLE_FOLDER = "application/" + MIME_PART_OF_GOOGLE_FILE + "." + FILE_TYPE_FOLDER;
    public static final String MIME_GOOGLE_DOC = "application/" + MIME_PART_OF_GOOGLE_FILE + ".document";
    public static final String MIME_GOOGLE_FORM = "application/" + MIME_PART_OF_GOOGLE_FILE + ".form";
    public static final String MIME_GOOGLE_DRAWING = "application/" + MIME_PART_OF_GOOGLE_FILE + ".drawing";
    public static final String MIME_GOOGLE_PRESENTATION = "application/" + MIME_PART_OF_GOOGLE_FILE + ".presentation";
    public static final String MIME_GOOGLE_SPREADSHEET = "application/" + MIME_PART_OF_GOOGLE_FILE + ".spreadsheet";
    public static final String MIME_GOOGLE_VIDEO = "application/" + MIME_PART_OF_GOOGLE_FILE + ".video";
    public static final String MIME_GOOGLE_UNKNOWN = "application/" + MIME_PART_OF_GOOGLE_FILE + "." + FILE_TYPE_UNKNOWN;

    public static final long KB_IN_BYTES = 1024;
    /**
     * Binary multiples held as long, so GB_IN_BYTES is 1073741824 and the divisions below cannot
     * overflow an int.
     */
    public static final long MB_IN_BYTES = KB_IN_BYTES * KB_IN_BYTES;
    public static final long GB_IN_BYTES = MB_IN_BYTES * KB_IN_BYTES;


    /**
     * The constructor sets only filePath and size; viewType, analysis and the pixel dimensions
     * start null and must be filled in by callers.
     */
    public String filePath;
    public Long size;
    public String viewType;
    public String analysis;
    public Integer pixelWidth;
    public Integer pixelHeight;


    /**
     * The primitive size is boxed into the Long field, so a constructed instance never has a null
     * size.
     */
    public FileInfo(String file, long size) {
        this.filePath = file;
        this.size = size;
    }

    //uses the file extension or else the mimetype
    public static String getViewType(String file) {
        // Null input returns unknown without touching the disk.
        String result = FILE_TYPE_UNKNOWN;
        if(file != null) {
            // FilenameUtils returns only the text after the last dot, so "a.tar.gz" yields "gz"
            // (compressed) and never the "tar.gz" key; a name with no dot yields an empty
            // extension, which falls through to the MIME path.
            String ext = FilenameUtils.getExtension(file);
            result = getViewTypeByExt(ext);
            if (FILE_TYPE_UNKNOWN.equals(result)) {
                //mime
                result = getViewTypeByMime(getMime(file));
            }
        }
        return result;
    }

    /**
     * Returns unknown for a null or empty MIME; otherwise lowercases it and scans the whole table.
     * Example: "video/mp4" ends in "/mp4" and contains "video", both giving video.
     */
    public static String getViewTypeByMime(String mime) {
        String result = FILE_TYPE_UNKNOWN;

        if(StringUtils.isNotEmpty(mime)) {
            mime = mime.toLowerCase();

            for (String key : FILE_TYPES.keySet()) {
                String value = FILE_TYPES.get(key);
                // An extension key matches the mime's whole subtype ("image/png" ends in "/png"),
                // a type name matches anywhere in it, and the first hit in the map's iteration
                // order wins.
                if (mime.endsWith("/" + key) || mime.contains(value)) {
                    result = value;
                    break;
                }
            } //for
        }
        return result;
    }

    /**
     * Null-safe substring test, so any MIME containing "vnd.google-apps", folder or document
     * alike, counts.
     */
    public static boolean isGoogleFile(String mime) {
        boolean is = false;
        if(mime != null) {
            is = mime.contains(MIME_PART_OF_GOOGLE_FILE);
        }
        return is;
    }

    /**
     * Exact, case-insensitive lookup: "JPG" becomes "jpg" and maps to image, while an extension
     * absent from the table or an empty one stays unknown.
     */
    public static String getViewTypeByExt(String ext) {
        String result = FILE_TYPE_UNKNOWN;
        if(Strings.isNotEmpty(ext)) {
            String type = FILE_TYPES.get(ext.toLowerCase());
            if(type != null) {
                result = type;
            }
        }
        return result;
    }



    /**
     * Tries four detectors in order and stops at the first non-null answer: the name, the file's
     * leading bytes, the JDK file-name map, then Android's MimeTypeMap. Each is wrapped so a
     * failure moves on to the next, and a path that does not exist on disk skips all of them and
     * returns "content/unknown".
     */
    public static String getMime(String url) {
        if(url == null) {
            return MIME_UNKNOWN;
        }
        String type = null;

        File file = null;
        boolean exists = false;
        try {
            file = new File(url);
            exists = file.exists();
        }catch(NullPointerException e) {
            exists = false;
        }
        if(exists) {
            try {
                type = URLConnection.guessContentTypeFromName(url);
            }catch(Exception e) {}
            if (type == null) {
                try {
                    // URLConnection.guessContentTypeFromStream needs a stream that supports mark
                    // and reset, which FileInputStream alone does not, so it is wrapped in a
                    // BufferedInputStream.
                    InputStream is = new BufferedInputStream(new FileInputStream(file));
                    try {
                        type = URLConnection.guessContentTypeFromStream(is);
                    } finally {
                        // Closing in finally releases the file handle even when sniffing throws;
                        // that exception is then swallowed by the outer catch.
                        is.close();
                    }
                } catch (Exception e) {}
            }
            if (type == null) {
                try {
                    type = URLConnection.getFileNameMap().getContentTypeFor(url);
                } catch (Exception e) {}
            }

            if(type==null) {
                try {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    type = mime.getMimeTypeFromExtension(extension);
                } catch (Exception e) {}
            }
        }
        if(type == null) {
            type = MIME_UNKNOWN;
        }
        return type;
    }


    /**
     * Returns a readable path or null, trying in order: the Uri's own path if a readable file
     * exists there, a "raw:" Downloads id, and then, on API 19 and up and only if still
     * unresolved, provider-specific decoding or a _data query.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String result = null;
        if(canReadFileAt(contentUri.getPath())) {
           result = contentUri.getPath();
        }else if(isDownloadsDocument(contentUri)) {
            final String docId = DocumentsContract.getDocumentId(contentUri);
            if(docId != null) {
                try{
                    // A numeric id parses and nothing more happens here, leaving it to the
                    // provider query below; only a non-numeric id reaches the catch.
                    final Long id = Long.valueOf(docId);
                }catch (NumberFormatException nfe){
                    if(!Strings.isEmpty(docId) && docId.startsWith("raw:")) {
                        // Example: "raw:/storage/emulated/0/Download/a.pdf" becomes
                        // "/storage/emulated/0/Download/a.pdf", kept only if that file is
                        // readable.
                        String path = docId.replaceFirst("raw:", "");
                        if (canReadFileAt(path)) {
                            result = path;
                        }
                    }
                }
            }
        }

        // DocumentsContract.isDocumentUri and getDocumentId exist only from KitKat, so older
        // devices return whatever the first block found.
        if (result == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, contentUri)) {

                if (isExternalStorageDocument(contentUri)) {
                    // ExternalStorageProvider
                    final String docId = DocumentsContract.getDocumentId(contentUri);
                    // External-storage ids have the form volume:relative path; the -1 limit keeps
                    // trailing empty parts, so "primary:DCIM/x.jpg" splits into "primary" and
                    // "DCIM/x.jpg", giving the external storage directory plus "/DCIM/x.jpg".
                    final String[] split = docId.split(":", -1);
                    final String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        result = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }

                    // TODO handle non-primary volumes
                }
                // DownloadsProvider
                else if (isDownloadsDocument(contentUri)) {

                    final String id = DocumentsContract.getDocumentId(contentUri);
                    String path = null;
                    if(id.contains(":")) {
                        // For an id like "msf:123" or "raw:/path", the text after the first colon
                        // is tried as a direct file path.
                        path = id.split(":", -1)[1];
                        if (canReadFileAt(path)) {
                            result = path;
                        }
                    }
                    Long fileId = Cast.toLong(id, null);
                    if(result == null && fileId != null) {
                        final Uri otherContentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Cast.toLong(id, 0L));
                        result = getDataColumn(context, otherContentUri, null, null);
                    }
                }

                // MediaProvider
                else if (isMediaDocument(contentUri)) {

                    final String docId = DocumentsContract.getDocumentId(contentUri);
                    // Media ids have the form kind:row id, so "image:42" selects the Images table
                    // and queries _id = 42.
                    final String[] split = docId.split(":", -1);
                    final String type = split[0];

                    // Kinds other than image, video or audio leave this null, and the result is
                    // then whatever getDataColumn returns for a null Uri.
                    Uri contentUri2 = null;
                    if ("image".equals(type)) {
                        contentUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{
                            split[1]
                    };
                    result = getDataColumn(context, contentUri2, selection, selectionArgs);
                }
            }

            // MediaStore (and general)
            else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                // A plain content Uri that is not a document is queried directly for its _data
                // column.
                result = getDataColumn(context, contentUri, null, null);
            }
            // File
            else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                result = contentUri.getPath();
            }
        }

        return result;
    }

    /**
     * Queries only the _data column, the MediaStore column holding a file path, and returns it
     * from the first row. A null cursor, an empty result or any exception gives null, and the
     * cursor is always closed in finally.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };



        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider lacks _data; the catch turns that
                // into a null result.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Queries all columns (null projection) and reads the display name from the first row, trying
     * OpenableColumns first and then MediaStore's column. Any exception while querying or reading
     * is swallowed, leaving name null.
     */
    public static String  getContentNameFromURI(ContentResolver resolver, Uri uri) {

        String name = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                // The moveToFirst result is not checked; reading from a cursor with no rows
                // happens inside the try, so a failure there yields null.
                cursor.moveToFirst();
                final int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                } else {
                    final int titleIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (titleIndex >= 0) {
                        name = cursor.getString(titleIndex);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Delegates to the provider's reported MIME type, which ContentResolver returns as null when
     * the provider has none.
     */
    public static String getMimeFromURI(ContentResolver resolver, Uri uri) {
        return resolver.getType(uri);
    }

    /**
     * Same lookup pattern as getContentNameFromURI but for the size column, returned as the
     * column's string form rather than a number; null when the column is absent or the query
     * fails.
     */
    public static String getContentSizeFromURI(ContentResolver resolver, Uri uri) {
        String size = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                final int nameIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0) {
                    size = cursor.getString(nameIndex);
                } else {
                    final int titleIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                    if (titleIndex >= 0) {
                        size = cursor.getString(titleIndex);
                    }
                }
            }

        } catch (Exception e) {
            //unable to get size
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return size;
    }


    /**
     * True only when a file or directory exists at the path and is readable; a null path or any
     * exception, such as a SecurityException, gives false.
     */
    public static boolean canReadFileAt(String path) {
        if(path == null) {
            return false;
        }
        boolean result = false;
        try{
            File file = new File(path);
            if(file.exists() && file.canRead()) {
                result = true;
            }
        }catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the shared static table itself, the same instance on every call.
     */
    public static Map<String, String> loadFileTypes() {
        return FILE_TYPES;
    }

    /**
     * Null means no file exists at the path; the path itself must not be null, since new
     * File(null) throws.
     */
    public static Long getFileByteSize(String path) {
        Long result = null;

        File file = new File(path);
        if(file.exists()){
            result =  file.length();
        }

        return result;
    }

    public static Long getFileKByteSize(String path) {
        Long result = null;

        File file = new File(path);
        if(file.exists()){
            // Integer division truncates, so a 1535-byte file reports 1 KB and a 1023-byte file
            // reports 0.
            result =  file.length() / KB_IN_BYTES;
        }

        return result;
    }

    public static Long getFileMByteSize(String path) {
        Long result = null;

        File file = new File(path);
        if(file.exists()){
            // Truncates the same way: 1048575 bytes reports 0 MB.
            result =  file.length() / MB_IN_BYTES;
        }

        return result;
    }

    public static Long getFileGByteSize(String path) {
        Long result = null;

        File file = new File(path);
        if(file.exists()){
            result =  file.length() / GB_IN_BYTES;
        }

        return result;

    }

    /**
     * Truncating binary conversions, for example byteToKB(2047) is 1 and byteToMB(2047) is 0.
     */
    public static long byteToKB(long bytes) {
        return bytes / KB_IN_BYTES;
    }

    public static long byteToMB(long bytes) {
        return bytes / MB_IN_BYTES;
    }

    public static long byteToGB(long bytes) {
        return bytes / GB_IN_BYTES;
    }

    /**
     * Appends the current local time as 14 digits (year, month, day, hour, minute, second)
     * directly to the name, with no separator and before any extension the name may carry.
     */
    public static String getFileNameWithTime(String name) {
        Time now = new Time();
        now.setToNow();
        name += now.format("%Y%m%d%H%M%S");
        return name;
    }

    /**
     * Binary units with one decimal place, for example 1536 bytes gives "1.5 KB".
     */
    public static String humanReadableByteCount(long bytes) {
        return humanReadableByteCount(bytes, 1, false);
    }

    public static String humanReadableByteCount(long bytes, int decimals) {
        return humanReadableByteCount(bytes, decimals, false);
    }

    /**
     * Picks the largest unit not above the value: exp is the integer part of log base unit of
     * bytes, and prefix index exp - 1 selects K, M, G and so on. Example with unit 1024: 5000000
     * bytes gives a log ratio of about 2.22, so exp 2, prefix M, and 5000000 / 1048576 formats as
     * "4.8 MB". Values below one unit, including negatives, print as whole bytes, and
     * String.format uses the default locale's decimal separator.
     */
    private static String humanReadableByteCount(long bytes, int decimals, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "");
        return String.format("%." + decimals + "f %sB", bytes / Math.pow(unit, exp), pre);
    }

}
