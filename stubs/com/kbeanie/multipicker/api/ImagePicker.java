/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   picks an image with the system's document picker. */
package com.kbeanie.multipicker.api;

import android.app.Activity;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public class ImagePicker extends PickerBase<ChosenImage> {

    private ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
        super(activity, 3111);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Opens the system's picker for one image. */
    public void pickImage() {
        pickContent("image/*", false);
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
