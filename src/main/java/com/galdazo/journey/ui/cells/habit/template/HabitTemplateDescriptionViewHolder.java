/*
 * Shows the template's description text in the theme tint colour, below the title row set up by
 * the base holder.
 */
package com.galdazo.journey.ui.cells.habit.template;

import android.view.View;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitTemplateAdapter;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.ETheme;

public class HabitTemplateDescriptionViewHolder extends HabitTemplateItemViewHolder
{
	public HabitTemplateDescriptionViewHolder(
			BaseActivity activity, HabitTemplateAdapter adapter, View view)
	{
		super(activity, adapter, view);
		tvDescription = view.findViewById(R.id.tv_description);
	}
	TextView tvDescription;

	@Override
	public void setContent(EResource template)
	{
		super.setContent(template);
		// Text and colour are reapplied on every bind, because recycled holders may carry another
		// template's description.
		tvDescription.setText(template.getDescription());
		tvDescription.setTextColor(ETheme.tintColor);
	}
}
