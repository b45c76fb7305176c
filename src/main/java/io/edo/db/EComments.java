/*
 * Builds an in-memory comment resource of kind "edo#comment" with creator, text and parent
 * position, with creation and modification dates taken from the current clock; nothing is
 * persisted here.
 */
package io.edo.db;

public class EComments {

    // ================================================================
    // Static methods
    // ================================================================

    public static EResource create(EPosition parentLocation, String creatorId, String text) {
        EResource comment = new EResource();
        comment.setKind("edo#comment");
        comment.setCreatorId(creatorId);
        comment.setText(text);
        comment.setcDate(System.currentTimeMillis());
        comment.addPosition(parentLocation);
        comment.setcDate(System.currentTimeMillis());
        comment.setmDate(System.currentTimeMillis());
        return comment;
    }

}
