/*
 * Builds the statistic rows for one habit and shows each one as a card with a single text line.
 * setHabit reads the habit's history in an asynchronous database transaction. It adds rows for the
 * start date and days since start, then rows for the habit's kind: routine task, choice, or simple
 * log. The list is then handed to the main thread. Each Item carries a name, a value and colors;
 * the view holder joins them into one line, with the value part colored.
 */
package com.galdazo.journey.ui.adapters.habits;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.habits.HabitColorsManager;
import com.galdazo.journey.ui.utils.habits.HabitIconsManager;

import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Colors;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HabitScoreAdapter extends BaseAdapterRV<HabitScoreAdapter.Item, HabitScoreAdapter.ViewHolder> {
	
	/**
	 * Blue is only a default; the constructor replaces it with the habits section color, which
	 * colors value text and choice rows without their own color.
	 */
	int valuesColor = Color.BLUE;
	
	public HabitScoreAdapter(RecyclerView recyclerView) {
		super(recyclerView, new ArrayList<HabitScoreAdapter.Item>());
		valuesColor = Colors.get(R.color.section_habits);
	}

	public static class Item {
		public Drawable image;
		public String name, value;
		public int backgroundColor = ETheme.itemBackgroundColor;
		public int valueColor = ETheme.valueColor;
		public Integer imageTint = null;
		public int imageBackgroundColor = Color.TRANSPARENT;

		public Item(Drawable image, String name, String value, int valueColor){
			this.image = image;
			this.name = name;
			this.value = value;
			this.valueColor = valueColor;
		}

		public Item(Drawable image, String name, String value, Integer backgroundColor, int valueColor){
			this.image = image;
			this.name = name;
			this.value = value;
			this.backgroundColor = backgroundColor;
			this.valueColor = valueColor;
		}

		/**
		 * This constructor leaves image null, so the row shows no icon.
		 */
		public Item(String name, String value, int valueColor){
			this.name = name;
			this.value = value;
			this.valueColor = valueColor;
		}
	}
	
	public void setHabit(EResource habit){
		// Only the id enters the transaction: Realm objects belong to the thread that loaded them,
		// so the habit is looked up again in the transaction's realm.
		String habitId = habit.getId();

		DBManager.async(new DBManager.Transaction() {
			public void execute(Realm realm) {
				EResource habit = new EResourceDAO().find(realm, habitId);
				if(habit != null){
					final List<Item> items = new ArrayList<Item>();

					RealmResults<EResource> history = EHabits.getHistoryContents(habit, true);
					EResource firstF = Lists.first(history);
					EResource lastE = Lists.last(history);

					// With empty history or an entry lacking a page date, no statistic rows are
					// built and an empty list is posted; if the habit is not found at all, nothing
					// is posted and the old rows stay.
					if(firstF != null && firstF.getPageDate() != null && lastE != null && lastE.getPageDate() != null){
						MSDate sDate = MSDate.fromUTC(firstF.getPageDate());
						MSDate eDate = MSDate.fromUTC(lastE.getPageDate());

						items.add(new Item(Strings.get(R.string.start), sDate.toSocialString(), valuesColor));

						// from start till now
						int diffTodayDays = MSDate.daysBetween(sDate.toMillis(), new MSDate().withTimeAtStartOfDay().toMillis()) + 1;
						// from the last date till the first date
						int diffDatesDays = MSDate.daysBetween(sDate.toMillis(), eDate.toMillis()) + 1;

						// Example: if daysBetween gives 3 from the first entry to today and 2 from
						// the first to the last, diffTodayDays is 4 and diffDatesDays is 3, so
						// totalDays becomes 4.
						int totalDays = diffDatesDays;
						// always use from first date till today in order to evaluate days between dates and also no data
						if(diffTodayDays > 0 && diffDatesDays < diffTodayDays)
							totalDays = diffTodayDays;

						// The since-start row is skipped when the day count is not positive, such
						// as a first entry dated after today.
						if(diffTodayDays > 0)
							items.add(new Item(Strings.get(R.string.sinceStart), diffTodayDays + " " +  Strings.get(R.string.days), valuesColor));

						Date date = sDate.toDate();
						List<Item> subItems;

						// TASK
						if(EHabits.isAction(habit))
							subItems = getActionScoreItems(habit, history, date, totalDays);

						// CHOICES
						else if(EHabits.isChoice(habit))
							subItems = getChoiceScoreItems(habit, history, date, totalDays);

						// SIMPLE LOG
						else
							subItems = getLogScoreItems(habit, date, totalDays);

						items.addAll(subItems);
					}

					// setItems touches the RecyclerView, so it is dispatched to the main thread
					// rather than called inside the background transaction.
					DispatchQueue.main().async(new Runnable() {
						@Override
						public void run() {
							setItems(items, true);
						}
					});
				}
			}
		});
	}

	/**
	 * Delegates to TaskScoreAdapter using the habit's first routine; a habit with no routine
	 * yields an empty list.
	 */
	public List<Item> getActionScoreItems(EResource habit, RealmResults<EResource> history, Date startDate, int totalDays){
		List<Item> subItems = new ArrayList<>();

		EResource habitRoutine = Lists.first(habit.getRoutines());
		if(habitRoutine != null)
			subItems = TaskScoreAdapter.getTaskScoreItems(habitRoutine, history, startDate, valuesColor);

		return subItems;
	}

	public List<Item> getChoiceScoreItems(EResource habit, RealmResults<EResource> history, Date startDate, int totalDays) {
		List<Item> subItems = new ArrayList<>();

		// show items for every option
		List<EResource> all = habit.getElements();
		int c = Lists.size(all);
		if(c > 0) {
			// A zero day span is raised to 1 so the percentage below never divides by zero.
			if (totalDays == 0)
				totalDays = 1;

			// show them upside down
			for (int i = 0; i < c; i++) {
				EResource choice = all.get(c - 1 - i);

				if (choice != null && choice.getType() != null && choice.getValue() != null) {
					// how many choices were selected in history
					List<EResource> selectedInHistory = EResourceDAO.filterByValue(history, choice.getValue());

					int totalSelectedInHistory = Lists.size(selectedInHistory);
					// Example: an option picked on 6 entries over 20 days gives 6 / 20 * 100 =
					// 30.0, shown as "6  days (30.0%)".
					float pc = ((float) totalSelectedInHistory / (float) totalDays) * 100f;

					// An option without its own color gets no icon, and its text uses the section
					// color instead.
					Integer color = HabitColorsManager.getColorForElement(choice);

					Drawable drawable = null;
					if (color != null) {
						drawable = HabitIconsManager.getIconForElement(choice, color);
					} else {
						color = valuesColor;
					}

					// The whole text goes in name with value null, so the view holder shows it
					// through its plain-text branch, colored by the card contrast rather than
					// valueColor.
					Item item = new Item(drawable, totalSelectedInHistory + "  " + Strings.get(R.string.days) + " (" + pc + "%)", null, color);
					item.imageTint = color;
					subItems.add(item);
				}
			}
		}
		return subItems;
	}

	/**
	 * Here a day counts as completed when that day's contents are not empty, and the day list is
	 * built from all of the habit's contents rather than the history passed to the other scorers.
	 */
	public List<Item> getLogScoreItems(EResource habit, Date startDate, int totalDays){
		List<Item> subItems = new ArrayList<>();

		EResource habitRoutine = Lists.first(habit.getRoutines());
		if(habitRoutine != null){
			RealmResults<EResource> historyR = DBManager.toRealmResults(habit.getContents());
			subItems = TaskScoreAdapter.getScoreItems(habitRoutine, historyR, startDate, valuesColor, new TaskScoreAdapter.IsCompleted() {
				@Override
				public boolean with(RealmResults<EResource> dayContents) {
					return !EHabits.isEmpty(dayContents);
				}
			});
		}

		return subItems;
	}
	
    //-----------------------------------------////////////////----------------------------------//

	public static class ViewHolder extends RecyclerView.ViewHolder{
    	Item item;
    	MaterialCardView cardView;
    	ImageView ivIcon;
    	TextView tvText;
    	
        public ViewHolder(View view) {
            super(view);

			cardView = (MaterialCardView)view.findViewById(R.id.card_view);

            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }

		/**
		 * The name with a value gives "name: value" with only the value colored; a name alone is
		 * shown plain; otherwise the value alone is shown in its color.
		 */
		public void setContent(Item item) {
			this.item = item;

			cardView.setCardBackgroundColor(item.backgroundColor);
			// Text color is picked to contrast with the card background, so custom backgrounds
			// stay readable.
			tvText.setTextColor(Colors.getContrastColor(this.item.backgroundColor));

			// complex
			if(item.name != null && item.value != null){
				String text = item.name + ": " + item.value;
				SpannableString ss = new SpannableString(text);
				ss = Strings.colorSubString(text, item.value, item.valueColor);
				tvText.setText(ss);
			}

			// simple
			else if(item.name != null && item.value == null){
				tvText.setText(item.name);
			}
			else {
				String text = item.value;
				SpannableString ss = new SpannableString(text);
				ss = Strings.colorSubString(text, item.value, item.valueColor);
				tvText.setText(ss);
			}

			if(item.image != null){
				ivIcon.setVisibility(View.VISIBLE);
				ivIcon.setImageDrawable(item.image);
				ivIcon.setBackgroundColor(item.imageBackgroundColor);


				// Icon tint order: contrast with an opaque image background first, then the item's
				// explicit tint, then contrast with the card background.
				if(item.imageBackgroundColor != Color.TRANSPARENT)
					Views.setTintColor(ivIcon, Colors.getContrastColor(item.imageBackgroundColor));
				else
				if(item.imageTint != null)
					Views.setTintColor(ivIcon, item.imageTint);
				else
					Views.setTintColor(ivIcon, Colors.getContrastColor(this.item.backgroundColor));
			}
			else
				ivIcon.setVisibility(View.GONE);
		}
		
    }

	@Override
	public ViewHolder getViewHolder(View view, int viewType) {
		return new ViewHolder(view);
	}
    
	public void onBindViewHolder(ViewHolder holder, Item item, int position) {
		holder.setContent(item);
	}

	@Override
	public int getLayoutRes(int viewType) {
		return R.layout.list_item_score;
	}


}
