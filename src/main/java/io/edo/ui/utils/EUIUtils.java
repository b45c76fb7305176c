/*
 * Shows the app's standard modal dialogs on EdoDialog and sends each button press to
 * caller-supplied Runnables. Each builder posts its work with runOnUiThread, so it can be called
 * from any thread. Button handlers dismiss the dialog first, then post the chosen callback the
 * same way, and null callbacks are skipped. isInternetOffDialog checks connectivity first and
 * returns whether it put up a dialog. emailVerifiedDialog may fetch the user from the server
 * before deciding whether to show anything.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.view.View;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.edobase.R;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.utils.AndroidOS;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Strings;

public class EUIUtils {

    /**
     * The dialog is built and shown on the UI thread. Its single button
     * only cancels it.
     */
    public static void oneButtonDialog(final Activity context, final String title, final String message) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EdoDialog dialog = new EdoDialog(context, true);
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Resource ids are resolved with context.getString on the calling thread, before the String
     * overload posts the dialog.
     */
    public static void oneButtonDialog(final Activity context, int title, int message) {
        oneButtonDialog(context, context.getString(title), context.getString(message));
    }

    /**
     * Returns true when offline, once the dialog has been scheduled. Returns false when online;
     * then nothing is shown and runnableIfTrue is not run, so the caller must start its online
     * action itself.
     */
    public static boolean isInternetOffDialog(final Activity context, final Runnable runnableIfTrue, final Runnable runnableIfNo) {
        if (!AndroidOS.isInternetOn(context)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final EdoDialog dialog = new EdoDialog(context, false);
                    // Not cancelable, so only the two buttons close it and the flow always ends in
                    // one of their handlers.
                    dialog.setCancelable(false);
                    dialog.setTitle(R.string.noInternetConnection);
                    dialog.setMessage(R.string.unableToCompleteTheOperationCheckInternetRetry);
                    dialog.setPositiveButtonText(R.string.retry);
                    dialog.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks arrive on the UI thread, where runOnUiThread runs the
                            // Runnable at once, so the dialog is dismissed before connectivity is
                            // checked again.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            });
                            // Retry checks again: online posts runnableIfTrue, and still offline
                            // calls this method again, which shows a fresh dialog. The loop ends
                            // only when the device is back online or the user presses the negative
                            // button.
                            if (AndroidOS.isInternetOn(context)) {
                                if (runnableIfTrue != null)
                                    context.runOnUiThread(runnableIfTrue);
                            }
                            else
                                EUIUtils.isInternetOffDialog(context, runnableIfTrue, runnableIfNo);
                        }
                    });
                    // The negative button does not check connectivity; it only dismisses the
                    // dialog and runs runnableIfNo.
                    dialog.setOnNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            });
                            if (runnableIfNo != null)
                                context.runOnUiThread(runnableIfNo);
                        }
                    });
                    dialog.show();
                }
            });
            // true is returned right away, before the dialog is visible, because the dialog is
            // only posted to the UI thread.
            return true;
        }
        return false;
    }

    /**
     * Unlike isInternetOffDialog, it appears without any connectivity check and sets a cancel
     * label on the negative button; both callbacks may be null.
     */
    public static void dialogRetry(final Activity context, final Runnable runnableRetry, final Runnable runnableCancel) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EdoDialog dialog = new EdoDialog(context, false);
                dialog.setCancelable(false);
                dialog.setTitle(R.string.errorRetry);
                dialog.setMessage(R.string.unableToCompleteTheOperationCheckInternetRetry);
                dialog.setPositiveButtonText(R.string.retry);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        // Retry only posts runnableRetry; this dialog does not reappear on its own
                        // if the retried operation fails again.
                        if (runnableRetry != null)
                            context.runOnUiThread(runnableRetry);
                    }
                });
                dialog.setNegativeButtonText(R.string.cancel);
                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        if (runnableCancel != null)
                            context.runOnUiThread(runnableCancel);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Same shape as dialogRetry, with a message-only body and Save and No buttons. Because it is
     * not cancelable, the back button cannot skip both choices.
     */
    public static void saveChangesDialog(final Activity context, final Runnable runnableSave, final Runnable runnableDiscard) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EdoDialog dialog = new EdoDialog(context, false);
                dialog.setCancelable(false);
                dialog.setTitle(null);
                dialog.setMessage(R.string.saveChangesQuestion);
                dialog.setPositiveButtonText(R.string.save);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        if (runnableSave != null)
                            context.runOnUiThread(runnableSave);
                    }
                });
                dialog.setNegativeButtonText(R.string.no);
                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        if (runnableDiscard != null)
                            context.runOnUiThread(runnableDiscard);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Does nothing when the email is already verified. The lock covers only the check and the
     * scheduling, because the refresh callback re-enters later on the UI thread.
     */
    public static synchronized void emailVerifiedDialog(final Activity context, final boolean mayNeedToRefreshUser) {
        if (!CurrentUser.isEmailVerified())
            if (mayNeedToRefreshUser) {
                // Refresh the user from the server, then check again without refreshing
                new EUserDAO().getUser(new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse response) {
                        // The response is ignored, so the second check runs whether or not the
                        // fetch succeeded. Passing false stops any further fetch, so each call
                        // makes at most one server round-trip.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EUIUtils.emailVerifiedDialog(context, false);
                            }
                        });
                    }
                });
            }
            else {
                // Without an email address nothing is shown, since the message text embeds the
                // address.
                if (CurrentUser.getEmailAddress() != null) {
                    // The dialog is built on the calling thread and only show is posted. On the
                    // refresh path that calling thread is already the UI thread.
                    final EdoDialog dialog = new EdoDialog(context, false);
                    dialog.setTitle(R.string.confirmEmailAddress);
                    dialog.setMessage(Strings.get(R.string.confirmEmailAddressText, CurrentUser.getEmailAddress()));
                    dialog.setPositiveButtonText(R.string.ok);
                    dialog.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.setNegativeButtonText(R.string.resendConfirmation);
                    dialog.setOnNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The resend runs on the global queue, off the UI thread, and the
                            // dialog closes at once without waiting for the result.
                            DispatchQueue.global().async(new Runnable() {
                                @Override
                                public void run() {
                                    EAuthManager.resendConfirmationEmail();
                                }
                            });
                            dialog.cancel();
                        }
                    });
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    });
                }
            }
    }

    /**
     * Returns the same fixed quote on every call; nothing depends on the current date.
     */
    public static String getTodayPhrase() {
        String phrase = "''Il mondo cambia con il tuo esempio non con la tua opinione ''";
        return phrase;
    }

    public static void playNotificationSound() {
    }
}
