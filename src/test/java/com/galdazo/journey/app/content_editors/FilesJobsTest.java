package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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

import java.io.File;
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

    String email;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() {
        TestBackend.forgetOpenPermissionRequest();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
    }

    static File write(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    static EResource local(String id) {
        DBManager.getDBInstance().refresh();
        return new EFileDAO().find(DBManager.getDBInstance(), id);
    }

    /** Clicks the row of a shown dialog whose text is the given one. */
    static boolean clickText(View v, String text) {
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

    @Test
    public void attachAPdfToATaskUploadsItAndListsIt() throws Exception {
        TaskEditorActivityTest t = new TaskEditorActivityTest();
        t.email = email;
        t.makePremium();
        final String taskId = TaskEditorActivityTest.addFromDay("Send the invoice", EResource.getTodayPageDate() + 5 * TaskEditorActivityTest.DAY);
        TaskEditorActivity a = TaskEditorActivityTest.open(TaskEditorActivityTest.localTask("Send the invoice").getParentId(0), taskId, null);

        TaskEditorActivityTest.clickRow(a, a.attachmentsItem);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(clickText(sheet.getWindow().getDecorView(), a.getString(R.string.pdf)));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());

        byte[] pdf = "%PDF-1.4 invoice".getBytes("UTF-8");
        File chosen = write("invoice.pdf", pdf);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        // the attachment reaches the server, uploaded, under the task
        TaskEditorActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject task = TestBackend.server().store().resource(taskId);
                if (task == null || !task.has("attachments") || task.getAsJsonArray("attachments").size() != 1) return false;
                JsonObject f = TestBackend.server().store().resource(task.getAsJsonArray("attachments").get(0).getAsJsonObject().get("_id").getAsString());
                return f != null && f.has("downloadUrl");
            }
        });
        JsonObject task = TestBackend.server().store().resource(taskId);
        String fileId = task.getAsJsonArray("attachments").get(0).getAsJsonObject().get("_id").getAsString();
        assertEquals(pdf.length, TestBackend.server().store().resource(fileId).get("size").getAsInt());

        // the editor then lists the task's files in the grid
        Intent grid = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (grid != null && !FilesGridActivity.class.getName().equals(grid.getComponent().getClassName()))
            grid = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(grid);
        FilesGridActivity g = Robolectric.buildActivity(FilesGridActivity.class, grid).setup().get();
        RecyclerView rv = g.findViewById(R.id.my_recycler_view);
        assertEquals(1, rv.getAdapter().getItemCount());

        // a document opens in the gallery's web page view, offering the stored copy to other apps
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra(GalleryActivity.EXTRA_SELECTED_FILE_ID, fileId).putExtra(GalleryActivity.EXTRA_PARENT_LOCATION, "attachment");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertTrue(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0) instanceof FragmentWebViewPage);
    }

    @Test
    public void aFreeAccountMeetsTheLockOnAttachments() throws Exception {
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
        new EFileDAO(true).upsert(db, file);
        HashMap<String, String> headers = EAuthManager.getHeaders();
        headers.put("Content-Range", "bytes 0-299999/600000");
        assertEquals(200, HttpRequests.execute().upload(write("scan-half.bin", Arrays.copyOf(bytes, 300000)), url, headers, null, 0, null).code);
        assertFalse(TestBackend.server().store().resource(id).has("downloadUrl"));

        // the program's upload asks how far it got and sends the rest
        final EResponse[] done = new EResponse[1];
        new EFileDAO().upload(db, local(id), new BaseServerDAO.WebTransaction() {
            public void onComplete(EResponse response) { done[0] = response; }
        });
        assertEquals(200, done[0].code);
        assertEquals(600000, TestBackend.server().store().resource(id).get("size").getAsInt());
        assertNotNull(local(id).getDownloadUrl());

        // downloaded back into the Downloads folder, byte for byte
        new EFileDAO().download(db, local(id), null);
        File copy = new File(local(id).getLocalUri());
        assertEquals("Downloads", copy.getParentFile().getName());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
