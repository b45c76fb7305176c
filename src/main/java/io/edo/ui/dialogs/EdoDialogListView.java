/*
 * Shows a tappable list of strings in a dialog that has only a positive button, and reports taps
 * through an AdapterView.OnItemClickListener. Labels can come from strings, string resource ids or
 * a list, and are resolved once in the constructor. The items go to the builder's own list through
 * setItems. getView returns null, so no custom view is added.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import io.edo.edobase.R;

import java.util.ArrayList;

// AlertDialog with a list of items
public class EdoDialogListView extends EdoDialog {

    ListView lv;
    AdapterView.OnItemClickListener onItemClickListener;
    View view;
    int resource = R.layout.row_text;
    int textViewResourceId = R.id.tv_text;
    String opts[];

    public EdoDialogListView(Activity context, String opts[]) {
        super(context, true);
        this.opts = opts;
    }

    /**
     * Each resource id is looked up in the activity's resources, keeping the same order.
     */
    public EdoDialogListView(Activity context, Integer opts[]) {
        super(context, true);
        this.opts = new String[opts.length];
        for (int i = 0; i < opts.length; i++) {
            this.opts[i] = context.getResources().getString(opts[i]);
        }
    }

    public EdoDialogListView(Activity context, ArrayList<String> opts) {
        super(context, true);
        this.opts = opts.toArray(new String[opts.size()]);
    }

    @Override
    protected void init() {
        view = getInflater().inflate(R.layout.lv_options, null);
        lv = (ListView) view.findViewById(R.id.lv);

        super.init();
    }

    @Override
    protected void setAllViews() {
        super.setAllViews();

        // Applies the stored listener again, so the builder receives the items on every show().
        setOnItemClickListener(onItemClickListener);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setMessage(int msg) {
    }

    @Override
    public void setMessage(String msg) {
    }

    /**
     * Resets the builder's items to opts on each call. A tap calls the listener with a null parent
     * and view, the row index as position, and -1 as id.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener) {
        if (dialog != null) {
            dialog.setItems(opts, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener is captured from the parameter and called without a null check,
                    // so a non-null listener must be set before show().
                    onItemClickListener.onItemClick(null, null, which, -1L);
                }
            });
        }

        this.onItemClickListener = onItemClickListener;
    }
}
