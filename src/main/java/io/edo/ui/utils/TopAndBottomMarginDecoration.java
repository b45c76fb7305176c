/*
 * Adds space only at the ends of the list. RecyclerView asks for each child's offsets, and only
 * the child at adapter position 0 gets the top margin. Only the child at the last adapter position
 * gets the bottom margin.
 */
package io.edo.ui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Adds space above the first item and below the last one of a RecyclerView */
public class TopAndBottomMarginDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int bottom;

    public TopAndBottomMarginDecoration(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0)
            outRect.top = top;
        // NO_POSITION is -1, so without this check a child being removed from an empty list (0 - 1
        // = -1) would match the last position.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1)
            outRect.bottom = bottom;
    }
}
