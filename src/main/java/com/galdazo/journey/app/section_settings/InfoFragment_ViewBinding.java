/*
 * Fills InfoFragment's view fields from an inflated layout in the constructor and sets them back
 * to null in unbind, which may run only once.
 */
package com.galdazo.journey.app.section_settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type; ButterKnife
    // throws, naming the field, if the view is missing or has another type.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btPrivacy = Utils.findRequiredViewAsType(source, R.id.bt_privacy, "field 'btPrivacy'", Button.class);
    target.btTerms = Utils.findRequiredViewAsType(source, R.id.bt_terms, "field 'btTerms'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvInfo = null;
    target.btPrivacy = null;
    target.btTerms = null;
    target.webView = null;
  }
}
