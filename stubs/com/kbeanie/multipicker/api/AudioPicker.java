/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   picks an audio file with the system's document picker. */
package com.kbeanie.multipicker.api;

import android.app.Activity;

import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenAudio;

import java.util.List;

public class AudioPicker extends PickerBase<ChosenAudio> {

    private AudioPickerCallback callback;

    public AudioPicker(Activity activity) {
        super(activity, 9777);
    }

    public void setAudioPickerCallback(AudioPickerCallback callback) {
        this.callback = callback;
    }

    /** Opens the system's picker for one audio file. */
    public void pickAudio() {
        pickContent("audio/*", false);
    }

    @Override
    ChosenAudio chosen(String path, String mimeType, long size) {
        return new ChosenAudio(path, mimeType, size);
    }

    @Override
    void deliver(List<ChosenAudio> chosen) {
        if (callback != null) {
            callback.onAudiosChosen(chosen);
        }
    }

    @Override
    void fail(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
