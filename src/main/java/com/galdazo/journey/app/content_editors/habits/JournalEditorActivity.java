/*
 * Hosts JournalEditorFragment for one journal page and date, behind a premium check. Callers use
 * start or getIntent to pass projectId and pageDate. onCreate then hands those extras to a new
 * fragment, or reuses the one the fragment manager restored.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Activities;

public class JournalEditorActivity extends BaseActivity {

    JournalEditorFragment fragment;

    public static void start(Context context, String projectId, long pageDate, View view) {
        // Returns without opening anything when showPremiumLock returns true.
        if(PremiumUtils.showPremiumLock(context)) return;

        Intent intent = getIntent(context, projectId, pageDate);

        // A non-null view makes the screen open with a clip-reveal transition from that view;
        // otherwise a plain start is used.
        if (view != null) {
            Activities.startActivityWithClipRevealTransition(context, intent, view);
        } else {
            context.startActivity(intent);
        }
    }

    public static Intent getIntent(Context context, String projectId, long pageDate) {
        Intent intent = new Intent(context, JournalEditorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // JournalEditorFragment reads projectId from these extras in its onCreate, so the key must
        // match there.
        intent.putExtra("projectId", projectId);
        intent.putExtra("pageDate", pageDate);
        return intent;
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.editor;
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_editor);

        // On Lollipop and later the enter transition is held until startPostponedEnterTransition
        // is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
        }

        loadUITheme();
        // After recreation the fragment manager has already restored the fragment, so looking it
        // up avoids stacking a second copy in the container.
        if (savedInstanceState != null)
            fragment = (JournalEditorFragment) getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        if (fragment == null) {
            // The activity extras replace the empty bundle that newInstance set.
            Bundle arguments = getIntent() != null? getIntent().getExtras() : new Bundle();

            fragment = JournalEditorFragment.newInstance();
            fragment.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.item_detail_container, fragment)
                    .commit();
        }
    }
}
