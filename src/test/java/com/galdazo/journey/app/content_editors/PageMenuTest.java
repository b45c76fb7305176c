package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.RemoteInput;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.NotificationActionsReceiver;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.adapters.PageEditorAdapter;
import com.galdazo.journey.utils.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.ETasks;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.utils.Strings;
import io.realm.Realm;

/** The day page's menu (PageMenu) and the today notification, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PageMenuTest {

    static final long DAY = 86400000L;

    String email;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() {
        EAuthManager.clearLocalData(false);
        email = TestBackend.signUp();
    }

    void makePremium() throws Exception {
        TestBackend.server().store().setPremium(email);
        new io.edo.db.EUserDAO().getUser(null);
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return CurrentUser.hasPremiumPlan(); }
        });
    }

    /** A page of that day holding the given tasks, created on the server as the program does; the last one done. */
    static String pageWithTasks(final long day, final String... texts) throws Exception {
        for (final String t : texts) {
            DBManager.writeSync(new DBManager.Transaction() {
                public void execute(Realm realm) {
                    EResource task = ETasks.create(null, t, t.startsWith("done") ? "done" : "todo", null, null);
                    new EPageDAO().addContentToPage(realm, -1, task, day, null);
                }
            });
        }
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                EResource p = PageEditorTest.localPage(day);
                JsonObject s = p == null ? null : TestBackend.server().store().resource(p.getId());
                return s != null && s.has("contents") && s.getAsJsonArray("contents").size() == texts.length;
            }
        });
        return PageEditorTest.localPage(day).getId();
    }

    /** Opens the page's menu (the toolbar's right button) and taps the item with that label. */
    static void menu(PageEditorActivity a, int labelRes) {
        a.findViewById(R.id.ib_right_button).performClick();
        ShadowLooper.idleMainLooper();
        // the drop-down menu is laid over the activity's own window
        assertTrue(PageEditorTest.clickText(a.getWindow().getDecorView(), Strings.get(labelRes)));
    }

    static JsonObject server(String id) {
        return TestBackend.server().store().resource(id);
    }

    @Test
    public void moveUnfinishedTasksToTomorrow() throws Exception {
        makePremium();
        final long today = EResource.getTodayPageDate();
        final long tomorrow = today + DAY;
        // the picker's quick choices count from today, so today's page and tomorrow's
        pageWithTasks(today, "Send invoice", "done report");
        PageEditorActivity a = PageEditorTest.openPage(today);
        menu(a, R.string.moveUnfinishedTasksToOtherDay);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_tomorrow).performClick();
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                EResource p = PageEditorTest.localPage(tomorrow);
                return p != null && server(p.getId()) != null && server(p.getId()).toString().contains("Send invoice");
            }
        });
        assertFalse(server(PageEditorTest.localPage(today).getId()).toString().contains("Send invoice"));
    }

    @Test
    public void hideCompletedTasksAndReorder() throws Exception {
        makePremium();
        final long day = EResource.getTodayPageDate() + 30 * DAY;
        pageWithTasks(day, "Open task", "done task");
        PageEditorActivity a = PageEditorTest.openPage(day);
        int before = a.fragment.contentsCount();
        menu(a, R.string.hideCompletedTasks);
        assertTrue(AppPreferences.hideDayPagesCompletedTasks());
        assertEquals(before - 1, a.fragment.contentsCount());
        menu(a, R.string.showCompletedTasks);
        assertFalse(AppPreferences.hideDayPagesCompletedTasks());
        // reorder: the menu turns the mode on; a drag ends in the adapter's onItemMoved
        menu(a, R.string.moveItems);
        PageEditorAdapter adapter = (PageEditorAdapter) a.fragment.mAdapter;
        assertTrue(adapter.isReorderModeEnabled);
        adapter.onItemMoved(0, 1);
        final String pageId = PageEditorTest.localPage(day).getId();
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "done task".equals(server(pageId).getAsJsonArray("contents").get(0).getAsJsonObject().get("text").getAsString());
            }
        });
    }

    @Test
    public void autoMoveEveryDay() throws Exception {
        makePremium();
        long day = EResource.getTodayPageDate() + 31 * DAY;
        pageWithTasks(day, "Stretch");
        PageEditorActivity a = PageEditorTest.openPage(day);
        menu(a, R.string.autoMoveUnfinishedTasks);
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject u = TestBackend.server().store().user(email);
                return u.has("preferences") && u.getAsJsonObject("preferences").has("autoMoveUnfinished")
                        && u.getAsJsonObject("preferences").get("autoMoveUnfinished").getAsBoolean();
            }
        });
    }

    @Test
    public void syncThenDeletePage() throws Exception {
        makePremium();
        final long day = EResource.getTodayPageDate() + 32 * DAY;
        final String pageId = pageWithTasks(day, "Old note");
        PageEditorActivity a = PageEditorTest.openPage(day);
        menu(a, R.string.sync);
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return !((PageEditorActivity) a).loading.isShowing(); }
        });
        assertNotNull(PageEditorTest.localPage(day));
        menu(a, R.string.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return server(pageId) == null && a.isFinishing(); }
        });
        assertNull(PageEditorTest.localPage(day));
    }

    @Test
    public void freeAccountMeetsTheLockOnDelete() throws Exception {
        long day = EResource.getTodayPageDate() + 33 * DAY;
        String pageId = pageWithTasks(day, "Keep me");
        PageEditorActivity a = PageEditorTest.openPage(day);
        menu(a, R.string.delete);
        PageEditorTest.lockShown();
        assertNotNull(server(pageId));
    }

    @Test
    public void todayNotificationListsAddsAndRemoves() throws Exception {
        final long today = EResource.getTodayPageDate();
        pageWithTasks(today, "Walk the dog");
        PageEditorActivity a = PageEditorTest.openPage(today);
        menu(a, R.string.addToNotifications);
        final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID) != null; }
        });
        Notification n = shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Walk the dog"));
        // inline reply: the reply action's intent, with the typed text as RemoteInput gives it
        Notification.Action reply = n.actions[0];
        Intent in = shadowOf(reply.actionIntent).getSavedIntent();
        Bundle typed = new Bundle();
        typed.putCharSequence(NotificationActionsReceiver.REPLY_KEY, "Buy stamps");
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder(NotificationActionsReceiver.REPLY_KEY).build()}, in, typed);
        new NotificationActionsReceiver().onReceive(RuntimeEnvironment.getApplication(), in);
        final String pageId = PageEditorTest.localPage(today).getId();
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return server(pageId).toString().contains("Buy stamps"); }
        });
        PageEditorTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Notification m = shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID);
                return m.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Buy stamps");
            }
        });
        // remove
        Intent remove = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        new NotificationActionsReceiver().onReceive(RuntimeEnvironment.getApplication(), remove);
        assertNull(shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID));
        ThisApp.updateWidgets();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(NotificationActionsReceiver.TODAY_TASKS_NOTIFICATION_ID));
    }
}
