/*
 * Base for list fragments hosted in DefaultActivity, giving them access to that activity's title
 * bar for the title, subtitle and menu buttons. Every helper first checks that getDefaultActivity
 * returned a host, and does nothing or returns null otherwise.
 */
package com.galdazo.journey.app;

import androidx.recyclerview.widget.RecyclerView;

import io.edo.edobase.BaseListFragment;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Cast;

public abstract class DefaultFragment<Adapter extends RecyclerView.Adapter> extends BaseListFragment<Adapter> {

  public DefaultActivity getDefaultActivity() {
    return Cast.object(getActivity(), DefaultActivity.class);
  }

  public TitleViewHolder getTitleView() {
    DefaultActivity activity = getDefaultActivity();
    if (activity != null)
      return activity.titleViewMng;

    return null;
  }

  public void setTitle(String title) {
    DefaultActivity activity = getDefaultActivity();
    if (activity != null)
      activity.setTitle(title);
  }

  public void setSubtitle(String subtitle) {
    TitleViewHolder titleViewMng = getTitleView();
    if (titleViewMng != null)
      titleViewMng.setSubtitle(subtitle);
  }

  /**
   * Sets the title, clears the subtitle and resets the menu buttons together, so a fragment can
   * return the shared bar to a plain state.
   */
  public void resetToolbar(String title) {
    TitleViewHolder titleViewMng = getTitleView();
    if (titleViewMng != null) {
      titleViewMng.setTitle(title);
      titleViewMng.setSubtitle(null);
      titleViewMng.resetMenuButtons();
    }
  }
}
