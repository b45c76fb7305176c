/*
 * Builds a single-choice option dialog from string resource IDs, a string array or a list, and
 * keeps the chosen index in checkPosition. setAllViews adds the options after the inherited views.
 * Each tap on an option and each setItemChecked call overwrites checkPosition, which
 * isItemChecked, isChecked and getCheckedPosition read back.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class EdoDialogRadioButton extends EdoDialog {
    String[] opts;
    RadioGroup radioGroup;
    /**
     * Index of the selected option; the default -1 matches no option.
     */
    int checkPosition = -1;

    public EdoDialogRadioButton(Activity context, int[] titlesIDs, int checkPosition) {
        super(context, false);
        this.checkPosition = checkPosition;
        // Each resource ID is resolved here, so opts holds plain strings in the same order as
        // titlesIDs.
        opts = new String[titlesIDs.length];
        for (int i = 0; i < titlesIDs.length; ++i) {
            opts[i] = context.getResources().getString(titlesIDs[i]);
        }
    }

    public EdoDialogRadioButton(Activity context, String[] opts, int checkPosition) {
        super(context, false);
        this.opts = opts;
        this.checkPosition = checkPosition;
    }

    public EdoDialogRadioButton(Activity context, ArrayList<String> list, int checkPosition) {
        super(context, false);
        // The list is copied into a new array sized to it, so later changes to the list do not
        // reach opts.
        opts = list.toArray(new String[list.size()]);
        this.checkPosition = checkPosition;
    }

    @Override
    protected void init() {
        // Created before super.init(). setItemChecked dereferences it and would
        // throw if it were still null.
        radioGroup = new RadioGroup(context);
        super.init();
    }

    @Override
    public void setMessage(int resId) {

    }

    @Override
    public void setMessage(String message) {

    }

    public void setItemChecked(int position) {
        checkPosition = position;
        radioGroup.check(position);
    }

    private int getCheckedItemPositionRadio() {
        return checkPosition;
    }

    public boolean isItemChecked(int position) {
        return getCheckedItemPositionRadio() == position;
    }

    @Override
    protected void setAllViews() {
        super.setAllViews();
        setRBTitles();
    }

    public void setRBTitles() {
        // With null or no options, no choice list is added.
        if (opts != null && opts.length > 0) {
            dialog.setSingleChoiceItems(opts, checkPosition, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int position) {
                    // Records the tapped index so the getters report it.
                    checkPosition = position;
                }
            });
        }
    }

    public boolean isChecked(int position) {
        return checkPosition == position;
    }

    /**
     * Returns checkPosition boxed, so -1 rather than null when nothing is selected.
     */
    public Integer getCheckedPosition() {
        return checkPosition;
    }


    @Override
    public View getView() {
        return null;
    }
}
