/*
 * Shows a dark-themed loading screen with an animated dot bar while the data URI of the launching
 * intent goes to JourneyExternalLinkParser. With no URI the activity closes at once. The dot
 * animation runs only between onResume and onPause.
 */
package com.galdazo.journey.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.tour.InitializationActivity;
import com.galdazo.journey.utils.JourneyExternalLinkParser;

import io.edo.edobase.BaseActivity;
import io.edo.ui.views.DotProgressBar;
import io.edo.utils.Colors;

/**
 * Show loading animation when external links are opened (deep linking)
 * - Process the deep link tags
 */
public class DeepLinkReceiverActivity extends BaseActivity {

  DotProgressBar dotProgressBar;
  TextView tvLoading;

  public static Intent getIntent(Context context) {
    Intent intent = new Intent(context, InitializationActivity.class);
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
    // Runs before super.onCreate, and the zero animations make the screen appear without a
    // transition.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);

    // Reuses the initialization layout, which must contain dot_progress_bar and tv_loading, since
    // onResume calls into the progress bar without a null check.
    setContentView(R.layout.activity_initialization);
    loadUITheme();

    dotProgressBar = findViewById(R.id.dot_progress_bar);
    tvLoading = findViewById(R.id.tv_loading);

    processExtras();
  }

  public void processExtras() {
    Uri uri = getIntent().getData();
    // A null URI leaves nothing to follow, so the screen finishes; otherwise everything that
    // follows is up to the parser.
    if (uri != null)
      JourneyExternalLinkParser.parse(this, uri);
    else
      finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    dotProgressBar.startAnimation();
  }

  @Override
  protected void onPause() {
    super.onPause();
    dotProgressBar.stopAnimation();
  }

  @Override
  public ActivityStyle getActivityStyleType() {
    return ActivityStyle.noActionBar;
  }

  @Override
  public void loadUITheme() {
    super.loadUITheme();
    setBackgroundColor(Colors.get(R.color.defaultBackgroundColor));
  }

  @Override
  public boolean forceDarkTheme() {
    // Returning true here and false from forceLightTheme asks the base activity for the dark theme
    // on this screen.
    return true;
  }

  @Override
  public boolean forceLightTheme() {
    return false;
  }
}
