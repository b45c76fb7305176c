/*
 * Runs three checks under Robolectric against a test backend that is started once, with the local
 * database dropped before each test. Layouts are inflated into a FrameLayout inside a plain
 * AppCompatActivity themed with Base_Light. Each generated view binder is run against its inflated
 * layout, on an instance made without a constructor. The activity walk signs up, seeds two habits
 * and an event, and records the intents that MainActivity's start helpers send. It then creates
 * each manifest activity with its recorded intent, or with a plain explicit one, and destroys it
 * again.
 */
package com.galdazo.journey;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.galdazo.journey.app.content_editors.InputResourceBoxActivity;
import com.galdazo.journey.app.content_editors.ProjectEditorActivity;
import com.galdazo.journey.app.content_editors.TaskEditorActivity;
import com.galdazo.journey.app.content_editors.TextEditorActivity;
import com.galdazo.journey.app.content_editors.events.EventEditorActivity;
import com.galdazo.journey.app.content_editors.events.EventInfoActivity;
import com.galdazo.journey.app.content_editors.habits.HabitElementDetailActivity;
import com.galdazo.journey.app.content_editors.habits.HabitHistoryActivity;
import com.galdazo.journey.app.content_editors.habits.JournalEditorActivity;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.share.ShareSetupActivity;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EEvents;
import io.edo.db.EHabitDAO;
import io.edo.db.EHabitTemplateDAO;
import io.edo.db.EOfferDAO;
import io.edo.db.EResource;
import io.edo.db.EUserDAO;
import io.realm.Realm;
import io.edo.db.support.DBManager;

