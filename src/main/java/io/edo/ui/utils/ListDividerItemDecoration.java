/*
 * Gives every RecyclerView item a horizontal inset on both sides and a vertical gap below it, and
 * adds the same gap above the first item only, so the top of the list is spaced like the gaps
 * between rows.
 */
package io.edo.ui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** This class is used in order to set the divider value to RecyclerView Items */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontal;
    private int vertical;

    public ListDividerItemDecoration(int horizontal, int vertical){
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.right = horizontal;
        outRect.bottom = vertical;

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = vertical;
        }
    }
}
