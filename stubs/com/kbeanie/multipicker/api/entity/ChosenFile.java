/* Stand-in for the kbeanie multipicker library (com.kbeanie.multipicker):
   a picked item, copied to a local file. */
package com.kbeanie.multipicker.api.entity;

public class ChosenFile {
    private final String originalPath;
    private final String mimeType;
    private final long size;

    public ChosenFile(String originalPath, String mimeType, long size) {
        this.originalPath = originalPath;
        this.mimeType = mimeType;
        this.size = size;
    }

    /** The absolute path of the local file. */
    public String getOriginalPath() {
        return originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** In bytes. */
    public long getSize() {
        return size;
    }
}
