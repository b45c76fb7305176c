/*
 * Runs only the last of a burst of calls once interval milliseconds pass without another call.
 * With interval 300 and calls at 0, 100 and 200 ms, one run happens at 500 ms. Timing uses a
 * main-looper handler, and asyncCall then hands the work to the background pool.
 */
package io.edo.utils;

import android.os.Handler;
import android.os.Looper;

public class Debouncer {
    private final long interval;
    private Handler handler = null;

    public Debouncer(final long interval) {
        this.interval = interval;
        handler = new Handler(Looper.getMainLooper());
    }

    synchronized public void asyncCall(final Runnable runnable) {
        reset();

        handler.postDelayed(new Runnable() {
            public void run() {
                DispatchQueue.global().async(runnable);
            }
        }, interval);
    }

    synchronized public void call(Runnable runnable) {
        reset();
        handler.postDelayed(runnable, interval);
    }

    /**
     * Clears every pending callback on this instance's handler, so each new call cancels the one
     * before it.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
    }
}
