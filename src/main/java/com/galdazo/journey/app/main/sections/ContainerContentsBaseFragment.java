/*
 * Abstract base for sections that list resources of the home container in a RecyclerView, narrowed
 * by the tags selected for the section and by a list action such as all or pinned. onCreateView
 * builds the toolbar, sort label and second-row buttons, then calls showList, which builds a
 * ContentsAdapterPlus from the subclass's original, filtered and footer queries. showList and
 * onListStateChanged both add the filtered and footer counts to drive the blank sheet and the
 * subtitle count. Closing the tags picker, or a change from the tags manager listener, rebuilds
 * the list with the default action, and pull to refresh asks the server for the home container.
 */
package com.galdazo.journey.app.main.sections;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.ContentsAdapterPlus;
import com.galdazo.journey.ui.content_menu.ContentListMenu;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.db.ETagDAO;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TitleViewHolder;
import io.edo.ui.views.tags.UISelectedTagsManager;
import io.edo.ui.views.tags.UITag;
import io.edo.ui.views.tags.UITagsPickerActionSheet;
import io.edo.utils.Colors;
import io.edo.utils.DispatchQueue;
import io.edo.utils.KeyboardListener;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the section title, resource kind, list parent, texts and the three result
 * queries; everything else here is shared.
 */
public abstract class ContainerContentsBaseFragment extends MainSectionBaseFragment<ContentsAdapterPlus> implements KeyboardListener, ContentsAdapter.ReorderModeStateListener, ContentListMenu.OnCompletionListener {

    /**
     * The sort label and both second-row buttons are looked up by id and may be null when a layout
     * lacks them, so every use is null-checked.
     */
    TextView tvSortBy;
    ImageButton ibShowFavorites;
    ImageButton ibShowCollections;

    public TitleViewHolder titleViewMng;

    private boolean resume = false;
    boolean isKeyboardVisible = false;
    public ContentListMenu contentListMenu;
    /**
     * This initializer calls an overridable method while the object is being built, so an override
     * of getDefaultAction runs before the subclass's own fields are set and must not read them.
     */
    public ContentListMenu.Action lastListAction = getDefaultAction();

