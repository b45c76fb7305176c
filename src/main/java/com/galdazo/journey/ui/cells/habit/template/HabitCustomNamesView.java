/*
 * A tag strip that styles each chip by state. Unselected chips get a transparent background, a
 * pressed shade in the theme divider colour, a one-pixel-per-dp stroke and text in the theme value
 * colour. Selected chips are filled with selectedColor, with a darker pressed shade and bold text
 * in a contrasting colour. The "+add+" chip is drawn without a stroke and never takes the filled
 * look. selectedColor starts as the habits section colour and can be replaced later.
 */
package com.galdazo.journey.ui.cells.habit.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galdazo.journey.R;

import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;
import io.edo.ui.views.tags.UITag;
import io.edo.ui.views.tags.UITagsView;
import io.edo.utils.Cast;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Images;

public class HabitCustomNamesView extends UITagsView
{
	public HabitCustomNamesView(Context context)
	{
		super(context);
		init(context);
	}
	public HabitCustomNamesView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	public HabitCustomNamesView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void init(Context context)
	{
		// Every constructor runs this, so selectedColor always has the section colour before any
		// chip is styled.
		this.selectedColor = Colors.get(R.color.section_habits);
	}

	/**
	 * Kept in dp and converted to pixels on each styling call.
	 */
	public int CORNER_RADIUS_DP = 15;
	public int selectedColor;

	@Override
	public void setDefaultColor(View view, TextView tv)
	{
		UITag tag = Cast.object(view.getTag(), UITag.class);
		boolean isAddTag = tag != null && "+add+".equals(tag.getUuId());
		// The add chip gets zero stroke width and zero stroke colour, so it draws without a
		// border.
		int pxWidth = isAddTag ? 0 : (int) Dimensions.toPx(1.0f);
		int strokeColor = isAddTag ? 0 : ETheme.valueColor;
		tv.setTextColor(ETheme.valueColor);
		TextViews.setDefaultTypeface(tv);
		float corner = Dimensions.toPx(CORNER_RADIUS_DP);
		view.setBackground(Images.backgroundStateList(Color.TRANSPARENT,
				ETheme.dividerColor, corner, pxWidth, strokeColor));
	}

	@Override
	public void setSelectedColor(View view, TextView tv, int color)
	{
		UITag tag = Cast.object(view.getTag(), UITag.class);
		boolean isAddTag = tag != null && "+add+".equals(tag.getUuId());
		// Selecting the add chip falls back to the default style, so it never appears highlighted.
		if (isAddTag)
			setDefaultColor(view, tv);
		else
		{
			tv.setTextColor(Colors.getContrastColor(this.selectedColor));
			TextViews.setDefaultBoldTypeface(tv);
			float corner = Dimensions.toPx(CORNER_RADIUS_DP);
			// The pressed state uses a darker shade of the fill, and the stroke is zero, so
			// selected chips have no border.
			view.setBackground(Images.backgroundStateList(this.selectedColor,
					Colors.darker(this.selectedColor), corner, 0, 0));
		}
	}
}
