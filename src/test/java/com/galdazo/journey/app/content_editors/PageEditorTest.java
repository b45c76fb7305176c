/*
 * Robolectric tests of writing on a day page: titles, tasks, links, files, notes and calendar
 * events. Each test signs up a new account, usually makes it premium, and opens PageEditorActivity
 * for a day counted from today's page. It then acts through the pickers sheet, the chat box, the
 * editor rows or the device calendar, and polls the server's JSON or the local Realm page. waitFor
 * is the shared loop: it alternates short main-looper idles with sleeps until a condition holds,
 * so background sync can finish between checks. The helpers chain in the user's order: open the
 * sheet, tap a cell, take the started activity or picker request, then wait for the content on the
 * server.
 */
package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.TestBackend;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;

import devicehost.DeviceCalendarProvider;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EEventDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.ETextContents;
import io.edo.db.support.DBManager;
import io.edo.edobase.CustomColorPickerActivity;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

/** Writing on a day page (PageEditorActivity and its chat box), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PageEditorTest {

    /**
     * Milliseconds in one day: 24 × 3600 × 1000 = 86400000.
     */
    static final long DAY = 86400000L;

    String email;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() {
        // granted before, as the device remembers (a page asks for the calendar too); no permission screen left open
        TestBackend.forgetOpenPermissionRequest();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        EAuthManager.clearLocalData(false);
        email = TestBackend.signUp();
    }

    static void idle() {
        // Runs main-looper work that is due within the next 20 ms of simulated time.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds of real time. The condition is checked before any idling, so
        // a condition that already holds returns at once. Exceptions thrown by the condition
        // propagate to the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            Thread.sleep(10);
        }
    }

    static PageEditorActivity openPage(long pageDate) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PageEditorActivity.class);
        i.putExtra("pageDate", pageDate);
        // setup() takes the activity through create, start and resume; idling then runs the work
        // it posted.
        PageEditorActivity a = Robolectric.buildActivity(PageEditorActivity.class, i).setup().get();
        idle();
        return a;
    }

    static EResource localPage(long pageDate) {
        DBManager.getDBInstance().refresh();
        // Realm's findFirst gives null when no page has that date, which tests use to check that
        // no page exists yet.
        return new EPageDAO().findPage(DBManager.getDBInstance(), pageDate).findFirst();
    }

    /** The server's copy of the page of that day, once it holds a content matching the text. */
    static JsonObject serverContent(final long pageDate, final String kind, final String field, final String value) throws Exception {
        // A one-element array carries the match out of the anonymous Callable.
        final JsonObject[] found = new JsonObject[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                EResource page = localPage(pageDate);
                // The page must first exist locally, because the server lookup uses the local
                // page's id.
                JsonObject p = page == null ? null : TestBackend.server().store().resource(page.getId());
                if (p == null || !p.has("contents")) return false;
                // A page with the wrong date fails at once instead of timing out.
                assertEquals(pageDate, p.get("date").getAsLong());
                for (JsonElement e : p.getAsJsonArray("contents")) {
                    JsonObject c = e.getAsJsonObject();
                    // Match on kind plus one string field; the first matching content is returned.
                    if (c.has("kind") && kind.equals(c.get("kind").getAsString()) && c.has(field) && value.equals(c.get(field).getAsString())) {
                        found[0] = c;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Clicks the clickable view that holds the given text (a menu row, a picker cell). */
    static boolean clickText(View v, String text) {
        // contentEquals also matches styled text. The climb stops at the first ancestor with a
        // click listener; the assertion fails if there is none. True is returned without checking
        // whether the click was handled.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (c != null && !c.hasOnClickListeners()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
            assertNotNull(c);
            c.performClick();
            idle();
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each group is measured and laid out before it is searched, so lists inside a sheet
            // bind their rows: 1000 px wide and at most 3000 px tall.
            g.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            g.layout(0, 0, 1000, 3000);
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps a cell of the chat box's pickers sheet. */
    static void pick(PageEditorActivity a, String label) throws Exception {
        a.findViewById(R.id.fab_chat_picker).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(clickText(sheet.getWindow().getDecorView(), label));
        // Advances 300 ms of simulated time, so work posted with a delay after the tap also runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    static <T extends android.app.Activity> T next(Class<T> type) {
        // Takes the next started intent, fails unless it targets the expected class, then builds
        // that activity and takes it to resumed.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(in);
        assertEquals(type.getName(), in.getComponent().getClassName());
        T t = Robolectric.buildActivity(type, in).setup().get();
        idle();
        return t;
    }

    /** The row being written: the editor row whose text is still empty. */
    static EditText emptyRow(PageEditorActivity a) throws Exception {
        // Rows are laid out 4000 px tall on each poll so that rows added since the last pass are
        // bound. When several rows are empty, the last child checked wins.
        final RecyclerView rv = a.fragment.mRecyclerView;
        final EditText[] row = new EditText[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1000, 4000);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
                    if (h instanceof BaseEditorViewHolder && ((BaseEditorViewHolder) h).etPlus != null
                            && ((BaseEditorViewHolder) h).etPlus.getText().length() == 0) row[0] = ((BaseEditorViewHolder) h).etPlus;
                }
                return row[0] != null;
            }
        });
        // the user taps the row to write in it
        row[0].requestFocus();
        idle();
        return row[0];
    }

    @Test
    public void writeATitleInline() throws Exception {
        TestBackend.makePremium(email);
        // Twenty days ahead, so no page exists yet; the first content creates it.
        final long day = EResource.getTodayPageDate() + 20 * DAY;
        PageEditorActivity a = openPage(day);
        assertNull(localPage(day));
        // a title from the pickers: the page is created with it, and the user types it in its row
        pick(a, Strings.get(R.string.title));
        // Typing in the new row is enough: no explicit save. The server content arrives with kind
        // edo#text and type title.
        emptyRow(a).setText("Trip plan");
        JsonObject title = serverContent(day, "edo#text", "text", "Trip plan");
        assertEquals("title", title.get("type").getAsString());
        // items come back after a sync
        DBManager.writeSync(new DBManager.Transaction() {
            public void execute(Realm realm) { new EPageDAO().findPage(realm, day).findAll().deleteAllFromRealm(); }
        });
        assertNull(localPage(day));
        new EPageDAO().getByDate(day, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return localPage(day) != null && Lists.size(localPage(day).getContents()) == 1; }
        });
    }

    @Test
    public void taskThroughTheChatBox() throws Exception {
        TestBackend.makePremium(email);
        long day = EResource.getTodayPageDate() + 21 * DAY;
        PageEditorActivity a = openPage(day);
        a.findViewById(R.id.bt_input).performClick();
        idle();
        InputResourceBoxActivity box = next(InputResourceBoxActivity.class);
        box.etText.setText("Pack bags");
        box.btSave.performClick();
        idle();
        JsonObject task = serverContent(day, "edo#task", "text", "Pack bags");
        assertEquals("todo", task.get("status").getAsString());
    }

    @Test
    public void linkIsCheckedThenAdded() throws Exception {
        TestBackend.makePremium(email);
        long day = EResource.getTodayPageDate() + 22 * DAY;
        PageEditorActivity a = openPage(day);
        pick(a, Strings.get(R.string.link));
        InputResourceBoxActivity box = next(InputResourceBoxActivity.class);
        // Text that is not a link is refused with a toast and the box stays open. A valid URL then
        // closes the box and is stored as webLink.
        box.etText.setText("not a link");
        box.btSave.performClick();
        idle();
        assertEquals(Strings.get(R.string.pleaseEnterALink), ShadowToast.getTextOfLatestToast());
        assertFalse(box.isFinishing());
        box.etText.setText("https://example.com/page");
        box.btSave.performClick();
        idle();
        assertTrue(box.isFinishing());
        serverContent(day, "edo#link", "webLink", "https://example.com/page");
    }

    /** The page of that day with the contents, as the app creates it. */
    static void pageWith(final long day, EResource... contents) {
        final List<EResource> list = java.util.Arrays.asList(contents);
        DBManager.writeSync(new DBManager.Transaction() {
            // Builds the page inside a synchronous write transaction, so it is in Realm before
            // openPage reads it.
            public void execute(Realm realm) { new EPageDAO().createNewPage(realm, list, day, null); }
        });
    }

    @Test
    public void returnAtTheStartOfTheFirstTitleAddsATextAboveIt() throws Exception {
        TestBackend.makePremium(email);
        final long day = EResource.getTodayPageDate() + 26 * DAY;
        // title is kept so its id can be found after the insert shifts positions.
        final EResource title = ETextContents.create("Trip plan", true);
        pageWith(day, title, ETextContents.create("Pack light", false));
        PageEditorActivity a = openPage(day);
        RecyclerView rv = a.fragment.mRecyclerView;
        // The first child row holds the page's first content, here the title.
        EditText row = ((BaseEditorViewHolder) rv.getChildViewHolder(rv.getChildAt(0))).etPlus;
        assertEquals("Trip plan", row.getText().toString());
        // return, with the caret before the title's first letter
        row.requestFocus();
        idle();
        // With the caret at 0, the done action inserts a content above instead of splitting the
        // text.
        row.setSelection(0);
        row.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                EResource page = localPage(day);
                // Three contents with the title's id at index 1 means exactly one new content went
                // in at index 0.
                return Lists.size(page.getContents()) == 3 && title.getId().equals(page.getContents().get(1).getId());
            }
        });
        assertTrue(Strings.isEmpty(localPage(day).getContents().get(0).getText()));
    }

    @Test
    public void aLineEditedThenScrolledAwayAtOnceKeepsTheEdit() throws Exception {
        TestBackend.makePremium(email);
        long day = EResource.getTodayPageDate() + 27 * DAY;
        EResource[] lines = new EResource[40]; // more than the screen shows
        for (int n = 0; n < lines.length; n++) lines[n] = ETextContents.create("Line " + n, false);
        pageWith(day, lines);
        PageEditorActivity a = openPage(day);
        RecyclerView rv = a.fragment.mRecyclerView;
        EditText first = ((BaseEditorViewHolder) rv.getChildViewHolder(rv.getChildAt(0))).etPlus;
        assertEquals("Line 0", first.getText().toString());
        first.requestFocus();
        idle();
        first.setText("Line 0 edited");
        // scrolled down before the edit is saved (a second later): the row now shows a line further down
        rv.scrollBy(0, 2500);
        idle();
        assertNotEquals("Line 0 edited", first.getText().toString());
        String saved = serverContent(day, "edo#text", "text", "Line 0 edited").get("_id").getAsString();
        int edited = -1;
        // The saved text must belong to lines[0]'s id, not to whichever line the recycled view
        // shows now.
        for (int n = 0; n < lines.length; n++) if (lines[n].getId().equals(saved)) edited = n;
        assertEquals("the line holding the edit", 0, edited);
    }

    /** The paywall a free account meets: the single offer or the subscription screen. */
    static void lockShown() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll consumes one started intent, so earlier non-paywall starts are passed
                // over.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && (SingleOfferActivity.class.getName().equals(next.getComponent().getClassName())
                        || SubscriptionActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        });
    }

    @Test
    public void freeAccountMeetsTheLockOnPickers() throws Exception {
        // No makePremium call here: the link cell must lead to the paywall.
        PageEditorActivity a = openPage(EResource.getTodayPageDate() + 23 * DAY);
        pick(a, Strings.get(R.string.link));
        lockShown();
    }

    /** The server's copy of a resource, once the condition on it holds. */
    static JsonObject onServer(final String id, final Callable<Boolean> also) throws Exception {
        waitFor(new Callable<Boolean>() {
            // The condition runs only once the resource exists, so it can read fields without a
            // null check.
            public Boolean call() throws Exception { return TestBackend.server().store().resource(id) != null && also.call(); }
        });
        return TestBackend.server().store().resource(id);
    }

    /** The device's picker answers the activity's request with this file. */
    static void answerPicker(PageEditorActivity a, String action, File chosen) {
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(picker);
        // The assertion message prints the whole intent when the action differs.
        assertEquals(picker.intent.toString(), action, picker.intent.getAction());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
    }

    /** A file without an extension, from the document picker, is shown on the page as of an unknown type. */
    @Test
    public void aFileWithoutAnExtensionShowsAsOfAnUnknownType() throws Exception {
        TestBackend.makePremium(email);
        PageEditorActivity a = openPage(EResource.getTodayPageDate() + 25 * DAY);
        pick(a, Strings.get(R.string.pdf));
        // The name has no extension, and the row's subtitle must start with the unknown-type
        // label.
        File notes = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "notes");
        Files.write(notes.toPath(), "Call the bank".getBytes("UTF-8"));
        answerPicker(a, Intent.ACTION_OPEN_DOCUMENT, notes);
        final RecyclerView rv = a.fragment.mRecyclerView;
        final TextView[] subtitle = new TextView[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1000, 4000);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
                    // Finds the row titled "notes" and keeps its subtitle view.
                    if (title != null && "notes".contentEquals(title.getText())) subtitle[0] = rv.getChildAt(i).findViewById(R.id.tv_subtitle);
                }
                return subtitle[0] != null;
            }
        });
        assertTrue(subtitle[0].getText().toString(), subtitle[0].getText().toString().startsWith(Strings.get(R.string.FILE_TYPE_UNKNOWN)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's graphics, whose decoder reads the picture
    public void anImageAndAPdfThroughThePickersUploadOntoTheNewPage() throws Exception {
        TestBackend.makePremium(email);
        final long day = EResource.getTodayPageDate() + 24 * DAY;
        PageEditorActivity a = openPage(day);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // a PDF from the document picker
        pick(a, Strings.get(R.string.pdf));
        File pdf = new File(dir, "ticket.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 ticket".getBytes("UTF-8"));
        answerPicker(a, Intent.ACTION_OPEN_DOCUMENT, pdf);
        // an image from the gallery, through the camera-or-gallery sheet
        pick(a, Strings.get(R.string.camera) + "/" + Strings.get(R.string.gallery));
        // bt_2 on the camera-or-gallery dialog leads to the gallery, which is answered with
        // GET_CONTENT below.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick();
        idle();
        File png = new File(dir, "view.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4 by 3 PNG, small enough that decoding it costs little.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerPicker(a, Intent.ACTION_GET_CONTENT, png);
        // the page was created on the server, and both files reach it uploaded
        for (String name : new String[]{"ticket", "view"}) {
            // Contents are named without their extension. Each file must also carry a downloadUrl,
            // which marks a finished upload.
            final String fileId = serverContent(day, "edo#file", "name", name).get("_id").getAsString();
            onServer(fileId, new Callable<Boolean>() {
                public Boolean call() { return TestBackend.server().store().resource(fileId).has("downloadUrl"); }
            });
        }
        // 15 is the byte length of "%PDF-1.4 ticket".
        assertEquals(15, serverContent(day, "edo#file", "name", "ticket").get("size").getAsInt());
    }

    @Test
    public void aNoteWrittenThenEditedWithACustomColour() throws Exception {
        TestBackend.makePremium(email);
        final long day = EResource.getTodayPageDate() + 25 * DAY;
        PageEditorActivity page = openPage(day);
        // a new note, as the page starts its editor
        page.fragment.createNote();
        final TextEditorActivity note = next(TextEditorActivity.class);
        ((EditText) note.findViewById(R.id.editor)).setText("Packing list");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return note.contentId != null; }
        });
        final String id = note.contentId;
        onServer(id, new Callable<Boolean>() {
            public Boolean call() { return "Packing list".equals(TestBackend.server().store().resource(id).get("text").getAsString()); }
        });
        // linked on the day's page
        serverContent(day, "edo#ref", "kind", "edo#ref");
        note.finish();
        // opened again as a tap on it opens it, then edited
        ContentMenu.open(page, new io.edo.db.EResourceDAO().find(DBManager.getDBInstance(), id), null);
        TextEditorActivity again = next(TextEditorActivity.class);
        EditText editor = again.findViewById(R.id.editor);
        assertEquals("Packing list", editor.getText().toString());
        editor.setText("Packing list: socks");
        onServer(id, new Callable<Boolean>() {
            public Boolean call() { return "Packing list: socks".equals(TestBackend.server().store().resource(id).get("text").getAsString()); }
        });
        // a custom colour: the add tile of the colour picker opens the palette
        again.colorView.performClick();
        idle();
        RecyclerView colors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        colors.measure(0, 0);
        colors.layout(0, 0, 1000, 1000);
        // The last adapter position is the add tile, which opens the custom palette.
        colors.findViewHolderForAdapterPosition(colors.getAdapter().getItemCount() - 1).itemView.performClick();
        idle();
        CustomColorPickerActivity palette = next(CustomColorPickerActivity.class);
        ((EditText) palette.findViewById(R.id.et_color)).setText("ff8800");
        idle();
        palette.findViewById(R.id.bt_done).performClick();
        idle();
        assertTrue(palette.isFinishing());
        onServer(id, new Callable<Boolean>() {
            public Boolean call() {
                JsonObject n = TestBackend.server().store().resource(id);
                return n.has("color") && "#ff8800".equalsIgnoreCase(n.get("color").getAsString());
            }
        });
        // kept among the user's colours
        waitFor(new Callable<Boolean>() {
            // The colour must also appear anywhere in the user's server JSON.
            public Boolean call() { return TestBackend.server().store().user(email).toString().toLowerCase().contains("#ff8800"); }
        });
    }

    @Test
    public void theDayPagesEventsFollowTheDevicesCalendar() throws Exception {
        // Registers the device calendar provider under the platform authority; refreshDeviceItems
        // is called before any events are inserted.
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        EEventDAO.refreshDeviceItems();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Phone");
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, ContentUris.parseId(resolver.insert(CalendarContract.Calendars.CONTENT_URI, calendar)));
        event.put(CalendarContract.Events.TITLE, "Dentist");
        // Ten hours after local midnight of today's page; the event lasts 3600000 ms, one hour.
        long start = MSDate.convertUTCDateToLocalDate(EResource.getTodayPageDate()) + 10 * 3600000L;
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, start + 3600000L);
        resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PageEditorActivity.class).putExtra("pageDate", EResource.getTodayPageDate());
        final ActivityController<PageEditorActivity> page = Robolectric.buildActivity(PageEditorActivity.class, i).setup();
        idle();
        assertNotNull(EventJobsTest.text(page.get(), "Dentist"));
        // another one in the phone's calendar while the user is away: back in the app, the page shows it beside the first
        event.put(CalendarContract.Events.TITLE, "Haircut");
        resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        final List<Throwable> crashes = new ArrayList<>();
        // Collects uncaught exceptions instead of letting them end the run; the old handler is
        // restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) { crashes.add(e); }
        });
        try {
            // Pause and stop, then start and resume, act as leaving the app and coming back.
            page.pause().stop();
            page.start().resume();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            waitFor(new Callable<Boolean>() {
                public Boolean call() { return EventJobsTest.text(page.get(), "Haircut") != null; }
            });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNotNull(EventJobsTest.text(page.get(), "Dentist"));
        // the device's news came from a background thread, and no view was touched there
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
