/*
 * Shows short toasts explaining why shared content cannot be edited or deleted, or that it is a
 * preview. It also opens a dialog stating who completed an item and when.
 */
package io.edo.ui.utils;

import android.app.Activity;

import io.edo.db.EResource;
import io.edo.db.EResourceContact;
import io.edo.db.EShareDAO;
import io.edo.edobase.R;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

public class EShareUIUtils {

    public static void showCantEditMessage() {
        Toasts.show(Strings.get(R.string.cantEditContentsCreatedByOthers), Toasts.Duration.SHORT);
    }

    public static void showCantDeleteMessage() {
        Toasts.show(Strings.get(R.string.cantDeleteContentsCreatedByOthers), Toasts.Duration.SHORT);
    }

    public static void showThisIsAPreviewMessage() {
        Toasts.show(Strings.get(R.string.thisIsAPreview), Toasts.Duration.SHORT);
    }

    /**
     * The dialog appears only when a doer is found, the parent is a shared parent and the item has
     * a do date; otherwise nothing is shown.
     */
    public static void showDoerInfo(Activity activity, EResource parentResource, EResource eResource) {

        final EResourceContact doer = EShareDAO.findDoer(eResource);
        if (doer != null && parentResource.isSharedParent() && eResource.getDoDate() != null) {

            final String doDateString = new MSDate(eResource.getDoDate()).toString(true);

            EdoDialog dialog = new EdoDialog(activity, true);
            dialog.setTitle(Strings.get(R.string.completedByContactName, doer.name()));
            dialog.setMessage(doDateString);
            dialog.show();

        }

    }

}
