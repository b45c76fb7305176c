/*
 * Shows a planner card that embeds a preview of the day page and events for pageDate, built by
 * DayViewHolder from the adapter's journal data, and lets the user add items to a day. The left
 * action opens a picker sheet. Each click checks the habit lock, makes sure today's page exists,
 * then starts an editor or a file or image picker. Picked files and input-box results come back
 * through the two listener methods and reach addNewContent. addNewContent writes the content to a
 * page in a background transaction, then shows a message on the UI thread.
 */
package com.galdazo.journey.ui.cells.habit;

import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.content_editors.InputResourceBoxActivity;
import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.app.content_editors.ProjectEditorActivity;
import com.galdazo.journey.app.content_editors.TaskEditorActivity;
import com.galdazo.journey.app.content_editors.events.EventEditorActivity;
import com.galdazo.journey.ui.adapters.JournalAdapter;
import com.galdazo.journey.ui.adapters.habits.HabitsAdapter;
import com.galdazo.journey.ui.cells.day.DayViewHolder;
import com.galdazo.journey.ui.utils.AgendaUI;
import com.galdazo.journey.ui.views.PickersActionSheetView;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EFiles;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.utils.Cast;
import io.edo.utils.FileInfo;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.List;

/**
 * Implements both pick callbacks so the holder can pass itself to the activity's pickers and to
 * InputResourceBoxActivity.
 */
class HabitPlannerViewHolder extends HabitBaseViewHolder implements BaseActivity.FilePickedListener, InputResourceBoxActivity.NewContentListener {

   // - Variables

   private PickersActionSheetView mPickersActionSheet;

   // - Constructor

   public HabitPlannerViewHolder(BaseActivity activity, View view) {
      super(activity, view);
   }

   // - Set view

   @Override
   public void setContent(int position, EResource habit, long pDate) {
      super.setContent(position, habit, pDate);
      load();
   }

   public void load() {
      // The preview needs a HabitsAdapter; when the cast gives null, only the blank-sheet subtitle
      // is shown.
      HabitsAdapter adapter = Cast.object(this.adapter, HabitsAdapter.class);
      if (adapter!=null) {
         layoutContainer.setVisibility(View.VISIBLE);

         JournalAdapter jDataSource = adapter.startJournalObserver();
         // pageDate is a UTC page date; it is converted to millis to key the day's page and event
         // lookups.
         long millis = MSDate.fromUTC(pageDate).toMillis();

         DayViewHolder.setPreview(mActivity, pageDate, jDataSource.getPageByDay(millis), jDataSource.getEventsByDay(millis), AppPreferences.hideDayPagesCompletedTasks(), layoutContainer, true, false, true);

         // If the preview added no child views, the blank-sheet subtitle is shown in its place.
         if (layoutContainer.getChildCount()==0) {
            showSubtitleBlankSheet();
         } else {
            hideSubtitleBlankSheet();
         }
      } else {
         showSubtitleBlankSheet();
      }
   }

   // - Actions

   @Override
   public void leftAction() {
      showPicker();
   }

   @Override
   public void defaultAction(View rowView) {
      // A tap on the row opens the page editor for this card's day.
      PageEditorActivity.start(mActivity, pageDate, false, rowView);
   }

   // - Blank sheet

   @Override
   public String getBlankSheetText() {
      return Strings.get(R.string.dayPageBlank);
   }

   // - Picker

