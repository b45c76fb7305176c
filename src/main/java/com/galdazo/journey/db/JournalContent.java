/*
 * Holds the display attributes of a journal item for the planner on top of PlannerEvent. Callers
 * fill the extra fields through setters after construction, and the helper methods classify the
 * item by comparing kind or type with fixed strings.
 */
package com.galdazo.journey.db;

import io.edo.ui.views.calendar.planner.helpers.PlannerEvent;
import io.edo.utils.Strings;

public class JournalContent extends PlannerEvent {

    public static final String TYPE_NOTE = "note";

    private String kind = null;
    private String type = null;
    private String previewUrl = null;
    private boolean isDone = false;
    private boolean isReference = false;
    private boolean hasAlarms = false;
    private boolean hasAttachments = false;
    /**
     * 0 until setParentColor is called.
     */
    private int parentColor = 0;
    private String description = null;
    private boolean isRecurrent = false;
    /**
     * -1 until setPriority is called; nothing in this class interprets the value.
     */
    private int priority = -1;

    /**
     * Only PlannerEvent's fields are set here; every extra field keeps its default until its
     * setter runs.
     */
    public JournalContent(String title, long startTime, Long endTime, boolean allDay, String location, int color, boolean editable) {
        super(title, startTime, endTime, allDay, location, color, editable);
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public boolean isReference() {
        return isReference;
    }

    public void setIsReference(boolean reference) {
        isReference = reference;
    }

    public boolean hasAlarms() {
        return hasAlarms;
    }

    public void setHasAlarms(boolean hasAlarms) {
        this.hasAlarms = hasAlarms;
    }

    public boolean hasAttachments() {
        return hasAttachments;
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    public int getParentColor() {
        return parentColor;
    }

    public void setParentColor(int parentColor) {
        this.parentColor = parentColor;
    }

    /**
     * A null or empty description both give false.
     */
    public boolean hasDescription() {
        return Strings.isNotEmpty(description);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isRecurrent() {
        return isRecurrent;
    }

    public void setIsRecurrent(boolean recurrent) {
        isRecurrent = recurrent;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    // ================
    // helpers kind
    // ================
    public boolean isTask() {
        // The literal is compared against kind, so an unset (null) kind makes every kind helper
        // return false rather than throw.
        return "edo#task".equals(kind);
    }

    public boolean isText() {
        return "edo#text".equals(kind);
    }

    public boolean isNote() {
        // Unlike the kind helpers, isNote, isOriginal and isVirtual test type, which is also null
        // until setType is called.
        return JournalContent.TYPE_NOTE.equals(type);
    }

    public boolean isTaskList() {
        return "edo#taskList".equals(kind);
    }

    public boolean isOriginal() {
        return "original".equals(type);
    }

    public boolean isVirtual() {
        return "virtual".equals(type);
    }

    public boolean isProject() {
        return "edo#project".equals(kind);
    }


    public boolean isHabit() {
        return "edo#habit".equals(kind);
    }


    public boolean isEvent() {
        return "edo#event".equals(kind);
    }

    public boolean isPage() {
        return "edo#page".equals(kind);
    }
}
