/*
 * Formats a stored millisecond duration as readable text made of day, hour, minute and second
 * parts, keeping only the units the caller asks for. On API 26 and above the duration is measured
 * between now minus millis and now, added to a year-0 base, and printed by a formatter of optional
 * sections. That formatter reads an anonymous accessor whose values come from amount(), and a zero
 * or unrequested field reports unsupported so its section drops out. Older versions instead build
 * a pattern of letters for DurationFormatUtils.
 */
package io.edo.utils.time;

import android.os.Build;
import android.text.format.DateUtils;

import io.edo.edobase.R;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.util.ArrayList;
import java.util.List;

public class UITime {

    /**
     * Declared from largest to smallest: amount() uses each ordinal as an index into its sizes
     * array and walks lower ordinals as larger units.
     */
    public enum Unit {
        day, hour, minute, second
    }


    /**
     * Length of the duration in milliseconds, set by the constructor and read by both formatting
     * branches.
     */
    long millis = 0;


    public UITime(long millis) {
        this.millis = millis;
    }


    /**
     * Requests all four units with ", " as separator and padding on.
     */
    public String toReadableString() {
        return toReadableString(Unit.day, Unit.hour, Unit.minute, Unit.second);
    }

    public String toReadableString(Unit... units) {
        return toReadableString(", ", true, units);
    }

    /**
     * On API 26 and above, padding sets minutes and seconds to at least two digits, and the
     * separator follows each day, hour, minute and second part.
     */
    public String toReadableString(String separator, boolean padding, Unit... units) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Year 0, January 1, midnight is the zero point. After the duration is added, the
            // time elapsed since this base is the span that is split into the requested units.
            final Temporal BASE_TEMPORAL = LocalDateTime.of(0, 1, 1, 0, 0);

            Temporal temporal = Duration.between(
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis() - millis), ZoneId.systemDefault()),
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault())).addTo(BASE_TEMPORAL);
            // For a duration of 1 day 1 h 1 min 1 s, span is about 90061000 ms, the value every
            // field below is cut from.
            final long span = ChronoUnit.MILLIS.between(BASE_TEMPORAL, temporal);
            final List<Unit> list = Lists.newList(units);

// convert LocalDateTime to formatted String
            String text = (new DateTimeFormatterBuilder().optionalStart()
                    .appendValue(ChronoField.YEAR).appendLiteral(" " + Strings.get(R.string.years) + " ").optionalEnd()
                    .optionalStart().appendValue(ChronoField.MONTH_OF_YEAR).appendLiteral(" " + Strings.get(R.string.months) + " ").optionalEnd()
                    .optionalStart().appendValue(ChronoField.DAY_OF_MONTH).appendLiteral(" " + Strings.get(R.string.days) + separator).optionalEnd()
                    .optionalStart().appendValue(ChronoField.HOUR_OF_DAY).appendLiteral(" " + Strings.get(R.string.hours) + separator).optionalEnd()
                    .optionalStart().appendValue(ChronoField.MINUTE_OF_HOUR, padding ? 2 : 1, 19, SignStyle.NORMAL).appendLiteral(" " + Strings.get(R.string.minutes) + separator).optionalEnd()
                    .optionalStart().appendValue(ChronoField.SECOND_OF_MINUTE, padding ? 2 : 1, 19, SignStyle.NORMAL).appendLiteral(" " + Strings.get(R.string.seconds) + separator).optionalEnd()
            ).toFormatter().format(new TemporalAccessor() {
                @Override
                public boolean isSupported(TemporalField field) {
                    // YEAR and MONTH_OF_YEAR map to null here, so their optional sections never
                    // print.
                    Unit unit = unitOf(field);
                    if (unit == null || !list.contains(unit)) return false;

                    //Don't include 0 date fields (e.g 0 years)
                    long baseValue = amount(span, unit, list);
                    // A zero field reports unsupported, so the formatter drops its optional
                    // section. Fields outside the requested units are dropped this way too.
                    if (baseValue != 0) {
                        return true;
                    }
                    return false;
                }

                @Override
                public long getLong(TemporalField field) {
                    // Rechecking keeps zero or unrequested fields from being read; they fail the
                    // same way isSupported reports them.
                    if (!isSupported(field)) {
                        throw new UnsupportedTemporalTypeException("" + field.toString());
                    }
                    return amount(span, unitOf(field), list);
                }
            });
            // The last printed section leaves a trailing separator, which is cut off here. If no
            // unit prints, the empty text is returned as is.
            return text.endsWith(separator) ? text.substring(0, text.length() - separator.length()) : text;
        } else {


            List<Unit> list = Lists.newList(units);
            List<String> l = new ArrayList<>();
            // The strict comparison leaves out a field whose size equals millis, so exactly one
            // day gives no day letter.
            if (list.contains(Unit.day) && millis > DateUtils.DAY_IN_MILLIS)
                l.add("d");
            if (list.contains(Unit.hour) && millis > DateUtils.HOUR_IN_MILLIS)
                l.add("H");
            if (list.contains(Unit.minute) && millis > DateUtils.MINUTE_IN_MILLIS)
                l.add("mm");
            // Seconds are added whenever requested, even for durations under one second.
            if (list.contains(Unit.second))
                l.add("ss");
            // With all four units and millis over a day, the pattern is "d, H, mm, ss" for the
            // default separator.
            return DurationFormatUtils.formatDuration(millis, Strings.join(l, separator), padding);
        }
    }

    /**
     * Only these four fields map to a unit; any other field gives null.
     */
    private static Unit unitOf(TemporalField field) {
        if (field == ChronoField.DAY_OF_MONTH) return Unit.day;
        if (field == ChronoField.HOUR_OF_DAY) return Unit.hour;
        if (field == ChronoField.MINUTE_OF_HOUR) return Unit.minute;
        if (field == ChronoField.SECOND_OF_MINUTE) return Unit.second;
        return null;
    }

    /**
     * Takes the span left over after the nearest larger requested unit and divides it by this
     * unit's size. If no larger unit is requested, the whole span counts in this unit. Example,
     * span 90061000 with units {hour, second}: hour finds no larger requested unit, so 90061000 /
     * 3600000 = 25; second finds hour, so 90061000 % 3600000 = 61000, / 1000 = 61.
     */
    private static long amount(long span, Unit unit, List<Unit> list) {
        long[] sizes = {DateUtils.DAY_IN_MILLIS, DateUtils.HOUR_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS};
        // Steps from the next larger unit up to day and stops at the first one in the list.
        for (int i = unit.ordinal() - 1; i >= 0; i--) {
            if (list.contains(Unit.values()[i])) return span % sizes[i] / sizes[unit.ordinal()];
        }
        return span / sizes[unit.ordinal()];
    }


}
