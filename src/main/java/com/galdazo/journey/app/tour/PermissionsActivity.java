/*
 * Walks the user through device permissions that are not granted yet, one full-screen prompt per
 * permission, and then reports completion through a listener. The static start method rebuilds a
 * queue of missing permission ids and either launches the activity or completes at once. The queue
 * and the listener are static, so the static entry points and the running instance share them, and
 * getIntent must store the listener before the activity runs. Each display method removes its id
 * from the queue, shows a message, image and colors, and wires the yes button to the system
 * request, whose callback calls nextPermissionRequest; the no button calls it directly. When the
 * queue is empty, endAction finishes and fires the listener with true.
 */
package com.galdazo.journey.app.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdazo.journey.R;

import io.edo.db.ECalendarDAO;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.animations.Animations;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.PermissionsUtils;
import io.edo.utils.Strings;
import io.edo.utils.events.EKEventDAO;

import java.util.ArrayList;
import java.util.List;

public class PermissionsActivity extends io.edo.edobase.BaseActivity {

    /**
     * Ids kept in the static queue; nextPermissionRequest matches the queue head against them with
     * equals.
     */
    public static String PERMISSION_ID_EVENTS = "events";
    public static String PERMISSION_ID_NOTIFICATION = "notifications";

    LinearLayout llBackground;
    TextView tvMessage;
    Button buttonNO;
    Button buttonYES;
    ImageView imageView;

    /**
     * Static because the listener is handed over before any activity instance exists; getIntent
     * sets it and endAction reads it. It is set back to null after firing, so it runs at most once
     * per launch.
     */
    static private CompletionListener<Boolean> mCompletionListener = null;
    /**
     * Ordered ids still to show, head first; reloadPermissionsRequests refills it and each display
     * method removes its own id.
     */
    private static List<String> permissionRequests = new ArrayList<>();

    /**
     * Storing the listener is a side effect, so a second call replaces any earlier listener.
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context.
     */
    public static Intent getIntent(Context context, CompletionListener<Boolean> completionListener) {
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCompletionListener = completionListener;
        return intent;
    }

    /**
     * When both permissions are already granted the queue is empty, the listener is called
     * synchronously with true, and no screen opens.
     */
    public static void start(Context Context, CompletionListener<Boolean> completionListener) {
        reloadPermissionsRequests();         //Calcul néssecité de la requette
        if(hasPermissionsToCheck())
            Context.startActivity(getIntent(Context, completionListener));
        else {
            completionListener.onComplete(true);    //Val par défault
            mCompletionListener = null;
        }
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
        setDefaultBackground();
    }

    @Override
    public boolean forceDarkTheme() {
        return true;
    }

