/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   a picked image, copied to a local file. */
package com.kbeanie.multipicker.api.entity;

public class ChosenImage extends ChosenFile {
    public ChosenImage(String originalPath, String mimeType, long size) {
        super(originalPath, mimeType, size);
    }
}
