package io.edo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;

/**
 * Calls onDayChanged when the local date differs from the one seen last: on the system's time,
 * date and time-zone broadcasts, and whenever checkDayChanged is called (e.g. on resume).
 */
public abstract class DayChangedBroadcastReceiver extends BroadcastReceiver {

    private int lastDay = today();

    public abstract void onDayChanged();

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        checkDayChanged();
    }

    public void checkDayChanged() {
        int day = today();
        if (day != lastDay) {
            lastDay = day;
            onDayChanged();
        }
    }

    private static int today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
