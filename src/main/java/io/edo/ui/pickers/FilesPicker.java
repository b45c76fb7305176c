/*
 * Shows a bottom sheet with two picking actions: PDF files through BaseActivity.pickFiles, and
 * camera or gallery images through pickImageFromCameraOrDevice. The sheet's items are configured
 * once, in the constructor. Each show stores the listener that the item clicks pass on and builds
 * a new dialog from the same builder.
 */
package io.edo.ui.pickers;

import android.graphics.Color;
import android.view.View;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.views.bottomsheet.BottomSheetBuilder;
import io.edo.ui.views.bottomsheet.BottomSheetMenuDialog;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Images;
import io.edo.utils.Strings;

public class FilesPicker {

    BaseActivity activity;

    BottomSheetBuilder builder;
    BottomSheetMenuDialog dialog;

    BaseActivity.FilePickedListener filePickedListener;

    public FilesPicker(BaseActivity activity, String title) {

        this.activity = activity;

        int padding = (int) Dimensions.toPx(15);

        builder = new BottomSheetBuilder(activity)
                .setMode(0);

        // A null title leaves out both the title and its divider.
        if (title != null) builder = builder.addTitleItem(title).addDividerItem();

        builder = builder
                .addItem(R.string.pdf, Images.makeDrawableFab(Icons.pdf(Color.WHITE, 20), padding, Colors.get(R.color.blue_grey)), new BottomSheetItem.ClickListener() {
                    @Override
                    public void onClick(View v, BottomSheetItem item) {
                        activity.pickFiles(BaseActivity.FileType.PDF, filePickedListener);
                    }
                })
                .addItem(Strings.get(R.string.camera)
                        + "/"
                        + Strings.get(R.string.gallery), Images.makeDrawableFab(R.mipmap.ic_option_image_w, padding, Colors.get(R.color.edo_purple_2)), new BottomSheetItem.ClickListener() {
                    @Override
                    public void onClick(View v, BottomSheetItem item) {
                        activity.pickImageFromCameraOrDevice(filePickedListener);
                    }
                });
    }


    /**
     * Each call creates a new dialog from the shared builder and replaces the stored one.
     */
    public BottomSheetMenuDialog show(BaseActivity.FilePickedListener filePickedListener) {
        this.filePickedListener = filePickedListener;

        dialog = builder.createDialog();
        dialog.show();

        return dialog;
    }

    public boolean isShowing() {
        // Returns false before the first show, when no dialog exists yet.
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * The dialog is dismissed and stays referenced until the next show replaces it.
     */
    public void hide() {
        if (dialog != null) dialog.dismiss();
    }


}
