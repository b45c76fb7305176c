/*
 * Notification-time row. It shows None, Morning, Afternoon and Evening chips with ids "0" to "3",
 * which match indexes into defaultValues. A chip for a custom time and a trailing "+add+" picker
 * chip complete the row. The selected chip comes from adapter.startDate. Clicking a preset stores
 * its time in the adapter, notifies the listener and refreshes the adapter. Clicking the current
 * preset again, or an unknown id, opens the time picker.
 */
package com.galdazo.journey.ui.cells.habit.template;

import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitTemplateAdapter;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.views.tags.UITag;
import io.edo.utils.Cast;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.List;

public class HabitTemplateNotificationViewHolder extends HabitTemplateItemViewHolder
{
	public HabitTemplateNotificationViewHolder(
			BaseActivity activity, HabitTemplateAdapter adapter, View view)
	{
		super(activity, adapter, view);
	}

	@Override
	public void setContent(EResource habitDx)
	{
		super.setContent(habitDx);
		setTitle(Strings.get(R.string.notification));
		List<String> notifs = Lists.newList(Strings.get(R.string.none),
				Strings.get(R.string.morning),
				Strings.get(R.string.afternoon),
				Strings.get(R.string.evening));
		for(int i=0; i<notifs.size(); i++)
			tags.add(new UITag(i+"", notifs.get(i)));
		if(this.adapter.startDate != null)
		{
			// Applies startDate's time of day to a fresh MSDate, so it can be compared with the
			// preset entries, which are built the same way.
			MSDate daytime = new MSDate().withTimeOf(this.adapter.startDate);
			String timeString = new MSDate(this.adapter.startDate).getTimeString();
			int position = defaultValues.indexOf(daytime);
			// Entry 0 is null, so any match lands on 1 to 3. For example, a start time of 14:00
			// gives position 2, which selects Afternoon, and the add chip is labelled with that
			// time.
			if(position > 0)
			{
				this.uiTagsView.setSelectedTags(Lists.newList(tags.get(position)), false);
				tags.add(new UITag("+add+", timeString));
			}
			else
			{
				// When the time is not a preset, a chip with the time in millis as its id is added
				// and selected.
				UITag tag = new UITag(daytime.toMillis()+"", timeString);
				tags.add(tag);
				this.uiTagsView.setSelectedTags(Lists.newList(tag), false);
				tags.add(new UITag("+add+", Strings.get(R.string.selectTime)));
			}
		}
		else
		{
			// With no start date, None is selected.
			this.uiTagsView.setSelectedTags(Lists.newList(tags.get(0)), false);
			tags.add(new UITag("+add+", Strings.get(R.string.selectTime)));
		}
		this.uiTagsView.setTags(tags);
	}

	@Override
	public void tagDidClick(UITag tag)
	{
		super.tagDidClick(tag);
		// Ids "1" to "3" map to preset times. Id "0" (None) and ids that do not parse give 0 or
		// -1, so the click does nothing.
		int position = Cast.toInteger(tag.getUuId(), -1);
		if(position > 0)
			if(position < defaultValues.size())
			{
				long daytime = defaultValues.get(position).toMillis();
				// Clicking the preset that is already stored opens the picker instead.
				if(this.adapter.startDate != null && daytime == adapter.startDate)
					addTag();
				else
				{
					this.adapter.startDate = daytime;
					if (adapter.listener != null)
						this.adapter.listener.habitHasNewNotification(daytime);
					this.adapter.notifyDataSetChanging();
				}
			}
			else addTag();
	}

	@Override
	public void addTag()
	{
		super.addTag();
		adapter.selectNotification();
	}

	/**
	 * Indexes match the chip ids. Index 0 is null and stands for None. The times fall on the
	 * current day, in hours and minutes.
	 */
	List<MSDate> defaultValues = Lists.newList(null,
			new MSDate().withTime(8, 0),
			new MSDate().withTime(14, 0),
			new MSDate().withTime(20, 0));
}
