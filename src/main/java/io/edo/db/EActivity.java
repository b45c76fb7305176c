/*
 * EActivity describes one operation on an entity: an event such as insert, update or delete, an
 * optional sub-event, and the target entity's id and kind. It is a RealmObject, so its plain
 * fields can be stored, while the @Ignore fields (payload, bulk payload, filter, error and a few
 * flags) live only in memory. The static factories each create an instance with a fresh ObjectId
 * id, set the event and then fill in the target, payload or params. toJson and fromJson convert it
 * to and from JSON text. Callers classify it afterwards through the event, sub-event, clientStatus
 * and error-code predicates.
 */
package io.edo.db;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.edo.api.edo.support.EError;
import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.db.support.EOperationParams;
import io.edo.utils.Jsons;
import io.edo.utils.Lists;
import io.edo.utils.ObjectId;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_edo_db_EActivityRealmProxyInterface;

import java.util.List;

/**
 * Every getter and setter for a persisted field goes through the realmGet$/realmSet$ methods at
 * the end of the class rather than touching the field directly, so that a Realm proxy subclass can
 * supply managed values in place of the plain fields.
 */
public class EActivity extends RealmObject implements EEntity, io_edo_db_EActivityRealmProxyInterface {

    /**
     * Returned by getKind, and used as the entity kind of the delivery and seen responses built by
     * createDeliveryResponse.
     */
    public static final String KIND_ACTIVITY = "edo#activity";

    //types of change
    public static final String EVENT_INSERT = "insert";
    public static final String EVENT_UPDATE = "update";
    public static final String EVENT_COPY = "copy";
    public static final String EVENT_OVERRIDE = "override";
    public static final String EVENT_ARCHIVE = "archive";
    public static final String EVENT_HIGHLIGHT = "highlight";
    public static final String EVENT_DELETE = "delete";
    /**
     * GET, EXISTS and LIST are the three events that isFindEvent treats as one group.
     */
    public static final String EVENT_GET = "get";
    public static final String EVENT_EXISTS = "exists";
    public static final String EVENT_LIST = "list";
    public static final String EVENT_ALARM = "alarm";
    public static final String EVENT_SYNC = "sync";
    public static final String EVENT_ACK = "ack";
    public static final String EVENT_JOIN = "join";
    public static final String EVENT_UPLOAD = "upload";
    public static final String EVENT_DOWNLOAD = "download";
    public static final String EVENT_MIGRATE = "migrate";
    public static final String EVENT_MOVE = "move";
    public static final String EVENT_MOVE_PENDING = "move_pending";
    public static final String EVENT_SHARE = "share";
    public static final String EVENT_DELIVERED = "delivered";
    public static final String EVENT_SEEN = "seen";
    public static final String EVENT_REPLACE = "replace";

    //types of subEvent
    public static final String SUB_EVENT_ATTACHMENT = "attachment";
    public static final String SUB_EVENT_CONTENT = "content";
    public static final String SUB_EVENT_RENAME = "rename";
    public static final String SUB_EVENT_ICON_CHANGE = "icon_change";
    public static final String SUB_EVENT_COMMENT = "comment";
    /**
     * The four *_COLLECTION sub-events are the ones isCollectionSubEvent matches; RECURRENT and
     * ROUTINE each have their own predicate.
     */
    public static final String SUB_EVENT_TASKS_COLLECTION = "tasks_collection";
    public static final String SUB_EVENT_TASKLISTS_COLLECTION = "tasklists_collection";
    public static final String SUB_EVENT_NOTES_COLLECTION = "notes_collection";
    public static final String SUB_EVENT_PROJECTS_COLLECTION = "projects_collection";
    public static final String SUB_EVENT_RECURRENT = "recurrent";
    public static final String SUB_EVENT_ROUTINE = "routine";

    //fields
    public static final String FIELD_CLIENT_STATUS = "clientStatus";

    /**
     * Values stored in clientStatus. isComplete is true only for STATUS_COMPLETE, and
     * hasRetryStatus treats null the same as STATUS_ON_RETRY_QUEUE, so STATUS_IN_PROGRESS
     * satisfies neither predicate.
     */
    public static final int STATUS_ON_RETRY_QUEUE = 0;
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_IN_PROGRESS = 2;

    @Ignore
    public String source;
    @Ignore
    public boolean sn = false;

