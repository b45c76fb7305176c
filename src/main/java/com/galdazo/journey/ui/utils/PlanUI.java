/*
 * Collects a plan activation code in a dialog, sends it to the server off the main thread, and
 * reports the outcome through snackbars, a toast, a retry dialog and an optional completion
 * listener. On success the user record is fetched again before completion is reported. Two known
 * error codes get their own messages. Any other code offers to reopen the dialog with the same
 * title, message and listener.
 */
package com.galdazo.journey.ui.utils;

import android.view.View;

import com.galdazo.journey.R;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ESubscriptionDAO;
import io.edo.db.EUserDAO;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialogEditText;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.utils.DispatchQueue;
import io.edo.utils.ExternalApps;
import io.edo.utils.Strings;

public class PlanUI {

    /**
     * Receives the status of the activation attempt. On the retry path it is called only when the
     * user declines to retry.
     */
    public interface PlanCompletionListener{
        void onCompleted(int statusCode);
    }

    /**
     * Used for the dialogs, the loading indicator, snackbars and runOnUiThread. It is set once in
     * the constructor.
     */
    BaseActivity activity;

    public PlanUI(BaseActivity activity){
        this.activity = activity;
    }

    public void showPlanDialog(final String title, final String message, final PlanCompletionListener listener){
        final EdoDialogEditText edoDialogEditText = new EdoDialogEditText(activity, null);
        edoDialogEditText.setTitle(title);
        edoDialogEditText.setMessage(message);
        edoDialogEditText.setNegativeButtonText(R.string.learnMore);
        edoDialogEditText.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The learn-more button only opens an external web page and does not submit the
                // code.
                ExternalApps.openURL(activity, "https://shop.example?utm_source=app&utm_medium=android&utm_campaign=paper");
            }
        });
        edoDialogEditText.setEditTextHint(Strings.get(R.string.activationCode));
        edoDialogEditText.setPositiveButtonText(R.string.ok);
        edoDialogEditText.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final String actCode = edoDialogEditText.getEditTextText();
                // An empty code makes the positive button do nothing.
                if (Strings.isNotEmpty(actCode)){

                    // The retry runnable calls this onClick again with the same view, which reads
                    // the code field afresh.
                    if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
                        @Override
                        public void run() {
                            onClick(view);
                        }
                    }, null)) return;

                    activity.loading.show(R.string.loading, R.string.activationCode);
                    // sendPlanCode returns its status directly, so it runs on a background queue,
                    // and every UI update from here is posted back with runOnUiThread.
                    DispatchQueue.global().async(new Runnable() {
                        @Override
                        public void run() {
                            final int statusCode = ESubscriptionDAO.sendPlanCode(actCode);
                            // On 200 the user is fetched again before loading is dismissed. The
                            // getUser response is not inspected, so the toast and onCompleted(200)
                            // follow whatever that fetch returns.
                            if (statusCode==200){
                                new EUserDAO().getUser(new BaseServerDAO.WebTransaction() {
                                    @Override
                                    public void onComplete(EResponse response) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.loading.dismiss();
                                                Toasts.show(Strings.get(R.string.activationCompleted), Toasts.Duration.LONG);
                                                if (listener!=null) listener.onCompleted(statusCode);
                                            }
                                        });
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.loading.dismiss();
                                        // 403 and 409 each show their own message and complete
                                        // with that code. For example, a 409 shows the
                                        // planCodeAlreadyUsed message and calls onCompleted(409).
                                        if (statusCode == 403) {
                                            activity.showSnackbar(R.string.planCodeError, 0);
                                            if (listener!=null) listener.onCompleted(statusCode);
                                        }
                                        else if (statusCode == 409){
                                            activity.showSnackbar(R.string.planCodeAlreadyUsed, 0);
                                            if (listener!=null) listener.onCompleted(statusCode);
                                        }
                                        else
                                            EUIUtils.dialogRetry(activity, new Runnable() {
                                                @Override
                                                public void run() {
                                                    showPlanDialog(title, message, listener);
                                                }
                                            }, new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener!=null) listener.onCompleted(statusCode);
                                                }
                                            });
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        edoDialogEditText.show();
    }
}
