/*
 * Applies activity records from the server to the local Realm store, sending each one by entity
 * kind and event type to the matching DAO. It can also show an activity as a notification while
 * the app is in the foreground. processActivity is the central path: it returns early for skip
 * cases (alarms with sn, a pending sync stop, a full calendar resync, certain recurrent
 * sub-events), removes the activity record, then routes a single entity or an entity list to the
 * resource, contact, container or permission DAOs. The static STOP_SYNC flag is shared by all
 * calls, and both processActivity overloads synchronize on the class, so activities are applied
 * one at a time.
 */
package io.edo.db;

import com.google.gson.JsonElement;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.App;
import io.edo.ui.utils.PushNotifications;
import io.edo.utils.Foreground;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

/**
 * Stores EActivity records; getModelClass binds the inherited BaseDAO queries to the EActivity
 * model.
 */
public class EActivityDAO extends BaseDAO<EActivity> {

    /**
     * One-shot, process-wide switch: when true, the next sync activity that reaches
     * processActivity is skipped and the flag is reset, so one set suppresses exactly one sync
     * activity.
     */
    public static boolean STOP_SYNC = false;

    // ================================================================
    // Constructors
    // ================================================================
    public EActivityDAO() {
    }

    /**
     * The flag goes to BaseDAO; in EAttachmentDAO's shown code, true means a change completes
     * locally instead of sending a request to the backend.
     */
    public EActivityDAO(boolean local) {
        super(local);
    }

    @Override
    public Class<EActivity> getModelClass() {
        return EActivity.class;
    }

    // ================================================================
    // Methods
    // ================================================================
    public List<EActivity> findAllActivitiesNotCompleted(Realm realm) {
        // Pending activities are those whose clientStatus is null or 0. The group keeps the OR
        // from mixing with any condition the base query adds, and ascending _id gives callers a
        // stable processing order.
        return query(realm)
                .beginGroup()
                .isNull("clientStatus")
                .or()
                .equalTo("clientStatus", 0)
                .endGroup()
                .findAll()
                .sort("_id", Sort.ASCENDING);
    }

    // ================================================================
    // Static methods
    // ================================================================
    public synchronized static boolean processActivity(final Realm realm, final EActivity activity) {
        // keepAlive is false, so the activity record is deleted from the store once it is applied.
        return processActivity(realm, activity, false);
    }

