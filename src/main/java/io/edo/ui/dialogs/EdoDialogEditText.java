/*
 * Shows an optional message above a text field and reads the entered text back. The views are
 * inflated in init() during construction. On each show(), setAllViews refills the field with
 * defaultText. setMessage writes into the layout's own TextView and makes it visible, not into the
 * builder's message area.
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
public class EdoDialogEditText extends EdoDialog {

    EditText et_text;
    /**
     * setEditTextHint stores defaultHint and applies it to the field at once. setAllViews does not
     * apply it again.
     */
    String defaultText = null, defaultHint = null;
    TextView.OnEditorActionListener onEditorActionListener;
    TextView tv_message;
    View view;

    public EdoDialogEditText(Activity activity, String defaultNameValue) {
        super(activity, false);
        defaultText = defaultNameValue;
    }


    @Override
    protected void init() {
        view = getInflater().inflate(R.layout.tv_msg_et_text, null);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        et_text = (EditText) view.findViewById(R.id.et_text);

        ETheme.setThemeColors(et_text);

        super.init();
    }

    @Override
    protected void setAllViews() {
        // super.setAllViews calls setMessage(text), so a message set earlier appears in tv_message
        // at this point.
        super.setAllViews();

        et_text.setText(defaultText);
        setOnEditorActionListener(onEditorActionListener);

        // Skipped on the first show(), while alert is still null. The flag changes let the field
        // take focus and ask for the soft keyboard.
        if (alert != null) {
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
    public void setMessage(String msg) {
        text = msg;
        // A null message changes nothing on screen. tv_message stays as the layout or an earlier
        // call left it.
        if (tv_message != null && text != null) {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(text);
        }
    }

    @Override
    public void setMessage(int msgId) {
        text = context.getResources().getString(msgId);
        if (tv_message != null && text != null) {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(text);
        }
    }

    /**
     * Reads the field itself. defaultText is returned only if the field was never created.
     */
    public String getEditTextText() {
        if (et_text != null) {
            return et_text.getText().toString();
        }

        return defaultText;
    }

    public void setEditTextText(String text) {
        defaultText = text;

        if (et_text != null) {
            et_text.setText(defaultText);
        }
    }

    public void setEditTextHint(String defaultHint) {
        this.defaultHint = defaultHint;

        if (et_text != null) {
            et_text.setHint(defaultHint);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        this.onEditorActionListener = onEditorActionListener;

        if (et_text != null) {
            et_text.setOnEditorActionListener(onEditorActionListener);
        }
    }
}
