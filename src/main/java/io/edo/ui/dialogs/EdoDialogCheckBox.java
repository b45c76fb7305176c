/*
 * Shows a list of labelled checkboxes and records each toggle in the caller's boolean array.
 * Labels can come from strings, string resource ids or a list. setCBTitles hands the labels and
 * the array to the builder when show() calls setAllViews. Both message setters are empty
 * overrides, so the message that super.setAllViews passes on never reaches the builder.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import io.edo.edobase.R;

import java.util.ArrayList;

// AlertDialog with multi-choice items
public class EdoDialogCheckBox extends EdoDialog {

    ListView lv;
    View view;
    int resource = R.layout.row_checkbox;
    String opts[];

    /**
     * This is the array the caller passed in. Toggles are written into it, so the caller sees them
     * too. It needs at least as many entries as opts.
     */
    boolean[] checkedItems;
    ArrayList<Integer> rbImages = new ArrayList<Integer>();

    public EdoDialogCheckBox(Activity context, String opts[],
                             boolean[] arrayCheckItems) {
        super(context, false);
        this.opts = opts;
        this.checkedItems = arrayCheckItems;
    }

    /**
     * Each id is resolved through the activity's resources, in order.
     */
    public EdoDialogCheckBox(Activity context, int opts[],
                             boolean[] arrayCheckItems) {
        super(context, false);
        this.checkedItems = arrayCheckItems;
        this.opts = new String[opts.length];
        for (int i = 0; i < opts.length; i++) {
            this.opts[i] = context.getResources().getString(opts[i]);

        }
    }

    public EdoDialogCheckBox(Activity context, ArrayList<String> opts,
                             boolean[] arrayCheckItems) {
        super(context, false);
        this.opts = opts.toArray(new String[opts.size()]);
        this.checkedItems = arrayCheckItems;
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

        setCBTitles();
    }

    @Override
    public View getView() {
        return null;
    }

    public void setCBTitles() {
        // Null or empty options add no items, so the dialog shows only its title and buttons.
        if (opts != null && opts.length > 0) {
            dialog.setMultiChoiceItems(opts, checkedItems,
                    new DialogInterface.OnMultiChoiceClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which,
                                            boolean isChecked) {
                            // The row index is also the index into checkedItems.
                            checkedItems[which] = isChecked;
                        }
                    });
        }
    }

    /**
     * The index must be within the array. Returns the state after any toggles so far.
     */
    public boolean isChecked(int index) {
        return checkedItems[index];
    }

    public boolean[] getCheckedItems() {
        return checkedItems;
    }

    @Override
    public void setMessage(int msg) {
    }

    @Override
    public void setMessage(String msg) {
    }
}
