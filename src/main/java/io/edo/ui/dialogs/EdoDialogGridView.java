/*
 * Shows an adapter's items in a grid inside a dialog that has only a positive button. The grid is
 * inflated in init() during construction. The adapter, column count and item click listener are
 * applied together when show() reaches setAllViews, or at once if setOnItemClickListener is called
 * afterwards.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import io.edo.edobase.R;

public class EdoDialogGridView extends EdoDialog {

    GridView gv;
    AdapterView.OnItemClickListener onItemClickListener;
    View view;

    int numColumns = 0;

    BaseAdapter adapter;

    public EdoDialogGridView(Activity context, BaseAdapter adapter, int numColumns) {
        // true drops the negative button.
        super(context, true);
        this.adapter = adapter;
        this.numColumns = numColumns;
    }

    @Override
    protected void init() {
        view = getInflater().inflate(R.layout.gv_options, null);
        gv = (GridView) view.findViewById(R.id.gv);

        super.init();
    }

    @Override
    protected void setAllViews() {
        super.setAllViews();

        setOnItemClickListener(onItemClickListener);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setMessage(int msg) {
    }

    @Override
    public void setMessage(String msg) {
    }

    /**
     * The adapter and column count are applied here too, so they reach the grid only through this
     * method. numColumns is passed on exactly as given.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (gv != null) {
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(onItemClickListener);
            gv.setNumColumns(numColumns);
        }

        this.onItemClickListener = onItemClickListener;
    }
}
