/*
 * Drives BaseActivity's pickers under Robolectric. Each test starts a pick, takes the intent the
 * activity launched for a result, and plays the other app's part by writing a file or building a
 * reply. It then feeds the result back and checks what reached the listener. Camera and gallery
 * results arrive later, so those tests poll the main looper through awaitPicked, while the place
 * picker result is checked straight after receiveResult. Other tests rebuild a screen from its
 * saved state to check that a photo is not delivered twice and that a scanned page still comes
 * back processed.
 */
package io.edo.edobase;

import com.galdazo.journey.TestBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galdazo.journey.app.DefaultActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import io.edo.edobase.camerascanner.ImageProcessingActivity;
import io.edo.utils.FileInfo;
import io.edo.utils.Locations;

/** What the device's camera, gallery and place picker hand back reaches the listener the screen gave. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPickersTest {

    /**
     * Kept so a test can save the state of the screen built in setUp and rebuild it.
     */
    private ActivityController<DefaultActivity> controller;
    private BaseActivity activity;
    /**
     * Every delivery to listener lands here, so a second delivery of the same photo would show as
     * a size of 2.
     */
    private final List<FileInfo> picked = new ArrayList<>();
    private final BaseActivity.FilePickedListener listener = new BaseActivity.FilePickedListener() {
        @Override
        public void onFilePicked(List<FileInfo> fileInfos) {
            picked.addAll(fileInfos);
        }
    };

    @Before
    public void setUp() {
        TestBackend.forgetOpenPermissionRequest();
        // Grants camera and storage up front, so that no permission request comes before the
        // intent each test inspects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestBackend.forgetFileProviderRoots();
        // setup() takes the activity through create, start and resume, so it is ready to launch
        // pickers.
        controller = Robolectric.buildActivity(DefaultActivity.class).setup();
        activity = controller.get();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4 by 3 bitmap: the tests read back width 4 and height 3 from the delivered file.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper until the listener has heard, or a bound passes (the copy runs on a worker). */
    private void awaitPicked() throws InterruptedException {
        // At most 200 rounds of about 10 ms, roughly two seconds. The loop stops early once picked
        // has an entry; a late or missing delivery then fails the size check.
        for (int i = 0; i < 200 && picked.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void aPhotoTakenWithTheCameraReachesTheListener() throws Exception {
        activity.takePhoto(listener);
        // Also carries the request code that receiveResult needs to route the answer back to the
        // activity.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera app writes the photo where it was asked to and answers with no data
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI of the app's own FileProvider.
        assertEquals("com.galdazo.journey.provider", output.getAuthority());
        // The provider path is taken to map /cache/ onto the cache directory, so stripping that
        // prefix gives the file name there; /cache/x.jpg becomes cacheDir/x.jpg.
        File photo = new File(activity.getCacheDir(), output.getPath().substring("/cache/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(png());
        }
        // Null data, as camera apps answer when given EXTRA_OUTPUT: the photo is found through the
        // output URI alone.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        awaitPicked();

        assertEquals(1, picked.size());
        assertTrue(new File(picked.get(0).filePath).exists());
        assertEquals("image", picked.get(0).viewType);
        // 4 is the width of the bitmap from png().
        assertEquals(Integer.valueOf(4), picked.get(0).pixelWidth);
    }

    @Test
    public void aTakenPhotoIsNotDeliveredAgainWhenTheScreenTurns() throws Exception {
        // Runs the whole camera pick first, so picked already holds one entry.
        aPhotoTakenWithTheCameraReachesTheListener();

        // the user turns the device: the screen is rebuilt from its saved state
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        ActivityController<DefaultActivity> turned = Robolectric.buildActivity(DefaultActivity.class).create(state);
        // The listener is set before state is restored, so a replay of the saved result would be
        // counted in picked.
        turned.get().setFilePickedListener(listener);
        turned.start().restoreInstanceState(state).resume();
        ShadowLooper.idleMainLooper();

        // Still one entry: the rebuilt screen did not hand the photo over again.
        assertEquals(1, picked.size());
    }

    @Test
    public void aScannedPageTurnedWhileProcessingStillComesBackProcessed() throws Exception {
        File page = new File(activity.getCacheDir(), "page.png");
        try (OutputStream out = new FileOutputStream(page)) {
            out.write(png());
        }
        ActivityController<ImageProcessingActivity> processing = Robolectric.buildActivity(ImageProcessingActivity.class,
                new Intent().putExtra(ImageProcessingActivity.EXTRA_IMAGE_PATH, page.getPath())).setup();
        // the user turns the device while the page is being processed
        processing.recreate();
        // Same bound as awaitPicked, polling until the recreated screen finishes.
        for (int i = 0; i < 200 && !processing.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertTrue(processing.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(processing.get()).getResultCode());
        // The result names a processed file that exists on disk.
        assertTrue(new File(shadowOf(processing.get()).getResultIntent().getStringExtra(ImageProcessingActivity.EXTRA_IMAGE_PATH)).exists());
    }

    @Test
    public void anImageChosenInTheGalleryReachesTheListener() throws Exception {
        activity.pickImageFromGallery(listener);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());

        // the gallery answers with the chosen picture's file
        File chosen = new File(activity.getExternalFilesDir(null), "beach.png");
        try (OutputStream out = new FileOutputStream(chosen)) {
            out.write(png());
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        awaitPicked();

        assertEquals(1, picked.size());
        // The delivered path is the chosen file's own path.
        assertEquals(chosen.getPath(), picked.get(0).filePath);
        assertEquals("image", picked.get(0).viewType);
        // 3 is the height of the bitmap from png().
        assertEquals(Integer.valueOf(3), picked.get(0).pixelHeight);
    }

    @Test
    public void aPlaceChosenInThePlacePickerReachesTheListener() {
        final List<Locations.Location> places = new ArrayList<>();
        activity.pickLocation(new BaseActivity.LocationPickedListener() {
            @Override
            public void onLocationPicked(Locations.Location location) {
                places.add(location);
            }
        });
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);

        // The extras the place picker is expected to answer with: coordinates, a name and an
        // address.
        Intent place = new Intent()
                .putExtra("latitude", 40.4168)
                .putExtra("longitude", -3.7038)
                .putExtra("name", "Plaza Mayor")
                .putExtra("address", "28012 Madrid");
        // Checked straight after, with no looper run, so the listener must be called while the
        // result is handled.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, place);

        assertEquals(1, places.size());
        assertEquals(40.4168, places.get(0).latitude, 1e-9);
        assertEquals(-3.7038, places.get(0).longitude, 1e-9);
        // The full name joins name and address with a comma and a space.
        assertEquals("Plaza Mayor, 28012 Madrid", places.get(0).getFullName());
    }

    @Test
    public void aCancelledPlacePickerLeavesTheListenerUnheard() {
        final List<Locations.Location> places = new ArrayList<>();
        activity.pickLocation(new BaseActivity.LocationPickedListener() {
            @Override
            public void onLocationPicked(Locations.Location location) {
                places.add(location);
            }
        });
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelled with no data; the listener must not be called at all.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        assertTrue(places.isEmpty());
    }
}
