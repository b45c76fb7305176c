/*
 * Builds the actions menu for one day page and runs whichever action the user picks. The show
 * method collects menu items, and each item's Runnable calls one of the static action methods.
 * Those methods take the activity and a listener as arguments, so other code can call them without
 * a menu. Most of them finish by calling OnCompletionListener with an Actions value that names the
 * result. Item Runnables read mOnCompletionListener only when they run, so the listener may be set
 * before or after show.
 */
package com.galdazo.journey.ui.content_menu;

import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.utils.SettingsUI;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.DatePickerDialog;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoProgressDialog;
import io.edo.ui.utils.CustomActionSheet;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.CustomPopupMenu.Item;
import io.edo.ui.utils.EResourceUtils;
import io.edo.ui.utils.EUIUtils;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class PageMenu {
  
  /**
   * Preference key. Once addTodayToNotifications stores true under it, show stops offering the
   * add-to-notifications item on today's page.
   */
  public static final String PREF_ADD_TODAY_TO_NOTIFICATION = "addTodayToNotifications";
  
  CustomPopupMenu customPopupMenu;

  BaseActivity activity;

  OnCompletionListener mOnCompletionListener;
  /**
   * Used only when show is called with drop true, as the anchor of the popup menu.
   */
  View mAnchorView;

  public PageMenu(BaseActivity activity, View anchorView) {
    this.activity = activity;
    mAnchorView = anchorView;
  }

  public void show(EResource page, boolean drop) {
    show(page, null, drop);
  }

  /**
   * Caller items come first, followed by the built-in items in a fixed order. Move-unfinished is
   * added only when the page has undone tasks, and add-to-notifications only for today's page with
   * the flag unset. With drop false an action sheet titled with the page title opens; with drop
   * true a popup opens at the anchor view.
   */
  public void show(final EResource page, List<Item> dropdownItems, boolean drop) {
    List<Item> items = new ArrayList<>();
    if (dropdownItems != null) { items.addAll(dropdownItems); }
    // The label shows the current auto-move setting, so it reads as stop or start; SettingsUI
    // performs the change.
    items.add(new Item(CurrentUser.getPreferences().isAutoMoveUnfinished() 
        ? R.string.stopAutoMoveUnfinishedTasks 
        : R.string.autoMoveUnfinishedTasks, new Runnable() {
      @Override
      public void run() {
        SettingsUI.setAutoMoveUnfinishedTasks(activity);
      }
    }));
    if(Lists.size(page.getTasksUndone()) > 0) {
      items.add(new Item(R.string.moveUnfinishedTasksToOtherDay, new Runnable() {
        @Override
        public void run() {
          movePending(activity, page, mOnCompletionListener);
        }
      }));
    }
    items.add(new Item(R.string.sync, new Runnable() {
      @Override
      public void run() {
        sync(activity, page.getPageDate(), mOnCompletionListener);
      }
    }));
    if(MSDate.fromUTC(page.getPageDate()).isToday()) {
      if (!new Preferences().getBoolean(PREF_ADD_TODAY_TO_NOTIFICATION, false)) {
        items.add(new Item(R.string.addToNotifications, new Runnable() {
          @Override
          public void run() {
            addTodayToNotifications(activity, mOnCompletionListener);
          }
        }));
      }
    }
    items.add(new Item(R.string.export, new Runnable() {
      @Override
      public void run() {
        export(activity, page, mOnCompletionListener);
      }
    }));
    items.add(new Item(R.string.delete, new Runnable() {
      @Override
      public void run() {
        delete(activity, page, mOnCompletionListener);
      }
    }));
    if (!drop) {
      final String title = page.getTitle();
      new CustomActionSheet().show(activity, title, new ArrayList<>(items));
    } else {
      customPopupMenu = new CustomPopupMenu();
      customPopupMenu.show(activity, mAnchorView, items);
    }
  }

  /**
   * Listeners get one of these values. More than one value can mean the same kind of finish; for
   * example, sync reports delete after its fallback reload.
   */
  public enum Actions { delete, sync, movePending, move, export, hideCompletedTasks, showCompletedTasks }

  /**
   * If offline, the connectivity dialog gets a Runnable that calls sync again with the same
   * arguments, and this call returns. Otherwise the page is fetched by date. An OK response
   * reports sync. Any other response drops local pages and fetches them again in an async DB
   * transaction, then reports delete.
   */
  public static void sync(final BaseActivity activity, final long pageDate, final OnCompletionListener onCompletionListener) {
    if(EUIUtils.isInternetOffDialog(activity, new Runnable() {
        @Override public void run() {
          sync(activity, pageDate, onCompletionListener);
        }}, null)
    ) { return; }
    final EdoProgressDialog loading = activity.loading;
    loading.show(R.string.loading, R.string.sync);
    new EPageDAO().getByDate(pageDate, new BaseServerDAO.WebTransaction() {
      @Override
      public void onComplete(EResponse response) {
        // The server callback's thread is not guaranteed. Dismissing the dialog and calling the
        // listener are posted to the UI thread.
        if (response.isOK()) { activity.runOnUiThread(new Runnable() { @Override public void run() {
          loading.dismiss();
          if (onCompletionListener != null) { onCompletionListener.onCompletionListener(Actions.sync); }
        }}); return; }
        DBManager.async(new DBManager.Transaction() {
          @Override public void execute(Realm realm) {
            new EPageDAO().dropAllAndReget(realm, new BaseServerDAO.WebTransaction() {
              @Override public void onComplete(EResponse response) {
                activity.runOnUiThread(new Runnable() { @Override public void run() {
                  loading.dismiss();
                  if (onCompletionListener != null) { onCompletionListener.onCompletionListener(Actions.delete); }
                }});
              }
            });
          }
        });
      }
    });
  }

  /**
   * The premium lock or a null or invalid page ends the method with no dialog and no callback. The
   * id and date are read up front, so the background write uses plain values instead of the
   * Realm-backed resource.
   */
  public static void delete(final BaseActivity activity, EResource loadedPage, final OnCompletionListener onCompletionListener) {
    if (PremiumUtils.showPremiumLock(activity)) { return; }
    if (loadedPage != null && loadedPage.isValid()) {
      final String pageId = loadedPage.getId();
      final long pageDate = loadedPage.getPageDate();
      final EdoDialog edoDialog = new EdoDialog(activity, false);
      // The dialog title is the page date as text, not the page's own title.
      final String pageTitle = MSDate.fromUTC(pageDate).toString();
      edoDialog.setTitle(pageTitle);
      edoDialog.setMessage(R.string.doYouReallyWantToDeleteThisPage);
      edoDialog.setOnPositiveClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          edoDialog.dismiss();
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              activity.loading.show(pageTitle, Strings.get(R.string.loading));
            }
          });
          // The delete runs in a background write. The listener is called afterwards on the UI
          // thread, and only if no exception occurs.
          DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm r) {
              new EPageDAO().delete(r, pageId, pageDate);
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  activity.loading.dismiss();
                  if (onCompletionListener != null) { onCompletionListener.onCompletionListener(Actions.delete); }
                }
              });
            }
          });
        }
      });
      edoDialog.show();
    }
  }

  /**
   * The picker opens on the page's own date, changed from UTC to local time. The chosen millis are
   * passed to the server as they are.
   */
  public static void movePending(final BaseActivity activity, final EResource page, final OnCompletionListener onCompletionListener) {
    if (PremiumUtils.showPremiumLock(activity)) { return; }
    DatePickerDialog fragmentDialog = new DatePickerDialog(activity, MSDate.convertUTCDateToLocalDate(page.getPageDate()));
    fragmentDialog.setDatePickerListener(new DatePickerDialog.DatePickerListener() {
      @Override
      public void onDatePicked(final long millis) {
        // If offline, retrying calls onDatePicked again with the same millis, so the user does not
        // pick the date a second time.
        if(EUIUtils.isInternetOffDialog(activity, new Runnable() {
          @Override public void run() {
            onDatePicked(millis);
          }}, null)
        ) { return; }
        final EdoProgressDialog loading = activity.loading;
        // The progress text depends on the target: picking today shows the move-to-today wording.
        loading.show(R.string.loading, MSDate.isToday(millis) 
            ? R.string.moveUnfinishedTasksToToday
            : R.string.moveUnfinishedTasksToOtherDay);
        new EPageDAO().movePending(page.getId(), millis, new BaseServerDAO.WebTransaction() {
          @Override
          public void onComplete(final EResponse eResponse) {
            activity.runOnUiThread(new Runnable() { @Override public void run() {
              loading.dismiss();
              // The loading dialog always closes, but the listener is told only when the server
              // answers OK.
              if (eResponse.isOK() && onCompletionListener != null) { onCompletionListener.onCompletionListener(Actions.movePending); }
            }});
          }
        });
      }
    });
    fragmentDialog.show();
  }

  /**
   * This method only passes the premium and connectivity checks and then reports move. What the
   * move does is left to the listener.
   */
  public static void move(final BaseActivity activity, final EResource page, final OnCompletionListener onCompletionListener) {
    if (PremiumUtils.showPremiumLock(activity)) { return; }
    if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
      @Override public void run() { move(activity, page, onCompletionListener); }}, null)
    ) { return; }
    if (onCompletionListener != null) { onCompletionListener.onCompletionListener(Actions.move); }
  }

  public static void export(BaseActivity activity, EResource page, OnCompletionListener onCompletionListener) {
    EResourceUtils.selectIntervalIfNeededAndShare(activity, page, true);
    // The listener is called as soon as the share call returns, so it does not wait for the user
    // to finish sharing.
    if (onCompletionListener != null) { onCompletionListener.onCompletionListener(Actions.export); }
  }

  public static void hideCompletedTasks(BaseActivity activity, boolean hide, OnCompletionListener onCompletionListener) {
    AppPreferences.setHideDayPagesCompletedTasks(hide);
    // hide true reports hideCompletedTasks and hide false reports showCompletedTasks, after the
    // preference is stored.
    if (onCompletionListener != null) { onCompletionListener.onCompletionListener(hide ? Actions.hideCompletedTasks : Actions.showCompletedTasks); }
  }
  
  /**
   * Sets the flag and refreshes the app widgets. The listener argument is not called.
   */
  public static void addTodayToNotifications(BaseActivity activity, OnCompletionListener onCompletionListener) {
    new Preferences().put(PREF_ADD_TODAY_TO_NOTIFICATION, true);
    ThisApp.updateWidgets();
  }

  public interface OnCompletionListener {
    void onCompletionListener(Actions action);
  }

  public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
    mOnCompletionListener = onCompletionListener;
  }
}
