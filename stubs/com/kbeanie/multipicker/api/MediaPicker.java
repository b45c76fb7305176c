/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   picks images and videos with the system's document picker. */
package com.kbeanie.multipicker.api;

import android.app.Activity;

import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.ArrayList;
import java.util.List;

public class MediaPicker extends PickerBase<ChosenFile> {

    private MediaPickerCallback callback;

    public MediaPicker(Activity activity) {
        super(activity, 10888);
    }

    public void setMediaPickerCallback(MediaPickerCallback callback) {
        this.callback = callback;
    }

    /** Opens the system's picker for one or more images and videos. */
    public void pickMedia() {
        pickContent("*/*", true, "image/*", "video/*");
    }

    /** A video/* item is a video; anything else the picker gave is taken as an image. */
    @Override
    ChosenFile chosen(String path, String mimeType, long size) {
        return mimeType.startsWith("video/") ? new ChosenVideo(path, mimeType, size) : new ChosenImage(path, mimeType, size);
    }

    @Override
    void deliver(List<ChosenFile> chosen) {
        List<ChosenImage> images = new ArrayList<>();
        List<ChosenVideo> videos = new ArrayList<>();
        for (ChosenFile file : chosen) {
            if (file instanceof ChosenVideo) {
                videos.add((ChosenVideo) file);
            } else {
                images.add((ChosenImage) file);
            }
        }
        if (callback != null) {
            callback.onMediaChosen(images, videos);
        }
    }

    @Override
    void fail(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
