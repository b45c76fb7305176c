/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   hears what a picker of files chose. */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;

public interface FilePickerCallback {
    void onFilesChosen(List<ChosenFile> list);

    void onError(String message);
}
