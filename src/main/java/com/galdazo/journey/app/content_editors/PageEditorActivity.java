/*
 * Hosts a PageEditorFragment in an editor-styled activity. The static start methods put the page
 * date, the keyboard flag and, for a project, its id into intent extras. onCreate hands those
 * extras unchanged to the fragment as its arguments, so the extra keys must match the ones the
 * fragment reads. On recreation the fragment already attached to the container is reused rather
 * than added again.
 */
package com.galdazo.journey.app.content_editors;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Activities;

public class PageEditorActivity extends BaseActivity {

    PageEditorFragment fragment;

    /**
     * Opens the editor for the page keyed by pageDate. With a shared view the launch animates as a
     * clip reveal from that view; with null it starts without a transition.
     */
    public static void start(Context context, long pageDate, boolean openKeyboard, View sharedView){
        Intent intent = new Intent(context, PageEditorActivity.class);
        // NEW_TASK lets callers pass a non-activity context without the start call failing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //page to open
        intent.putExtra("pageDate", pageDate);

        //keyboard
        intent.putExtra("openKeyboard", openKeyboard);

        if (sharedView != null)
            Activities.startActivityWithClipRevealTransition(context, intent, sharedView);
        else
            context.startActivity(intent);
    }

    /**
     * Same as start, but it also stores the project's id under ProjectEditorFragment's key.
     * project must be non-null because its id is read directly.
     */
    public static void startWithProject(Context context, EResource project, long pageDate, boolean openKeyboard, View sharedView){
        Intent intent = new Intent(context, PageEditorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(ProjectEditorFragment.ARG_PAGE_ID, project.getId());

        //page to open
        intent.putExtra("pageDate", pageDate);

        //keyboard
        intent.putExtra("openKeyboard", openKeyboard);

        if (sharedView != null)
            Activities.startActivityWithClipRevealTransition(context, intent, sharedView);
        else
            context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_editor);
        // On API 21 and up the enter transition is held back until startPostponedEnterTransition
        // is called.
        if (Build.VERSION.SDK_INT>=21) postponeEnterTransition();

        loadUITheme();

        // After a restore, the fragment manager has already re-attached the fragment, so it is
        // looked up by container id instead of a second copy being stacked.
        if (savedInstanceState != null)
            fragment = (PageEditorFragment) getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        if (fragment == null) {
            // The intent's extras become the fragment's arguments and replace whatever newInstance
            // stored.
            Bundle arguments = getIntent()!=null?getIntent().getExtras():new Bundle();

            fragment = PageEditorFragment.newInstance(null, false);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.item_detail_container, fragment)
                    .commit();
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
