/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   a picked audio, copied to a local file. */
package com.kbeanie.multipicker.api.entity;

public class ChosenAudio extends ChosenFile {
    public ChosenAudio(String originalPath, String mimeType, long size) {
        super(originalPath, mimeType, size);
    }
}
