/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   takes a photo with the camera app into a new file of the app's cache. */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public class CameraImagePicker extends PickerBase<ChosenImage> {

    private ImagePickerCallback callback;

    public CameraImagePicker(Activity activity) {
        super(activity, 4222);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Starts the camera; returns the path of the file it is to write. */
    public String pickImage() {
        return capture(MediaStore.ACTION_IMAGE_CAPTURE, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Points a picker made anew (after the activity was recreated) at the file the camera writes. */
    public void reinitialize(String path) {
        outputPath = path;
    }

    @Override
    ChosenImage chosen(String path, String mimeType, long size) {
        return new ChosenImage(path, mimeType, size);
    }

    @Override
    void deliver(List<ChosenImage> chosen) {
        if (callback != null) {
            callback.onImagesChosen(chosen);
        }
    }

    @Override
    void fail(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
