/*
 * Loads remote images into ImageViews through Glide, falling back to a type-specific icon when
 * there is no URL or the load fails. The EResource overloads choose a full-image or thumbnail URL
 * and an icon, then funnel into the most general setImage. That method picks a decode size from
 * the view's measured size or the requested quality, adds optional disk caching and circle
 * cropping, and switches the scale type once the bitmap arrives. Static helpers cover bitmap loads
 * into custom targets, placeholder styling, and list thumbnail bounds derived from the view and
 * screen size.
 */
package io.edo.ui.thumbs;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.edobase.App;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.Views;
import io.edo.utils.Colors;
import io.edo.utils.Images;
import io.edo.utils.MathUtils;

public class ThumbnailLoader {

    /**
     * Painted behind every image and placeholder, 0 unless a constructor sets it; it is also the
     * input for the placeholder tint.
     */
    int backgroundColor = 0;
    boolean centerCrop = false;
    /**
     * Square decode bounds in pixels; setImage overrides the request with one of these two.
     */
    public int maxSize = 1200;
    public int minSize = 700;


    public ThumbnailLoader() {

    }

    public ThumbnailLoader(int backgroundColor) {
        this(backgroundColor, false);
    }

    public ThumbnailLoader(int backgroundColor, boolean centerCrop) {
        this.centerCrop = centerCrop;
        this.backgroundColor = backgroundColor;
    }

    public ThumbnailLoader(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public void setImage(EResource eRes, ImageView imageView, boolean original) {
        setImage(eRes, imageView, false, original);
    }

    /**
     * original picks the full image URL over the thumbnail URL. With no URL, no request is made
     * and only the resource's icon is shown.
     */
    public void setImage(EResource eRes, ImageView imageView, boolean cache, boolean original) {
        String url = original ? EFiles.getImageUrl(eRes) : EFiles.getThumbnailUrl(eRes);

        if (url != null) {
            setImage(url, imageView, getPlaceholder(eRes), cache, original, false);
        } else {
            setPlaceholder(eRes, imageView);
        }
    }

    public void setImage(String url, ImageView imageView, Drawable placeHolder) {
        setImage(url, imageView, placeHolder, false, false, false);
    }

    public void setImage(String url, ImageView imageView, Drawable placeHolder, boolean cache, boolean original, boolean circle) {
        setImage(url, imageView, placeHolder, cache, original, circle, null);
    }

    public void setImage(String url, final ImageView imageView, final Drawable placeHolder, final boolean cache, final boolean original, final boolean circle, final Images.ImageLoadingListener<BitmapDrawable> imageLoadingListener) {
        if (url != null) {
            // CENTER_INSIDE keeps the placeholder icon at its own size while loading;
            // onResourceReady switches the scale type for the real image.
            imageView.setBackgroundColor(backgroundColor);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            RequestListener<BitmapDrawable> reqList = new RequestListener<BitmapDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {

                    // The fallback is posted to the view's queue instead of being set inside the
                    // callback, and the listener then receives null to signal failure.
                    if (imageView != null)
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                setPlaceholder(placeHolder, backgroundColor, imageView);
                            }
                        });


                    if (imageLoadingListener != null)
                        imageLoadingListener.onImageLoaded(null);

                    // Returning false lets Glide go on with its default failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {

                    // Set here, before the view shows the bitmap, because returning false leaves
                    // it to the target to apply the resource afterwards.
                    imageView.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);