    /**
     * Primary key, set by both constructors; the no-argument constructor fills it with a new
     * ObjectId string.
     */
    @PrimaryKey
    private String _id;
    private String sid;
    private String e;
    private String se;
    private String eid;
    private String ek;
    /**
     * The entity payload is not stored, so toJson adds it back into the JSON of a managed
     * instance, and loadEntityFrom can rebuild it from the stored resource whose id is in eid.
     */
    @Ignore
    private JsonElement entity;
    private String l;
    @Ignore
    private JsonElement entities; //used for bulk operations
    @Ignore
    private EOperationParams filter;
    private EOperationParams params;
    private Integer tid;
    private Integer v;
    @Ignore
    public EError error;
    /**
     * Null means no position was given; getIndex reports that as -1.
     */
    private Integer i; //where to add a new item
    @Ignore
    public long cd = 0;
    private Integer clientStatus;
    @Ignore
    public String rn = "";
    @Ignore
    public String reid = null;
    @Ignore
    public int att = 0;

    /**
     * The Realm object context is injected first, before the id setter runs, so that a proxy
     * instance's realmSet$_id has its context. The fresh ObjectId gives every factory-made
     * activity its own primary key.
     */
    public EActivity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$_id(new ObjectId().toString());
    }

    /**
     * Same setup as the default constructor, but with a caller-supplied id, for example to rebuild
     * an activity whose id is already known.
     */
    public EActivity(String id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$_id(id);
    }

    /**
     * The result carries only a fresh id and the error. hasError is true for codes of 300 and
     * above, and hasErrorRetry only for codes above 500.
     */
    public static EActivity createActivityError(int code) {
        EActivity activity = new EActivity();
        activity.error = new EError(code);
        return activity;
    }

    /**
     * Returns JSON text rather than the object. For example, entityId "x" with isSeen false gives
     * event "delivered", entity id "x" and kind KIND_ACTIVITY. The instance is never managed, so
     * toJson takes its generic serializer path.
     */
    public static String createDeliveryResponse(String entityId, boolean isSeen) {
        EActivity feedbackActivity = new EActivity();
        feedbackActivity.setEntityId(entityId);
        feedbackActivity.setEntityKind(KIND_ACTIVITY);
        feedbackActivity.setEvent(isSeen ? EVENT_SEEN : EVENT_DELIVERED);
        return feedbackActivity.toJson();
    }

    @Override
    public String toJson() {
        // A managed instance is converted through DBManager, which leaves out the @Ignore fields,
        // so entity and entities are added by hand. An unmanaged instance, a null conversion
        // result or an exception while building the JSON all fall through to the Jsons serializer
        // at the end.
        if (isManaged()) {
            JsonElement jsonElement = toJSONObject();
            if (jsonElement != null) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                try {
                    // the ignored entity fields are not part of the Realm serialization, add them here
                    if (entity != null) {
                        jsonObject.add("entity", entity);
                    }
                    if (entities != null) {
                        jsonObject.add("entities", entities);
                    }
                    return jsonObject.toString();
                } catch (Exception e) {
                    // After logging, control leaves the try and reaches the generic serializer
                    // below, so the caller still receives JSON.
                    e.printStackTrace();
                }
            }
        }
        return Jsons.getInstance().serialize(this);
    }

    @Override
    public JsonElement toJSONObject() {
        return DBManager.toJSONObject(this);
    }

    @Override
    public String getId() {
        return realmGet$_id();
    }

    public void setId(String id) {
        realmSet$_id(id);
    }

    public String getSenderId() {
        return realmGet$sid();
    }

    public void setSenderId(String senderId) {
        realmSet$sid(senderId);
    }

    public String getEvent() {
        return realmGet$e();
    }

    public void setEvent(String event) {
        realmSet$e(event);
    }

    public String getSubEvent() {
        return realmGet$se();
    }

    public void setSubEvent(String subEvent) {
        realmSet$se(subEvent);
    }

    public String getEntityId() {
        return realmGet$eid();
    }

    public void setEntityId(String entityId) {
        realmSet$eid(entityId);
    }

    public String getEntityKind() {
        return realmGet$ek();
    }

    public void setEntityKind(String entityKind) {
        realmSet$ek(entityKind);
    }

    public void setLabelId(String labelId) {
        realmSet$l(labelId);
    }

    public Integer getVisibility() {
        return realmGet$v();
    }

    public void setVisibility(Integer visibility) {
        realmSet$v(visibility);
    }

    public JsonElement getEntity() {
        return entity;
    }

    public void setEntity(JsonElement entity) {
        this.entity = entity;
    }

    /**
     * Copies the payload, id and kind from the given entity in one step. The entity must not be
     * null, since it is dereferenced here; deleteActivity checks for null before calling this.
     */
    public void setEntity(EEntity eEntity) {
        this.entity = eEntity.toJSONObject();
        setEntityId(eEntity.getId());
        setEntityKind(eEntity.getKind());
    }

    public void setIndex(Integer index) {
        realmSet$i(index);
    }

    /**
     * Maps an unset index to -1. copyActivity treats -1 the same way and skips setIndex for it, so
     * copying and then reading back an unset index still gives -1.
     */
    public int getIndex() {
        return realmGet$i() != null ? realmGet$i() : -1;
    }

    public JsonElement getEntities() {
        return entities;
    }

    public void setEntities(JsonElement entities) {
        this.entities = entities;
    }

    /**
     * A null or empty list leaves both entities and the entity kind untouched. An empty bulk
     * insert or override therefore ends up with no payload and a null kind.
     */
    public void setEntities(List<EEntity> eEntities, String kind) {
        if (eEntities != null && eEntities.size() != 0) {
            this.entities = DBManager.toJSONArray(eEntities);
            setEntityKind(kind);
        }
    }

    public void setFilter(EOperationParams filter) {
        this.filter = filter;
    }

    public EOperationParams getFilter() {
        return filter;
    }

    public void setParams(EOperationParams params) {
        realmSet$params(params);
    }

    public EOperationParams getParams() {
        return realmGet$params();
    }

    public Integer getTagId() {
        return realmGet$tid();
    }

    public EError getError() {
        return error;
    }

    public void setError(EError error) {
        this.error = error;
    }

    /**
     * Both checks need a non-null error. A code of 404 counts as an error but not a retry; 503
     * counts as both; 500 is an error but not a retry, because the retry test is strictly greater
     * than 500.
     */
    public boolean hasError() {
        return error != null && error.code >= 300;
    }

    public boolean hasErrorRetry() {
        return error != null && error.code > 500;
    }

    public void setClientStatus(Integer clientStatus) {
        realmSet$clientStatus(clientStatus);
    }

    /**
     * The stored value is checked for null first, because comparing a null Integer with an int
     * would unbox it and throw.
     */
    public boolean isComplete() {
        return realmGet$clientStatus() != null && realmGet$clientStatus() == STATUS_COMPLETE;
    }

    /**
     * A status that was never set counts as waiting for retry, so a new activity qualifies until
     * its status is set to in-progress or complete.
     */
    public boolean hasRetryStatus() {
        return realmGet$clientStatus() == null || realmGet$clientStatus() == STATUS_ON_RETRY_QUEUE;
    }

    /**
     * Putting the literal first in equals gives false instead of an exception when the entity kind
     * is null.
     */
    public boolean isChannel() {
        return "edo#channel".equals(realmGet$ek());
    }

    public boolean isEventEntity() {
        return "edo#event".equals(realmGet$ek());
    }

    //Event

    public boolean isInsertEvent() {
        return EVENT_INSERT.equals(realmGet$e());
    }

    public boolean isUpdateEvent() {
        return EVENT_UPDATE.equals(realmGet$e());
    }

    public boolean isArchiveEvent() {
        return EVENT_ARCHIVE.equals(realmGet$e());
    }

    public boolean isDeleteEvent() {
        return EVENT_DELETE.equals(realmGet$e());
    }

    public boolean isAckEvent() {
        return EVENT_ACK.equals(realmGet$e());
    }

    public boolean isAlarmEvent() {
        return EVENT_ALARM.equals(realmGet$e());
    }

    public boolean isSyncEvent() {
        return EVENT_SYNC.equals(realmGet$e());
    }

    /**
     * Matches any of the three read events: get, exists and list.
     */
    public boolean isFindEvent() {
        return EVENT_GET.equals(realmGet$e()) || EVENT_EXISTS.equals(realmGet$e()) || EVENT_LIST.equals(realmGet$e());
    }

    public boolean isUploadEvent() {
        return EVENT_UPLOAD.equals(realmGet$e());
    }

    //SubEvent

    public boolean isAttachSubEvent() {
        return SUB_EVENT_ATTACHMENT.equals(realmGet$se());
    }

    public boolean isContentSubEvent() {
        return SUB_EVENT_CONTENT.equals(realmGet$se());
    }

    public boolean isCommentSubEvent() {
        return SUB_EVENT_COMMENT.equals(realmGet$se());
    }

    public boolean isCollectionSubEvent() {
        return SUB_EVENT_TASKS_COLLECTION.equals(realmGet$se()) || SUB_EVENT_NOTES_COLLECTION.equals(realmGet$se())
                || SUB_EVENT_TASKLISTS_COLLECTION.equals(realmGet$se()) || SUB_EVENT_PROJECTS_COLLECTION.equals(realmGet$se());
    }

    public boolean isRecurrentSubEvent() {
        return SUB_EVENT_RECURRENT.equals(realmGet$se());
    }

    public boolean isRoutineSubEvent() {
        return SUB_EVENT_ROUTINE.equals(realmGet$se());
    }

    /**
     * Unlike copyActivity, this sets the index even when listIndex is -1, which stores -1 rather
     * than leaving the index null.
     */
    public static EActivity insertActivity(EEntity entity, String subEvent, int listIndex) {
        EActivity activity = insertActivity(entity, subEvent);
        activity.setIndex(listIndex);
        return activity;
    }

    public static EActivity insertActivity(EEntity entity, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_INSERT);
        activity.setSubEvent(subEvent);
        activity.setEntity(entity);

        return activity;
    }

    public static EActivity insertAllActivity(List<EEntity> entities, String entityKind, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_INSERT);
        activity.setSubEvent(subEvent);
        activity.setEntities(entities, entityKind);

        return activity;
    }

    public static EActivity updateActivity(EEntity entity, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_UPDATE);
        activity.setSubEvent(subEvent);
        activity.setEntity(entity);

        return activity;
    }

    /**
     * A copy carries only the source entity's id and kind, never its payload, so the receiver must
     * locate the source by id.
     */
    public static EActivity copyActivity(EEntity entity, int listIndex) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_COPY);
        activity.setEntityId(entity.getId());
        activity.setEntityKind(entity.getKind());

        if (listIndex != -1) {
            activity.setIndex(listIndex);
        }

        return activity;
    }

    public static EActivity overrideActivity(List<EEntity> entities, String entityKind, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_OVERRIDE);
        activity.setSubEvent(subEvent);
        activity.setEntities(entities, entityKind);

        return activity;
    }

    /**
     * With a null entity, the result has only an id and the delete event, with no target id, kind
     * or payload.
     */
    public static EActivity deleteActivity(EEntity entity) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_DELETE);
        if (entity != null) {
            activity.setEntity(entity);
        }
        return activity;
    }

    public static EActivity findActivity(String entityId, String entityKind) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_GET);
        activity.setEntityId(entityId);
        activity.setEntityKind(entityKind);

        return activity;
    }

    public static EActivity existsActivity(String entityId, String entityKind) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_EXISTS);
        activity.setEntityId(entityId);
        activity.setEntityKind(entityKind);

        return activity;
    }

    public static EActivity findAllActivity(String entityKind) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_LIST);
        activity.setEntityKind(entityKind);

        return activity;
    }

    /**
     * The caller chooses the event, so this can build activities other than EVENT_UPLOAD despite
     * the name.
     */
    public static EActivity uploadActivity(EEntity entity, String event, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(event);
        activity.setSubEvent(subEvent);
        activity.setEntity(entity);

        return activity;
    }

    public static EActivity shareActivity(EEntity entity, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_SHARE);
        activity.setSubEvent(subEvent);
        activity.setEntity(entity);

        return activity;
    }

    public static EActivity joinActivity(EEntity entity, String publicKey, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_JOIN);
        activity.setSubEvent(subEvent);
        activity.setEntity(entity);

        EOperationParams params = new EOperationParams();
        params.publicKey = publicKey;
        activity.realmSet$params(params);

        return activity;
    }

    public static EActivity highlightActivity(EEntity entity, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_HIGHLIGHT);
        activity.setSubEvent(subEvent);
        activity.setEntity(entity);

        return activity;
    }

    /**
     * Builds the same get request as findActivity, plus a sub-event and a public key carried in
     * params.
     */
    public static EActivity getPreview(String entityId, String entityKind, String publicKey, String subEvent) {
        EActivity activity = new EActivity();
        activity.setEvent(EActivity.EVENT_GET);
        activity.setSubEvent(subEvent);
        activity.setEntityId(entityId);
        activity.setEntityKind(entityKind);

        EOperationParams params = new EOperationParams();
        params.publicKey = publicKey;
        activity.realmSet$params(params);

        return activity;
    }

    /**
     * The feedback text is wrapped in a new EResource of kind "edo#feedback". setEntity then sets
     * the entity kind again from that resource, which gives the same string, and sets the entity
     * id to whatever id the new resource reports.
     */
    public static EActivity feedbackActivity(String body) {
        EActivity activity = new EActivity();
        activity.setEvent(EVENT_INSERT);
        activity.setEntityKind("edo#feedback");

        EResource resource = new EResource();
        resource.setKind("edo#feedback");
        resource.setText(body);

        activity.setEntity(resource);
        return activity;
    }

    /**
     * Restores the unstored entity payload after the activity has been read from the database.
     * Nothing happens unless isValid() is true and eid is set, and an earlier payload is kept if
     * no resource with that id is found.
     */
    public void loadEntityFrom(Realm realm) {
        if (isValid()) {
            if (realmGet$eid() != null) {
                EResource resource = new EResourceDAO().find(realm, realmGet$eid());
                if (resource != null) {
                    entity = resource.toJSONObject();
                }
            }
        }
    }

    public static EActivity fromJson(String json) {
        return Jsons.getInstance().deserialize(json, EActivity.class);
    }

    /**
     * Deserializes into an array first, then turns it into a List for the caller.
     */
    public static List<EActivity> fromJsonList(String json) {
        return Lists.newList(Jsons.getInstance().deserializeList(json, EActivity[].class));
    }

    @Override
    public String getKind() {
        return KIND_ACTIVITY;
    }

    /**
     * The activity is its own EEntity, so callers that unwrap an entity get this same instance
     * back.
     */
    @Override
    public EEntity getEEntity() {
        return this;
    }

    /**
     * In this class the realmGet$/realmSet$ pairs only read and write the plain fields. They exist
     * to satisfy the generated proxy interface, whose implementations can replace them for managed
     * instances.
     */
    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public Integer realmGet$clientStatus() {
        return clientStatus;
    }

    @Override
    public String realmGet$e() {
        return e;
    }

    @Override
    public String realmGet$eid() {
        return eid;
    }

    @Override
    public String realmGet$ek() {
        return ek;
    }

    @Override
    public Integer realmGet$i() {
        return i;
    }

    @Override
    public String realmGet$l() {
        return l;
    }

    @Override
    public EOperationParams realmGet$params() {
        return params;
    }

    @Override
    public String realmGet$se() {
        return se;
    }

    @Override
    public String realmGet$sid() {
        return sid;
    }

    @Override
    public Integer realmGet$tid() {
        return tid;
    }

    @Override
    public Integer realmGet$v() {
        return v;
    }

    @Override
    public void realmSet$_id(String value) {
        this._id = value;
    }

    @Override
    public void realmSet$clientStatus(Integer value) {
        this.clientStatus = value;
    }

    @Override
    public void realmSet$e(String value) {
        this.e = value;
    }

    @Override
    public void realmSet$eid(String value) {
        this.eid = value;
    }

    @Override
    public void realmSet$ek(String value) {
        this.ek = value;
    }

    @Override
    public void realmSet$i(Integer value) {
        this.i = value;
    }

    @Override
    public void realmSet$l(String value) {
        this.l = value;
    }

    @Override
    public void realmSet$params(EOperationParams value) {
        this.params = value;
    }

    @Override
    public void realmSet$se(String value) {
        this.se = value;
    }

    @Override
    public void realmSet$sid(String value) {
        this.sid = value;
    }

    @Override
    public void realmSet$tid(Integer value) {
        this.tid = value;
    }

    @Override
    public void realmSet$v(Integer value) {
        this.v = value;
    }
}
