/*
 * Binds a PageEditorFragment's content view and chat container from a root view the caller passes
 * in, and clears both on unbind. It has no decor-view constructor.
 */
package com.galdazo.journey.app.content_editors;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdazo.journey.R;

public class PageEditorFragment_ViewBinding implements Unbinder {
  private PageEditorFragment target;

  public PageEditorFragment_ViewBinding(PageEditorFragment target, View source) {
    this.target = target;

    // llContent is looked up without a type check, while chatContainerLayout must be a
    // LinearLayout or the lookup throws.
    target.llContent = Utils.findRequiredView(source, R.id.layout_content, "field 'llContent'");
    target.chatContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_chat_container, "field 'chatContainerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PageEditorFragment target = this.target;
    // Unbinding twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.chatContainerLayout = null;
  }
}
