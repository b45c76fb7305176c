package com.galdazo.journey;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.Map;

/**
 * Robolectric's reset between tests drops the SharedPreferences writes still queued. A program thread of the earlier
 * test waiting in commit() for such a write would wait forever; the request queue's worker waits there holding the
 * database's lock, and the next test hung on that lock. Before each test's application is set up, threads waiting in
 * commit() are interrupted: commit() returns false and the thread goes on (a write still queued is written anyway).
 */
public class DroppedWriteWaker implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getState() != Thread.State.WAITING) continue;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("android.app.SharedPreferencesImpl") && frame.getMethodName().endsWith("commit")) {
                    thread.getKey().interrupt();
                    break;
                }
            }
        }
    }
}
