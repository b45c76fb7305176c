/*
 * Repetition row. It offers a daily rule as its only preset, adds a chip for the adapter's rule
 * when that rule is not a preset, and ends with a "+add+" chip for custom rules. The rule in
 * adapter.mRecurrence decides the selection. Clicks store the chip's rule string in the adapter
 * and notify the listener.
 */
package com.galdazo.journey.ui.cells.habit.template;

import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitTemplateAdapter;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.views.tags.UITag;
import io.edo.utils.Lists;
import io.edo.utils.RRule;
import io.edo.utils.Strings;

import java.util.List;

public class HabitTemplateRecurrenceViewHolder extends HabitTemplateItemViewHolder
{
	public HabitTemplateRecurrenceViewHolder(
			BaseActivity activity, HabitTemplateAdapter adapter, View view)
	{
		super(activity, adapter, view);
	}

	@Override
	public void setContent(EResource habitDx)
	{
		super.setContent(habitDx);
		setTitle(Strings.get(R.string.repetition));
		List<String> repPatterns = Lists.newList("FREQ=DAILY;INTERVAL=1");
		List<String> reps = Lists.newList(Strings.get(R.string.daily));
		for(int i=0; i<reps.size(); i++)
			tags.add(new UITag(repPatterns.get(i), reps.get(i)));
		// With no stored rule, the daily preset is shown as selected, while mRecurrence stays
		// null.
		String rpt = adapter.mRecurrence != null ? adapter.mRecurrence : repPatterns.get(0);

		RRule recurrence = RRule.parse(rpt);
		// A rule that does not parse selects nothing and adds no custom chip.
		if(recurrence != null)
		{
			String recTxt = recurrence.toHumanReadableString(false);
			// For example, "FREQ=WEEKLY;INTERVAL=2" is not a preset, so a chip is added with the
			// rule as its id and the readable text as its title.
			int position = repPatterns.indexOf(rpt);
			if(position >= 0)
				this.uiTagsView.setSelectedTags(Lists.newList(tags.get(position)), false);
			else
			{
				UITag tag = new UITag(rpt, recTxt);
				tags.add(tag);
				this.uiTagsView.setSelectedTags(Lists.newList(tag), false);
			}
		}
		tags.add(new UITag("+add+", Strings.get(R.string.custM)+"..."));
		this.uiTagsView.setTags(tags);
	}

	@Override
	public void tagDidClick(UITag tag)
	{
		super.tagDidClick(tag);
		// Clicking the rule that is already stored opens the custom picker.
		if(tag.getUuId().equals(adapter.mRecurrence))
			addTag();
		else
		{
			adapter.mRecurrence = tag.getUuId();
			if (adapter.listener != null)
				adapter.listener.habitHasNewRecurrence(tag.getUuId());
		}
	}

	@Override
	public void addTag()
	{
		super.addTag();
		if(adapter != null)
			adapter.selectRecurrence();
	}
}
