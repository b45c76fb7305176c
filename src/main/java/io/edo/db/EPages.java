/*
 * Builds a new, unsaved page resource for a given page date, created by the current user, with any
 * non-null contents given a "content" position pointing at the page.
 */
package io.edo.db;

import io.edo.db.support.CurrentUser;

import java.util.List;

/**
 * Class containing static methods to handle the Page Model
 */
public class EPages {

    public static EResource create(List<EResource> contents, long date) {
        EResource resource = new EResource();
        resource.setKind("edo#page");
        resource.setCreatorId(CurrentUser.getId());
        resource.setcDate(System.currentTimeMillis());
        resource.setPageDate(date);
        if (contents!=null && contents.size()>0) {
            for (EResource c : contents) {
                if (c!=null) {
                    // The position is taken from the page object before it is persisted, so it
                    // relies on the page's id as already set here.
                    c.addPosition(resource.toPosition("content"));
                }
            }
            resource.setContents(contents);
        }
        return resource;
    }

}
