/*
 * Binds the tag picker layout and drives a UITagsManager over its tags view. The constructor finds
 * the views and runs init, which themes them and forwards every search edit to the manager. One of
 * the three loadUI methods then builds a fresh manager in a given mode: filtering for a section,
 * adding tags to a resource, or adding tags starting from preset ids, with new tag creation
 * switched on in the two adding modes. setListener has to come before that call, because the
 * manager takes the listener when it is built.
 */
package io.edo.ui.views.tags;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.KeyboardUtils;

import java.util.List;

public class UITagPickerVH {

    BaseActivity activity;
    UITagsManager manager;
    UITagsManager.UITagManagerListener listener;

    View contentView;
    TextView tvTitle;
    View llSearch;
    ImageView ivSearch;
    EditText etSearch;

    ScrollView slTags;
    UITagsView uiTagsView;


    public UITagPickerVH(BaseActivity activity, View root) {
        this.activity = activity;

        contentView = root.findViewById(R.id.ll_container);
        tvTitle = root.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setTextColor(ETheme.valueColor);
        }

        llSearch = root.findViewById(R.id.ll_search);
        ivSearch = root.findViewById(R.id.iv_search);
        etSearch = root.findViewById(R.id.et_search);

        slTags = root.findViewById(R.id.sl_tags);
        uiTagsView = root.findViewById(R.id.tagsView);

        init();
    }

    public void init() {
        loadUITheme();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // manager is set only by a loadUI method, so typing must not start before one has
                // run.
                manager.onSearchTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    KeyboardUtils.closeKeyboard(activity);
                }
            }
        });

        // Labels
        tvTitle.setText(R.string.addOrSearchTag);
        // Together with the title above, these are the adding labels; each loadUI method sets its
        // own labels again afterwards.
        etSearch.setHint(R.string.tag);
        ivSearch.setImageDrawable(Icons.Toolbar.tag());
    }

    public void loadUITheme() {
        contentView.setBackgroundColor(ETheme.backgroundColor);
        llSearch.setBackgroundResource(ETheme.textInputRoundBackgroundResource);
        Views.setTintColor(ivSearch, ETheme.placeholderColor);
        Views.setTintColor(etSearch, ETheme.tintColor);
        etSearch.setHintTextColor(ETheme.placeholderColor);
        etSearch.setBackgroundColor(Color.TRANSPARENT);
    }


    public void setListener(UITagsManager.UITagManagerListener listener) {
        this.listener = listener;
    }

    public void loadUIForFilter(String section) {
        // Each call builds a new manager that rewires the view's listeners to itself, and search
        // text from then on goes only to it.
        manager = new UITagsManager(activity, uiTagsView, listener);
        // Fields are set before load because load reads them inside its transaction; addNewTags
        // stays false, so typed text only filters.
        manager.section = section;

        // Load custom tag manager and load result
        manager.load();

        // This is for filtering
        tvTitle.setText(R.string.searchTag);
        etSearch.setHint(R.string.tag);
        ivSearch.setImageDrawable(Icons.search());
    }

    public void loadUIForAddTags(String resourceId) {
        manager = new UITagsManager(activity, uiTagsView, listener);
        // With resourceId set, load reads that resource's tags and each later change is saved onto
        // that resource.
        manager.resourceId = resourceId;
        manager.addNewTags = true;

        // Load custom tag manager and load result
        manager.load();

        tvTitle.setText(R.string.addOrSearchTag);
        etSearch.setHint(R.string.tag);
        ivSearch.setImageDrawable(Icons.Toolbar.tag());
    }

    // Pre-selected a few tag ids.
    public void loadUIForAddTags(List<String> defaultSelectedTagIds) {
        manager = new UITagsManager(activity, uiTagsView, listener);
        // Neither resourceId nor section is set, so load selects these ids, and later selection
        // changes are only reported to the listener, not saved; new tags are still stored through
        // addTagToHome.
        manager.defaultSelectedTagIds = defaultSelectedTagIds;
        manager.addNewTags = true;

        // Load custom tag manager and load result
        manager.load();

        tvTitle.setText(R.string.addOrSearchTag);
        etSearch.setHint(R.string.tag);
        ivSearch.setImageDrawable(Icons.Toolbar.tag());
    }
}
