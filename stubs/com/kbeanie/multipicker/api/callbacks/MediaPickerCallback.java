/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   hears what a picker of images and videos chose. */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.List;

public interface MediaPickerCallback {
    void onMediaChosen(List<ChosenImage> images, List<ChosenVideo> videos);

    void onError(String message);
}
