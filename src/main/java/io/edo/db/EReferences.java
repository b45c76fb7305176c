/*
 * Builds a new "edo#ref" resource wrapping one content item at the given position, with creation
 * and modification times set to now.
 */
package io.edo.db;

import java.util.ArrayList;
import java.util.List;

public class EReferences {

    public static EResource create(EPosition position, EResource content) {
        EResource ref = new EResource();
        ref.setKind("edo#ref");
        List<EResource> contents = new ArrayList<>();
        // Managed content is copied out of the DB first.
        if (content.isManaged())
            contents.add(content.copyFromDB());
        else
            contents.add(content);
        ref.setContents(contents);
        ref.addPosition(position);
        ref.setcDate(System.currentTimeMillis());
        ref.setmDate(System.currentTimeMillis());
        return ref;
    }


}
