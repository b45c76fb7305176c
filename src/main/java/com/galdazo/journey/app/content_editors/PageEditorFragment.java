/*
 * Shows and edits the contents of one journey page, picked by a page date or resource id, as a
 * reorderable list with a chat-style input box at the bottom. loadViews drives the screen: it
 * finds the page for the date, rebuilds the footer and the list adapter, and creates the page when
 * routine items exist for that date. New content from the chat box, the pickers, the file pickers
 * or inline list callbacks all go through addNewContent, which creates the page if needed and
 * writes asynchronously. addAtRow is shared state holding a pending insertion row, which the next
 * addNewContent uses and then clears.
 */
package com.galdazo.journey.app.content_editors;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.PageEditorAdapter;
import com.galdazo.journey.ui.adapters.TextEditorAdapter;
import com.galdazo.journey.ui.content_menu.PageMenu;
import com.galdazo.journey.ui.views.ChatBoxView;
import com.galdazo.journey.ui.views.PageEditorAccessoryVH;
import com.galdazo.journey.ui.views.PickersActionSheetView;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContainerDAO;
import io.edo.db.EContentDAO;
import io.edo.db.EFiles;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ERoutineDAO;
import io.edo.db.ETasks;
import io.edo.db.ETextContents;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.BaseListFragment;
import io.edo.edobase.camerascanner.CameraDocumentDetectorActivity;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.eLog;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.DispatchQueue;
import io.edo.utils.FileInfo;
import io.edo.utils.KeyboardListener;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Page editor list screen; it also listens for keyboard changes, picked files, reorder-mode
 * changes and inline text-editor requests.
 */
