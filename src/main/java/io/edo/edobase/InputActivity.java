/*
 * Opens a translucent editor for one piece of text and hands the edited text back to a listener
 * passed to start. start stores that listener statically, hides the caller's keyboard and launches
 * the activity with the old text and placeholder as extras. onCreate fills the field, opens the
 * keyboard and sets up the ways out. Tapping the top area, completing a pull-back gesture or the
 * keyboard closing each finish the activity with a transition.
 */
package io.edo.edobase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Cast;
import io.edo.utils.Colors;
import io.edo.utils.KeyboardListener;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;

import ooo.oxo.library.widget.PullBackLayout;

public class InputActivity extends BaseActivity implements PullBackLayout.Callback {

    public static final String EXTRA_PLACEHOLDER = "placeholder";
    public static final String EXTRA_OLD_TEXT = "oldText";

    @Override
    public void setBackgroundColor(int color) {
        // transparent activity, no background color
    }

    public interface NewTextListener {
        void onNewText(String text);
    }

    /**
     * Static so the listener given to start reaches the new instance; each start call replaces it.
     */
    private static NewTextListener mNewTextListener;

    String oldText = null;
    String placeholder = null;

    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ll_input_top)
    public LinearLayout llInputTop;
    @BindView(R.id.et_text)
    public EditText etText;
    @BindView(R.id.bt_save)
    public Button btSave;
    @BindView(R.id.puller)
    public PullBackLayout puller;


    public static void start(Context context, String oldText, String placeholder, NewTextListener newTextListener) {

        mNewTextListener = newTextListener;

        Activity activity = Cast.object(context, Activity.class);
        // Only an Activity context gets its keyboard closed here; other contexts skip this step.
        if (activity != null) KeyboardUtils.closeKeyboard(activity);

        Intent intent = new Intent(context, InputActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_OLD_TEXT, oldText);
        intent.putExtra(EXTRA_PLACEHOLDER, placeholder);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);

        // Runs before the extras are read; it only restyles views.
        loadUITheme();

        if (getIntent() != null && getIntent().getExtras() != null) {

            oldText = getIntent().getExtras().getString(EXTRA_OLD_TEXT, null);

            if (oldText != null) {
                etText.setText(oldText);
            }

            // The default applies when the extra is absent or was stored as null, so a null
            // placeholder passed to start shows the writeHere string.
            placeholder = getIntent().getExtras().getString(EXTRA_PLACEHOLDER, Strings.get(R.string.writeHere));
            etText.setHint(placeholder);
        }

        KeyboardUtils.setListener(c, new KeyboardListener() {
            @Override
            public void onKeyboardOpen(int keyboardHeight) {
            }

            @Override
            public void onKeyboardClose() {
                // Any keyboard close, including the one save triggers, ends the activity.
                supportFinishAfterTransition();
            }
        });

        puller.setCallback(this);

        llInputTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(v);
            }
        });

        // Opening the keyboard last means the keyboard listener above is already in place when the
        // keyboard appears.
        KeyboardUtils.openKeyboard(etText);
    }

    public void save(View v) {
        // save never finishes the activity directly; it closes the keyboard, and the
        // onKeyboardClose handler answers that by finishing.
        KeyboardUtils.closeKeyboard(this);

        if (mNewTextListener != null) {
            // The listener receives the field's full text, which may be empty; null is passed only
            // when the field returns no text object.
            String newText = etText.getText() != null ? etText.getText().toString() : null;
            mNewTextListener.onNewText(newText);
        }
    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onPull(float progress) {

    }

    @Override
    public void onPullCancel() {

    }

    @Override
    public void onPullComplete() {
        // A completed pull-back dismisses without calling the listener, so the edited text is not
        // passed on.
        supportFinishAfterTransition();
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.transparent;
    }

    @Override
    public void loadUITheme() {
        // The translucent black backdrop is applied only with a dark theme; a light theme keeps
        // the layout's own background.
        if (llInputTop != null && !ETheme.isLight()) {
            llInputTop.setBackgroundColor(Colors.get(R.color.edo_black_40_transparent));
        }

        if (llContainer != null) {

            llContainer.setBackgroundColor(ETheme.widgetBackgroundColor);
            etText.setBackgroundColor(ETheme.widgetBackgroundColor);
            Views.setTintColor(etText, ETheme.tintColor);
            etText.setHintTextColor(ETheme.placeholderColor);
        }
    }
}
