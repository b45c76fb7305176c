/*
 * Declares a realmGet$ and realmSet$ pair for every stored field of one resource record, covering
 * text identifiers, flags, numbers and linked lists. Callers read a field through its getter and
 * replace it through the matching setter. Scalar fields use String or boxed Integer, Long and
 * Boolean, so null is a legal value for any of them. The list fields link a record to EPosition,
 * EResourceContact and further EResource objects, so records of this same type can nest inside one
 * another.
 */
package io.realm;

import io.edo.db.EResource;
import io.edo.db.EResourceContact;

/**
 * Each pair shares the name after the dollar sign, and in every pair the setter's argument type
 * matches the getter's return type.
 */
public interface io_edo_db_EResourceRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$publicKey();
    public void realmSet$publicKey(String value);
    public String realmGet$accountId();
    public void realmSet$accountId(String value);
    public String realmGet$accountName();
    public void realmSet$accountName(String value);
    public String realmGet$creatorId();
    public void realmSet$creatorId(String value);
    public String realmGet$templateId();
    public void realmSet$templateId(String value);
    public String realmGet$calendarName();
    public void realmSet$calendarName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$recurrence();
    public void realmSet$recurrence(String value);
    public String realmGet$recurrenceExdate();
    public void realmSet$recurrenceExdate(String value);
    public String realmGet$recurrenceId();
    public void realmSet$recurrenceId(String value);
    public String realmGet$rawData();
    public void realmSet$rawData(String value);
    /**
     * Integer rather than int lets priority, like tagId, imgWidth, imgHeight and occurrences
     * below, hold null as well as any 32-bit value.
     */
    public Integer realmGet$priority();
    public void realmSet$priority(Integer value);
    /**
     * Boolean flags such as allDay have three states, true, false or null, so unboxing a null
     * result into a primitive boolean throws a NullPointerException.
     */
    public Boolean realmGet$allDay();
    public void realmSet$allDay(Boolean value);
    /**
     * Long fields such as mDate, dDate, advance and size are boxed 64-bit values; assigning a null
     * result to a primitive long throws a NullPointerException.
     */
    public Long realmGet$mDate();
    public void realmSet$mDate(Long value);
    public Long realmGet$dDate();
    public void realmSet$dDate(Long value);
    public Long realmGet$advance();
    public void realmSet$advance(Long value);
    public Boolean realmGet$outsource();
    public void realmSet$outsource(Boolean value);
    public String realmGet$author();
    public void realmSet$author(String value);
    public String realmGet$role();
    public void realmSet$role(String value);
    public String realmGet$doerId();
    public void realmSet$doerId(String value);
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    public String realmGet$cloudId();
    public void realmSet$cloudId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$placeholder();
    public void realmSet$placeholder(String value);
    public Long realmGet$date();
    public void realmSet$date(Long value);
    public Long realmGet$triggerDate();
    public void realmSet$triggerDate(Long value);
    public Long realmGet$startDate();
    public void realmSet$startDate(Long value);
    public Long realmGet$endDate();
    public void realmSet$endDate(Long value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public Long realmGet$cDate();
    public void realmSet$cDate(Long value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$ext();
    public void realmSet$ext(String value);
    public Long realmGet$size();
    public void realmSet$size(Long value);
    public String realmGet$mimeType();
    public void realmSet$mimeType(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$localUri();
    public void realmSet$localUri(String value);
    public String realmGet$timezone();
    public void realmSet$timezone(String value);
    public Integer realmGet$tagId();
    public void realmSet$tagId(Integer value);
    public Boolean realmGet$isShared();
    public void realmSet$isShared(Boolean value);
    public Boolean realmGet$archived();
    public void realmSet$archived(Boolean value);
    public Boolean realmGet$pinned();
    public void realmSet$pinned(Boolean value);
    public Boolean realmGet$isPublic();
    public void realmSet$isPublic(Boolean value);
    public Integer realmGet$imgWidth();
    public void realmSet$imgWidth(Integer value);
    public Integer realmGet$imgHeight();
    public void realmSet$imgHeight(Integer value);
    public String realmGet$uploadUrl();
    public void realmSet$uploadUrl(String value);
    public String realmGet$downloadUrl();
    public void realmSet$downloadUrl(String value);
    public String realmGet$webLink();
    public void realmSet$webLink(String value);
    public Integer realmGet$occurrences();
    public void realmSet$occurrences(Integer value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$foregroundColor();
    public void realmSet$foregroundColor(String value);
    public String realmGet$analysis();
    public void realmSet$analysis(String value);
    public String realmGet$recipient();
    public void realmSet$recipient(String value);
    public String realmGet$kind();
    public void realmSet$kind(String value);
    /**
     * positions is a RealmList, the library's ordered collection of linked objects, so its order
     * is kept and the same EPosition may appear more than once.
     */
    public RealmList<io.edo.db.EPosition> realmGet$positions();
    public void realmSet$positions(RealmList<io.edo.db.EPosition> value);
    /**
     * attendees holds records of the type whose accessors
     * io_edo_db_EResourceContactRealmProxyInterface declares, tying a resource to its contact
     * entries.
     */
    public RealmList<EResourceContact> realmGet$attendees();
    public void realmSet$attendees(RealmList<EResourceContact> value);
    /**
     * alarms and the seven lists after it all hold EResource, this same record type, so resources
     * can link to one another as a graph rather than a flat set.
     */
    public RealmList<EResource> realmGet$alarms();
    public void realmSet$alarms(RealmList<EResource> value);
    public RealmList<EResource> realmGet$comments();
    public void realmSet$comments(RealmList<EResource> value);
    public RealmList<EResource> realmGet$attachments();
    public void realmSet$attachments(RealmList<EResource> value);
    public RealmList<EResource> realmGet$collections();
    public void realmSet$collections(RealmList<EResource> value);
    public RealmList<EResource> realmGet$elements();
    public void realmSet$elements(RealmList<EResource> value);
    public RealmList<EResource> realmGet$routines();
    public void realmSet$routines(RealmList<EResource> value);
    public RealmList<EResource> realmGet$contents();
    public void realmSet$contents(RealmList<EResource> value);
    /**
     * tags holds whole EResource records, while tagId above stores a single Integer; nothing here
     * connects the two fields.
     */
    public RealmList<EResource> realmGet$tags();
    public void realmSet$tags(RealmList<EResource> value);
}
