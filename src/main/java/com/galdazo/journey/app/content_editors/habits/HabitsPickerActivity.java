/*
 * Shows habit templates in a staggered grid that a swipe-down reloads from the server. onCreate
 * clears HabitTemplateActivity.newHabitId, wires the refresh listener and title holder, then
 * builds the grid through reloadUI and the toolbar through setToolbar. The adapter keeps a results
 * observer running, and reloadUI and onDestroy stop it before it is replaced or the screen goes
 * away. When onResume finds newHabitId set again, the picker finishes itself.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitsPickerAdapter;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EHabitTemplateDAO;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.GridDividerItemDecoration;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.AndroidOS;
import io.edo.utils.Dimensions;
import io.edo.utils.Strings;

public class HabitsPickerActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    HabitsPickerAdapter mAdapter;
    public TitleViewHolder titleViewMng;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * activity.
     */
    public static Intent getIntent(Context c){
        Intent intent = new Intent(c, HabitsPickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void start(Context c) {
        c.startActivity(getIntent(c));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habits_picker);
        loadUITheme();
        // Cleared here so that onResume closes the screen only when a value has been set after it
        // opened.
        HabitTemplateActivity.newHabitId = null;
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        titleViewMng = TitleViewHolder.loadFrom(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        reloadUI();
        setToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null id means it was set after onCreate cleared it, so the picker closes as soon
        // as control comes back to it.
        if(HabitTemplateActivity.newHabitId != null){
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        if(mAdapter != null)
            mAdapter.stopResultsObserver();
        super.onDestroy();
    }

    public void refreshData(){
        // Fetches all templates without touching the grid here. The response is not inspected, so
        // the spinner is stopped on the UI thread after both success and failure.
        new EHabitTemplateDAO().getAll(new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    public void reloadUI() {
        // Stops the previous adapter's observer so a repeat call doesn't leave two observers
        // running for one list.
        if(mAdapter != null)
            mAdapter.stopResultsObserver();
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(AndroidOS.isTablet(c)? 3 : 2, StaggeredGridLayoutManager.VERTICAL); // 3 columns on tablets, 2 otherwise
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HabitsPickerAdapter(c, swipeRefreshLayout, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));

        // Half the item padding on each side. For example, a 16 px list_item_padding gives 8 px,
        // which is used both for the divider decoration and for the list's own padding.
        int padding = Dimensions.getPixelSize(R.dimen.list_item_padding) / 2;
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(padding, padding));
        mRecyclerView.setPadding(padding, padding, padding, padding);
        if (mAdapter!= null){
            mAdapter.startResultsObserver(false);
        }
    }

    public void setToolbar() {
            titleViewMng.setTitle(Strings.get(R.string.habitsPickerTitle));
            // The back arrow only finishes the screen; nothing is saved here.
            titleViewMng.setBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HabitsPickerActivity.this.finish();
                }
            });
    }
}
