/*
 * Edits a project as a list of contents, with its title, color and tags shown in the toolbar. It
 * extends PageEditorFragment. onCreate loads the project named by the id argument into
 * mCurrentPage, and a null project puts the fragment in new-project mode, where the toolbar offers
 * a save button that calls createNewPage. Title edits are written back by saveName on back, and
 * color choices by onColorSelected. A database listener re-runs updateProjectUI on every change to
 * the project and finishes the activity when the project is deleted.
 */
package com.galdazo.journey.app.content_editors;

import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.PageEditorAdapter;
import com.galdazo.journey.ui.content_menu.ContentListMenu;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.ECollectionUIUtils;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.views.PickersActionSheetView;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContainerDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EProjects;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ETags;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.ui.dialogs.ColorPickerDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.pickers.ColorPicker;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;

public class ProjectEditorFragment extends PageEditorFragment {
    /**
     * Key shared by the fragment arguments and the hosting activities' intent extras.
     */
    public final static String ARG_PAGE_ID = "projectId";


    public ProjectEditorFragment() {
    }

    boolean isKeyboardVisible = false;

    /**
     * Arguments start empty; the hosting activities overwrite them with their intent extras.
     */
    public static ProjectEditorFragment newInstance(){
        ProjectEditorFragment fragment = new ProjectEditorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an id, mCurrentPage stays null and the fragment works in new-project mode.
        String pageId = getArguments().getString(ARG_PAGE_ID);
        if (pageId != null)
            mCurrentPage = new EResourceDAO().find(getDB(), pageId);
    }

    /**
     * Footer and list are rebuilt first. The blank sheet then shows when there is no project or
     * when the project has no contents.
     */
    @Override
    public void loadViews(String idIsCurrentEditing) {

        setupFooter();
        reloadRecycleView(idIsCurrentEditing);

        if (mCurrentPage!=null){
            if (contentsCount()==0) showBlanksheet(true);
            else showBlanksheet(false);
        }else{
            showBlanksheet(true);
        }
    }

