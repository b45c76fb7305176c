/*
 * Activity that handles voice-assistant intents. Set-alarm intents only have their hour, minutes
 * and message logged. Create-note intents turn the given text, prefixed by the note name when
 * there is one, into a text resource added to today's page. The result is shown in a toast, and
 * the main screen opens on success. Nothing is handled unless isLogged(true) passes.
 */
package com.galdazo.journey.app;

import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;

import com.galdazo.journey.R;
import com.galdazo.journey.app.main.MainActivity;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.ETextContents;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.eLog;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Strings;

public class VoiceReceiverActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voicereceiver);

        // Returns before reading the intent when isLogged(true) returns false.
        if(!isLogged(true)) return;

        Intent intent = getIntent();

        // Alarm intents are only logged; nothing is created and finish is not called.
        if(AlarmClock.ACTION_SET_ALARM.equals(intent.getAction())) {
            if(intent.hasExtra(AlarmClock.EXTRA_HOUR)) {
                eLog.i("VOICE", "ALARM HOUR " + intent.getIntExtra(AlarmClock.EXTRA_HOUR, 0));
            }
            if(intent.hasExtra(AlarmClock.EXTRA_MINUTES)) {
                eLog.i("VOICE", "ALARM MINUTES " + intent.getIntExtra(AlarmClock.EXTRA_MINUTES, 0));
            }
            if(intent.hasExtra(AlarmClock.EXTRA_MESSAGE)) {
                eLog.i("VOICE", "ALARM MESSAGE " + intent.getStringExtra(AlarmClock.EXTRA_MESSAGE));
            }
        }

        if ("com.google.android.gms.actions.CREATE_NOTE".equals(intent.getAction())) {
            // noteName stays null when the NAME extra is absent, and Strings.isNotBlank then
            // selects the text alone.
            String noteName = null, noteText;

            if (intent.hasExtra("com.google.android.gms.actions.extra.NAME")) {
                noteName = intent.getStringExtra("com.google.android.gms.actions.extra.NAME");
                eLog.i("VOICE", "NOTE NAME " + noteName);
            }

            if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                noteText = intent.getStringExtra(Intent.EXTRA_TEXT);
                eLog.i("VOICE", "NOTE TEXT " + noteText);

                // With a name, the content is the name, a blank line and the text. For example,
                // name "Shopping" and text "milk" give "Shopping\n\nmilk".
                EResource noteTextContent = ETextContents.create(null,
                        Strings.isNotBlank(noteName) ? noteName + "\n\n" + noteText : noteText,
                        null, null, false);

                new EPageDAO().addReferenceToPage(getDB(), noteTextContent, EResource.getTodayPageDate(), new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(final EResponse r) {
                        // The navigation and toast are posted to the main queue because this runs
                        // inside the DAO callback.
                        DispatchQueue.main().async(new Runnable() {
                            @Override
                            public void run() {
                                if (r.isOK()) {
                                    MainActivity.start(c);
                                    Toasts.show(Toasts.Theme.SUCCESS, Strings.get(R.string.noteAddedMessage, Strings.get(R.string.today)), Toasts.Duration.LONG);
                                } else {
                                    Toasts.show(Toasts.Theme.ERROR, Strings.get(R.string.errorRetry), Toasts.Duration.LONG);
                                }
                            }
                        });

                        // finish runs right after the toast is queued, so the activity closes
                        // whether or not the page update succeeded.
                        finish();
                    }
                });
            } else {
                // Without EXTRA_TEXT there is nothing to save, so an error toast is queued, the
                // activity finishes and the main screen opens.
                DispatchQueue.main().async(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.show(Toasts.Theme.ERROR, Strings.get(R.string.errorRetry), Toasts.Duration.LONG);
                    }
                });

                finish();
                MainActivity.start(c);
            }
        }
    }

}