    @Override
    public boolean forceLightTheme() {
        return false;
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.noActionBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        llBackground = findViewById(R.id.ll_background);
        tvMessage = findViewById(R.id.tv_message);
        buttonNO = findViewById(R.id.buttonNo);
        buttonNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current id was already removed when its screen was shown, so skipping moves
                // to the following permission instead of repeating this one.
                nextPermissionRequest();
            }
        });

        //Mettre la font du bouton en gras
        buttonYES = findViewById(R.id.buttonYes);
        TextViews.setDefaultBoldTypeface(buttonYES);
        imageView = findViewById(R.id.iv_bigImage);

        // Runs after the views are found because setDefaultBackground draws on llBackground.
        loadUITheme();

        // The queue is rebuilt here because grants may have changed since start computed it.
        reloadPermissionsRequests();
        nextPermissionRequest();
    }

    /**
     * Only the queue head is checked; an empty queue, or a head matching neither id, ends the
     * flow.
     */
    public void nextPermissionRequest() {
      if(getPermissionsToCheckCount() > 0) {
          String nextPermissionRequest = permissionRequests.get(0);
          if (nextPermissionRequest.equals(PERMISSION_ID_NOTIFICATION)) {
              displayPushNotificationUI();
              return;
          }
          if (nextPermissionRequest.equals(PERMISSION_ID_EVENTS)) {
              displayCalendarUI();
              return;
          }
      }
      endAction();
    }

    /**
     * Message and buttons go to alpha 0 at once, so they stay hidden until the delayed animations
     * run: the message zooms in after 100 ms and the buttons fade in 100 ms later, about 200 ms
     * after the call.
     */
    public void animate() {
        List<View> viewsToAnimate = new ArrayList<>();
        tvMessage.setAlpha(0);
        viewsToAnimate.add(tvMessage);

        final List<View> otherViews = new ArrayList<>();
        buttonNO.setAlpha(0);
        otherViews.add(buttonNO);

        buttonYES.setAlpha(0);
        otherViews.add(buttonYES);

        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                Animations.zoomIn(viewsToAnimate, (float)0.5, 1, 500);
                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        Animations.alpha(otherViews, 0, 1, 500);
                    }
                }, 100);
            }
        }, 100);
    }

    /**
     * Clearing first keeps repeated calls from adding duplicates. Calendar is queued before
     * notifications, so with both missing the calendar screen comes first.
     */
    public static void reloadPermissionsRequests() {
        permissionRequests.clear();
        if(!isCalendarAccessGranted())
            permissionRequests.add(PERMISSION_ID_EVENTS);
        if(!isPushNotificationAccessGranted())
            permissionRequests.add(PERMISSION_ID_NOTIFICATION);
    }

    public static int getPermissionsToCheckCount() {
        return permissionRequests.size();
    }

    public static boolean hasPermissionsToCheck() {
        return Lists.isNotEmpty(permissionRequests);
    }

    // Notifications
    public void requestAccessToPushNotification() {
        // The granted or denied result is ignored; either way the flow moves on to the next queued
        // permission.
        PermissionsUtils.requestPushNotificationAuthorization(c, new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean res) {
                nextPermissionRequest();
            }
        });
    }

    public static boolean isPushNotificationAccessGranted() {
        return PermissionsUtils.isPushNotificationAccessGranted();
    }

    public void displayPushNotificationUI() {
        // The id is removed before the grant check, so it leaves the queue whether this screen
        // shows or is skipped, and nextPermissionRequest cannot loop on it.
        permissionRequests.remove(PERMISSION_ID_NOTIFICATION);

        if(!isPushNotificationAccessGranted()) {
            //Text
            String messageTxt = Strings.get(R.string.permissionNotifications);
            String BoldTxt = Strings.get(R.string.permissionNotificationsBold);
            tvMessage.setText(Strings.boldSubString(messageTxt, BoldTxt));

            //Button Action
            buttonYES.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAccessToPushNotification();
                }
            });

            //Image
            imageView.setImageResource(R.mipmap.permissions_device_notifications);

            // Same green pair as the default background, so when this is the first screen
            // setBackground returns early and the gradient is not restarted.
            setBackground(Colors.get(R.color.defaultGreen), Colors.get(R.color.defaultGreen_dark));
            animate();
        }
        else
            nextPermissionRequest();
    }

    // Calendar
    public void requestAccessToCalendar() {
        ECalendarDAO.requestDeviceCalendarsAccess(c, new EKEventDAO.AuthorizationCompletion() {
            @Override
            public void onResult(boolean res, Integer reason) {
                // nextPermissionRequest changes views, so the call is posted to the UI thread.
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nextPermissionRequest();
                    }
                });
            }
        });
    }

    public static boolean isCalendarAccessGranted() {
        return EKEventDAO.isAuthorized(EKEventDAO.EntityType.event);
    }

    public void displayCalendarUI() {
        // Same removal-before-check rule as the notification screen.
        permissionRequests.remove(PERMISSION_ID_EVENTS);

        if (!isCalendarAccessGranted()) {
            //Text
            String messageTxt = Strings.get(R.string.permissionDeviceCalendars);
            String BoldTxt = Strings.get(R.string.permissionDeviceCalendarsBold);
            tvMessage.setText(Strings.boldSubString(messageTxt, BoldTxt));

            //Button Action
            buttonYES.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAccessToCalendar();
                }
            });

            //Image
            imageView.setImageResource(R.mipmap.permissions_device_events);

            setBackground(Colors.get(R.color.defaultCyan), Colors.get(R.color.defaultBlue));
            animate();
        }
        else
            nextPermissionRequest();
    }

    /**
     * Last colors applied, compared by setBackground to skip redundant redraws; they start at 0.
     */
    int color1 = 0;
    int color2 = 0;

    /**
     * Returns early when the pair matches the last one. Example: onCreate applies green then
     * green_dark, and the notification screen asks for the same pair, so the 3000 ms gradient
     * animation keeps running instead of restarting.
     */
    public void setBackground(int color1, int color2) {
        if(this.color1 == color1 && this.color2 == color2)
            return;
        this.color1 = color1;
        this.color2 = color2;

        // Sets the activity background to the second color behind the animated gradient layout.
        super.setBackgroundColor(color2);
        Views.setAnimatedGradientBackground(llBackground, 3000, color1, color2).start();
    }

    public void setDefaultBackground() {
        final int[] ColorDegradee = new int[] { Colors.get(R.color.defaultGreen), Colors.get(R.color.defaultGreen_dark) };
        setBackground(ColorDegradee[0], ColorDegradee[1]);
    }

    /**
     * The listener gets true even when every screen was skipped with the no button.
     */
    public void endAction() {
        finish();
        if (mCompletionListener != null) {
            mCompletionListener.onComplete(true);
            mCompletionListener = null;
        }
    }

    //Si Back est utilisé on ignore l'action
    @Override
    public void onBackPressed() {
    }
}