    @Override
    public void reloadRecycleView(String idIsCurrentEditing) {
        // Forced visible on every reload; onTextViewChangeFocus hides it again while text is
        // focused.
        chatBoxView.setVisibility(View.VISIBLE);

        mAdapter = getAdapter(getDB());
        mAdapter.setOnListStateChangedListener(this);
        mAdapter.setReorderModeStateListener(this);
        mAdapter.setEditorTextListener(this);
        mAdapter.setIdIsCurrentEditing(idIsCurrentEditing);

        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));
        // Starts observing results and then reports the current count once, so the list-state
        // listeners reflect the initial contents.
        mAdapter.startResultsObserver(false);

        mAdapter.onListStateChanged(mAdapter.getItemCount());
    }

    @Override
    public void loadToolbar(){
        updateBackButton();
        updateProjectUI();
    }

    /**
     * Re-installed from updateProjectUI so the back action matches whether a project exists.
     */
    public void updateBackButton(){
        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an existing, valid project gets its name written; back never creates a
                // project.
                if (mCurrentPage!=null && mCurrentPage.isValid())
                    saveName();

                onBackPressed();
            }
        });
    }

    /**
     * The id and name are read on the calling thread and only plain values go into the async
     * write, because a managed Realm object cannot be used on another thread.
     */
    public void saveName(){
        if (mCurrentPage!=null && mCurrentPage.isValid()) {
            final String id = mCurrentPage.getId();
            final String name = getProjectName();
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    new EResourceDAO().updateName(realm, id, name, null);
                }
            });
        }
    }

    /**
     * An empty title falls back to the localized project string, so saving and creating never
     * store an empty name.
     */
    public String getProjectName(){
        return Strings.isNotEmpty(titleViewMng.getEditableText()) ? titleViewMng.getEditableText() : Strings.get(R.string.project);
    }

    /**
     * Called again by the change listener it installs, so each run rebuilds the title, color, menu
     * button, tags and back button from the stored project.
     */
    public void updateProjectUI(){

        if (mCurrentPage!=null && mCurrentPage.isValid()){
            //listen for changes
            contentChangesListener.setListener(mCurrentPage, new DBChangesManager.ChangesListener() {
                @Override
                public void onChanged(RealmModel object) {
                    updateProjectUI();
                }

                @Override
                public void onDeleted() {
                    // A deleted project closes the hosting activity.
                    c.finish();
                }
            });

            titleViewMng.setTitle(mCurrentPage.getName(), isTitleEditable(), Strings.get(R.string.title));

            // setColor can return early (premium lock or read-only title) and leave the color
            // button as it was.
            setColor(mCurrentPage.getUIColor());
            // Projects with a read-only title (cues) get no menu button.
            if (isTitleEditable())
            titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuButtonAction(view);
                }
            });
        }else{
            // New-project mode: empty editable title, no color, and a save button that creates the
            // project with no first content.
            titleViewMng.setTitle("", true, Strings.get(R.string.title));
            setColor(null);
            titleViewMng.setDefaultToolbarSaveButton(TitleViewHolder.TitleViewPosition.right, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createNewPage(null, null);
                }
            });
        }
        updateTagsUI();
        updateBackButton();
    }

    /**
     * Only an existing, valid cue has a read-only title; a missing or invalid project counts as
     * editable so it can be named.
     */
    public boolean isTitleEditable(){
        if (mCurrentPage==null || !mCurrentPage.isValid()) return true;
        if (mCurrentPage.isCue()) return false;
        return true;
    }

    @Override
    public void loadBlankSheet(){
        super.loadBlankSheet();
        tvBlankMessage.setText(R.string.projectBlank);
    }

    @Override
    public PageEditorAdapter getAdapter(Realm realm){
        // Bound to mCurrentPage, which is null in new-project mode.
        return new PageEditorAdapter(c, mSwipeRefreshLayout, mRecyclerView, mCurrentPage);
    }

    /**
     * Save and clear both go through onColorSelected, with clear passing null. A custom color runs
     * its action only through the premium gate.
     */
    ColorPicker.ColorPickerListener colorPickerListener = new ColorPicker.ColorPickerListener() {
        @Override
        public void saveButtonClick(int color) {
            onColorSelected(color);
        }

        @Override
        public void clearButtonClick() {
            onColorSelected(null);
        }

        @Override
        public void customColorClick(final Runnable action) {
            PremiumUtils.runPremiumFeature(c, new Runnable() {
                @Override
                public void run() {
                    action.run();
                }
            });

        }
    };

    @Override
    public void onRefresh() {
        // When isInternetOffDialog returns true, the spinner stops and no sync happens; the
        // runnable passed in re-enters onRefresh.
        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, null)){
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        DBManager.sync(new DBManager.Transaction(){
            @Override
            public void execute(Realm realm) {
                final EContainerDAO containerDAO = new EContainerDAO();
                // Requests the home container from the server and turns the spinner off on the UI
                // thread once any response arrives.
                containerDAO.getContainerByKind("edo#home", new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse response) {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void createNewPage(final EResource firstContent, final String contentIdBecomeFirstResponder) {

        // Runs on the UI thread because it reads the title and reloads the toolbar and list.
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EResource resource = EProjects.create(null, getProjectName(), firstContent);

                //set color if any on the page
                resource.setHexColor(mColor!=null?Colors.toHex(mColor):null);

                // A nonzero mPageDate means the editor was opened from a page, so the project is
                // referenced from that page. A value of 0 instead adds it to home and to the
                // selected projects collection.
                if (mPageDate!=0l){
                    new EPageDAO().addReferenceToPage(getDB(), resource, mPageDate, null);
                }
                else{
                    //add to the selected collection, if any
                    EResource selectedCollection = new ECollectionUIUtils("projects_collection").getSelectedCollection(getDB());
                    // The collection currently selected in the projects list is attached only if
                    // it is still valid.
                    if (selectedCollection != null && selectedCollection.isValid()) resource.addCollection(selectedCollection.copyFromDB());

                    EContainerDAO containerDAO = new EContainerDAO();
                    containerDAO.addContentToHome(getDB(), resource, null);
                }

                // Re-reads the stored project so mCurrentPage is non-null, leaving new-project
                // mode before the toolbar and list reload.
                mCurrentPage = new EResourceDAO().find(getDB(), resource.getId());
                updateProjectUI();
                loadViews(contentIdBecomeFirstResponder);
                Toasts.show(Toasts.Theme.SUCCESS, Strings.get(R.string.projectSaved), Toasts.Duration.SHORT);
            }
        });
    }

    @Override
    public boolean onBackPressed(){
        // The name is saved before the parent handles back.
        saveName();
        return super.onBackPressed();
    }

    @Override
    public void menuButtonAction(View view){
        // The menu is offered only for an existing, valid project.
        if (mCurrentPage != null && mCurrentPage.isValid()) {
            ContentMenu menu = new ContentMenu(getBaseActivity(), null, mCurrentPage);
            menu.setCompletedListener(new ContentMenu.OnCompletedListener() {
                @Override
                public void onCompleted(ContentMenu.Actions action, String extra) {
                    // Delete closes the editor and the completed-tasks toggle rebuilds the list;
                    // other menu actions are ignored here.
                    switch (action) {
                        case delete:
                            onDeletePage();
                            break;
                        case hideCompleted:
                            loadViews(null);
                            break;
                    }
                }
            });
            menu.showForProject(view, null, true, new ArrayList<>(),
                    new ContentListMenu.OnCompletionListener() {
                        @Override
                        public void onListActionCompleted(ContentListMenu.Action action) {
                            // Choosing MOVE from the list menu switches the list into reorder
                            // mode.
                            if (action== ContentListMenu.Action.MOVE) setReorderMode(true);
                        }
                    });
        }
    }

    /**
     * Last color accepted by setColor, with null for none; createNewPage reads it.
     */
    private Integer mColor = null;
    public void onColorSelected(Integer color){
        // An existing project stores the color as hex, and clearing writes an empty string rather
        // than null. In new-project mode only mColor changes, through setColor.
        if (mCurrentPage != null && mCurrentPage.isValid()) {
            final String id = mCurrentPage.getId();
            DBManager.writeAsync(new DBManager.Transaction(){
                @Override
                public void execute(Realm realm) {
                    EResourceDAO resourceDAO = new EResourceDAO();
                    resourceDAO.updateColor(realm, id, color!=null?Colors.toHex(color):"", null);
                }
            });

        }

        setColor(color);
    }

    public void setColor(Integer color){
        // While the premium lock shows, mColor is not updated and the button keeps its previous
        // icon.
        if (PremiumUtils.showPremiumLock(c)) return;
        if (!isTitleEditable()) return; //can't set color if not editable
        mColor = color;

        // The center button shows the current color's icon and opens a picker wired to
        // colorPickerListener.
        titleViewMng.setCenterButton(Icons.colorOptionIcon(color), null, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialog dialog = new ColorPickerDialog(c);
                dialog.setColorPickerListener(colorPickerListener);
                dialog.show();
            }
        });
    }

    @Override
    public void createTodoList() {

    }

    @Override
    public void setupFooter() {
        // Time and date pickers are enabled and the project and event pickers are removed from the
        // input box.
        super.setupFooter();
        chatBoxView.setBoxVisible(true);
        chatBoxView.selectableTime = true;
        chatBoxView.selectableDate = true;
        // The title is captured now, so later title edits reach the picker only when setupFooter
        // runs again through loadViews.
        chatBoxView.pickerTitleItem = getProjectName();
        chatBoxView.itemsToBeRemoved = new ArrayList<>();
        chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.project);
        chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.event);
    }

    @Override
    public void onTextViewChangeFocus(boolean show){
        // With the text focused the chat box is GONE and the accessory bar shows. Otherwise the
        // chat box is VISIBLE again and the accessory bar is hidden.
        chatBoxView.setVisibility(show?View.GONE:View.VISIBLE);
        accessoryViewManager.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override
    public void createNote(){
        // Only an existing project can get a note.
        if (mCurrentPage!=null)
        TextEditorActivity.start(c, mCurrentPage.getId(), null, null, null, null);
    }

    @Override
    public void onNewContentAddedFromInputBox(Long date, EResource note){
        // A nonzero date sets the note's page date; null or 0 leaves it unchanged.
        if (date!=null && date !=0) note.setPageDate(date);
        super.onNewContentAddedFromInputBox(date, note);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_project_editor;
    }

    public void updateTagsUI(){

        // The subtitle shows the tags only when there is at least one tag and their text is not
        // blank; otherwise it is cleared.
        if (mCurrentPage!=null && mCurrentPage.isValid() && Lists.size(mCurrentPage.getTags())>0){
            String tags = ETags.toString(mCurrentPage.getTags());
            if (Strings.isNotBlank(tags)) titleViewMng.setSubtitle(tags);
            else titleViewMng.setSubtitle(null);
        }else titleViewMng.setSubtitle(null);

    }

    @Override
    public void setFabBackgroundColor(int color){
        // The passed color is ignored; the FAB always uses the projects section color.
        super.setFabBackgroundColor(Colors.get(R.color.section_projects));
    }

    @Override
    public int eventsCount() {
        // Projects always report zero events.
        return 0;
    }
}