   public void showPicker() {
      String subtitle = Strings.get(R.string.add);

      // A zero pageDate means no day, so the title uses the plain add string instead of a relative
      // day.
      String dayStr = pageDate!=0 ? MSDate.fromUTC(pageDate).toDaysFromNowString() : subtitle;

      String title = Strings.get(R.string.addToParentName, dayStr);

      mPickersActionSheet = new PickersActionSheetView(mActivity, title, Lists.newList(
         PickersActionSheetView.PickerID.title,
         PickersActionSheetView.PickerID.text));
      mPickersActionSheet.show(new PickersActionSheetView.PickersActionSheetClickListener() {
         @Override
         public void onPickerClick(PickersActionSheetView.PickerID id) {
            // The lock check and the today-page check run on every click, before any editor or
            // picker starts.
            if (lockHabitEditingIfNeeded(mActivity, habit)) {
               return;
            }

            // Returns early when onPickersAppear reports that the offline dialog took over.
            if (onPickersAppear()) {
               return;
            }
            switch (id) {
               case project:
                  ProjectEditorActivity.start(mActivity, null, pageDate, null);
                  break;
               case task:
                  TaskEditorActivity.start(mActivity, null, null, pageDate, null);
                  break;
               case event:
                  // Events get a local-time start: the page date converted from UTC, or the
                  // current time when pageDate is zero.
                  EventEditorActivity.start(mActivity, pageDate!=0 ? MSDate.convertUTCDateToLocalDate(pageDate) : System.currentTimeMillis(), null);
                  break;
               case gallery:
                  // The picked images and files come back to this holder through onFilePicked.
                  mActivity.pickImageFromCameraOrDevice(HabitPlannerViewHolder.this);
                  break;
               case files:
                  mActivity.pickFiles(BaseActivity.FileType.PDF, HabitPlannerViewHolder.this);
                  break;
               case link:
                  // The input box reports its result through onNewContentAddedFromInputBox.
                  InputResourceBoxActivity.start(mActivity, "edo#link", pageDate, false, false, HabitPlannerViewHolder.this);
                  break;
            }
         }
      });
   }

   /**
    * Checks today's page, not pageDate. Returns true only when today's page is missing and
    * isInternetOffDialog returns true; its runnable does nothing. Otherwise a missing page is
    * created with no item or callback, and false lets the picker go on.
    */
   public boolean onPickersAppear() {
      long todayPageDate = EResource.getTodayPageDate();
      EResource dayPageContent = new EPageDAO().findPage(mActivity.getDB(), todayPageDate).findFirst();
      if (dayPageContent == null) {
         //no day page found
         if (EUIUtils.isInternetOffDialog(mActivity, new Runnable() {
            @Override
            public void run() {
            }
         }, null)) {
            return true;
         }

         createNewPage(null, todayPageDate, null);
         return false;
      }
      return false;
   }

   private void createNewPage(EResource agItem, long pagedate, BaseServerDAO.WebTransaction transaction) {
      EPageDAO contentDAO = new EPageDAO();
      contentDAO.createNewPage(mActivity.getDB(), agItem, pagedate, transaction);
   }

   // - Pickers listener

   public void addNewContent(final EResource content, final Long pageDate, final BaseServerDAO.WebTransaction transaction) {
      // A null pageDate adds nothing.
      if (pageDate != null) {
         // The id is taken now so the UI-thread callback can find the content again in the main
         // Realm.
         final String contentId = content.getId();
         DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
               new EPageDAO().addContentToPage(realm, -1, content, pageDate, new BaseServerDAO.WebTransaction() {
                  @Override
                  public void onComplete(EResponse response) {
                     if (transaction != null) {
                        transaction.onComplete(response);
                     }
                     ThisApp.getInstance().onDatabaseUpdated();
                  }
               });
            }

            @Override
            public void onComplete() {
               mActivity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     // The main Realm is refreshed first so the content written in the background
                     // transaction can be found by id.
                     mActivity.getDB().refresh();
                     EResource currentContent = new EResourceDAO().find(mActivity.getDB(), contentId);
                     if (currentContent != null) {
                        // Files show a long uploading toast; any other content shows the
                        // added-to-day message.
                        if (currentContent.isFile()) {
                           Toasts.show(Strings.get(R.string.uploading), Toasts.Duration.LONG);
                        } else {
                           AgendaUI.showAddedToDayMessage(mActivity, pageDate, currentContent);
                        }
                     }
                  }
               });
            }
         });
      }
   }

   @Override
   public void onFilePicked(List<FileInfo> files) {
      if (files != null && files.size() > 0) {
         for (FileInfo file : files) {
            // Each file is added to today's page, whatever day the card shows; one short uploading
            // toast follows the loop.
            long todayPageDate = EResource.getTodayPageDate();
            EResource eFile = EFiles.create(null, file);
            addNewContent(eFile, todayPageDate, null);
         }

         Toasts.show(Strings.get(R.string.uploading), Toasts.Duration.SHORT);
      }
   }

   @Override
   public void onNewContentAddedFromInputBox(Long pageDate, EResource content) {
      // Null page dates are dropped here as well as inside addNewContent.
      if (pageDate != null) {
         addNewContent(content, pageDate, null);
      }
   }
}
