package com.galdazo.journey.ui.cells.habit.template;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.habits.HabitTemplateActivity;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.utils.Colors;
import io.edo.utils.Images;

/**
 * Card holder for a habit template in a list. The card is filled with the template's colour and
 * shows its thumbnail, name and description in a colour that contrasts with that fill. Tapping the
 * card opens the template editor for this template, unless a premium lock is shown first.
 */
public class HabitTemplateViewHolder extends BaseEditorViewHolder
{
	public HabitTemplateViewHolder(BaseActivity activity, View view)
	{
		super(activity, view);
		mActivity = activity;
		cardView = view.findViewById(R.id.card_view);
		tvTitle = view.findViewById(R.id.tv_title);
		tvSubtitle = view.findViewById(R.id.tv_subtitle);
		ivImage = view.findViewById(R.id.iv_image);
	}
	BaseActivity mActivity;
	public MaterialCardView cardView;
	public TextView tvTitle;
	TextView tvSubtitle;
	public ImageView ivImage;
	EResource template;

	@Override
	public void setContent(int position, EResource current, EResource before, EResource after, int lastActionDirection)
	{
		// Only the before resource is bound here, and the other arguments are ignored.
		this.setContent(before);
	}

	public void setContent(EResource habitDx)
	{
		this.template = habitDx;
		this.cardView.setClickable(true);
		// The listener is set again on each bind, and it reads this.template when clicked, so a
		// recycled card opens the template it shows now.
		this.cardView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				defaultAction(v);
			}
		});
		int color = this.template.getUIColor(Colors.get(R.color.section_habits));
		this.cardView.setCardBackgroundColor(color);
		String urlLogo = this.template.getThumbnail();
		// Without a thumbnail the image is cleared, so a recycled card does not keep the previous
		// template's picture.
		if(urlLogo != null)
		{
			ThumbnailLoader loader = new ThumbnailLoader(0, true);
			// A transparent drawable fills the view while the image loads.
			loader.setImage(urlLogo, ivImage, Images.color(Color.TRANSPARENT, 1));
		}
		else
			ivImage.setImageDrawable(null);

		this.tvTitle.setText(habitDx.getName());
		// Both text views use a colour that contrasts with the card fill, and the subtitle is
		// dimmed slightly.
		this.tvTitle.setTextColor(Colors.getContrastColor(color));
		this.tvSubtitle.setText(habitDx.getDescription());
		this.tvSubtitle.setTextColor(Colors.getContrastColor(color));
		this.tvSubtitle.setAlpha(0.85f);
		this.tvSubtitle.setMaxLines(8);
	}

	@Override
	public void setDrag(boolean drag){}

	public void defaultAction(View v)
	{
		// The editor opens only when showPremiumLock reports that no lock was displayed.
		boolean display = PremiumUtils.showPremiumLock(mActivity);
		if(!display)
			HabitTemplateActivity.start(mActivity, this.template.getId(), this);
	}
}
