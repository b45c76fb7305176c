/*
 * Opens the device calendar app through intents: to create, edit or view events, or to jump to a
 * moment in time, copying an EKEvent's fields into CalendarContract extras. Overloads that take an
 * id string or an event first convert it to a numeric provider id and do nothing when that gives
 * -1. Every intent carries FLAG_ACTIVITY_NEW_TASK, so any Context can start it, including the
 * application context. The viewer and date methods turn a missing handler into a short toast.
 */
package io.edo.utils.events;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import io.edo.utils.Cast;

public class EKEventUIDAO {

    public static void startEventCreator(Context context) {
        startEventCreator(context, null);
    }

    /**
     * A null event is replaced by a blank EKEvent so the extras are still built. ACTION_INSERT on
     * Events.CONTENT_URI opens the calendar's new-event form prefilled with them. Begin and end go
     * under EXTRA_EVENT_BEGIN_TIME and EXTRA_EVENT_END_TIME, and attendee addresses under
     * Intent.EXTRA_EMAIL.
     */
    public static void startEventCreator(Context context, EKEvent initialEvent) {
        if (initialEvent == null) {
            initialEvent = new EKEvent();
        }

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, initialEvent.getTitle())
                .putExtra(CalendarContract.Events.ALL_DAY, initialEvent.isAllDay())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, initialEvent.getStartDate())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, initialEvent.getEndDate())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, initialEvent.getLocation())
                .putExtra(CalendarContract.Events.DESCRIPTION, initialEvent.getDescription())
                .putExtra(Intent.EXTRA_EMAIL, initialEvent.getEmailAdresses())
                .putExtra(CalendarContract.Events.RRULE, initialEvent.getRecurrenceRule())
                .putExtra(CalendarContract.Events.ACCESS_LEVEL, initialEvent.getAccessLevel())
                .putExtra(CalendarContract.Events.AVAILABILITY, initialEvent.getAvailability());
        // Required when context is not an Activity; starting an activity from any other context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the time to the EKEvent constructor that takes a Long and opens the creator with that
     * event.
     */
    public static void startEventCreator(Context context, long initialTime) {
        startEventCreator(context, new EKEvent(Long.valueOf(initialTime)));
    }

    public static void startEventEditor(Context context, String identifier) {
    }

    public static void startEventEditor(Context context, long identifier) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, identifier);
        context.startActivity(new Intent(Intent.ACTION_EDIT)
                .setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Cast.toLong falls back to -1, and a result of -1 returns without launching. Otherwise the
     * edit URI is built as in the id overload, and the event's fields travel as extras.
     */
    public static void startEventEditor(Context context, EKEvent event) {
        long eventID = Cast.toLong(event.getId(), Long.valueOf(-1L));
        if (eventID == -1) {
            return;
        }

        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
        Intent intent = new Intent(Intent.ACTION_EDIT)
                .setData(uri)
                .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                .putExtra(CalendarContract.Events.ALL_DAY, event.isAllDay())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartDate())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndDate())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation())
                .putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription())
                .putExtra(Intent.EXTRA_EMAIL, event.getEmailAdresses())
                .putExtra(CalendarContract.Events.RRULE, event.getRecurrenceRule())
                .putExtra(CalendarContract.Events.ACCESS_LEVEL, event.getAccessLevel())
                .putExtra(CalendarContract.Events.AVAILABILITY, event.getAvailability());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Converts the text id with a -1 fallback; for example "42" becomes 42 and opens that event,
     * while a -1 result launches nothing.
     */
    public static void startEventViewer(Context context, String identifier) {
        long eventID = Cast.toLong(identifier, Long.valueOf(-1L));
        if (eventID == -1) {
            return;
        }
        startEventViewer(context, eventID);
    }


    /**
     * Only ActivityNotFoundException is caught, and it becomes a toast; the URI has the same
     * events/<id> form as in the editor.
     */
    public static void startEventViewer(Context context, long identifier) {
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, identifier);
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "There are no calendar installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same id check as startEventEditor(EKEvent); on success ACTION_VIEW opens the event URI with
     * its fields attached as extras.
     */
    public static void startEventViewer(Context context, EKEvent event) {
        long eventID = Cast.toLong(event.getId(), Long.valueOf(-1L));
        if (eventID == -1) {
            return;
        }
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(uri)
                    .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                    .putExtra(CalendarContract.Events.ALL_DAY, event.isAllDay())
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartDate())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndDate())
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation())
                    .putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription())
                    .putExtra(Intent.EXTRA_EMAIL, event.getEmailAdresses())
                    .putExtra(CalendarContract.Events.RRULE, event.getRecurrenceRule())
                    .putExtra(CalendarContract.Events.ACCESS_LEVEL, event.getAccessLevel())
                    .putExtra(CalendarContract.Events.AVAILABILITY, event.getAvailability());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "There are no calendar installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startCalendarInDate(Context context, long timeMillis) {
        try {
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon()
                    .appendPath("time");
            ContentUris.appendId(builder, timeMillis);
            Uri uri = builder.build();
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "There are no calendar installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
