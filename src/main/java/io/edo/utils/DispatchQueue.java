/*
 * Offers a queue-style API over Java executors and the Android main looper. global() picks one of
 * five fixed-size pools shared by the whole process, chosen by QoSClass. main() posts to the UI
 * thread, either through a Handler or an Activity. serial() maps each name to one single-thread
 * executor, shared by all SerialQueue objects with that name, so tasks under one name run one at a
 * time in submission order.
 */
package io.edo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DispatchQueue {
    private static final long STACK_SIZE = 2000000; // 2MB
    // These pools are static and never shut down, so their threads live as long as the process;
    // background has 20 threads and userInteractive only 2.
    private static Executor backgroundExecutor = Executors.newFixedThreadPool(20);
    private static Executor utilityExecutor = Executors.newFixedThreadPool(15);
    private static Executor userInitiatedExecutor = Executors.newFixedThreadPool(10);
    private static Executor userInteractiveExecutor = Executors.newFixedThreadPool(2);
    private static Executor unspecifiedExecutor = Executors.newFixedThreadPool(3);

    public static void sleep(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public enum QoSClass {
        background,
        utility,
        userInitiated,
        userInteractive,
        unspecified
    }

    // Without an argument the background pool is used.
    public static GlobalQueue global() {
        return new GlobalQueue(QoSClass.background);
    }

    public static GlobalQueue global(QoSClass qos) {
        return new GlobalQueue(qos);
    }

    public static class GlobalQueue {
        QoSClass qos;

        public GlobalQueue(QoSClass qos) {
            this.qos = qos;
        }

        public void sync(@NonNull final Runnable runnable) {
            switch (qos) {
                case background:
                    backgroundExecutor.execute(runnable);
                    break;
                case utility:
                    utilityExecutor.execute(runnable);
                    break;
                case userInitiated:
                    userInitiatedExecutor.execute(runnable);
                    break;
                case userInteractive:
                    userInteractiveExecutor.execute(runnable);
                    break;
                case unspecified:
                    unspecifiedExecutor.execute(runnable);
                    break;
                default:
                    backgroundExecutor.execute(runnable);
            }
        }

        public void async(@NonNull final Runnable runnable) {
            final ThreadGroup group = new ThreadGroup(qos.name());
            // The Thread object is handed to the executor as a Runnable, so its run() calls the
            // given runnable on a pool thread; the group and name are attached to that Thread
            // object.
            sync(new Thread(group, runnable, group.getName() + runnable.hashCode(), STACK_SIZE));
        }

        /**
         * The delay is spent in Thread.sleep on a pool thread, which keeps that thread busy for
         * the whole wait; an interrupt cuts the wait short and the runnable still runs.
         */
        public void asyncAfter(@NonNull final Runnable runnable, long delayMillis) {
            async(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runnable.run();
                }
            });
        }
    }

    public static MainQueue main() {
        return new MainQueue();
    }

    public static MainQueue main(Activity activity) {
        return new MainQueue(activity);
    }

    public static class MainQueue {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        Activity activity;

        public MainQueue() {
        }

        public MainQueue(Activity activity) {
            this.activity = activity;
        }

        /**
         * With an Activity, runOnUiThread runs the task immediately when already on the UI thread;
         * without one, the task is always posted and runs later.
         */
        public void sync(@NonNull final Runnable runnable) {
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
            else {
                mHandler.post(runnable);
            }
        }

        public void async(@NonNull final Runnable runnable) {
            mHandler.post(runnable);
        }

        public void asyncAfter(@NonNull final Runnable runnable, long delayMillis) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static SerialQueue serial(String queueName) {
        return new SerialQueue(queueName);
    }

    // Static and concurrent, so queues created from any thread with the same name share one
    // executor.
    private static ConcurrentHashMap<String, Executor> serialQueueMap = new ConcurrentHashMap<>();

    public static class SerialQueue {
        String mQueueName;

        public SerialQueue(String queueName) {
            this.mQueueName = queueName;
        }

        public void sync(@NonNull final Runnable runnable) {
            Executor serialQueueExecutor = serialQueueMap.get(mQueueName);
            if (serialQueueExecutor == null) {
                serialQueueExecutor = Executors.newFixedThreadPool(1);
                // If two threads race to create the same queue, putIfAbsent keeps the first
                // executor and the loser switches to it, so tasks under that name still run on one
                // thread.
                Executor existing = serialQueueMap.putIfAbsent(mQueueName, serialQueueExecutor);
                if (existing != null) serialQueueExecutor = existing;
            }
            serialQueueExecutor.execute(runnable);
        }

        public void async(@NonNull final Runnable runnable) {
            final ThreadGroup group = new ThreadGroup(mQueueName);
            sync(new Thread(group, runnable, group.getName() + runnable.hashCode(), STACK_SIZE));
        }

        /**
         * Only drops the map entry; tasks already queued still run on the old executor, while the
         * next sync under this name creates a new one, so order across that point is not kept.
         */
        public void remove() {
            serialQueueMap.remove(mQueueName);
        }
    }
}
