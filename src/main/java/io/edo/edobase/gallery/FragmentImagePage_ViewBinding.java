/*
 * Binds FragmentImagePage's image field to the view with id iv_image under the given root, failing
 * if that view is missing or of another type. unbind nulls the field, and a second unbind throws.
 */
package io.edo.edobase.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.edo.edobase.R;
import io.edo.ui.views.TouchImageView;

public class FragmentImagePage_ViewBinding implements Unbinder {
  private FragmentImagePage target;

  public FragmentImagePage_ViewBinding(FragmentImagePage target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    FragmentImagePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
