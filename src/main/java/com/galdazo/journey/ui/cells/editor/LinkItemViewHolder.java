/*
 * Row for a web link: the thumbnail is loaded on the theme background, the title falls back to a
 * generic link string, and the subtitle falls back from the item's text to its web link.
 */
package com.galdazo.journey.ui.cells.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.ETheme;

public class LinkItemViewHolder extends BaseEditorViewHolder {

    public CardView cardView;
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvSubtitle;


    public LinkItemViewHolder(BaseActivity mActivity, View itemView) {
        super(mActivity, itemView);
        cardView = itemView.findViewById(R.id.card_view);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);

        // Theme colors are applied once at construction, not on every bind.
        loadUITheme();
    }

    @Override
    public void setContent(int _position, EResource page, EResource item, EResource reference, int indentation) {
        contentParent = page;
        content = item;

        ThumbnailLoader il = new ThumbnailLoader(ETheme.itemBackgroundColor, true);
        il.setImage(item, ivImage, false);

        // A null name shows the generic link label.
        if (item.getName() != null)
            tvTitle.setText(item.getName());
        else
            tvTitle.setText(R.string.link);

        // A null text shows the raw web link.
        if (item.getText() != null)
            tvSubtitle.setText(item.getText());
        else
            tvSubtitle.setText(item.getWebLink());
    }

    public void loadUITheme() {
        tvTitle.setTextColor(ETheme.tintColor);
        tvSubtitle.setTextColor(ETheme.valueColor);
    }

}
