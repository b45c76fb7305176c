/*
 * Shows SearchFragment as the only content of a screen and passes the launching intent's extras to
 * it as arguments. getIntent and start add CLEAR_TOP and NEW_TASK, so the screen can be opened
 * from a non-activity context.
 */
package com.galdazo.journey.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdazo.journey.R;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.BaseFragment;

public class SearchActivity extends BaseActivity {

  // Fragments
  BaseFragment fragment;

  public static Intent getIntent(Context context) {
    Intent intent = new Intent(context, SearchActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  public static void start(Context context) {
    Intent intent = getIntent(context);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search);
    loadUITheme();

    fragment = SearchFragment.newInstance();

    // getExtras returns null when the intent has no extras, so the fragment may receive null
    // arguments.
    Bundle extras = getIntent() != null ? getIntent().getExtras() : new Bundle();
    fragment.setArguments(extras);

    getSupportFragmentManager().beginTransaction().replace(R.id.host_fragment, fragment).commit();
  }

  @Override
  public ActivityStyle getActivityStyleType() {
    return ActivityStyle.noActionBar;
  }
}
