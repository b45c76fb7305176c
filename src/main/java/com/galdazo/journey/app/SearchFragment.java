/*
 * Shows a search screen whose results list is driven by a text field and a set of selected tags.
 * Text edits and tag changes from either tag manager all end in callSearchDebouncer, which, on the
 * UI thread, passes the text to the adapter and decides whether the tag picker overlay is shown.
 * The two tag listeners keep the full tag list and the selected-tags strip in step: each pushes
 * its selection into the other manager and into the adapter. Both managers exist only after
 * setupHashTags, which onCreateView calls last.
 */
package com.galdazo.journey.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.ContentsSearchAdapter;

import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.eLog;
import io.edo.ui.views.tags.UISelectedTagsManager;
import io.edo.ui.views.tags.UITag;
import io.edo.ui.views.tags.UITagsManager;
import io.edo.ui.views.tags.UITagsView;
import io.edo.utils.Colors;
import io.edo.utils.Debouncer;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.util.List;

public class SearchFragment extends DefaultFragment<ContentsSearchAdapter>{

    public static SearchFragment newInstance(){
        SearchFragment f = new SearchFragment();
        return f;
    }

    @BindView(R.id.ll_textInput)
    LinearLayout llTextInput;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.fl_shadow)
    FrameLayout flShadow;

    @BindView(R.id.sl_tags)
    ScrollView slTags;

    @BindView(R.id.tagsView)
    UITagsView allTagsView;

    @BindView(R.id.selectedTagsView)
    UITagsView selectedTagsView;


    /**
     * One instance is shared by text edits and both tag listeners, so they all feed the same
     * pending search.
     */
    Debouncer searchDebouncer = new Debouncer(500);

    UISelectedTagsManager selectedTagManager;
    UITagsManager tagManager;
    /**
     * Callbacks from the full tag list. A selection made there is copied into the selected-tags
     * strip and the adapter filter, then the search is rerun with the field's current text.
     */
    UITagsManager.UITagManagerListener tagManagerListener = new UITagsManager.UITagManagerListener(){

        @Override
        public void onSelectedTagsChanged(List<String> tagIds, List<UITag> tags) {
            selectedTagManager.showSelectedTags(tags);
            mAdapter.setSelectedTagIds(tagIds);
            callSearchDebouncer(getSearchText());
        }

        @Override
        public void onNewTagAdded(UITag uiTag) {

        }

        @Override
        public void onLoad(List<UITag> tags) {
            // The loaded tag count decides whether the tag list is shown under the overlay.
            reloadShadowView(Lists.size(tags));
        }
    };

    /**
     * Callbacks from the selected-tags strip, the mirror of tagManagerListener. Changes here are
     * written back into tagManager and its UI is reloaded, so both views show the same selection.
     */
    UISelectedTagsManager.UISelectedTagsManagerListener selectedTagsManagerListener = new UISelectedTagsManager.UISelectedTagsManagerListener(){

        @Override
        public void onSelectedTagsChanged(List<String> tagIds, List<UITag> tags) {

            // The strip is hidden whenever no tag id is selected.
            if(Lists.size(tagIds) == 0){
                selectedTagsView.setVisibility(View.GONE);
            }
            else{
                selectedTagsView.setVisibility(View.VISIBLE);
            }

            tagManager.setSelectedUITags(tags);
            tagManager.reloadUI();

            mAdapter.setSelectedTagIds(tagIds);
            callSearchDebouncer(getSearchText());
        }

        @Override
        public void onAddButtonClick() {
            // The strip's add button reopens the full tag picker.
            showAllTags();
        }
    };


    @Override
    public View onCreateView(View view, ViewGroup group, Bundle savedInstanceState) {
        super.onCreateView(view, group, savedInstanceState);
        loadUITheme(view);
        resetToolbar(Strings.get(R.string.search));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Every keystroke schedules a search with the whole current text, not just the
                // changed part.
                callSearchDebouncer(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /**
         * Close the keyboard when the search field loses focus
         */
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    KeyboardUtils.closeKeyboard(c);
                }
            }
        });
        KeyboardUtils.openKeyboard(etSearch);

        // Runs last; until it does, tagManager and selectedTagManager are null.
        setupHashTags();

        return view;
    }

    public void callSearchDebouncer(final String searchText){
        // The adapter and view updates are posted through c.runOnUiThread, whatever thread the
        // debouncer runs this on.
        searchDebouncer.call(new Runnable() {
            @Override
            public void run() {
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been destroyed while this search was pending.
                        if(getView() == null || flShadow == null || mAdapter == null){
                            return;
                        }
                        mAdapter.onSearchTextChange(searchText);

                        // The tag picker shows only when nothing narrows the search. For example,
                        // text "" with zero selected tags calls showAllTags, while "ab" or one
                        // selected tag calls hideAllTags.
                        if(Strings.isEmpty(searchText) && Lists.size(mAdapter.getSelectedTagIds()) == 0){
                            showAllTags();
                        }
                        else{
                            hideAllTags();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadUITheme(View rootView) {
        super.loadUITheme(rootView);
        /**
         * TEXTINPUT
         */
        llTextInput.setBackgroundResource(ETheme.textInputRoundBackgroundResource);
        Views.setTintColor(ivSearch, ETheme.placeholderColor);
        Views.setTintColor(etSearch, ETheme.tintColor);
        etSearch.setHintTextColor(ETheme.placeholderColor);
        etSearch.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(mAdapter != null){
            mAdapter.onDestroyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mAdapter != null) {
            // Each resume asks the adapter to reload its database results.
            mAdapter.reloadDBResults(true);
        }
    }

    @Override
    public ContentsSearchAdapter getAdapter(Realm realm) {
        long startTime = System.currentTimeMillis();
        // The time taken to build the adapter is logged in milliseconds under the SEARCH tag.
        ContentsSearchAdapter adapter = new ContentsSearchAdapter(getBaseActivity(), this, mRecyclerView, realm);
        long endTime = System.currentTimeMillis();

        eLog.i("SEARCH", "END TIME: " +(endTime-startTime));
        return adapter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return -1;
    }

    @Override
    public void onFabClick(View fab) {
    }

    public void setupHashTags(){

        flShadow.setBackgroundColor(Colors.get(R.color.edo_black_50_transparent));
        slTags.setBackgroundColor(ETheme.backgroundColor);

        // tagManager is created and loaded before selectedTagManager is constructed.
        tagManager = new UITagsManager(c, allTagsView, tagManagerListener);
        tagManager.load();

        selectedTagManager = new UISelectedTagsManager(c, selectedTagsView, selectedTagsManagerListener);
    }

    public void showAllTags(){

        // Shows both the overlay and the tag list. When the strip manager exists, its selection is
        // copied into tagManager before reloading, so the picker marks the same tags.
        flShadow.setVisibility(View.VISIBLE);
        slTags.setVisibility(View.VISIBLE);

        if(selectedTagManager != null){
            tagManager.setSelectedUITags(selectedTagManager.getSelectedUITags());
        }

        tagManager.load();
    }

    public void hideAllTags(){
        // Only the overlay frame is hidden; slTags keeps its current visibility.
        flShadow.setVisibility(View.GONE);
    }

    public void reloadShadowView(int numTags){

        // The overlay stays visible in both cases and only the tag list depends on the count: 0
        // tags shows the overlay with slTags gone, while 3 tags shows both.
        if(numTags > 0) {
            flShadow.setVisibility(View.VISIBLE);
            slTags.setVisibility(View.VISIBLE);
        }
        else{
            flShadow.setVisibility(View.VISIBLE);
            slTags.setVisibility(View.GONE);
        }
    }

    private String getSearchText(){
        // Returns null when the field is unbound or has no text object, and callers then pass that
        // null on to callSearchDebouncer.
        if(etSearch != null && etSearch.getText() != null){
            return etSearch.getText().toString();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public FloatingActionButton findFab(View rootView) {
        return null;
    }
}
