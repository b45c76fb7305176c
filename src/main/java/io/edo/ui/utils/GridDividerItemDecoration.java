package io.edo.ui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** This class is used in order to set the divider value to RecyclerView Items */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontal;
    private int vertical;

    public GridDividerItemDecoration(int horizontal, int vertical){
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /**
     * Every item gets side and bottom offsets but no top offset, so the first row sits flush with
     * the list's top.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.right = horizontal;
        outRect.bottom = vertical;
    }
}
