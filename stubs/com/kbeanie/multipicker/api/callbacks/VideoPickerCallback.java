/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   hears what a picker of videos chose. */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.List;

public interface VideoPickerCallback {
    void onVideosChosen(List<ChosenVideo> list);

    void onError(String message);
}
