/*
 * Provides UI helpers for agenda content: a task check button that animates, saves the new status
 * and reports it; fading of task rows by state; messages confirming that content was added to a
 * day; priority labels, colors and a picker dialog; and a delayed prompt that asks for a review or
 * shows premium offers. All methods are static and keep no state of their own; saved state lives
 * in the database written through DBManager and in AppPreferences' review flag. Messages and the
 * engaged-user prompt are pushed to the main thread through runOnUiThread or DispatchQueue.main,
 * while the task helpers touch views directly and so are called on it.
 */
package com.galdazo.journey.ui.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.db.EContentDAO;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialogRadioButton;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.Views;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

public class AgendaUI {


    public static class Tasks {

        /**
         * Size passed on by the shorter setTaskButton overload.
         */
        public static final int CHECK_SIZE = 18;
        public static final int EDITOR_CHECK_SIZE = 30;

        public interface TaskUIListener {
            /**
             * Receives the status the task has after the tap, which is the inverse of the done
             * value the button was set up with.
             */
            void onTaskSwitch(boolean done);
        }

        public static void setTaskButton(int color, ImageView image, View container, String taskId, boolean done, TaskUIListener taskUIListener) {
            setTaskButton(color, CHECK_SIZE, image, container, taskId, done, taskUIListener);
        }

