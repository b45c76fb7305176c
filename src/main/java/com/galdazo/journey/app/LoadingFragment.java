/*
 * Supplies layout_loading through getLayoutRes and returns the view handed to onCreateView
 * unchanged, adding no behaviour of its own.
 */
package com.galdazo.journey.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galdazo.journey.R;

import io.edo.edobase.BaseFragment;

public class LoadingFragment extends BaseFragment {

  public static LoadingFragment newInstance() {
    return new LoadingFragment();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.layout_loading;
  }

  @Override
  public View onCreateView(View view, ViewGroup container, Bundle savedInstanceState) {
    return view;
  }

}
