/*
 * Row for an image or file item: it loads the thumbnail, shows progress and, for anything other
 * than a raster image, wraps it in an elevated card with a title and a type and size subtitle. The
 * thumbnail's frame depends on drag mode. setDrag resizes it to the scaled list size while
 * dragging, or when smallSize is set, and otherwise to the forced width minus the horizontal
 * margin.
 */
package com.galdazo.journey.ui.cells.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;

import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.Views;
import io.edo.ui.views.UIFont;
import io.edo.utils.FileInfo;
import io.edo.utils.MathUtils;

public class ImageItemViewHolder extends BaseEditorViewHolder {

    public CardView cardView;
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvSubtitle;
    public LinearLayout llLabel;
    public RecyclerView recyclerView;
    public FrameLayout fl_image;
    /**
     * When true, resizeImageView uses the scaled size even when not dragging.
     */
    boolean smallSize = false;

    public ImageItemViewHolder(BaseActivity mActivity, RecyclerView recyclerView, View itemView) {
        super(mActivity, itemView);
        this.recyclerView = recyclerView;
        cardView = itemView.findViewById(R.id.card_view);
        fl_image = itemView.findViewById(R.id.fl_image);
        ivImage = itemView.findViewById(R.id.iv_image);
        llLabel = itemView.findViewById(R.id.ll_label);
        tvTitle = itemView.findViewById(R.id.tv_title);
        if (tvTitle != null)
            UIFont.setRowTitle(tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
    }

    @Override
    public void setContent(int _position, EResource page, EResource item, EResource reference, int indentation) {
        // content is set before setImage and showProgress, which both receive the item.
        content = item;
        setImage(item);
        showProgress(item);

        // Raster images appear flat with no label, and every other file gets the elevated card and
        // label.
        if (!EFiles.isImageRaster(item)) {
            cardView.setCardElevation(UIUtils.convertPixelsToDp(cardView.getContext(), 15));
            llLabel.setVisibility(View.VISIBLE);
            llLabel.setBackgroundColor(ETheme.itemBackgroundColor);
            tvTitle.setText(item.getTitle());
            tvTitle.setTextColor(ETheme.tintColor);
            String subTitle = EFiles.getTypeForTextView(item);
            // Subtitle cases: type and size give "type - size"; only a size gives the size; only a
            // type gives the type; neither gives "". A size of zero or less adds no size.
            String sizeStr = null;
            if (item.getSize() > 0)
                sizeStr = FileInfo.humanReadableByteCount(item.getSize());
            if (subTitle != null && sizeStr != null)
                subTitle = subTitle + " - " + sizeStr;
            else if (subTitle == null) {
                if (sizeStr != null)
                    subTitle = sizeStr;
                else
                    subTitle = "";
            }
            tvSubtitle.setText(subTitle);

            tvSubtitle.setTextColor(ETheme.valueColor);
        } else {
            cardView.setCardElevation(0);
            llLabel.setVisibility(View.GONE);
        }
    }

    public void resizeImageView(boolean isMoving) {
        MathUtils.Size thSize = null;
        // Dragging or small mode picks the scaled list size; otherwise the width is forced using
        // the layout margin.
        if (smallSize || isMoving) {
            thSize = ThumbnailLoader.getListThumbSizeScaled(content, recyclerView);
        } else {
            int margin = (int) ivImage.getResources().getDimension(R.dimen.editor_item_horizontal_margin);
            thSize = ThumbnailLoader.getListThumbSizeForceWidth(content, recyclerView, margin);
        }
        Views.setFrame(ivImage, thSize.width, thSize.height);
        // The overlay gets the same frame so it stays aligned with the image.
        Views.setFrame(flOverlay, thSize.width, thSize.height);
    }

    @Override
    public void setDrag(boolean enable) {
        super.setDrag(enable);
        // resizeImageView reads content, so setDrag should follow setContent.
        resizeImageView(enable);
    }

    private void setImage(EResource item) {
        // A new loader is built for each bind, using the black color resource.
        ThumbnailLoader il = new ThumbnailLoader(ivImage.getResources().getColor(R.color.edo_black), true);
        il.setImage(item, ivImage, false);
    }

}
