/*
 * Builds, copies and orders task resources, including per-day virtual instances of a recurring
 * task. createVirtual, createOriginal and createSimpleForDayPage all start from copy, then set
 * their own id, type, page date and recurrence fields. createVirtual also moves the start, end and
 * alarm times onto the given day. isAlreadyPresent checks whether a recurring task counts as
 * present on a day page. The compare methods form a chain: compareFull falls back to
 * compareReminders, which falls back to compareSimpleTask.
 */
package io.edo.db;

import io.edo.utils.Lists;
import io.edo.utils.ObjectId;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ETasks {
    public static final String STATUS_SKIPPED = "skipped";
    public static final String STATUS_TODO = "todo";
    public static final String STATUS_DONE = "done";

    public static EResource create(String text) {
        return create(null, text, null, null, null);
    }

    /**
     * Sets kind edo#task and stamps both the creation and modification dates with the current
     * time; no id is assigned here.
     */
    public static EResource create(EPosition position, String text, String status, List<EResource> attachments, List<EResource> comments) {
        EResource task = new EResource();
        task.setKind("edo#task");
        task.setText(text);

        task.setStatus(status);

        task.setAttachments(attachments);
        task.setComments(comments);

        task.addPosition(position);
        task.setcDate(System.currentTimeMillis());
        task.setmDate(System.currentTimeMillis());
        return task;
    }

    public static EResource createVirtual(EResource task, Date day) {
        Long pageDate = EResource.convertToPageDate(day.getTime());
        EResource virtual = copy(task);
        String recurrenceId = task.getRecurrenceId();
        if (null == recurrenceId) recurrenceId = task.getId();
        // A task without a recurrenceId lends its own id as the recurrence id. For example,
        // recurrenceId abc with page date P gives the id abc-P.
        virtual.setId(recurrenceId + "-" + pageDate);
        virtual.setType("virtual");
        virtual.setPageDate(pageDate);
        virtual.setRecurrenceId(recurrenceId);

        // Update id and dates of the alarms
        Long localStartDate = task.getLocalStartDate();
        // Without a start date, the virtual keeps the dates and alarms that copy took from the
        // task, unchanged.
        if (null != localStartDate) {
            // Keeps the original clock time but moves it onto the given day, so a 09:00 start
            // becomes 09:00 on that day.
            long startDateToday = new MSDate(day).withTimeOf(new Date(localStartDate)).toMillis();
            virtual.setLocalStartDate(startDateToday);

            Long localEndDate = task.getLocalEndDate();
            if (null != localEndDate) {
                // getFixedEndDate receives both the start and the end moved onto the day; a null
                // result is stored as 0.
                Long endDateToday = EResource.getFixedEndDate(startDateToday, new MSDate(day).withTimeOf(new Date(localEndDate)).toMillis());
                virtual.setLocalEndDate(null != endDateToday ? endDateToday : 0L);
            }

            List<EResource> originalAlarms = task.getAlarmsCopy();
            List<EResource> alarms = new ArrayList<>();
            if (Lists.isNotEmpty(originalAlarms)) {
                for (EResource a : originalAlarms) {
                    EResource alarm = copyAlarm(a);

                    Long advance = a.getAdvance();
                    // Alarms without an advance are dropped, so the virtual may end up with fewer
                    // alarms than the task.
                    if (null != advance) {
                        // A 09:00 start with an advance of 900000 ms triggers at 08:45, and the
                        // alarm id is the task id plus that trigger time.
                        long triggerDate = startDateToday - advance;
                        alarm.setId(task.getId() + "-" + triggerDate);
                        alarm.setTriggerDate(triggerDate);
                        alarms.add(alarm);
                    }
                }
            }
            virtual.setAlarms(alarms);
        }
        return virtual;
    }

    /**
     * Returns false when the task has no recurrenceId or the day has no page date. Returns true
     * when the day is today or earlier, or when the day holds content of the same recurrence.
     */
    public static boolean isAlreadyPresent(EResource task, EResource day) {
        String recurrenceId = task.getRecurrenceId();
        if (null == recurrenceId) return false;

        if (null == day || null == day.getPageDate()) {
            return false;
        }
        long dayPageDate = day.getPageDate();
        // Days up to today count as already present
        if (EResource.getTodayPageDate() >= dayPageDate) return true;

        if (Lists.isNotEmpty(day.getContents())) {

            // For a Realm-managed day the DAO filter is tried first; the loop below still runs
            // when that filter finds nothing.
            if (null != day.getRealm()) {
                List<EResource> dones = EResourceDAO.filterByRecurrenceId(day.getContents(), recurrenceId);
                if (Lists.isNotEmpty(dones))
                    return true;
            }
            for (EResource item : day.getContents()) {
                if (recurrenceId.equals(item.getRecurrenceId()))
                    return true;
                EResource firstContent = item.getFirstContent();
                // Reference items are matched through their first content; the && means that
                // content's recurrenceId is read only for references.
                if (item.isReference() && recurrenceId.equals(firstContent.getRecurrenceId()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Gets a fresh ObjectId and a null type, so it is neither virtual nor original, yet it still
     * carries the recurrenceId that copy took over.
     */
    public static EResource createSimpleForDayPage(EResource task) {
        EResource simple = copy(task);
        simple.setId(new ObjectId().toString());
        simple.setType(null);
        return simple;
    }

    public static EResource createOriginal(EResource task, String id, long pageDate) {
        EResource original = copy(task);
        // An empty id falls back to the task's id, and the chosen id also becomes the recurrence
        // id. A null id would throw here.
        if (id.equals("")) id = task.getId();
        original.setId(id);
        original.setRecurrenceId(id);
        original.setType("original");
        original.setPageDate(pageDate);

        // Originals have no positions
        original.setPositions(new ArrayList<EPosition>());
        return original;
    }

    /**
     * Ties left by compareReminders are broken by page date, with a null page date sorting last.
     */
    public static int compareFull(EResource t1, EResource t2) {
        int c = compareReminders(t1, t2);
        if (c != 0) return c;

        long c1 = null == t1.getPageDate() ? Long.MAX_VALUE : (long) t1.getPageDate();
        long c2 = null == t2.getPageDate() ? Long.MAX_VALUE : (long) t2.getPageDate();
        return Long.compare(c1, c2);
    }

    public static int compareReminders(EResource t1, EResource t2) {
        int c = compareSimpleTask(t1, t2);
        if (c != 0) return c;

        // A null start maps to Long.MAX_VALUE, so undated tasks sort after dated ones.
        long c1 = null == t1.getLocalStartDate() ? Long.MAX_VALUE : (long) t1.getLocalStartDate();
        long c2 = null == t2.getLocalStartDate() ? Long.MAX_VALUE : (long) t2.getLocalStartDate();
        return Long.compare(c1, c2);
    }

    public static int compareSimpleTask(EResource t1, EResource t2) {
        // Open tasks sort first, because false compares below true.
        int c = Boolean.compare(t1.isDone(), t2.isDone());
        if (c != 0) return c;

        c = Integer.compare(t1.getPriority(), t2.getPriority());
        // Negated so that higher priority comes first: priorities 2 and 1 give 1, which is
        // returned as -1, placing the priority 2 task first.
        if (c != 0) return -c;

        return 0;
    }

    public static EResource copy(EResource t) {
        EResource source;
        // Built through create, so the copy gets kind edo#task, new dates and no id; a
        // Realm-managed task is read through its copyFromDB result.
        if (null != t.getRealm())
            source = t.copyFromDB();
        else source = t;

        EResource target = create(source.getText());

        target.setType(source.getType());
        target.setDescription(source.getDescription());
        target.setHexColor(source.getHexColor());
        target.setStatus(source.getStatus());
        target.setPositions(source.getPositionsCopy());

        Long pageDate = source.getPageDate();
        if (null != pageDate) target.setPageDate(pageDate);

        Long localStartDate = source.getLocalStartDate();
        if (null != localStartDate) target.setLocalStartDate(localStartDate);

        Long localEndDate = source.getLocalEndDate();
        if (null != localEndDate) target.setLocalEndDate(localEndDate);

        target.setAlarms(source.getAlarmsCopy());

        // These four fields come from t itself rather than from source.
        target.setRecurrenceId(t.getRecurrenceId());
        target.setRecurrence(t.getRecurrence());
        target.setTimezone(t.getTimezone());
        target.setTags(source.getTagsCopy());
        target.setArchived(t.isArchived());
        target.setAttachments(source.getAttachmentsCopy());
        return target;
    }

    /**
     * Only the id, trigger date and advance are carried over.
     */
    public static EResource copyAlarm(EResource alarm) {
        EResource a = new EResource();
        a.setId(alarm.getId());
        a.setTriggerDate(alarm.getTriggerDate());
        a.setAdvance(alarm.getAdvance());
        return a;
    }
}
