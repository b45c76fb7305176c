/*
 * Runs a periodic JobScheduler job every INTERVAL, three hours, that asks the main socket to open.
 * If the socket reports open at check time, it tells App that socket work has ended.
 * startPeriodically registers the job, and onStartJob finishes synchronously.
 */
package io.edo.edobase;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import io.edo.api.edo.EMainSocket;
import io.edo.api.edo.support.EWebSocket;
import io.edo.ui.utils.eLog;

import java.util.concurrent.TimeUnit;

public class SocketJobService extends JobService {

    public static final long INTERVAL = TimeUnit.HOURS.toMillis(3);

    @Override
    public boolean onStartJob(JobParameters params) {

        // open() is followed at once by a state check. If the connection is still being made,
        // isOpening is logged and onSocketEndWork is not called.
        EMainSocket.getInstance().open();
        EWebSocket webSocket = EMainSocket.getInstance().getWebSocket();
        eLog.w("JOB SCHEDULER", "CHECK SOCKET Open: " + webSocket.isOpen() + ", Opening: " + webSocket.isOpening());
        if (webSocket.isOpen()) {
            App.getInstance().onSocketEndWork();
        }
        // false tells the system that the job's work is already done, so jobFinished is never
        // needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // true asks the system to reschedule the job if it is stopped early.
        return true;
    }

    public static void startPeriodically(Context context) {
        ComponentName serviceComponent = new ComponentName(context, SocketJobService.class);
        // A fixed job id of 0, so scheduling again replaces the existing job instead of adding
        // one.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
        builder.setPeriodic(INTERVAL);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With no scheduler service available, nothing is scheduled and no error is raised.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
}