/**
 * Every layout inflates with the app's theme, every ButterKnife binding finds its views (ids and
 * types) in the layout its class inflates, and every activity of the manifest is created and
 * resumed with a signed-up account. Each walk collects all failures, so one run names them all.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Each binding of the first commit and the layout its class inflates (activities and fragments). */
    private static final String[][] BINDINGS = {
            {"com.galdazo.journey.app.DataImportActivity", "activity_data_import"},
            {"com.galdazo.journey.app.SearchFragment", "fragment_search"},
            {"com.galdazo.journey.app.content_editors.InputResourceBoxActivity", "activity_input_resource_box"},
            {"com.galdazo.journey.app.content_editors.PageEditorFragment", "fragment_page_editor"},
            {"com.galdazo.journey.app.content_editors.TextEditorActivity", "activity_text_editor"},
            {"com.galdazo.journey.app.content_editors.events.EventInfoActivity", "activity_event_info"},
            {"com.galdazo.journey.app.login.LoginIntroFragment", "login_intro_fragment"},
            {"com.galdazo.journey.app.login.SignInFragment", "login_signin_fragment"},
            {"com.galdazo.journey.app.login.SignUpFragment", "login_signup_fragment"},
            {"com.galdazo.journey.app.main.MainActivity", "activity_main"},
            {"com.galdazo.journey.app.section_settings.AccountFragment", "fragment_account"},
            {"com.galdazo.journey.app.section_settings.CalendarsPickerActivity", "activity_calendars_picker"},
            {"com.galdazo.journey.app.section_settings.FeedbackFragment", "fragment_feedback"},
            {"com.galdazo.journey.app.section_settings.InfoFragment", "fragment_info"},
            {"com.galdazo.journey.app.section_settings.VoiceInstructionsFragment", "fragment_voice_instructions"},
            {"com.galdazo.journey.app.section_settings.WebAppInfoFragment", "fragment_webapp_info"},
            {"com.galdazo.journey.app.tour.TourActivity", "activity_tour"},
            {"io.edo.edobase.CustomColorPickerActivity", "activity_custom_color_picker"},
            {"io.edo.edobase.InputActivity", "activity_input"},
            {"io.edo.edobase.files.FilesGridActivity", "activity_files_grid"},
            {"io.edo.edobase.gallery.FragmentImagePage", "fragment_image_page"},
            {"io.edo.edobase.gallery.FragmentWebViewPage", "fragment_webview_page"},
            {"io.edo.edobase.gallery.GalleryActivity", "act_gallery"},
    };

    /**
     * Its navigation host creates a section fragment that needs the program's own activity: it is
     * inflated (and bound by BaseActivity) through MainActivity in the activity walk.
     */
    private static final String HOSTS_FRAGMENTS = "activity_main";

    @BeforeClass
    public static void startBackend() {
        // This runs once for the whole class, not before each test.
        TestBackend.server();
    }

    @Before
    public void clearLocalData() {
        // Dropping the database before each test keeps the account and habits made by the activity
        // walk from carrying into another test.
        DBManager.dropDB();
    }

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        // The other layouts need only a themed context, so they are inflated without any program
        // activity.
        AppCompatActivity host = themedHost();
        List<String> failures = new ArrayList<>();
        // The path is relative to the working directory. If the tests run elsewhere, list()
        // returns null and the assertion fails rather than passing with nothing checked.
        String[] files = new File("src/main/res/layout").list();
        assertTrue("layout folder not found", files != null && files.length > 0);
        for (String file : files) {
            // The file name without ".xml" is the R.layout field name, for example
            // "fragment_search.xml" gives "fragment_search".
            String name = file.replace(".xml", "");
            // This layout is checked by the activity walk through MainActivity instead.
            if (HOSTS_FRAGMENTS.equals(name))
                continue;
            try {
                inflate(host, name);
            } catch (Throwable t) {
                failures.add(name + ": " + rootCause(t));
            }
        }
        // Failures are joined one per line; an empty list passes.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyViewBindingFindsItsViews() throws Exception {
        AppCompatActivity host = themedHost();
        List<String> failures = new ArrayList<>();
        for (String[] binding : BINDINGS) {
            if (HOSTS_FRAGMENTS.equals(binding[1]))
                continue;
            try {
                View root = inflate(host, binding[1]);
                Class<?> target = Class.forName(binding[0]);
                // The binder's class is the target's name plus "_ViewBinding", and its constructor
                // takes the target and the root view.
                Constructor<?> constructor = Class.forName(binding[0] + "_ViewBinding")
                        .getConstructor(target, View.class);
                // The constructor looks up each bound view in the root, so a missing id or a wrong
                // view type throws here.
                constructor.newInstance(allocate(target), root);
            } catch (Throwable t) {
                failures.add(binding[0] + ": " + rootCause(t));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyActivityOfTheManifestStarts() throws Exception {
        TestBackend.signUp();
        Realm db = DBManager.getDBInstance();
        new EUserDAO().updateOnboardingVersion(db);
        // A one-element array lets the anonymous callback set the flag, because a captured local
        // must be effectively final.
        final boolean[] loaded = {false};
        new EHabitTemplateDAO().getAll(new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(EResponse response) {
                loaded[0] = true;
            }
        });
        // Waits at most 200 rounds of idling plus 25 ms, about 5 s. If the load never completes,
        // the loop just ends and the walk goes on.
        for (int i = 0; i < 200 && !loaded[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // The habit ids are what the habit editors' start helpers are given below.
        String mood = new EHabitDAO().insertHabit(db, "day_mood", null, null, null).getId();
        String diary = new EHabitDAO().insertHabit(db, "diary", null, null, null).getId();
        long today = System.currentTimeMillis();

        List<String> failures = new ArrayList<>();
        // MainActivity first: the others start from it with the intents their callers make
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what MainActivity posted during setup before the start helpers use it.
        ShadowLooper.idleMainLooper();
        // Intents are keyed by the started component's class name, which matches ActivityInfo.name
        // in the walk below.
        Map<String, Intent> intents = new HashMap<>();
        // Each start helper leaves its intent on MainActivity's shadow, and put() takes it off
        // straight away.
        TaskEditorActivity.start(main, null, null, today, null);
        put(intents, main, TaskEditorActivity.class);
        TextEditorActivity.start(main, null, null, today, null, null);
        put(intents, main, TextEditorActivity.class);
        // the intent start() passes past the premium lock for a new project
        main.startActivity(ProjectEditorActivity.getIntent(main, null, today));
        put(intents, main, ProjectEditorActivity.class);
        // the widget's intent: the chat box's start() meets the premium lock with a free account
        main.startActivity(InputResourceBoxActivity.getIntentForWidget(main));
        put(intents, main, InputResourceBoxActivity.class);
        // 3600000 ms is one hour, so the event spans from now to one hour later.
        EResource event = EEvents.create("Event", today, today + 3600000L, false, null, "");
        EventEditorActivity.start(main, today, event);
        put(intents, main, EventEditorActivity.class);
        EventInfoActivity.start(main, event, null);
        put(intents, main, EventInfoActivity.class);
        HabitHistoryActivity.start(main, mood, null);
        put(intents, main, HabitHistoryActivity.class);
        HabitElementDetailActivity.start(main, mood, 0, today, null);
        put(intents, main, HabitElementDetailActivity.class);
        // the intent start() passes past the premium lock
        main.startActivity(JournalEditorActivity.getIntent(main, diary, today));
        put(intents, main, JournalEditorActivity.class);
        ShareSetupActivity.start(main, mood, null);
        put(intents, main, ShareSetupActivity.class);
        SingleOfferActivity.start(main, EOfferDAO.EOfferId.FLASH, null);
        put(intents, main, SingleOfferActivity.class);

        PackageManager pm = main.getPackageManager();
        // GET_ACTIVITIES lists every activity declared in the manifest.
        for (ActivityInfo info : pm.getPackageInfo(main.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // MainActivity was already built above.
            if (info.name.equals(MainActivity.class.getName()))
                continue;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                // Activities without a recorded intent get a bare explicit intent with no extras.
                Intent intent = intents.get(info.name);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls,
                        intent != null ? intent : new Intent(main, cls));
                // setup() takes the activity through create, start and resume and makes it
                // visible.
                controller.setup();
                ShadowLooper.idleMainLooper();
                // what the activity left on the looper runs here, not in the next one
                controller.pause().stop().destroy();
                // Idling after destroy runs callbacks posted while tearing down, so they don't run
                // in the next activity's turn.
                ShadowLooper.idleMainLooper();
            } catch (Throwable t) {
                failures.add(info.name + ": " + rootCause(t));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static void put(Map<String, Intent> intents, Activity from, Class<?> expected) {
        // getNextStartedActivity() removes the oldest started intent. put() must therefore follow
        // each start, or an intent would be paired with the wrong class.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue(expected.getSimpleName() + " not started",
                intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        intents.put(intent.getComponent().getClassName(), intent);
    }

    private static AppCompatActivity themedHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), so it is in place when the activity is created.
        controller.get().setTheme(R.style.Base_Light);
        return controller.setup().get();
    }

    private static View inflate(AppCompatActivity host, String name) throws Exception {
        // A layout file with no matching R.layout field throws NoSuchFieldException, which the
        // callers record as a failure.
        int id = R.layout.class.getField(name).getInt(null);
        // The FrameLayout parent supplies LayoutParams for the root's layout attributes.
        ViewGroup parent = new FrameLayout(host);
        // a <merge> layout goes into the parent its class gives it
        XmlResourceParser parser = host.getResources().getLayout(id);
        // Advances to the first start tag, the layout's root element.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        boolean merge = "merge".equals(parser.getName());
        // A <merge> root must be attached, and inflate then returns the parent. Any other layout
        // returns its own root unattached.
        return host.getLayoutInflater().inflate(id, parent, merge);
    }

    private static Object allocate(Class<?> cls) throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        // allocateInstance creates the object without running any constructor, so its fields hold
        // default values. That is enough for the binder, which only assigns them.
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
    }

    private static String rootCause(Throwable t) {
        Throwable c = t;
        // Follows the cause chain to its deepest link, stopping at a throwable that names itself
        // as its cause.
        while (c.getCause() != null && c.getCause() != c)
            c = c.getCause();
        StackTraceElement[] st = c.getStackTrace();
        // Adds the top stack frame when there is one, for example "java.lang.NoSuchFieldException:
        // name at ..."; an empty trace gives the throwable's text alone.
        return c + (st.length > 0 ? " at " + st[0] : "");
    }
}
