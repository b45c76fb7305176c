/*
 * Base for gallery pages that show one file. It reads the file id from the fragment arguments,
 * loads that resource from the database, and registers for transfer progress under a key made of a
 * fixed prefix and the id, removed again in onDestroy. onCreateView wraps the page's root view in
 * a progress view holder, and onProgress uses that holder on the UI thread to show progress for
 * this file only.
 */
package io.edo.edobase.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.edobase.BaseFragment;
import io.edo.ui.adapters.viewholders.ProgressViewHolderBase;
import io.edo.ui.utils.Transfers;

public abstract class FilePageBaseFragment extends BaseFragment implements Transfers.TransferListener {

    public static final String EXTRA_SELECTED_FILE_ID = "SELECTED_FILE_ID";

    public EResource file;

    ProgressViewHolderBase selectionVH;

    public String fileId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            fileId = getArguments().getString(EXTRA_SELECTED_FILE_ID);
        else fileId = null;

        if(fileId != null) {
            file = new EResourceDAO().find(getDB(), fileId);

            // Adding the id to the key gives each page's registration its own key.
            Transfers.addTransferListener("FVBVC" + fileId, this);
        }
    }

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {
        // The holder has no swipeable container; it exists only so showProgress can update this
        // page's views.
        selectionVH = new ProgressViewHolderBase(v) {
            @Override
            public View getSwipeableContainerView() {
                return null;
            }
        };
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same key as in onCreate; with no id the concatenation ends in "null".
        Transfers.removeTransferListener("FVBVC" + fileId);
    }

    @Override
    public void onProgress(final String resourceId, final Transfers.Info info) {
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Events for any other resource id are ignored.
                if(resourceId.equals(fileId))
                    selectionVH.showProgress(info);
            }
        });
    }
}