        /**
         * Sets the starting check icon, then on tap swaps it with an animation and, from the
         * animation helper's Runnable, saves the new status and tells the listener.
         */
        public static void setTaskButton(int color, final int size, final ImageView image, final View container, final String taskId, final boolean done, final TaskUIListener taskUIListener) {

            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageDrawable(done ?
                    Icons.done(color, size) :
                    Icons.todo(color, size));

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    Drawable icon = !done ?
                            Icons.done(color, size) :
                            Icons.todo(color, size);

                    // Saving and notifying run inside the Runnable handed to
                    // Views.setImageWithAnimation, so they happen when that helper runs it, not at
                    // the moment of the tap.
                    Views.setImageWithAnimation(v.getContext(), image, icon, new Runnable() {
                        @Override
                        public void run() {

                            // A null taskId skips saving, so the icon toggles only on screen; the
                            // listener is still told.
                            if (taskId != null) {
                                DBManager.writeAsync(new DBManager.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        new EContentDAO().updateStatus(realm, taskId, done ? "todo" : "done", null);
                                    }
                                });
                            }

                            // The callback is posted to the image's queue, so it runs after the
                            // current work on that thread rather than inside the animation
                            // callback.
                            if (taskUIListener != null)
                                image.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        taskUIListener.onTaskSwitch(!done);
                                    }
                                });
                        }
                    });
                }
            });
        }

        public static void setContainerStatus(final View container, boolean done, Long duedate, boolean prioritized, final Runnable listener) {
            // The due date arrives as a UTC millisecond Long and is converted with MSDate.fromUTC;
            // null means no due date, which never counts as overdue.
            container.setAlpha(getTaskAlpha(done, duedate != null ? MSDate.fromUTC(duedate) : null));
            if (listener != null) listener.run();
        }

        public static Float getTaskAlpha(boolean done, MSDate dueDate) {
            // Done wins over overdue: a done task due last week gets 0.3, an open task due
            // yesterday gets 0.6, and an open task due today or later, or with no due date, gets
            // 1.
            if (done) {
                return 0.3f;
            } else if (dueDate != null && dueDate.isBeforeTheDayOf(new MSDate())) {
                return 0.6f;
            } else {
                return 1f;
            }
        }

    }


    public static void showAddedToDayMessage(final BaseActivity activity, final long pageDate, final EResource content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Tasks get their own toast logic; text content and anything else get a snackbar
                // showing the page date relative to now.
                if (content.isTask()) showTaskAddedToDayMessage(activity, pageDate, content.getLocalStartDate());
                else if (content.isTextContent()) {
                    String message = Strings.get(R.string.noteAddedMessage, MSDate.fromUTC(pageDate).toDaysFromNowString());

                    activity.showSnackbar(message, 0);

                } else {
                    String message = Strings.get(R.string.addedToDate, MSDate.fromUTC(pageDate).toDaysFromNowString());
                    activity.showSnackbar(message, 0);
                }
            }
        });
    }

    public static void showTaskAddedToDayMessage(final BaseActivity activity, final Long pageDate, final Long startDate) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A start time still in the future picks the reminder message. Otherwise the page
                // date is used, and if pageDate is null nothing is shown. startDate goes straight
                // into new MSDate, while pageDate goes through MSDate.fromUTC.
                if (startDate != null && System.currentTimeMillis() < startDate) {

                    String message = Strings.get(R.string.reminderAddedMessage, new MSDate(startDate).toSocialString());
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                } else if (pageDate != null) {

                    String message = Strings.get(R.string.taskAddedMessage, MSDate.fromUTC(pageDate).toDaysFromNowString());
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    public static String getSectionNameBy(String type) {
        // A switch on a String throws NullPointerException for a null type. Habit and project both
        // map to the projects label, and any unlisted type falls through to tasks.
        switch (type) {
            case "edo#text":
                return Strings.get(R.string.notes);
            case "edo#taskList":
                return Strings.get(R.string.todoLists);
            case "edo#habit":
                return Strings.get(R.string.projects);
            case "edo#project":
                return Strings.get(R.string.projects);
            default:
                return Strings.get(R.string.tasks);
        }
    }

    // priority: 3 = high, 2 = medium, 1 = low, anything else = none
    public static String getPriorityColorString(int priority) {

        switch (priority) {

            case 3:
                return "#f34b4b";
            case 2:
                return "#f57878";
            case 1:
                return "#f49a9a";
        }

        // Any value outside 1 to 3, including 0 and negatives, yields null rather than a color.
        return null;
    }

    public static String getPriorityString(int priority) {

        // Appends one exclamation mark per level; 0 or any other value reads as none, with no
        // marks.
        switch (priority) {
            case 3:
                return Strings.get(R.string.high) + " (!!!)";
            case 2:
                return Strings.get(R.string.medium) + " (!!)";
            case 1:
                return Strings.get(R.string.low) + " (!)";
            default:
                return Strings.get(R.string.none);
        }
    }

    public static void selectPriority(final Activity activity, int value, final CompletionListener<Integer> onResultListener) {

        PremiumUtils.runPremiumFeature(activity, new Runnable() {
            @Override
            public void run() {
                // listed from highest to none
                String[] options = {
                        getPriorityString(3),
                        getPriorityString(2),
                        getPriorityString(1),
                        getPriorityString(0)
                };

                // The options run from highest to none, so position = 3 - priority for 1 to 3, and
                // any other value selects the last option. Example: value 2 selects position 1.
                int selectedPos = 3;
                switch (value) {
                    case 1:
                        selectedPos = 2;
                        break;
                    case 2:
                        selectedPos = 1;
                        break;
                    case 3:
                        selectedPos = 0;
                        break;
                }

                final EdoDialogRadioButton dialog = new EdoDialogRadioButton(activity, options, selectedPos);
                dialog.setTitle(R.string.priority);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        int position = dialog.getCheckedPosition();
                        // Reverses the mapping: position 0 gives 3, 1 gives 2, 2 gives 1, and
                        // position 3 or anything else gives 0.
                        int priority = 0;
                        switch (position) {
                            case 0:
                                priority = 3;
                                break;
                            case 1:
                                priority = 2;
                                break;
                            case 2:
                                priority = 1;
                                break;
                        }
                        // With a null listener, the choice has no effect outside the dialog.
                        if (onResultListener != null) onResultListener.onComplete(priority);
                    }
                });
                dialog.show();
            }
        });
    }


    public static void showPopupToEngagedUser(final Activity activity) {

        // Waits 500 ms on the main queue before deciding; the premium offers are tried only when
        // no review request was started.
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {

                boolean shown = AgendaUI.requestReviewIfAppropriate(activity);

                if (!shown)
                    PremiumUtils.showPremiumOffersIfAppropriate(activity);


            }
        }, 500L);

    }


    public static boolean requestReviewIfAppropriate(Activity activity) {

        // Only premium users whose review flag in AppPreferences is not yet set qualify.
        if (CurrentUser.isRealPremium() && !AppPreferences.isReviewAlreadyRequested()) {

            // cDate is compared with the current time in milliseconds: 18L * 24 * 60 * 60 * 1000 =
            // 1,555,200,000 ms, so an account created 19 days ago qualifies and a null cDate never
            // does.
            Long cDate = CurrentUser.getcDate();

            // account older than 18 days
            if (cDate != null && (System.currentTimeMillis() - cDate) > 18L * 24 * 60 * 60 * 1000) {

                ThisApp.getInstance().requestReview(activity, new CompletionListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean requested) {
                        // The flag stores whatever the callback reports, so a false result leaves
                        // the user eligible on a later call.
                        AppPreferences.setReviewAlreadyRequested(requested);
                    }
                });
                // Returns true as soon as the request is started, before its outcome is known,
                // which keeps showPopupToEngagedUser from trying the premium offers.
                return true;
            }

        }

        return false;
    }



}
