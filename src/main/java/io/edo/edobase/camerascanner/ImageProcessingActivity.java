package io.edo.edobase.camerascanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import io.edo.edobase.BaseActivity;
import io.edo.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Second step of a document scan: prepares the page picture for upload and text recognition. It
 * is turned upright (from its EXIF orientation), scaled down to at most 2048 px a side and saved as
 * a new JPEG beside the original. The result (request BaseActivity.PICK_PROCESSED_PICTURE) holds
 * the new file in "imagePath" and "ocrEnabled" = true; an unreadable picture returns
 * RESULT_CANCELED.
 */
public class ImageProcessingActivity extends Activity {

    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String EXTRA_OCR_ENABLED = "ocrEnabled";
    private static final int MAX_SIDE = 2048;

    public static void startActivityForResult(BaseActivity activity, String imagePath) {
        Intent intent = new Intent(activity, ImageProcessingActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        activity.startActivityForResult(intent, BaseActivity.PICK_PROCESSED_PICTURE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String processedPath = imagePath != null ? process(imagePath) : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (processedPath != null) {
                            setResult(RESULT_OK, new Intent()
                                    .putExtra(EXTRA_IMAGE_PATH, processedPath)
                                    .putExtra(EXTRA_OCR_ENABLED, true));
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the path of the processed copy, or null when the picture cannot be read or written.
     */
    static String process(String imagePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
            return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE)
            options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null)
            return null;

        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f)
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);

        int degrees = 0;
        try {
            degrees = new ExifInterface(imagePath).getRotationDegrees();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees != 0)
            bitmap = ImageUtils.rotate(bitmap, degrees);

        File source = new File(imagePath);
        String name = source.getName().replaceFirst("\\.[^.]*$", "") + "_processed.jpg";
        return ImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.JPEG, source.getParent(), name);
    }
}
