/*
 * Shows and edits a habit whose value for a day is one element chosen from the habit's own element
 * list. The card's colours and status icon come from the element selected for the page date. The
 * left action opens an element picker sheet, and a click there goes to setChoice. setChoice
 * redraws the card at once on the main queue and locks data reloads. It then makes sure a content
 * exists for the page date and, after a short delay, writes the element's value, or an empty
 * string, into it, unlocking reloads once the write completes.
 */
package com.galdazo.journey.ui.cells.habit;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.habits.HabitColorsManager;
import com.galdazo.journey.ui.utils.habits.HabitElementPickerManager;
import com.galdazo.journey.ui.utils.habits.HabitElementPickersActionSheetView;

import io.edo.db.EContentDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

public class HabitChoiceViewHolder extends HabitBaseViewHolder {

   public HabitChoiceViewHolder(BaseActivity activity, View view) {
      super(activity, view);
   }

   @Override
   public void loadColorsAndPadding() {
      super.loadColorsAndPadding();
      // Runs after the base colours are loaded, so a selected element's colour, when there is one,
      // replaces both background and border; otherwise the base colours stay.
      Integer firstColor = getColorForFirstElement(habit, pageDate);
      if (firstColor != null) {
         backgroundColor = firstColor;
         borderColor = firstColor;
      }
   }

   @Override
   public void setContent(int position, EResource habit, long pDate) {
      super.setContent(position, habit, pDate);
      // The icon is loaded only after base setContent has set habit and pageDate, which
      // getCurrentIcon reads.
      loadSingleUI();
   }

   @Override
   public Drawable getLeftActionIcon() {
      Drawable iconDrawable = getCurrentIcon();
      if (iconDrawable != null) {
         return iconDrawable;
      }
      // With nothing selected for the page date, the left button shows a default mood icon
      // instead.
      return AgendaIcons.Habits.Mood.happy();
   }

   @Override
   public void leftAction() {
      pickElement();
   }

   // - Load UI

   public void loadSingleUI() {
      Drawable currentIcon = getCurrentIcon();
      setStatusImage(currentIcon);
   }

   /**
    * Returns null when no element is selected for the page date; otherwise the element's icon,
    * tinted with the current tintColor.
    */
   public Drawable getCurrentIcon() {
      EResource currentElement = getCurrentChoiceElement();
      if (currentElement != null) {
         return getIconForElement(currentElement, tintColor);
      }
      return null;
   }

   // - Picker

   public void pickElement() {
      // Returns early when the base class reports that editing this habit is locked.
      if (lockHabitEditingIfNeeded(mActivity, habit)) {
         return;
      }

      String subtitle = null;
      // Only a card showing a past day gets a relative-day subtitle; otherwise the sheet has none.
      if (isHistory()) {
         subtitle = MSDate.fromUTC(pageDate).toDaysFromNowString();
      }

      HabitElementPickersActionSheetView elementsPicker = new HabitElementPickersActionSheetView(mActivity, subtitle, habit);
      elementsPicker.show(new HabitElementPickerManager.HabitPickersActionSheetClickListener() {
         @Override
         public void onElementClick(int index, String text) {
            setChoice(index, text);
         }
      });
   }

   // - Content

   public void setChoice(final int index, final String text) {
      EResource currentChoice = getCurrentChoiceElement();
      final boolean isUndefined;
      // isUndefined is true only when a valid current choice exists and the picked text equals its
      // id; in that case the stored value is cleared instead of set.
      if (currentChoice != null && currentChoice.isValid()) {
         isUndefined = text.equals(currentChoice.getId());
      } else {
         isUndefined = false;
      }

      // Nothing is changed when no element is found at index or the element has no value.
      final EResource choiceEl = Lists.get(habit.getElements(), index);
      if (choiceEl != null) {
         final String newValue = choiceEl.getValue();
         if (newValue != null) {
            // The card is redrawn before any database work, so the user sees the choice
            // immediately.
            setNewUIStatus(choiceEl, isUndefined);
            // Reloads stay locked until the write's onComplete calls unlockReloadDataWithDelay.
            lockReloadData();
            fillContentsIfNeeded(new Runnable() {
               @Override
               public void run() {
                  DispatchQueue.main().asyncAfter(new Runnable() {
                     @Override
                     public void run() {
                        // Looked up only after fillContentsIfNeeded has run its callback and 100
                        // ms have passed; the id is taken out so the background transaction works
                        // with a plain string, not a Realm object from this thread.
                        EResource currentContent = getContentForPageDate();
                        if (currentContent != null) {
                           final String contentId = currentContent.getId();
                           DBManager.writeAsync(new DBManager.Transaction() {
                              @Override
                              public void execute(Realm realm) {
                                 // Clearing stores an empty string rather than null.
                                 new EContentDAO().updateValue(realm, contentId, isUndefined ? "" : newValue, null);
                              }

                              @Override
                              public void onComplete() {
                                 super.onComplete();
                                 unlockReloadDataWithDelay();
                              }
                           });
                        }
                     }
                  }, 100);
               }
            });
         }
      }
   }

   /**
    * Posted to the main queue with no delay. A defined choice takes the element's colour, or the
    * habit's background when the element has none, for both fill and border, plus full padding and
    * the element's icon. A null or undefined choice gets the habit's empty colours, empty padding
    * and no icon.
    */
   public void setNewUIStatus(final EResource newChoice, final boolean isUndefined) {
      DispatchQueue.main().asyncAfter(new Runnable() {
         @Override
         public void run() {
            Drawable statusImage = null;

            if (newChoice != null && !isUndefined) {
               Integer elColor = HabitColorsManager.getColorForElement(newChoice);
               if (elColor != null) {
                  backgroundColor = elColor;
               } else {
                  backgroundColor = getBackgroundColor(habit, false);
               }
               borderColor = backgroundColor;

               setPaddingForFull();
               loadUITheme();
               statusImage = getIconForElement(newChoice, tintColor);

            } else {
               backgroundColor = getBackgroundColor(habit, isUndefined);
               borderColor = getBorderColor(habit);

               setPaddingForEmpty();
               loadUITheme();
            }

            setStatusImage(statusImage);

            hideSubtitleBlankSheet();
            // The theme is loaded again after the subtitle sheet is hidden.
            loadUITheme();
         }
      }, 0);
   }

   // - Status

   public EResource getCurrentChoiceElement() {
      // The element selected in habit for pageDate, as found by EHabits; may be null.
      return EHabits.getSelectedContentElement(habit, pageDate);
   }
}
