/*
 * Offers a list of repeat choices and reports the result to the listener as a rule string, or null
 * for none. The last choice hands over to the custom recurrence dialog instead.
 */
package com.galdazo.journey.ui.utils;

import android.view.View;
import android.widget.AdapterView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.views.CustomRecurrenceDialog;

import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialogListView;
import io.edo.utils.RRule;
import io.edo.utils.Strings;

public class ERecurrenceUIUtils {

    public static final void showDialog(final BaseActivity activity, final String defRepeatRule, final Long startDate, final CustomRecurrenceDialog.RepeatDialogListener listener) {
        // Order matters: onItemClick maps positions 0 to 5 onto these labels, so adding or
        // reordering entries means changing the switch to match.
        String[] ruleCodes = new String[]{
                Strings.get(R.string.none),
                Strings.get(R.string.daily),
                Strings.get(R.string.weekly),
                Strings.get(R.string.monthly),
                Strings.get(R.string.yearly),
                Strings.get(R.string.custM)+"..."
        };
        final EdoDialogListView dialog = new EdoDialogListView(activity, ruleCodes);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                RRule rule;
                switch (index) {
                    case 0:
                        // None reports null rather than a rule and returns early, skipping the
                        // shared toString call below.
                        listener.onRuleDone(null);
                        dialog.dismiss();
                        return;

                    case 1:
                        // For daily to yearly, the first RRule argument steps from 0 to 3 in the
                        // same order as the labels, and the other arguments stay fixed. For
                        // example, tapping Weekly at position 2 builds RRule(1, 1, null, null,
                        // null).
                        rule = new RRule(0, 1, null, null, null);
                        break;

                    case 2:
                        rule = new RRule(1, 1, null, null, null);
                        break;

                    case 3:
                        rule = new RRule(2, 1, null, null, null);
                        break;

                    case 4:
                        rule = new RRule(3, 1, null, null, null);
                        break;

                    case 5:
                        // The custom dialog receives the default rule and start date and reports
                        // through the same listener, so this list only closes.
                        new CustomRecurrenceDialog(activity, defRepeatRule, startDate, listener).show();
                        dialog.dismiss();
                        return;

                    default:
                        // Any unexpected position falls back to the daily rule.
                        rule = new RRule(0, 1, null, null, null);

                }
                listener.onRuleDone(rule.toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
