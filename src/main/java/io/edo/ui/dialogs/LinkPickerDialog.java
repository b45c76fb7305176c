/*
 * Builds a themed dialog where the user enters a link and an optional name, prefilled with
 * linkName when that is not empty. OK reports the pair to the NewLinkListener only if the link
 * field has text, then closes the dialog; Cancel just closes it. All views are wired in the
 * constructor, so show() and dismiss() only toggle the dialog.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.utils.AndroidOS;
import io.edo.utils.Strings;

public class LinkPickerDialog {
    private Activity mActivity;
    private Dialog dialog;

    public LinkPickerDialog(BaseActivity mActivity, String linkName, final NewLinkListener newLinkListener) {
        this.mActivity = mActivity;
        // Lollipop and later use the shared dialog theme; older versions drop the title bar, which
        // has to be requested before setContentView.
        if (AndroidOS.hasLollipop())
            dialog = new Dialog(this.mActivity, EdoDialog.getTheme(mActivity));
        else {
            dialog = new Dialog(this.mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.dialog_new_link);
        dialog.findViewById(R.id.ll_background).setBackgroundColor(ETheme.backgroundColor);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setTextColor(ETheme.tintColor);

        final EditText etName = (EditText) dialog.findViewById(R.id.et_name);
        if (Strings.isNotEmpty(linkName))
            etName.setText(linkName);
        etName.setBackgroundColor(ETheme.textInputBackgroundColor);
        etName.setTextColor(ETheme.tintColor);
        etName.setHintTextColor(ETheme.placeholderColor);

        final EditText etLink = (EditText) dialog.findViewById(R.id.et_link);
        etLink.setBackgroundColor(ETheme.textInputBackgroundColor);
        etLink.setTextColor(ETheme.tintColor);
        etLink.setHintTextColor(ETheme.placeholderColor);

        Button bt_ok = (Button) dialog.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link field skips the listener but still closes the dialog.
                if (Strings.isNotEmpty(etLink.getText())) {
                    String link = etLink.getText().toString();
                    // The name falls back to the link: a link typed with an empty name field is
                    // reported as both uri and name.
                    String name = link;
                    if (Strings.isNotEmpty(etName.getText()))
                        name = etName.getText().toString();
                    newLinkListener.onNewLink(link, name);
                }
                dismiss();
            }
        });
        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setTextColor(ETheme.barItemTintColor);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface NewLinkListener {
        /**
         * uri is the link field's text as typed; it is not checked or parsed here.
         */
        void onNewLink(String uri, String name);
    }
}
