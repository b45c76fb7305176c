/*
 * Application subclass that sets up the app on the shared base App. On start it stores the
 * singleton, picks the production host, starts Firebase, tags Crashlytics with the signed-in user,
 * registers push notifications and begins observing device events. Its static sync methods chain
 * server DAO calls through nested callbacks, so each step starts only after the previous one
 * reports back. Along the way they feed progress percentages to an optional listener, and each
 * sync path ends in a widget and notification refresh. Background and terminate hooks reset UI
 * state and refresh the device event store, throttled by the lastTime field.
 */
package com.galdazo.journey.app;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galdazo.journey.R;
import com.galdazo.journey.app.login.LoginActivity;
import com.galdazo.journey.utils.LocalNotificationManager;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.EMainSocket;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ECalendarDAO;
import io.edo.db.EContainerDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EHabitTemplateDAO;
import io.edo.db.EPageDAO;
import io.edo.db.ESubscriptionDAO;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.App;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.CompletionListener;
import io.edo.utils.EUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.events.EKEventDAO;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ThisApp extends App {

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static ThisApp instance;

    /**
     * This class never reads or changes the flag; setting and reading it is left to callers.
     */
    public boolean isLoginInProgress = false;
    /**
     * Time of the last device-item reload in refreshEventStore. It starts at construction, so a
     * move to background within 5 seconds of start does not reload device items.
     */
    private long lastTime = System.currentTimeMillis();

    /**
     * Returns the instance stored by onCreate, or null if it is called before the Application is
     * created.
     */
    public static ThisApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so code that runs during base initialization can already
        // reach getInstance.
        instance = this;

        // The host can be overridden through the journey.host system property. It is set before
        // super.onCreate, so anything built during base initialization already sees it.
        ERequest.HOST_PRODUCTION = System.getProperty("journey.host", "agenda.backend.example");

        super.onCreate();

        FirebaseApp.initializeApp(this);

        // INFO: if user is authenticated we need to set the id for crashlytics
        if(CurrentUser.isAuthenticated()) {
            FirebaseCrashlytics.getInstance().setUserId(CurrentUser.getId());
        }

        // Push registration is only attempted for an authenticated user.
        if(CurrentUser.isAuthenticated()) registerPushNotifications();

        observeDeviceEvents();

        eLog.i("DEVICE", "ID " + AndroidOS.getDeviceId(this));
    }

    /**
     * Lets the base handling run, then reports to Crashlytics. It logs the user's email, user id
     * and device id, then records a synthetic exception whose stack has three parts: first the
     * reported caller frame, then a frame named after openingCanonicalName, then the current
     * thread's real stack. Any failure while building or sending the report is only printed, so
     * the caller never sees an exception.
     */
    @Override
    public void sendCustomError(int lineNumber, String fileName, String packageName, String className, String methodName, String openingCanonicalName) {
        super.sendCustomError(lineNumber, fileName, packageName, className, methodName, openingCanonicalName);
        try {
            String customMessage = "***********\nUser: \n\n" + CurrentUser.getEmailAddress() + "\n\n***********\n\n***********\nUser Id: \n\n" + CurrentUser.getId() + "\n\n***********\n\n***********\nDevice ID: \n\n" + AndroidOS.getDeviceId(this) + "\n\n***********\n\n";

            // When packageName equals className, the package is used alone. For example, package
            // "a.b" with class "a.b" gives "a.b" rather than "a.b.a.b".
            String cn = packageName + "." + className;

            if(packageName != null && packageName.equals(className))
                cn = packageName;

            FirebaseCrashlytics.getInstance().log(customMessage);

            Exception com = new Exception();
            StackTraceElement callerStackTraceElement = new StackTraceElement(cn, methodName, fileName, lineNumber);
            // Method and file are empty strings; this frame only carries the opening class name
            // and reuses the same line number.
            StackTraceElement openingCanonicalNameElement = new StackTraceElement(openingCanonicalName, "", "", lineNumber);
            StackTraceElement[] runtimeStack = Thread.currentThread().getStackTrace();
            List<StackTraceElement> newStackTrace = new ArrayList<StackTraceElement>();
            newStackTrace.add(callerStackTraceElement);
            newStackTrace.add(openingCanonicalNameElement);

            // Appends the real stack so the report also shows where sendCustomError itself was
            // reached from.
            if(runtimeStack.length > 0)
                newStackTrace.addAll(Lists.newList(runtimeStack));

            com.setStackTrace(newStackTrace.toArray(new StackTraceElement[newStackTrace.size()]));

            FirebaseCrashlytics.getInstance().recordException(com);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startLoginActivity() {
        LoginActivity.start(this);
    }

    /**
     * Base login handling and the widget refresh run only when the login left an authenticated
     * user; otherwise the call does nothing.
     */
    @Override
    public void onLoginComplete() {
        if(CurrentUser.isAuthenticated()) {
            super.onLoginComplete();
            updateWidgets();
        }
    }

    /**
     * Fetches the push id first so it can be passed to logout. The activity is finished and the
     * login screen opened only when EAuthManager.logout returns true.
     */
    public void forceLogout(Activity activity) {
        // INFO: push notifications id
        ServiceFirebaseMessaging.getPushId(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String pushId) {
                if(EAuthManager.logout(activity, pushId)) {
                    activity.finish();
                    App.getInstance().startLoginActivity();
                }
            }
        });
    }


    public void registerPushNotifications() {
        ServiceFirebaseMessaging.sendLastPushTokenId();
    }

    /**
     * First-time sync. It runs the full chain with firstInitialization true, then marks login
     * complete before passing the response on. The transaction is called without a null check, so
     * it must not be null here.
     */
    public static void initializeData(CompletionListener<Integer> progressCompletion, BaseServerDAO.WebTransaction transaction) {
        syncAllData(true, progressCompletion, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse r) {
                getInstance().onLoginComplete();
                transaction.onComplete(r);
            }
        });
    }

    /**
     * User-triggered full sync with a loading dialog. If isInternetOffDialog returns true, the
     * method stops and the dialog holds a Runnable that calls it again. Otherwise each progress
     * value becomes the subtitle, for example 40 gives the loading text followed by " 40%", and
     * the dialog is dismissed once the chain ends.
     */
    public static void syncAllData(BaseActivity baseActivity, BaseServerDAO.WebTransaction transaction) {
        if(EUIUtils.isInternetOffDialog(baseActivity, new Runnable() {
            @Override
            public void run() {
                syncAllData(baseActivity, transaction);
            }
        }, null)) return;
        baseActivity.loading.show(R.string.sync, R.string.loading);
        syncAllData(false, new CompletionListener<Integer>() {
            @Override
            public void onComplete(Integer r) {
                // Progress callbacks come from the DAO chain, so the subtitle update is posted to
                // the UI thread.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.loading.setSubTitle(Strings.get(R.string.loading) + " " + String.valueOf(r) + "%");
                    }
                });
            }
        }, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse r) {
                ThisApp.updateWidgets();
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.loading.dismiss();
                    }
                });
                // Here the transaction is optional, unlike in initializeData.
                if(transaction != null) transaction.onComplete(r);
            }
        });
    }

    /**
     * Same offline check and loading dialog as syncAllData, but it only re-syncs calendars, inside
     * a DBManager.async transaction. The completion is passed in the third argument of
     * ECalendarDAO.syncAllData, as the full chain does on later syncs.
     */
    public static void syncAllCalendarData(BaseActivity baseActivity, BaseServerDAO.WebTransaction transaction) {
        if(EUIUtils.isInternetOffDialog(baseActivity, new Runnable() {
            @Override
            public void run() {
                syncAllCalendarData(baseActivity, transaction);
            }
        }, null)) return;
        baseActivity.loading.show(R.string.loading, R.string.sync);
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm db) {
                new ECalendarDAO().syncAllData(db, false, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse r) {
                        ThisApp.updateWidgets();
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                baseActivity.loading.dismiss();
                            }
                        });
                        if(transaction != null) transaction.onComplete(r);
                    }
                }, null);
            }
        });
    }

    /**
     * Core sync chain. The order is fixed: user migration, then the pending-request retry and the
     * page drop-and-reload, then the edo#home container, habit templates, calendar sync and plans.
     * Only on later syncs does the user record come last. Progress goes 10, 40, 70, 80, 90, 100.
     * None of the callbacks checks r, so the chain goes on to the end whatever each step returns.
     */
    private static void syncAllData(boolean firstInitialization, CompletionListener<Integer> progressCompletion, BaseServerDAO.WebTransaction transaction) {
        // Cleared before any step runs, so the socket's resync request counts as handled by this
        // sync.
        EMainSocket.getInstance().requireResyncData = false;
        new EUserDAO().executeMigration(new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse r) {
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        // retry the pending requests before getting the new data
                        EUtils.retryPendingRequestsAsync();
                        if(progressCompletion != null) progressCompletion.onComplete(10);
                        new EPageDAO().dropAllAndReget(db, new BaseServerDAO.WebTransaction() {
                            @Override
                            public void onComplete(EResponse r) {
                                if(progressCompletion != null) progressCompletion.onComplete(40);
                                new EContainerDAO().getContainerByKind("edo#home", new BaseServerDAO.WebTransaction() {
                                    @Override
                                    public void onComplete(EResponse r) {
                                        if(progressCompletion != null) progressCompletion.onComplete(70);
                                        new EHabitTemplateDAO().getAll(new BaseServerDAO.WebTransaction() {
                                            @Override
                                            public void onComplete(EResponse r) {
                                                if(progressCompletion != null) progressCompletion.onComplete(80);
                                                DBManager.writeAsync(new DBManager.Transaction() {
                                                    @Override
                                                    public void execute(Realm db) {
                                                        // Shared tail for both calendar-sync modes. On first
                                                        // initialization it skips the user fetch and goes
                                                        // straight to 100 and onSyncDataCompleted.
                                                        BaseServerDAO.WebTransaction onSyncAllDataCompleted = new BaseServerDAO.WebTransaction() {
                                                            @Override
                                                            public void onComplete(EResponse r) {
                                                                if(progressCompletion != null) progressCompletion.onComplete(90);
                                                                // Plans are requested with a null callback; the
                                                                // chain does not wait for them.
                                                                ESubscriptionDAO.getPlansAsync(true, null);
                                                                if(!firstInitialization) {
                                                                    new EUserDAO().getUser(new BaseServerDAO.WebTransaction() {
                                                                        @Override
                                                                        public void onComplete(EResponse r) {
                                                                            if(progressCompletion != null) progressCompletion.onComplete(100);
                                                                            onSyncDataCompleted(r, transaction);
                                                                        }
                                                                    });
                                                                } else {
                                                                    if(progressCompletion != null) progressCompletion.onComplete(100);
                                                                    onSyncDataCompleted(r, transaction);
                                                                }
                                                            }
                                                        };
                                                        // On later syncs the completion goes in the third
                                                        // argument, on first initialization in the fourth.
                                                        // What each slot means is handled by ECalendarDAO.
                                                        if(!firstInitialization) new ECalendarDAO().syncAllData(db, firstInitialization, onSyncAllDataCompleted, null);
                                                        else new ECalendarDAO().syncAllData(db, firstInitialization, null, onSyncAllDataCompleted);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Final step of every full sync. It marks all data as synced, refreshes widgets and
     * notifications through onDatabaseUpdated, then calls the optional transaction.
     */
    public static void onSyncDataCompleted(EResponse r, BaseServerDAO.WebTransaction transaction) {
        DBManager.allDataSynced();
        getInstance().onDatabaseUpdated();
        if(transaction != null) transaction.onComplete(r);
    }

    /**
     * On moving to background it clears the checked days, refreshes widgets, resets the internet
     * banner and refreshes the device event store.
     */
    @Override
    public void onBecameBackground() {
        super.onBecameBackground();
        EEventDAO.resetCheckedDays(true);
        updateWidgets();
        BaseActivity.resetInternetBanner();
        refreshEventStore();
    }

    @Override
    public void onSocketEndWork() {
        super.onSocketEndWork();
        onDatabaseUpdated();
    }

    public void onDatabaseUpdated() {
        updateWidgets();
    }

    /**
     * Reloads local notifications asynchronously and re-posts today's notification; called after
     * syncs, socket work and moves to background.
     */
    public static void updateWidgets() {
        LocalNotificationManager.asyncLoadNotifications();
        NotificationActionsReceiver.showTodayNotification();
    }

    private void observeDeviceEvents() {
        EKEventDAO.shared().observeDeviceEvents(this);
    }

    private void refreshEventStore() {
        // Measured against lastTime before anything is refreshed. For example, 7000 ms since the
        // last reload passes and 3000 ms does not.
        boolean moreThanXSeconds = (System.currentTimeMillis() - lastTime) > 5000;

        // The event store itself is refreshed on every call; only the device-item reload is
        // throttled.
        EKEventDAO.shared().refresh();

        if(moreThanXSeconds) {
            // only refresh the device items once more than 5 seconds have passed since lastTime
            lastTime = System.currentTimeMillis();
            eventStoreChanged();
        }
    }

    /**
     * Device items are reloaded only for an authenticated user.
     */
    public void eventStoreChanged() {
        if(CurrentUser.isAuthenticated()) {
            EEventDAO.refreshDeviceItems();
        }
    }

    /**
     * Requests a Play review flow and launches it on the given activity. The completion always
     * receives true: when the flow ends, when the request fails, or when an exception is thrown.
     * Callers therefore cannot tell whether a review took place.
     */
    public void requestReview(Activity activity, CompletionListener<Boolean> completion) {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(task2 -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        if(completion != null) completion.onComplete(true);
                    });
                } else {
                    if(completion != null) completion.onComplete(true);
                }
            } catch (Exception ignored) {
                if(completion != null) completion.onComplete(true);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        BaseActivity.resetInternetBanner();
    }

    @Override
    public String getGoogleServerClientId() {
        return "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com";
    }

    @Override
    public int getNotificationIconResource() {
        return R.mipmap.ic_not_icon;
    }
}
