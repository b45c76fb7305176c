/*
 * Robolectric tests that attach, upload, open, share, download and delete files, checking both the
 * JSON the TestBackend server stores and the local Realm record. Each test signs up a new account
 * in account(). attach() is the shared path: it makes the account premium, creates a task, clicks
 * through the editor's attachment sheet and the device picker, waits until the server lists one
 * uploaded attachment, and keeps the FilesGridActivity the editor started in grid. The gallery,
 * menu, handedOut and confirm helpers then drive the gallery's file menu. The helpers idle the
 * main looper so that queued UI work runs before the next check.
 */
package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EActivity;
import io.edo.db.EFileDAO;
import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.edobase.files.FilesGridActivity;
import io.edo.edobase.gallery.FragmentWebViewPage;
import io.edo.edobase.gallery.GalleryActivity;
import org.robolectric.shadows.ShadowLooper;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import io.edo.utils.HttpRequests;
import io.realm.Realm;

/** Attachments, upload with resume, download: the file jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FilesJobsTest {

    /**
     * Address of the account signed up before each test; attach() passes it to makePremium.
     */
    String email;

    /**
     * Starts the server once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() {
        // Clears any permission request left open and grants camera and storage access, so the
        // attach flows never stop at a permission screen. Local data is cleared before the
        // sign-up, so the new account sees nothing stored by an earlier test.
        TestBackend.forgetOpenPermissionRequest();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        EAuthManager.clearLocalData(false);
        email = TestBackend.signUp();
    }

    /** A file in the device's shared storage, where a picker finds it. */
    static File write(String name, byte[] bytes) throws Exception {
        // The file sits at the root of external storage and is handed to the picker result as a
        // file Uri. mkdirs covers a missing directory, and Files.write replaces any earlier file
        // with the same name.
        File f = new File(android.os.Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return f;
    }

    static EResource local(String id) {
        // Refreshes first so this Realm instance sees writes that other threads have committed
        // since it last looked.
        DBManager.getDBInstance().refresh();
        return new EFileDAO().find(DBManager.getDBInstance(), id);
    }

    /** Clicks the row of a shown dialog whose text is the given one. */
    static boolean clickText(View v, String text) {
        // Depth-first search on exact text. From the match it climbs to the nearest clickable
        // ancestor and returns whether that click was handled. A false result lets the parent loop
        // go on to later siblings.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View row = v;
            while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
            return row.performClick();
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The grid of the task's files, which the editor opens once a file is attached. */
    FilesGridActivity grid;

    /**
     * A premium account's new task gets the chosen file through the editor's attachment sheet
     * (the row labelled `entry`, then the device's picker); returns the file's id once it is
     * uploaded, with the grid the editor then opens.
     */
    String attach(String entry, File chosen) throws Exception {
        // Premium comes first, because a free account meets the paywall instead (see
        // aFreeAccountMeetsTheLockOnAttachments).
        TestBackend.makePremium(email);
        // The task title is built from the file name so that localTask can find it again; its date
        // is five days after today's page.
        final String taskId = TaskEditorActivityTest.addFromDay("Send " + chosen.getName(), EResource.getTodayPageDate() + 5 * TaskEditorActivityTest.DAY);
        TaskEditorActivity a = TaskEditorActivityTest.open(TaskEditorActivityTest.localTask("Send " + chosen.getName()).getParentId(0), taskId, null);

        TaskEditorActivityTest.clickRow(a, a.attachmentsItem);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(clickText(sheet.getWindow().getDecorView(), entry));
        // The PDF row opens the picker directly. The other row first shows a second dialog, and
        // idling lets that dialog appear before getLatestDialog reads it.
        if (!entry.equals(a.getString(R.string.pdf))) {
            // camera or gallery: the user picks the gallery
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick());
        }
        // Answers the picker's request with RESULT_OK and the chosen file's Uri, as the device's
        // picker would.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        // the attachment reaches the server, uploaded, under the task
        TaskEditorActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject task = TestBackend.server().store().resource(taskId);
                // Requires exactly one attachment and a downloadUrl on the file resource. The
                // resume test shows downloadUrl is missing until the upload is complete.
                if (task == null || !task.has("attachments") || task.getAsJsonArray("attachments").size() != 1) return false;
                JsonObject f = TestBackend.server().store().resource(task.getAsJsonArray("attachments").get(0).getAsJsonObject().get("_id").getAsString());
                return f != null && f.has("downloadUrl");
            }
        });
        // Earlier activity starts are skipped until the FilesGridActivity intent appears; if none
        // is queued, next ends as null and the assertion fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !FilesGridActivity.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        grid = Robolectric.buildActivity(FilesGridActivity.class, next).setup().get();
        // The id is read back from the server's task, not from local data.
        return TestBackend.server().store().resource(taskId).getAsJsonArray("attachments").get(0).getAsJsonObject().get("_id").getAsString();
    }

    /**
     * Opens the gallery at the given file with an "attachment" parent location. Idling lets the
     * pager build its pages before the caller inspects them.
     */
    static GalleryActivity gallery(String fileId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra(GalleryActivity.EXTRA_SELECTED_FILE_ID, fileId).putExtra(GalleryActivity.EXTRA_PARENT_LOCATION, "attachment");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    /** The intent the program handed to another app (a chooser's inner intent). */
    static Intent handedOut() {
        // Both a direct start and a chooser are accepted; for a chooser, the intent inside it is
        // returned.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(i);
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    /** Opens the gallery's file menu (a Droppy menu, laid over the screen) and picks the entry. */
    static void menu(GalleryActivity g, int entry) {
        // The first idle lets the menu show so its entry can be found. The second lets the chosen
        // action run.
        g.findViewById(R.id.ib_menu).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(g.getString(entry), clickText(g.getWindow().getDecorView(), g.getString(entry)));
        ShadowLooper.idleMainLooper();
    }

    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void attachAPdfToATaskUploadsItAndListsIt() throws Exception {
        byte[] pdf = "%PDF-1.4 invoice".getBytes("UTF-8");
        String fileId = attach(RuntimeEnvironment.getApplication().getString(R.string.pdf), write("invoice.pdf", pdf));
        // The stored size must match the bytes sent: the 16 bytes of "%PDF-1.4 invoice".
        assertEquals(pdf.length, TestBackend.server().store().resource(fileId).get("size").getAsInt());

        // the editor then lists the task's files in the grid
        RecyclerView rv = grid.findViewById(R.id.my_recycler_view);
        assertEquals(1, rv.getAdapter().getItemCount());

        // a document opens in the gallery's web page view, offering the stored copy to other apps
        GalleryActivity gallery = gallery(fileId);
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertTrue(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0) instanceof FragmentWebViewPage);
    }

    @Test
    public void aPictureTappedInTheGridShowsInTheGallerysImagePage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 bitmap; its width of 40 later tells the loaded picture apart from any other
        // drawable.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Application app = RuntimeEnvironment.getApplication();
        // The row label is built the same way the sheet shows it: the camera string, a slash, then
        // the gallery string.
        attach(app.getString(R.string.camera) + "/" + app.getString(R.string.gallery), write("beach.png", png.toByteArray()));

        RecyclerView rv = grid.findViewById(R.id.my_recycler_view);
        // Measuring and laying out makes the RecyclerView bind its rows; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        final GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = g.findViewById(R.id.pager);
        final ImageView image = pager.findViewById(R.id.iv_image);
        assertNotNull(image);
        TaskEditorActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The image loads in the background, so the test polls until a BitmapDrawable 40
                // pixels wide is shown.
                return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40;
            }
        });
        // a tap on the picture hides the bars
        image.performClick();
        assertFalse(g.getSupportActionBar().isShowing());
    }

    @Test
    public void theFileMenuOpensSharesRemovesTheCopyDownloadsAndDeletes() throws Exception {
        byte[] pdf = "%PDF-1.4 contract".getBytes("UTF-8");
        final String id = attach(RuntimeEnvironment.getApplication().getString(R.string.pdf), write("contract.pdf", pdf));
        GalleryActivity g = gallery(id);

        // open with another app, through the file provider
        menu(g, R.string.openWith);
        Intent view = handedOut();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The Uri's authority must be the app's file provider, so the receiving app gets a content
        // Uri rather than a raw file path.
        assertEquals("com.galdazo.journey.provider", view.getData().getAuthority());
        assertEquals("application/pdf", view.getType());
        // share
        menu(g, R.string.share);
        Intent send = handedOut();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // remove the local copy: the file stays in the cloud only
        final File copy = new File(local(id).getLocalUri());
        menu(g, R.string.removeFromLocal);
        confirm();
        TaskEditorActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return !local(id).isStored() && !copy.exists(); }
        });

        // opened again, the document page streams the server's copy through the web viewer
        g = gallery(id);
        final WebView web = g.findViewById(R.id.wv);
        // Robolectric's CountDownTimer ticks once and never finishes: the host ends it, as the device's clock would
        for (androidx.fragment.app.Fragment page : g.getSupportFragmentManager().getFragments())
            if (page instanceof FragmentWebViewPage) {
                // Reads the page's private timer by reflection; if the field were renamed, this
                // would throw NoSuchFieldException.
                Field timer = FragmentWebViewPage.class.getDeclaredField("mCountDownTimer");
                timer.setAccessible(true);
                shadowOf((CountDownTimer) timer.get(page)).invokeFinish();
            }
        TaskEditorActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(web).getLastLoadedUrl() != null; }
        });
        // With no local copy, the web view loads a viewer URL whose url parameter is the server's
        // https download link.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("http://docs.google.com/viewer?url=https"));

        // download it again, into the app's Downloads folder
        menu(g, R.string.download);
        TaskEditorActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() { return local(id).isStored(); }
        });
        File downloaded = new File(local(id).getLocalUri());
        // The download lands in a folder named Downloads and matches the original bytes exactly.
        assertEquals("Downloads", downloaded.getParentFile().getName());
        assertArrayEquals(pdf, Files.readAllBytes(downloaded.toPath()));

        // delete: gone from the server, the gallery closes
        menu(g, R.string.delete);
        confirm();
        final GalleryActivity shown = g;
        TaskEditorActivityTest.waitFor(new Callable<Boolean>() {
            // Deletion passes only once the server no longer holds the resource and the gallery is
            // finishing.
            public Boolean call() { return TestBackend.server().store().resource(id) == null && shown.isFinishing(); }
        });
    }

    @Test
    public void aFreeAccountMeetsTheLockOnAttachments() throws Exception {
        // With no makePremium call, inserting attachments must start one of the two paywall
        // screens; either one is accepted.
        TaskEditorActivity a = TaskEditorActivityTest.open(null, EResource.getTodayPageDate());
        a.insertAttachments(a.findViewById(R.id.my_recycler_view));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(SingleOfferActivity.class.getName().equals(next.getComponent().getClassName())
                || SubscriptionActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void anUploadCutOffResumesFromTheServersRangeThenDownloadsBack() throws Exception {
        Realm db = DBManager.getDBInstance();
        // 600000 bytes from a fixed seed (7), so the content is the same on every run.
        byte[] bytes = new byte[600000];
        new Random(7).nextBytes(bytes);
        File f = write("scan-resume.bin", bytes);
        EResource file = EFiles.create(null, f.getPath());
        String id = file.getId();

        // the upload URL from the server, and a first POST cut off at 300000 bytes
        EResponse r = ERequest.execute(EActivity.uploadActivity(file, "upload", "content").toJson());
        String url = EResource.fromJson(r.activities.get(0).getEntity()).getUploadUrl();
        assertNotNull(url);
        file.setUploadUrl(url);
        // Stores the URL with the local record, so the later upload() call finds the upload
        // already begun.
        new EFileDAO(true).upsert(db, file);
        HashMap<String, String> headers = EAuthManager.getHeaders();
        // Byte ranges are inclusive: 0-299999 is the first 300000 bytes of a 600000-byte total.
        headers.put("Content-Range", "bytes 0-299999/600000");
        assertEquals(200, HttpRequests.execute().upload(write("scan-half.bin", Arrays.copyOf(bytes, 300000)), url, headers, null, 0, null).code);
        // With only half the bytes received, the server has not yet given the file a downloadUrl.
        assertFalse(TestBackend.server().store().resource(id).has("downloadUrl"));

        // the program's upload asks how far it got and sends the rest
        final EResponse[] done = new EResponse[1];
        // The assertion right after this call reads done[0], so it expects onComplete to have run
        // before upload() returns.
        new EFileDAO().upload(db, local(id), new BaseServerDAO.WebTransaction() {
            public void onComplete(EResponse response) { done[0] = response; }
        });
        assertEquals(200, done[0].code);
        // A full size of 600000 shows that the remaining 300000 bytes, from offset 300000, were
        // appended.
        assertEquals(600000, TestBackend.server().store().resource(id).get("size").getAsInt());
        assertNotNull(local(id).getDownloadUrl());

        // downloaded back into the Downloads folder, byte for byte
        new EFileDAO().download(db, local(id), null);
        File copy = new File(local(id).getLocalUri());
        assertEquals("Downloads", copy.getParentFile().getName());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
