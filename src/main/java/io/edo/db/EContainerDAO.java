/*
 * Data-access object for EContainer that finds containers by kind and adds resources or
 * collections to them. Each add method runs updateValues with a query on the kind field and an
 * UpdateTransaction. Its update callback puts the item into the matching list. Its
 * onUpdateCompleted callback then either sends an insert activity to the server or, for a local
 * DAO, reports success straight to the caller's WebTransaction. Every public method is
 * synchronized on the DAO instance.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.realm.Realm;
import io.realm.RealmQuery;

public class EContainerDAO extends BaseDAO<EContainer> {

    public EContainerDAO() {
        super();
    }

    /**
     * local goes to BaseDAO; the completion callbacks read it to decide between sending a server
     * request and answering the transaction directly.
     */
    public EContainerDAO(boolean local) {
        super(local);
    }

    @Override
    public Class<EContainer> getModelClass() {
        return EContainer.class;
    }

    /**
     * Each of these queries starts from BaseDAO's query for this model and keeps only rows whose
     * kind equals one constant.
     */
    public synchronized RealmQuery<EContainer> topicsQuery(Realm realm) {
        return super.query(realm).equalTo("kind", EContainer.KIND_TOPIC);
    }

    public synchronized RealmQuery<EContainer> homeQuery(Realm realm) {
        return super.query(realm).equalTo("kind", EContainer.KIND_HOME);
    }

    public synchronized RealmQuery<EContainer> pinnedQuery(Realm realm) {
        return super.query(realm).equalTo("kind", EContainer.KIND_PINNED);
    }

    /**
     * Inserts at index 0, so a non-local DAO also sends index 0 with the activity; the overload
     * below takes an explicit index.
     */
    public synchronized void addContentToHome(Realm realm, EResource resource, BaseServerDAO.WebTransaction transaction) {
        addContentToContainer(realm, EContainer.KIND_HOME, 0, resource, transaction);
    }

    public synchronized void addContentToHome(Realm realm, int index, EResource resource, BaseServerDAO.WebTransaction transaction) {
        addContentToContainer(realm, EContainer.KIND_HOME, index, resource, transaction);
    }

    /**
     * containerId is matched against the kind field, so callers pass a kind constant such as
     * KIND_HOME.
     */
    public synchronized void addContentToContainer(Realm realm, String containerId, final int index, final EResource resource, final BaseServerDAO.WebTransaction transaction) {
        updateValues(realm, super.query(realm).equalTo("kind", containerId), new UpdateTransaction<EContainer>() {
            @Override
            public void update(EContainer container) {
                // The tests run in order, so a task never reaches the later branches. A task whose
                // isOriginal() is true goes to routines and any other task goes to tasks. A
                // resource that matches none of the checks is added to no list.
                if(container != null) {
                    if(resource.isTask()) {
                        if(resource.isOriginal()) {
                            container.addRoutine(index, resource);
                        } else {
                            container.addTask(index, resource);
                        }
                    } else if(resource.isTextContent()) {
                        container.addNote(index, resource);
                    } else if(resource.isTaskList()) {
                        container.addTaskList(index, resource);
                    } else if(resource.isProject()) {
                        container.addProject(index, resource);
                    } else if(resource.isHabit()) {
                        container.addHabit(index, resource);
                    } else if(resource.isTag()) {
                        container.addTag(index, resource);
                    }
                }
            }
            @Override
            public void onUpdateCompleted(EContainer realmObject) {
                // Non-local: builds an insert activity for the resource and sends it
                // asynchronously, and the transaction receives the server reply. The index is
                // copied only when it is non-negative, so -1 leaves the activity without one.
                // Local: no request is made, and the transaction, if given, gets an EResponse with
                // code 200.
                if(!EContainerDAO.this.local) {
                    EActivity do_ = EActivity.insertActivity(resource, null);
                    if (index >= 0) {
                        do_.setIndex(index);
                    }
                    executeRequestAsync(do_, transaction);
                } else if(transaction != null) {
                    transaction.onComplete(new EResponse(200));
                }
            }
        });
    }

    public synchronized void addCollectionToHome(Realm realm, EResource resource, String location, BaseServerDAO.WebTransaction transaction) {
        addCollectionToContainer(realm, EContainer.KIND_HOME, 0, resource, location, transaction);
    }

    /**
     * location selects the list: tasks_collection, notes_collection, tasklists_collection or
     * projects_collection. Any other value leaves the container unchanged. The same location
     * string is passed to the insert activity.
     */
    public synchronized void addCollectionToContainer(Realm realm, String containerId, final int index, final EResource collection, final String location, final BaseServerDAO.WebTransaction transaction) {
        updateValues(realm, super.query(realm).equalTo("kind", containerId), new UpdateTransaction<EContainer>() {
            @Override
            public void update(EContainer container) {
                if(container != null) {
                    if ("tasks_collection".equals(location)) {
                        container.addTasksCollection(index, collection);
                    } else if ("notes_collection".equals(location)) {
                        container.addNotesCollection(index, collection);
                    } else if ("tasklists_collection".equals(location)) {
                        container.addTaskListsCollection(index, collection);
                    } else if ("projects_collection".equals(location)) {
                        container.addProjectsCollection(index, collection);
                    }
                }
            }
            @Override
            public void onUpdateCompleted(EContainer realmObject) {
                if(!EContainerDAO.this.local) {
                    EActivity do_ = EActivity.insertActivity(collection, location);
                    if (index >= 0) {
                        do_.setIndex(index);
                    }
                    executeRequestAsync(do_, transaction);
                } else if(transaction != null) {
                    transaction.onComplete(new EResponse(200));
                }
            }
        });
    }

    public synchronized void addTagToHome(Realm realm, EResource tag, BaseServerDAO.WebTransaction transaction) {
        // Looks the tag up by id with a new EResourceDAO. Only a tag not found there is added to
        // home, with index -1. Otherwise the transaction, if given, gets a 200 response, and
        // nothing is written or sent.
        EResource tagDb = new EResourceDAO().find(realm, tag.getId());
        if(tagDb == null) {
            addContentToContainer(realm, EContainer.KIND_HOME, -1, tag, transaction);
        } else if(transaction != null) {
            transaction.onComplete(new EResponse(200));
        }
    }

    /*
     * CONTAINER VIA SERVER ACTIVITY
     */
    public synchronized void getContainerByKind(String kind, BaseServerDAO.WebTransaction transaction) {
        // Asks the server through a find activity built from null and the kind. The reply goes
        // only to the transaction, and nothing is written to Realm here.
        executeRequestAsync(EActivity.findActivity(null, kind), transaction);
    }
}
