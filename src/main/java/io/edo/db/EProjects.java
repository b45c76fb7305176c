package io.edo.db;

import io.edo.db.support.CurrentUser;

/**
 * Builds "edo#project" resources.
 */
public class EProjects {

    /**
     * A non-null first content gets a position pointing at the new project with location
     * "content" and becomes its only content.
     */
    public static EResource create(EPosition position, String name, EResource firstContent) {
        EResource project = new EResource();
        project.setKind("edo#project");
        project.setName(name);
        project.setCreatorId(CurrentUser.getId());
        if (firstContent != null) {
            firstContent.addPosition(project.toPosition("content"));
            project.addContent(firstContent);
        }
        project.addPosition(position);
        project.setcDate(System.currentTimeMillis());
        project.setmDate(System.currentTimeMillis());
        return project;
    }

}
