/*
 * A row with one button that asks the adapter's listener to add the habit. The button is repainted
 * in the template's colour on each bind.
 */
package com.galdazo.journey.ui.cells.habit.template;

import android.view.View;
import android.widget.Button;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitTemplateAdapter;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.views.TextViews;

public class HabitTemplateDoneButtonViewHolder extends HabitTemplateItemViewHolder
{
	public HabitTemplateDoneButtonViewHolder(BaseActivity activity,
			HabitTemplateAdapter adapter, View view)
	{
		super(activity, adapter, view);
		this.button = view.findViewById(R.id.button);
		TextViews.setDefaultBoldTypeface(this.button);
		this.button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// When no listener is attached, the click does nothing.
				if (adapter.listener != null)
					adapter.listener.addHabit();
			}
		});
	}
	Button button;

	@Override
	public void setContent(EResource template)
	{
		super.setContent(template);
		// super.setContent has already set color from this template, with the habits section
		// colour as fallback.
		this.button.setBackgroundColor(color);
	}
}
