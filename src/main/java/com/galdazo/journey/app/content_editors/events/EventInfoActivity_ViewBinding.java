/*
 * Binds six view fields of EventInfoActivity to views looked up by id under a source view, and
 * fails at construction time if a required view is missing or has the wrong type. unbind clears
 * those fields and the back reference, and it works only once.
 */
package com.galdazo.journey.app.content_editors.events;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;

public class EventInfoActivity_ViewBinding implements Unbinder {
  private EventInfoActivity target;

  public EventInfoActivity_ViewBinding(EventInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched within the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EventInfoActivity_ViewBinding(EventInfoActivity target, View source) {
    this.target = target;

    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'ibClose'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.colorView = Utils.findRequiredView(source, R.id.colorView, "field 'colorView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventInfoActivity target = this.target;
    // Throws on a second unbind, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleContainer = null;
    target.ibClose = null;
    target.tvTitle = null;
    target.fab = null;
    target.colorView = null;
    target.mRecyclerView = null;
  }
}
