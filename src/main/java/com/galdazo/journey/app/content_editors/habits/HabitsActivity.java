/*
 * Hosts a HabitsFragment for one list type and page date. The static helpers put the list type's
 * int value and a page date into the intent extras, and the two-argument start uses today's page
 * date. onCreate sets the layout and theme, binds the back button to finish, and passes the intent
 * extras to the fragment as its arguments.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ScrollingBaseActivity;
import com.galdazo.journey.ui.adapters.habits.HabitsAdapter;

import io.edo.db.EResource;
import io.edo.edobase.BaseFragment;
import io.edo.ui.views.TitleViewHolder;

public class HabitsActivity extends ScrollingBaseActivity {

    public TitleViewHolder titleViewMng;

    BaseFragment fragment;

    /**
     * Extras are stored under HabitsFragment's own keys, so the fragment reads them straight from
     * its arguments. The new-task flag lets the intent start from a non-activity Context.
     */
    public static Intent getIntent(Context activity, HabitsAdapter.ListType listType, Long pageDate) {
        Intent intent = new Intent(activity, HabitsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(HabitsFragment.ARG_HABITS_LIST_TYPE, listType.getValue());
        intent.putExtra(HabitsFragment.ARG_HABITS_PAGE_DATE, pageDate);

        return intent;
    }


    public static void start(Context activity, HabitsAdapter.ListType listType) {
        // Uses today's page date for callers that pass no day.
        Long today = EResource.getTodayPageDate();
        Intent intent = getIntent(activity, listType, today);
        activity.startActivity(intent);
    }

    public static void start(Context activity, HabitsAdapter.ListType listType, Long today) {
        Intent intent = getIntent(activity, listType, today);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_default);
        loadUITheme();

        titleViewMng = TitleViewHolder.loadFrom(this);

        this.setToolbar();
        this.processExtras();
    }

    public void setToolbar() {
        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void processExtras() {
        // Without extras no fragment is added, and host_fragment stays empty.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        fragment  = new HabitsFragment();
        Bundle bundle;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = new Bundle();
        }
        // The fragment gets the intent's extras bundle itself as its arguments, which holds the
        // list type and page date that HabitsFragment.onCreate reads.
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in host_fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.host_fragment, fragment).commit();
    }

    @Override
    public TitleViewHolder getTitleView() {
        return this.titleViewMng;
    }

    @Override
    public FloatingActionButton getFAB() {
        return null;
    }
}
