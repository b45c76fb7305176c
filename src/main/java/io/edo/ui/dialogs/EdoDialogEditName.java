/*
 * Asks for a name in a single text field and reads it back with getName. The field is inflated in
 * init() during construction. On each show(), setAllViews fills in the stored name, hint and
 * editor action listener. The name setters store the value and also update the field once it
 * exists. The message setters are empty, so no message reaches the builder.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;

// AlertDialog with Edit Text
public class EdoDialogEditName extends EdoDialog {

    EditText et_text;
    /**
     * These null initializers run after the super constructor. That has no effect here, because
     * init() sets neither field.
     */
    String placeholder = null, defaultName = null;
    TextView.OnEditorActionListener onEditorActionListener;
    View view;

    public EdoDialogEditName(Activity activity, String defaultNameValue) {
        super(activity, false);
        defaultName = defaultNameValue;
    }


    @Override
    protected void init() {
        view = getInflater().inflate(R.layout.et_name, null);
        et_text = (EditText) view.findViewById(R.id.et_text);

        ETheme.setThemeColors(et_text);

        super.init();
    }

    @Override
    protected void setAllViews() {
        super.setAllViews();

        // Runs on every show(), so text typed before a later show() is replaced by defaultName.
        et_text.setText(defaultName);
        if (placeholder != null)
            et_text.setHint(placeholder);
        setOnEditorActionListener(onEditorActionListener);

        // alert is still null on the first show(), because setAllViews runs before create(), so
        // this block is skipped then.
        if (alert != null) {
            // Clearing these flags lets the window take focus and receive the soft keyboard.
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open.
            alert.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alert.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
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
     * Returns the field's current text. defaultName is only a fallback for when the field was
     * never inflated.
     */
    public String getName() {
        if (et_text != null) {
            return et_text.getText().toString();
        }

        return defaultName;
    }

    public void setNameText(String nameText) {
        defaultName = nameText;

        if (et_text != null) {
            et_text.setText(defaultName);
        }
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;

        if (et_text != null) {
            et_text.setHint(placeholder);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        this.onEditorActionListener = onEditorActionListener;

        if (et_text != null) {
            et_text.setOnEditorActionListener(onEditorActionListener);
        }
    }
}
