/*
 * Hosts a ProjectEditorFragment for one project, or for a new one when the project id is null.
 * start applies the premium gate for new projects, builds the intent through getIntent and
 * launches it, with a clip reveal when a shared view is given. onCreate passes the intent extras
 * to the fragment as arguments and reuses the restored fragment after recreation.
 */
package com.galdazo.journey.app.content_editors;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Activities;

public class ProjectEditorActivity extends BaseActivity {

    ProjectEditorFragment fragment;

    /**
     * Overload for callers that have no page date; null is passed for it.
     */
    public static void start(Context context, String projectId, View sharedView) {
        start(context, projectId, null, sharedView);
    }

    public static void start(Context context, String projectId, Long pageDate, View sharedView) {
        // Only creating a project (null id) is gated. When showPremiumLock returns true nothing
        // starts, while existing projects always open.
        if (projectId == null) {
            if (PremiumUtils.showPremiumLock(context)) return;
        }

        Intent intent = getIntent(context, projectId, pageDate);

        if (sharedView != null)
            Activities.startActivityWithClipRevealTransition(context, intent, sharedView);
        else
            context.startActivity(intent);
    }

    /**
     * The id goes under ARG_PAGE_ID ("projectId"), and pageDate is stored as a boxed Long that may
     * be null.
     */
    public static Intent getIntent(Context context, String projectId, Long pageDate) {
        Intent intent = new Intent(context, ProjectEditorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(ProjectEditorFragment.ARG_PAGE_ID, projectId);
        intent.putExtra("pageDate", pageDate);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_editor);
        if (Build.VERSION.SDK_INT >= 21) postponeEnterTransition();
        loadUITheme();

        // On restore the existing fragment is reused so it is not added twice.
        if (savedInstanceState != null)
            fragment = (ProjectEditorFragment) getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        if (fragment == null) {
            Bundle arguments = getIntent() != null ? getIntent().getExtras() : new Bundle();
            // newInstance's empty arguments are replaced by the intent extras on the next line.
            fragment = ProjectEditorFragment.newInstance();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.item_detail_container, fragment).commit();
        }
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.editor;
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
    }

}
