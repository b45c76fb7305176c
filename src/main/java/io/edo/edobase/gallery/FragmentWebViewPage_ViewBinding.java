/*
 * Extends the image page binding. The parent constructor binds the image view first, then the five
 * web page views are bound by id with the same required-type check. unbind nulls these five fields
 * and then calls the parent unbind, which clears the image view. Keeping its own target field lets
 * this class catch a second unbind before the parent does.
 */
package io.edo.edobase.gallery;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.edobase.R;

public class FragmentWebViewPage_ViewBinding extends FragmentImagePage_ViewBinding {
  private FragmentWebViewPage target;

  public FragmentWebViewPage_ViewBinding(FragmentWebViewPage target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llOpenWith = Utils.findRequiredViewAsType(source, R.id.ll_openWith, "field 'llOpenWith'", LinearLayout.class);
    target.tvOpenWith = Utils.findRequiredViewAsType(source, R.id.tv_openWith, "field 'tvOpenWith'", TextView.class);
    target.fabOpenWith = Utils.findRequiredViewAsType(source, R.id.fab_openWith, "field 'fabOpenWith'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    FragmentWebViewPage target = this.target;
    // A repeated call throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.llOpenWith = null;
    target.tvOpenWith = null;
    target.fabOpenWith = null;

    super.unbind();
  }
}
