package io.edo.edobase.camerascanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.edo.edobase.BaseActivity;
import io.edo.utils.EFileProvider;
import io.edo.utils.FileUtils;

import java.io.File;

/**
 * First step of a document scan: takes a picture of the page through the device's camera app and
 * returns its path in the extra "imagePath" (request BaseActivity.PICK_PICTURE_FOR_SCAN). The
 * camera permission is asked first; a refusal, a cancelled shot or a missing camera app returns
 * RESULT_CANCELED.
 */
public class CameraDocumentDetectorActivity extends Activity {

    public static final String EXTRA_IMAGE_PATH = "imagePath";
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PERMISSION = 2;
    private static final String STATE_PATH = "path";

    private String imagePath;

    /**
     * The listener receives the scanned file once BaseActivity has had it processed.
     */
    public static void startActivityForResult(BaseActivity activity, BaseActivity.FilePickedListener listener) {
        activity.setFilePickedListener(listener);
        activity.startActivityForResult(new Intent(activity, CameraDocumentDetectorActivity.class), BaseActivity.PICK_PICTURE_FOR_SCAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the camera app is already open; only its result is awaited.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(STATE_PATH);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            takePicture();
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, imagePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            takePicture();
        else
            finishWith(null);
    }

    private void takePicture() {
        File folder = FileUtils.getFilesDir(this, "Scans");
        folder.mkdirs();
        File file = new File(folder, "scan_" + System.currentTimeMillis() + ".jpg");
        imagePath = file.getPath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, EFileProvider.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            // No camera app, or it may not be used.
            e.printStackTrace();
            finishWith(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE)
            return;
        boolean taken = resultCode == RESULT_OK && imagePath != null && new File(imagePath).length() > 0;
        finishWith(taken ? imagePath : null);
    }

    private void finishWith(String path) {
        if (path != null)
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, path));
        else
            setResult(RESULT_CANCELED);
        finish();
    }
}
