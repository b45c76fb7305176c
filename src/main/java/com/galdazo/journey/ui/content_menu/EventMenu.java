/*
 * Shows a one-entry popup for a calendar event and drives its deletion. The steps are a premium
 * gate, a connectivity check, a database lookup of the event's calendar, a confirmation or scope
 * dialog, then an asynchronous delete through EEventDAO. The constructor copies the event's id,
 * title, start date, recurrence id, first parent id (as calendar id) and JSON form into fields,
 * and later steps read only those fields. Server results come back through a WebTransaction into
 * onOperationEnd, which dismisses the loading indicator and either offers a retry that restarts
 * delete or notifies OnCompletedListener with Actions.delete.
 */
package com.galdazo.journey.ui.content_menu;

import android.view.View;

import com.google.gson.JsonElement;
import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ECalendarDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoDialogRadioButton;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.EUIUtils;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class EventMenu {

    CustomPopupMenu customPopupMenu;
    BaseActivity activity;
    String contentId;
    /**
     * When set, this occurrence id is deleted in place of contentId.
     */
    String instanceId = null;
    /**
     * A non-null value marks a recurring event and switches deleteEventDialog to the scope choice.
     */
    String recurrenceId = null;
    String eventTitle = null;
    Long startDate;
    /**
     * The resource's first parent id, used as the calendar to look up.
     */
    String calendarId = null;
    /**
     * JSON form of the event; without it executeDeleteEvent does nothing.
     */
    JsonElement originalEventEntity;
    OnCompletedListener mOnCompletedListener;

    /**
     * A null resource leaves contentId null, which makes delete do nothing; instanceId is stored
     * either way.
     */
    public EventMenu(BaseActivity activity, EResource resource, String instanceId) {
        this.activity = activity;
        if (resource != null) {
            contentId = resource.getId();
            startDate = resource.getLocalStartDate();
            this.recurrenceId = resource.getRecurrenceId();
            eventTitle = resource.getTitle();
            calendarId = resource.getParentId(0);
            originalEventEntity = resource.toJSONObject();
        }

        this.instanceId = instanceId;
    }

    public void show(View anchorView) {
        List<CustomPopupMenu.Item> items = new ArrayList<>();
        items.add(new CustomPopupMenu.Item(R.string.delete, new Runnable() {
            @Override
            public void run() {
                delete();
            }
        }));

        customPopupMenu = new CustomPopupMenu();
        customPopupMenu.show(activity, anchorView, items);
    }

    /**
     * Does nothing when the premium lock shows or contentId is null. If calendarId is null or no
     * calendar is found, the transaction ends without any dialog.
     */
    public void delete() {
        if (PremiumUtils.showPremiumLock(activity)) return;

        if (contentId != null) {
            // A retry from the connectivity dialog re-enters delete, repeating the premium and
            // connectivity checks.
            if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
                @Override
                public void run() {
                    delete();
                }
            }, null)) {
                return;
            }

            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (calendarId != null) {
                        EResource calendarResource = new ECalendarDAO().find(realm, calendarId);
                        if (calendarResource != null) {
                            // Calendar values are copied into final locals inside the transaction,
                            // and only these copies are used in the UI runnable. A null title or
                            // account name becomes an empty string for the message.
                            final String accountType = calendarResource.getTitle() != null ? calendarResource.getTitle() : "";
                            final String accountName = calendarResource.getAccountName() != null ? calendarResource.getAccountName() : "";
                            final boolean editableCanEdit = calendarResource.isWritableCalendar();
                            final boolean isGaldazoJourneyCalendar = calendarResource.isEdoCalendar();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Writable calendars that isEdoCalendar reports as the app's
                                    // own go straight to confirmation. Other writable calendars
                                    // are wrapped in runPremiumFeature, and read-only calendars
                                    // only get an informational dialog naming the calendar title
                                    // and account name.
                                    if (editableCanEdit) {
                                        if (isGaldazoJourneyCalendar) {
                                            deleteEventDialog();
                                        } else {
                                            PremiumUtils.runPremiumFeature(activity, new Runnable() {
                                                @Override
                                                public void run() {
                                                    deleteEventDialog();
                                                }
                                            });

                                        }
                                    } else {
                                        final EdoDialog edoDialog = new EdoDialog(activity, false);
                                        edoDialog.setTitle(accountType);
                                        edoDialog.setMessage(Strings.get(R.string.nonWritableEvent, accountType, accountName));
                                        edoDialog.setOnPositiveClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                edoDialog.dismiss();
                                            }
                                        });
                                        edoDialog.show();
                                    }
                                }
                            });
                        }

                    }
                }
            });
        }
    }

    private void deleteEventDialog() {
        // A one-off event gets a confirm dialog quoting the title between doubled single quotes,
        // e.g. ''Dentist'', or an empty quote when the title is null.
        if (recurrenceId == null) {
            EdoDialog confirmDialog = new EdoDialog(activity, false);
            confirmDialog.setMessage(Strings.get(R.string.doYouWantToRemoveName, "''" + (eventTitle == null ? "" : eventTitle) + "''"));
            confirmDialog.setPositiveButtonText(R.string.delete);
            confirmDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeDeleteEvent(false);
                }
            });
            confirmDialog.show();
        } else {
            // Index 0 is preselected, so the default is deleting this occurrence only.
            final EdoDialogRadioButton dialogRadioButton = new EdoDialogRadioButton(activity,
                    new int[]{R.string.deleteThisOnly, R.string.deleteAllOccurrences}, 0);
            dialogRadioButton.setTitle(R.string.delete);
            dialogRadioButton.setPositiveButtonText(R.string.delete);
            dialogRadioButton.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked(0) is false when the second option is chosen, so true is passed
                    // and all occurrences are deleted.
                    executeDeleteEvent(!dialogRadioButton.isChecked(0));
                }
            });
            dialogRadioButton.setNegativeButtonText(R.string.cancel);
            dialogRadioButton.show();
        }
    }

    /**
     * Shows the loading indicator before the write, and onOperationEnd dismisses it when the
     * WebTransaction completes. A retry after a failure calls delete, re-running the calendar
     * lookup and dialogs rather than only the server call.
     */
    private void executeDeleteEvent(final boolean deleteAllOccurrences) {
        if (originalEventEntity == null) return;

        final BaseServerDAO.WebTransaction completionListener = new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                onOperationEnd(new Runnable() {
                    @Override
                    public void run() {
                        delete();
                    }
                }, null, new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnCompletedListener != null) {
                                    // Reports contentId, falling back to instanceId when contentId
                                    // is null.
                                    mOnCompletedListener.onCompleted(Actions.delete, contentId != null ? contentId : instanceId);
                                    return;
                                }
                            }
                        });
                    }
                }, response.isOK());
            }
        };

        activity.loading.show(R.string.loading, R.string.delete);

        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm content) {
                // Deleting all occurrences needs both the JSON form and recurrenceId. A single
                // delete targets instanceId if set, else contentId.
                if (deleteAllOccurrences) {
                    if (originalEventEntity != null && recurrenceId != null) {
                        new EEventDAO().deleteAllOccurrences(content, recurrenceId, originalEventEntity, completionListener);
                    }
                } else {
                    if (contentId != null) {
                        String id = instanceId != null ? instanceId : contentId;
                        new EEventDAO().delete(content, id, completionListener);
                    }
                }
            }
        });
    }

    public void setCompletedListener(OnCompletedListener mOnCompletedListener) {
        this.mOnCompletedListener = mOnCompletedListener;
    }

    /**
     * Runs on the UI thread and always dismisses the loading indicator first. On failure a retry
     * dialog offers retryMethod or onNoRetry, each skipped when null, and onCompleted is not run;
     * on success only onCompleted runs.
     */
    public void onOperationEnd(final Runnable retryMethod, final Runnable onNoRetry, final Runnable onCompleted, final boolean ok) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loading.dismiss();
                if (!ok) {
                    EUIUtils.dialogRetry(activity, new Runnable() {
                        @Override
                        public void run() {
                            if (retryMethod != null) {
                                retryMethod.run();
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (onNoRetry != null) {
                                onNoRetry.run();
                            }
                        }
                    });
                    return;
                }

                if (onCompleted != null) {
                    onCompleted.run();
                }
            }
        });
    }

    public enum Actions {
        delete
    }

    public interface OnCompletedListener {
        /**
         * Receives the action and the id that was removed.
         */
        void onCompleted(Actions action, String id);
    }

}
