/*
 * Lets the user write feedback text and send it to the server. The draft is saved to the static
 * lastText on pause and restored when the view is created, so it outlives the fragment instance.
 * send appends device and app details to the text, posts it asynchronously, and clears the field
 * only when the server accepts it. A long press on the send button runs maintenance actions
 * instead of sending.
 */
package com.galdazo.journey.app.section_settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.DefaultFragment;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.utils.AgendaRecoveryUtils;

import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EActivity;
import io.edo.db.support.CurrentUser;
import io.edo.ui.utils.ERecoveryUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.utils.AndroidOS;
import io.edo.utils.Strings;
import io.realm.Realm;

public class FeedbackFragment extends DefaultFragment<SettingsFragment.SettingsAdapter> {

    public static FeedbackFragment newInstance() {
        FeedbackFragment myFragment = new FeedbackFragment();
        return myFragment;
    }



    @BindView(R.id.ll_container)    LinearLayout llContainer;
    @BindView(R.id.bt_send)         Button  btSend;
    @BindView(R.id.et_text)         EditText etText;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_feedback;
    }
    @Override
    public void loadUITheme(View v){
        super.loadUITheme(v);
        ETheme.setThemeColors(etText);
    }

    /**
     * The screen has no list adapter, list id, refresh layout or floating button, so these hooks
     * return null or 0 and the fab handler does nothing.
     */
    @Override
    public SettingsFragment.SettingsAdapter getAdapter(Realm realm) {
        return null;
    }

    @Override
    public int getListId(){
        return 0;
    }
    @Override
    public int getSwipeRefreshLayoutId(){
        return 0;
    }
    @Override
    public FloatingActionButton findFab(View v){
        return null;
    }

    @Override
    public void onFabClick(View view) {}



    @Override
    public View onCreateView(View v, ViewGroup vg, Bundle state) {
        loadUITheme(v);
        resetToolbar(Strings.get(R.string.feedback));
        etText.setText(lastText);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(view);
            }
        });
        // The long press tries three actions in order and stops at the first that applies: the
        // exact crash-simulation text, text containing the backup marker in any letter case, then
        // sending a recovery file. Returning false leaves the press unconsumed.
        btSend.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (checkSimulateCrash())
                    return true;
                String addr = etText.getText().toString();
                // Example: "EaBkP notes" matches; replaceAll with (?i) removes every occurrence of
                // the marker, and " notes" is passed to backupDBAndSendViaMail.
                if (Strings.isNotBlank(addr) && addr.toLowerCase().contains("eabkp".toLowerCase())){
                    ERecoveryUtils.backupDBAndSendViaMail(c, addr.replaceAll("(?i)eabkp",""));
                    return true;
                }
                if (AgendaRecoveryUtils.sendRecoveryFile(c))
                    return true;
                return false;
            }
        });
        return v;
    }
    /**
     * Static, so the draft survives the fragment being recreated within the same process; it is
     * the only state that instances share.
     */
    public static   CharSequence lastText;


    @Override
    public void onPause() {
        super.onPause();
        lastText = etText.getText().toString();
    }

    public void send(final View v){

        final String text = etText.getText().toString();
        // Blank text sends nothing and shows no message.
        if (Strings.isNotBlank(text)){
            // When offline, a dialog is shown with send(v) as its retry action; a true result
            // means the dialog took over, and sending stops here.
            final boolean internetOffDialog =  EUIUtils.isInternetOffDialog(getBaseActivity(), new Runnable() {
                @Override
                public void run() {
                    send(v);
                }
            },null);
            if (internetOffDialog)
                return;
            getLoadingDialog().show(R.string.loading, R.string.feedback);
            String language = AndroidOS.getCurrentLanguage();
            String timezone = AndroidOS.getCurrentTimezone();
            // The body joins the text and the diagnostic lines with HTML line breaks: Android SDK
            // level and release, device maker and model, language, timezone, registration date,
            // app name and a fixed version label.
            EActivity request = EActivity.feedbackActivity(
                    text +
                            "<br><br><br>Android: "+ Build.VERSION.SDK_INT +" ("+Build.VERSION.RELEASE+")" +
                            "<br>Device: "+Build.MANUFACTURER+" "+Build.MODEL+
                            "<br>Language: "+ language +
                            "<br>Timezone: "+ timezone +
                            "<br>Registration Date: "+ CurrentUser.getRegistrationDate() +
                            "<br>" +
                            "App: "+ Strings.get(R.string.app_name)+ " 0.210505.21 (21)"
            );
            ERequest.asyncExecute(request, new ERequest.ResponseListener() {
                @Override
                public void onResponse(EResponse response) {
                    // On the UI thread this closes the loader. An accepted feedback shows the
                    // confirmation and clears the field; a refused one keeps the text for a retry.
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getLoadingDialog().dismiss();
                            if (response.isOK()) {
                                Toasts.show(Toasts.Theme.SUCCESS, Strings.get(R.string.feedbackSent), Toasts.Duration.LONG);
                                etText.setText(null);
                            } else {
                                Toasts.show(Toasts.Theme.ERROR, Strings.get(R.string.errorRetry), Toasts.Duration.LONG);
                            }
                        }
                    });
                }
            });

        }
    }

    public boolean checkSimulateCrash() {
        // contentEquals compares the whole field text exactly, so only that lowercase phrase with
        // a single space and nothing else triggers it. On a match it sends a custom error report
        // through ThisApp, shows a short toast and returns true, so the long press stops here.
        if ("simulate crash".contentEquals(etText.getText())){
            ThisApp.getInstance().sendCustomError(
                    197,
                    "Simulate custom error",
                    "FeedbackFragment",
                    "Feedback Fragment",
                    "simulateCrash",
                    "User simulate a custom crash");
            Toasts.show("CUSTOM ERROR SENT", Toasts.Duration.SHORT);
            return true;
        }
        return false;
    }



}
