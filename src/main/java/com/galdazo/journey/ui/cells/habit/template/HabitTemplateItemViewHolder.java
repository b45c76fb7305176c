/*
 * Base holder for the rows of the habit template editor. The constructor finds the title,
 * separator and tag strip, any of which may be absent. It sends chip selections, deselections,
 * long clicks and add clicks through taglick to the tagDidClick and addTag hooks, which subclasses
 * override. Subclass setContent must call this setContent first: it stores the template, sets the
 * row colour, and empties both the strip and the tags list so the subclass can refill them.
 * Subclasses share state with each other through the adapter's fields.
 */
package com.galdazo.journey.ui.cells.habit.template;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitTemplateAdapter;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.tags.UITag;
import io.edo.ui.views.tags.UITagsView;
import io.edo.utils.Colors;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.List;

public class HabitTemplateItemViewHolder extends RecyclerView.ViewHolder
{
	public HabitTemplateItemViewHolder(
			BaseActivity activity, HabitTemplateAdapter adapter, View view)
	{
		super(view);
		mActivity = activity;
		this.adapter = adapter;
		tvTitle = view.findViewById(R.id.tv_title);
		separator = view.findViewById(R.id.separator);
		uiTagsView = view.findViewById(R.id.tagsView);
		// Layouts without a title skip styling, and the separator is styled only together with the
		// title.
		if(tvTitle != null)
		{
			tvTitle.setTextColor(ETheme.valueColor);
			separator.setBackgroundColor(ETheme.dividerColor);
		}
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				defaultAction(v);
			}
		});
		view.setBackgroundColor(ETheme.backgroundColor);
		this.color = Colors.get(R.color.section_habits);
		// Rows without a tag strip, such as the description and button rows, register no chip
		// listeners.
		if(uiTagsView != null)
		{
			uiTagsView.setOnTagSelectionListener(new UITagsView.OnTagSelectionListener()
			{
				@Override
				public void onTagSelected(UITag tag, int position)
				{
					// Selection and deselection both go to taglick, which selects the chip again,
					// so tapping the selected chip keeps it selected and passes the tap on to the
					// subclass.
					taglick(tag);
				}

				@Override
				public void onTagDeselected(UITag tag, int position)
				{
					taglick(tag);
				}
			});
			uiTagsView.setOnTagLongClickListener(new UITagsView.OnTagLongClickListener()
			{
				@Override
				public void onTagLongClick(UITag tag, int position)
				{
					taglick(tag);
				}
			});
			uiTagsView.setAddClickListener(new UITagsView.OnAddTagClickListener()
			{
				@Override
				public void onAddTagClick()
				{
					addTag();
				}
			});
		}
	}
	BaseActivity mActivity;
	TextView tvTitle;
	View separator;
	HabitCustomNamesView uiTagsView;
	EResource template;
	HabitTemplateAdapter adapter;
	/**
	 * This placeholder is replaced in the constructor and again in setContent.
	 */
	int color = Color.RED;
	/**
	 * Rebuilt from empty on each bind by the subclass. The chip positions are used as indexes for
	 * selection.
	 */
	List<UITag> tags = new ArrayList<>();

	public void setContent(EResource habitDx)
	{
		this.template = habitDx;
		this.color = habitDx.getUIColor(Colors.get(R.color.section_habits));
		if(uiTagsView != null)
		{
			this.uiTagsView.clear();
			this.tags.clear();
			// Chips selected after this point fill with the template's colour rather than the
			// default section colour.
			this.uiTagsView.selectedColor = this.color;
		}
	}

	public void setTitle(String title)
	{
		// Callers must use a layout that has a title view.
		this.tvTitle.setText(title);
		if(title != null)
			this.tvTitle.setVisibility(View.VISIBLE);
		else tvTitle.setVisibility(View.GONE);
	}

	/**
	 * These are no-op hooks for subclasses to override.
	 */
	public void defaultAction(View v){}

	public void tagDidClick(UITag tag){}

	public void addTag(){}

	// the "+add+" tag opens the custom value picker instead of being selected
	private void taglick(UITag tag)
	{
		if("+add+".equals(tag.getUuId()))
			addTag();
		else
		{
			// The strip is forced to select just this one chip before the subclass reacts.
			uiTagsView.setSelectedTags(Lists.newList(tag), true);
			tagDidClick(tag);
		}
	}
}
