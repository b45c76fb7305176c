/*
 * Binds the three views that FilesGridActivity marks with @BindView to its fields, looking each up
 * by id under a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup throws if the id is missing or the view
 * has the wrong type, naming the field in the message.
 */
package io.edo.edobase.files;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.edobase.R;

public class FilesGridActivity_ViewBinding implements Unbinder {
  private FilesGridActivity target;

  public FilesGridActivity_ViewBinding(FilesGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilesGridActivity_ViewBinding(FilesGridActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilesGridActivity target = this.target;
    // Because the first unbind nulls target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mFab = null;
    target.mRecyclerView = null;
  }
}
