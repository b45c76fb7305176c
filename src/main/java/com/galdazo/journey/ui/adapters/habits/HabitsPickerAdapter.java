/*
 * Habit list fixed to the template picker type, dated today, so its rows cannot be dragged or
 * swiped.
 */
package com.galdazo.journey.ui.adapters.habits;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;

public class HabitsPickerAdapter extends HabitsAdapter {

    public HabitsPickerAdapter(BaseActivity activity, SwipeRefreshLayout swipeLayout, RecyclerView recyclerView) {
        super(activity, swipeLayout, recyclerView, HabitsAdapter.ListType.picker, EResource.getTodayPageDate());
    }
}
