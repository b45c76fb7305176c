package io.edo.db;

import com.google.gson.JsonElement;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.db.support.EEntity;
import io.edo.utils.Cast;
import io.edo.utils.Lists;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base Database Access Object for Realm Objects.
 * @param <DBResource> the DB Resource classType.
 */
public abstract class BaseDAO<DBResource extends RealmObject>
  extends BaseServerDAO
{
  /**
   * The Database Object Id field key name.
   */
  public static final String FIELD_ID = "_id";

  /**
   * The Database Object kind field key name.
   */
  public static final String FIELD_KIND = "kind";

  /**
   * Tells if the DAO operations are local, that means they won't be forwarded to server.
   */
  boolean local = false;

  /**
   * Default DAO constructor (NOT local).
   */
  public BaseDAO()
  {
    super();
  }

  /**
   * DAO constructor: use argument to define if it's local or not.
   * @param local
   *        if the DAO operations are local, that means they won't be forwarded to server.
   */
  public BaseDAO(boolean local)
  {
    super();
    this.local = local;
  }

  /**
   * Synchronized write: allow multiple instances nested access.
   * @param realm
   *        the realm instance
   * @param write
   *        the write transaction
   */
  public synchronized void write(final Realm realm, Realm.Transaction write)
  {
    // Realm rejects a transaction begun while one is already open, so a nested call runs the block
    // directly inside the caller's transaction. Its changes then commit or roll back with that
    // outer transaction. The lock is this DAO instance only, so separate DAO instances do not
    // serialize against each other.
    if (realm.isInTransaction())
    {
      write.execute(realm);
    }
    else
    {
      realm.executeTransaction(write);
    }
  }

  /**
   * Generic insert or update resource method.
   * @param db
   *        the Realm instance to use.
   * @param resource
   *        the resource to insert or update.
   */
  public synchronized void upsert(final Realm db,
                                  final DBResource resource)
  {
    // Uses the DAO's own local flag and sends no web callback.
    upsert(db, resource, local, null);
  }

  /**
   * Generic insert or update resource method and invoke Web insert/update transaction.
   * @param db
   *        the Realm instance to use.
   * @param resource
   *        the resource to insert or update.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void upsert(final Realm db,
                                  final DBResource resource,
                                  WebTransaction webTransaction)
  {
    upsert(db, resource, local, webTransaction);
  }

  /**
   * Generic insert or update resource method.
   * @param realm
   *        the Realm instance to use.
   * @param resource
   *        the resource to insert or update.
   * @param asLocal
   *        Tells if the DAO operations are local, that means they won't be forwarded to server.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void upsert(final Realm realm,
                                  final DBResource resource,
                                  boolean asLocal,
                                  WebTransaction webTransaction)
  {
    write(realm, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        bgRealm.copyToRealmOrUpdate(resource);
      }
    });

    // The server call comes after the local write. When nested in an outer transaction, it runs
    // before that transaction commits. The resource must be an EEntity or the cast throws
    // ClassCastException.
    if (!asLocal)
    {
      upsertToServer((EEntity) resource, webTransaction);
    }
  }

  /**
   * Generic insert list or update resources method and invoke Web insert/update transaction.
   * @param db
   *        the Realm instance to use.
   * @param resources
   *        the resources to insert or update.
   */
  public synchronized void upsertAll(final Realm db,
                                     final List<DBResource> resources)
  {
    upsertAll(db, resources, null);
  }

  /**
   * Generic insert list or update resources method and invoke Web insert/update transaction.
   * @param db
   *        the Realm instance to use.
   * @param resources
   *        the resources to insert or update.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void upsertAll(final Realm db,
                                     final List<DBResource> resources,
                                     WebTransaction webTransaction)
  {
    upsertAll(db, resources, local, webTransaction);
  }

  /**
   * Generic insert list or update resources method.
   * @param asLocal
   *        Tells if the DAO operations are local, that means they won't be forwarded to server.
   * @param db
   *        the Realm instance to use.
   * @param resources
   *        the resource to insert or update.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void upsertAll(final Realm db,
                                     final List<DBResource> resources,
                                     boolean asLocal,
                                     WebTransaction webTransaction)
  {
    final List<EEntity> entities = new ArrayList<>();
    // The entities list is filled inside the transaction and sent after it. With a null or empty
    // input the list stays empty, but it is still passed to upsertAllToServer unless asLocal is
    // set.
    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        if (resources != null && resources.size() > 0)
        {
          for (DBResource resource : resources)
          {
            db.copyToRealmOrUpdate(resource);
            entities.add((EEntity) resource);
          }
        }
      }
    });

    if (!asLocal)
    {
      upsertAllToServer(entities, webTransaction);
    }
  }

  /**
   * Generic insert or update resource method from JsonString.
   * @param db
   *        the Realm instance to use.
   * @param json
   *        Json String representing a resource object.
   */
  public synchronized void upsert(final Realm db,
                                  final String json)
  {
    // The JSON variants only write locally and ignore the local flag; nothing is forwarded to the
    // server. The String variants do not check for null, unlike the JSONObject, JSONArray and
    // JsonElement variants.
    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        db.createOrUpdateObjectFromJson(getModelClass(), json);
      }
    });
  }

  /**
   * Generic insert or update list resources method from JsonString.
   * @param db
   *        the Realm instance to use.
   * @param json
   *        Json String representing an Array of resource objects.
   */
  public synchronized void upsertAll(final Realm db,
                                     final String json)
  {
    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        db.createOrUpdateAllFromJson(getModelClass(), json);
      }
    });
  }

  /**
   * Generic insert or update resource method from Json Object.
   * @param db
   *        the Realm instance to use.
   * @param json
   *        The resource JSONObject.
   */
  public synchronized void upsert(final Realm db,
                                  final JSONObject json)
  {
    if (json == null)
    {
      return;
    }

    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        db.createOrUpdateObjectFromJson(getModelClass(), json);
      }
    });
  }

  /**
   * Generic insert or update list resources method from JsonString.
   * @param db
   *        the Realm instance to use.
   * @param jsonArray
   *        Json Array of resources elements.
   */
  public synchronized void upsertAll(final Realm db,
                                     final JSONArray jsonArray)
  {
    if (jsonArray == null)
    {
      return;
    }

    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        db.createOrUpdateAllFromJson(getModelClass(), jsonArray);
      }
    });
  }

  /**
   * Generic insert or update resource method from Json Object Element.
   * @param db
   *        the Realm instance to use.
   * @param json
   *        The resource JsonElement.
   */
  public synchronized void upsert(final Realm db,
                                  final JsonElement json)
  {
    if (json == null)
    {
      return;
    }

    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        // The Gson element is serialized to a String because Realm takes a String, JSONObject or
        // stream, not a Gson type.
        db.createOrUpdateObjectFromJson(getModelClass(), json.toString());
      }
    });
  }

  /**
   * Generic insert or update list resources method from Array Json Element.
   * @param db
   *        the Realm instance to use.
   * @param jsonArray
   *        Json Array Elements of resources elements.
   */
  public synchronized void upsertAll(final Realm db,
                                     final JsonElement jsonArray)
  {
    if (jsonArray == null)
    {
      return;
    }

    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        db.createOrUpdateAllFromJson(getModelClass(), jsonArray.toString());
      }
    });
  }

  /**
   * Update resource values When an instance of resource is found by its ID.
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   * @param update
   *        the update transaction (UpdateTransaction callback)
   * @see UpdateTransaction
   */
  public synchronized void updateValues(final Realm db,
                                        final String id,
                                        final UpdateTransaction<DBResource> update)
  {
    final DBResource resource = find(db, id);
    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        // The callback receives null when no resource has this id or the found object is no longer
        // valid. It must handle that case.
        update.update(resource != null && resource.isValid() ? resource : null);
      }
    });
    // This runs after the commit with the same reference, which may be null or already deleted by
    // update().
    update.onUpdateCompleted(resource);
  }

  /**
   * Update resource values When an instance of resource are found by a Realm Query.
   * @param db
   *        the Realm instance to use.
   * @param query
   *        the resources Realm query.
   * @param update
   *        the update transaction (UpdateTransaction callback)
   * @see RealmQuery
   * @see UpdateTransaction
   */
  public synchronized void updateValues(final Realm db,
                                        final RealmQuery<DBResource> query,
                                        final UpdateTransaction<DBResource> update)
  {
    // The matches are fetched before the transaction opens. onUpdateCompleted is then called once
    // per match after the commit.
    final List<DBResource> resources = query.findAll();
    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        for (DBResource resource : resources)
        {
          update.update(resource != null && resource.isValid() ? resource : null);
        }
      }
    });
    for (DBResource resource : resources)
    {
      update.onUpdateCompleted(resource);
    }
  }

  /**
   * Delete when an instance of resource is found by its ID.
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   */
  public synchronized void delete(final Realm db,
                                  final String id)
  {
    // Delete by id defaults to recursive, while delete by query defaults to non-recursive.
    delete(db, id, true);
  }

  /**
   * Delete when an instance of resource is found by its ID.
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   * @param recursive
   *        Delete all childs recursively
   */
  public synchronized void delete(final Realm db,
                                  final String id,
                                  final boolean recursive)
  {
    delete(db, id, recursive, null);
  }

  /**
   * Delete when an instance of resource is found by its ID and then invoke web DELETE transaction.</br>
   * Local mode is restored by field BaseDAO.local
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void delete(final Realm db,
                                  final String id,
                                  WebTransaction webTransaction)
  {
    delete(db, id, true, webTransaction);
  }

  /**
   * Delete when an instance of resource is found by its ID and then invoke web DELETE transaction.</br>
   * Local mode is restored by field BaseDAO.local
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   * @param recursive
   *        Delete all childs recursively
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void delete(final Realm db,
                                  final String id,
                                  final boolean recursive,
                                  WebTransaction webTransaction)
  {
    // The local flag of this DAO decides whether the server is notified.
    delete(db, local, id, recursive, webTransaction);
  }

  /**
   * Delete when an instance of resource is found by its ID and then invoke web DELETE transaction.</br>
   * Delete all childs recursively
   * @param db
   *        the Realm instance to use.
   * @param asLocal
   *        Tells if the DAO operations are local, that means they won't be forwarded to server.
   * @param id
   *        the resource instance id to find.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void delete(final Realm db,
                                  boolean asLocal,
                                  final String id,
                                  WebTransaction webTransaction)
  {
    delete(db, asLocal, id, true, webTransaction);
  }

  /**
   * Delete when an instance of resource is found by its ID and then invoke web DELETE transaction.</br>
   * @param db
   *        the Realm instance to use.
   * @param asLocal
   *        Tells if the DAO operations are local, that means they won't be forwarded to server.
   * @param id
   *        the resource instance id to find.
   * @param recursive
   *        Delete all childs recursively
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void delete(final Realm db,
                                  boolean asLocal,
                                  final String id,
                                  boolean recursive,
                                  WebTransaction webTransaction)
  {
    RealmQuery<DBResource> query = query(db).equalTo(BaseDAO.FIELD_ID, id);
    delete(db, asLocal, query, recursive, webTransaction);
  }

  /**
   * Delete when resource instance is found by a Realm Query.
   * @param db
   *        the Realm instance to use.
   * @param query
   *        the resources Realm query.
   * @see RealmQuery
   */
  public synchronized void delete(final Realm db,
                                  final RealmQuery<DBResource> query)
  {
    // Non-recursive by default, unlike delete by id.
    delete(db, query, false);
  }

  /**
   * Delete when resource instance is found by a Realm Query.
   * @param db
   *        the Realm instance to use.
   * @param query
   *        the resources Realm query.
   * @param recursive
   *        Delete all childs recursively
   * @see RealmQuery
   */
  public synchronized void delete(final Realm db,
                                  final RealmQuery<DBResource> query,
                                  final boolean recursive)
  {
    // The local flag of this DAO decides whether the server is notified, with no web callback.
    delete(db, local, query, recursive, null);
  }

  /**
   * Delete when resource instance is found by a Realm Query and then invoke web DELETE transaction.</br>
   * @param db
   *        the Realm instance to use.
   * @param asLocal
   *        Tells if the DAO operations are local, that means they won't be forwarded to server.
   * @param query
   *        the resources Realm query.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void delete(final Realm db,
                                  boolean asLocal,
                                  final RealmQuery<DBResource> query,
                                  WebTransaction webTransaction)
  {
    delete(db, asLocal, query, false, webTransaction);
  }

  /**
   * Delete when resource instance is found by a Realm Query and then invoke web DELETE transaction.</br>
   * @param db
   *        the Realm instance to use.
   * @param asLocal
   *        Tells if the DAO operations are local, that means they won't be forwarded to server.
   * @param query
   *        the resources Realm query.
   * @param recursive
   *        Delete all childs recursively
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void delete(final Realm db,
                                  final boolean asLocal,
                                  final RealmQuery<DBResource> query,
                                  final boolean recursive,
                                  WebTransaction webTransaction)
  {
    write(db, new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm)
      {
        RealmResults<DBResource> resources = query.findAll();
        if (resources != null && resources.size() > 0)
        {
          for (DBResource resource : resources)
          {
            if (!asLocal)
            {
              // The server delete is requested inside the local transaction and before the local
              // delete, while the resource is still valid and its fields can be read. With many
              // matches, one server delete is issued per resource.
              deleteFromServer((EEntity) resource, webTransaction);
            }
            EResource entity = Cast.object(resource, EResource.class);
            // When the cast gives null, or recursive is false, only the resource itself is removed
            // and its children stay.
            if (entity != null && recursive)
            {
              // The id is read before deleteFromRealm because a deleted Realm object can no longer
              // be read. The children are then deleted while the same transaction is still open.
              final String id = entity.getId();
              resource.deleteFromRealm();
              new EResourceDAO().recursivelyDeleteLocalChilds(db, id);
            }
            else
            {
              resource.deleteFromRealm();
            }
          }
        }
      }
    });
  }

  /**
   * Drop cached resources local database tree.
   * @param db
   *        the Realm instance to use.
   */
  public synchronized void dropAllLocal(final Realm db)
  {
    dropAllLocal(db, false);
  }

  /**
   * Reset all resources local database.
   * @param db
   *        the Realm instance to use.
   * @param recursive
   *        Delete all childs recursively
   */
  public synchronized void dropAllLocal(final Realm db, final boolean recursive)
  {
    // Always local, so nothing is sent to the server. query(db) with no condition matches every
    // object of the model class.
    delete(db, true, query(db), recursive, null);
  }

  /**
   * Drop all the resources from local database, then get them again from server.
   * @param db
   *        the Realm instance to use.
   * @param newResourceId
   *        The resource id to get from server.
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void dropAllAndReget(Realm db,
                                           String newResourceId,
                                           WebTransaction webTransaction)
  {
    dropAllAndReget(db, newResourceId, false, webTransaction);
  }

  /**
   * Drop all the resources from local database, then get them again from server.
   * @param db
   *        the Realm instance to use.
   * @param newResourceId
   *        The resource id to get from server.
   * @param recursive
   *        Delete all childs recursively
   * @param webTransaction
   * @see WebTransaction
   */
  public synchronized void dropAllAndReget(Realm db,
                                           String newResourceId,
                                           boolean recursive,
                                           WebTransaction webTransaction)
  {
    // The local drop is synchronous and completes first. If getAll fails, the local table stays
    // empty.
    dropAllLocal(db, recursive);
    getAll(newResourceId, webTransaction);
  }

  /**
   * Check if resource exists (by ID) in local database.
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   */
  public synchronized boolean exists(Realm db, String id)
  {
    // A null id returns false without querying.
    if (id == null)
    {
      return false;
    }
    else
    {
      DBResource object = find(db, id);
      return (object != null);
    }
  }

  /**
   * Find resource instance by ID in local database.
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   */
  public synchronized DBResource find(Realm db, String id)
  {
    // Returns null when nothing matches.
    return query(db, id).findFirst();
  }

  /**
   * Find first resource instance in local database.
   * @param db
   *        the Realm instance to use.
   */
  public synchronized DBResource findFirst(Realm db)
  {
    return query(db).findFirst();
  }

  /**
   * Get Realm query to find resource instance by its ID.
   * @param db
   *        the Realm instance to use.
   * @param id
   *        the resource instance id to find.
   * @see RealmQuery
   */
  public synchronized RealmQuery<DBResource> query(Realm db, String id)
  {
    return query(db).equalTo(BaseDAO.FIELD_ID, id);
  }

  /**
   * Get Realm query to find resource having any id in the input list.
   * @param db
   *        the Realm instance to use.
   * @param ids
   *        List of resource ids to put in OR clause.
   * @see RealmQuery
   */
  public synchronized RealmQuery<DBResource> query(Realm db, List<String> ids)
  {
    RealmQuery<DBResource> query = null;
    // Returns null, not an empty query, when the list is empty, so callers must check before use.
    // For ids [a, b, c] the query is _id == a OR _id == b OR _id == c.
    if (Lists.size(ids) > 0)
    {
      query = query(db);
      for (int i = 0; i < Lists.size(ids); i++)
      {
        if (i > 0)
        {
          // The or() is needed only between conditions; the first equalTo stands alone.
          query = query.or();
        }
        query = query.equalTo(BaseDAO.FIELD_ID, ids.get(i));
      }
    }
    return query;
  }

  /**
   * Get Realm query to find resource instances.
   * @param db
   *        the Realm instance to use.
   * @see RealmQuery
   */
  public synchronized RealmQuery<DBResource> query(Realm db)
  {
    return db.where(getModelClass());
  }

  /**
   * The DAO instance Model class.
   */
  public abstract Class<DBResource> getModelClass();

//
// Interfaces and Classes
//

  public interface UpdateTransaction<DBResource>
  {
    /**
     * Called inside the write transaction, so field changes on the resource are allowed. The
     * argument may be null.
     */
    void update(DBResource resource);

    /**
     * Called after the write transaction has finished.
     */
    void onUpdateCompleted(DBResource resource);
  }

}
