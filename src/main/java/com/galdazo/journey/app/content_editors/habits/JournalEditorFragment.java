/*
 * Edits the entries of one journal page on a chosen date, building on PageEditorFragment. onCreate
 * loads the page from the projectId argument. loadViews then sets up the footer, builds a
 * PageEditorAdapter and shows the blank sheet when there is no page or it has no contents. The
 * toolbar title follows the page through a change listener, and the menu button is wired only for
 * habit pages. The footer, content added from the input box and addNewContent all carry the page
 * date, and leaving the screen calls saveName first.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.PageEditorFragment;
import com.galdazo.journey.app.content_editors.TextEditorActivity;
import com.galdazo.journey.ui.adapters.PageEditorAdapter;
import com.galdazo.journey.ui.views.PickersActionSheetView;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.EShareDAO;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.ui.utils.CustomActionSheet;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Colors;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public class JournalEditorFragment extends PageEditorFragment {

    public static JournalEditorFragment newInstance() {
        JournalEditorFragment fragment = new JournalEditorFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_project_editor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing projectId leaves mCurrentPage null, which the later methods treat as having no
        // page.
        String projectId = getArguments().getString("projectId");
        if(projectId != null){
            mCurrentPage = new EResourceDAO().find(getDB(), projectId);
        }
    }

    @Override
    public int eventsCount() {
        return 0;
    }

    public boolean isTitleEditable() {
        // Always false here, so saveName writes nothing and an existing page's title is shown
        // read-only.
        return false;
    }

    @Override
    public void loadViews(String idOfEditingItem) {
        setupFooter();
        reloadRecycleView(idOfEditingItem);

        // The blank sheet shows when there is no page, or when the page has zero contents.
        if(mCurrentPage != null) {
            if (contentsCount() == 0) {
                showBlanksheet(true);
            } else {
                showBlanksheet(false);
            }
        }
        else{
            showBlanksheet(true);
        }
    }

    @Override
    public void reloadRecycleView(String idOfEditingItem){
        chatBoxView.setVisibility(View.VISIBLE);
        mAdapter = getAdapter(getDB());
        mAdapter.setOnListStateChangedListener(this);
        mAdapter.setReorderModeStateListener(this);
        mAdapter.setEditorTextListener(this);
        mAdapter.setIdIsCurrentEditing(idOfEditingItem);
        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));
        mAdapter.startResultsObserver(false);
        // Pushes the current item count once by hand, so the list state is set right after the
        // observer starts rather than only on the next change.
        mAdapter.onListStateChanged(mAdapter.getItemCount());
    }

    @Override
    public void loadToolbar() {
        updateBackButton();
        updateJournalUI();
        // Only habit pages get the menu button; other pages, and the no-page case, pass null.
        if(mCurrentPage != null && mCurrentPage.isHabit()){
            titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JournalEditorFragment.this.menuButtonAction(v);
                }
            });
        }
        else{
            titleViewMng.setDefaultToolbarMenuButton(null);
        }
    }

    public void updateBackButton() {
        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
                c.finish();
            }
        });
    }

    public void saveName() {
        if (mCurrentPage != null && mCurrentPage.isValid()) {
            if (titleViewMng.isEditable() && isTitleEditable()) {
                // Copied into finals before the async write so the transaction uses plain values,
                // not the managed page object, which Realm ties to the thread that loaded it.
                final String journalId = mCurrentPage.getId();
                final String name = getJournalName();
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        new EResourceDAO().updateName(realm, journalId, name, null);
                    }
                });
            }
        }
    }

    public String getJournalName(){
        // Falls back to the journal string resource when the title field is empty.
        return Strings.isNotEmpty(titleViewMng.getEditableText()) ? titleViewMng.getEditableText(): Strings.get(R.string.journal);
    }

    public void updateJournalUI() {
        if(mCurrentPage != null && mCurrentPage.isValid()) {
            //Observe changes on specific object
            contentChangesListener.setListener(mCurrentPage, new DBChangesManager.ChangesListener() {
                @Override
                public void onChanged(RealmModel realmModel) {
                    updateJournalUI();
                }

                @Override
                public void onDeleted() {
                    // actions when this content was deleted
                    c.finish();
                }
            });

            titleViewMng.setTitle(mCurrentPage.getName(), isTitleEditable(), Strings.get(R.string.title));
        }
        else{
            // With no page, the title starts empty and editable, with a done button on the right
            // that calls createNewPage.
            titleViewMng.setTitle("", true, Strings.get(R.string.title));
            titleViewMng.setDefaultToolbarDoneButton(TitleViewHolder.TitleViewPosition.right, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createNewPage(null, null);
                }
            });
        }
        updateBackButton();
    }

    @Override
    public void loadBlankSheet(){
        super.loadBlankSheet();
        // The placeholder depends on the current page, which is null when no projectId was given.
        tvBlankMessage.setText(EHabits.getPlaceholder(mCurrentPage));
    }

    @Override
    public PageEditorAdapter getAdapter(Realm db) {
        // With a page, the adapter is bound to that page and the date; without one, it gets only
        // the date.
        if (mCurrentPage != null) {
            return new PageEditorAdapter(c, mSwipeRefreshLayout, mRecyclerView, mCurrentPage, mPageDate);
        } else {
            return new PageEditorAdapter(getBaseActivity(), mSwipeRefreshLayout, mRecyclerView, mPageDate);
        }
    }

    @Override
    public void addNewContent(int type, EResource parent) {
        // parent must be non-null; it takes this editor's page date before the base class adds the
        // content.
        parent.setPageDate(mPageDate);
        super.addNewContent(type, parent);
    }

    @Override
    public void menuButtonAction(View v) {
        List<CustomPopupMenu.Item> options = new ArrayList<CustomPopupMenu.Item>();

        // mCurrentPage is non-null here because loadToolbar wires this menu only for an existing
        // habit page.
        if (mCurrentPage.isSharedParent()) {
            options.add(new CustomPopupMenu.Item(Strings.get(R.string.notifyUsersAboutChanges), new Runnable() {
                @Override
                public void run() {
                    // The server result arrives in a callback, so the toast is posted to the UI
                    // thread.
                    new EShareDAO().highlightAsync(mCurrentPage, new BaseServerDAO.WebTransaction() {
                        @Override
                        public void onComplete(final EResponse response) {
                            c.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.isOK()) {
                                        Toasts.show(Strings.get(R.string.notificationSentToMembers), Toasts.Duration.SHORT);
                                    } else {
                                        Toasts.show(Strings.get(R.string.errorRetry), Toasts.Duration.SHORT);
                                    }
                                }
                            });
                        }
                    });
                }
            }));
        }

        if (mCurrentPage.imOwner()) {
            options.add(new CustomPopupMenu.Item(Strings.get(R.string.notifyUsersAboutChanges), new Runnable() {
                @Override
                public void run() {
                    new EShareDAO().highlightAsync(mCurrentPage, new BaseServerDAO.WebTransaction() {
                        @Override
                        public void onComplete(final EResponse response) {
                            c.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.isOK()) {
                                        Toasts.show(Strings.get(R.string.notificationSentToMembers), Toasts.Duration.SHORT);
                                    } else {
                                        Toasts.show(Strings.get(R.string.errorRetry), Toasts.Duration.SHORT);
                                    }
                                }
                            });
                        }
                    });
                }
            }));

        }
        // No sheet appears when neither sharing condition holds.
        if (options.size() > 0) {
            CustomActionSheet actionSheet = new CustomActionSheet();
            actionSheet.show(c, mCurrentPage.getTitle(), new ArrayList<>(options));
        }
    }

    @Override
    public void setupFooter(){
        super.setupFooter();
        chatBoxView.setBoxVisible(false);
        chatBoxView.selectableTime = true; // allows setting time for journal entry
        chatBoxView.selectableDate = true; // allows coming back to journal entry and editing it at a specific date
        // The picker title uses the current journal name, falling back to the journal string.
        chatBoxView.pickerTitleItem = getJournalName();
        chatBoxView.itemsToBeRemoved = new ArrayList<>(); //clean this array, do not add the same items twice
        // The project, event and task pickers are listed for removal from the footer's picker
        // sheet.
        chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.project);
        chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.event);
        chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.task);
    }

    @Override
    public void onTextViewChangeFocus(boolean isFocused) {
        // Focused: footer removed and accessory bar shown. Unfocused: footer VISIBLE again, and
        // accessory bar removed.
        chatBoxView.setVisibility(isFocused ? View.GONE : View.VISIBLE);
        accessoryViewManager.setVisibility(isFocused ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFabBackgroundColor(int color){
        // The given color is ignored; the FAB always takes the habits section color.
        super.setFabBackgroundColor(Colors.get(R.color.section_habits));
    }

    @Override
    public void createNote() {
        // Without a page there is no id to attach a note to, so nothing opens.
        if (mCurrentPage != null) {
            TextEditorActivity.start(c, mCurrentPage.getId(), null, null, null, null);
        }
    }

    @Override
    public void createNewPage(EResource parent, final String title) {
        //do nothing
    }

    @Override
    public void createTodoList() {
        //do nothing
    }

    @Override
    public void onNewContentAddedFromInputBox(Long time, EResource content){
        // Null or 0 means no date was picked, so the content keeps its existing page date. Any
        // other value, such as a picked day's timestamp, becomes its page date.
        if(time != null && time != 0)
            content.setPageDate(time); //assign the new date to the content

        super.onNewContentAddedFromInputBox(time, content);
    }

    @Override
    public boolean onBackPressed(){
        // The name is saved before the base class decides whether the press was handled.
        saveName();
        return super.onBackPressed();
    }
}
