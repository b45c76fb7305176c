/*
 * Hosts one settings-area or search fragment in a single screen with a back button, chosen from an
 * int extra that holds a string resource id. Callers go through getIntent or start. onCreate binds
 * the title view, wires the back button, then puts the chosen fragment into host_fragment with the
 * full intent extras as its arguments.
 */
package com.galdazo.journey.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.section_settings.AccountFragment;
import com.galdazo.journey.app.section_settings.FeedbackFragment;
import com.galdazo.journey.app.section_settings.SettingsFragment;
import com.galdazo.journey.app.section_settings.WebAppInfoFragment;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.BaseFragment;
import io.edo.ui.views.TitleViewHolder;

public class DefaultActivity extends BaseActivity {

  /**
   * Key for the screen id; its value is compared against string resource ids such as
   * R.string.settings.
   */
  public static final String EXTRA_FRAGMENT_ID = "EXTRA_FRAGMENT_ID";

  // Fragments
  BaseFragment fragment;

  // Views
  public TitleViewHolder titleViewMng;

  int fragmentId;

  public static Intent getIntent(Context context, int fragmentId) {
    Intent intent = new Intent(context, DefaultActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Zero is left out of the extras, so processExtras reads its default 0, which matches none of
    // the known ids.
    if (fragmentId != 0)
      intent.putExtra(EXTRA_FRAGMENT_ID, fragmentId);

    return intent;
  }

  public static void start(Context context, int fragmentId) {
    Intent intent = getIntent(context, fragmentId);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_default);
    loadUITheme();

    // Must be set before setToolbar, which calls setBackButton on it.
    titleViewMng = TitleViewHolder.loadFrom(this);

    setToolbar();
    processExtras();
  }

  public void setToolbar() {
    titleViewMng.setBackButton(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  public void processExtras() {
    // Returns early when the intent has no extras, leaving host_fragment empty.
    if (getIntent() == null || getIntent().getExtras() == null)
      return;

    // Example: start(context, R.string.feedback) stores that id here, FeedbackFragment is chosen,
    // and it receives the same extras bundle, EXTRA_FRAGMENT_ID included.
    fragmentId = getIntent().getExtras().getInt(EXTRA_FRAGMENT_ID, 0);
    // Pick the fragment for the requested screen
    if (fragmentId == R.string.search) {
      fragment = SearchFragment.newInstance();
    } else if (fragmentId == R.string.tips) {
    } else if (fragmentId == R.string.webAppInfo) {
      fragment = WebAppInfoFragment.newInstance();

    } else if (fragmentId == R.string.feedback) {
      fragment = FeedbackFragment.newInstance();

    } else if (fragmentId == R.string.settings) {
      fragment = SettingsFragment.newInstance();

    } else if (fragmentId == R.string.account) {
      fragment = AccountFragment.newInstance();
    } else {
      // An unknown id, 0 included, closes the screen; finish does not end this method, and the
      // null check below then skips the transaction.
      finish();
    }

    // No fragment for this id: nothing to show
    if (fragment == null)
      return;

    Bundle extras = getIntent() != null ? getIntent().getExtras() : new Bundle();
    // The fragment receives every extra of the launching intent, not only the screen id.
    fragment.setArguments(extras);

    getSupportFragmentManager().beginTransaction().replace(R.id.host_fragment, fragment).commit();
  }

  @Override
  public ActivityStyle getActivityStyleType() {
    return ActivityStyle.noActionBar;
  }
}
