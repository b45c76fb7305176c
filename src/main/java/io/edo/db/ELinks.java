/*
 * Builds a link resource at the given position; nothing is stored here, the caller saves it.
 */
package io.edo.db;

/**
 * Builds "edo#link" resources; the URL is their webLink.
 */
public class ELinks {

    public static EResource create(EPosition position, String link) {
        EResource resource = new EResource();
        resource.setKind(EResource.KIND_LINK);
        resource.setWebLink(link);
        resource.addPosition(position);
        // The two clock reads are separate, so cDate and mDate may differ by a millisecond.
        resource.setcDate(System.currentTimeMillis());
        resource.setmDate(System.currentTimeMillis());
        return resource;
    }

}
