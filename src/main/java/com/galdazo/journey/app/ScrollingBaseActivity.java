/*
 * Base for activities whose hosted ScrollingBaseFragment takes its floating action button and
 * title view from the host; each subclass must supply both.
 */
package com.galdazo.journey.app;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.edobase.BaseActivity;
import io.edo.ui.views.TitleViewHolder;

public abstract class ScrollingBaseActivity extends BaseActivity {

  public abstract FloatingActionButton getFAB();

  public abstract TitleViewHolder getTitleView();
}
