/*
 * Base for list fragments inside a ScrollingBaseActivity, routing title, subtitle and
 * floating-button calls to the host. Each routed call returns null or does nothing when no host is
 * available. After the view is created it sets the list's header and footer margins and its
 * horizontal padding. changeDay is a hook that subclasses may override; the base returns false.
 */
package com.galdazo.journey.app;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;

import io.edo.edobase.BaseListFragment;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Cast;

import java.util.Date;

public abstract class ScrollingBaseFragment<A extends ScrollingBaseActivity, Adapter extends RecyclerView.Adapter> extends BaseListFragment<Adapter> {

  public A getMainActivity() {
    return (A) Cast.object(getActivity());
  }

  public TitleViewHolder getTitleView() {
    A activity = getMainActivity();
    if (activity != null)
      return activity.getTitleView();

    return null;
  }

  /**
   * Change the title of the host activity
   * @param title
   */
  public void setTitle(String title) {
    A activity = getMainActivity();
    if (activity != null)
      activity.setTitle(title);
  }

  public void setSubtitle(String subtitle) {
    TitleViewHolder titleViewMng = getTitleView();
    if (titleViewMng != null)
      titleViewMng.setSubtitle(subtitle);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The header margin is the appbar_padding_top dimension and the footer margin is the action
    // bar height, both in pixels.
    int headerVerticalMargin = c.getResources().getDimensionPixelSize(R.dimen.appbar_padding_top);
    int footerVerticalMargin = UIUtils.getActioBarHeight(c);
    setListHeaderAndFooterVerticalMargin(headerVerticalMargin, footerVerticalMargin);
    setListHorizontalAndDividerPadding();
  }

  @Override
  public FloatingActionButton findFab(View view) {
    A activity = getMainActivity();
    if (activity != null)
      return activity.getFAB();
    return null;
  }

  @Override
  public void showFAB() {
    // Base state is updated first, then the host's button is shown; a host without a button is
    // skipped.
    super.showFAB();
    A mainActivity = getMainActivity();
    if (mainActivity != null && mainActivity.getFAB() != null)
      mainActivity.getFAB().show();
  }

  @Override
  public void hideFab() {
    super.hideFab();
    // Mirrors showFAB: base state first, then the host's button is hidden if present.
    A mainActivity = getMainActivity();
    if (mainActivity != null && mainActivity.getFAB() != null)
      mainActivity.getFAB().hide();
  }

  /**
   * Moves the fragment content to the given day.
   * @return whether the day was changed; not supported by default
   */
  public boolean changeDay(Date date) {
    return false;
  }
}
