/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   hears what a picker of images chose. */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> list);

    void onError(String message);
}
