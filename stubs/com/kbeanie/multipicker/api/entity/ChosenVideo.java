/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   a picked video, copied to a local file. */
package com.kbeanie.multipicker.api.entity;

public class ChosenVideo extends ChosenFile {
    public ChosenVideo(String originalPath, String mimeType, long size) {
        super(originalPath, mimeType, size);
    }
}
