/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   takes a file the system's document picker returned (submit). */
package com.kbeanie.multipicker.api;

import android.app.Activity;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;

/**
 * Unlike the library's FilePicker, this stub has no pickFile(), so callers start the document
 * picker themselves and call submit.
 */
public class FilePicker extends PickerBase<ChosenFile> {

    private FilePickerCallback callback;

    public FilePicker(Activity activity) {
        super(activity, 7555);
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    @Override
    ChosenFile chosen(String path, String mimeType, long size) {
        return new ChosenFile(path, mimeType, size);
    }

    @Override
    void deliver(List<ChosenFile> chosen) {
        if (callback != null) {
            callback.onFilesChosen(chosen);
        }
    }

    @Override
    void fail(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
