/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   hears what a picker of audios chose. */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenAudio;

import java.util.List;

public interface AudioPickerCallback {
    void onAudiosChosen(List<ChosenAudio> list);

    void onError(String message);
}
