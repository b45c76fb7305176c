/*
 * Shows a bottom sheet listing the user's calendar services and lets the user remove one after
 * confirming. showCalendars checks connectivity and shows a loading indicator. It then fetches all
 * services asynchronously, adds one row per calendar service and shows the sheet on the UI thread.
 * Tapping a row passes that service to removeCalendar. removeCalendar asks for confirmation,
 * clears local event and calendar data, requests the server-side delete and reports the outcome in
 * a snackbar.
 */
package com.galdazo.journey.ui.utils;

import android.view.View;

import com.galdazo.journey.R;

import io.edo.db.ECalendarDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EService;
import io.edo.db.EServiceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.views.bottomsheet.BottomSheetBuilder;
import io.edo.ui.views.bottomsheet.BottomSheetMenuDialog;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.Images;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ECalendarsUIUtils {

    /**
     * Host callback. onAddNew is called with a null view and the number of fetched services when
     * the server returns none, so the host can start adding a calendar.
     */
    public interface OnCalendarSelectListener {
        void onAddNew(View view, int numberOfCalendars);
    }


    /**
     * Builds the sheet in stages: the title and divider now, the rows when the asynchronous fetch
     * answers, and the dialog only after that, so the loading indicator covers the wait.
     */
    public void showCalendars(final BaseActivity activity, final OnCalendarSelectListener onCalendarSelectListener) {
        // When this returns true the method stops. The runnable re-enters showCalendars, so a
        // retry repeats the connectivity check and the whole fetch.
        if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
            @Override
            public void run() {
                showCalendars(activity, onCalendarSelectListener);
            }
        }, null)) return;

        final BottomSheetBuilder builder = new BottomSheetBuilder(activity);
        builder.addTitleItem(Strings.get(R.string.manageExternalCalendars));
        builder.addDividerItem();

        // The indicator is dismissed only inside the UI-thread runnable that runs after the
        // response, so every response path must reach that runnable.
        activity.loading.show(R.string.loading, R.string.loading);

        new EServiceDAO().getAll(new EServiceDAO.ResultListener() {
            @Override
            public void onResponse(int statusCode, final EService[] items) {
                List<EService> calendars = new ArrayList<>();
                // Services that are not calendars are skipped, so a non-empty response can still
                // produce a sheet with only the title and divider. onAddNew fires only when the
                // response itself is empty; for example, zero items gives onAddNew(null, 0).
                if (items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        // A final local so that each row's click listener captures its own service
                        // rather than the loop position.
                        final EService calendar = items[i];
                        if (calendar.isCalendar()) {
                            calendars.add(calendar);

                            builder.addItem(calendar.getEmailAddress(), Images.getDrawable(R.mipmap.ic_act_close), new BottomSheetItem.ClickListener() {
                                @Override
                                public void onClick(View view, BottomSheetItem item) {
                                    // Removal is posted to the UI thread because removeCalendar
                                    // builds and shows a dialog.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            removeCalendar(activity, calendar);
                                        }
                                    });
                                }
                            });
                        }
                    }

                } else {
                    onCalendarSelectListener.onAddNew(null, items.length);
                }

                // Reached from both branches, so the sheet is shown and loading is dismissed even
                // after onAddNew has been called.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final BottomSheetMenuDialog dialog = builder.createDialog();
                        activity.loading.dismiss();
                        dialog.show();
                    }
                });

            }
        });
    }


    /**
     * A null service returns at once with no dialog. On confirmation the method re-checks
     * connectivity. In one asynchronous write transaction it then drops every locally stored event
     * and calendar, not only those of this service, and asks the server to delete the service.
     */
    public void removeCalendar(final BaseActivity activity, final EService calendar) {
        if (calendar == null) return;
        final EdoDialog dialog = new EdoDialog(activity, false);
        dialog.setTitle(calendar.getEmailAddress());
        dialog.setMessage(Strings.get(R.string.doYouWantToRemoveThisCalendar));
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same retry pattern as showCalendars: the runnable calls this onClick again with
                // the same view.
                if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
                    @Override
                    public void run() {
                        onClick(view);
                    }
                }, null)) return;

                activity.loading.show(R.string.loading, R.string.loading);
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        // Local data are dropped before the server delete is requested and
                        // regardless of its result, so local events and calendars are empty
                        // whatever status comes back.
                        new EEventDAO().dropAllLocal(db);
                        new ECalendarDAO().dropAllLocal(db);
                        new EServiceDAO().delete(calendar, new EServiceDAO.ResultListener() {
                            @Override
                            public void onResponse(final int statusCode, EService[] item) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.loading.dismiss();
                                        // Only status 200 counts as success. Any other code,
                                        // including other 2xx codes, shows the retry message.
                                        if (statusCode == 200) {
                                            activity.showSnackbar(R.string.done, 0);
                                        } else {
                                            activity.showSnackbar(R.string.errorRetry, 0);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        dialog.show();
    }

}
