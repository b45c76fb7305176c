/*
 * Connects SearchFragment's view fields to the inflated layout and later clears them. The
 * constructor looks up each id in source and assigns the view with its expected widget type.
 * unbind nulls every field, which is what the null check on flShadow in SearchFragment's
 * pending-search callback detects.
 */
package com.galdazo.journey.app;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;

import io.edo.ui.views.tags.UITagsView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when an id is absent or holds
    // a different view type.
    target.llTextInput = Utils.findRequiredViewAsType(source, R.id.ll_textInput, "field 'llTextInput'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'flShadow'", FrameLayout.class);
    target.slTags = Utils.findRequiredViewAsType(source, R.id.sl_tags, "field 'slTags'", ScrollView.class);
    target.allTagsView = Utils.findRequiredViewAsType(source, R.id.tagsView, "field 'allTagsView'", UITagsView.class);
    target.selectedTagsView = Utils.findRequiredViewAsType(source, R.id.selectedTagsView, "field 'selectedTagsView'", UITagsView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTextInput = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.flShadow = null;
    target.slTags = null;
    target.allTagsView = null;
    target.selectedTagsView = null;
  }
}
