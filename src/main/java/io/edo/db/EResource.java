/*
 * Represents stored items of many kinds, such as texts, files, tasks, events, alarms, tags and
 * references, as one Realm entity whose kind string decides which fields and lists matter. Scalar
 * state lives in nullable fields, and getters map null, or 0 for dates, to defaults or to null.
 * Nested items live in RealmList relationships, and the query helpers filter them with Realm
 * queries on the FIELD_* names. Positions link a resource to its parents and containers, and the
 * first position answers most parent questions. Page dates are UTC midnights built by
 * convertToPageDate, ownership checks compare stored ids with CurrentUser, and JSON and copying go
 * through Jsons, DBManager and copyFromRealm.
 */
package io.edo.db;

import android.graphics.Color;

import com.google.gson.JsonElement;

import io.edo.api.edo.support.ERequest;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.utils.ArrayMapper;
import io.edo.utils.Jsons;
import io.edo.utils.Lists;
import io.edo.utils.ObjectId;
import io.edo.utils.Predicate;
import io.edo.utils.RRule;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Case;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_edo_db_EResourceRealmProxyInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * Resource can be a generic container of any information (text, image, task, etc)
 */
public class EResource extends RealmObject implements EEntity, io_edo_db_EResourceRealmProxyInterface {

    /**
     * Kind strings stored in the kind field. The is* predicates call equals on the constant, so a
     * null kind gives false instead of throwing.
     */
    public static final String KIND_ALARM              = "edo#alarm";
    public static final String KIND_ELEMENT            = "edo#element";
    public static final String KIND_EXCHANGE           = "edo#exchange";
    public static final String KIND_COLLECTION         = "edo#collection";
    public static final String KIND_EVENT              = "edo#event";
    public static final String KIND_COMMENT            = "edo#comment";
    public static final String KIND_TASK               = "edo#task";
    public static final String KIND_TASKLIST           = "edo#taskList";
    public static final String KIND_FILE               = "edo#file";
    public static final String KIND_TEXT               = "edo#text";
    public static final String KIND_REFERENCE          = "edo#ref";
    public static final String KIND_SURVEY             = "edo#survey";
    public static final String KIND_FEEDBACK           = "edo#feedback";
    public static final String KIND_LINK               = "edo#link";
    public static final String KIND_POST               = "edo#post";
    public static final String KIND_CALENDAR           = "edo#calendar";
    public static final String KIND_CHANNEL            = "edo#channel";
    public static final String KIND_STATUS             = "edo#status";
    public static final String KIND_PAGE               = "edo#page";
    public static final String KIND_PROJECT            = "edo#project";
    public static final String KIND_HABIT              = "edo#habit";
    public static final String KIND_HABIT_TEMPLATE     = "edo#habitTemplate";
    public static final String KIND_TAG                = "edo#tag";
    public static final String KIND_CUE                = "edo#cue";

    // Resource status
    public static final String STATUS_LOCAL            = "local";
    /**
     * isPartial tests this value, and isUploaded treats a partial resource as not uploaded even
     * when it already has a download URL.
     */
    public static final String STATUS_PARTIAL          = "partial";
    /**
     * isDeleted compares the status with this value.
     */
    public static final String STATUS_DELETED          = "deleted";

    public static final String STATUS_DRAFT            = "draft";
    public static final String STATUS_TRASHED          = "trashed";
    public static final String STATUS_PLACEHOLDER      = "placeholder";

    // Resource types
    public static final String TYPE_ORIGINAL           = "original";
    /**
     * isOriginal, isVirtual and isTitle compare the type field with these three values.
     */
    public static final String TYPE_VIRTUAL            = "virtual";
    public static final String TYPE_TITLE              = "title";

    /**
     * These strings are used as field names in Realm queries, so each must equal the persisted
     * field name exactly; FIELD_DESCRIPTION is "desc" because the field is named desc, and
     * FIELD_EXT is "ext" for the same reason.
     */
    public static final String FIELD_ELEMENTS          = "elements";
    public static final String FIELD_ALLDAY            = "allDay";
    public static final String FIELD_STARTDATE         = "startDate";
    public static final String FIELD_ENDDATE           = "endDate";
    public static final String FIELD_RECURRENCEID      = "recurrenceId";
    public static final String FIELD_KIND              = "kind";
    public static final String FIELD_EXT               = "ext";
    public static final String FIELD_POSITIONS         = "positions";
    public static final String FIELD_CONTENTS          = "contents";
    public static final String FIELD_STATUS            = "status";
    public static final String FIELD_ARCHIVED          = "archived";
    public static final String FIELD_OUTSOURCE         = "outsource";
    public static final String FIELD_ROLE              = "role";
    public static final String FIELD_VALUE             = "value";
    public static final String FIELD_TEXT              = "text";
    public static final String FIELD_DATE              = "date";
    public static final String FIELD_TEMPLATEID        = "templateId";
    public static final String FIELD_ALARMS           = "alarms";
    public static final String FIELD_TAGS              = "tags";
    public static final String FIELD_COLLECTIONS       = "collections";
    public static final String FIELD_TRIGGERDATE       = "triggerDate";
    public static final String FIELD_CDATE             = "cDate";
    public static final String FIELD_MDATE             = "mDate";
    public static final String FIELD_NAME              = "name";
    public static final String FIELD_MIMETYPE          = "mimeType";
    public static final String FIELD_DESCRIPTION       = "desc";
    public static final String FIELD_PINNED            = "pinned";
    public static final String FIELD_TYPE              = "type";


    /**
     * getExportURL replaces this placeholder with the resource id.
     */
    public static final String EXPORT_URL_PARAM_RESOURCE_ID_KEY   = "{resourceId}";
    public static final String EXPORT_URL_PARAM_PAGE_DATE         = FIELD_DATE;
    public static final String EXPORT_URL_PARAM_LIMIT             = "limit";
    public static final String EXPORT_URL_PARAM_OFFSET            = "offset";
    /**
     * Name of the export format parameter, with html, pdf and txt as the values defined below.
     */
    public static final String EXPORT_URL_PARAM_FORMAT            = "alt";
    public static final String EXPORT_URL_PARAM_FORMAT_VALUE_HTML = "html";
    public static final String EXPORT_URL_PARAM_FORMAT_VALUE_PDF  = "pdf";
    public static final String EXPORT_URL_PARAM_FORMAT_VALUE_TXT  = "txt";
    /**
     * For the id "abc" this yields "/api/v2/export/abc?", which getExportURL prefixes with
     * ERequest.URL(); the trailing "?" lets query parameters be appended directly.
     */
    public static final String EXPORT_URL                         = "/api/v2/export/" + EXPORT_URL_PARAM_RESOURCE_ID_KEY + "?";



    /**** PROPERTIES ****/

    @PrimaryKey
    private String _id;
    /**
     * Free-form status. Code here compares it with the STATUS_* constants, and with "done" for
     * tasks.
     */
    private String status;
    private String kind;
    private String type;
    private String name;
    private String desc;
    private String mimeType;
    private String localUri;
    private String thumbnail;
    /**
     * Size and count fields are boxed so they can be null; their public getters turn null into 0.
     */
    private Integer imgWidth;
    private Integer imgHeight;
    private Long size;
    private String path;
    private String ext;
    private String downloadUrl;
    private String uploadUrl;
    /**
     * Page date: a UTC-midnight stamp as produced by convertToPageDate. Both null and 0 mean no
     * page date, see getPageDate and hasDate.
     */
    private Long date;
    /**
     * Millisecond stamps; getLocalStartDate and getLocalEndDate report 0 as null, and several
     * checks below treat 0 as unset.
     */
    private Long startDate;
    private Long endDate;
    private Long cDate;
    private Long mDate;
    private Integer priority;
    private Boolean archived;
    private Boolean outsource;
    private String role;
    private Boolean pinned;
    /**
     * Read and written through getDoDate and setDoDate.
     */
    private Long dDate;
    private Boolean allDay;
    private Integer occurrences;
    private String color;
    private String foregroundColor;
    private String text;
    private String value;
    private String author;
    /**
     * An integer tag set by setTag(Integer), separate from the tags relationship that
     * setTag(EResource) replaces.
     */
    private Integer tagId;
    private String location;
    /**
     * A non-empty recurrenceId makes isRecurrent true; recurrenceExdate holds exception dates in
     * the string form that RRule parses and writes.
     */
    private String recurrenceId;
    private String recurrence;
    private String recurrenceExdate;
    private String templateId;
    private String placeholder;

    private String calendarName;
    private String accountName;
    private String accountId;
    private String timezone;
    private String cloudId;
    private String webLink;
    private String creatorId;
    private String ownerId;
    private String doerId;
    private String publicKey;
    private Boolean isShared;
    private Boolean isPublic;
    private String recipient;

    private String rawData;

    // Triggered Alarm
    private Long advance;
    /**
     * On alarm resources, setAlarmsByTimeAdvances sets this to the owner's start date minus
     * advance.
     */
    private Long triggerDate;

    /********** Relationships **********/

    // Statics
    private RealmList<EResource> routines;                    // One-to-Many
    private RealmList<EResource> attachments;                 // One-to-Many
    private RealmList<EResource> comments;                    // One-to-Many
    private RealmList<EResource> contents;                    // One-to-Many
    /**
     * After construction, alarms and collections are null while the other lists are empty (see
     * initLists), so their add methods create the list first.
     */
    private RealmList<EResource> alarms;                      // One-to-Many
    private RealmList<EResource> collections;                 // One-to-Many
    private RealmList<EResource> tags;                        // One-to-Many
    private RealmList<EResource> elements;                    // One-to-Many
    /**
     * findAttendeeWith looks attendees up by their "_id" field.
     */
    private RealmList<EResourceContact> attendees;            // One-to-Many

