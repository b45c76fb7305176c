/*
 * Shows a row of up to three image thumbnails with a "+N" counter for the rest. The static set
 * inflates row_images, binds it and appends it to a parent LinearLayout. setContent picks the
 * image list, loadImages sets which cards are visible, and setImage loads each thumbnail and wires
 * its clicks. When clickToOpenContent is set a tap opens the file through EFileUtils; otherwise
 * the click passes to the parent view.
 */
package com.galdazo.journey.ui.cells.day;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.EFileUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.List;

public class ImagesRowViewHolder extends RecyclerView.ViewHolder {

    LinearLayout layoutImageContainer;
    CardView cvImage1;
    ImageView ivImage1;
    CardView cvImage2;
    ImageView ivImage2;
    CardView cvImage3;
    ImageView ivImage3;
    TextView tvImgCount;
    EResource contentParent;
    EResource content;


    public ImagesRowViewHolder(final View itemView) {
        super(itemView);

        layoutImageContainer = (LinearLayout) itemView.findViewById(R.id.layout_image_container);
        cvImage1 = (CardView) itemView.findViewById(R.id.cv_image1);
        ivImage1 = (ImageView) itemView.findViewById(R.id.iv_image1);
        cvImage2 = (CardView) itemView.findViewById(R.id.cv_image2);
        ivImage2 = (ImageView) itemView.findViewById(R.id.iv_image2);
        cvImage3 = (CardView) itemView.findViewById(R.id.cv_image3);
        ivImage3 = (ImageView) itemView.findViewById(R.id.iv_image3);
        tvImgCount = (TextView) itemView.findViewById(R.id.tv_imgCount);

    }

    /**
     * When a parent is given, its whole file list is shown and content is only stored. Otherwise
     * content alone is shown, or nothing when it is also null. The same callback serves tap and
     * long press.
     */
    public void setContent(EResource parent, EResource content, boolean clickToOpenContent) {
        this.contentParent = parent;
        this.content = content;
        OnResourceClick listener = new OnResourceClick() {
            @Override
            public void onClick(View view, EResource image) {
                open(view, image);
            }
        };
        loadImages(parent != null ? parent.getFiles() : content != null ? Lists.newList(content) : new ArrayList<EResource>(),
                ETheme.itemBackgroundColor, clickToOpenContent, listener, listener);
    }

    /**
     * Example: 5 images show three thumbnails and "+2". Unused cards 2 and 3 are made INVISIBLE
     * rather than GONE, so they keep their layout space and the shown thumbnails stay in place.
     * With no images the whole container is hidden.
     */
    public void loadImages(List<EResource> images, int uiColor, boolean clickToOpenContent, OnResourceClick clickListener, OnResourceClick longClickListener) {
        int imageCount = Lists.size(images);

        if (imageCount > 0) {

            setVisibility(View.VISIBLE);
            cvImage1.setVisibility(View.VISIBLE);
            setImage(images, 0, ivImage1, uiColor, clickToOpenContent, clickListener, longClickListener);
            if (imageCount > 1) {
                cvImage2.setVisibility(View.VISIBLE);
                setImage(images, 1, ivImage2, uiColor, clickToOpenContent, clickListener, longClickListener);
            } else {
                cvImage2.setVisibility(View.INVISIBLE);
            }

            if (imageCount > 2) {
                cvImage3.setVisibility(View.VISIBLE);
                setImage(images, 2, ivImage3, uiColor, clickToOpenContent, clickListener, longClickListener);
            } else {
                cvImage3.setVisibility(View.INVISIBLE);
            }

            if (imageCount > 3) {
                tvImgCount.setText("+" + (imageCount - 3));
                tvImgCount.setVisibility(View.VISIBLE);
            } else {
                tvImgCount.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
            cvImage1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Guarded because the container view may be absent from the inflated layout.
     */
    public void setVisibility(int visibility) {
        if (layoutImageContainer != null)
            layoutImageContainer.setVisibility(visibility);
    }

    /**
     * index must be below images.size(). The thumbnail loads with uiColor as its background color.
     * A long-press handler is attached only when longClickListener is not null, and it calls the
     * click callback whatever clickToOpenContent is.
     */
    public void setImage(List<EResource> images, int index, ImageView imageview, int uiColor, boolean clickToOpenContent, final OnResourceClick clickListener, final OnResourceClick longClickListener) {
        imageview.setVisibility(View.VISIBLE);
        final EResource imgRes = images.get(index);
        new ThumbnailLoader(uiColor, true).setImage(imgRes, imageview, false);

        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickToOpenContent) {
                    clickListener.onClick(view, imgRes);
                } else {
                    Views.performParentClick(view);
                }
            }
        });

        imageview.setOnLongClickListener(longClickListener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, imgRes);
                return true;
            }
        });
    }


    /**
     * Opens the tapped image resource using the context of the view that was tapped.
     */
    public void open(View itemView, EResource contentImage) {
        EFileUtils.open(itemView.getContext(), itemView, contentImage, "content", null);
    }

    public static void set(EResource contentParent, EResource content, LinearLayout llParent, boolean clickToOpenContent) {
        LayoutInflater inflater = LayoutInflater.from(llParent.getContext());
        ImagesRowViewHolder graphicRow = new ImagesRowViewHolder(inflater.inflate(R.layout.row_images, llParent, false));
        graphicRow.setContent(contentParent, content, clickToOpenContent);
        llParent.addView(graphicRow.itemView);
    }


    /**
     * Callback that receives the tapped view and the image resource behind it.
     */
    public interface OnResourceClick {
        public void onClick(View view, EResource image);
    }


}
