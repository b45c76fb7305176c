/*
 * Wraps a card view that holds a single image and hands the card to the caller through getView.
 * setImage swaps the drawable and hides the image when given null.
 */
package com.galdazo.journey.ui.cells.habit.items;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.galdazo.journey.R;

import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Views;

public class HabitCardImageItem {

    BaseActivity mActivity;
    MaterialCardView cardView;
    public ImageView ivImage;

    public HabitCardImageItem(final BaseActivity activity){
        cardView = (MaterialCardView) Views.get(activity, R.layout.row_habit_card_image);

        ivImage = cardView.findViewById(R.id.iv_card_image);
    }

    public void setImage(Drawable image){
        ivImage.setImageDrawable(image);

        int vis = View.VISIBLE;

        // INVISIBLE rather than GONE, so an empty card keeps the image's space.
        if(image == null){
            vis = View.INVISIBLE;
        }

        ivImage.setVisibility(vis);
    }

    public View getView(){
        return cardView;
    }

}