    public synchronized static boolean processActivity(
            final Realm realm,
            final EActivity activity,
            boolean keepAlive)
    {
        // This is the only false return: every other path returns true, so false means "not
        // applied at all" rather than "applied or deliberately skipped".
        if (realm == null) return false;

        // Alarm activities flagged with "sn" are skipped
        if (activity.isAlarmEvent() && activity.sn == true) return true;

        if (activity.isSyncEvent()) {
            // A pending stop consumes this sync activity. The flag is cleared and the method
            // returns before the delete step, so the activity record stays in the store and no
            // data changes.
            if (STOP_SYNC) {
                STOP_SYNC = false;
                return true;
            }

            // Special case of resync all calendar data at once
            if ("edo#calendar".equals(activity.getEntityKind())) {
                // A calendar resync clears every local event, then drops and refetches calendars
                // with no callback. Returning here also leaves the activity record undeleted.
                new EEventDAO().dropAllLocal(realm);
                new ECalendarDAO().dropAllAndReget(realm, null);

                // Ended
                return true;
            }
        }

        // Process changes on events
        if (activity.isRecurrentSubEvent()
                && activity.isInsertEvent() == false
                && activity.isUpdateEvent() == false
                && activity.isDeleteEvent() == false
                ) {
            // Recurrent sub-events that are not an insert, update or delete only trigger
            // processing of routine originals, and they return before the activity record is
            // deleted.
            new ERoutineDAO(true).processOriginalsIfNeeded(realm, activity);

            // Ended
            return true;
        }

        // Delete activity unless kept alive; activities with errors are always deleted and not processed
        if (activity.hasError() == false) {
            // Error-free activities are deleted before their payload is applied; with keepAlive
            // the record is left for the caller.
            if (keepAlive == false) {
                new EActivityDAO(true).delete(realm, activity.getId());
            }
        } else {
            // An activity with an error is deleted even when keepAlive is true, and its payload is
            // never applied.
            new EActivityDAO(true).delete(realm, activity.getId());
            return true;
        }

        // The single-entity payload wins; the entity list below is consulted only when getEntity()
        // is null.
        if (activity.getEntity() != null) {
            // The resource sub-branches are exclusive and checked in this order: archive, delete,
            // event entity, insert, then any other event, which upserts the payload.
            if (EResource.has(activity.getEntityKind())) {

                // Drop local entity if has independent ids
                if (Strings.isNotEmpty(activity.reid)) {
                    if (activity.getEntityId() != null) {
                        // The reid to entity-id mapping is saved in the shared static map before
                        // the local resource stored under reid is deleted. With a null entity id
                        // the mapping is skipped, but the delete still runs.
                        EResourceDAO.oldIdMap.put(activity.reid, activity.getEntityId());
                    }
                    new EResourceDAO(true).delete(realm, activity.reid);
                }

                if (activity.isArchiveEvent()) {
                    final JsonElement resource = activity.getEntity();
                    if (resource != null) {
                        final EResource dbResource = EResource.fromJson(resource);
                        // The archived flag parsed from the payload is pushed down to the local
                        // children of that resource id.
                        new EResourceDAO(true).recursivelyArchiveLocalChilds(realm, dbResource.getId(), dbResource.isArchived());
                    }

                } else if (activity.isDeleteEvent()) {
                    // Deleting an event entity removes every local occurrence whose recurrence id
                    // equals the entity id and resets checked days. Other resources are deleted by
                    // id.
                    if (activity.isEventEntity()) {
                        new EEventDAO(true).deleteLocalByRecurrenceId(realm, activity.getEntityId());
                        EEventDAO.resetCheckedDays(false);

                    } else {
                        new EResourceDAO(true).delete(realm, activity.getEntityId());
                    }

                } else if (activity.isEventEntity()) {
                    // Checked days are reset before the event is stored, so day state is
                    // recomputed for inserts and updates alike.
                    EEventDAO.resetCheckedDays(false);

                    if (activity.getEntity() != null) {
                        EResource resource = EResource.fromJson(activity.getEntity());
                        if (resource != null) {
                            // Occurrences sharing the recurrence id are removed first. The
                            // resource is then upserted unless it is the recurring original: with
                            // recurrenceId "A", a resource with id "A" is not stored, while one
                            // with id "B" is stored.
                            String recurrenceId = resource.getRecurrenceId();
                            if (recurrenceId != null)
                                new EEventDAO(true).deleteLocalByRecurrenceId(realm, recurrenceId);

                            // We don't need to store original event
                            if (!resource.isRecurrent() || !resource.getId().equals(resource.getRecurrenceId()))
                                new EResourceDAO(true).upsert(realm, activity.getEntity());
                        }
                    }

                } else if (activity.isInsertEvent()) {
                    // Pages with a date first drop the virtual routines of that date. The resource
                    // then goes into its parent's contents, attachments or routines, or into a
                    // container, by sub-event; anything left over becomes a plain upsert.
                    EResource resource = EResource.fromJson(activity.getEntity());
                    if (resource != null) {
                        // Drop virtual routines of the page date if resource is a "page"
                        if (resource.isPage()) {
                            if (resource.getPageDate() != null) {
                                new ERoutineDAO(true).deleteVirtualByPageDate(realm, resource.getPageDate());
                            }
                        }

                        // If is attach or page, then this resource have a parent. Insert into parent context
                        String parentId = resource.getParentId(0);
                        // The parent id and container kind both come from the first position. The
                        // container branches need a non-null container kind; without one, the
                        // resource falls through to the plain upsert.
                        String containerKind = resource.getContainerKind(0);

                        if (activity.isContentSubEvent()) {
                            // The activity's index is passed on; in EAttachmentDAO an index of -1
                            // means append at the end of the parent's list.
                            new EContentDAO(true).addContent(realm, parentId, activity.getIndex(), resource, null);

                        } else if (activity.isAttachSubEvent()) {
                            new EAttachmentDAO(true).addAttachment(realm, parentId, activity.getIndex(), resource, null);

                        } else if (activity.isRoutineSubEvent()) {
                            new ERoutineDAO(true).upsertToParent(realm, parentId, activity.getIndex(), resource, true, null);

                        } else if (activity.isCollectionSubEvent() && containerKind != null) {
                            new EContainerDAO(true).addCollectionToContainer(realm, containerKind, activity.getIndex(), resource, activity.getSubEvent(), null);

                        } else if (containerKind != null && EContainer.isContainerContent(activity.getEntityKind())) {
                            // Original tasks inside container content go to the home routines,
                            // with keepAlive passed along; other container content is added to the
                            // container itself.
                            if (resource.isTask() && resource.isOriginal()) {
                                new ERoutineDAO(true).upsertToHome(realm, resource, activity.getIndex(), keepAlive, null);

                            } else {
                                new EContainerDAO(true).addContentToContainer(realm, containerKind, activity.getIndex(), resource, null);
                            }

                        } else {
                            // Otherwise store simple resource
                            new EResourceDAO(true).upsert(realm, resource);
                        }
                    }

                } else {
                    // Has payload, if not null, then updates the payload
                    new EResourceDAO(true).upsert(realm, activity.getEntity());
                }

                // Reload routine list in order to updates card UI in case a checked or update occurs
                if ((activity.isRecurrentSubEvent() || activity.isRoutineSubEvent()) && (activity.isUpdateEvent() || activity.isDeleteEvent())) {
                    // This runs after whichever resource branch ran above. Updates and deletes of
                    // recurrent or routine sub-events reload the routines near today for the
                    // entity id, and nothing happens when that id is null.
                    if (activity.getEntityId() != null) {
                        new ERoutineDAO().reloadNearToday(realm, activity.getEntityId(), false, true);
                    }
                }

                // Process possible tag
                if (activity.getTagId() != null) {
                    EResource resource = EResource.fromJson(activity.getEntity());
                    if (resource != null) {
                        // The tag is set on the parent of the entity's first position, not on the
                        // entity itself.
                        new EResourceDAO().setTagId(realm, resource.getPositions().get(0).getParentId(), activity.getTagId());
                    }
                }

            } else if (EContact.has(activity.getEntityKind())) {

                // Contacts are deleted by entity id or upserted from the payload. When the id
                // matches the current user's id, CurrentUser is reloaded afterwards, for deletes
                // too.
                if (activity.isDeleteEvent()) {
                    new EContactDAO(true).delete(realm, activity.getEntityId());

                } else {
                    // Has payload and the payload is not null
                    new EContactDAO(true).upsert(realm, activity.getEntity());
                }

                // In case of updates in the current user, force reload current user
                if (activity.getEntityId() != null && activity.getEntityId().equals(CurrentUser.getId())) {
                    CurrentUser.reload();
                }

            } else if (EContainer.has(activity.getEntityKind())) {

                if (activity.isDeleteEvent()) {
                    // Containers follow the same delete-or-upsert rule as contacts.
                    new EContainerDAO(true).delete(realm, activity.getEntityId());

                } else {
                    // Has payload and payload is not null
                    new EContainerDAO(true).upsert(realm, activity.getEntity());
                }

            } else if (EPermission.has(activity.getEntityKind())) {

                if (activity.isDeleteEvent()) {
                    // A kind that matches none of the four checks applies nothing, though the
                    // activity record has already been deleted unless kept alive.
                    new EPermissionDAO(true).delete(realm, activity.getEntityId());

                } else {
                    // Has payload and payload is not null
                    new EPermissionDAO(true).upsert(realm, activity.getEntity());
                }
            }

        } else if (activity.getEntities() != null) {
            // The entity-list path only bulk-upserts. Deletes are ignored for every kind, and
            // resource inserts with a content or attachment sub-event are skipped as well.
            if (EResource.has(activity.getEntityKind())) {
                if (!activity.isDeleteEvent() && !(activity.isInsertEvent() && (activity.isContentSubEvent() || activity.isAttachSubEvent()))) {
                    // Has payload and payload is not null
                    new EResourceDAO(true).upsertAll(realm, activity.getEntities());
                }

            } else if (EContact.has(activity.getEntityKind())) {
                if (!activity.isDeleteEvent()) {
                    // Has payload and payload is not null
                    new EContactDAO(true).upsertAll(realm, activity.getEntities());
                }

            } else if (EContainer.has(activity.getEntityKind())) {
                if (!activity.isDeleteEvent()) {
                    // Has payload and payload is not null
                    new EContainerDAO(true).upsertAll(realm, activity.getEntities());
                }

            } else if (EPermission.has(activity.getEntityKind())) {
                if (!activity.isDeleteEvent()) {
                    // Has payload and payload is not null
                    new EPermissionDAO(true).upsertAll(realm, activity.getEntities());
                }
            }

        }

        // Reached whenever a Realm was given and no early return fired.
        return true;
    }

    public static void showNotification(EActivity activity) {
        // Outside the foreground nothing is shown.
        if (Foreground.is()) {

            // Find notification color from entity, if any
            Integer color = null;

            // The notification colour comes from the parsed entity when it has one; otherwise null
            // is passed and no colour is set.
            EResource resource = EResource.fromJson(activity.getEntity());
            if (resource != null && resource.hasColor()) {
                color = resource.getUIColor(0x0);
            }

            // The activity's cd value is wrapped in MSDate to produce the time string shown in the
            // notification. The notification id is rn.hashCode(), so activities with identical rn
            // text share one id.
            MSDate activityDate = new MSDate(activity.cd);

            // Show new notification from server
            PushNotifications.show(App.getInstance(), activity.rn.hashCode(),
                    "PushNotifications",
                    App.getInstance().getNotificationIconResource(),
                    activityDate.getTimeString(), activity.rn,
                    null, color,
                    true, true);
        }
    }
}
