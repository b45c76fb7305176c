/*
 * Formats reminder offsets given in milliseconds as text, either short, such as "-2 h", or as a
 * full sentence built from the timeBefore string, and joins several offsets with commas.
 */
package io.edo.ui.utils;

import android.content.Context;

import io.edo.edobase.R;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;

public class DateUIUtils {

    public static String getAdvanceText(Context context, Long value, boolean small) {

        // Null and 0 both mean at event time, which is empty in the short form.
        if(value == null || value == 0)
            return small ? "" : context.getString(R.string.atEventTime);

        String result = null;

        // One week is 604,800,000 ms, which still fits int arithmetic. The largest unit that
        // divides the value exactly wins: 172,800,000 ms is not whole weeks but is 2 days, and
        // 5,400,000 ms falls through to 90 minutes.
        long weeks = value / (7 * 24 * 60 * 60 * 1000);
        long mod = value % (7 * 24 * 60 * 60 * 1000);

        if(weeks > 0 && mod == 0)
            result = weeks + " " + (small ? ( context.getString(R.string.weeks).charAt(0) ) : context.getString(R.string.weeks));

        if(result == null) {
            long days = value / (24 * 60 * 60 * 1000);
            mod = value % (24 * 60 * 60 * 1000);

            if (days > 0 && mod == 0)
                result = days + " " + (small ? (context.getString(R.string.days).charAt(0)) : context.getString(R.string.days));
        }

        if(result == null) {
            long hours = value / (60 * 60 * 1000);
            mod = value % ( 60 * 60 * 1000);

            if(hours > 0 && mod == 0)
                result = hours + " " + (!small ? context.getString(R.string.hours) : "h");
        }

        if(result == null) {
            // Minutes truncate: 90,000 ms gives 1 minute.
            long minutes = value / (60 * 1000);
            result = minutes + " " + (small ? context.getString(R.string.minutes).charAt(0) : context.getString(R.string.minutes));
        }

        if(small)
            return "-" + result;
        else
            return Strings.get(R.string.timeBefore, result);
    }

    public static String getAdvanceText(Context context, ArrayList<Long> values, boolean small) {

        if(Lists.size(values) > 0) {

            String result = "";

            for(Long value : values) {
                String text = getAdvanceText(context, value, small);
                // A separator goes only between non-empty parts, so 0 values in short form leave
                // no stray commas: [0, 3,600,000] gives "-1 h".
                if(Strings.isNotEmpty(result) && Strings.isNotEmpty(text))
                    result += ", ";
                result += text;
            }

            return result;
        }
        else {
            return context.getResources().getString(R.string.doNotNotNotifyMe);
        }
    }
}
