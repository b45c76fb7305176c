/*
 * Keeps recurring tasks in the local Realm store and turns them into per-day occurrences. Three
 * kinds of task share a recurrenceId: originals (type "original") that carry the RRule text,
 * virtual occurrences (type "virtual") generated from them for a date window, and stored instances
 * of any other type. Every reload overload ends in reload(db, sTime, eTime, ...), which runs
 * generateAndSaveVirtualTasks on the given Realm or inside DBManager.async. There, old virtual
 * tasks are dropped, occurrences of each original are computed with RRule and upserted, and
 * observers of the shared static UpdatesManager may be notified. The upsert and delete methods
 * change the home container, a parent resource or exclusion dates locally and, unless the DAO is
 * local, also send an activity to the server.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.DBManager;
import io.edo.db.support.EOperationParams;
import io.edo.utils.CompletionListener;
import io.edo.utils.Lists;
import io.edo.utils.RRule;
import io.edo.utils.UpdatesManager;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

public class ERoutineDAO extends EResourceDAO {

    /**
     * One manager is shared by every instance, so observers added through the static methods hear
     * about changes made through any DAO instance.
     */
    private static final UpdatesManager<Boolean> updatesManager = new UpdatesManager<>();

    /**
     * Defaults to non-local, so routines written through this instance are also sent to the
     * server.
     */
    public ERoutineDAO() {
        this(false);
    }

    public ERoutineDAO(boolean local) {
        super(local);
        // The "routine" location is what upsertToParent passes to toPosition when a routine has no
        // position yet.
        setParentLocation("routine");
    }

    // ===========================================================+==============
    // == Base find and delete requests
    //=================================================================+==========
    @Override
    public synchronized RealmQuery<EResource> query(Realm db) {
        // Matches every task with a non-null, non-empty recurrenceId whatever its type, so
        // originals, virtual occurrences and stored instances all pass unless a caller narrows by
        // type.
        return super.query(db)
                .equalTo("kind", "edo#task")
                .and()
                .isNotNull("recurrenceId")
                .notEqualTo("recurrenceId", "");
    }

    public synchronized RealmQuery<EResource> queryBy(Realm db, String recurrenceId) {
        return query(db)
                .equalTo("recurrenceId", recurrenceId);
    }

    /**
     * Built on ETaskDAO's query rather than this class's, so the recurrenceId filter above does
     * not apply to originals.
     */
    public synchronized RealmQuery<EResource> queryOriginal(Realm db) {
        return new ETaskDAO().query(db)
                .equalTo("type", "original");
    }

    public synchronized EResource findOriginalBy(Realm db, String recurrenceId) {
        return queryOriginal(db).equalTo("recurrenceId", recurrenceId).findFirst();
    }

    public synchronized RealmQuery<EResource> queryVirtual(Realm db) {
        return new ETaskDAO().query(db)
                .equalTo("type", "virtual");
    }

    /**
     * Virtual tasks are loaded and then narrowed to the page by filterByPageDate, so the result is
     * a RealmResults rather than a query; callers that need a query call where() on it.
     */
    public synchronized RealmResults<EResource> queryVirtualBy(Realm db, long pageDate) {
        return filterByPageDate(queryVirtual(db).findAll(), pageDate);
    }

    public synchronized EResource findVirtualBy(Realm db, long pageDate, String recurrenceId) {
        // Finds the first virtual occurrence of one routine on one page; findFirst yields null
        // when the routine has no occurrence stored there.
        return filterByPageDate(queryVirtual(db).findAll(), pageDate).where()
                .equalTo("recurrenceId", recurrenceId)
                .findFirst();
    }

    /**
     * Stored instances are the routine's entries that are neither virtual nor original.
     */
    public synchronized RealmQuery<EResource> queryInstancesBy(Realm db, String recurrenceId) {
        return queryBy(db, recurrenceId)
                .notEqualTo("type", "virtual")
                .and()
                .notEqualTo("type", "original");
    }

    private void dropAllVirtualLocal(Realm db) {
        dropAllVirtualLocal(db, null);
    }

    private void dropAllVirtualLocal(Realm db, String recurrenceId) {
        dropAllVirtualLocal(db, recurrenceId, null, null);
    }

    /**
     * Narrowing is optional: a null recurrenceId drops virtual tasks of every routine, and the
     * date filter, inclusive on both ends, applies only when both bounds are given; with either
     * bound missing no date limit is used.
     */
    private void dropAllVirtualLocal(Realm db, String recurrenceId, Long lowerDate, Long upperDate) {
        RealmQuery<EResource> dropQuery = queryVirtual(db);
        if (recurrenceId != null) {
            RealmResults<EResource> results = dropQuery.findAll();
            dropQuery = filterByRecurrenceId(results, recurrenceId).where();
        }
        delete(db, true,
                lowerDate != null && upperDate != null ?
                        dropQuery.greaterThanOrEqualTo("date", lowerDate)
                                .lessThanOrEqualTo("date", upperDate) : dropQuery,
                false, null);
    }

    //==========================================================================
    // == Generate Tasks occurrences
    //==========================================================================
    public List<EResource> generateInstances(Realm db, long pageDate) {
        // Reads only virtual tasks already stored for the page and converts each for the day page;
        // nothing is generated here, so an empty list comes back when no virtual task is stored
        // for that page.
        List<EResource> events = new ArrayList<>();

        RealmResults<EResource> virtual = queryVirtualBy(db, pageDate);
        if (Lists.isNotEmpty(virtual)) {
            for (EResource occurrence : virtual) {
                events.add(ETasks.createSimpleForDayPage(occurrence));
            }
        }
        return events;
    }

    public boolean reloadNearToday(Realm db, String recurrenceId, boolean regenerateVirtual, boolean notifyChanges) {
        // This overload always asks for the routine's existing virtual tasks to be dropped before
        // regenerating.
        return reloadNearToday(db, recurrenceId, true, regenerateVirtual, notifyChanges);
    }

    public boolean reloadNearToday(Realm db, boolean dropAllVirtualLocal, boolean regenerateVirtual, boolean notifyChanges) {
        // A null recurrenceId makes the reload cover every routine.
        return reloadNearToday(db, null, dropAllVirtualLocal, regenerateVirtual, notifyChanges);
    }

    public boolean reloadNearToday(Realm db, String recurrenceId, boolean dropAllVirtualLocal, boolean regenerateVirtual, boolean notifyChanges) {
        // Uses today's page date, so the window reloaded is the one around today.
        return reload(db, EResource.getTodayPageDate(), recurrenceId, dropAllVirtualLocal, regenerateVirtual, notifyChanges);
    }

    public boolean reload(long pageDate, String recurrenceId, boolean dropAllVirtualLocal, boolean regenerateVirtual, boolean notifyChanges) {
        return reload((Realm)null, pageDate, recurrenceId, dropAllVirtualLocal, regenerateVirtual, notifyChanges);
    }

    public boolean reload(Realm db, long pageDate, String recurrenceId, boolean dropAllVirtualLocal, boolean regenerateVirtual, boolean notifyChanges) {
        // The page date is converted from UTC to local time before EEventDAO picks the window;
        // loadRange[0] and loadRange[1] become the start and end times.
        long[] loadRange = EEventDAO.getCurrentRangeToCheck(MSDate.convertUTCDateToLocalDate(pageDate));
        return reload(db, loadRange[0], loadRange[1], recurrenceId, dropAllVirtualLocal, regenerateVirtual, notifyChanges);
    }

    public boolean reload(long sTime, long eTime, boolean regenerateVirtual, boolean save, boolean notifyChanges) {
        return reload((Realm)null, sTime, eTime, null, regenerateVirtual, save, notifyChanges);
    }

    /**
     * Returns true in both branches; with a null Realm the work is handed to DBManager.async with
     * the Realm it supplies, so the result does not report the outcome of the generation.
     */
    public boolean reload(@Nullable Realm db, final long sTime, final long eTime, String recurrenceId, final boolean regenerateVirtual, final boolean save, final boolean notifyChanges) {
        final Date startDate = new Date(sTime);
        final Date endDate = new Date(eTime);
        if (db != null) {
            generateAndSaveVirtualTasks(db, startDate, endDate, recurrenceId, regenerateVirtual, save, notifyChanges);
        } else {
            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    generateAndSaveVirtualTasks(realm, startDate, endDate, recurrenceId, regenerateVirtual, save, notifyChanges);
                }
            });
        }
        return true;
    }

    /**
     * Generate an unique task
     *  @param realm   insert into the given db
     * @param recurrent   recurring task
     * @param startDate the start range to create event instance
     */
    public EResource generateAndSaveVirtualTask(Realm realm, final EResource recurrent, final Date startDate) {
        // A routine that already has a recurrenceId is not expanded here: the method only looks up
        // its stored virtual occurrence on the page of startDate, which may be null.
        String recurrenceId = recurrent.getRecurrenceId();
        if (recurrenceId != null) {
            long pageDate = EResource.convertToPageDate(startDate.getTime());
            return findVirtualBy(realm, pageDate, recurrenceId);
        }
        // startDate is passed as both window bounds; the virtual copies are upserted before the
        // first of them is returned, and null comes back when no date is produced.
        List<Date> dates = getOccurrences(recurrent, startDate, startDate);
        if (Lists.isNotEmpty(dates)) {
            List<EResource> virtual = new ArrayList<>();
            EResource original = recurrent.copyFromDB();
            for (Date date : dates) {
                virtual.add(ETasks.createVirtual(original, date));
            }
            upsertAll(realm, virtual, true, null);

            return Lists.first(virtual);
        }
        return null;
    }


    /**
     * Generate virtual tasks for a time range.
     * For each original task, generate its occurrences in the range and save them
     *
     * @param db         insider db
     * @param startDate range lower bound
     * @param endDate   range upper bound
     * @param sendBroadcastNotification         notify changes when there is no original to generate
     */
    public void generateAndSaveVirtualTasks(Realm db, final Date startDate, final Date endDate,
                                            final String recurrenceId, boolean regenerateVirtual, final boolean save, final boolean sendBroadcastNotification) {

        // With regenerateVirtual every virtual task of the routine, or of all routines when
        // recurrenceId is null, is dropped; otherwise only those whose date lies within the page
        // dates of startDate and endDate, so occurrences outside the window survive.
        if (regenerateVirtual) {
            dropAllVirtualLocal(db, recurrenceId);
        } else {
            long lowerDate = EResource.convertToPageDate(startDate.getTime());
            long upperDate = EResource.convertToPageDate(endDate.getTime());
            dropAllVirtualLocal(db, recurrenceId, lowerDate, upperDate);
        }

        RealmQuery<EResource> query = queryOriginal(db);
        if (recurrenceId != null) {
            // Originals are matched on _id, so the recurrenceId passed in is the id of the
            // original routine.
            query = query.equalTo("_id", recurrenceId);
        }

        final RealmResults<EResource> originals = query.findAll();
        if (Lists.isNotEmpty(originals)) {
            // The pages are read only when save is true.
            final RealmResults<EResource> pages = save ? new EPageDAO().query(db).findAll() : null;
            // Store the new generation of occurrence events into realm
            DBManager.writeSync(db, new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Every original is expanded inside this single synchronous write on db.
                    for (EResource original: originals) {
                        generateAndSaveVirtualTasks(realm, original, startDate, endDate, pages);
                    }
                }

                @Override
                public void onComplete() {
                    // Observers are notified after the write whatever sendBroadcastNotification
                    // says; that flag only matters on the branch with no originals.
                    notifyChanges();
                }
            });
        } else {
            // With no originals nothing is regenerated, yet the drop above may have removed
            // virtual tasks, so the flag decides whether observers hear about it.
            if (sendBroadcastNotification) {
                notifyChanges();
            }
        }
    }

    private void generateAndSaveVirtualTasks(Realm db, EResource original,
                                             final Date startDate, final Date endDate, RealmResults<EResource> pages) {
        // If the event are archived, don't create instance
        if (original.isArchived()) return;

        // Verify if the start date is anterior to end date
        if (startDate.getTime() > endDate.getTime()) return;

        // Go in past is not permit
        Date today = new MSDate().withTimeAtStartOfDay().toDate();
        // A window ending before today's midnight is rejected whole; one reaching today or later
        // continues with its start clamped to today, e.g. a Monday–Sunday window asked for on
        // Wednesday yields occurrences from Wednesday 00:00 to Sunday only.
        if (endDate.getTime() < today.getTime()) return;

        // Generate instance with bound
        // Create instance
        List<Date> dates = getOccurrences(original,
                startDate.getTime() < today.getTime() ? today : startDate,
                endDate);

        if (Lists.isNotEmpty(dates)) {
            List<EResource> virtual = new ArrayList<>();
            // All dates are turned into virtual tasks copied from the same clone of the original
            // and upserted in one call.
            EResource clone = original.copyFromDB();
            for (Date date : dates) {
                virtual.add(ETasks.createVirtual(clone, date));
            }

            upsertAll(db, virtual, true, null);
        }
    }

    //==========================================================================
    // == Routine utilities
    //==========================================================================
    public boolean hasOccurrencesInDate(EResource recurrent, Date date, boolean includeExDates) {
        // The date is widened from its start of day to its end of day, so any occurrence on that
        // calendar day counts; includeExDates decides whether exclusion dates are handed to the
        // rule.
        return getOccurrences(recurrent,
                new MSDate(date).withTimeAtStartOfDay().toDate(),
                new MSDate(date).withTimeAtEndOfDay().toDate(), includeExDates).size() > 0;
    }

    public List<Date> getOccurrences(EResource recurrent, Date startDate, Date endDate) {
        // In this overload exclusion dates are always handed to the rule.
        return getOccurrences(recurrent, startDate, endDate, true);
    }

    public List<Date> getOccurrences(EResource recurrent, Date startDate, Date endDate, boolean includeExDate) {
        String recurrence = recurrent.getRecurrence();
        if (recurrence != null) {
            RRule rRule = RRule.parse(recurrence);
            if (rRule != null) {
                List<Date> exDates = new ArrayList<>();
                if (includeExDate) {
                    // Exclusion dates come from the routine's exdate text, parsed by RRule.
                    exDates.addAll(RRule.parseExDateRule(recurrent.getRecurrenceExdate()));
                }

                // The rule's reference start defaults to the window start; a routine with a page
                // date uses the start of that day instead.
                Date firstRef = startDate;
                Long pageDate = recurrent.getPageDate();
                if (pageDate != null) {
                    firstRef = MSDate.fromUTC(pageDate).withTimeAtStartOfDay().toDate();
                    // If the reference is in future, ignore it
                    if (firstRef.getTime() > endDate.getTime()) {
                        // A reference after endDate means the routine begins after the window,
                        // e.g. a page date on the 10th against a window of the 1st–5th, so no
                        // occurrences are computed.
                        return new ArrayList<Date>();
                    }
                }

                return rRule.getOccurrences(firstRef, startDate, endDate, exDates);
            }
        }
        // A routine without recurrence text, or whose text RRule.parse returns null for, has no
        // occurrences.
        return new ArrayList<>();
    }


    //============================================================
    // Utilities
    //============================================================
    public void dropAllAndRegetOriginalsAync() {
        // Inside one async write all virtual tasks and all originals are deleted, then
        // getOriginals asks the server for the originals again with no transaction to report back
        // to.
        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm db) {
                dropAllVirtualLocal(db);
                delete(db, true, queryOriginal(db), false, null);
                getOriginals(null);
            }
        });
    }

    /**
     * Requests every task with the "recurrent" sub-event and a filter whose singleInstances is
     * false, the shape isGetAllOriginals checks for.
     */
    public void getOriginals(final BaseServerDAO.WebTransaction transaction) {
        EActivity operation =
                EActivity.findAllActivity("edo#task");
        operation.setSubEvent("recurrent");
        EOperationParams operationParams = new EOperationParams();
        operationParams.singleInstances = false;
        operation.setFilter(operationParams);
        executeRequestAsync(operation, transaction);
    }

    public static boolean isGetAllOriginals(EActivity activity) {
        // A missing filter gives false even for a recurrent sub-event.
        return activity.isRecurrentSubEvent() &&
                activity.getFilter() != null && !activity.getFilter().singleInstances;
    }

    /**
     * Returns true for any all-originals response, even one with null or empty entities, so the
     * caller treats it as handled; parsed originals are added to the home container with
     * regenerate set.
     */
    public boolean processOriginalsIfNeeded(Realm db, EActivity request) {
        if (isGetAllOriginals(request)) {
            if (request.getEntities() != null) {
                List<EResource> originals = EResource.fromJsonList(request.getEntities());
                if (Lists.isNotEmpty(originals)) {
                    upsertToHome(db, originals, true);
                }
            }
            return true;
        }
        return false;
    }

    public void upsertToHome(Realm db, EResource recurrent, BaseServerDAO.WebTransaction transaction) {
        upsertToHome(db, recurrent, - 1, false, transaction);
    }

    public void upsertToHome(Realm db, final EResource recurrent, final int toIndex, final boolean buildOccurrence, final BaseServerDAO.WebTransaction transaction) {
        // Marked as an original so the type filter of queryOriginal matches it once stored.
        recurrent.setType("original");
        // A routine not stored yet always gets its occurrences built
        final boolean regenOccurrence = new EResourceDAO().find(db, recurrent.getId()) == null || buildOccurrence;

        EContainerDAO containerDAO = new EContainerDAO();
        // The home container is found by homeQuery and changed through updateValues; update skips
        // a null container, so nothing is added then.
        containerDAO.updateValues(db, containerDAO.homeQuery(db), new BaseDAO.UpdateTransaction<EContainer>() {
            @Override
            public void update(EContainer container) {
                if (container != null) {
                    // -1 appends the routine; any other index, including other negative values, is
                    // passed to addRoutine as a position.
                    if (toIndex == -1) {
                        container.addRoutine(recurrent);
                    } else {
                        container.addRoutine(toIndex, recurrent);
                    }
                }
            }

            @Override
            public void onUpdateCompleted(EContainer container) {
                // Occurrences are rebuilt only when the routine also has a page date and a
                // recurrenceId; the reload then drops and regenerates its virtual tasks around
                // that page.
                if (regenOccurrence) {
                    if (recurrent.getPageDate() != null && recurrent.getRecurrenceId() != null) {
                        reload(db, recurrent.getPageDate(), recurrent.getRecurrenceId(), true, true, true);
                    }
                }

                // On a non-local DAO the insert is sent with index -1, so the server receives no
                // position; a local DAO completes the transaction at once with a 200 response.
                if (! local) {
                    insertRecurringToServer(db, recurrent, -1, transaction);
                } else if (transaction != null) {
                    transaction.onComplete(new EResponse(200));
                }
            }
        });
    }

    public void upsertToHome(Realm db, final List<EResource> recurrent) {
        upsertToHome(db, recurrent, false);
    }

    /**
     * The whole list is added in one container update; with regenerate set, virtual tasks of every
     * routine are dropped and rebuilt around today after the update. Nothing is sent to the server
     * here.
     */
    public void upsertToHome(Realm db, final List<EResource> recurrent, final boolean regenerate) {
        EContainerDAO containerDAO = new EContainerDAO();
        containerDAO.updateValues(db, containerDAO.homeQuery(db), new BaseDAO.UpdateTransaction<EContainer>() {
            @Override
            public void update(EContainer container) {
                if (container != null) {
                    for (EResource routine: recurrent) {
                        container.addRoutine(routine);
                    }
                }
            }

            @Override
            public void onUpdateCompleted(EContainer container) {
                if (regenerate) {
                    reloadNearToday(db, true, false, true);
                }
            }
        });
    }

    //==========================================================================
    // == Create update
    //==========================================================================
    public void upsertToParent(Realm db, String parentId, EResource routine, final BaseServerDAO.WebTransaction transaction) {
        upsertToParent(db, parentId, -1, routine, false, transaction);
    }

    /**
     * Follows upsertToHome but puts the routine into the resource whose id is parentId;
     * occurrences are rebuilt only when buildOccurrence is set, and the server insert keeps
     * toIndex.
     */
    public void upsertToParent(Realm db, String parentId, final int toIndex, final EResource recurrent,
                               final boolean buildOccurrence, final BaseServerDAO.WebTransaction transaction) {
        recurrent.setType("original");

        new EResourceDAO().updateValues(db, parentId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    // Only a routine without positions gets one built from the parent at the
                    // "routine" location; existing positions are left alone.
                    if (Lists.size(recurrent.getPositions()) == 0) {
                        recurrent.setPosition(resource.toPosition(parentLocation));
                    }
                    // Any negative index appends; zero or more inserts at that position.
                    if (toIndex < 0) {
                        resource.addRoutine(recurrent);
                    } else {
                        resource.addRoutine(toIndex, recurrent);
                    }
                }
            }

            @Override
            public void onUpdateCompleted(EResource resource) {
                if (buildOccurrence) {
                    if (recurrent.getPageDate() != null && recurrent.getRecurrenceId() != null) {
                        reload(db, recurrent.getPageDate(), recurrent.getRecurrenceId(), true, true, true);
                    }
                }

                if (! local) {
                    insertRecurringToServer(db, recurrent, toIndex, transaction);
                } else if (transaction != null) {
                    transaction.onComplete(new EResponse(200));
                }
            }
        });
    }

    //============================================================
    // Helps
    //============================================================
    private void insertRecurringToServer(Realm db, EResource toOperation, int toIndex, final BaseServerDAO.WebTransaction transaction) {
        // The device timezone is attached to each insert, and the index is sent only when it is
        // zero or more, so -1 means no position.
        if (! local) {
            EActivity op = EActivity.insertActivity(toOperation, "recurrent");
            EOperationParams operationParams = new EOperationParams();
            operationParams.timezone = MSDate.getLocalTimezoneId();
            op.setParams(operationParams);
            if (toIndex >= 0) {
                op.setIndex(toIndex);
            }

            executeRequestAsync(op, transaction);
        }
    }

    //==========================================================================
    // == Update
    //==========================================================================
    /**
     * Update the given recurring event
     * @param db  realm
     * @param recurring   recurring event
     */
    public void updateRecurring(Realm db, EResource recurring, boolean regenerate, BaseServerDAO.WebTransaction transaction) {
        // The update activity carries a copy taken with copyFromDB and the device timezone; on a
        // local DAO this method sends nothing.
        EResource recurrentClone = recurring.copyFromDB();

        if (! local) {
            EActivity operation = EActivity.updateActivity(recurrentClone, "recurrent");
            EOperationParams operationParams = new EOperationParams();
            operationParams.timezone = MSDate.getLocalTimezoneId();
            operation.setParams(operationParams);
            executeRequestAsync(operation, transaction);
        }
    }


    //==========================================================================
    // == Delete
    //==========================================================================
    /**
     * Delete a recurring event occurrence or the whole recurrence
     * @param db database
     * @param _event the event to delete
     * @param destroy true to delete only this occurrence, false to delete the whole recurrence
     */
    public void deleteRecurring(final Realm db, EResource _event, boolean destroy, final BaseServerDAO.WebTransaction transaction) {
        // The event is copied first, and every later read uses the copy.
        EResource event = _event.copyFromDB();
        final String recurrenceId = event.getRecurrenceId();

        // This branch excludes the occurrence's day from the routine: the page date comes from the
        // event or else from its parent, is added as an exclusion date on the original, and once
        // that update completes the window around that page is reloaded. The event itself is
        // deleted whether or not it has a recurrenceId or page date.
        if (destroy) {
            if (recurrenceId != null) {
                Long pageDate = event.getPageDate();
                if (pageDate == null) {
                    pageDate = new EResourceDAO().findParent(db, event).parent.getPageDate();
                }
                if (pageDate != null) {
                    final Long finalPageDate = pageDate;
                    addExcludedPageDate(db, recurrenceId, finalPageDate, new CompletionListener<Void>() {
                        @Override
                        public void onComplete(Void item) {
                            reload(db, finalPageDate, recurrenceId, true, false, true);
                        }
                    });
                }
            }
            // Default behaviour : drop
            new EResourceDAO().delete(db, event.getId(), false, transaction);
        } else {
            // Here the whole recurrence goes: all local entries for the recurrenceId are deleted,
            // the window around today is rebuilt, and a non-local DAO sends a delete keyed by
            // recurrenceId with the "recurrent" sub-event. An event without a recurrenceId is left
            // untouched in this branch.
            if (recurrenceId != null) {
                // drop all local occurence records
                dropAllLocalOccurrences(db, recurrenceId);
                // reload near today
                reloadNearToday(db, true, false, true);

                if (!local) {
                    EActivity operation = EActivity.deleteActivity(event);
                    operation.setEntityId(recurrenceId);
                    operation.setSubEvent("recurrent");
                    executeRequestAsync(operation, transaction);
                }
            }
        }
    }

    public void addExcludedPageDate(Realm db, String recurrenceId, final long mills, final CompletionListener<Void> completion) {
        // The original is found by its id, which is the recurrenceId, and mills is read as UTC
        // before becoming an exclusion date. completion runs even when no resource was found, so
        // it must not be null.
        updateValues(db, recurrenceId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.addRecurrenceExDate(MSDate.fromUTC(mills).toDate());
                }
            }

            @Override
            public void onUpdateCompleted(EResource updated) {
                completion.onComplete(null);
            }
        });
    }

    public void deleteVirtualByPageDate(Realm db, long pageDate) {
        // The page-filtered results are turned back into a query so the delete can run on them.
        delete(db, true, queryVirtualBy(db, pageDate).where(), null);
    }

    public void dropAllLocalOccurrences(Realm db, String recurrenceId) {
        // A null recurrenceId deletes everything this class's query matches, i.e. every task with
        // a non-empty recurrenceId whatever its type.
        if (recurrenceId != null) {
           new EResourceDAO().delete(db, true, findByRecurrenceId(db, recurrenceId).where(), false, null);
        } else {
           new EResourceDAO().delete(db, true, query(db), false, null);
        }
    }

    //=============================================================
    // Updated
    //=============================================================
    /**
     * Add an observer
     * @param listener observer instance
     */
    public static void addObserver(UpdatesManager.Listener<Boolean> listener) {
        updatesManager.addListener(listener);
    }

    /**
     * Remove an observer
     * @param listener observer instance
     */
    public static void removeObserver(UpdatesManager.Listener<Boolean> listener) {
        updatesManager.removeListener(listener);
    }

    /**
     * Notify event store changes
     */
    public static void notifyChanges() {
        // Always passes true to the manager's debounced notify call.
        updatesManager.notifyEventStoreChangedWithDebouncer(true);
    }
}
