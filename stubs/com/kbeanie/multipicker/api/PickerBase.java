/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   what every picker shares. A picker starts the system's picker (or the camera) for a result
   under its own request code; submit(Intent) turns what came back into local files and hands
   the picker's callback the chosen items with path, mime type and size. */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PickerBase<T extends ChosenFile> {

    final Activity activity;
    final int requestCode;
    /** Camera pickers: the file the camera is asked to write. */
    String outputPath;

    PickerBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** This stand-in makes no thumbnails: the choice is taken and changes nothing. */
    public void shouldGenerateThumbnails(boolean generateThumbnails) {
    }

    /** This stand-in reads no metadata (size in pixels, duration): the choice is taken and changes nothing. */
    public void shouldGenerateMetadata(boolean generateMetadata) {
    }

    abstract T chosen(String path, String mimeType, long size);

    abstract void deliver(List<T> chosen);

    abstract void fail(String message);

    /** Asks the system's document picker for content of type (more than one item when multiple). */
    void pickContent(String type, boolean multiple, String... mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        if (mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Makes a new file under the cache's "camera" folder and asks the camera (action) to write
     * into it through the app's file provider. Returns the file's path.
     */
    String capture(String action, String fileName) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, fileName);
        outputPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return outputPath;
    }

    /**
     * Takes the result data of this picker's request. A camera picker takes the file the camera
     * wrote; otherwise every URI in data (getData or the clip data) is copied to the cache's
     * "picked" folder. The callback gets the items, or onError when nothing came or a copy failed.
     */
    public void submit(Intent data) {
        List<T> chosen = new ArrayList<>();
        try {
            File written = outputPath != null ? new File(outputPath) : null;
            if (written != null && written.length() > 0) {
                chosen.add(describe(written, null));
            } else if (data != null) {
                for (Uri uri : urisOf(data)) {
                    chosen.add(copy(uri));
                }
            }
        } catch (IOException e) {
            fail("Could not read the picked item: " + e.getMessage());
            return;
        }
        if (chosen.isEmpty()) {
            fail("Nothing was picked");
        } else {
            deliver(chosen);
        }
    }

    private static List<Uri> urisOf(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private T copy(Uri uri) throws IOException {
        boolean isFile = "file".equals(uri.getScheme());
        String name = displayName(uri, isFile);
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, name);
        for (int n = 1; out.exists(); n++) {
            out = new File(dir, n + "_" + name);
        }
        InputStream in = isFile ? new FileInputStream(uri.getPath()) : activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        }
        return describe(out, isFile ? null : activity.getContentResolver().getType(uri));
    }

    private String displayName(Uri uri, boolean isFile) {
        String name = null;
        if (!isFile) {
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception ignored) {
                // the provider tells no name: the URI's last segment stands in for it
            }
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        return name == null || name.isEmpty() ? "picked" : name.replace('/', '_');
    }

    /** mimeType when the provider gave one, else the type the file name's extension tells. */
    private T describe(File file, String mimeType) {
        if (mimeType == null) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            }
            if (mimeType == null) {
                mimeType = URLConnection.guessContentTypeFromName(name);
            }
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
        }
        return chosen(file.getAbsolutePath(), mimeType, file.length());
    }
}
