/*
 * Turns an RRule into a short localized phrase such as "every 3 days" plus an end clause. toString
 * resets the text buffer, lets addFrequency dispatch on the frequency to one of the frequency
 * methods, then appends either the until date or the count. Pieces go through add, which puts
 * single spaces between them, while pieces appended straight to text get no spacing. Phrases are
 * looked up by resource name through gettext and lower-cased, and only the first letter of the
 * final result is capitalized.
 */
package io.edo.utils;

import biweekly.util.ByDay;
import biweekly.util.Frequency;
import biweekly.util.ICalDate;

import io.edo.edobase.R;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.List;

public class RRuleReadableString {

    RRule rrule;

    /**
     * Reused buffer of pieces, cleared at the start of each toString and joined with no separator
     * at the end.
     */
    List<String> text = new ArrayList<>();

    /**
     * Index 0 is Sunday, matching getDayNameIndex; names are resolved once when the object is
     * built.
     */
    String[] daysNamesShort = new String[]{
            Strings.get(R.string.sun),
            Strings.get(R.string.mon),
            Strings.get(R.string.tue),
            Strings.get(R.string.wed),
            Strings.get(R.string.thu),
            Strings.get(R.string.fri),
            Strings.get(R.string.sat)
    };
    String[] daysNames = new String[]{
            Strings.get(R.string.sunday),
            Strings.get(R.string.monday),
            Strings.get(R.string.tuesday),
            Strings.get(R.string.wednesday),
            Strings.get(R.string.thursday),
            Strings.get(R.string.friday),
            Strings.get(R.string.saturday)
    };

    RRuleReadableString(RRule rrule) {
        this.rrule = rrule;
    }

    public String toString(boolean forceShortForm) {

        if (rrule.getRecurrence() == null) {
            return gettext("RRule error: Unable to fully convert this rrule to text");
        }

        text.clear();

        addFrequency(forceShortForm);

        // The until date takes precedence; the count is described only when there is no until
        // date.
        ICalDate until = (rrule.getRecurrence().getUntil());
        if (until != null) {

            MSDate msDate = new MSDate(until.getTime());
            String end = Strings.get(R.string.untilDate, msDate.toString());
            add(end);

        } else if (rrule.getCount() != null) {

            int c = rrule.getCount();
            String occ = "";

            // e.g. a count of 3 fills the numberOfTimes phrase with "3", while a count of 1 uses
            // the oneTime phrase.
            if (plural(c)) {
                occ = Strings.get(R.string.numberOfTimes, "" + c);
            } else {
                occ = gettext("oneTime");
            }

            String end = Strings.get(R.string.untilOccurrences, occ);
            add(end);
        }

        // Joined with no separator because add has already placed the spaces.
        return Strings.capitalizingFirstLetter(Strings.join(text, ""));
    }

    /**
     * Frequencies other than the four handled add nothing, leaving only the end clause.
     */
    public void addFrequency(Boolean forceShortForm) {

        Frequency p = rrule.getRecurrence().getFrequency();
        if (p != null) {
            switch (p) {
                case DAILY:
                    DAILY();
                    break;
                case WEEKLY:
                    WEEKLY(forceShortForm);
                    break;
                case MONTHLY:
                    MONTHLY();
                    break;
                case YEARLY:
                    YEARLY();
                    break;
            }
        }
    }

    public void DAILY() {

        Integer i = rrule.getInterval();

        // A null interval or 1 gives the single word form; interval 3 gives "every 3 days".
        if (i != null && i != 1) {
            add(gettext("every"))
                    .add(i + "")
                    .add(gettext(plural(i) ? "days" : "day"));
        } else {
            add(gettext("daily"));
        }
    }

    /**
     * With interval 1 and weekdays, only the day list is shown. Otherwise the list sits in
     * parentheses, e.g. interval 2 gives "every 2 weeks ( on ...)". A null interval counts as 1,
     * like every other frequency.
     */
    public void WEEKLY(Boolean forceShortForm) {

        Integer i = rrule.getInterval();
        int intrvl = 1;

        if (i != null) {
            intrvl = i;
            if (i != 1) {
                add(gettext("every"))
                        .add(i + "")
                        .add(gettext(plural(i) ? "weeks" : "week"));
            }
        }

        List<ByDay> byDay = rrule.getRecurrence().getByDay();
        if (byDay == null) byDay = new ArrayList<>();

        if (byDay.size() > 0) {
            // The parentheses go straight into the buffer, so no space is placed before ")" while
            // add puts one before the day list.
            if (intrvl != 1) text.add(" (");
            _byweekday(forceShortForm);
            if (intrvl != 1) text.add(")");
        } else if (intrvl == 1) {
            // Reached only with no weekdays and interval 1 (or null); with another interval the
            // "every N weeks" phrase already stands alone.
            String e = gettext("weekly");
            add(e);
        }
    }