    // Dynamics
    private RealmList<EPosition> positions;                   // One-to-Many

    /**** MISC FIELDS/PROPERTIES ****/

    public static String DEVICE_RESOURCE_IDENTIFIER_SEPARATOR = "<!!DEVICE_RESOURCE!!>";

    @Ignore
    public Boolean isNew; //FIXME WARNING IS NEVER SAVED

    // Parsing properties
    @Ignore
    public int queueSize; //FIXME WARNING IS NEVER SAVED

    @Ignore
    public Long openTime; //FIXME WARNING IS NEVER SAVED

    @Ignore
    public Long firstHBTime; //FIXME WARNING IS NEVER SAVED

    @Ignore
    public Long activityProcessTime; //FIXME WARNING IS NEVER SAVED

    public String analysis;

    /************ CONSTRUCTORS *************/

    public EResource() {
        // Realm proxy subclasses need their object context injected before any accessor runs,
        // because they override the realm accessors that the setters below call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(new ObjectId().toString());
        // Gives every relationship except alarms and collections an empty list, so calls like
        // getContents().where() work on a new object.
        initLists();
        setId(new ObjectId().toString());
    }

    /**
     * Same setup as the default constructor, except that the generated id is then overwritten with
     * the given one, which may be null.
     */
    public EResource(String id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(new ObjectId().toString());
        initLists();
        setId(id);
    }

    /*******************  BASE FACTORIES  *******************/

    public static EResource base(String id, String kind, List<EPosition> positions) {
        // Creates a resource with the given id, kind and positions; setPositions copies the
        // positions into a fresh RealmList.
        EResource eResource = new EResource(id);
        eResource.setKind(kind);
        eResource.setPositions(positions);
        return eResource;
    }

    // End base factories

    /************** FIELDS AND PROPERTIES GETTERS/SETTERS ***************/

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Builds a file name with spaces and slashes replaced by underscores. For the name "My doc/v2"
     * it returns "My_doc_v2". With no name it falls back to the title, then to the id.
     */
    public String getFileName() {
        String cleanName = null;
        if (Strings.isNotEmpty(getName())) {
            cleanName = getName().replace(" ", "_");
            cleanName = cleanName.replace("\\", "_");
            cleanName = cleanName.replace("/", "_");
        } else {
            String title = getTitle();
            if (title != null) {
                // Only the first 15 characters of the title are kept, as cut by
                // Strings.substring(title, 0, 15), before the characters are replaced.
                cleanName = Strings.substring(title, 0, 15);
                cleanName = cleanName.replace(" ", "_");
                cleanName = cleanName.replace("\\", "_");
                cleanName = cleanName.replace("/", "_");
            } else {
                // With no name and no title, the id is used unchanged.
                cleanName = getId();
            }
        }
        return cleanName;
    }

    /**
     * Appends a random number from 0 to 9999 to make clashes between files unlikely. It does not
     * check existing files, so a clash is still possible.
     */
    public String getUniqueFileName() {
        int rand = new Random().nextInt(10000);
        if (Strings.isNotEmpty(getName()) && Strings.isNotEmpty(getExtension())) {
            // replaceAll reads "." + extension as a regular expression. For the name "photo.jpg",
            // extension "jpg" and rand 42, it returns "photo_42.jpg", with remaining spaces turned
            // into underscores.
            return (getName().replaceAll("." + this.getExtension(), "") + "_" + rand + "." + getExtension()).replace(" ", "_");
        } else {
            // Without a name or an extension, the number is appended with no separator: "report"
            // and 42 give "report42".
            return getFileName() + rand;
        }
    }

    public RealmList<EResource> getContents() {
        return realmGet$contents();
    }

    /**
     * Returns the contents whose archived flag matches the argument, as filtered by
     * EResourceDAO.filterByArchived.
     */
    public RealmResults<EResource> getContents(boolean archived) {
        return EResourceDAO.filterByArchived(getContents(), archived);
    }

