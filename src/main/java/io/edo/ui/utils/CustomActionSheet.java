/*
 * Shows BottomSheetItem actions in a bottom-sheet menu dialog, with an optional title and divider
 * above them, and keeps the dialog for dismissal.
 */
package io.edo.ui.utils;

import android.app.Activity;

import io.edo.ui.views.bottomsheet.BottomSheetBuilder;
import io.edo.ui.views.bottomsheet.BottomSheetMenuDialog;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.Lists;

import java.util.List;

public class CustomActionSheet {

    BottomSheetMenuDialog bottomSheet;

    public void show(Activity context, String title, List<BottomSheetItem> actions) {

        if(!Lists.isNotEmpty(actions))
            return;

        BottomSheetBuilder builder = new BottomSheetBuilder(context);

        if(title != null) {
            builder.addTitleItem(title);
            builder.addDividerItem();
        }

        builder.addItems(actions);

        bottomSheet = builder.createDialog();
        bottomSheet.show();
    }

    public void dismiss() {
        // Needs a prior show with a non-empty list, since that is the only place bottomSheet is
        // assigned.
        bottomSheet.dismiss();
    }

}
