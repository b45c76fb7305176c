package com.galdazo.journey;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.google.firebase.FirebaseApp;

import io.edo.api.edo.EMainSocket;
import io.edo.utils.ObjectId;

/**
 * The device's part, for the start command and the tests: it launches the launcher activity of
 * the manifest (after Robolectric has made the application), and from then on shows each activity
 * the program starts, in a back stack, finishing, pausing and resuming them as Android would.
 * Intents that no activity of this package answers (another app, the system, Play services) are
 * kept in {@link #outside} for the caller to answer. Time runs by idling the main looper; each
 * step also runs the jobs the program scheduled, as Android's job scheduler does.
 */
public final class Host {

    public interface Condition {
        boolean met();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** Intents started for another app or the system, oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    private static Host current;
    /** Each job the program scheduled (a schedule() call makes a new one) with the time it last ran. */
    private static final Map<JobInfo, Long> jobsRun = new IdentityHashMap<>();

    /** Starts the backend stand-in, then the program from its launcher activity. */
    public static Host launch() {
        TestBackend.server();
        Host host = new Host();
        current = host;
        host.install();
        host.pushToken();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(host.app.getPackageName());
        ResolveInfo launcher = host.app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.show(main);
        host.step();
        return host;
    }

    /** Permissions a user grants at run time; the others are granted at install. */
    static final List<String> RUNTIME = Arrays.asList(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);

    private void install() {
        try {
            for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (!RUNTIME.contains(p)) shadowOf(app).grantPermissions(p);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Play services gave this app its push token: Firebase Messaging keeps it in its token store
     * and answers getToken() from there (no Play services run here).
     */
    private void pushToken() {
        String sender = FirebaseApp.getInstance().getOptions().getGcmSenderId();
        SharedPreferences store = app.getSharedPreferences("com.google.android.gms.appid", 0);
        if (store.contains("|T|" + sender + "|*")) return;
        try {
            String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
            JSONObject token = new JSONObject().put("token", "push-" + new ObjectId())
                    .put("appVersion", version).put("timestamp", System.currentTimeMillis());
            store.edit().putString("|T|" + sender + "|*", token.toString()).commit();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the jobs the program scheduled whose time has come, as Android's job scheduler does: a
     * job once it is scheduled, a periodic one again after each interval, a job that needs a
     * network only while one is connected. The system's job parameters are not made here (null):
     * the program's jobs don't read them.
     */
    private void runDueJobs() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        long now = SystemClock.elapsedRealtime();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Long last = jobsRun.get(job);
            if (last != null && !(job.isPeriodic() && now - last >= job.getIntervalMillis())) continue;
            if (job.getNetworkType() != JobInfo.NETWORK_TYPE_NONE && (network == null || !network.isConnected())) continue;
            jobsRun.put(job, now);
            try {
                Robolectric.setupService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).onStartJob(null);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Ends the run of the last launch, as the device would close the app: prompts left open are
     * dismissed (denied), every activity is destroyed and the process's socket ends with it. For a
     * test's @After.
     */
    public static void close() {
        Host host = current;
        current = null;
        if (host == null) return;
        while (host.pendingPrompt() != null) host.answerPermissions(false);
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = host.stack.remove(i);
            c.get().finish();
            if (i == host.stack.size()) c.pause().stop();
            c.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        EMainSocket.getInstance().close();
    }

    private Activity pendingPrompt() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ShadowActivity.PermissionsRequest request = shadowOf(stack.get(i).get()).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) return stack.get(i).get();
        }
        return null;
    }

    /** Whether a system permission prompt waits for the user's answer. */
    public boolean hasPermissionPrompt() {
        return pendingPrompt() != null;
    }

    /** The user's answer to the system's permission prompt, the latest an activity asked for. */
    public void answerPermissions(boolean grant) {
        Activity top = pendingPrompt();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null) throw new AssertionError("no permission prompt; the screen shows " + screen());
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        step();
    }

    /** The activity on top (the one shown), or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for `ms` of its clock and follows what the program started or finished. */
    public void step(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        runDueJobs();
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) c.pause().stop();
                c.destroy();
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show(next);
                changed = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void step() {
        step(20);
    }

    /** Steps until the condition holds; fails after `seconds` of wall time, showing the screen. */
    public void waitUntil(String what, int seconds, Condition condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            step();
            if (condition.met()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what + "; the screen (" + top() + ") shows " + screen());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Steps until an activity of the given class is shown and returns it. */
    public <A extends Activity> A waitFor(final Class<A> shown, int seconds) {
        waitUntil(shown.getSimpleName(), seconds, new Condition() {
            @Override
            public boolean met() {
                return shown.isInstance(top());
            }
        });
        return shown.cast(top());
    }

    /** Steps until a view showing this text is on screen and returns it. */
    public TextView waitForText(final String text, int seconds) {
        waitUntil("\"" + text + "\"", seconds, new Condition() {
            @Override
            public boolean met() {
                return find(text) != null;
            }
        });
        return find(text);
    }

    /** Taps the visible view showing this text (waiting a little for it). */
    public void click(String text) {
        // the tap lands on the text's view, or on the row or button around it that handles taps
        View view = waitForText(text, 5);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        if (!view.performClick()) throw new AssertionError("\"" + text + "\" does nothing when tapped");
        step();
    }

    /** Taps the shown view with this id (waiting a little for it). */
    public void click(final int id) {
        waitUntil("view " + id, 5, new Condition() {
            @Override
            public boolean met() {
                return view(id) != null;
            }
        });
        if (!view(id).performClick()) throw new AssertionError("view " + id + " does nothing when tapped");
        step();
    }

    /** The shown view with this id (dialogs first), or null. */
    public View view(int id) {
        View found = null;
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && isShown(v)) found = v;
        }
        return found;
    }

    /** Types into the field: the shown EditText with this id. */
    public void type(final int id, String text) {
        waitUntil("field " + id, 5, new Condition() {
            @Override
            public boolean met() {
                return view(id) instanceof EditText;
            }
        });
        View field = view(id);
        if (!(field instanceof EditText)) throw new AssertionError("no field " + id + " on " + screen());
        field.requestFocus();
        ((EditText) field).setText(text);
        step();
    }

    /** The shown view with exactly this text (dialogs first), or null. */
    public TextView find(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView v = find(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The visible texts on screen: the top activity, then its dialogs. */
    public List<String> screen() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) texts(root, out);
        return out;
    }

    /** The windows on screen: the top activity's, then the dialogs shown over it. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top != null) roots.add(top.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        }
        return roots;
    }

    private void show(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            outside.add(intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // an instance already in the stack: it and everything above it go (standard launch mode)
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() != type) continue;
                while (stack.size() > i) {
                    ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                    c.get().finish();
                    if (stack.size() == i) c.pause().stop();
                    c.destroy();
                }
                break;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        stack.add(c);
        c.setup();
        if (below != null) below.stop();
    }

    private static TextView find(View v, String text) {
        if (!shown(v)) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean isShown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private static void texts(View v, List<String> out) {
        if (!shown(v)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (v instanceof EditText && ((EditText) v).getHint() != null) out.add("[" + ((EditText) v).getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
