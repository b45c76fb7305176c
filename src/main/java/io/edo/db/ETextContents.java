/*
 * Builds a new edo#text resource with creation and modification dates set to now, and marks it as
 * a title through its type field. The type is "title" when the flag is set and null otherwise.
 */
package io.edo.db;

import java.util.List;

public class ETextContents {
    public static EResource create(String text, boolean title) {
        return create(null, text, null, null, title);
    }

    public static EResource create(EPosition position, String text, List<EResource> attachments, List<EResource> comments, boolean title) {
        EResource note = new EResource();
        note.setKind("edo#text");
        // A null text is stored as an empty string, so the note never holds null text.
        if (null == text) text = "";
        note.setText(text);
        note.setAttachments(attachments);
        note.setComments(comments);
        note.addPosition(position);
        note.setcDate(System.currentTimeMillis());
        note.setmDate(System.currentTimeMillis());
        note.setType(title ? "title" : null);
        return note;
    }
}
