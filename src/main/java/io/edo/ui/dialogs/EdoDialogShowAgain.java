/*
 * Shows a dialog carrying a "do not show again" checkbox and reports every change of that box to
 * the listener given at construction. Once the base views are set, it clears the window flags that
 * block focus and asks for the soft keyboard to be visible.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import io.edo.edobase.R;
import io.edo.utils.CompletionListener;

public class EdoDialogShowAgain extends EdoDialog {
    View view;
    /**
     * May be null; checkbox changes are then ignored.
     */
    CompletionListener<Boolean> skipMessageTapped = null;

    public EdoDialogShowAgain(Activity activity, CompletionListener<Boolean> skipMessageCompe) {
        super(activity, false);
        this.skipMessageTapped = skipMessageCompe;
    }

    @Override
    protected void init() {
        // Must be built before super.init(); until then getView() returns null.
        view = getInflater().inflate(R.layout.list_item_checkbox, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setText(R.string.doNotShowAgain);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(skipMessageTapped != null) skipMessageTapped.onComplete(isChecked);
            }
        });
        super.init();
    }

    @Override
    protected void setAllViews() {
        super.setAllViews();
        if (alert != null) {
            // Clearing both flags lets the window take focus and the input method, which the
            // visible soft-input mode below relies on.
            alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public View getView() {
        return view;
    }
}
