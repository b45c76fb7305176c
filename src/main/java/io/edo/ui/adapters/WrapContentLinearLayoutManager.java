/*
 * Keeps LinearLayoutManager's default vertical orientation. An IndexOutOfBoundsException thrown in
 * a layout pass is printed and swallowed, so that pass is abandoned instead of crashing the list.
 */
package io.edo.ui.adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that skips an inconsistent layout pass, as
 * WrapContentGridLayoutManager does.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * With predictive animations off, no pre-layout pass runs against stale item positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
