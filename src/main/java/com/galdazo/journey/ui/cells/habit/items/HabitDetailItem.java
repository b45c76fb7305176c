/*
 * Builds a detail row with an image inside a card and a text block holding a title and a subtitle,
 * and forwards taps and long presses on either part to one optional listener. The constructor sets
 * up the views, click handling and colors once, and the setters afterwards only change content and
 * visibility. The text colors come from the color passed in, while the image card always uses the
 * theme background. A null title, subtitle or drawable hides the matching view.
 */
package com.galdazo.journey.ui.cells.habit.items;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.animations.Animations;
import io.edo.ui.views.TextViews;

public class HabitDetailItem {

    BaseActivity mActivity;
    View rootView;
    MaterialCardView cardView;
    public ImageView ivImage;
    public LinearLayout llTextContainer;
    public TextView tvTitle;
    public TextView tvSubtitle;



    private HabitDetailItemClickListener clickListener;
    /**
     * Every callback receives the item itself, so one listener can serve several rows and tell
     * them apart.
     */
    public interface HabitDetailItemClickListener {
        void onTextClick(HabitDetailItem e);
        void onImageClick(HabitDetailItem e);
        void onTextLongClick(HabitDetailItem e);
        void onImageLongClick(HabitDetailItem e);

    }
    public void setClickListener(HabitDetailItemClickListener l) {
        clickListener = l;
    }

    /**
     * color is used only to derive the two text colors, and the card background ignores it.
     */
    public HabitDetailItem(BaseActivity activity, int color) {
        mActivity = activity;

        rootView = Views.get(activity, R.layout.row_habit_detail);
        cardView = (MaterialCardView) rootView.findViewById(R.id.cv_detail_image);

        ivImage = rootView.findViewById(R.id.iv_detail_image);

        // The listener is read at click time, so it may be set after construction, and clicks
        // before then are dropped.
        Animations.pressButton(ivImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageClick(HabitDetailItem.this);
                }
            }
        }, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageLongClick(HabitDetailItem.this);
                }
                // Returning true consumes the long press even when no listener is set, so no
                // ordinary click fires after it.
                return true;
            }
        });

        llTextContainer = rootView.findViewById(R.id.ll_text_container);

        Animations.pressButton(llTextContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTextClick(HabitDetailItem.this);
                }
            }
        }, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onTextLongClick(HabitDetailItem.this);
                }
                return true;
            }
        });

        tvTitle  = rootView.findViewById(R.id.tv_detail_title);
        tvSubtitle = rootView.findViewById(R.id.tv_detail_subtitle);

        int bg = HabitBaseViewHolder.getTintColorFromBG(color);
        int tint = HabitBaseViewHolder.getValueColorFromBG(color);


        tvTitle.setTextColor(bg);
        TextViews.setDefaultBoldTypeface(tvTitle);

        tvSubtitle.setTextColor(tint);

        ivImage.setBackgroundColor(Color.TRANSPARENT);

        // Reads ETheme.backgroundColor, the same value that setImage(EResource) passes to the
        // thumbnail loader, so the card and the thumbnail share one background.
        cardView.setCardBackgroundColor(getImageBackgroundColor());
    }


    public void setImageClickable(boolean clickable){
        ivImage.setClickable(clickable);
    }

    public void setTextClickable(boolean clickable){
        llTextContainer.setClickable(clickable);
    }

    public void setTitle(String title){
        tvTitle.setText(title);

        int vis = View.VISIBLE;

        // GONE collapses the title so the subtitle moves up. setImage uses INVISIBLE instead,
        // which keeps the image's space.
        if(title == null){
            vis = View.GONE;
        }

        tvTitle.setVisibility(vis);
    }

    public void setSubtitle(String subtitle){
        tvSubtitle.setText(subtitle);

        int vis = View.VISIBLE;

        if(subtitle == null){
            vis = View.GONE;
        }

        tvSubtitle.setVisibility(vis);
    }


    public void setImage(Drawable image){
        // CENTER_INSIDE shows the whole drawable without cropping, while the resource variant
        // below crops to fill the view.
        ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ivImage.setImageDrawable(image);

        int vis = View.VISIBLE;

        if(image == null){
            vis = View.INVISIBLE;
        }

        ivImage.setVisibility(vis);
    }

    public void setImage(EResource resource){
        // A resource image is always shown, and unlike setImage(Drawable) nothing here hides it.
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A new loader is built on each call, using the card's background color.
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(getImageBackgroundColor(), true);

        thumbnailLoader.setImage(resource, ivImage, false);

        int vis = View.VISIBLE;

        ivImage.setVisibility(vis);
    }


    public int getImageBackgroundColor() {
        return ETheme.backgroundColor;
    }

    public int getImageTintColor(){
        return ETheme.valueColor;
    }


    public View getView(){
        return rootView;
    }

}
