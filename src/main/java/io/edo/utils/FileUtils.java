/*
 * Helpers for local files and content URIs on Android: deleting and inspecting files, copying a
 * content URI into app storage, reading bundled JSON assets, listing media store paths, and
 * picking cache, files and downloads folders. createFileFromUri is the main path. It builds the
 * copy's name from the source name plus a key and takes its folder from getDownloadsDir. It writes
 * images by re-encoding a decoded bitmap, plain text by reading lines, and everything else as a
 * raw byte copy. Many methods report failure by returning null or false instead of throwing.
 */
package io.edo.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class FileUtils
{
    public static final String EDO_FOLDER_NAME = "edo";

    /**
     * Returns true only when the file existed and was deleted. A missing file or any exception
     * gives false, including the exception raised by a null path.
     */
    public static boolean removeFile(String filePath)
    {
        try
        {
            File file = new File(filePath);
            if (file.exists())
            {
                return file.delete();
            }
        } catch (Exception e)
        {
            // ignore
        }
        return false;
    }
    /**
     * Always returns a FileInfo that starts with size 0, and a null or missing path keeps those
     * defaults. Pixel sizes are filled only when the view type is "image" and dimensions could be
     * read.
     */
    public static FileInfo getFileInfo(String filePath)
    {
        FileInfo fileInfo = new FileInfo(filePath, 0L);
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists())
            {
                fileInfo.size = file.length();
                fileInfo.viewType = FileInfo.getViewType(filePath);
                if ("image".equals(fileInfo.viewType))
                {
                    MathUtils.Size size = ImageUtils.getImageDimensions(filePath);
                    if (size != null)
                    {
                        fileInfo.pixelWidth = size.width;
                        fileInfo.pixelHeight = size.height;
                    }
                }
            }
        }
        return fileInfo;
    }
    /**
     * Resolves the URI to a filesystem path first and returns null when that path can't be read,
     * so callers must handle null, unlike with the path overload.
     */
    public static FileInfo getFileInfo(Context context, Uri uri)
    {
        String filePath = FileInfo.getRealPathFromURI(context, uri);
        if (FileInfo.canReadFileAt(filePath))
        {
            return getFileInfo(filePath);
        }
        return null;
    }

    /**
     * Decodes the whole image at full size from a read-only descriptor. Any exception is swallowed
     * and yields null.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException
    {
        ParcelFileDescriptor mParcelFileDescriptor = null;
        Bitmap image = null;
        try
        {
            mParcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = mParcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            mParcelFileDescriptor.close();
        }
        catch (Exception e) {}
        return image;
    }
    /**
     * Decodes with the platform default charset. Every line, including the last, ends with a
     * newline, so a one-line source "a" gives "a\n" and an empty source gives "".
     */
    public static String readTextFromUri(Context context, Uri uri) throws IOException
    {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        // readLine strips line terminators, so a "\n" is appended after each line.
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return stringBuilder.toString();
    }
    /**
     * Copies into the downloads folder with a fresh ObjectId string as the key, so repeated copies
     * of the same source get distinct names.
     */
    public static String createFileFromUri(Context context, Uri uri)
    {
        String downloadDir = FileUtils.getDownloadsDir(context);
        String key = new ObjectId().toString();
        return createFileFromUri(context, uri, downloadDir, key);
    }
    /**
     * Returns the path written, or null on failure. If the provider name lookup throws, the name
     * becomes "temp". With name "photo.png" and key "K" the file is "photoK.png"; "temp" gives
     * "tempK."; an empty name gives "file_K". A null folder writes nothing and returns null.
     * FileNotFoundException and IOException give null, and other exceptions propagate.
     */
    public static String createFileFromUri(Context context, Uri uri, String saveToFolderPath, String key)
    {
        String outFilePath = null;
        ContentResolver resolver = context.getContentResolver();
        InputStream inputStream;
        String name = null;
        try
        {
            name = FileInfo.getContentNameFromURI(resolver, uri);
        }
        catch (Exception e)
        {
            name = "temp";
            e.printStackTrace();
        }
        try
        {
            String newFileName = null;
            if (Strings.isNotEmpty(name))
            {
                newFileName = FilenameUtils.getBaseName(name) + key + "." + FilenameUtils.getExtension(name);
            }
            else
            {
                newFileName = "file_" + key;
            }
            if (saveToFolderPath != null)
            {
                File folder = new File(saveToFolderPath);
                // mkdirs returns false when the folder already exists, so existence is checked
                // afterwards instead of its result.
                folder.mkdirs();
                if (!folder.exists())
                {
                    return null;
                }

                outFilePath = saveToFolderPath + File.separator + newFileName;
                String mime = FileInfo.getMimeFromURI(resolver, uri);

                // With no MIME type the content is copied as it is, like any other type.
                if (mime == null)
                {
                    mime = FileInfo.MIME_UNKNOWN;
                }
                // The format follows the output name's extension and defaults to JPEG, so a ".gif"
                // name is written as JPEG data.
                if (mime.contains("image"))
                {
                    Bitmap bitmap = FileUtils.getBitmapFromUri(context, uri);
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    if (outFilePath.endsWith(".png"))
                        format = Bitmap.CompressFormat.PNG;
                    else if (outFilePath.endsWith(".jpg"))
                        format = Bitmap.CompressFormat.JPEG;
                    else if (outFilePath.endsWith(".jpeg"))
                        format = Bitmap.CompressFormat.JPEG;

                    // The path returned by ImageUtils replaces the planned one and becomes the
                    // result.
                    outFilePath = ImageUtils.saveBitmapToFile(bitmap, format, saveToFolderPath, newFileName);
                }
                else if (mime.contains("text/plain"))
                {
                    // Going through readTextFromUri turns every line ending into "\n" in the saved
                    // copy.
                    String text = FileUtils.readTextFromUri(context, uri);
                    boolean saved = StringFile.writeExternal(text, outFilePath);
                    if (!saved)
                        outFilePath = null;
                }
                else
                {
                    // other mime type
                    inputStream = resolver.openInputStream(uri);
                    if (inputStream != null)
                    {
                        try
                        {
                            FileOutputStream outputStream = new FileOutputStream(outFilePath);
                            try
                            {
                                byte[] buffer = new byte[1024];
                                int read;
                                // Copies in 1 KB chunks. read returns -1 at end of stream, which
                                // the > 0 test also stops on.
                                while ((read = inputStream.read(buffer)) > 0)
                                {
                                    outputStream.write(buffer, 0, read);
                                }
                            }
                            finally
                            {
                                outputStream.close();
                            }
                        }
                        finally
                        {
                            // The nested finally blocks close the output stream first and the
                            // input stream in every case, even when the copy throws.
                            inputStream.close();
                        }
                    }
                }
            }

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            outFilePath = null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            outFilePath = null;
        }
        return outFilePath;
    }
    public static String readJsonInternal(final String name)
    {
        return readJsonInternal(name, "json");
    }
    /**
     * Joins name and extension, so "timezones" becomes "timezones.json", and looks it up through
     * StringFile.readFromAssets.
     */
    public static String readJsonInternal(String fileName, String ext)
    {
        String name = fileName + "." + ext;
        return StringFile.readFromAssets(name);
    }

    public static boolean internalFileExists(Context context, String fileName)
    {
        // getFileStreamPath resolves inside the app's private files directory and rejects names
        // that contain a path separator.
        File file = context.getFileStreamPath(fileName);
        return file.exists();
    }
    public static boolean deleteInternalFile(Context context, String fileName)
    {
        File file = context.getFileStreamPath(fileName);
        if (file.exists())
        {
            return file.delete();
        }
        return false;
    }
    /**
     * Collects paths from the MediaStore image, video and audio tables, in that order, into one
     * list. The cursors come from managedQuery, so the activity manages them.
     */
    public static ArrayList<File> getAllMediaFiles(Activity activity)
    {
        ArrayList<File> imagefiles = new ArrayList<File>();

        // --- get Images
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor imagecursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        int image_column_index = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int image_column_display = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        while (imagecursor.moveToNext())
        {
            String media_path = imagecursor.getString(image_column_index);
            String display_name = imagecursor.getString(image_column_display);
            // Rows with a null path or display name are left out; the video loop skips them with
            // continue.
            if (media_path != null && display_name != null)
            {
                int idx = media_path.lastIndexOf(display_name);
                int len = display_name.length();
                if (idx < 0 || len == idx)
                {
                    display_name = "image." + display_name;
                }
                if (media_path != null)
                {
                    imagefiles.add(new File(media_path));
                }
            }
        }

        // --- get Videos
        String[] proj2 = {MediaStore.Video.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor videocursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj2, null, null, null);
        int video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int video_column_display = videocursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        while (videocursor.moveToNext())
        {
            String media_path = videocursor.getString(video_column_index);
            if (media_path == null){ continue; }

            String display_name = videocursor.getString(video_column_display);
            if (display_name == null){ continue; }
            int idx = media_path.lastIndexOf(display_name);
            int len = display_name.length();
            if (idx < 0 || len == idx)
            {
                display_name = "image." + display_name;
            }
            if (media_path != null)
            {
                imagefiles.add(new File(media_path));
            }
        }

        // --- get Audios
        String[] proj3 = {MediaStore.Audio.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor audiocursor = activity.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj3, null, null, null);
        int audio_column_index = audiocursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        int audio_column_display = audiocursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        while (audiocursor.moveToNext())
        {
            try
            {
                String media_path = audiocursor.getString(audio_column_index);
                String display_name = audiocursor.getString(audio_column_display);
                // A null path or display name throws here and the row is skipped by the catch
                // below.
                int idx = media_path.lastIndexOf(display_name);
                int len = display_name.length();
                if (idx < 0 || len == idx)
                {
                    display_name = "image." + display_name;
                }
                if (media_path != null)
                {
                    imagefiles.add(new File(media_path));
                }
            } catch (Exception e)
            {
                // skip entries that cannot be read
            }
        }
        return imagefiles;
    }
    /**
     * Overwrites any existing content using the platform default charset. Returns the File on
     * success, or null on any failure, including null data.
     */
    public static File saveStringToFile(String filePath, String data)
    {
        File file = new File(filePath);
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                fos.write(data.getBytes());
            }
            finally
            {
                fos.close();
            }
            return file;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    public static String getDiskCacheDir(android.content.Context context)
    {
        return getDiskCacheDir(context, EDO_FOLDER_NAME);
    }
    /**
     * Uses the external cache dir when storage is mounted or not removable, and the internal cache
     * dir if that dir is null. The result is <cache>/edo/<uniqueName>, so the default overload
     * gives <cache>/edo/edo. The folder is created if missing, and its path is returned even if
     * creation fails.
     */
    public static String getDiskCacheDir(android.content.Context context, String uniqueName) {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final File externalCacheDir =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !isExternalStorageRemovable() ? context.getExternalCacheDir() : null;
        final String cachePath = externalCacheDir != null ? externalCacheDir.getPath() :
                        context.getCacheDir().getPath();

        File folder = new File(cachePath + File.separator + EDO_FOLDER_NAME + File.separator + uniqueName);
        if (!folder.exists())
        {
            folder.mkdirs();
        }
        return folder.getPath();
    }
    /**
     * Before Gingerbread the platform call is unavailable, so storage counts as removable.
     * getDiskCacheDir then uses external cache only when media is mounted.
     */
    public static boolean isExternalStorageRemovable()
    {
        if (AndroidOS.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }
    /**
     * Only builds the path. Callers create the directory.
     */
    public static File getFilesDir(Context context, String type)
    {
        // Use the external files dir if media is mounted, otherwise the internal files dir
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            // External Storage
            file = new File(context.getExternalFilesDir(null), type);
        }
        else
        {
            // Internal Storage
            file = new File(context.getFilesDir(), type);
        }
        return file;
    }
    /**
     * Falls back to a Downloads folder in the disk cache when the files-dir folder can't be
     * created. The result is always a path string, though not always an existing folder.
     */
    public static String getDownloadsDir(Context context)
    {
        File file = getFilesDir(context, "Downloads");
        if (!file.exists())
        {
            file.mkdirs();
        }
        if (file.exists())
        {
            return file.getPath();
        }
        else
        {
            return getDiskCacheDir(context, "Downloads");
        }
    }

}
