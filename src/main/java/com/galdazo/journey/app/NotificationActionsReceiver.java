/*
 * Builds and handles an ongoing notification that lists today's undone tasks and reminder tasks.
 * It has an inline reply action that adds a task to today and a remove action that dismisses it.
 * showTodayNotification reads today's page in a database transaction, builds the text and passes
 * it to showPermanentNotification, which posts the build to the main looper. Taps on either action
 * return to onReceive as broadcasts whose action string picks the branch. The
 * addTodayToNotifications preference is shared: showTodayNotification does nothing unless it is
 * true, and the remove action sets it to false.
 */
package com.galdazo.journey.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.galdazo.journey.R;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.ui.cells.day.DayViewHolder;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.ETasks;
import io.edo.db.support.DBManager;
import io.edo.ui.utils.PushNotifications;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationActionsReceiver extends BroadcastReceiver {

  /**
   * Action string of the remove button's broadcast, matched in onReceive.
   */
  public static final String TODAY_CANCEL_ACTION = "com.galdazo.journey.app.NotificationActionsReceiver.TASK_CANCEL_ACTION";
  public static final String TASK_ADD_REPLY_ACTION = "com.galdazo.journey.app.NotificationActionsReceiver.TASK_ADD_REPLY_ACTION";
  /**
   * Key for the typed reply; the same key builds the RemoteInput and reads its results back.
   */
  public static final String REPLY_KEY = "REPLY_KEY";
  /**
   * Fixed id, so each showTodayNotification call replaces the earlier notification instead of
   * adding another.
   */
  public static final int TODAY_TASKS_NOTIFICATION_ID = 1000;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      if (TODAY_CANCEL_ACTION.equals(intent.getAction())) {
        // -1 marks a missing extra; then nothing is cancelled, but the preference is still turned
        // off.
        int notificationId = intent.getIntExtra("notificationId", -1);
        if (notificationId != -1) {
          PushNotifications.cancel(notificationId);
        }
        Preferences pref = new Preferences();
        // Persisting false makes later showTodayNotification calls return early.
        pref.put("addTodayToNotifications", false);
      } else if (TASK_ADD_REPLY_ACTION.equals(intent.getAction())) {
        processInlineReplyAndAddTask(intent);
      }
    }
  }

  private void processInlineReplyAndAddTask(Intent intent) {
    // RemoteInput.getResultsFromIntent returns null when the intent carries no reply results, and
    // then nothing is added.
    Bundle extras = RemoteInput.getResultsFromIntent(intent);
    if (extras != null) {
      CharSequence reply = extras.getCharSequence(REPLY_KEY);
      if (reply != null) {
        final String title = reply.toString();
        // Only a title that passes Strings.isNotEmpty creates a task.
        if (Strings.isNotEmpty(title)) {
          // Create Task & Add to Today
          DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
              // Add Task

              // Add to today
              EResource task = ETasks.create(null, title, "todo", null, null);

              // Day key from getTodayPageDate, the same key showTodayNotification uses to find the
              // page, so the new task lands on the day the notification lists.
              long tomorrow = EResource.getTodayPageDate();

              EPageDAO pageDao = new EPageDAO();
              pageDao.addContentToPage(realm, -1, task, tomorrow, new BaseServerDAO.WebTransaction() {
                @Override
                public void onComplete(EResponse response) {
                  // Update if widgets are added on the screen
                  ThisApp.updateWidgets();
                }
              });
            }
          });
        }
      }
    }
  }

  public static void showTodayNotification() {
    Preferences pref = new Preferences();
    // The default is false, so no notification appears until the preference has been set to true.
    boolean addTodayTasksEnabled = pref.getBoolean("addTodayToNotifications", false);
    if (!addTodayTasksEnabled) {
      return;
    }
    DBManager.async(new DBManager.Transaction() {
      @Override
      public void execute(Realm realm) {
        long today = EResource.getTodayPageDate();
        EPageDAO pageDao = new EPageDAO();

        // findFirst gives null when today has no page, and then nothing is shown.
        EResource todayPage = pageDao.findPage(realm, today).findFirst();
        if (todayPage != null) {
          // Copied into a new list so reminders can be appended and the list sorted without
          // altering the collection returned by getTasksUndone.
          List<EResource> todayTasks = new ArrayList<>(todayPage.getTasksUndone());
          int size = Lists.size(todayTasks);
          // Only undone tasks decide whether anything is shown: a day with reminder tasks but zero
          // undone tasks gets no notification.
          if (size > 0) {
            // add reminders that are attached to the day section
            List<EResource> reminders = todayPage.getReferences();
            if (Lists.size(reminders) > 0) {
              for (EResource reminder : reminders) {
                EResource reminderFirstLine = reminder.getFirstContent();
                // A reminder adds its first content line only when that line is a task that is not
                // done.
                if (reminderFirstLine != null && reminderFirstLine.isTask() && !reminderFirstLine.isDone()) {
                  todayTasks.add(reminderFirstLine);
                }
              }
            }

            //
            // SORTED TASKS (all tasks + reminders)
            //
            DayViewHolder.sortReminders(todayTasks);

            // Open today on the MainActivity
            Intent intent = MainActivity.getTodayIntent(ThisApp.getInstance());
            // setFlags replaces any flags already on the intent, and CLEAR_TASK clears the
            // existing task when the notification is tapped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Example: two tasks whose toShareString values are A and B give "A\nB\n" as expanded
            // text and "A; B; " as collapsed text, trailing separator included.
            String bigTextTitle = "";
            for (EResource task : todayTasks) {
              bigTextTitle += task.toShareString() + "\n";
            }
            String smallTextTitle = bigTextTitle.replace("\n", "; ");

            // Create notification
            showPermanentNotification(TODAY_TASKS_NOTIFICATION_ID,
              R.mipmap.ic_not_icon,
              Strings.get(R.string.today),
              smallTextTitle,
              bigTextTitle,
              Strings.get(R.string.addTask),
              TASK_ADD_REPLY_ACTION,
              intent);
          }
        }
      }
    });
  }

  /**
   * The title becomes the content title, smallTextMessage the collapsed line and bigTextMessage
   * the expanded text. actionId becomes the action of the reply broadcast, and a non-null intent
   * opens on tap.
   */
  public static void showPermanentNotification(final int notificationId, final int iconId, final String smallTextTitle, final String smallTextMessage, final String bigTextMessage, final String replyButtonText, final String actionId, final Intent intent) {
    //
    // HANDLER
    //
    Handler handler = new Handler(ThisApp.getInstance().getMainLooper());
    // Posting to the main looper lets callers such as the database transaction in
    // showTodayNotification call this from any thread.
    handler.post(new Runnable() {
      @Override
      public void run() {
        Context context = ThisApp.getInstance();
        //
        // Notification Builder
        //
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Derived only from the package name, so every call targets the same channel.
        String channelId = ThisApp.getInstance().getPackageName() + ".channel." + "Permanent";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // Channels exist from Android O on; creating one with an existing id does not add a
          // second channel.
          NotificationChannel channel = new NotificationChannel(channelId, "Ongoing", NotificationManager.IMPORTANCE_HIGH);
          notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context, channelId)
          .setSmallIcon(iconId)
          .setContentTitle(smallTextTitle)
          .setContentText(smallTextMessage)
          .setStyle(new NotificationCompat.BigTextStyle().bigText(bigTextMessage))
          .setAutoCancel(false);

        //
        // Action Reply
        //
        RemoteInput remoteInput = new RemoteInput.Builder(REPLY_KEY).setLabel(replyButtonText).build();
        Intent replyTaskIntent = new Intent(context, NotificationActionsReceiver.class);
        replyTaskIntent.setAction(actionId);
        final PendingIntent replyPendingIntent = PendingIntent.getBroadcast(context, 1, replyTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT); // Reuse this pending intent on updates
        NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(android.R.drawable.sym_action_chat, replyButtonText, replyPendingIntent)
          .addRemoteInput(remoteInput)
          .setAllowGeneratedReplies(true) // Allow hints on wearables
          .build();

        notBuilder.addAction(replyAction);

        //
        // Action Cancel
        //
        Intent intentCancel = new Intent(context, NotificationActionsReceiver.class); // Use the same intentClass to perform on the same onReceive
        intentCancel.setAction(NotificationActionsReceiver.TODAY_CANCEL_ACTION);
        intentCancel.putExtra("notificationId", notificationId);
        // Shares request code 1 with the reply intent, but the different action strings keep the
        // two PendingIntents apart. FLAG_CANCEL_CURRENT replaces an earlier one so the current
        // notificationId extra is delivered.
        final PendingIntent remindPendingIntent = PendingIntent.getBroadcast(context, 1, intentCancel, PendingIntent.FLAG_CANCEL_CURRENT);
        notBuilder.addAction(android.R.drawable.ic_menu_close_clear_cancel, Strings.get(R.string.remove), remindPendingIntent);

        //
        // On Click
        //
        if (intent != null) {
          TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
          stackBuilder.addNextIntent(intent);
          // FLAG_UPDATE_CURRENT lets a later notification refresh the extras of an equal pending
          // intent instead of keeping the old ones.
          PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
            0, PendingIntent.FLAG_UPDATE_CURRENT
          );
          notBuilder.setContentIntent(resultPendingIntent);
        }

        // Re-posting under the same id alerts only once, and sound and vibration are switched off
        // on the builder.
        notBuilder.setOnlyAlertOnce(true);
        notBuilder.setSound(null).setVibrate(new long[]{0L});
        // Ongoing and not auto-cancelled, so tapping does not remove it; the remove action cancels
        // it through onReceive.
        notBuilder.setOngoing(true);

        //
        // Notify
        //
        notificationManager.notify(notificationId, notBuilder.build());
      }
    });
  }
}
