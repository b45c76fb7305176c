/*
 * Static helpers that build habit resources from templates and answer questions about a habit for
 * a given page date. create copies a template's name, text, colour, routines and, optionally, its
 * contents into a new unsaved habit. Each copied resource gets a fresh id and positions pointing
 * at its new parent, and convertRoutine then makes each routine recurring. The query helpers
 * filter a habit's contents by page date and judge them by the habit's type string: completion
 * percentages, emptiness, undefined state, skipped and done filtering, and history listings. Type
 * checks compare the type, and template checks compare the template id, against the constants
 * declared here.
 */
package io.edo.db;

import io.edo.edobase.R;
import io.edo.utils.ArrayMapper;
import io.edo.utils.Lists;
import io.edo.utils.ObjectId;
import io.edo.utils.Predicate;
import io.edo.utils.RRule;
import io.edo.utils.Strings;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EHabits {

    /**
     * Values matched against a habit's type; checkIfContentOfHabitIsEmpty and isUndefinedUIForDate
     * switch on these, so any other type falls through to their default handling.
     */
    public static final String TYPE_ALBUM = "album";
    public static final String TYPE_PLANNER = "planner";
    public static final String TYPE_LOG = "log";
    public static final String TYPE_ACTION = "action";
    public static final String TYPE_CHOICE = "choice";

    /**
     * Values matched against a habit's template id by isGoalsOftheDay, isChallenge, isMood and
     * canBeShared.
     */
    public static final String TEMPLATE_ID_DIARY = "diary";
    public static final String TEMPLATE_ID_DAY_PHOTO = "day_photo";
    public static final String TEMPLATE_ID_DAY_GOAL = "day_goal";
    public static final String TEMPLATE_ID_EXPENSES_DIARY = "expenses_diary";
    public static final String TEMPLATE_ID_GRATITUDE_LIST = "gratitude_list";
    public static final String TEMPLATE_ID_FOOD_DIARY = "food_diary";
    public static final String TEMPLATE_ID_PLANNER = "planner";
    public static final String TEMPLATE_ID_DAY_MOOD = "day_mood";
    public static final String TEMPLATE_ID_MEDITATION = "meditation";

    /**
     * Plain holder pairing a display name with a template id.
     */
    public static class Info {
        public String name;
        public String templateId;

        public Info(String name, String templateId) {
            this.name = name;
            this.templateId = templateId;
        }
    }

    /**
     * Overload that does not copy the template's own contents into the habit.
     */
    public static EResource create(EResource template, String recurrenceRule, Long from) {
        return create(template, recurrenceRule, from, false);
    }
    public static EResource create(EResource template, String recurrenceRule, Long from, boolean makeDefaultsAsContents) {
        // this method only creates resources locally but doesn't save anything

        EResource routine;
        String name;

        // Habits keep same names as templates
        name = template.getName();

        if (name == null) {
            name = "";
        }

        // Delegates to the position-based create with no position and no content, so the habit
        // starts with only name, kind, type, template id and timestamps.
        EResource habit = create(null, name, template.getType(), template.getId(), null);

        // Copy some properties from the habit template
        habit.setText(template.getText());
        habit.setHexColor(template.getHexColor());

        // If requested, convert the contents of the template to habit contents
        if (makeDefaultsAsContents && Lists.size(template.getContents()) > 0) {
            for (EResource content : template.getContents()) {
                content = content.copyFromDB(); // Important: we must make a copy because `content` is linked to `template`
                content.setId(new ObjectId().toString());
                content.setPageDate(EResource.getTodayPageDate());
                content.setPositions(Lists.newList(habit.toPosition("content")));

                habit.addContent(content);
            }
        }

        // Copy habit routines
        if (Lists.size(template.getRoutines()) > 0) {

            for (EResource r : template.getRoutines()) {
                routine = r.copyFromDB(); // Important: we must make a copy because `r` is linked to `template`

                // This name is kept only when the routine already has a recurrence; otherwise
                // convertRoutine clears it again.
                routine.setName(habit.getName());
                routine.setId(new ObjectId().toString());
                // Get rid of the association with `template` of source routine, and add the connection with `habit` as its parent
                routine.setPositions(Lists.newList(habit.toPosition("content")));

                // Routine contents stay inside the routine as per-day templates; fillContents and
                // createContentFromFirstTemplate later copy them onto the habit.
                if (Lists.size(routine.getContents()) > 0) {
                    for (EResource content : routine.getContents()) {
                        // keep them in routine, but get rid of old positions, and connect to parent routine
                        content.setId(new ObjectId().toString());
                        content.setPositions(Lists.newList(routine.toPosition("content")));
                    }
                }

                // Must run after the new id is set, because convertRoutine copies the routine's id
                // into its recurrence id.
                convertRoutine(routine, recurrenceRule, from);

                habit.addRoutine(routine);
            }
        }

        // Copy possible habit elements
        if (Lists.size(template.getElements()) > 0) {
            // Assigns the template's element list itself rather than per-element copies.
            habit.setElements(template.getElements());
        }

        return habit;
    }

    /**
     * Routines that already carry a recurrence are left as they are. Otherwise the name is
     * cleared, a null from gives start date 0, a null rule becomes daily with interval 1, the
     * recurrence id is the routine's current id, and one alarm with zero advance is set at the
     * start date.
     */
    public static void convertRoutine(EResource routine, String recurrenceRule, Long from) {
        // if routine already has a recurrence, skip
        if (routine.getRecurrence() == null) {
            routine.setName(null);
            routine.setLocalStartDate(from == null ? 0 : from.longValue());

            if (recurrenceRule == null) {
                recurrenceRule = "FREQ=DAILY;INTERVAL=1";
            }
            routine.setRecurrence(recurrenceRule);
            routine.setPageDate(EResource.getTodayPageDate());
            routine.setRecurrenceId(routine.getId());
            routine.setAlarmsByTimeAdvances(Lists.<Long>newList(0L)); // define an alarm based on the local START date
        }
    }

    /**
     * When content is given it is positioned under the new habit and added to it; a non-null
     * position links the habit itself to a parent. Creation and modification dates are both set to
     * the current time.
     */
    public static EResource create(EPosition position, String name, String type, String templateId, EResource content) {
        EResource habit = new EResource();
        habit.setName(name);
        habit.setKind("edo#habit");
        habit.setType(type);
        habit.setTemplateId(templateId);
        if (content != null) {
            content.addPosition(habit.toPosition("content"));
            habit.addContent(content);
        }
        if (position != null) {
            habit.addPosition(position);
        }
        habit.setcDate(System.currentTimeMillis());
        habit.setmDate(System.currentTimeMillis());
        return habit;
    }

    /**
     * Placeholder text of the first routine's first content, or null when there is none.
     */
    public static String getPlaceholder(EResource habit) {
        EResource template = EHabits.getFirstContentTemplate(habit);
        if (template != null) {
            return template.getPlaceholder();
        }
        return null;
    }

    /**
     * The first content of the first routine serves as the template for each new day's entry; null
     * when there are no routines or that routine has no contents.
     */
    public static EResource getFirstContentTemplate(EResource habit) {
        EResource routine = getFirstRoutine(habit);
        if (routine != null && Lists.size(routine.getContents()) > 0) {
            return Lists.first(routine.getContents());
        }
        return null;
    }

    /**
     * The copy gets a new id, the given page date, a position under the habit and no creator; it
     * is returned unsaved, or null when the habit has no content template.
     */
    public static EResource createContentFromFirstTemplate(EResource habit, Long pageDate) {
        EResource template = getFirstContentTemplate(habit);
        if (template != null) {
            EResource content = template.copyFromDB(); // Important: we must make a copy because `template` is linked to Routine.
            content.setId(new ObjectId().toString());
            content.setPositions(Lists.newList(habit.toPosition("content")));
            content.setPageDate(pageDate);
            content.setCreatorId(null);
            return content;
        }
        return null;
    }

    /**
     * Builds an empty text content whose only element is a copy of elementRef, named with the
     * element's value passed through Strings.get; a null elementRef gives no elements and a null
     * name.
     */
    public static EResource createTextContentFromElement(EResource elementRef, long pageDate) {
        List<EResource> elements = new ArrayList<>();
        String label = null;
        if (elementRef != null) {
            elements.add(elementRef.copyFromDB());
            if (elementRef.getValue() != null) {
                label = Strings.get(elementRef.getValue());
            }
        }

        EResource content = ETextContents.create("", false);
        content.setName(label);
        content.setPageDate(pageDate);
        content.setElements(elements);
        return content;
    }

    public static EResource getFirstRoutine(EResource habit) {
        return Lists.first(habit.getRoutines());
    }

    public static String getFirstRecurrenceRule(EResource habit) {
        EResource routine = getFirstRoutine(habit);
        if (routine != null) {
            return routine.getRecurrence();
        }
        return null;
    }

    /**
     * Null both when the first routine has no recurrence and when RRule.parse returns no rule.
     */
    public static String getFirstRecurrenceRuleReadable(EResource habit) {
        String recurrence = getFirstRecurrenceRule(habit);
        if (recurrence != null) {
            RRule rrule = RRule.parse(recurrence);
            if (rrule != null) {
                return rrule.toHumanReadableString(true);
            }
        }
        return null;
    }

    /**
     * True when the habit defines elements, or when it is an action whose first content template
     * is a task with a placeholder.
     */
    public static boolean isMultipleValuesHabitInUI(EResource habit) {
        if (Lists.size(habit.getElements()) > 0) {
            return true;
        }
        if (isMultipleTasksHabit(habit)) {
            return true;
        }
        return false;
    }

    /**
     * Only the first match is returned, in the order filterByPageDate produces.
     */
    public static EResource getContentForPageDate(EResource habit, long pageDate) {
        RealmResults<EResource> results = EHabits.getContentsForPageDate(habit, pageDate);
        if (Lists.size(results) > 0) {
            return results.get(0);
        }
        return null;
    }

    /**
     * Returns null, not an empty result, for a null or invalid habit, so callers must check before
     * using the result.
     */
    public static RealmResults<EResource> getContentsForPageDate(EResource habit, long pageDate) {
        if (habit != null && habit.isValid()) {
            return EResourceDAO.filterByPageDate(habit.getContents(), pageDate);
        }
        return null;
    }

    /**
     * When the habit has no element at index, the date-filtered contents are returned without
     * element filtering.
     */
    public static RealmResults<EResource> getContentsForPageDateForElementAtIndex(EResource habit, long pageDate, int index) {
        if (habit != null && habit.isValid()) {
            RealmResults<EResource> contents = EResourceDAO.filterByPageDate(habit.getContents(), pageDate);
            EResource element = Lists.get(habit.getElements(), index);
            if (element != null) {
                contents = EResourceDAO.filterByElement(contents, element);
            }
            return contents;
        }
        return null;
    }

    /**
     * The date's first content counts as selected only if its value is non-empty.
     */
    public static EResource getSelectedContent(EResource habit, long pageDate) {
        EResource content = EHabits.getContentForPageDate(habit, pageDate);
        if (content != null && Strings.isNotEmpty(content.getValue())) {
            return content;
        }
        return null;
    }

    /**
     * Maps the selected value back to the habit element whose value string is equal; the first
     * match wins and no match gives null.
     */
    public static EResource getSelectedContentElement(EResource habit, long pageDate) {
        EResource content = getSelectedContent(habit, pageDate);
        if (content != null) {
            String value = content.getValue();

            if (habit != null && habit.isValid() && value != null) {
                List<EResource> elements = habit.getElements();
                int elementsSize = Lists.size(elements);
                if (elementsSize > 0) {
                    for (int i = 0; i < elementsSize; i++) {
                        EResource element = elements.get(i);
                        if (element != null && value.equals(element.getValue())) {
                            return element;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only for action habits whose first content template is a task with a non-empty
     * placeholder.
     */
    public static boolean isMultipleTasksHabit(EResource habit) {
        if (isAction(habit)) {
            EResource template = EHabits.getFirstContentTemplate(habit);
            if (template != null && template.isTask()) {
                return Strings.isNotEmpty(template.getPlaceholder());
            }
        }
        return false;
    }

    /**
     * Only the first space becomes a line break, so "Drink more water" becomes "Drink\nmore
     * water"; a null title shows as "Habit".
     */
    public static String getTitleForUI(String title) {
        if (title == null) {
            title = "Habit";
        }
        return title.replaceFirst(" ", "\n");
    }

    /**
     * True when any content on that page date has status skipped.
     */
    public static Boolean isSkipped(EResource habit, Long pageDate) {
        return EResourceDAO.filterByPageDate(habit.getContents(), pageDate).where().equalTo("status", "skipped").findAll().size()>0;
    }
    /**
     * Collects the ids of habits that have a skipped content on pageDate, using the same test as
     * isSkipped, then has EResourceDAO return the habits without those ids.
     */
    public static RealmResults<EResource> removeSkipped(RealmResults<EResource> habits, final Long pageDate) {

        return EResourceDAO.filterBySkipResourcesWithThisIds(habits, Lists.map(Lists.filter(habits, new Predicate<EResource>() {
            @Override
            public boolean test(EResource habit) {
                return EResourceDAO.filterByPageDate(habit.getContents(), pageDate).where().equalTo("status", "skipped").findAll().size()>0;
            }
        }), new ArrayMapper<String, EResource>() {
            @Override
            public String transform(EResource obj) {
                return obj.getId();
            }
        }));
    }
    /**
     * Keeps only habits whose status is not done.
     */
    public static RealmResults<EResource> removePaused(RealmResults<EResource> habits) {
        return habits.where().notEqualTo("status", "done").findAll();
    }

    public static RealmResults<EResource> getHistoryContents(EResource habit) {
        return getHistoryContents(habit, false);
    }

    /**
     * One content per distinct date, excluding null and zero dates, newest first unless
     * isAscending is true.
     */
    public static RealmResults<EResource> getHistoryContents(EResource habit, boolean isAscending) {
        return habit.getContents()
                .where().beginGroup()
                .isNotNull("date").notEqualTo("date", 0)
                .endGroup()
                .distinct("date")
                .sort("date", isAscending ? Sort.ASCENDING : Sort.DESCENDING)
                .findAll();
    }

    /**
     * The singular label is used only for exactly one item, so zero reads "0" with the plural
     * label.
     */
    public static String getHistoryItemsCountForUI(EResource habit) {
        RealmResults<EResource> contents = EHabits.getHistoryContents(habit);
        int count = contents.size();
        if (count == 1) {
            return count + " " + Strings.get(R.string.item);
        }
        return count + " " + Strings.get(R.string.items);
    }

    /**
     * The newest content is chosen by its date field, yet the value returned is its page date;
     * null when the habit has no contents.
     */
    public static Long getTheMostRecentPageDate(EResource habit) {
        if (Lists.size(habit.getContents()) > 0) {
            EResource r = Lists.first(habit.getContents().sort("date", Sort.DESCENDING));
            if (r != null) {
                return r.getPageDate();
            }
        }
        return null;
    }

    /**
     * Same choice of newest content by date as getTheMostRecentPageDate, returning its
     * modification date instead.
     */
    public static Long getTheMostRecentMDate(EResource habit) {
        if (Lists.size(habit.getContents()) > 0) {
            EResource r = Lists.first(habit.getContents().sort("date", Sort.DESCENDING));
            if (r != null) {
                return r.getmDate();
            }
        }
        return null;
    }

    /**
     * Counts only habits at exactly 100 percent; for example 2 complete out of 3 gives about
     * 66.67. A null or empty list gives 0.
     */
    public static float getHabitsCompletedPercent(RealmResults<EResource> habits, Long pageDate) {
        int completed = 0;
        float percent = 0;
        if (Lists.size(habits) > 0) {
            for (EResource habit : habits) {
                float c = getHabitCompletedPercent(habit, pageDate);
                if (c == 100) {
                    completed++;
                }
            }
            percent = ((float) completed / (float) habits.size()) * 100F;
        }
        return percent;
    }

    /**
     * An invalid habit or one without contents gives 0. With tasks on the date the result is the
     * share done, e.g. 1 of 4 gives 25. Otherwise it is all or nothing: both totals use the count
     * of all contents, so any non-placeholder content on the date gives 100, except a lone text
     * content with empty text, which gives 0.
     */
    public static float getHabitCompletedPercent(EResource habit, Long pageDate) {

        if (habit.isValid()) { //Check if habit is valid
            int contentsSize = habit.getContents().size();
            float percent = 0;
            if (contentsSize > 0) {
                RealmResults<EResource> tasks = EResourceDAO.filterByPageDate(habit.getTasks(), pageDate);
                float totalItems = 0;
                float itemsDone = 0;
                if (tasks.size() > 0) {
                    RealmResults<EResource> tasksDone = EResourceDAO.filterByPageDate(habit.getTasksDone(), pageDate);
                    totalItems = tasks.size();
                    itemsDone = tasksDone.size();
                } else {
                    // Placeholder contents are excluded so they do not count as progress.
                    RealmResults<EResource> contents = EResourceDAO.filterByPageDate(habit.getContents().where().notEqualTo("status", "placeholder").findAll(), pageDate);
                    EResource content = Lists.first(contents);
                    totalItems = contentsSize;
                    if (contents.size() == 1 && content != null && content.isTextContent()) {
                        if (Strings.isNotEmpty(content.getText())) {
                            itemsDone = contentsSize;
                        }
                    } else if (contents.size() > 0) {
                        itemsDone = contentsSize;
                    }
                }
                percent = (itemsDone / totalItems) * 100F;
            }
            return percent;
        } else {
            return 0;
        }

    }

    /**
     * True for a null or empty list and when every content is a text content with empty text; any
     * other content makes it non-empty.
     */
    public static boolean isEmpty(RealmResults<EResource> contents) {
        if (Lists.size(contents) > 0) {
            for (EResource c : contents) {
                if (c.isTextContent() && Strings.isEmpty(c.getText())) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Planner habits are never empty; other habits are empty unless some content on the date
     * passes checkIfContentOfHabitIsEmpty as non-empty.
     */
    public static boolean isEmptyAtPageDate(EResource habit, long pageDate) {
        if (EHabits.isPlanner(habit)) {
            return false;
        }
        RealmResults<EResource> contents = EResourceDAO.filterByPageDate(habit.getContents(), pageDate);
        if (Lists.size(contents) > 0) {
            for (EResource content : contents) {
                if (!EHabits.checkIfContentOfHabitIsEmpty(habit, content)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A habit without a type counts as non-empty. Actions need a done content, and multi-value
     * actions never count as empty; choices need a non-empty value; albums need any content. Other
     * types need text in a text content, or a file that is uploaded or pending upload.
     */
    public static boolean checkIfContentOfHabitIsEmpty(EResource habit, EResource content) {
        if (habit.getType() == null) {
            return false;
        }
        switch (habit.getType()) {
            case TYPE_ACTION:
                if (EHabits.isMultipleValuesHabitInUI(habit)) {
                    return false;
                }
                return !(content != null && content.isDone());
            case TYPE_CHOICE:
                return !(content != null && Strings.isNotEmpty(content.getValue()));
            case TYPE_ALBUM:
                return content == null;
        }

        if (content != null) {
            if (content.isTextContent()) {
                if (!Strings.isEmpty(content.getText())) {
                    return false;
                }
            } else if (content.isFile()) {
                if (content.isUploaded() || content.isPendingUpload()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Evaluated at page date 1: for action and choice habits with no content on that date this
     * gives true, except multi-value actions, so the result follows the habit type.
     */
    public static boolean canBeUndefined(EResource habit) {
        return isUndefinedUIForDate(habit, 1);
    }

    /**
     * Only action and choice habits can be undefined: an action without a done first content,
     * unless it is multi-value, and a choice whose first content has no value. Every other type
     * gives false.
     */
    public static boolean isUndefinedUIForDate(EResource habit, long pageDate) {

        RealmResults<EResource> contents = EHabits.getContentsForPageDate(habit, pageDate);
        EResource content = null;
        boolean hasContents = Lists.size(contents) > 0;
        if (hasContents) {
            content = Lists.first(contents);
        }
        if (habit.getType() != null) {
            switch (habit.getType()) {
                case TYPE_ACTION:
                    if (EHabits.isMultipleValuesHabitInUI(habit)) {
                        return false;
                    }
                    return !(content != null && content.isDone());
                case TYPE_CHOICE:
                    return !(content != null && Strings.isNotEmpty(content.getValue()));
            }
        }

        return false;
    }

    /**
     * A habit without routines counts as occurring on every day; otherwise one routine occurring
     * on that day is enough.
     */
    public static boolean hasOccurrences(EResource habit, Date day) {
        // Do we have occurrences in that day?
        if (Lists.size(habit.getRoutines()) > 0) {
            for (EResource routine : habit.getRoutines()) {
                if (routine.hasOccurrenceIn(day, false)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public static boolean isPlanner(EResource habit) {
        return EHabits.TYPE_PLANNER.equals(habit.getType());
    }
    public static boolean isLog(EResource habit) {
        return EHabits.TYPE_LOG.equals(habit.getType());
    }
    public static boolean isAlbum(EResource habit) {
        return EHabits.TYPE_ALBUM.equals(habit.getType());
    }
    public static boolean isAction(EResource habit) {
        return EHabits.TYPE_ACTION.equals(habit.getType());
    }
    public static boolean isChoice(EResource habit) {
        return EHabits.TYPE_CHOICE.equals(habit.getType());
    }

    public static boolean isGoalsOftheDay(EResource habit) {
        return TEMPLATE_ID_DAY_GOAL.equals(habit.getTemplateId());
    }
    public static boolean isChallenge(EResource habit) {
        return TEMPLATE_ID_MEDITATION.equals(habit.getTemplateId());
    }
    public static boolean isMood(EResource habit) {
        return TEMPLATE_ID_DAY_MOOD.equals(habit.getTemplateId());
    }

    /**
     * Only the diary, day photo and day goal templates can be shared.
     */
    public static boolean canBeShared(EResource habit){
        if(TEMPLATE_ID_DIARY.equals(habit.getTemplateId()) || TEMPLATE_ID_DAY_PHOTO.equals(habit.getTemplateId()) || TEMPLATE_ID_DAY_GOAL.equals(habit.getTemplateId())){
            return true;
        }
        return false;
    }
}