                    if (imageLoadingListener != null)
                        imageLoadingListener.onImageLoaded(resource);
                    return false;
                }
            };


            // The raw cast lets the BitmapDrawable listener attach to a Drawable request; nothing
            // checks the type at this point.
            RequestBuilder<Drawable> reqBuilder = Glide
                    .with(App.getInstance())
                    .load(url)
                    .listener((RequestListener<Drawable>) (RequestListener) reqList);

            RequestOptions reqOptions = RequestOptions
                    .placeholderOf(placeHolder)
                    .decode(android.graphics.Bitmap.class);

            // Pick the decoded size from the view size, or from the requested quality when the view isn't measured yet
            int viewSize = Math.max(imageView.getWidth(), imageView.getHeight());
            // A measured 800px view is below maxSize 1200, so it decodes at 700x700, while a
            // 1500px view decodes at 1200x1200. An unmeasured view (size 0) uses the original flag
            // instead.
            if (viewSize > 0) {
                if (viewSize < maxSize) {
                    reqOptions = reqOptions.override(minSize, minSize);
                } else {
                    reqOptions = reqOptions.override(maxSize, maxSize);
                }
            } else {
                if (original) {
                    reqOptions = reqOptions.override(maxSize, maxSize);
                } else {
                    reqOptions = reqOptions.override(minSize, minSize);
                }
            }

            // Caching stores the decoded resource on disk, and dontTransform drops any
            // transformation set on the options so far.
            if (cache) {
                reqOptions = reqOptions
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontTransform();
            }

            if (circle) {
                reqOptions = reqOptions.circleCrop();
            }

            // dontAnimate makes the bitmap replace the placeholder without a transition.
            reqBuilder.apply(reqOptions.dontAnimate()).into(imageView);

        } else {
            setPlaceholder(placeHolder, backgroundColor, imageView);
        }
    }

    /**
     * Loads a bitmap into a caller-supplied target, caching the decoded resource on disk with no
     * transformations and no size override.
     */
    public static void loadImage(final String url, final Target<android.graphics.Bitmap> target) {
        Glide
                .with(App.getInstance())
                .asBitmap()
                .load(url)
                .apply(RequestOptions
                        .noAnimation()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontTransform()
                        .dontAnimate())
                .into(target);
    }

    /**
     * Passes the background together with the light and dark list icon colors to
     * Colors.getVisibleColor, whose result is the tint for placeholder icons.
     */
    public static int getPlaceholderColor(int backgroundColor) {
        return Colors.getVisibleColor(backgroundColor, Colors.get(R.color.listIconColor), Colors.get(R.color.listIconColorDark));
    }


    public void setPlaceholder(EResource eRes, ImageView imageView) {
        setPlaceholder(getPlaceholder(eRes), backgroundColor, imageView);

    }

    /**
     * Resets the scale type and background and then tints the icon, so any earlier image setup on
     * the view is replaced.
     */
    public static void setPlaceholder(Drawable placeHolder, int backgroundColor, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(backgroundColor);
        imageView.setImageDrawable(placeHolder);
        Views.setTintColor(imageView, getPlaceholderColor(backgroundColor));
    }

    /**
     * Files of type pdf get the PDF icon and links get the link icon; every other file or resource
     * gets the image icon.
     */
    public static Drawable getPlaceholder(EResource eRes) {
        if (eRes.isFile()) {
            String type = EFiles.getType(eRes);

            if ("pdf".equals(type)) {
                return Icons.pdf();
            }
        } else if (eRes.isLink()) {
            return Icons.link();
        }

        return Icons.image();
    }

    public static MathUtils.Size getListThumbSizeScaled(EResource ER, View v) {
        // For example, a width of 1080 and a display height of 1920 give screenWidth 1080, a max
        // width of 1080/5*3 = 648 and a max height of 648/2*3 = 972. Integer division truncates at
        // each step.
        int screenWidth = Math.min(v.getWidth(), v.getResources().getDisplayMetrics().heightPixels);
        int cMaxThumbSize = (int) v.getResources().getDimension(R.dimen.chat_preview_min_size);
        int cMaxThumbWidth = screenWidth / 5 * 3;
        int cMaxThumbHeight = cMaxThumbWidth / 2 * 3;
        return MathUtils.scaleWithBounds(ER.getImgWidth(), ER.getImgHeight(), cMaxThumbWidth, cMaxThumbHeight, cMaxThumbSize);
    }

    public static MathUtils.Size getListThumbSizeForceWidth(EResource ER, View v, int forceWidth) {
        // The forced width is subtracted from the view width, e.g. 1000 - 200 = 800, which gives a
        // max height of 800/2*3 = 1200. The minimum size comes from the same dimen as the scaled
        // variant.
        int screenWidth = v.getWidth() - forceWidth;
        int cMaxThumbSize = (int) v.getResources().getDimension(R.dimen.chat_preview_min_size);
        int cMaxThumbWidth = screenWidth;
        int cMaxThumbHeight = cMaxThumbWidth / 2 * 3;
        return MathUtils.forceWidth(ER.getImgWidth(), ER.getImgHeight(), cMaxThumbWidth, cMaxThumbHeight, cMaxThumbSize);
    }
}
