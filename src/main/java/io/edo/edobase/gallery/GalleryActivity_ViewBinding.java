/*
 * Connects the seven view fields of GalleryActivity to their views in the layout and disconnects
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. Each field is filled by a required, type-checked lookup. unbind
 * nulls every field and the stored target.
 */
package io.edo.edobase.gallery;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.edo.edobase.R;
import io.edo.ui.views.ViewPagerPlus;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // The decor view holds the layout only after setContentView, so this must run after it.
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must contain all seven views.
    target.transitionImageView = Utils.findRequiredViewAsType(source, R.id.transitionImageView, "field 'transitionImageView'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPagerPlus.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_headerSubtitle, "field 'tvHeaderSubtitle'", TextView.class);
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    target.ibRotate = Utils.findRequiredViewAsType(source, R.id.ib_rotate, "field 'ibRotate'", ImageButton.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transitionImageView = null;
    target.mPager = null;
    target.mToolBar = null;
    target.tvHeaderTitle = null;
    target.tvHeaderSubtitle = null;
    target.ibMenu = null;
    target.ibRotate = null;
  }
}
