/*
 * Holds one device calendar's id, title, account name, color and the entity type it was loaded
 * for, filled from an Android calendar cursor by fixed column positions. loadFromCursor depends on
 * the cursor's projection listing columns in the order of the index constants.
 */
package io.edo.utils.events;

import android.database.Cursor;

public class EKCalendar {
    /**
     * Column positions in the calendar query projection; the query must list its columns in this
     * order.
     */
    protected static final int PROJECTION_ID_INDEX = 0;
    private static final int PROJECTION_ACCOUNT_NAME_INDEX = 1;
    private static final int PROJECTION_DISPLAY_NAME_INDEX = 2;
    private static final int PROJECTION_OWNER_ACCOUNT_INDEX = 3;
    protected static final int PROJECTION_COLOR_INDEX = 4;

    /**
     * Stored as text even though the calendar provider's id is numeric, so EKEvent can put
     * String.valueOf of its calendar id straight in.
     */
    String id;
    String accountName;
    String title;
    /**
     * Boxed, so it stays null until set; EKEvent leaves it null when it loads an event without
     * detection data.
     */
    Integer color;
    /**
     * Defaults to event, so a calendar built without loadFromCursor still reports an entity type.
     */
    EKEventDAO.EntityType entityType = EKEventDAO.EntityType.event;

    public EKCalendar() {
    }

    public EKCalendar(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public EKCalendar setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public EKCalendar setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getAccountName() {
        return accountName;
    }

    public EKCalendar setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public Integer getColor() {
        return color;
    }

    public EKCalendar setColor(int color) {
        this.color = color;
        return this;
    }

    public EKEventDAO.EntityType getEntityType() {
        return entityType;
    }

    public EKCalendar setEntityType(EKEventDAO.EntityType entityType) {
        this.entityType = entityType;
        return this;
    }

    /**
     * Reads the current row only and does not move or close the cursor; a numeric id of 42 becomes
     * the string "42".
     */
    public static EKCalendar loadFromCursor(EKEventDAO.EntityType entityType, Cursor cursor) {
        EKCalendar calendar = new EKCalendar();
        calendar.setId(String.valueOf(cursor.getLong(PROJECTION_ID_INDEX)));
        calendar.setTitle(cursor.getString(PROJECTION_DISPLAY_NAME_INDEX));
        calendar.setAccountName(cursor.getString(PROJECTION_ACCOUNT_NAME_INDEX));
        calendar.setColor(cursor.getInt(PROJECTION_COLOR_INDEX));
        calendar.setEntityType(entityType);
        return calendar;
    }
}
