/*
 * Lists the home container's tasks as a section of the main screen. It filters them by status and
 * archived flag, and for the split view it puts to-do tasks in the main list and done tasks in a
 * footer. Each filter pass stores its wider result in currentTaskList, and the EXPORT action
 * shares that last stored list. So EXPORT depends on getFilteredResults having run for the shown
 * filter. The FAB opens a blank task editor.
 */
package com.galdazo.journey.app.main.sections;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.TaskEditorActivity;
import com.galdazo.journey.ui.content_menu.ContentListMenu.Action;

import io.edo.db.EContainer;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.ui.utils.EResourceUtils;
import io.edo.utils.Strings;
import io.realm.RealmResults;

public class TasksFragment extends ContainerContentsBaseFragment {

    public TasksFragment() {
        super();
    }

    public static TasksFragment newInstance() {

        TasksFragment fragment = new TasksFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getSectionTitle() {
        return Strings.get(R.string.floatingTasks);
    }

    @Override
    public View onCreateView(View root, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(root, container, savedInstanceState);
    }

    @Override
    public void onKeyboardClose() {
        super.onKeyboardClose();
    }

    @Override
    public void onKeyboardOpen(final int keyBoardHeight) {
        super.onKeyboardOpen(keyBoardHeight);
    }

    @Override
    public void onFabClick(final View view) {
        // Every argument is null, so the editor starts a new task with nothing preset.
        TaskEditorActivity.start(c, null, null, null, null);
    }


    @Override
    public boolean canEditList() {
        return true;
    }

    @Override
    public String getResourceKind() {
        return "edo#task";
    }

    @Override
    public EResource getListParent() {
        return null;
    }

    @Override
    public String getCollectionType() {
        return "tasks_collection";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_tasks;
    }

    @Override
    public RealmResults<EResource> getOriginalList(EContainer container) {
        return DBManager.toRealmResults(container.getTasks());
    }

    /**
     * Holds the list from the most recent getFilteredResults call, which may be wider than the
     * rows shown; EXPORT reads it.
     */
    RealmResults<EResource> currentTaskList;

    @Override
    public RealmResults<EResource> getFilteredResults(Action action, RealmResults<EResource> results) {

        // Starts as the unfiltered input and is replaced in every branch below.
        currentTaskList = results;

        switch (action){
            case TODO:
                currentTaskList = results.where().beginGroup().isNull("archived").or().equalTo("archived",false).endGroup().equalTo("status", "todo").findAll();
                break;
            case ALL_SPLIT:
                // The split view also shows done tasks in its footer, so both are kept for EXPORT.
                currentTaskList = results.where().beginGroup().isNull("archived").or().equalTo("archived",false).endGroup().beginGroup().equalTo("status", "todo").or().equalTo("status", "done").endGroup().findAll();
                // The main list gets only the to-do tasks, while currentTaskList keeps both
                // statuses.
                return currentTaskList.where().equalTo("status", "todo").findAll();
            case COMPLETED:
                // COMPLETED keeps non-archived tasks whose status is "done".
                currentTaskList = results.where().beginGroup().isNull("archived").or().equalTo("archived",false).endGroup().equalTo("status", "done").findAll();
                break;
            case ARCHIVED:
                // The archived view ignores status.
                currentTaskList = results.where().equalTo("archived",true).findAll();
                break;
            default:
                // Any other action keeps every non-archived task, whatever its status.
                currentTaskList = results.where().isNull("archived").or().equalTo("archived",false).findAll();
        }

        return currentTaskList;
    }

    @Override
    public RealmResults<EResource> getFooterResults(Action action, RealmResults<EResource> realmResults) {
        // Only the split view has a footer; it lists the non-archived done tasks, and other
        // actions get null.
        if(action == Action.ALL_SPLIT){
            return realmResults.where().beginGroup().isNull("archived").or().equalTo("archived",false).endGroup().equalTo("status", "done").findAll();
        }
        return null;
    }

    @Override
    public boolean isFavoritesButtonEnabled() {
        return false;
    }

    @Override
    public void onListActionCompleted(Action action) {
        switch (action) {
            case MOVE:
                // Reorder mode is only entered when the list has items.
                if(mAdapter != null && mAdapter.getItemCount() > 0) {
                    setReorderMode(true);
                }
                break;
            case EXPORT:
                // Shares whatever the last filter pass stored.
                EResourceUtils.shareTPA(getBaseActivity(), currentTaskList);
                break;
            default:
                // Every other action, including the filters, reloads the list through showList.
                showList(action);
        }
    }

    @Override
    public void loadUITheme(View v) {
        super.loadUITheme(v);
    }


    //-------------------------
    // BLANKSHEET
    //-------------------------
    @Override
    public String getBlanksheetText(Action action) {

        switch (action) {
            case TODO:
                return Strings.get(R.string.taskTodoBlank);
            case COMPLETED:
                return Strings.get(R.string.taskCompletedBlank);
            case ARCHIVED:
                return Strings.get(R.string.taskArchivedBlank);
            default:
                return Strings.get(R.string.floatingTasksBlank);
        }
    }

    @Override
    public String getFilterTitle(Action action, int r) {
        // Filtered views show their label with the count in brackets.
        switch (action) {
            case TODO:
                return Strings.get(R.string.filterTodo) + " (" + r + ")";
            case COMPLETED:
                return Strings.get(R.string.filterCompleted) + " (" + r + ")";
            case ARCHIVED:
                return Strings.get(R.string.filterArchived) + " (" + r + ")";
            default:
                // The default view returns no title for a negative count, the singular for exactly
                // 1, and the plural otherwise, so 2 gives "2 tasks".
                if(r < 0) return null;
                else if(r == 1) return r + " " + Strings.get(R.string.task);
                else return r + " " + Strings.get(R.string.tasks);
        }
    }
}