public class PageEditorFragment extends BaseListFragment<PageEditorAdapter> implements
        KeyboardListener,
        BaseActivity.FilePickedListener,
        ContentsAdapter.ReorderModeStateListener,
        TextEditorAdapter.TextEditorAdapterListener{

    @BindView(R.id.layout_content)
    public View llContent;

    @BindView(R.id.ll_chat_container)
    public LinearLayout chatContainerLayout;

    /**
     * Toolbar helper, set in onCreateView before loadViews and loadToolbar use it.
     */
    public TitleViewHolder titleViewMng;


    public static final String ARG_PAGE_ID = "projectId";
    public static final String ARG_PAGE_DATE = "pageDate";
    public static final String ARG_OPEN_KEYBOARD = "openKeyboard";

    /**
     * Page date in the form stored on page resources; 0 means unset, and loadViews replaces it
     * with today's page date.
     */
    public long mPageDate = 0L;

    /**
     * Page shown; may be null or no longer valid, in which case loadViews looks it up again by
     * mPageDate.
     */
    public EResource mCurrentPage = null;

    /**
     * Released in onDestroy.
     */
    public DBChangesManager contentChangesListener = new DBChangesManager();
    private boolean resume = false;

    /**
     * Start time of the last task insertion, read by taskEndAdding to log how long the write took.
     */
    long startTimeTaskAdding = System.currentTimeMillis();

    boolean isKeyboardVisible = false;
    public ChatBoxView chatBoxView;
    public PageEditorAccessoryVH accessoryViewManager;

    /**
     * Only the date and keyboard flag are stored; with a null date the bundle stays empty, so
     * onCreate keeps mPageDate at 0 and loadViews falls back to today.
     */
    public static PageEditorFragment newInstance(final Long pageDate, boolean openKeyboard){
        PageEditorFragment fragment = new PageEditorFragment();
        Bundle args = new Bundle();
        if (pageDate != null){
            args.putLong(ARG_PAGE_DATE, pageDate);
            args.putBoolean(ARG_OPEN_KEYBOARD, openKeyboard);
        }
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The date falls back to the current mPageDate, so a missing argument keeps 0; a page id,
        // when present, loads the resource directly instead of by date.
        if (getArguments() != null) {
            //1- Load page date, if any
            this.mPageDate = getArguments().getLong(ARG_PAGE_DATE, mPageDate);
            String pageId = getArguments().getString(ARG_PAGE_ID, null);
            if (pageId != null) {
                EResourceDAO taskDAO = new EResourceDAO();
                this.mCurrentPage = taskDAO.find(getDB(), pageId);
            }
        }
    }

    @Override
    public View onCreateView(View inflatedView, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflatedView, container, savedInstanceState);
        titleViewMng = TitleViewHolder.loadFrom(view);
        loadUITheme(view);
        llContent.setBackgroundColor(ETheme.backgroundColor);
        KeyboardUtils.setListener(view, this);

        // loadViews must run before the keyboard is opened and before the tint is set, because
        // setupFooter inside it creates chatBoxView; setFabBackgroundColor does nothing while
        // chatBoxView is null.
        loadBlankSheet();
        loadViews(null);
        loadToolbar();
        if (getArguments() != null && getArguments().getBoolean(ARG_OPEN_KEYBOARD, false)){
            KeyboardUtils.openKeyboard(chatBoxView.etChat);
        }
        mSwipeRefreshLayout.setEnabled(true);

        setListHorizontalAndDividerPadding();
        setFabBackgroundColor(Colors.get(R.color.section_planner));

        return view;
    }

    @Override
    public int getLayoutRes(){
        return R.layout.fragment_page_editor;
    }

    @Override
    public int getVerticalDividerHeight(){
        return Dimensions.getPixelSize(R.dimen.vertical_editor_spacing);
    }

    /**
     * No floating button: returning null and leaving onFabClick empty disable it, and
     * setFabBackgroundColor tints the picker button of the chat box instead.
     */
    @Override
    public FloatingActionButton findFab(View view){
        return null;
    }

    @Override
    public void onFabClick(View view){
    }

    @Override
    public int getListId(){
        return R.id.my_recycler_view;
    }

    @Override
    public void setFabBackgroundColor(int backgroundColor){
        if (chatBoxView != null){
            chatBoxView.ibPickers.setBackgroundTintList(Colors.getColorStateListFrom(backgroundColor));
        }
    }


    @Override
    public int getSwipeRefreshLayoutId(){
        return R.id.swipeRefreshLayout;
    }

    /**
     * Resolves the date and page, then rebuilds footer and adapter before counting, so eventsCount
     * and contentsCount read the new adapter.
     */
    public synchronized void loadViews(final String idWillBecomeFirstResponder){
        if (mPageDate == 0) {
            mPageDate = EResource.getTodayPageDate(); //Defaults to today
        }
        if (mCurrentPage == null || !mCurrentPage.isValid()) {
            EPageDAO pageDAO = new EPageDAO();
            // Takes the first page stored for the date; null when none exists yet.
            mCurrentPage = pageDAO.findPage(getDB(), mPageDate).findFirst();
        }
        setupFooter();
        reloadRecycleView(idWillBecomeFirstResponder);

        boolean hasEvents = eventsCount() > 0;
        // Done before the page is created below, so the flag records whether this load started the
        // creation of a page with routine contents.
        creatingPageWithContents  = needsCreatePage();
        // A found page is the source of truth for the date; only when no page exists and routine
        // directives cover the date is a page created.
        if (mCurrentPage != null && mCurrentPage.isValid() && mCurrentPage.getPageDate() != null) {
            mPageDate = mCurrentPage.getPageDate();
        }else if (needsCreatePage()){
            addObservers(false);
            createNewPage(null, null);
        }


        // Blank sheet shows only when the day has neither events nor list items.
        if (!hasEvents && contentsCount() == 0){
            showBlanksheet(true);
        } else {
            showBlanksheet(false);
        }
    }

    boolean creatingPageWithContents = false;
    /**
     * True only when no page is loaded and the routine DAO returns at least one virtual directive
     * for mPageDate; an existing page or an empty routine list gives false.
     */
    boolean needsCreatePage(){
        if (mCurrentPage == null){
            ERoutineDAO routineDAO = new ERoutineDAO();
            List<EResource> directives = routineDAO.queryVirtualBy(getDB(), mPageDate);
            if (Lists.isNotEmpty(directives)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!resume) {
            resume = true;
        }
    }




    @Override
    public void onKeyboardOpen(int keyboardHeight) {
        isKeyboardVisible = true;
    }

    @Override
    public void onKeyboardClose() {
        isKeyboardVisible = false;
    }

    @Override
    public boolean onBackPressed() {
        // The chat box handles back first, so an open picker or input closes before the screen
        // does.
        if (chatBoxView.onBackPressed()){
            return true;
        }
        return super.onBackPressed();
    }


    public void loadToolbar(){
        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.onBackPressed();
            }
        });
        // The page menu is only offered for resources that are pages; other resources get no menu
        // button.
        if (mCurrentPage != null && mCurrentPage.isPage()) {
            titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuButtonAction(v);
                }
            });
        }else{
            titleViewMng.setDefaultToolbarMenuButton(null);
        }

        // Example: for today the title is the "today" string and the subtitle joins the weekday
        // and date; for any other day the weekday becomes the title and the date the subtitle.
        MSDate requestedDate = MSDate.fromUTC(mPageDate);
        if (requestedDate.isToday()){
            titleViewMng.setTitle(Strings.get(R.string.today));
            titleViewMng.setSubtitle(Strings.camelCasedString(requestedDate.toString("EEEE")+", "+requestedDate.toString(false)));
        }else{
            titleViewMng.setTitle(Strings.camelCasedString(requestedDate.toString("EEEE")));
            titleViewMng.setSubtitle(Strings.camelCasedString(requestedDate.toString(false)));
        }
    }

    /**
     * Leaving reorder mode makes the adapter report onReorderStateChanged(false), which restores
     * the normal toolbar.
     */
    public void doneButtonAction() {
        mAdapter.setReorderMode(false);
    }

    public void loadBlankSheet(){
        llBlankSheet.setBackgroundColor(ETheme.backgroundColor);
        tvBlankMessage.setTextColor(ETheme.valueColor);
        tvBlankMessage.setText(R.string.pageEditorBlank3);
        tvBlankMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the blank message adds an empty, non-title text at the end, which also
                // creates the page when there is none.
                newTextContent(-1, "", false);
            }
        });
    }

    @Override
    public PageEditorAdapter getAdapter(Realm realm) {
        PageEditorAdapter adapter = null;

        // Chooses the adapter by what is loaded: date only when no valid page, page alone for a
        // real page, and resource plus date for other resources.
        if (mCurrentPage == null || !mCurrentPage.isValid()){
            adapter = new PageEditorAdapter(c,mSwipeRefreshLayout,mRecyclerView, mPageDate);
        }else{
            if (mCurrentPage.isPage()) {
                adapter = new PageEditorAdapter(c, mSwipeRefreshLayout, mRecyclerView, mCurrentPage);
            } else {
                adapter = new PageEditorAdapter(c, mSwipeRefreshLayout, mRecyclerView, mCurrentPage, mPageDate);
            }
        }
        return adapter;
    }

    /**
     * The old adapter's results observer is stopped first so that it stops updating once replaced.
     */
    public void reloadRecycleView(String idWillBecomeFirstResponder){
        if (mAdapter != null){
            mAdapter.stopResultsObserver();
        }
        mAdapter = getAdapter(getDB());
        mAdapter.canReorderItems = true;
        mAdapter.setOnListStateChangedListener(this);
        mAdapter.setReorderModeStateListener(this);
        mAdapter.setEditorTextListener(this);
        // Static value read by the new adapter, so it must be set before the adapter is attached;
        // the row with this id starts editing when shown.
        TextEditorAdapter.idWillBeginEditing = idWillBecomeFirstResponder;

        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));
        mAdapter.startResultsObserver(false);
    }

    @Override
    public void onListStateChanged(int state) {

        // State 0 counts as empty only when the day also has no events; the blank sheet is toggled
        // only when its visibility disagrees with that.
        boolean empty = state == 0 && eventsCount() == 0;

        if (empty && llBlankSheet.getVisibility() != View.VISIBLE){
            showBlanksheet(empty);
        }else if (!empty &&  llBlankSheet.getVisibility() == View.VISIBLE) {
            showBlanksheet(empty);
        }
    }

    /**
     * Overrides the base list reload with nothing; reloads here go through
     * reloadRecycleView(String).
     */
    @Override
    public void reloadRecycleView() {
        //NOOP
    }

    /**
     * Both counters return 0 before the first adapter exists.
     */
    public int eventsCount(){

        if (mAdapter != null){
            return mAdapter.eventsCount();
        }
        return 0;
    }

    public int contentsCount(){
        if (mAdapter != null){
            return mAdapter.getItemCount();
        }
        return 0;
    }

    @Override
    public void onReorderStateChanged(boolean state){
        // Menu buttons are cleared first so the done button or restored menu does not stack on old
        // buttons.
        titleViewMng.resetMenuButtons();
        if (state){
            titleViewMng.setDefaultToolbarDoneButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doneButtonAction();
                }
            });
            // Keyboard is closed on entering reorder mode so list items can be dragged.
            KeyboardUtils.closeKeyboard(c);
        }else{
            loadToolbar();
        }
    }


    @Override
    public void onRefresh() {
        syncAllData();
    }

    public void syncAllData(){
        // When offline a dialog is shown whose retry calls this method again, and the spinner
        // stops right away.
        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
            @Override
            public void run() {
                syncAllData();
            }
        },null)){
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        DBManager.sync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                EContainerDAO containersDAO = new EContainerDAO();
                // The spinner is stopped on the UI thread once the home container request
                // completes, whatever the response.
                containersDAO.getContainerByKind("edo#home", new BaseServerDAO.WebTransaction() {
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


    /**
     * Builds the initial content list: the given first text, if any, followed by the routine
     * instances generated for mPageDate, then creates the page with them.
     */
    public void createNewPage(final EResource firstTextResource, final String idWillBecomeFirstResponder){
        List<EResource> extraContent = firstTextResource != null ? Lists.newList(firstTextResource) : new ArrayList<EResource>();
        List<EResource> routineItems = new ERoutineDAO().generateInstances(getDB(), mPageDate);
        if (Lists.isNotEmpty(routineItems)){
            extraContent.addAll(routineItems);
        }
        EPageDAO pageDAO = new EPageDAO();
        pageDAO.createNewPage(getDB(), extraContent, mPageDate, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                // On completion the database is refreshed; the view reload and observers are
                // restored here only when no item was waiting to begin editing.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshDB();
                        if (idWillBecomeFirstResponder == null) {
                            loadViews(null);
                            addObservers(false);
                        }
                    }
                });
            }
        });

        // Queued at once so the list reloads with the responder id while the creation is pending;
        // observers are removed until the completion callback adds them back.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadViews(idWillBecomeFirstResponder);
                removeObservers();
            }
        });
    }

    /**
     * Pending insertion row set by the inline editor callbacks; -1 means none, and addNewContent
     * clears it after use.
     */
    int addAtRow = -1;
    /**
     * A row of -1 takes any pending addAtRow. Example: textEditorAdapterAddNewContent(5) sets
     * addAtRow to 5 and opens the pickers; content then added with -1 goes to row 5 and addAtRow
     * returns to -1, so the next -1 appends.
     */
    public void addNewContent(int atRow, final EResource content){
        // Ends any text being edited before the list changes under it.
        mAdapter.endEditingText();

        if (atRow == -1 && addAtRow != -1){
            atRow = addAtRow;
        }
        addAtRow = -1;

        // Final copy so the asynchronous transactions below can capture the resolved row.
        final int rowPosition = atRow;
        // The block runs at once on the calling thread; only the database writes inside are
        // asynchronous.
        new Runnable(){
            @Override
            public void run() {
                String idWillBecomeFirstResponder = null;
                // Only new text content becomes the item that starts editing; other kinds leave it
                // null.
                if (content.isTextContent()){
                    idWillBecomeFirstResponder = content.getId();
                }
                // A page just created by onPickersAppear is found by date before its reload runs.
                if (mCurrentPage == null) mCurrentPage = new EPageDAO().findPage(getDB(), mPageDate).findFirst();
                // Without a valid page the content becomes the first item of a new page rather
                // than being written now.
                if (mCurrentPage == null || !mCurrentPage.isValid()) {
                    createNewPage(content, idWillBecomeFirstResponder);
                } else {
                    mAdapter.startResultsObserver(false);
                    if (content.isTask()) {
                        taskBeginAdding(content);
                    }

                    //ADD CONTENT
                    TextEditorAdapter.idWillBeginEditing = idWillBecomeFirstResponder;

                    if (mCurrentPage.isPage()) {
                        // Pages without a stored date are added to today's page date.
                        long pageDate = (mCurrentPage.getPageDate() != null) ? mCurrentPage.getPageDate() : EResource.getTodayPageDate();
                        DBManager.writeAsync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                EPageDAO pageDAO = new EPageDAO();
                                pageDAO.addContentToPage(realm, rowPosition, content, pageDate, new BaseServerDAO.WebTransaction() {
                                    @Override
                                    public void onComplete(EResponse response) {
                                        ThisApp.getInstance().onDatabaseUpdated();
                                        if (content.isTask()) {
                                            taskEndAdding(content);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // For resources that are not pages the content is added under the resource
                        // id as parent.
                        final String dayId = mCurrentPage.getId();
                        DBManager.writeAsync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                EContentDAO contentDAO = new EContentDAO();
                                contentDAO.addContent(realm, dayId, rowPosition, content, new BaseServerDAO.WebTransaction() {
                                    @Override
                                    public void onComplete(EResponse response) {
                                        ThisApp.getInstance().onDatabaseUpdated();
                                        if (content.isTask()) {
                                            taskEndAdding(content);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }.run();

        // Scrolls to the resolved row, which is still -1 when no row was given or pending.
        if (mAdapter != null){
            mAdapter.scrollToNewRow(atRow, null);
        }
    }

    /**
     * These two only time task insertions for the verbose log; the task argument is not used.
     */
    public void taskBeginAdding(EResource task){
        startTimeTaskAdding = System.currentTimeMillis();
    }
    public void taskEndAdding(EResource task){
        eLog.v("TASK_ADDING","ENDS AFTER: "+(System.currentTimeMillis() - startTimeTaskAdding)+" ms");
    }

    /**
     * Waits 100 ms on the main queue and refreshes the Realm so an asynchronously written task can
     * be found; the editor opens only if the task is found and still valid.
     */
    public void startQuickTaskEditor(EResource content){
        final String taskId = content.getId();
        DispatchQueue.main().asyncAfter(
                new Runnable() {
                    @Override
                    public void run() {
                        getDB().refresh();
                        EResourceDAO taskDAO = new EResourceDAO();
                        EResource task = taskDAO.find(getDB(), taskId);
                        if (task != null && task.isValid()){
                            TaskQuickEditorActivity.start(c, null, null, null, null, mCurrentPage, task, null);
                        }
                    }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released before the change listener is removed.
        if (mAdapter != null) {
            mAdapter.onDestroyView();
        }
        contentChangesListener.removeObjectListener();
    }

    public void menuButtonAction(View anchorView) {
        // The menu is only built for a loaded, valid page.
        if (mCurrentPage == null || !mCurrentPage.isValid()){
            return;
        }
        final PageMenu menu = new PageMenu(getBaseActivity(),anchorView);
        PageMenu.OnCompletionListener actionListener = new PageMenu.OnCompletionListener(){
            @Override
            public void onCompletionListener(PageMenu.Actions action) {
                // Showing or hiding completed tasks and syncing all reload the page; delete leaves
                // the screen or reloads it.
                switch (action) {
                    case showCompletedTasks:
                    case hideCompletedTasks:
                    case sync:
                        reloadPage();
                        break;
                    case delete:
                        onDeletePage();
                }
            }
        };
        menu.setOnCompletionListener(actionListener);

        List<CustomPopupMenu.Item> pageSpecificItems = new ArrayList<>();
        // Move items appears only when the page has tasks, and the completed-tasks toggle only
        // when at least one task is done.
        if (mCurrentPage != null && Lists.size(mCurrentPage.getTasks()) > 0) {
            pageSpecificItems.add(new CustomPopupMenu.Item(R.string.moveItems, new Runnable() {
                        @Override
                        public void run() {
                            setReorderMode(true);
                        }
                    }
            ));

            if (Lists.size(mCurrentPage.getTasksDone()) > 0) {
                boolean hideCompletedTasks = AppPreferences.hideDayPagesCompletedTasks();
                // The label offers the opposite of the stored preference: while hiding, it reads
                // show, and the action passes the inverted value.
                int hideCompletedTasksResId = hideCompletedTasks ? R.string.showCompletedTasks : R.string.hideCompletedTasks;
                pageSpecificItems.add(new CustomPopupMenu.Item(hideCompletedTasksResId, new Runnable() {
                            @Override
                            public void run() {
                                PageMenu.hideCompletedTasks(c, !hideCompletedTasks, actionListener);
                            }
                        }
                ));
            }
        }

        menu.show(mCurrentPage, pageSpecificItems,true);

    }

    public void setReorderMode(boolean state){
        mAdapter.setReorderMode(state);
    }

    /**
     * Runs on the UI thread; after clearing the page, a PageEditorActivity host is finished,
     * otherwise the view reloads and looks up the date again.
     */
    public void onDeletePage(){
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = null;
                if (c instanceof PageEditorActivity){
                    ((PageEditorActivity)c).finish();
                }else{
                    loadViews(null);
                }
            }
        });
    }

    /**
     * Clearing mCurrentPage makes loadViews query the page by date again, picking up menu changes.
     */
    public void reloadPage(){
        mCurrentPage = null;
        loadViews(null);
    }

    /**
     * Creates the chat box once and later only updates its date; the listener, picker exclusions
     * and accessory view are set again on each call.
     */
    public void setupFooter() {

        if (chatBoxView == null) {
            chatBoxView = new ChatBoxView(c, llContent, mPageDate, false, true, false);
        } else {
            chatBoxView.setPageDate(mPageDate);
        }
        // New chat content is parented to the page, or to nothing before a page exists.
        chatBoxView.setParentId((mCurrentPage != null) ? mCurrentPage.getId() : null);
        chatBoxView.setChatBoxEventListener(new ChatBoxView.ChatBoxEventListener() {
            @Override
            public boolean onPickersAppear() {
                // Without a page, pickers need one: when offline a dialog blocks them (return
                // true) with no retry; otherwise a page is created and the pickers open (return
                // false).
                if (mCurrentPage == null){
                    if (EUIUtils.isInternetOffDialog(c, new Runnable() {
                        @Override
                        public void run() {
                        }
                    },null)){
                        return true;
                    }
                    createNewPage(null, null);
                }
                return false;
            }

            @Override
            public boolean onChatBoxTapped() {
                // Tapping the box first runs the same page check; a blocked result stops here.
                if (onPickersAppear()){
                    return true;
                }

                // The page may have been created by the check above, so the parent id is set
                // again.
                if (mCurrentPage != null && mCurrentPage.isValid()){
                    chatBoxView.setParentId(mCurrentPage.getId());
                }
                if (mAdapter != null) {
                    mAdapter.scrollToBottom(UIUtils.getActioBarHeight(c)*2, null);
                }
                return false;
            }

            @Override
            public void onChatAddButtonClick() {
                // A plain add from the chat box drops any pending inline row so content goes to
                // the end.
                addAtRow = -1;
            }

            @Override
            public void onNewTitleClick() {
                newTextContent(-1, "", true);
            }

            @Override
            public void onNewTextClick() {
                newTextContent(-1, "", false);
            }

            @Override
            public void onTextBeginEditing() {
                if (mCurrentPage != null) {
                    // Waits 500 ms before scrolling to the last item, so the list is scrolled only
                    // after the keyboard has had time to appear.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLayoutManager != null && mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                                int lastItem = mRecyclerView.getAdapter().getItemCount() - 1;
                                mLayoutManager.scrollToPosition(lastItem);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onPickFileClick() {
                getBaseActivity().pickFiles(BaseActivity.FileType.PDF, PageEditorFragment.this);

            }

            @Override
            public void onPickImageClick() {
                getBaseActivity().pickImageFromCameraOrDevice(PageEditorFragment.this);
            }

            @Override
            public void onScanClick() {
                startScan();
            }


            @Override
            public void onNewProjectClick() {
                ProjectEditorActivity.start(c, null, mPageDate, null);

            }


            @Override
            public void onNewNoteClick() {
                createNote();
            }

            @Override
            public void onNewTaskClick() {
                if (mAdapter != null) {
                    mAdapter.scrollToBottom(UIUtils.getActioBarHeight(c)*2, null);
                }
                // Passes the page id when a page exists, otherwise the date so the editor can
                // place the task.
                if (mCurrentPage != null){
                    TaskEditorActivity.start(c, mCurrentPage.getId(), null, null, null);
                }else{
                    TaskEditorActivity.start(c, null, null, mPageDate, null);
                }
            }


            @Override
            public void onNewTodoListClick() {
                createTodoList();
            }

            @Override
            public void onNewTextWritten(String text) {
                newTextContent(-1, text, false);
            }

            @Override
            public void onNewContentAddedFromInputBox(Long projectId, final EResource content) {
                PageEditorFragment.this.onNewContentAddedFromInputBox(projectId, content);
            }
        });

        // Replaced on each call so exclusions do not pile up across reloads.
        chatBoxView.itemsToBeRemoved = new ArrayList<>();

        // For resources that are not pages, project and event pickers are removed and the chat box
        // hidden.
        if(mCurrentPage != null && !mCurrentPage.isPage()) {
            chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.project);
            chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.event);
            chatBoxView.setBoxVisible(false);



        }

        //Setup accessory view manager
        accessoryViewManager = new PageEditorAccessoryVH(llContent);
        accessoryViewManager.setListener(new PageEditorAccessoryVH.PageEditorAccessoryViewListener() {
            @Override
            public void onAddClicked() {
                if (mAdapter != null) {
                    mAdapter.addContent();
                }
            }

            @Override
            public void onDoneClicked() {
                // Done closes the keyboard and swaps the accessory bar back for the chat box.
                if (mAdapter != null) {
                    KeyboardUtils.closeKeyboard(c);
                    showHideInputAccessoryView(false);
                }
            }
        });
    }


    /**
     * Left empty: choosing a to-do list from the pickers adds nothing.
     */
    public void createTodoList() {
    }

    public void createNote(){

        TextEditorActivity.start(c, null, null, mPageDate, null, null);

    }

    public void onNewContentAddedFromInputBox(Long projectId, final EResource content) {
        // Uses the pending row, so content chosen after an inline add request lands at that row.
        addNewContent(addAtRow, content);
    }

    //CAMERA - IMAGE & FILE
    public void startScan() {
        CameraDocumentDetectorActivity.startActivityForResult(c,PageEditorFragment.this);
    }


    /**
     * These inline callbacks store the row as pending first, so it is still used if the content
     * arrives later through -1.
     */
    @Override
    public void textEditorAdapterAddNewText(int atRow, String text) {
        addAtRow = atRow;
        newTextContent(atRow, text, false);
    }

    @Override
    public void textEditorAdapterAddNewTask(int atRow, String text) {
        addAtRow = atRow;
        newTaskContent(atRow, text);
    }

    @Override
    public void textEditorAdapterAddNewContent(int atRow, String text) {
        addAtRow = atRow;
        // The inline picker request hides the keyboard and accessory bar before opening the
        // pickers, which later add at addAtRow.
        KeyboardUtils.closeKeyboard(c);
        showHideInputAccessoryView(false);
        chatBoxView.startPickersView();
    }

    @Override
    public void onTextViewChangeFocus(boolean gainFocus) {
        showHideInputAccessoryView(gainFocus);
    }

    /**
     * Exactly one of the chat box and the accessory bar is visible at a time.
     */
    public void showHideInputAccessoryView(boolean show){
        chatBoxView.setVisibility(show ? View.GONE : View.VISIBLE);
        accessoryViewManager.setVisibility(show ? View.VISIBLE: View.GONE);
    }



    /**
     * Text and title contents are created without a parent; addNewContent decides where they go.
     */
    public void newTextContent(int atRow, String text, boolean isTitle){
        EResource title = ETextContents.create(null, text, null,null, isTitle);
        addNewContent(atRow, title);
    }

    public void newTaskContent(int atRow, String text) {
        // Tasks need a valid page to take their position from; without one nothing is added.
        if (mCurrentPage != null && mCurrentPage.isValid()) {
            EResource newTask = ETasks.create(mCurrentPage.toPosition("content"), text, null, null, null);
            addNewContent(atRow, newTask);
        }
    }

    @Override
    public synchronized void onFilePicked(List<FileInfo> fileInfos) {
        // Each file is added with -1, so only the first takes a pending row. Example: with
        // addAtRow 2 and three files, the first goes to row 2 and the other two are appended; one
        // toast covers all.
        if (fileInfos != null && fileInfos.size() > 0) {
            for (FileInfo file : fileInfos) {
                addNewContent(-1, EFiles.create(null, file));
            }
            Toasts.show(Strings.get(R.string.uploading), Toasts.Duration.SHORT);
        }
    }

}