    /**
     * Linear scan that returns the first content whose id matches, or -1 when none matches or
     * there are no contents. id must not be null because id.equals is called on it.
     */
    public int indexOfContentBy(String id) {
        if (Lists.size(getContents()) > 0) {
            for (int i = 0; i < getContents().size(); i++) {
                if (id.equals(getContents().get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void addContent(EResource content) {
        // The single-argument add passes -1 as the index to DBManager.Lists.insertOrReplace, as
        // every add overload in this class does.
        addContent(-1, content);
    }

    public void addContent(int index, EResource content) {
        DBManager.Lists.insertOrReplace(getContents(), content, index);
    }

    public EResource getFirstContent() {
        return DBManager.Lists.getFirst(getContents());
    }

    public void setContents(RealmList<EResource> contents) {
        realmSet$contents(contents);
    }

    /**
     * Installs a new RealmList before copying, so the call replaces the contents rather than
     * merging with them.
     */
    public void setContents(List<EResource> contents) {
        this.setContents(new RealmList<EResource>());
        DBManager.Lists.set(getContents(), contents);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setExtension(String extension) {
        realmSet$ext(extension);
    }

    public String getExtension() {
        return realmGet$ext();
    }

    public String getLocalUri() {
        return realmGet$localUri();
    }

    public void setLocalUri(String localUri) {
        realmSet$localUri(localUri);
    }


    public boolean isFile() {
        return KIND_FILE.equals(this.getKind());
    }

    public String getCloudId() {
        return realmGet$cloudId();
    }

    public void setCloudId(String cloudId) {
        realmSet$cloudId(cloudId);
    }

    /**
     * An empty thumbnail string is reported as null, so callers only need a null check.
     */
    public String getThumbnail() {
        if (Strings.isNotEmpty(realmGet$thumbnail()))
            return realmGet$thumbnail();
        else
            return null;
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    /**
     * A null width reads as 0.
     */
    public int getImgWidth() {
        return realmGet$imgWidth() != null ? realmGet$imgWidth() : 0;
    }

    public void setImgWidth(int width) {
        realmSet$imgWidth(width);
    }

    /**
     * Returns Integer, but null is mapped to 0, so the result is never null.
     */
    public Integer getImgHeight() {
        return realmGet$imgHeight() != null ? realmGet$imgHeight() : 0;
    }

    public void setImgHeight(Integer height) {
        realmSet$imgHeight(height);
    }

    public long getSize() {
        return realmGet$size() != null ? realmGet$size() : 0;
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    public String getDownloadUrl() {
        return realmGet$downloadUrl();
    }

    public void setDownloadUrl(String downloadUrl) {
        realmSet$downloadUrl(downloadUrl);
    }

    public String getUploadUrl() {
        return realmGet$uploadUrl();
    }

    public void setUploadUrl(String uploadUrl) {
        realmSet$uploadUrl(uploadUrl);
    }

    public void setMimeType(String mimeType) {
        realmSet$mimeType(mimeType);
    }

    public String getMimeType() {
        return realmGet$mimeType();
    }

    /**
     * Treats localUri as a filesystem path and checks the disk, so the result can change when the
     * file is removed even though no field changed.
     */
    public boolean isStored() {
        if (Strings.isNotEmpty(this.getLocalUri()))
            return new File(this.getLocalUri()).exists();
        else
            return false;
    }

    /**
     * Uploaded means there is a download URL and the status is not partial.
     */
    public boolean isUploaded() {
        return (Strings.isNotEmpty(this.getDownloadUrl()) && !isPartial());
    }

    /**
     * Downloaded means both a local copy and a remote URL are known.
     */
    public boolean isDownloaded() {
        return (Strings.isNotEmpty(this.getLocalUri()) && Strings.isNotEmpty(this.getDownloadUrl()));
    }

    /**
     * Pending upload means there is a local copy but no remote URL yet.
     */
    public boolean isPendingUpload() {
        return (Strings.isNotEmpty(this.getLocalUri()) && Strings.isEmpty(this.getDownloadUrl()));
    }

    public boolean isPartial() {
        return STATUS_PARTIAL.equals(this.getStatus());
    }

    /*** FILES ***/

    public RealmResults<EResource> getFiles() {
        // Contents have priority over attachments
        RealmQuery<EResource> contentsQuery = getContents().where().equalTo(FIELD_KIND, KIND_FILE);

        // Attachments are searched only when no content is a file; a resource with file contents
        // and file attachments returns only the content files.
        if (contentsQuery.count() > 0)
            return contentsQuery.findAll();
        else
            return getAttachments().where().equalTo(FIELD_KIND, KIND_FILE).findAll();
    }

    /**
     * Count of the same files that getFiles chooses, so attachments are counted only when no
     * content is a file.
     */
    public int getFilesCount() {
        RealmResults<EResource> files = getFiles();
        if (Lists.size(files) > 0) return files.size();
        return 0;
    }

    /**
     * Uses substring matches with case ignored: mime type "image/png" matches, and so do
     * extensions such as "JPG" or "jpeg". Files are taken from getFiles, so the same
     * contents-before-attachments rule applies.
     */
    public RealmResults<EResource> getImages() {
        return getFiles().where()
                .contains(FIELD_MIMETYPE, "image", Case.INSENSITIVE)
                .or()
                .contains(FIELD_EXT, "jpg", Case.INSENSITIVE)
                .or()
                .contains(FIELD_EXT, "jpeg", Case.INSENSITIVE)
                .or()
                .contains(FIELD_EXT, "png", Case.INSENSITIVE)
                .findAll();
    }

    /*** TEXTS ***/

    public boolean isComment() {
        return KIND_COMMENT.equals(this.getKind());
    }

    /**
     * Texts and tasks can be edited in place on a list; titles are the single-line case.
     */
    public boolean isTextContentEditableOnList() {
        return isTextContent() || isTask();
    }

    public boolean isSingleLineTextContentEditableOnList() {
        return isTitle();
    }

    public boolean isTextContent() {
        return KIND_TEXT.equals(this.getKind());
    }

    /**
     * A text counts as a snippet whenever it is not a note, which includes texts with no
     * positions.
     */
    public boolean isSnippet() {
        return isTextContent() && !isNote();
    }

    public boolean isNote() {
        // A note is a text whose first position has "edo#home" as its container kind;
        // getContainerKind(0) returns null when there is no position, so such texts are not notes.
        return isTextContent() && "edo#home".equals(getContainerKind(0));
    }

    public boolean isTitle() {
        return TYPE_TITLE.equals(this.getType());
    }

    public boolean isLink() {
        return KIND_LINK.equals(this.getKind());
    }

    /**
     * True when there are no contents or when no content has non-blank text. Contents are judged
     * only by their text, so a resource holding only files counts as blank.
     */
    public boolean isBlank() {
        if (Lists.size(getContents()) > 0) {
            for (EResource content : getContents()) {
                if (Strings.isNotBlank(content.getText())) {
                    return false;
                }
            }
            return true;
        } else {
            if (Lists.size(getContents()) == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public RealmResults<EResource> getTexts() {
        return getContents().where().equalTo(FIELD_KIND, KIND_TEXT).findAll();
    }

    public RealmResults<EResource> getLinks() {
        return getContents().where().equalTo(FIELD_KIND, KIND_LINK).findAll();
    }

    /*** REFERENCES ***/

    public RealmResults<EResource> getReferences() {
        return getContents().where().equalTo(FIELD_KIND, KIND_REFERENCE).findAll();
    }

    /**
     * A Realm link query on contents.kind matches a reference when any of its contents is a task.
     */
    public RealmResults<EResource> getTaskReferences() {
        return getReferences()
                .where()
                .isNotNull(FIELD_CONTENTS + "." + FIELD_KIND)
                .equalTo(FIELD_CONTENTS + "." + FIELD_KIND, KIND_TASK)
                .findAll();
    }

    /**
     * Matches references where any content has a non-null kind other than task, so a reference
     * holding both a task and a text appears here and in getTaskReferences.
     */
    public RealmResults<EResource> getNoTaskReferences() {
        return getReferences()
                .where()
                .isNotNull(FIELD_CONTENTS + "." + FIELD_KIND)
                .notEqualTo(FIELD_CONTENTS + "." + FIELD_KIND, KIND_TASK)
                .findAll();
    }

    /*** TASKS ***/

    public boolean isTask() {
        return KIND_TASK.equals(this.getKind());
    }

    public boolean isTaskList() {
        return KIND_TASKLIST.equals(this.getKind());
    }

    /**
     * Floating means the first position has no parent id, or there is no position at all.
     */
    public boolean isFloating() {
        return getParentId(0) == null;
    }

    /**
     * Tasks are done when the status is the literal "done"; the task queries below use the same
     * literal.
     */
    public boolean isDone() {
        return "done".equals(this.getStatus());
    }

    public boolean isOriginal() {
        return TYPE_ORIGINAL.equals(this.getType());
    }

    public boolean isVirtual() {
        return TYPE_VIRTUAL.equals(this.getType());
    }

    /**
     * A start date of 0 counts as no start date.
     */
    public boolean hasStartDate() {
        return getStartDate() != null && getStartDate() > 0;
    }

    public RealmResults<EResource> getTasks() {
        return getContents().where().equalTo(FIELD_KIND, KIND_TASK).findAll();
    }

    public RealmResults<EResource> getTasksDone() {
        return getTasks().where().equalTo(FIELD_STATUS, "done").findAll();
    }

    public RealmResults<EResource> getTasksUndone() {
        return getTasks().where().notEqualTo(FIELD_STATUS, "done").findAll();
    }

    /**
     * A task has no reminder when startDate is null or 0, the opposite of getReminders.
     */
    public RealmResults<EResource> getTasksWithoutReminders() {
        return getTasks().where().isNull(FIELD_STARTDATE).or().equalTo(FIELD_STARTDATE, 0).findAll();
    }

    /**
     * The group keeps the or between the two date tests, so the status filter applies to both of
     * them; without it the or would split the status filter from the null test.
     */
    public RealmResults<EResource> getTasksUndoneWithoutReminders() {
        return getTasks().where().notEqualTo(FIELD_STATUS, "done").beginGroup().isNull(FIELD_STARTDATE).or().equalTo(FIELD_STARTDATE, 0).endGroup().findAll();
    }

    /**
     * Reminders are tasks with a start date greater than 0.
     */
    public RealmResults<EResource> getReminders() {
        return getTasks().where().isNotNull(FIELD_STARTDATE).greaterThan(FIELD_STARTDATE, 0).findAll();
    }

    /**
     * The range is half-open: with from = 100 and to = 200, start 100 is kept and start 200 is
     * not.
     */
    public RealmResults<EResource> getRemindersFilteredBy(long from, long to) {
        return getReminders().where()
                .beginGroup()
                .lessThan(FIELD_STARTDATE, to)
                .and()
                .greaterThanOrEqualTo(FIELD_STARTDATE, from)
                .endGroup().findAll();
    }

    public RealmResults<EResource> getRemindersUndone() {
        return getTasks().where().isNotNull(FIELD_STARTDATE).greaterThan(FIELD_STARTDATE, 0).notEqualTo(FIELD_STATUS, "done").findAll();
    }

    /**
     * Recurrent means recurrenceId is neither null nor empty; the recurrence rule string itself is
     * not checked.
     */
    public boolean isRecurrent() {
        return getRecurrenceId() != null && !getRecurrenceId().equals("");
    }

    public void setRecurrenceId(String recurrenceId) {
        realmSet$recurrenceId(recurrenceId);
    }

    public String getRecurrenceId() {
        return realmGet$recurrenceId();
    }

    public String getRecurrence() {
        return realmGet$recurrence();
    }

    public void setRecurrence(String recurrence) {
        realmSet$recurrence(recurrence);
    }

    public String getRecurrenceExdate() {
        return realmGet$recurrenceExdate();
    }

    public void setRecurrenceExdate(String recurrenceExdate) {
        realmSet$recurrenceExdate(recurrenceExdate);
    }

    /**
     * Parses the stored exception dates, adds exDate if it is not already there and writes the
     * whole rule back. Returns false, leaving the field untouched, for a duplicate.
     */
    public boolean addRecurrenceExDate(Date exDate) {
        List<Date> exDates = Lists.newList();
        if (getRecurrenceExdate() != null) exDates.addAll(RRule.parseExDateRule(getRecurrenceExdate()));
        // Date.equals compares exact milliseconds, so the same day at a different time counts as a
        // new exception date.
        if (!exDates.contains(exDate)) {
            exDates.add(exDate);
            String newExDateRules = RRule.exDateStringFromDates(exDates);
            setRecurrenceExdate(newExDateRules);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the first stored exception date equal to exDate to the millisecond and rewrites the
     * rule; returns false when there was none.
     */
    public boolean removeRecurrenceExdate(Date exDate) {
        List<Date> exDates = Lists.newList();
        if (getRecurrenceExdate() != null) exDates.addAll(RRule.parseExDateRule(getRecurrenceExdate()));
        int exDatePosition = exDates.indexOf(exDate);
        if (exDatePosition >= 0) {
            exDates.remove(exDatePosition);
            String newExDateRules = RRule.exDateStringFromDates(exDates);
            setRecurrenceExdate(newExDateRules);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This emits one page date per day, starting at the start day's midnight and stepping one
     * calendar day until the step is no longer before the end. With start 5 March 10:00 and end
     * 7 March 09:00, it emits 5, 6 and 7 March. With no end, only the start day is emitted. With no
     * start, the stored page date is emitted, if there is one.
     */
    public void getPageDates(PageDateListener<Long> listener) {
        Long start = getLocalStartDate();
        if (start != null) {
            Long end = getLocalEndDate();
            if (end != null) {
                long currentStartDate = new MSDate(start).withTimeAtStartOfDay().toMillis();
                while (currentStartDate < end) {
                    listener.onNext(convertToPageDate(currentStartDate));
                    // Steps with the calendar's day-of-year field, so each step lands on the next
                    // day's start even on days that are not 24 hours long.
                    currentStartDate = new MSDate(currentStartDate).add(Calendar.DAY_OF_YEAR, 1).toMillis();
                }
            } else {
                listener.onNext(convertToPageDate(start));
            }
        } else {
            if (getPageDate() != null) {
                listener.onNext(getPageDate());
            }
        }
    }

    /**
     * Same as hasOccurrenceIn(date, true).
     */
    public boolean hasOccurrenceIn(Date date) {
        return hasOccurrenceIn(date, true);
    }

    public boolean hasOccurrenceIn(Date date, boolean masterCheck) {
        ERoutineDAO routineDAO = new ERoutineDAO();
        // A new ERoutineDAO is created on each call, and the decision, including what masterCheck
        // changes, belongs to hasOccurrencesInDate.
        return routineDAO.hasOccurrencesInDate(this, date, masterCheck);
    }

    /**
     * The type parameter is named Long, so inside this interface it hides java.lang.Long and
     * stands for whatever type argument is given; getPageDates passes page dates as Long values.
     */
    public interface PageDateListener<Long> {
        void onNext(Long value);
    }

    /**
     * A null priority reads as 0.
     */
    public int getPriority() {
        return realmGet$priority() != null ? realmGet$priority() : 0;
    }

    public void setPriority(Integer priority) {
        realmSet$priority(priority);
    }

    /*** COLLECTIONS ***/

    public String getDescription() {
        return realmGet$desc();
    }

    public void setDescription(String description) {
        realmSet$desc(description);
    }

    public RealmList<EResource> getRoutines() {
        return realmGet$routines();
    }

    public boolean hasRoutines() {
        return Lists.size(getRoutines()) > 0;
    }

    public void addRoutine(EResource routine) {
        addRoutine(-1, routine);
    }

    public void addRoutine(int index, EResource routine) {
        // Creates the list first if it is null, so the insert has a list to work on.
        if (this.getRoutines() == null) {
            this.setRoutines(new RealmList<EResource>());
        }
        DBManager.Lists.insertOrReplace(getRoutines(), routine, index);
    }

    public EResource getFirstRoutine() {
        return DBManager.Lists.getFirst(this.getRoutines());
    }

    public void setRoutines(RealmList<EResource> eRoutines) {
        realmSet$routines(eRoutines);
    }

    public void setRoutines(List<EResource> eRoutines) {
        this.setRoutines(new RealmList<EResource>());
        DBManager.Lists.set(getRoutines(), eRoutines);
    }

    /**
     * Replaces all routines with just this one, or with none when it is null.
     */
    public void setRoutine(EResource eRoutine) {
        this.setRoutines(new RealmList<EResource>());
        if (eRoutine != null) {
            this.getRoutines().add(eRoutine);
        }
    }

    public int indexOfRoutineBy(String id) {
        if (Lists.size(getRoutines()) > 0) {
            for (int i = 0; i < getRoutines().size(); i++) {
                if (id.equals(getRoutines().get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /*** PLAN ***/
    /*** HABITS, POST & PROJECTS ***/

    public boolean isReference() {
        return KIND_REFERENCE.equals(this.getKind());
    }

    /**
     * These reference checks require exactly one content and look at that content's kind; a
     * reference with two contents matches none of them.
     */
    public boolean isNoteReference() {
        return isReference() && Lists.size(getContents()) == 1 && getContents().get(0).isTextContent();
    }

    public boolean isTaskListReference() {
        return isReference() && Lists.size(getContents()) == 1 && getContents().get(0).isTaskList();
    }

    public boolean isTaskReference() {
        return isReference() && Lists.size(getContents()) == 1 && getContents().get(0).isTask();
    }

    public boolean isProjectReference() {
        return isReference() && Lists.size(getContents()) == 1 && getContents().get(0).isProject();
    }

    public boolean isPost() {
        return KIND_POST.equals(this.getKind());
    }

    public boolean isProject() {
        return KIND_PROJECT.equals(this.getKind());
    }

    public boolean isHabit() {
        return KIND_HABIT.equals(this.getKind());
    }

    public boolean isHabitTemplate() {
        return KIND_HABIT_TEMPLATE.equals(this.getKind());
    }

    /**
     * Keeps every content except dated texts, files and links, so undated texts stay while dated
     * tasks and events also stay.
     */
    public RealmResults<EResource> getPlanContents() {
        return getContents().where()
                .not()
                .beginGroup()
                .isNotNull("date")
                .and()
                .beginGroup()
                .equalTo("kind", KIND_TEXT)
                .or()
                .equalTo("kind", KIND_FILE)
                .or()
                .equalTo("kind", KIND_LINK)
                .endGroup()
                .endGroup()
                .findAll();
    }

    /**
     * Dated contents up to and including today's page date, newest first; future-dated contents
     * are left out.
     */
    public RealmResults<EResource> getHistoryContents() {
        return getContents().where()
                .isNotNull("date")
                .and()
                .lessThanOrEqualTo("date", getTodayPageDate())
                .findAll()
                .sort(FIELD_DATE, Sort.DESCENDING);
    }

    /*** TEMPLATES ***/

    public String getTemplateId() {
        return realmGet$templateId();
    }

    public void setTemplateId(String templateId) {
        realmSet$templateId(templateId);
    }

    /**** CALENDARS ****/

    public String getRole() {
        return realmGet$role();
    }

    /**
     * "read" and "auth_to_write" are read-only; only "auth_to_write" can have its permission
     * updated.
     */
    public boolean isReadOnlyCalendar() {
        return "read".equals(this.getRole()) || "auth_to_write".equals(this.getRole());
    }

    public boolean canUpdateCalendarPermission() {
        return "auth_to_write".equals(this.getRole());
    }

    /**
     * A calendar with no role counts as writable, as does one with the "write" role.
     */
    public boolean isWritableCalendar() {
        return this.getRole() == null || "write".equals(this.getRole());
    }

    public void setRole(String role) {
        realmSet$role(role);
    }

    /**
     * Any calendar not flagged outsource counts as an app calendar, including one whose flag is
     * null.
     */
    public boolean isEdoCalendar() {
        return !isOutsource();
    }

    /**
     * Returns the part of the id before the separator, which split matches literally because it
     * contains no regex metacharacters: "42<!!DEVICE_RESOURCE!!>x" gives "42". Ids without the
     * separator give null.
     */
    public String getDeviceEventId() {
        if (this.getId().contains(EResource.DEVICE_RESOURCE_IDENTIFIER_SEPARATOR)) {
            return this.getId().split(EResource.DEVICE_RESOURCE_IDENTIFIER_SEPARATOR)[0];
        } else {
            return null;
        }
    }

    /* Outsource */

    public boolean isDeleted() {
        return STATUS_DELETED.equals(getStatus());
    }

    /**
     * A null outsource flag counts as false.
     */
    public boolean isOutsource() {
        return realmGet$outsource() != null && realmGet$outsource();
    }

    public void setOutsource(Boolean outsource) {
        realmSet$outsource(outsource);
    }

    /****  EVENTS ****/

    public boolean isEvent() {
        return KIND_EVENT.equals(this.getKind());
    }

    public boolean isCue() {
        return KIND_CUE.equals(this.getKind());
    }

    public boolean isPage() {
        return KIND_PAGE.equals(this.getKind());
    }

    /**
     * A null allDay flag counts as false.
     */
    public boolean isAllDay() {
        return realmGet$allDay() != null && realmGet$allDay();
    }

    /**
     * Compares only the day-of-year number of start and end in the device's default time zone, and
     * only when both are set and non-zero.
     */
    public boolean isMultiDay() {
        if (getStartDate() != null && getStartDate() != 0 && getEndDate() != null && getEndDate() != 0) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(getStartDate());

            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(getEndDate());
            return (start.get(Calendar.DAY_OF_YEAR) != end.get(Calendar.DAY_OF_YEAR));
        } else {
            return false;
        }
    }

    /**
     * Compares the start with the start of the page date's day. For a page date of 5 March, a
     * start on 4 March at 23:00 returns true and a start on 5 March at 00:00 returns false.
     */
    public boolean startsBeforeDay(long pageDate) {
        return startsBefore(new MSDate(pageDate).withTimeAtStartOfDay().toMillis());
    }

    public boolean startsBefore(long date) {
        return getStartDate() != null && getStartDate() != 0 && getStartDate() < date;
    }

    /**
     * Compares the end with the end of the page date's day, so an end later the same day returns
     * false and an end on the next day returns true.
     */
    public boolean endsAfterDay(long pageDate) {
        return endsAfter(new MSDate(pageDate).withTimeAtEndOfDay().toMillis());
    }

    public boolean endsAfter(long date) {
        return getEndDate() != null && getEndDate() != 0 && getEndDate() > date;
    }

    /**
     * Tells whether the item shows up in the window from..to; an item with no start date never
     * does.
     */
    public boolean appearsIn(long from, long to) {
        Long start = getLocalStartDate();
        if (start != null) {
            Long end = getLocalEndDate();
            if (end != null) {
                // With an end, the ranges must overlap: start 10, end 20 appears in 15..30 but not
                // in 20..30.
                return start < to && from < end;
            } else {
                // Without an end, the start must lie strictly inside the window: start 10 is not
                // in 10..20 but is in 9..20.
                return start < to && start > from;
            }
        }
        return false;
    }

    public void setAllDay(boolean aD) {
        realmSet$allDay(aD);
    }

    public String getWebLink() {
        return realmGet$webLink();
    }

    public void setWebLink(String link) {
        realmSet$webLink(link);
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String zone) {
        realmSet$timezone(zone);
    }

    /**** COMMON FIELDS SETTERS AND GETTERS ****/

    @Override
    public String getId() {
        return realmGet$_id();
    }

    public void setId(String id) {
        realmSet$_id(id);
    }

    @Override
    public String getKind() {
        return realmGet$kind();
    }

    // Use with care kind consistence must kept out of this object...
    public static boolean has(String kind) {
        if (kind == null) {
            return false;
        }
        // The accepted kinds include "edo#activity", which has no constant here, while KIND_SURVEY
        // is not among them, so has returns false for a survey.
        return "edo#activity".equals(kind) || KIND_FILE.equals(kind) || KIND_COMMENT.equals(kind) || KIND_TEXT.equals(kind) || KIND_TASK.equals(kind) || KIND_TASKLIST.equals(kind) || KIND_CALENDAR.equals(kind) || KIND_EVENT.equals(kind) || KIND_COLLECTION.equals(kind) || KIND_STATUS.equals(kind) || KIND_POST.equals(kind) || KIND_PAGE.equals(kind) || KIND_PROJECT.equals(kind) || KIND_HABIT.equals(kind) || KIND_HABIT_TEMPLATE.equals(kind) || KIND_REFERENCE.equals(kind) || KIND_CHANNEL.equals(kind) || KIND_FEEDBACK.equals(kind) || KIND_LINK.equals(kind) || KIND_EXCHANGE.equals(kind) || KIND_ALARM.equals(kind) || KIND_CUE.equals(kind) || KIND_TAG.equals(kind) || KIND_ELEMENT.equals(kind);
    }

    public void setKind(String kind) {
        realmSet$kind(kind);
    }

    public Long getcDate() {
        return realmGet$cDate();
    }

    public void setcDate(long cDate) {
        realmSet$cDate(cDate);
    }

    public Long getmDate() {
        return realmGet$mDate();
    }

    public void setmDate(long mDate) {
        realmSet$mDate(mDate);
    }

    /*** DATES ***/

    private Long getDate() {
        return realmGet$date();
    }

    /**
     * A stored 0 is reported as null, so callers can treat a missing page date with a single null
     * check.
     */
    public Long getPageDate() {
        Long date = getDate();
        if (date == null || date == 0) return null;
        return date;
    }

    /**
     * Returns a boxed Boolean, but its value is never null.
     */
    public Boolean hasDate() {
        return this.getDate() != null && this.getDate() != 0;
    }

    /**
     * Accepts null; setLocalEndDate takes a primitive, and a 0 stored there reads back as null
     * from getLocalEndDate.
     */
    public void setLocalStartDate(Long startDate) {
        realmSet$startDate(startDate);
    }

    private Long getStartDate() {
        return realmGet$startDate();
    }

    /**
     * Use these instead of the raw field: 0 and null both come back as null.
     */
    public Long getLocalStartDate() {
        Long start = getStartDate();
        if (start == null || start == 0) return null;
        return start;
    }

    public void setLocalEndDate(long endDate) {
        realmSet$endDate(endDate);
    }

    private Long getEndDate() {
        return realmGet$endDate();
    }

    public Long getLocalEndDate() {
        Long end = getEndDate();
        if (end == null || end == 0) return null;
        return end;
    }

    /**
     * Returns an end that lies after start on the same day, or null. Either value at 0 counts as
     * absent. Start 10:00 and end 12:00 keep 12:00; an end on another day becomes the end of the
     * start day; an end equal to or before the start gives null.
     */
    public static Long getFixedEndDate(Long start, Long end) {
        Long fixedEnd = null;
        if (start != null && start == 0) start = null;
        if (end != null && end == 0) end = null;
        if (start != null && end != null) {
            // An end on another day is moved to the end of the start day
            if (!new MSDate(end).isSameDay(start)) {
                end = new MSDate(start).withTimeAtEndOfDay().toMillis();
            }
            // After clamping, equal or reversed stamps give null rather than an empty or negative
            // range.
            if (!start.equals(end) && start <= end) {
                fixedEnd = end;
            }
        }
        return fixedEnd;
    }

    /**
     * A null or empty list becomes a new list holding one alarm with advance 0, that is, at the
     * start time. A non-empty list is returned as the same object.
     */
    public static List<Long> getFixedAlarms(List<Long> alarms) {
        if(!Lists.isNotEmpty(alarms)){
            alarms = new ArrayList<>();
            alarms.add(0L);
        }
        return alarms;
    }

    /**
     * True only when the stored page date equals today's page date; a null date gives false.
     */
    public boolean dateIsToday() {
        return convertToPageDate(System.currentTimeMillis()).equals(getDate());
    }

    public void setPageDate(long date) {
        realmSet$date(date);
    }

    public static long getTodayPageDate() {
        return convertToPageDate(System.currentTimeMillis());
    }

    /**
     * Turns any instant into the page date of its local calendar day: the time fields are zeroed
     * in the device zone, then the zone switches to UTC before the stamp is computed, so 5 March
     * 18:40 local becomes 5 March 00:00 UTC.
     */
    public static Long convertToPageDate(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Changing the zone after set() and before getTimeInMillis makes the stored year, month
        // and day count as midnight in UTC instead of local midnight.
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        return c.getTimeInMillis();
    }

    /**
     * The reverse of convertToPageDate: MSDate.fromUTC reads the page date as a UTC midnight, then
     * the given hour and minute are applied.
     */
    public static Long getStartDate(long pageDate, int hour, int min) {
        return MSDate.fromUTC(pageDate).withTime(hour, min).toMillis();
    }

    /*** COLOR ***/

    public void setHexColor(String hexColor) {
        realmSet$color(hexColor);
    }

    public String getHexColor() {
        return realmGet$color();
    }

    /**
     * The literal string "undefined" counts as no colour, as do null and blank values.
     */
    public boolean hasColor() {
        return Strings.isNotBlank(getHexColor()) && !getHexColor().equals("undefined");
    }

    public Integer getUIColor() {
        return getUIColor(null);
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" and "#AARRGGBB"; any other string, or no
     * colour, returns the given default, which may be null.
     */
    public Integer getUIColor(Integer defaultColor) {
        if (hasColor()) {
            try {
                defaultColor = Color.parseColor(getHexColor());
            } catch (Exception e) {
                // Unparseable colors keep the default
            }
        }
        return defaultColor;
    }

    /*** CLOUD ***/

    public String getCreatorId() {
        return realmGet$creatorId();
    }

    public void setCreatorId(String creatorId) {
        realmSet$creatorId(creatorId);
    }

    public String getStatus() {
        return realmGet$status();
    }

    /**
     * Device resources are recognised only by the separator in their id, see getDeviceEventId.
     */
    public boolean isDeviceResource() {
        return getId().contains(DEVICE_RESOURCE_IDENTIFIER_SEPARATOR);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /*** POSITIONS ***/

    public List<EPosition> getPositions() {
        return realmGet$positions();
    }

    /**
     * Builds a plain list of copies made by EPosition.copyFromDB, so callers can change them
     * without touching the stored positions.
     */
    public List<EPosition> getPositionsCopy() {
        List<EPosition> positions = new ArrayList<>();
        if (getPositions().size() > 0) {
            for (EPosition position : getPositions()) {
                positions.add(position.copyFromDB());
            }
        }
        return positions;
    }

    public void addPosition(EPosition position) {
        addPosition(-1, position);
    }

    /**
     * Uses the positions list as it stands; unlike addRoutine there is no null check, because
     * initLists and the setters always install a list here.
     */
    public void addPosition(int index, EPosition position) {
        DBManager.Lists.insertOrReplace(realmGet$positions(), position, index);
    }

    public EPosition getFirstPosition() {
        return DBManager.Lists.getFirst(realmGet$positions());
    }

    /**
     * Replaces every position with this single one.
     */
    public void setPosition(EPosition position) {
        this.setPositions(new RealmList<EPosition>());
        this.getPositions().add(position);
    }

    public void setPositions(RealmList<EPosition> positions) {
        realmSet$positions(positions);
    }

    public void setPositions(List<EPosition> positions) {
        this.setPositions(new RealmList<EPosition>());
        DBManager.Lists.set(realmGet$positions(), positions);
    }

    /**
     * Builds a new EPosition that places this resource under parentId, passing null as the first
     * argument.
     */
    public EPosition toPosition(String parentId) {
        return new EPosition(null, this, parentId);
    }

    public boolean hasParentWithKind(String parentKind) {
        // isValid guards against a managed list whose object was deleted or whose Realm was
        // closed; only the first position is checked for the parent kind.
        if (realmGet$positions().isValid() && Lists.size(getPositions()) > 0) {
            return parentKind.equals(getPositions().get(0).getParentKind());
        }
        return false;
    }

    public boolean hasParent() {
        // True only when the first position exists and has a non-empty parent id; later positions
        // are not consulted.
        if (realmGet$positions().isValid() && Lists.size(getPositions()) > 0) {
            if (getPositions().get(0) != null) {
                return Strings.isNotEmpty(getPositions().get(0).getParentId());
            }
        }
        return false;
    }

    /**
     * These indexed lookups return null when the list is invalid or shorter than index + 1, so
     * callers can ask about any index without bounds checks.
     */
    public String getParentId(int index) {
        if (realmGet$positions().isValid() && Lists.size(getPositions()) > index) {
            return getPositions().get(index).getParentId();
        }
        return null;
    }

    public String getParentKind(int index) {
        if (realmGet$positions().isValid() && Lists.size(getPositions()) > index) {
            return getPositions().get(index).getParentKind();
        }
        return null;
    }

    public String getParentLocation(int index) {
        if (realmGet$positions().isValid() && Lists.size(getPositions()) > index) {
            return getPositions().get(index).getParentLocation();
        }
        return null;
    }

    /**
     * Only projects and habits count as parent resources.
     */
    public boolean isParentResource() {
        return KIND_PROJECT.equals(getKind()) || KIND_HABIT.equals(getKind());
    }

    // Location of this resource inside the given one
    public String location(EResource eResource) {
        // Tells which list of eResource holds this resource, checking contents, then attachments,
        // then routines; contains on unmanaged lists matches by id through equals. Returns null
        // when none holds it.
        if (eResource.getContents().contains(this)) {
            return "content";
        } else if (eResource.getAttachments().contains(this)) {
            return "attachment";
        } else if (eResource.getRoutines().contains(this)) {
            return "routine";
        } else {
            return null;
        }
    }

    /**
     * Same bounds rules as getParentId, applied to the container fields.
     */
    public String getContainerId(int index) {
        if (realmGet$positions().isValid() && Lists.size(getPositions()) > index) {
            return getPositions().get(index).getContainerId();
        }
        return null;
    }

    public String getContainerKind(int index) {
        if (realmGet$positions().isValid() && Lists.size(getPositions()) > index) {
            return getPositions().get(index).getContainerKind();
        }
        return null;
    }

    public RealmList<EResource> getAttachments() {
        return realmGet$attachments();
    }

    /**
     * Returns copies made by EResourceDAO.copyListFromDB, which callers can use apart from the
     * stored list.
     */
    public List<EResource> getAttachmentsCopy() {
        return EResourceDAO.copyListFromDB(getAttachments());
    }

    public boolean hasAttachments() {
        return Lists.size(getAttachments()) > 0;
    }

    public void addAttachment(EResource attachment) {
        addAttachment(-1, attachment);
    }

    public void addAttachment(int index, EResource attachment) {
        DBManager.Lists.insertOrReplace(getAttachments(), attachment, index);
    }

    public EResource getFirstAttachment() {
        return DBManager.Lists.getFirst(getAttachments());
    }

    public void setAttachments(RealmList<EResource> attachments) {
        realmSet$attachments(attachments);
    }

    public void setAttachments(List<EResource> attachments) {
        this.setAttachments(new RealmList<EResource>());
        DBManager.Lists.set(getAttachments(), attachments);
    }

    /*** COMMENTS ***/

    public RealmList<EResource> getComments() {
        return realmGet$comments();
    }

    public void addComment(EResource comment) {
        addComment(-1, comment);
    }

    public void addComment(int index, EResource comment) {
        DBManager.Lists.insertOrReplace(getComments(), comment, index);
    }

    public EResource getFirstComment() {
        return DBManager.Lists.getFirst(getComments());
    }

    public void setComments(RealmList<EResource> comments) {
        realmSet$comments(comments);
    }

    public void setComments(List<EResource> comments) {
        this.setComments(new RealmList<EResource>());
        DBManager.Lists.set(getComments(), comments);
    }

    /*** ALARMS ***/

    public boolean hasAlarms() {
        return Lists.size(getAlarms()) > 0;
    }

    public RealmList<EResource> getAlarms() {
        return realmGet$alarms();
    }

    public void addAlarm(EResource alarm) {
        addAlarm(-1, alarm);
    }

    public void addAlarm(int index, EResource alarm) {
        // Alarms start as null after construction, so the list is created before the first insert.
        if (this.getAlarms() == null) {
            this.setAlarms(new RealmList<EResource>());
        }
        DBManager.Lists.insertOrReplace(getAlarms(), alarm, index);
    }

    public EResource getFirstAlarm() {
        return DBManager.Lists.getFirst(getAlarms());
    }

    public void setAlarms(RealmList<EResource> alarms) {
        realmSet$alarms(alarms);
    }

    public void setAlarms(List<EResource> alarms) {
        this.setAlarms(new RealmList<EResource>());
        DBManager.Lists.set(getAlarms(), alarms);
    }

    /**
     * Replaces all alarms with new alarm resources, one per advance, in the given order; a null or
     * empty list clears the alarms.
     */
    public void setAlarmsByTimeAdvances(List<Long> timeAdvances) {
        if (Lists.size(timeAdvances) > 0) {

            List<EResource> alarms = new ArrayList<>();

            for (Long timeAdvance : timeAdvances) {
                EResource alarm = new EResource();
                alarm.setAdvance(timeAdvance);
                Long startDate = getLocalStartDate();
                if (startDate != null) {
                    // With a start at 10:00 and an advance of 900000 ms, the trigger date is
                    // 09:45. With no start date the trigger date stays null.
                    alarm.setTriggerDate(startDate - timeAdvance);
                }
                alarms.add(alarm);
            }

            setAlarms(alarms);

        } else {
            setAlarms(new ArrayList<EResource>());
        }
    }

    public List<EResource> getAlarmsCopy() {
        return EResourceDAO.copyListFromDB(getAlarms());
    }

    public int indexOfAlarmBy(String id) {
        if (Lists.size(getAlarms()) > 0) {
            for (int i = 0; i < getAlarms().size(); i++) {
                if (id.equals(getAlarms().get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setAdvance(Long advance) {
        realmSet$advance(advance);
    }

    public Long getAdvance() {
        return realmGet$advance();
    }

    public void setTriggerDate(Long date) {
        realmSet$triggerDate(date);
    }

    public Long getTriggerDate() {
        return realmGet$triggerDate();
    }

    /*** COLLECTIONS ***/

    public boolean hasCollections() {
        // Collections start as null after construction, so the raw field is read and the null case
        // is handled inside Lists.size.
        return Lists.size(realmGet$collections()) > 0;
    }

    public void addCollection(EResource collection) {
        addCollection(-1, collection);
    }

    public void addCollection(int index, EResource collection) {
        // Creates the collections list on first use, for the same reason as addAlarm.
        if (realmGet$collections() == null) {
            this.setCollections(new RealmList<EResource>());
        }
        DBManager.Lists.insertOrReplace(realmGet$collections(), collection, index);
    }

    public EResource getFirstCollection() {
        return DBManager.Lists.getFirst(realmGet$collections());
    }

    public void setCollections(RealmList<EResource> collections) {
        realmSet$collections(collections);
    }

    public void setCollections(List<EResource> collections) {
        this.setCollections(new RealmList<EResource>());
        DBManager.Lists.set(realmGet$collections(), collections);
    }

    /**
     * Replaces every collection with this one, or with none when it is null.
     */
    public void setCollection(EResource eCollection) {
        this.setCollections(new RealmList<EResource>());
        if (eCollection != null) {
            realmGet$collections().add(eCollection);
        }
    }

    public int indexOfCollectionBy(String id) {
        if (Lists.size(realmGet$collections()) > 0) {
            for (int i = 0; i < realmGet$collections().size(); i++) {
                if (id.equals(realmGet$collections().get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public List<EResource> getCollectionsCopy() {
        return EResourceDAO.copyListFromDB(realmGet$collections());
    }

    /*** TAGS ***/

    public boolean hasTags() {
        return Lists.size(getTags()) > 0;
    }

    public void addTag(EResource eTag) {
        addTag(-1, eTag);
    }

    public void addTag(int index, EResource eTag) {
        if (this.getTags() == null) {
            this.setTags(new RealmList<EResource>());
        }
        DBManager.Lists.insertOrReplace(getTags(), eTag, index);
    }

    public RealmList<EResource> getTags() {
        return realmGet$tags();
    }

    /**
     * Maps each tag to its id; with no tags the result is a new empty list.
     */
    public List<String> getTagsIds() {
        List<String> tags = new ArrayList<>();
        if (Lists.isNotEmpty(getTags())) {
            tags = Lists.map(getTags(), new ArrayMapper<String, EResource>() {
                @Override
                public String transform(EResource tag) {
                    return tag.getId();
                }
            });
        }
        return tags;
    }

    /**
     * Maps each tag to getTitle, which can return null for a tag with no name, text or other
     * fallback.
     */
    public List<String> getTagNames() {
        List<String> tags = new ArrayList<>();
        if (Lists.isNotEmpty(getTags())) {
            tags = Lists.map(getTags(), new ArrayMapper<String, EResource>() {
                @Override
                public String transform(EResource tag) {
                    return tag.getTitle();
                }
            });
        }
        return tags;
    }

    /**
     * Tags "Work" and "Home" give "Work, Home".
     */
    public String getTagNamesString() {
        return Strings.join(getTagNames(), ", ");
    }

    public EResource getFirstTag() {
        return DBManager.Lists.getFirst(getTags());
    }

    public void setTags(RealmList<EResource> tags) {
        realmSet$tags(tags);
    }

    public void setTags(List<EResource> tags) {
        this.setTags(new RealmList<EResource>());
        DBManager.Lists.set(getTags(), tags);
    }

    /**
     * Replaces the tags relationship with just this tag, or with none for null; setTag(Integer)
     * instead sets the separate tagId field.
     */
    public void setTag(EResource eTag) {
        this.setTags(new RealmList<EResource>());
        if (eTag != null) {
            this.getTags().add(eTag);
        }
    }

    public int indexOfTagBy(String id) {
        if (Lists.size(getTags()) > 0) {
            for (int i = 0; i < getTags().size(); i++) {
                if (id.equals(getTags().get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public List<EResource> getTagsCopy() {
        return EResourceDAO.copyListFromDB(getTags());
    }

    /*** ELEMENTS ***/

    public boolean isTag() {
        return KIND_TAG.equals(getKind());
    }

    public RealmList<EResource> getElements() {
        return realmGet$elements();
    }

    public EResource getFirstElement() {
        return DBManager.Lists.getFirst(getElements());
    }

    public void setElements(RealmList<EResource> elements) {
        realmSet$elements(elements);
    }

    public void setElements(List<EResource> elements) {
        this.setElements(new RealmList<EResource>());
        DBManager.Lists.set(getElements(), elements);
    }

    /**
     * Replaces all elements with this one, or with none when it is null.
     */
    public void setElement(EResource element) {
        this.setElements(new RealmList<EResource>());
        if (element != null) {
            this.getElements().add(element);
        }
    }

    public int indexOfElementBy(String id) {
        if (Lists.size(getElements()) > 0) {
            for (int i = 0; i < getElements().size(); i++) {
                if (id.equals(getElements().get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public List<EResource> getElementsCopy() {
        return EResourceDAO.copyListFromDB(getElements());
    }

    public boolean isElement() {
        return KIND_ELEMENT.equals(getKind());
    }

    /**** TEXT / VALUE ****/

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public String getText() {
        return realmGet$text();
    }

    public String getPlaceholder() {
        return realmGet$placeholder();
    }

    public void setPlaceholder(String placeholder) {
        realmSet$placeholder(placeholder);
    }

    /**
     * Turns paragraph markup into line breaks: "<p>a<br></p><p>b</p>" becomes "a<br>b<br>". The
     * first replace drops a break directly before a paragraph end so it is not doubled. Null text
     * gives an empty string.
     */
    public String getHtmlCleaned() {
        return (Strings.isNotEmpty(getText()) ? getText() : "")
                .replace("<br></p><p>", "</p><p>")
                .replace("<p>", "")
                .replace("</p>", "<br>");
    }

    /**
     * Converts the HTML text to plain text and strips only trailing whitespace; no text gives
     * null.
     */
    public String getPlainText() {
        if (Strings.isNotEmpty(this.getText())) {
            return Strings.html2String(getText()).replaceAll("\\s+$", "");
        } else {
            return null;
        }
    }

    /**
     * A link with a web link shares the URL. Otherwise the plain text is shared, and a task gets a
     * ballot-box prefix plus its start time when it has one. Blank text gives an empty string.
     */
    public String toShareString() {
        if (isLink() && getWebLink() != null) {
            return getWebLink();
        }
        String string = getPlainText();
        if (Strings.isNotBlank(string)) {
            if (isTask()) {
                if (hasStartDate()) {
                    // The time string comes from the raw start date, which hasStartDate has just
                    // checked is greater than 0.
                    string = "\u2610 " + new MSDate(getStartDate()).getTimeString() + " " + string;
                } else {
                    string = "\u2610 " + string;
                }
            }
            return string;
        }
        return "";
    }

    /**
     * Only habits can be shared, and EHabits.canBeShared decides for each one.
     */
    public boolean canBeShared() {
        return isHabit() && EHabits.canBeShared(this);
    }

    public void setPublicResource(boolean isPublic) {
        realmSet$isPublic(isPublic);
    }

    public boolean isPublicResource() {
        return realmGet$isPublic() != null && realmGet$isPublic();
    }

    public boolean isSharedParent() {
        return realmGet$isShared() != null && realmGet$isShared();
    }

    /**
     * With no owner id, ownership falls back to the creator check, so a resource with neither id
     * counts as owned by the current user.
     */
    public boolean imOwner() {
        if (this.getOwnerId() != null) {
            return this.getOwnerId().equals(CurrentUser.getId());
        } else {
            return imCreator();
        }
    }

    public void setOwnerId(String ownerId) {
        realmSet$ownerId(ownerId);
    }

    /**
     * With no owner id, the given user counts as owner only when it is the current user.
     */
    public boolean isOwner(String userId) {
        if (this.getOwnerId() != null) {
            return this.getOwnerId().equals(userId);
        } else {
            return userId != null && userId.equals(CurrentUser.getId());
        }
    }

    public String getOwnerId() {
        return realmGet$ownerId();
    }

    public EResourceContact getOwner() {
        if (this.getOwnerId() != null) {
            return findAttendeeWith(this.getOwnerId());
        }
        return null;
    }

    /**
     * A resource with no creator id counts as created by the current user.
     */
    public boolean imCreator() {
        if (this.getCreatorId() != null) {
            return this.getCreatorId().equals(CurrentUser.getId());
        } else {
            return true;
        }
    }

    /**
     * creatorId must not be null when the resource has no creator id of its own, because equals is
     * called on it.
     */
    public boolean isCreator(String creatorId) {
        if (this.getCreatorId() != null) {
            return this.getCreatorId().equals(creatorId);
        } else {
            return creatorId.equals(CurrentUser.getId());
        }
    }

    public EResourceContact getCreator() {
        if (this.getCreatorId() != null) {
            return findAttendeeWith(this.getCreatorId());
        }
        return null;
    }

    /**
     * A resource with no doer id counts as done by the current user, just as imCreator does for
     * creators.
     */
    public boolean imDoer() {
        if (this.getDoerId() != null) {
            return this.getDoerId().equals(CurrentUser.getId());
        } else {
            return true;
        }
    }

    public boolean isDoer(String doerId) {
        if (this.getDoerId() != null) {
            return this.getDoerId().equals(doerId);
        } else {
            return doerId.equals(CurrentUser.getId());
        }
    }

    public String getDoerId() {
        return realmGet$doerId();
    }

    public Long getDoDate() {
        return realmGet$dDate();
    }

    public void setDoDate(long dDate) {
        realmSet$dDate(dDate);
    }

    public EResourceContact getDoer() {
        if (this.getDoerId() != null) {
            return findAttendeeWith(this.getDoerId());
        }
        return null;
    }

    /**
     * Shared parents are edited by their owner; other resources by their creator.
     */
    public boolean isEditAllowed() {
        return isSharedParent() ? imOwner() : imCreator();
    }

    /**
     * A shared parent can always be deleted; a child of a shared parent needs that parent's owner
     * or its own creator; otherwise the owner or the creator may delete.
     */
    public boolean isDeleteAllowed(EResource publicEvent) {
        if (isSharedParent()) {
            return true;
        } else if (publicEvent != null && publicEvent.isSharedParent()) {
            return publicEvent.imOwner() || imCreator();
        } else {
            return imOwner() || imCreator();
        }
    }

    /**
     * A preview is a shared parent that the current user has not joined as an attendee.
     */
    public boolean isSharedPreview() {
        return isSharedParent() && !imAttendee();
    }

    public String getPublicKey() {
        return realmGet$publicKey();
    }

    public void removeMeFromAttendee() {
        String meId = CurrentUser.getId();
        if (meId != null) {
            removeAttendeeWith(meId);
        }
    }

    /**
     * Looks the attendee up by id and removes it if found; an unknown id leaves the list
     * unchanged.
     */
    public void removeAttendeeWith(String attendeeId) {
        if (getAttendees().size() > 0) {
            EResourceContact attendee = findAttendeeWith(attendeeId);
            if (attendee != null) {
                getAttendees().remove(attendee);
            }
        }
    }

    /**
     * Runs a Realm query on the attendee list for a matching "_id" and returns the first match, or
     * null when there are no attendees or none match.
     */
    public EResourceContact findAttendeeWith(String attendeeId) {
        if (getAttendees().size() > 0) {
            EResourceContact attendee = getAttendees().where().equalTo("_id", attendeeId).findFirst();
            if (attendee != null) {
                return attendee;
            }
        }
        return null;
    }

    public List<EResourceContact> attendeesExceptMe() {
        return Lists.filter(getAttendees(), new Predicate<EResourceContact>() {
            @Override
            public boolean test(EResourceContact attendee) {
                return !attendee.isMe();
            }
        });
    }

    /**
     * With no current user id this is false.
     */
    public boolean imAttendee() {
        String meId = CurrentUser.getId();
        return meId != null && findAttendeeWith(meId) != null;
    }

    public String toExportURL() {
        return getExportURL(getId());
    }

    /**
     * Joins the server base URL with the export path, e.g. base + "/api/v2/export/abc?".
     */
    public static String getExportURL(String resourceId) {
        return ERequest.URL() + EXPORT_URL.replace(EXPORT_URL_PARAM_RESOURCE_ID_KEY, resourceId);
    }

    /**
     * Takes the first line of the plain text. When the raw HTML holds a closing tag, the text
     * before the first "</" is converted too and used if shorter; for "<p>Hello</p><p>World</p>"
     * that gives "Hello".
     */
    public String getTitleFromText() {
        String title = getPlainText();
        if (title != null) {
            if (title.contains("\n")) {
                title = title.split("\n")[0];
            }
            if (getText() != null && getText().contains("</")) {
                String plainTitle = Strings.html2String(getText().split("</")[0]);
                if (plainTitle.length() < title.length()) {
                    title = plainTitle;
                }
            }
        }
        return title;
    }

    /**
     * Fallback order: name, first line of text, file type label, description, web link, formatted
     * page date, placeholder, then null.
     */
    public String getTitle() {
        if (Strings.isNotEmpty(getName())) {
            return getName();
        } else {
            String title = getTitleFromText();
            if (title != null) {
                return title;
            } else if (isFile()) {
                return EFiles.getTypeForTextView(this);
            } else if (getDescription() != null) {
                return getDescription();
            } else if (getWebLink() != null) {
                return getWebLink();
            } else if (getDate() != null) {
                // Page dates are UTC midnights, so they are read with MSDate.fromUTC before being
                // formatted.
                return MSDate.fromUTC(getDate()).toString();
            } else if (Strings.isNotEmpty(getPlaceholder())) {
                return getPlaceholder();
            } else {
                return null;
            }
        }
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public void setTag(Integer tagId) {
        realmSet$tagId(tagId);
    }

    public Integer getTag() {
        return realmGet$tagId();
    }

    public void setArchived(boolean archived) {
        realmSet$archived(archived);
    }

    public boolean isArchived() {
        return realmGet$archived() != null && realmGet$archived();
    }

    public void setPinned(boolean isPinned) {
        realmSet$pinned(isPinned);
    }

    public boolean isPinned() {
        return realmGet$pinned() != null && realmGet$pinned();
    }

    public void setAccountName(String accountName) {
        realmSet$accountName(accountName);
    }

    public String getAccountName() {
        return realmGet$accountName();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public RealmList<EResourceContact> getAttendees() {
        return realmGet$attendees();
    }

    public void setAttendees(List<EResourceContact> attendees) {
        realmSet$attendees(new RealmList<EResourceContact>());
        DBManager.Lists.set(getAttendees(), attendees);
    }

    public void setRecipient(String recipient) {
        realmSet$recipient(recipient);
    }

    public String getRecipient() {
        return realmGet$recipient();
    }

    /**
     * Equality uses the id alone, so two objects holding the same id are equal whatever their
     * other fields hold. Two resources that both have a null id are equal too.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) {
            return false;
        }
        if (!(object instanceof EResource))
            return false;
        EResource resource = (EResource) object;
        boolean result;
        if (getId() != null) {
            result = getId().equals(resource.getId());
        } else {
            result = resource.getId() == null;
        }
        return result;
    }

    /**** SERIALIZATION ****/

    @Override
    public String toJson() {
        return DBManager.toJson(this);
    }

    @Override
    public JsonElement toJSONObject() {
        return DBManager.toJSONObject(this);
    }

    /**
     * Deserializes through the shared Jsons instance; the result is a plain object not yet stored
     * in Realm.
     */
    public static EResource fromJson(JsonElement json) {
        return Jsons.getInstance().deserialize(json, EResource.class);
    }

    public static EResource fromJson(String json) {
        return Jsons.getInstance().deserialize(json, EResource.class);
    }

    /**
     * Deserializes into an array, then wraps it in a new list.
     */
    public static List<EResource> fromJsonList(String json) {
        return Lists.newList(Jsons.getInstance().deserializeList(json, EResource[].class));
    }

    public static List<EResource> fromJsonList(JsonElement json) {
        return Lists.newList(Jsons.getInstance().deserializeList(json, EResource[].class));
    }

    /**
     * Called from both constructors so relationship getters return usable lists on new objects.
     */
    private void initLists() {
        realmSet$positions(new RealmList<EPosition>());
        realmSet$attachments(new RealmList<EResource>());
        realmSet$comments(new RealmList<EResource>());
        realmSet$contents(new RealmList<EResource>());
        realmSet$routines(new RealmList<EResource>());
        // alarms and collections stay null on new objects, which is why addAlarm and addCollection
        // check for null before inserting.
        realmSet$alarms(null);
        realmSet$collections(null);
        realmSet$tags(new RealmList<EResource>());
        realmSet$elements(new RealmList<EResource>());
        realmSet$attendees(new RealmList<EResourceContact>());
    }

    /**
     * A Realm-managed resource is copied into a detached, unmanaged object; an unmanaged one is
     * returned as itself, not copied.
     */
    public EResource copyFromDB(){
        if(this.getRealm() != null) {
            return this.getRealm().copyFromRealm(this);
        }else
            return this;
    }

    @Override
    public EEntity getEEntity() {
        // Lets EEntity callers reach the resource itself.
        return this;
    }

    /**** REALM ACCESSORS ****/

    @Override
    public String realmGet$_id() {
        // The getters and setters above all go through these accessors, which read and write the
        // plain fields; a Realm proxy subclass overrides them to read from and write to the
        // database.
        return _id;
    }

    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public String realmGet$accountName() {
        return accountName;
    }

    @Override
    public Long realmGet$advance() {
        return advance;
    }

    @Override
    public RealmList<EResource> realmGet$alarms() {
        // May return null for alarms, see initLists.
        return alarms;
    }

    @Override
    public Boolean realmGet$allDay() {
        return allDay;
    }

    @Override
    public String realmGet$analysis() {
        return analysis;
    }

    @Override
    public Boolean realmGet$archived() {
        return archived;
    }

    @Override
    public RealmList<EResource> realmGet$attachments() {
        return attachments;
    }

    @Override
    public RealmList<EResourceContact> realmGet$attendees() {
        return attendees;
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public Long realmGet$cDate() {
        return cDate;
    }

    @Override
    public String realmGet$calendarName() {
        return calendarName;
    }

    @Override
    public String realmGet$cloudId() {
        return cloudId;
    }

    @Override
    public RealmList<EResource> realmGet$collections() {
        // May return null for collections, see initLists.
        return collections;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public RealmList<EResource> realmGet$comments() {
        return comments;
    }

    @Override
    public RealmList<EResource> realmGet$contents() {
        return contents;
    }

    @Override
    public String realmGet$creatorId() {
        return creatorId;
    }

    @Override
    public Long realmGet$dDate() {
        return dDate;
    }

    @Override
    public Long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public String realmGet$doerId() {
        return doerId;
    }

    @Override
    public String realmGet$downloadUrl() {
        return downloadUrl;
    }

    @Override
    public RealmList<EResource> realmGet$elements() {
        return elements;
    }

    @Override
    public Long realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$ext() {
        return ext;
    }

    @Override
    public String realmGet$foregroundColor() {
        return foregroundColor;
    }

    @Override
    public Integer realmGet$imgHeight() {
        return imgHeight;
    }

    @Override
    public Integer realmGet$imgWidth() {
        return imgWidth;
    }

    @Override
    public Boolean realmGet$isPublic() {
        return isPublic;
    }

    @Override
    public Boolean realmGet$isShared() {
        return isShared;
    }

    @Override
    public String realmGet$kind() {
        return kind;
    }

    @Override
    public String realmGet$localUri() {
        return localUri;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public Long realmGet$mDate() {
        return mDate;
    }

    @Override
    public String realmGet$mimeType() {
        return mimeType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$occurrences() {
        return occurrences;
    }

    @Override
    public Boolean realmGet$outsource() {
        return outsource;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public Boolean realmGet$pinned() {
        return pinned;
    }

    @Override
    public String realmGet$placeholder() {
        return placeholder;
    }

    @Override
    public RealmList<EPosition> realmGet$positions() {
        // hasParent and the indexed position lookups call isValid on this list directly, so it
        // must not be null when they run.
        return positions;
    }

    @Override
    public Integer realmGet$priority() {
        return priority;
    }

    @Override
    public String realmGet$publicKey() {
        return publicKey;
    }

    @Override
    public String realmGet$rawData() {
        return rawData;
    }

    @Override
    public String realmGet$recipient() {
        return recipient;
    }

    @Override
    public String realmGet$recurrence() {
        return recurrence;
    }

    @Override
    public String realmGet$recurrenceExdate() {
        return recurrenceExdate;
    }

    @Override
    public String realmGet$recurrenceId() {
        return recurrenceId;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public RealmList<EResource> realmGet$routines() {
        return routines;
    }

    @Override
    public Long realmGet$size() {
        return size;
    }

    @Override
    public Long realmGet$startDate() {
        return startDate;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Integer realmGet$tagId() {
        return tagId;
    }

    @Override
    public RealmList<EResource> realmGet$tags() {
        return tags;
    }

    @Override
    public String realmGet$templateId() {
        return templateId;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    @Override
    public Long realmGet$triggerDate() {
        return triggerDate;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uploadUrl() {
        return uploadUrl;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public String realmGet$webLink() {
        return webLink;
    }

    @Override
    public void realmSet$_id(String id) {
        // The setters mirror the getters: on an unmanaged object they only assign the field, and
        // nothing is stored until the object is written to a Realm.
        this._id = id;
    }

    @Override
    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void realmSet$advance(Long advance) {
        this.advance = advance;
    }

    @Override
    public void realmSet$alarms(RealmList alarms) {
        // Takes a raw RealmList, as the proxy interface declares, so the element type is not
        // checked here.
        this.alarms = alarms;
    }

    @Override
    public void realmSet$allDay(Boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public void realmSet$analysis(String analysis) {
        this.analysis = analysis;
    }

    @Override
    public void realmSet$archived(Boolean archived) {
        this.archived = archived;
    }

    @Override
    public void realmSet$attachments(RealmList attachments) {
        this.attachments = attachments;
    }

    @Override
    public void realmSet$attendees(RealmList attendees) {
        this.attendees = attendees;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$cDate(Long cDate) {
        this.cDate = cDate;
    }

    @Override
    public void realmSet$calendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    @Override
    public void realmSet$cloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    @Override
    public void realmSet$collections(RealmList collections) {
        // Passing null here leaves collections unset, which hasCollections and addCollection
        // handle.
        this.collections = collections;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$comments(RealmList comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$contents(RealmList contents) {
        this.contents = contents;
    }

    @Override
    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void realmSet$dDate(Long dDate) {
        this.dDate = dDate;
    }

    @Override
    public void realmSet$date(Long date) {
        this.date = date;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$doerId(String doerId) {
        this.doerId = doerId;
    }

    @Override
    public void realmSet$downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void realmSet$elements(RealmList elements) {
        this.elements = elements;
    }

    @Override
    public void realmSet$endDate(Long endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$ext(String ext) {
        this.ext = ext;
    }

    @Override
    public void realmSet$foregroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    @Override
    public void realmSet$imgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }

    @Override
    public void realmSet$imgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }

    @Override
    public void realmSet$isPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public void realmSet$isShared(Boolean isShared) {
        this.isShared = isShared;
    }

    @Override
    public void realmSet$kind(String kind) {
        this.kind = kind;
    }

    @Override
    public void realmSet$localUri(String localUri) {
        this.localUri = localUri;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$mDate(Long mDate) {
        this.mDate = mDate;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$occurrences(Integer occurrences) {
        this.occurrences = occurrences;
    }

    @Override
    public void realmSet$outsource(Boolean outsource) {
        this.outsource = outsource;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$pinned(Boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public void realmSet$placeholder(String placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void realmSet$positions(RealmList positions) {
        // Replacing this list swaps the whole positions relationship; setPositions(List) builds a
        // fresh list and fills it through DBManager.Lists.set.
        this.positions = positions;
    }

    @Override
    public void realmSet$priority(Integer priority) {
        this.priority = priority;
    }

    @Override
    public void realmSet$publicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public void realmSet$rawData(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public void realmSet$recipient(String recipient) {
        this.recipient = recipient;
    }

    @Override
    public void realmSet$recurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    @Override
    public void realmSet$recurrenceExdate(String recurrenceExdate) {
        this.recurrenceExdate = recurrenceExdate;
    }

    @Override
    public void realmSet$recurrenceId(String recurrenceId) {
        this.recurrenceId = recurrenceId;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }

    @Override
    public void realmSet$routines(RealmList routines) {
        this.routines = routines;
    }

    @Override
    public void realmSet$size(Long size) {
        this.size = size;
    }

    @Override
    public void realmSet$startDate(Long startDate) {
        // Stores the value as given, including 0, which getLocalStartDate later reports as null.
        this.startDate = startDate;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$tagId(Integer tagId) {
        this.tagId = tagId;
    }

    @Override
    public void realmSet$tags(RealmList tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$templateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$timezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public void realmSet$triggerDate(Long triggerDate) {
        this.triggerDate = triggerDate;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$uploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public void realmSet$webLink(String webLink) {
        // Last accessor; any field added to the class needs a matching getter and setter pair like
        // these.
        this.webLink = webLink;
    }
}
