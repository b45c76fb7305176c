package com.galdazo.journey.app.content_editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EResource;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;

/** Creating and renaming a project in ProjectEditorActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProjectEditorTest {

    static final long DAY = 86400000L;

    String email;

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void account() {
        EAuthManager.clearLocalData(true);
        email = TestBackend.signUp();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    void makePremium() throws Exception {
        TestBackend.server().store().setPremium(email);
        new EUserDAO().getUser(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return CurrentUser.hasPremiumPlan(); }
        });
    }

    static EResource local(String kind, String field, String value) {
        DBManager.getDBInstance().refresh();
        return DBManager.getDBInstance().where(EResource.class).equalTo("kind", kind).equalTo(field, value).findFirst();
    }

    static JsonObject onServer(final String id, final String field, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject r = TestBackend.server().store().resource(id);
                return r != null && r.has(field) && value.equals(r.get(field).getAsString());
            }
        });
        return TestBackend.server().store().resource(id);
    }

    static ProjectEditorActivity open(String projectId, Long pageDate) {
        Intent i = ProjectEditorActivity.getIntent(RuntimeEnvironment.getApplication(), projectId, pageDate);
        ProjectEditorActivity a = Robolectric.buildActivity(ProjectEditorActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Types a title in a new project's editor and taps save; returns the project as stored. */
    static EResource create(String name, Long pageDate) throws Exception {
        ProjectEditorActivity a = open(null, pageDate);
        ((EditText) a.findViewById(R.id.et_title)).setText(name);
        a.findViewById(R.id.bt_right_button).performClick();
        ShadowLooper.idleMainLooper();
        EResource p = local("edo#project", "name", name);
        assertNotNull(p);
        assertNotNull(a.fragment.mCurrentPage);
        onServer(p.getId(), "name", name);
        return p;
    }

    @Test
    public void createAndRename() throws Exception {
        makePremium();
        EResource p = create("Garden", null);
        // rename: a new title, then back saves it
        ProjectEditorActivity a = open(p.getId(), null);
        EditText title = a.findViewById(R.id.et_title);
        assertEquals("Garden", title.getText().toString());
        title.setText("Garden 2024");
        a.findViewById(R.id.ib_back).performClick();
        onServer(p.getId(), "name", "Garden 2024");
    }

    @Test
    public void createFromADay() throws Exception {
        makePremium();
        long day = EResource.getTodayPageDate() + 3 * DAY;
        EResource p = create("Trip", day);
        // the day's page holds an edo#ref whose content is the project, on the server too
        DBManager.getDBInstance().refresh();
        EResource ref = null;
        for (EResource r : DBManager.getDBInstance().where(EResource.class).equalTo("kind", "edo#ref").findAll())
            if (r.getContents() != null && r.getContents().size() > 0 && p.getId().equals(r.getContents().get(0).getId())) ref = r;
        assertNotNull(ref);
        final String refId = ref.getId();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return TestBackend.server().store().resource(refId) != null; }
        });
        JsonObject server = TestBackend.server().store().resource(refId);
        String pageId = server.getAsJsonArray("positions").get(0).getAsJsonObject().get("pId").getAsString();
        assertEquals(day, TestBackend.server().store().resource(pageId).get("date").getAsLong());
        assertTrue(server.toString(), server.toString().contains(p.getId()));
    }

    @Test
    public void freeAccountMeetsTheLock() throws Exception {
        ProjectEditorActivity.start(RuntimeEnvironment.getApplication(), null, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && (SingleOfferActivity.class.getName().equals(next.getComponent().getClassName())
                        || SubscriptionActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        });
    }
}
