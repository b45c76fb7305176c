/*
 * Lets the user pick a project from the home container in a bottom sheet and reports the tapped
 * project to a listener. When there is no container or no projects, it shows a snackbar instead of
 * an empty sheet.
 */
package com.galdazo.journey.ui.utils;

import android.view.View;

import com.galdazo.journey.R;

import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.views.bottomsheet.BottomSheetBuilder;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.List;

public class EProjectsUtils {
    public interface OnProjectSelectListener {
        void onProjectSelected(EResource item);
    }

    public void showProjects(final BaseActivity activity, final OnProjectSelectListener onProjectSelectListener){
        final BottomSheetBuilder builder = new BottomSheetBuilder(activity);
        builder.addTitleItem(Strings.get(R.string.projects));

        // Only the first home container is read. The early return after showing the sheet means
        // the snackbar appears only in the empty cases.
        EContainer container = new EContainerDAO().homeQuery(activity.getDB()).findFirst();
        if (container != null){
            final List<EResource> projects = container.getProjects();
            if (Lists.size(projects)>0){
                for (int i = 0; i < projects.size(); i++) {
                    // A final local so that each row's listener reports its own project.
                    final EResource project = projects.get(i);
                    builder.addItem(projects.get(i).getName(), null, new BottomSheetItem.ClickListener() {
                        @Override
                        public void onClick(View view, BottomSheetItem item) {
                            onProjectSelectListener.onProjectSelected(project);
                        }
                    });
                }
                builder.createDialog().show();
                return;
            }
        }
        activity.showSnackbar(Strings.get(R.string.defaultAllBlank), 0);
    }
}
