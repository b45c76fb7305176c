/*
 * Gallery page that shows one image in a TouchImageView. The factory stores the file id in the
 * arguments, the base class resolves it to a resource, and onCreateView loads that resource's
 * image into the view. Tapping the image asks a hosting GalleryActivity to toggle its bars.
 * rotateImage turns the currently shown picture by 90 degrees.
 */
package io.edo.edobase.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import io.edo.edobase.R;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.views.TouchImageView;
import io.edo.utils.ImageUtils;

public class FragmentImagePage extends FilePageBaseFragment {

    @BindView(R.id.iv_image)
    TouchImageView imageView;

    /**
     * The id travels in the arguments bundle so it is still there when the system recreates the
     * fragment; the base onCreate reads it back.
     */
    public static FragmentImagePage newInstance(String fileId) {
        FragmentImagePage fragmentImagePage = new FragmentImagePage();
        Bundle args = new Bundle();
        args.putString(EXTRA_SELECTED_FILE_ID, fileId);
        fragmentImagePage.setArguments(args);
        return fragmentImagePage;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_image_page;
    }

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {
        // The base call comes first so the progress holder exists before the image is loaded.
        View view = super.onCreateView(v, container, savedInstanceState);

        if(file != null) {
            new ThumbnailLoader(false).setImage(file, imageView, true);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the host is a GalleryActivity.
                if(c instanceof GalleryActivity)
                    ((GalleryActivity) c).showHideBars();
            }
        });

        return view;
    }

    /**
     * Rotates only what is displayed: the current drawable becomes a bitmap, is turned 90 degrees
     * and set back, so each call adds another quarter turn. Does nothing while no drawable is
     * shown.
     */
    public void rotateImage() {
        Drawable drawable = imageView.getDrawable();
        if(drawable != null) {
            Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
            imageView.setImageBitmap(ImageUtils.rotate(bitmap, 90.0F));
        }
    }
}
