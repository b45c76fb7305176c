package io.edo.db;

import java.util.List;

/**
 * Class containing static methods to handle the Post Model
 */
public class EPosts{


    /**
     * create a post at the given position
     */
    public static EResource create(EPosition position, String creatorId, String text, List<EResource> attachments) {
        EResource resource = new EResource();
        resource.setKind("edo#post");
        resource.setCreatorId(creatorId);
        resource.setText(text);
        resource.setAttachments(attachments);
        // The position is attached as given, not copied.
        resource.addPosition(position);
        resource.setcDate(System.currentTimeMillis());
        // cDate and mDate come from separate clock reads and can differ by a millisecond.
        resource.setmDate(System.currentTimeMillis());
        return resource;
    }

}