    @Override
    public View onCreateView(View view, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass replaces the argument and is the one searched by the
        // findViewById calls below.
        view = super.onCreateView(view, container, savedInstanceState);
        setToolbar();
        KeyboardUtils.setListener(view, this);
        setupTags(view);
        tvSortBy = (TextView) view.findViewById(R.id.tv_sortBy);
        // This background is overwritten by loadUITheme at the end of this method.
        llBlankSheet.setBackgroundColor(getContext().getResources().getColor(R.color.list_editor_background));
        tvBlankMessage.setText(getBlanksheetText(lastListAction));
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setEnabled(true);
        if (tvSortBy != null) {
            tvSortBy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContentListMenu.sortDialog(c, getResourceKind(), ContainerContentsBaseFragment.this);
                }
            });
        }
        // showList only posts its UI work from a background thread, and onCreateView runs on the
        // UI thread, so that work runs after setupSecondRowButtons and loadUITheme have finished.
        showList(getDefaultAction());
        setupSecondRowButtons(view);
        loadUITheme(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resume) {
            resume = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the current adapter release what it holds; mAdapter is null if showList never
        // reached the point of creating one.
        if (mAdapter != null) {
            this.mAdapter.onDestroyView();
        }
    }

    @Override
    public ContentsAdapterPlus getAdapter(Realm db) {
        // Returns no adapter because showList creates and installs a new ContentsAdapterPlus each
        // time the list is shown.
        return null;
    }

    @Override
    public void reloadRecycleView() {

    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    /**
     * Rebuilds the title, the filter subtitle and the menu button; onReorderStateChanged also
     * calls it to restore the toolbar after reorder mode ends.
     */
    public void setToolbar() {
        titleViewMng = getTitleView();
        if (titleViewMng != null) {
            titleViewMng.setTitle(getSectionTitle().toUpperCase());
            titleViewMng.setSubtitle(null);
            setupFilterTitle();
            setToolbarButtons();
        }
    }

    public void setupFilterTitle() {
        if (titleViewMng != null) {
            // The subtitle starts with a count of 0 and is replaced with the real count once
            // showList or onListStateChanged runs; tapping it opens the filter dialog with this
            // fragment as the completion listener.
            titleViewMng.setSubtitle(getFilterTitle(lastListAction,0), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentListMenu.filterDialog(c, getResourceKind(), ContainerContentsBaseFragment.this);
                }
            });
        }
    }

    @Override
    public void onKeyboardOpen(int keyboardSize) {
        isKeyboardVisible = true;
    }

    @Override
    public void onKeyboardClose() {
        isKeyboardVisible = false;
    }

    public ContentListMenu.Action getDefaultAction(){
        return ContentListMenu.Action.ALL;
    }

    /**
     * Works in two steps: a background task waits 100 ms, then posts the rebuild to the UI thread,
     * where every view and adapter change happens.
     */
    public void showList(final ContentListMenu.Action action) {
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The action is stored before the container check, so it changes even when
                        // there is no home container and nothing else is updated.
                        lastListAction = action;
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        EContainer container = getContainer();
                        if (container != null) {
                            RealmResults originalList = getOriginalList(container);
                            if (originalList != null) {

                                ETagDAO eTagDAO = new ETagDAO();
                                // The subclass queries receive the list already narrowed to the
                                // section's selected tags, not the raw original list.
                                RealmResults<EResource> rt = eTagDAO.filterResults(originalList, eTagDAO.findSelectedTagIdsForSection(getResourceKind()));
                                RealmResults<EResource> filteredList = getFilteredResults(action,rt);
                                RealmResults<EResource> footerList = getFooterResults(action,rt);
                                if (mAdapter != null) {
                                    // The old adapter stops observing its results before it is
                                    // replaced, so only the new adapter reacts to data changes.
                                    mAdapter.stopResultsObserver();
                                }
                                // The adapter keeps the unfiltered original list as well;
                                // onListStateChanged reads it back as mOriginalContents to
                                // recompute the footer.
                                mAdapter = new ContentsAdapterPlus(getBaseActivity(), mSwipeRefreshLayout, mRecyclerView, originalList, filteredList, footerList);
                                addObservers(false);
                                EResource listParent = getListParent();
                                if(listParent != null) {
                                    mAdapter.mParent = listParent;
                                }
                                int sortBy = ContentListMenu.getSortValue(getResourceKind());
                                if(tvSortBy != null){
                                    // A stored sort value of 1 shows the last-modified label; any
                                    // other value, including an unset one, shows last-created.
                                    if (sortBy == 1) {
                                        tvSortBy.setText(R.string.lastModified);
                                    } else {
                                        tvSortBy.setText(R.string.lastCreated);
                                    }
                                }
                                mAdapter.sortBy = sortBy;
                                mAdapter.setOnListStateChangedListener(ContainerContentsBaseFragment.this);
                                mAdapter.setReorderModeStateListener(ContainerContentsBaseFragment.this);
                                mAdapter.canReorderItems = canEditList();
                                mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));
                                // The blank sheet shows only when both lists are empty, for
                                // example 0 filtered and 2 footer items keeps the list visible.
                                showBlanksheet(filteredList.size() == 0 && Lists.size(footerList) == 0);
                                if (titleViewMng != null) {
                                    // The count covers both lists, so 3 filtered and 2 footer
                                    // items give a subtitle for 5.
                                    titleViewMng.setSubtitle(getFilterTitle(lastListAction, (filteredList.size() + Lists.size(footerList))));
                                }

                            } else {
                                showBlanksheet(true);
                                if (titleViewMng != null){
                                    titleViewMng.setSubtitle(getFilterTitle(lastListAction,0));
                                }
                            }
                            if(ibShowFavorites != null) {
                                // The star is filled only while the pinned action is active.
                                setFavoritesIcon(lastListAction == ContentListMenu.Action.PINNED);
                            }
                        }
                    }
                });
            }
        });
    }


    public EContainer getContainer() {
        // Takes the first result of the home query on this fragment's database; showList treats a
        // null result as nothing to show.
        return new EContainerDAO().homeQuery(getDB()).findFirst();
    }

    @Override
    public void onListStateChanged(int count) {
        // The footer is recomputed from the adapter's original contents, narrowed to the selected
        // tags, with the current action, so the count and the empty check include footer items as well.
        ETagDAO eTagDAO = new ETagDAO();
        int footerListSize = Lists.size(getFooterResults(lastListAction, eTagDAO.filterResults(mAdapter.mOriginalContents, eTagDAO.findSelectedTagIdsForSection(getResourceKind()))));
        boolean isEmpty = (count == 0 && footerListSize==0);
        // showBlanksheet is called only when the visibility has to flip, so repeated list changes
        // do not reset the blank message each time.
        if (isEmpty && llBlankSheet.getVisibility() != View.VISIBLE) {
            showBlanksheet(isEmpty);
        } else if (!isEmpty && llBlankSheet.getVisibility() == View.VISIBLE) {
            showBlanksheet(isEmpty);
        }
        if (titleViewMng != null) {
            // This runs after any showBlanksheet call, so the subtitle cleared there for an empty
            // list is set again with the count.
            titleViewMng.setSubtitle(getFilterTitle(lastListAction, (count + footerListSize)));
        }
    }

    @Override
    public void showBlanksheet(boolean isEmpty) {
        // An empty list clears the subtitle; both callers in this class set it again right after.
        if (isEmpty && titleViewMng != null)
            titleViewMng.setSubtitle(null);
        tvBlankMessage.setText(getBlanksheetText(lastListAction));
        super.showBlanksheet(isEmpty);
    }


    public void setToolbarButtons() {
        // Existing menu buttons are cleared first, so only the default menu button is left.
        titleViewMng.resetMenuButtons();
        setupMenu();
    }

    public void setupMenu() {
        titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuButtonAction(view);
            }
        });
    }

    public void setupSecondRowButtons(View view) {
        ibShowFavorites = (ImageButton) view.findViewById(R.id.ib_menu_show_favorites);
        if (ibShowFavorites != null) {
            ibShowFavorites.setImageDrawable(Icons.Toolbar.starEmpty());
            Views.setTintColor(ibShowFavorites, ETheme.barItemTintColor);
            ibShowFavorites.setVisibility(isFavoritesButtonEnabled() ? View.VISIBLE : View.GONE);
            ibShowFavorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The star toggles between the pinned action and the default action, and both
                    // paths go through onListActionCompleted.
                    if (lastListAction != ContentListMenu.Action.PINNED) {
                        onListActionCompleted(ContentListMenu.Action.PINNED);
                    } else {
                        onListActionCompleted(getDefaultAction());
                    }
                }
            });
        }
        ibShowCollections = (ImageButton) view.findViewById(R.id.ib_menu_show_collections);
        if(ibShowCollections != null) {
            ibShowCollections.setImageDrawable(Icons.Toolbar.tag());
            ibShowCollections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTagsPicker();
                }
            });
            Views.setTintColor(ibShowCollections, ETheme.barItemTintColor);
        }
    }

    public void setFavoritesIcon(boolean toggle) {
        if (ibShowFavorites != null) {
            ibShowFavorites.setImageDrawable(toggle ? Icons.Toolbar.starFilled() : Icons.Toolbar.starEmpty());
        }
    }

    //call on button menu click
    public void menuButtonAction(View view) {
        // A new menu is made on each click, anchored at the clicked view, with this fragment
        // receiving its completion.
        contentListMenu = new ContentListMenu(c, view);
        contentListMenu.setOnCompletionListener(this);
        showMenu();
    }

    public void showMenu() {
        contentListMenu.show(getResourceKind(),new ArrayList<>());
    }

    public void setReorderMode(boolean toggle) {
        // The adapter was given this fragment as its reorder listener in showList, so the toolbar
        // switch is handled in onReorderStateChanged.
        mAdapter.setReorderMode(toggle);
    }

    private void doneButtonAction() {
        mAdapter.setReorderMode(false);
    }

    @Override
    public void onReorderStateChanged(boolean mode) {
        // In reorder mode the menu is swapped for a done button that turns reorder off; leaving it
        // rebuilds the whole toolbar through setToolbar.
        titleViewMng.resetMenuButtons();
        if (mode) {
            titleViewMng.setDefaultToolbarDoneButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doneButtonAction();
                }
            });
            KeyboardUtils.closeKeyboard(c);
        } else {
            setToolbar();//use this to reset toolbar
        }
    }

    public boolean isFavoritesButtonEnabled() {
        return true;
    }

    /**
     * Empty hook called from onCreateView before the sort label is looked up, for subclasses that
     * show tags.
     */
    public void setupTags(View view) {
    }

    public void showTagsPicker() {
        UITagsPickerActionSheet picker = new UITagsPickerActionSheet(c);
        picker.setSection(getResourceKind());
        picker.setListener(new UITagsPickerActionSheet.UITagsPickerListener() {
            @Override
            public void onPickerClose() {
                // Closing the picker reloads with the default action, so an active pinned filter
                // is dropped along with the new tag selection.
                showList(getDefaultAction());
            }
        });
        picker.show();
    }


    /**
     * Any change to the selected tags rebuilds the list with the default action; the add button
     * opens the same picker as the tags button.
     */
    UISelectedTagsManager.UISelectedTagsManagerListener tagsManagerListener = new UISelectedTagsManager.UISelectedTagsManagerListener() {
        @Override
        public void onSelectedTagsChanged(List<String> selectedTags, List<UITag> tags) {
            showList(getDefaultAction());
        }

        @Override
        public void onAddButtonClick() {
            showTagsPicker();
        }
    };

    @Override
    public void onRefresh() {
        syncAllData();
    }

    public void syncAllData() {
        // When the offline dialog is shown the spinner stops at once, and its retry runnable calls
        // this method again.
        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
            @Override
            public void run() {
                syncAllData();
            }
        }, null)) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // The spinner is stopped on the UI thread when the request completes, whatever the
            // response holds; the list itself is not rebuilt here.
            new EContainerDAO().getContainerByKind("edo#home", new BaseServerDAO.WebTransaction() {
                @Override
                public void onComplete(EResponse resp) {
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }
            });
        }
    }

    public abstract String getSectionTitle();

    public abstract String getCollectionType();

    public abstract String getResourceKind();

    public abstract EResource getListParent();

    public abstract String getFilterTitle(ContentListMenu.Action action, int count);

    public abstract String getBlanksheetText(ContentListMenu.Action action);

    public abstract boolean canEditList();

    /**
     * Both queries get the tag-filtered list; the footer's size is added to the filtered count for
     * the subtitle and the empty check.
     */
    public abstract RealmResults<EResource> getFilteredResults(ContentListMenu.Action action, RealmResults<EResource> originalList);
    public abstract RealmResults<EResource> getFooterResults(ContentListMenu.Action action, RealmResults<EResource> originalList);
    /**
     * May return null, in which case showList shows the blank sheet with a count of 0.
     */
    public abstract RealmResults getOriginalList(EContainer container);

    @Override
    public void loadUITheme(View rootView) {
        rootView.setBackgroundColor(ETheme.backgroundColor);
        if (tvSortBy != null) {
            tvSortBy.setTextColor(ETheme.barItemTintColor);
        }
        mRecyclerView.setBackgroundColor(ETheme.backgroundColor);
        llBlankSheet.setBackgroundColor(ETheme.backgroundColor);
        tvBlankMessage.setTextColor(ETheme.barItemTintColor);
        // Project and task kinds get their section color for the add button, and every other kind
        // uses the theme accent.
        if("edo#project".equals(getResourceKind())){
            setFabBackgroundColor(Colors.get(R.color.section_projects));
        } else if("edo#task".equals(getResourceKind())){
            setFabBackgroundColor(Colors.get(R.color.section_tasks));
        } else {
            setFabBackgroundColor(ETheme.accentColor);
        }
        setFabImage(Icons.add(Color.WHITE,23));
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swipeRefreshLayout;
    }
}
