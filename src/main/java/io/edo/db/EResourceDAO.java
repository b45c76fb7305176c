/*
 * Keeps EResource records in Realm and pairs each local change with a server activity. Most
 * mutators follow one pattern. updateValues from BaseDAO applies the change through an
 * UpdateTransaction. Its onUpdateCompleted then builds an update or move EActivity and sends it
 * with executeRequestAsync, unless the DAO was built as local. A caller can chain
 * setParentLocation first; that value becomes the activity's sub-event when the resource has a
 * parent. Query helpers and static filters select resources by text, tags, dates, status or
 * parent, often matching either the resource itself or, for kind edo#ref, its contents; recursive
 * helpers walk the tree through positions.pId.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.DBManager;
import io.edo.db.support.EOperationParams;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EResourceDAO extends BaseDAO<EResource> {
    public static HashMap<String, String> oldIdMap = new HashMap<>();

    /**
     * Callback for getAsyncWithoutSave: it receives the raw response and the first resource parsed
     * from it, which is null when no activity carried a usable entity.
     */
    public interface ResourceResultListener {
        void onResult(EResponse eResponse, EResource eResource);
    }

    /**
     * Pairs a resource with the record found for one of its parent ids; parent stays null when
     * there is no parent id or the lookup fails.
     */
    public static class ParentChild {
        public EResource parent;
        public EResource child;
    }

    /**
     * Sent as the activity sub-event by update, move, reminder, colour and start-date requests,
     * but only when the resource has a parent; otherwise null or no parent location is sent.
     */
    String parentLocation = null;

    public EResourceDAO() {
        super();
    }

    /**
     * In the shown methods, a true local flag makes every mutator skip the server request and only
     * change Realm.
     */
    public EResourceDAO(boolean local) {
        super(local);
    }

    public String getParentLocation() {
        return parentLocation;
    }

    /**
     * Returns this so the location can be set and an update called in one chain, e.g. new
     * EResourceDAO().setParentLocation(loc).updateName(...).
     */
    public EResourceDAO setParentLocation(String parentLocation) {
        this.parentLocation = parentLocation;
        return this;
    }

    // UTILS
    @Override
    public Class<EResource> getModelClass() {
        return EResource.class;
    }

    @Override
    public synchronized void upsert(Realm realm, EResource resource, final BaseServerDAO.WebTransaction wt) {
        // For files, the locally stored URI of the existing record is copied onto the incoming
        // resource, so that server data without a local path does not wipe out where the file sits
        // on the device; the setter runs inside a write transaction.
        if (resource.isFile()) {
            EResource localObject = find(realm, resource.getId());
            if (localObject != null && Strings.isNotEmpty(localObject.getLocalUri())) {
                realm.beginTransaction();
                resource.setLocalUri(localObject.getLocalUri()); //preserve local path;
                realm.commitTransaction();
            }
        }
        // The base upsert runs in every case, after the URI has been carried over.
        super.upsert(realm, resource, wt);
    }

    /**
     * Changes only the tag in Realm: a new local DAO is used and its onUpdateCompleted is empty,
     * so no activity is sent from here.
     */
    public void setTagId(final Realm realm, String id, final Integer tagId) {
        EResourceDAO dao = new EResourceDAO(true);
        dao.updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                // A null resource means the id was not found; the update is then skipped.
                if (eResource != null)
                    eResource.setTag(tagId);
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
            }
        });
    }

    /**
     * Stores the resource first, then, unless local, sends an insert activity built from it with
     * no extra argument.
     */
    public synchronized void add(final Realm realm, EResource eResource, final BaseServerDAO.WebTransaction wt) {
        upsert(realm, eResource, true, null);
        if (!local) {
            EActivity eActivity = EActivity.insertActivity(eResource, null);
            executeRequestAsync(eActivity, wt);
        }
    }

    /**
     * Stores the resource and, unless local, sends an update activity whose sub-event is
     * parentLocation only when getParentId(0) is not null.
     */
    public synchronized void update(final Realm realm, EResource eResource, final BaseServerDAO.WebTransaction wt) {
        upsert(realm, eResource, true, null);
        if (!local) {
            executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
        }
    }

    /**
     * Sends a copy activity without touching Realm. A positive position is shifted by one (3
     * becomes 4), while 0 and negative positions pass unchanged.
     */
    public synchronized void copyAsync(EResource resource, int position, final BaseServerDAO.WebTransaction wt) {
        EActivity eActivity = EActivity.copyActivity(resource, position > 0? position+1: position);
        executeRequestAsync(eActivity, wt);
    }

    /**
     * A null pinned leaves the flag as it was, but the update activity is still sent whenever the
     * resource exists and the DAO is not local.
     */
    public synchronized void updatePinned(Realm realm, String id, final Boolean pinned, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null && pinned != null) {
                    eResource.setPinned(pinned);
                }
            }
            @Override
            public void onUpdateCompleted(EResource eResource) {
                // This runs after the Realm change, so the activity is built from the updated
                // values.
                if (eResource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
                }
            }
        });
    }

    /**
     * Same as updatePinned: a null archived skips the change yet still sends an update activity.
     */
    public synchronized void updateArchived(Realm realm, String id, final Boolean archived, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null && archived != null) {
                    eResource.setArchived(archived);
                }
            }
            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
                }
            }
        });
    }

    /**
     * A null status is written as is; unlike the pinned and archived setters there is no null
     * guard on the value.
     */
    public synchronized void updateStatus(Realm realm, String resourceId, final String status, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, resourceId, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setStatus(status);
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    EActivity eActivity = EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null);
                    executeRequestAsync(eActivity, wt);
                }
            }
        });
    }

    /**
     * A null colour is stored as an empty string, so the priority update always leaves a non-null
     * hex colour.
     */
    public synchronized void updatePriority(Realm realm, String id, final int priority, final String color, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setPriority(priority);
                    eResource.setHexColor(color != null? color: "");
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
                }
            }
        });
    }

    /**
     * Each of the following field setters repeats the pattern: change one field in updateValues,
     * then send an update activity with the conditional parentLocation.
     */
    public synchronized void updateText(Realm realm, String id, final String text, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setText(text);
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
                }
            }
        });
    }

    public synchronized void updateName(Realm realm, String id, final String name, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setName(name);
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
                }
            }
        });
    }

    /**
     * The value is written even when null; only a missing resource skips the change.
     */
    public synchronized void updateValue(Realm realm, String id, final String value, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setValue(value);
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
                }
            }
        });

    }

    /**
     * pageDate is a primitive long, so it can never be null here.
     */
    public synchronized void updatePageDate(Realm realm, String id, final long pageDate, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setPageDate(pageDate);
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    executeRequestAsync(EActivity.updateActivity(eResource, eResource.getParentId(0) != null ? parentLocation: null), wt);
                }
            }
        });
    }

    /**
     * Clearing writes a reminder date of 0 and an empty colour through updateReminder, so it also
     * sends the same server request as a normal reminder change.
     */
    public synchronized void clearReminder(Realm realm, String id, final BaseServerDAO.WebTransaction wt) {
        updateReminder(realm, id, 0, "", wt);
    }

    /**
     * Sets the local start date and colour, then picks the request by where the resource sits.
     */
    public synchronized void updateReminder(Realm realm, String id, final long localReminderDate, final String hexColor, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setLocalStartDate(localReminderDate);
                    eResource.setHexColor(hexColor != null? hexColor: "");
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null) {
                    // Only the first position is checked: if it names a parent, the change goes
                    // out as an update with parentLocation.
                    if (Lists.size(eResource.getPositions()) > 0 && (eResource.getPositions().get(0).getParentId() != null)) {
                        if (!local) {
                            executeRequestAsync(EActivity.updateActivity(eResource, parentLocation), wt);
                        }
                    }
                    else if (!local) {
                        // A resource with no positions, or whose first position has no parent, is
                        // moved instead. Index -1 leaves the index unset and no destination parent
                        // is sent. The page date comes from convertToPageDate and the start date
                        // is the reminder date itself; with clearReminder that start date is 0,
                        // which is still sent because only negative values are dropped.
                        executeAsyncMoveRequest(eResource, -1, null, (EResource.convertToPageDate(localReminderDate)), localReminderDate, wt);
                    }
                }
            }
        });
    }

    /**
     * Passing null makes updateColor store an empty string.
     */
    public synchronized void clearColor(Realm realm, String id, final BaseServerDAO.WebTransaction wt) {
        updateColor(realm, id, null, wt);
    }

    /**
     * Stores the colour, replacing null with an empty string.
     */
    public synchronized void updateColor(Realm realm, String id, final String hexColor, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setHexColor(hexColor != null? hexColor: "");
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    // parentLocation goes out only when the first position has a parent id; any
                    // other resource is updated with a null location.
                    if (Lists.size(eResource.getPositions()) > 0 && (eResource.getPositions().get(0).getParentId() != null)) {
                        executeRequestAsync(EActivity.updateActivity(eResource, parentLocation), wt);
                    }
                    else
                        executeRequestAsync(EActivity.updateActivity(eResource, null), wt);
                }
            }
        });
    }

    /**
     * Null inputs become 0 for both dates. The end date goes through getFixedEndDate and the alarm
     * list through getFixedAlarms before they are stored.
     */
    public synchronized void updateStartDate(Realm realm, final String id, final Long start, final Long end, final List<Long> alarms, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setLocalStartDate(start != null ? start: 0);
                    Long retEnd = EResource.getFixedEndDate(start, end);
                    eResource.setLocalEndDate(retEnd != null? retEnd: 0);
                    eResource.setAlarmsByTimeAdvances(EResource.getFixedAlarms(alarms));
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    if (Lists.size(eResource.getPositions()) > 0 && (eResource.getPositions().get(0).getParentId() != null))
                        executeRequestAsync(EActivity.updateActivity(eResource, parentLocation), wt);
                    else
                        executeRequestAsync(EActivity.updateActivity(eResource, null), wt);
                }
            }
        });
    }



    /**
     * Assigns the collection and sends an update with a null location, whatever parentLocation
     * holds.
     */
    public synchronized void moveContentToCollection(Realm realm, String id, final EResource collection, final BaseServerDAO.WebTransaction wt) {

        updateValues(realm, id, new UpdateTransaction<EResource>() {
            @Override
            public void update(EResource eResource) {
                if (eResource != null) {
                    eResource.setCollection(collection);
                }
            }

            @Override
            public void onUpdateCompleted(EResource eResource) {
                if (eResource != null && !local) {
                    EActivity eActivity = EActivity.updateActivity(eResource, null);
                    executeRequestAsync(eActivity, wt);
                }
            }
        });
    }

    /**
     * Sends a move_pending activity without touching Realm. It carries only the entity kind and
     * id, not the whole entity, plus the source and destination page dates.
     */
    public synchronized void movePendingAsync(final EResource resource, long sourcePageDate, long destinationPageDate, final BaseServerDAO.WebTransaction wt) {
        EActivity eActivity = new EActivity();
        eActivity.setEvent("move_pending");
        eActivity.setEntityKind(resource.getKind());
        eActivity.setEntityId(resource.getId());
        EOperationParams eOperationParams = new EOperationParams();
        eOperationParams.sourcePageDate = sourcePageDate;
        eOperationParams.destinationPageDate = destinationPageDate;

        eActivity.setParams(eOperationParams);
        executeRequestAsync(eActivity, wt);
    }

    /**
     * Works out the dates for a move. A missing page resource or page date gives -1, and so does a
     * missing start date. For a reference the start date is taken from its first content when
     * there is one. Both values are passed on as the move's page and start dates, with no
     * destination parent.
     */
    public synchronized void executeAsyncMoveRequest(EResource pageResource, EResource eResource, int newIndex, final BaseServerDAO.WebTransaction wt) {

        long sourcePageDate = pageResource != null && pageResource.getPageDate() != null? pageResource.getPageDate(): -1;
        long sourceStartDate = eResource.getLocalStartDate() != null? eResource.getLocalStartDate(): -1;
        if (eResource.isReference()) {
            EResource itemContent = eResource.getFirstContent();
            if (itemContent != null)
                sourceStartDate = itemContent.getLocalStartDate() != null? itemContent.getLocalStartDate(): -1;
        }

        executeAsyncMoveRequest(eResource, newIndex, null, sourcePageDate, sourceStartDate, wt);
    }

    /**
     * Looks the target up by id first; an unknown id yields null, and then no request is sent.
     */
    public synchronized void executeAsyncMoveRequest(Realm realm, String targetId, int newIndex, String parentId, final long pageDate, final long startDate, final BaseServerDAO.WebTransaction wt) {
        executeAsyncMoveRequest(find(realm, targetId), newIndex, parentId, pageDate, startDate, wt);
    }
    /**
     * Passes -1 for both dates, so neither is included in the move parameters.
     */
    public synchronized void executeAsyncMoveRequest(Realm realm, String targetId, int newIndex, String parentId, final BaseServerDAO.WebTransaction wt) {
        executeAsyncMoveRequest(realm, targetId, newIndex, parentId, -1, -1, wt);
    }

    /**
     * Core move request; a null resource sends nothing.
     */
    public synchronized void executeAsyncMoveRequest(EResource eResource, int newIndex, String parentId, final long pageDate, final long startDate, final BaseServerDAO.WebTransaction wt) {
        if (eResource != null) {
            EActivity eActivity = new EActivity();
            eActivity.setEvent("move");
            eActivity.setEntity(eResource);
            // A negative index, as used by updateReminder, leaves the index unset.
            if (newIndex >= 0)
                eActivity.setIndex(newIndex);
            // As in the updates, parentLocation is sent only for a resource that has a parent.
            eActivity.setSubEvent(eResource.getParentId(0) != null ? parentLocation: null);
            EOperationParams eOperationParams = new EOperationParams();
            if (parentId != null)
                eOperationParams.destinationId = parentId;
            // The value -1 marks 'not given'. Any value of 0 or more is included, so 0 is sent but
            // -1 is not.
            if (pageDate >= 0)
                eOperationParams.destinationPageDate = pageDate;
            if (startDate >= 0)
                eOperationParams.destinationStartDate = startDate;

            eActivity.setParams(eOperationParams);
            executeRequestAsync(eActivity, wt);
        }
    }

    public synchronized RealmResults<EResource> findByText(Realm realm, String searchText, long limit) {
        return findByText(realm, searchText, limit, new ArrayList<String>());
    }

    /**
     * Builds one query from up to three AND-ed groups: text, tags, and kind with recurrence rules.
     */
    public synchronized RealmResults<EResource> findByText(Realm realm, String searchText, long limit, List<String> ids) {
        // Empty text with no tag ids is replaced by a fixed string, so the text filter is still
        // applied. Empty text with tag ids becomes empty, so only the tag filter applies.
        if (Strings.isEmpty(searchText)) {
            if (Lists.size(ids) == 0)
                searchText = "edoagendaIsthebestforAEMP";
            else
                searchText = "";
        }
        RealmQuery<EResource> query = query(realm);

        // Case-insensitive substring match on text, name or desc.
        if (Strings.isNotEmpty(searchText))
            query = query.beginGroup().contains("text", searchText, Case.INSENSITIVE).or().contains("name", searchText, Case.INSENSITIVE).or().contains("desc", searchText, Case.INSENSITIVE).endGroup();
        // Tag ids are OR-ed, e.g. ["a","b"] gives tags._id == "a" OR tags._id == "b".
        if (Lists.size(ids) > 0) {
            query = query.beginGroup();
            for (int i = 0; i < Lists.size(ids); i++)
                if (i > 0)
                    query = query.or().equalTo("tags._id", ids.get(i));
                else
                    query = query.equalTo("tags._id", ids.get(i));
            query = query.endGroup();
        }
        // Keeps only the listed kinds. Of those, it drops records with a non-empty recurrenceId
        // unless their type is "original", so recurring instances are hidden but their originals
        // stay. The newest mDate comes first and at most limit rows are returned.
        return query.beginGroup().equalTo("kind", "edo#task").or().equalTo("kind", "edo#text").or().equalTo("kind", "edo#file").or().equalTo("kind", "edo#taskList").or().equalTo("kind", "edo#project").or().equalTo("kind", "edo#habit").or().equalTo("kind", "edo#event").or().equalTo("kind", "edo#link").endGroup().and().beginGroup().not().beginGroup().isNotNull("recurrenceId").and().isNotEmpty("recurrenceId").endGroup().or().beginGroup().equalTo("type", "original").endGroup().endGroup().sort("mDate", Sort.DESCENDING).limit(limit).findAll();

    }

    public synchronized RealmResults<EResource> findByRecurrenceId(Realm realm, String recurrenceId) {
        return query(realm).equalTo("recurrenceId", recurrenceId).findAll();

    }
    public synchronized RealmResults<EResource> findByTemplateId(Realm realm, String templateId) {
        return query(realm).equalTo("templateId", templateId).findAll();

    }

    public synchronized ParentChild findParent(Realm realm, String targetId) {
        return findParent(realm, targetId, 0, true);
    }
    public synchronized ParentChild findParent(Realm realm, String targetId, int deepInPath) {
        return findParent(realm, targetId, deepInPath, true);
    }
    /**
     * Returns null when the target id is not found; the overloads without deepInPath use 0, and
     * those without the flag pass true.
     */
    public synchronized ParentChild findParent(Realm realm, String targetId, int deepInPath, boolean addConcurrencies) {
        EResource targetResource = find(realm, targetId);
        if (targetResource != null) {
            return findParent(realm, targetResource, deepInPath, addConcurrencies);
        }
        return null;
    }
    public synchronized ParentChild findParent(Realm realm, EResource targetResource) {
        return findParent(realm, targetResource, 0, true);
    }
    public synchronized ParentChild findParent(Realm realm, EResource targetResource, int deepInPath) {
        return findParent(realm, targetResource, deepInPath, true);
    }
    /**
     * targetResource must not be null. deepInPath picks which parent id getParentId returns, and
     * the flag is not read here.
     */
    public synchronized ParentChild findParent(Realm realm, EResource targetResource, int deepInPath, boolean addConcurrencies) {
        ParentChild result = new ParentChild();
        result.child = targetResource;
        String parentId = targetResource.getParentId(deepInPath);
        if (parentId != null) {
            result.parent = find(realm, parentId);
        }

        return result;
    }
    /**
     * Matches every resource whose contents include the given id, i.e. the references to that
     * record.
     */
    public synchronized RealmResults<EResource> findAllReferences(Realm realm, String contentId) {
        return query(realm).equalTo("contents._id", contentId).findAll();
    }
    /**
     * Each reference is paired with the record for its first parent id. References without a
     * parent id, or whose parent is not in Realm, are left out, so the list may be empty.
     */
    public synchronized List<ParentChild> findAllParentsOfReferencesOf(Realm realm, String originalId) {
        List<ParentChild> result = new ArrayList<>();
        RealmResults<EResource> references = findAllReferences(realm, originalId);
        if (Lists.size(references) > 0) {
            for (EResource item: references) {
                String parentId = item.getParentId(0);
                if (parentId != null) {
                    ParentChild link = new ParentChild();
                    link.parent = find(realm, parentId);
                    link.child = item;
                    if (link.parent != null)
                        result.add(link);
                }
            }
        }
        return result;
    }

   /**
    * Fetches the resource from the server by id and kind. The response is not written to Realm in
    * this method.
    */
   public void getAsyncWithoutSave(EResource resource, final ResourceResultListener listener) {
        ERequest.asyncExecute(EActivity.findActivity(resource.getId(), resource.getKind()), new ERequest.ResponseListener() {
            @Override
            public void onResponse(EResponse response) {
                EResource eResource = null;
                // The first activity whose entity parses to a resource wins; later ones are
                // ignored.
                if (response.activitiesCount()> 0) {
                    //flatten
                    for (EActivity item: response.activities) {
                        if (item.getEntity() != null) {
                            eResource = EResource.fromJson(item.getEntity());
                            if (eResource != null)
                                break;
                        }
                    }
                }
                // The listener is called once in every case, with a null resource when nothing
                // could be parsed.
                listener.onResult(response, eResource);
            }
        });
    }

    /**
     * Children are the records whose positions contain the parent id in pId.
     */
    public RealmResults<EResource> findChildren(Realm realm, String parentId) {
        return query(realm).equalTo("positions.pId", parentId).findAll();
    }

    /**
     * Both bounds are exclusive. A record matches when one of its own alarms, or an alarm of one
     * of its contents, triggers strictly between from and to.
     */
    public RealmResults<EResource> findAllReminders(Realm realm, long from, long to) {
        return query(realm).findAll().where().beginGroup().lessThan("alarms.triggerDate", to).and().greaterThan("alarms.triggerDate", from).endGroup().or().beginGroup().lessThan("contents.alarms.triggerDate", to).and().greaterThan("contents.alarms.triggerDate", from).endGroup().findAll();
    }

    //UTILS RealmQuery (a partire dalla lista)
    public static RealmQuery<EResource> equalToOrReferenceContentEqualTo(RealmQuery<EResource> query, String field, String value) {
        //equals or reference itemContent equals
        return query.equalTo(field, value).or().beginGroup().equalTo("kind", "edo#ref").and().equalTo("contents."+field, value).endGroup();
    }

    /**
     * Boolean form of the same match. For true, the field must be true on a non-reference, or
     * contents.field must be true on a reference. For false, null counts as false on both sides.
     */
    public static RealmQuery<EResource> equalToOrReferenceContentEqualTo(RealmQuery<EResource> query, String field, boolean value) {
        //equals or reference itemContent equals

        //when is false, the field can have value null
        if (value)
            return query.beginGroup().equalTo(field, true).and().notEqualTo("kind", "edo#ref").endGroup().or().beginGroup().equalTo("kind", "edo#ref").and().equalTo("contents."+field, true).endGroup();
        else
            return query.beginGroup().beginGroup().isNull(field).or().equalTo(field, false).endGroup().and().notEqualTo("kind", "edo#ref").endGroup().or().beginGroup().beginGroup().isNull("contents."+field).or().equalTo("contents."+field, false).endGroup().and().equalTo("kind", "edo#ref").endGroup();

    }

    //filters
    public static RealmResults<EResource> filterByArchived(RealmList<EResource> resources, boolean value) {
        // Each RealmList overload converts the list to RealmResults with DBManager and then calls
        // the RealmResults overload below.
        return filterByArchived(DBManager.toRealmResults(resources), value);
    }
    public static RealmResults<EResource> filterByArchived(RealmResults<EResource> resources, boolean value) {
        // Uses the boolean match, so a non-reference with a null archived counts as not archived.
        return equalToOrReferenceContentEqualTo(resources.where(), "archived", value).findAll();
    }

    public static RealmResults<EResource> filterByPageDate(RealmList<EResource> resources, long pageDate) {
        return filterByPageDate(DBManager.toRealmResults(resources), pageDate);
    }
    public static RealmResults<EResource> filterByPageDate(RealmResults<EResource> resources, long pageDate) {
        // Filters on the date field, with an exact match on the given page date.
        return resources.where().equalTo("date", pageDate).findAll();
    }
    public static RealmResults<EResource> filterByKind(RealmList<EResource> resources, String kind) {
        return filterByKind(DBManager.toRealmResults(resources), kind);
    }
    public static RealmResults<EResource> filterByKind(RealmResults<EResource> resources, String kind) {
        return resources.where().equalTo("kind", kind).findAll();
    }

    public static RealmResults<EResource> filterByStatus(RealmList<EResource> resources, String status) {
        return filterByStatus(DBManager.toRealmResults(resources), status);
    }
    public static RealmResults<EResource> filterByStatus(RealmResults<EResource> resources, String status) {
        return resources.where().equalTo("status", status).findAll();
    }

    //FILTER DONE
    public static RealmResults<EResource> filterByDone(RealmList<EResource> resources, boolean value) {
        return filterByDone(DBManager.toRealmResults(resources), value);
    }
    /**
     * true keeps resources, or references to contents, whose status is done. false keeps the
     * complement, NOT(status done OR reference to a done content), so a null status also counts as
     * not done.
     */
    public static RealmResults<EResource> filterByDone(RealmResults<EResource> resources, boolean value) {
        //equals or reference itemContent equals
        if (value)
            return equalToOrReferenceContentEqualTo(resources.where(), "status", "done").findAll();
        else
            return equalToOrReferenceContentEqualTo(resources.where().not().beginGroup(),"status", "done").endGroup().findAll();

    }
    public static RealmResults<EResource> filterByElement(RealmList<EResource> resources, EResource resource) {
        return filterByElement(DBManager.toRealmResults(resources), resource);
    }
    /**
     * Matches records whose elements hold the resource's value; a null value is matched as an
     * empty string.
     */
    public static RealmResults<EResource> filterByElement(RealmResults<EResource> resources, EResource resource) {
        String value = resource.getValue();
        return resources.where().equalTo("elements.value", value != null? value: "").findAll();
    }
    public static RealmResults<EResource> filterByValue(RealmList<EResource> resources, String value) {
        return filterByValue(DBManager.toRealmResults(resources), value);
    }
    public static RealmResults<EResource> filterByValue(RealmResults<EResource> resources, String value) {
        return resources.where().equalTo("value", value).findAll();
    }
    public static RealmResults<EResource> filterByRecurrenceId(RealmList<EResource> resources, String value) {
        return filterByRecurrenceId(DBManager.toRealmResults(resources), value);
    }
    /**
     * A resource matches on its own recurrenceId, or, for a reference, on the recurrenceId of its
     * contents.
     */
    public static RealmResults<EResource> filterByRecurrenceId(RealmResults<EResource> resources, String id) {
        return equalToOrReferenceContentEqualTo(resources.where(), "recurrenceId", id).findAll();
    }

    public static RealmResults<EResource> filterByNotEmptyText(RealmList<EResource> resources) {
        return filterByNotEmptyText(DBManager.toRealmResults(resources));
    }
    public static RealmResults<EResource> filterByNotEmptyText(RealmResults<EResource> resources) {
        // Keeps only records whose text is neither null nor empty.
        return resources.where().isNotNull("text").and().notEqualTo("text", "").findAll();
    }

    public static RealmResults<EResource> filterForProjectsUI(RealmList<EResource> resources) {
        return filterForProjectsUI(DBManager.toRealmResults(resources));
    }
    public static RealmResults<EResource> filterForProjectsUI(RealmResults<EResource> resources) {
        // Leaves out every record with a recurrenceId, keeping only non-recurring ones.
        return resources.where().isNull("recurrenceId").findAll();
    }

    public static RealmResults<EResource> filterBySkipResourcesWithThisIds(RealmList<EResource> resources, List<String> resourcesIds) {
        return filterBySkipResourcesWithThisIds(DBManager.toRealmResults(resources), resourcesIds);
    }
    /**
     * Drops any record whose _id is in the list; the array is sized to the list so toArray fills
     * it in place.
     */
    public static RealmResults<EResource> filterBySkipResourcesWithThisIds(RealmResults<EResource> resources, List<String> resourcesIds) {
        String[] ids = new String[resourcesIds.size()];
        return resources.where().not().in("_id", resourcesIds.toArray(ids)).findAll();
    }
    /**
     * Builds a new list by calling copyFromDB on each item; an empty input gives an empty list.
     */
    public static List<EResource> copyListFromDB(List<EResource> resources) {
        List<EResource> result = new ArrayList<>();
        if (resources.size() > 0){
            for (EResource item: resources) {
                result.add(item.copyFromDB());
            }
        }
        return result;
    }
    /**
     * Depth-first delete of all descendants, not of the parent itself. The id is read before
     * deleteFromRealm because a deleted object can no longer be read. No transaction is opened
     * here, so the caller must already be inside a Realm write transaction.
     */
    public void recursivelyDeleteLocalChilds(Realm realm, String parentId) {

        RealmResults<EResource> childs = findChildren(realm, parentId);
        if (childs.size() > 0) {
            for (EResource item: childs) {
                String id = item.getId();
                item.deleteFromRealm();
                recursivelyDeleteLocalChilds(realm, id);
            }
        }

    }
    /**
     * Sets archived to toLog on every descendant, depth-first, but not on the parent itself. As
     * with the delete, the caller must already be inside a write transaction, and nothing is sent
     * to the server.
     */
    public void recursivelyArchiveLocalChilds(Realm realm, String parentId, boolean toLog) {
        RealmResults<EResource> childs = findChildren(realm, parentId);
        if (childs.size() > 0) {
            for (EResource item: childs) {
                String id = item.getId();
                item.setArchived(toLog);
                recursivelyArchiveLocalChilds(realm, id, toLog);
            }
        }
    }
}
