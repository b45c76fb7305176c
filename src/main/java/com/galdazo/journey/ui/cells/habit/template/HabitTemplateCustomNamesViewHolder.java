/*
 * Builds the "name" row of the template editor. It turns the template's placeholder into one chip
 * per name, moves the template's own name to the front, and adds one more chip for a custom name
 * if the adapter holds one. A trailing "+add+" chip opens renaming. Selection comes from the
 * adapter: the custom name if set, otherwise adapter.selectedName, otherwise the template name.
 * Clicks write adapter.selectedName and notify the adapter's listener.
 */
package com.galdazo.journey.ui.cells.habit.template;

import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitTemplateAdapter;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.views.tags.UITag;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.List;

public class HabitTemplateCustomNamesViewHolder extends HabitTemplateItemViewHolder
{
	public HabitTemplateCustomNamesViewHolder(
			BaseActivity activity, HabitTemplateAdapter adapter, View view)
	{
		super(activity, adapter, view);
	}

	@Override
	public void setContent(EResource template)
	{
		super.setContent(template);
		setTitle(Strings.get(R.string.name));
		String[] placeholders = new String[]{};
		String modelPlaceholder = this.template.getPlaceholder();
		// A placeholder of "Run|Jog" splits into [Run, Jog]. A placeholder without '|' becomes a
		// single chip, and a blank one gives no chips.
		if (Strings.isNotBlank(modelPlaceholder))
			placeholders = modelPlaceholder.contains("|")
					? modelPlaceholder.split("[|]")
					: new String[]{modelPlaceholder};
		List<String> stringList = Lists.newList(placeholders);
		String habitDxName = this.template.getName();
		if (Strings.isNotBlank(habitDxName))
		{
			// Removing the name first stops it from appearing twice. For example, name "Jog" and
			// list [Run, Jog] become [Jog, Run].
			stringList.remove(habitDxName);
			stringList.add(0, habitDxName);
		}
		if (Lists.size(stringList) > 0)
			for (String string : stringList)
				tags.add(new UITag(string, string, 0));

		String habitCustomName = this.adapter.customName;
		String habitDefaultName = adapter.selectedName != null
				? adapter.selectedName : habitDxName;
		if (Strings.isNotEmpty(habitCustomName))
		{
			UITag tag = new UITag(habitCustomName, habitCustomName);
			tags.add(tag);
			this.uiTagsView.setSelectedTags(Lists.newList(tag), false);
		}
		else if (Strings.isNotEmpty(habitDefaultName))
		{
			// Indexes in stringList match indexes in tags, because super.setContent emptied tags
			// and the chips were added in list order. A default name that is in neither list
			// selects nothing.
			int position = stringList.indexOf(habitDefaultName);
			if (position >= 0)
				this.uiTagsView.setSelectedTags(Lists.newList(tags.get(position)), false);
		}

		tags.add(new UITag("+add+", Strings.get(R.string.chooseCustomName)));
		this.uiTagsView.setTags(tags);
	}

	@Override
	public void tagDidClick(UITag tag)
	{
		// A second click on the chip that is already chosen opens renaming instead of reselecting
		// it.
		if (tag.getTitle().equals(adapter.selectedName))
			addTag();
		else
		{
			adapter.selectedName = tag.getTitle();
			if(adapter.listener != null)
				this.adapter.listener.habitHasBeenRenamed(tag.getTitle());
		}
	}

	@Override
	public void addTag()
	{
		super.addTag();
		adapter.renameHabit();
	}
}
