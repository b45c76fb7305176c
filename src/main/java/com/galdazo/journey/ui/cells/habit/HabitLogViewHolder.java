/*
 * Shows a journal habit card for one page date. The texts of that day's contents are joined line
 * by line, and their images are shown in a row below. The left action and a tap on the text both
 * open the journal editor for this habit and date, unless editing is locked. fillContentsIfNeeded
 * asks the base class to create contents only when none exists yet for the page date.
 */
package com.galdazo.journey.ui.cells.habit;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdazo.journey.app.content_editors.habits.JournalEditorActivity;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.RealmResults;

public class HabitLogViewHolder extends HabitBaseViewHolder {

   public HabitLogViewHolder(BaseActivity activity, View view) {
      super(activity, view);
   }

   @Override
   public void setContent(int position, EResource habit, long pDate) {
      super.setContent(position, habit, pDate);
      load();
   }

   @Override
   public Drawable getLeftActionIcon() {
      // A fixed edit icon in the theme tint at size 23, whatever the contents are.
      return Icons.Toolbar.edit(ETheme.tintColor, 23);
   }

   @Override
   public void leftAction() {
      if (lockHabitEditingIfNeeded(mActivity, habit)) {
         return;
      }
      // Invalid Realm objects are skipped, so getId is never called on them.
      if (habit != null && habit.isValid()) {
         JournalEditorActivity.start(mActivity, habit.getId(), pageDate, cardView);
      }
   }

   // - Query

   public void load() {
      RealmResults<EResource> els = getContentsForPageDate();

      // With no contents, the container and text are hidden and the blank-sheet subtitle may be
      // shown.
      if (Lists.size(els) > 0) {

         fixedLayoutContainer.setVisibility(View.VISIBLE);

         tvText.setMaxLines(5);
         RealmResults<EResource> texts = getTexts(els);
         StringBuilder textStr = new StringBuilder();
         for (EResource text : texts) {
            String str = text.getText();
            if (Strings.isNotEmpty(str)) {
               // Each non-empty text ends with a newline, so texts "a", "" and "b" give "a\nb\n";
               // empty texts add nothing.
               textStr.append(str).append("\n");
            }
         }

         // If every text was empty, the text view is hidden rather than shown blank.
         if (Strings.isNotEmpty(textStr)) {
            tvText.setText(textStr);
            tvText.setVisibility(View.VISIBLE);
         } else {
            tvText.setText(null);
            tvText.setVisibility(View.GONE);
         }

         RealmResults<EResource> images = getImages(els);
         // Images are drawn on the card's current background colour.
         imagesRowViewHolder.loadImages(images, backgroundColor, false, null, null);
         tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               leftAction();
            }
         });
      } else {
         fixedLayoutContainer.setVisibility(View.GONE);
         tvText.setText(null);
         tvText.setVisibility(View.GONE);
         showSubtitleBlankSheetIfNeeded();
      }
   }

   public RealmResults<EResource> getTexts(RealmResults<EResource> els) {
      // Filters the day's contents by kind; getImages does the same for files.
      return els.where().equalTo("kind", "edo#text").findAll();
   }

   public RealmResults<EResource> getImages(RealmResults<EResource> els) {
      return els.where().equalTo("kind", "edo#file").findAll();
   }

   // - Content

   @Override
   public void fillContentsIfNeeded(Runnable completition) {
      // When a content already exists, the callback runs at once without calling super, so nothing
      // is filled again; a null callback is allowed.
      if (getContentForPageDate() == null) {
         super.fillContentsIfNeeded(completition);
      } else {
         if (completition != null) {
            completition.run();
         }
      }
   }
}
