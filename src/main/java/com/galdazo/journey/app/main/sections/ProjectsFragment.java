/*
 * Lists the home container's projects as a section of the main screen. It narrows them to pinned,
 * archived or active projects and sorts them by creation or modification date according to the
 * saved sort value. The FAB resets the list to its default filter and opens a new-project editor
 * behind the premium check. Menu actions either reload the list with a filter, re-apply the last
 * filter after a sort change, or turn on reorder mode.
 */
package com.galdazo.journey.app.main.sections;

import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.ProjectEditorActivity;
import com.galdazo.journey.ui.content_menu.ContentListMenu;
import com.galdazo.journey.ui.content_menu.ContentListMenu.Action;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EContainer;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.RealmResults;
import io.realm.Sort;

public class ProjectsFragment extends ContainerContentsBaseFragment{

    public ProjectsFragment() {
        super();
    }

    public static ProjectsFragment newInstance() {

        ProjectsFragment fragment = new ProjectsFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getSectionTitle() {
        return Strings.get(R.string.projects);
    }

    @Override
    public void onFabClick(final View view) {

        // The list goes back to its default filter before the editor opens.
        this.showList(getDefaultAction());
        EContainer container = getContainer();
        // Without a home container the editor is not opened.
        if(container != null) {
            Lists.size(container.getProjects());

            // The editor opens only through the premium runner; a null second argument starts it
            // with no existing project.
            PremiumUtils.runPremiumFeature(c, new Runnable() {
                @Override
                public void run() {
                    ProjectEditorActivity.start(c,null, view);
                }
            });
        }
    }

    @Override
    public EResource getListParent() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_projects;
    }

    @Override
    public RealmResults<EResource> getOriginalList(EContainer container) {
        return DBManager.toRealmResults(container.getProjects());
    }

    @Override
    public RealmResults<EResource> getFilteredResults(Action action, RealmResults<EResource> results) {
        RealmResults<EResource> filtered;

        switch (action){
            case PINNED:
                // A null archived value counts as not archived, so pinned here means pinned and
                // not archived.
                filtered = results.where().beginGroup().isNull("archived").or().equalTo("archived",false).endGroup().equalTo("pinned",true).findAll();
                break;
            case ARCHIVED:
                filtered = results.where().equalTo("archived",true).findAll();
                break;
            default:
                // Every action other than PINNED and ARCHIVED gets the active, non-archived
                // projects.
                filtered = results.where().beginGroup().isNull("archived").or().equalTo("archived",false).endGroup().findAll();
        }

        //CHECK SORT VALUE
        if(ContentListMenu.getSortValue(getResourceKind()) == 1){//SORT BY MODIFICATION
            return filtered.sort("mDate", Sort.DESCENDING);
        }else{
            return filtered.sort("cDate", Sort.DESCENDING);
        }
    }

    @Override
    public RealmResults<EResource> getFooterResults(Action action, RealmResults<EResource> results) {
       return null;
    }

    @Override
    public void onListActionCompleted(Action action) {
        // Actions not listed here are ignored.
        switch (action){
            case PINNED:
            case ARCHIVED:
            case ALL:
                showList(action);
                break;
            case MOVE:
                // Reorder mode is only entered when there is at least one project to move.
                if(mAdapter != null && mAdapter.getItemCount() > 0) {
                    setReorderMode(true);
                }
                break;
            case SORT_BY:
                // Re-applies the last filter so the new sort order takes effect without changing
                // the filter.
                showList(lastListAction);
                break;
        }
    }

    @Override
    public boolean canEditList() {
        return false;
    }

    @Override
    public String getCollectionType() {
        return "projects_collection";
    }

    @Override
    public String getResourceKind() {
        return "edo#project";
    }

    @Override
    public String getBlanksheetText(Action action){
        // PINNED and ARCHIVED use the shared default texts; every other action uses the projects
        // text.
        switch (action) {
            case PINNED:
                return Strings.get(R.string.defaultPinnedBlank);
            case ARCHIVED:
                return Strings.get(R.string.defaultArchivedBlank);
            default:
                return Strings.get(R.string.projectsBlank);
        }
    }

    @Override
    public String getFilterTitle(Action action, int r) {

        // Filtered views show their label with the count in brackets.
        switch (action) {
            case PINNED:
                return Strings.get(R.string.filterPinned) + " (" + r + ")";
            case ARCHIVED:
                return Strings.get(R.string.filterArchived) + " (" + r + ")";
            default:
                // The default view returns no title for a negative count, the singular for exactly
                // 1, and the plural otherwise, so 0 gives "0 projects" and 4 gives "4 projects".
                if(r < 0) return null;
                else if(r == 1) return r + " " + Strings.get(R.string.project);
                else return r + " " + Strings.get(R.string.projects);
        }

    }
}
