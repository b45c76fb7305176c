/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   records a video with the camera app into a new file of the app's cache. */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.List;

public class CameraVideoPicker extends PickerBase<ChosenVideo> {

    private VideoPickerCallback callback;

    public CameraVideoPicker(Activity activity) {
        super(activity, 6444);
    }

    public void setVideoPickerCallback(VideoPickerCallback callback) {
        this.callback = callback;
    }

    /** Starts the camera; returns the path of the file it is to write. */
    public String pickVideo() {
        return capture(MediaStore.ACTION_VIDEO_CAPTURE, "VID_" + System.currentTimeMillis() + ".mp4");
    }

    /** Points a picker made anew (after the activity was recreated) at the file the camera writes. */
    public void reinitialize(String path) {
        outputPath = path;
    }

    @Override
    ChosenVideo chosen(String path, String mimeType, long size) {
        return new ChosenVideo(path, mimeType, size);
    }

    @Override
    void deliver(List<ChosenVideo> chosen) {
        if (callback != null) {
            callback.onVideosChosen(chosen);
        }
    }

    @Override
    void fail(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