    public void MONTHLY() {

        Integer i = rrule.getInterval();
        if (i != null && i != 1) {
            add(gettext("every"))
                    .add(i + "")
                    .add(gettext(plural(i) ? "months" : "month"));
        } else {
            add(gettext("monthly"));
        }
    }

    public void YEARLY() {
        Integer i = rrule.getInterval();
        if (i != null && i != 1) {
            add(gettext("every"))
                    .add(i + "")
                    .add(gettext(plural(i) ? "years" : "year"));
        } else {
            add(gettext("yearly"));
        }
    }

    public void _bymonthday() {

        add(gettext("every"))
                .add(listMonthDays(rrule.getRecurrence().getByMonthDay(), gettext("and")));
    }

    public void _byweekday(Boolean forceShortForm) {


        String days = listDayOfWeeek(rrule.getRecurrence().getByDay(), forceShortForm, ", ");
        add(Strings.get(R.string.onDaysOfTheWeek, days));
    }

    public void _bymonth() {
        add(listMonthDays(rrule.getRecurrence().getByMonthDay(), gettext("and")));
    }

    /**
     * Builds an ordinal: -1 becomes the "last" phrase, other negatives get the ordinal of their
     * absolute value followed by "last" (-2 gives "2nd last"), and 11 to 13 fall to the default
     * suffix, so 12 gives "12th".
     */
    public String nth(int n) {

        if (n == -1) {
            return gettext("last");

        } else {

            int npos = Math.abs(n);
            String str;

            switch (npos) {
                case 1:
                case 21:
                case 31:
                    str = npos + gettext("st");
                    break;
                case 2:
                case 22:
                    str = npos + gettext("nd");
                    break;
                case 3:
                case 23:
                    str = npos + gettext("rd");
                    break;
                default:
                    str = npos + gettext("th");
            }

            return (n < 0) ? (str + " " + gettext("last")) : str;
        }
    }

    /**
     * Looks the phrase up by resource name and lower-cases it, so every piece enters the sentence
     * lower-case.
     */
    public String gettext(String id) {
        return Strings.get(id).toLowerCase();
    }

    public String monthtext(int monthNumber) {

        // Sets the month on a date in the current year and formats its full month name.
        MSDate d = new MSDate().withMonthOfYear(monthNumber);
        return d.toString("MMMM");
    }

    /**
     * Sunday and any unlisted value map to 0, matching the Sunday-first name arrays.
     */
    public int getDayNameIndex(ByDay d) {

        switch (d.getDay()) {
            case MONDAY:
                return 1;
            case TUESDAY:
                return 2;
            case WEDNESDAY:
                return 3;
            case THURSDAY:
                return 4;
            case FRIDAY:
                return 5;
            case SATURDAY:
                return 6;
            default:
                return 0;
        }
    }

    public String weekdaytext(ByDay weekday, Boolean forceShortForm) {

        if (!forceShortForm) {
            int i = getDayNameIndex(weekday);
            return daysNames[i];
        } else {
            int i = getDayNameIndex(weekday);
            return daysNamesShort[i];
        }
    }

    /**
     * Singular only when i == 1, so 1 is singular while 101, 11 and 2 are plural.
     */
    public boolean plural(int i) {
        return i != 1;
    }

    /**
     * Adds a single space before every piece except the first, and returns this so calls can be
     * chained.
     */
    public RRuleReadableString add(String str) {
        if (text.size() > 0) text.add(" ");
        text.add(str);
        return this;
    }

    public String listDayOfWeeek(List<ByDay> arr, boolean forceShortForm, String lastSeparator) {

        List<String> listArr = new ArrayList<>();
        for (ByDay b : arr) {
            listArr.add(weekdaytext(b, forceShortForm));
        }

        return list(listArr, lastSeparator);
    }

    /**
     * Converts each month day to its ordinal with nth before joining.
     */
    public String listMonthDays(List<Integer> arr, String lastSeparator) {

        List<String> arrStr = new ArrayList<>();

        for (Integer i : arr) {
            arrStr.add(nth(i));
        }

        return list(arrStr, lastSeparator);
    }

    /**
     * Joins all items with the given separator, including between the last two.
     */
    public String list(List<String> arr, String lastSeparator) {
        return Strings.join(arr, lastSeparator);
    }
}
