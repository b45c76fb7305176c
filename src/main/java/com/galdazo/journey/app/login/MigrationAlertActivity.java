/*
 * Shows a blocking alert to users whose data needs migration and reports their choice through a
 * listener kept in a static field. getIntent stores the listener before the activity exists, and
 * onCreate binds the text and the two buttons. endAction delivers the result once, clears the
 * listener and closes the screen. Going back also clears local data, while continuing leaves it in
 * place.
 */
package com.galdazo.journey.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdazo.journey.R;

import io.edo.api.edo.EAuthManager;
import io.edo.edobase.BaseActivity;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.Strings;

public class MigrationAlertActivity extends BaseActivity {

    /**
     * Static so it survives from getIntent to the new instance. Only one listener can be pending,
     * and a later getIntent replaces an earlier one.
     */
    private static CompletionListener<Boolean> mCompletionListener;

    TextView tv_migration;

    Button btBack;

    Button btContinue;

    public static Intent getIntent(Context context, CompletionListener<Boolean> completionListener) {
        Intent intent = new Intent(context, MigrationAlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The listener is stored here, so building the intent alone replaces any listener still
        // pending.
        mCompletionListener = completionListener;

        return intent;
    }

    public static void start(Context context, CompletionListener<Boolean> completionListener) {
        context.startActivity(getIntent(context, completionListener));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_migration_alert);
        tv_migration = (TextView) findViewById(R.id.tv_migration);
        btBack = (Button) findViewById(R.id.bt_back);
        btContinue = (Button) findViewById(R.id.bt_continue);

        loadUITheme();
        loadUI();
    }

    @Override
    public void onBackPressed() {
        // back press is disabled on this screen
    }

    /**
     * When positive is false, local data is wiped before the listener is told. Clearing the field
     * afterwards means each listener hears at most one result.
     */
    public void endAction(boolean positive) {
        if (!positive) {
            EAuthManager.clearLocalData(false);
        }

        if (mCompletionListener != null) {
            mCompletionListener.onComplete(positive);
            mCompletionListener = null;
        }
        finish();
    }

    public void loadUI() {

        String mainString = Strings.get(R.string.migrationAlert);
        String insertedString = Strings.get(R.string.migrationAlertBold);

        // Underlines the bold string where it appears inside the main alert text.
        Spannable spannable = Strings.underlineSubString(mainString, insertedString);

        tv_migration.setText(spannable);

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endAction(false);
            }
        });
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endAction(true);
            }
        });

    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.noActionBar;
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();

        setBackgroundColor(Colors.get(R.color.defaultBackgroundColor));
    }

    @Override
    public boolean forceDarkTheme() {
        return true;
    }

    @Override
    public boolean forceLightTheme() {
        return false;
    }

}
