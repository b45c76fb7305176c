/*
 * Opens the app's Realm database and runs work against it through Transaction callbacks. init
 * builds the default configuration once, and getDBInstance opens an instance, initialising on
 * first use. Reads go through sync and writes through writeSync, both synchronized on the class so
 * they run one at a time; async and writeAsync move them onto a global queue or a serial write
 * queue. writeSync keeps a shared flag so a write started inside another write joins the outer
 * transaction instead of opening and closing its own. Helpers cover RealmList editing, JSON
 * serialisation of detached copies, schema field changes and a preference flag for a full data
 * sync.
 */
package io.edo.db.support;

import com.google.gson.JsonElement;

import io.edo.db.EEventDAO;
import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Jsons;
import io.edo.utils.Preferences;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.exceptions.RealmError;
import io.realm.exceptions.RealmFileException;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

  public static final String DB_NAME = "edo.realm";

  public static final String TAG = "E_D_O_DB";

  /**
   * Set by init. getDBInstance checks it to initialise lazily.
   */
  public static boolean isInitialized = false;

  public static final int DB_VERSION = 26;

  /**
   * Runs writeAsync jobs one after another in submission order.
   */
  public static DispatchQueue.SerialQueue serialWriteQueue = new DispatchQueue.SerialQueue("DBManager.serialWriteQueue");
  /**
   * True while an outermost writeSync is running. Nested writeSync calls read it to leave closing
   * and committing to the outer call.
   */
  public static boolean isAlreadyInWritingMode = false;

  /**
   * Realm calls this when the file on disk has a schema version below DB_VERSION. The body only
   * fetches the schema.
   */
  static RealmMigration migration = new RealmMigration() {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
      realm.getSchema();
    }
  };


  public static void init(App app) {
    Realm.init(app.getApplicationContext());

    // Queries and writes are allowed on the UI thread, so the synchronous helpers below may be
    // called from it.
    RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name(DB_NAME)
            .allowQueriesOnUiThread(true)
            .allowWritesOnUiThread(true)
            .schemaVersion(DB_VERSION)
            .migration(migration)
            .build();
    Realm.setDefaultConfiguration(realmConfig);
    isInitialized = true;
  }

  /**
   * Each returned instance must be closed by the caller. On RealmError or RealmFileException it
   * logs, waits one second and calls itself again, repeating until an instance opens.
   */
  public static final Realm getDBInstance() {
    if (!isInitialized) DBManager.init(App.getInstance());
    try {
      return Realm.getDefaultInstance();
    } catch (RealmError error) {
      eLog.e("REALM", error.getMessage());
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      return getDBInstance();
    } catch (RealmFileException error) {
      eLog.e("REALM", error.getMessage());
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      return getDBInstance();
    }
  }

  /**
   * Resets checked days, then deletes every object in one write transaction. Returns true whenever
   * deleteAll does not throw.
   */
  public static boolean dropDB() {
    EEventDAO.resetCheckedDays(true);
    writeSync(new Transaction() {
      @Override
      public void execute(Realm realm) {
        realm.deleteAll();
      }
    });
    return true;
  }

  /**
   * Execute a read-only transaction on a background queue
   */
  public static void async(final Transaction transaction) {
    // The global queue gives no ordering between calls, but the class lock in sync still keeps
    // them from overlapping.
    DispatchQueue.global().async(new Runnable() {
      @Override
      public void run() {
        sync(transaction);
      }
    });
  }

  /**
   * Execute a synchronous transaction in read-only mode
   */
  public static synchronized void sync(Transaction transaction) {
    // If execute throws, the realm is still closed but onComplete is skipped, unlike writeSync,
    // which calls it from a finally block.
    Realm realm = getDBInstance();
    if (realm != null) {
      // Ensure we have latest datas even from other threads/trans in case of read only access
      if (!realm.isInTransaction()) realm.refresh();
      try {
        transaction.execute(realm);
      } finally {
        realm.close();
      }
    } else {
      transaction.execute(null);
    }
    transaction.onComplete();
  }

  public static void writeAsync(final Transaction transaction) {
    serialWriteQueue.async(new Runnable() {
      @Override
      public void run() {
        writeSync(transaction);
      }
    });
  }

  public static synchronized void writeSync(Transaction transaction) {
    Realm realm = getDBInstance();
    // Nested, the outer call holds this thread's realm and closes it; this extra reference goes now.
    if (isAlreadyInWritingMode) realm.close();
    writeSync(realm, transaction);
  }

  public static synchronized void writeSync(Realm realm, Transaction transaction) {
    if (realm != null) {
      // Ensure we have latest datas even from other threads/trans
      eLog.i(TAG, "START WRITING MODE: " + (isAlreadyInWritingMode ? "ALREADY IN WRITING MODE" : "NEW WRITING MODE"));
      // Only the outermost call owns the realm: it closes it and resets the flag in the finally
      // block, while nested calls leave both alone.
      boolean closeTransModeAfterComplete = !isAlreadyInWritingMode;
      isAlreadyInWritingMode = true;
      if (!realm.isInTransaction()) realm.refresh();
      try {
        // Already inside a transaction (a nested write), the work joins it and the outer call
        // commits.
        if (realm.isInTransaction()) {
          transaction.execute(realm);
        } else {
          realm.beginTransaction();
          try {
            transaction.execute(realm);
          } catch (RuntimeException | Error e) {
            if (realm.isInTransaction()) realm.cancelTransaction();
            throw e;
          }
          realm.commitTransaction();
        }
      } finally {
        if (closeTransModeAfterComplete) {
          eLog.i(TAG, "END WRITING MODE: CLOSING DB");
          realm.close();
          isAlreadyInWritingMode = false;
        } else {
          eLog.w(TAG, "END WRITING MODE: CAN'T CLOSE DB, ALREADY OPENED BY A WRITING MODE");
        }
        transaction.onComplete();
      }
    } else {
      transaction.execute(null);
      transaction.onComplete();
    }
  }


  /**
   * fileTransfer is not synchronized, so this can run alongside sync and writeSync calls.
   * onComplete is never called on this path.
   */
  public static void asyncFileTransfer(final Transaction transaction) {
    DispatchQueue.global().async(new Runnable() {
      @Override
      public void run() {
        fileTransfer(transaction);
      }
    });
  }

  public static void fileTransfer(Transaction transaction) {
    Realm realm = getDBInstance();
    if (realm != null) {
      // Ensure we have latest datas even from other threads/trans
      if (!realm.isInTransaction()) realm.refresh();
      try {
        transaction.execute(realm);
      } finally {
        realm.close();
      }
    } else {
      transaction.execute(null);
    }
  }

  /**
   * Converts a list into a query result holding all its elements. A null list gives null.
   */
  public static <T> RealmResults<T> toRealmResults(RealmList<T> list) {
    if (list == null) return null;
    return list.where().findAll();
  }

  public static <T extends RealmObject> RealmResults<T> newRealmResults(Realm realm, Class<T> c) {
    if (realm == null) return null;
    // An always-empty result set bound to the given realm
    return realm.where(c).alwaysFalse().findAll();
  }

  public static abstract class Transaction {
    public abstract void execute(Realm realm);

    public void onComplete() {
    }
  }

  public static class Lists {

    /**
     * Check if list contains EEntity and compare _id field if true.
     */
    public static <T extends RealmObject> boolean contains(RealmList<T> list, T object) {
      // For entities in a valid managed list, membership is decided by _id, so a different
      // instance with the same id counts as contained. Otherwise the list's own contains is used.
      if (object instanceof EEntity && list.isValid() && list.isManaged()) {
        EEntity entity = (EEntity) object;
        return list.where().equalTo("_id", entity.getId()).count() > 0;
      }
      return list.contains(object);
    }

    public static <T extends RealmObject> void insertOrReplace(RealmList<T> list, T object) {
      insertOrReplace(list, object, -1);
    }

    /**
     * Replaces an item with the same identity in place, or moves it to index; index -1 keeps its
     * position or appends. Example: list [A,B,C] and B2 with B's _id. With index -1, replace is
     * true, index becomes 1 and B2 is set there, giving [A,B2,C]. With index 0, B is removed from
     * position 1 and, if managed and not equal to B2, deleted from the realm; B2 is then inserted
     * at 0, giving [B2,A,C]. An index past the end appends.
     */
    public static <T extends RealmObject> void insertOrReplace(RealmList<T> list, T object, int index) {
      if (object == null) return;
      boolean replace = false;
      if (contains(list, object)) {
        int indexOf = list.indexOf(object);
        // Identity lookup found nothing, so look up the position of the element with the same _id.
        if (indexOf < 0 && object instanceof EEntity && list.isManaged()) {
          indexOf = list.indexOf(list.where().equalTo("_id", ((EEntity) object).getId()).findFirst());
        }
        if (indexOf >= 0) {
          // Search and remove
          T item = list.get(indexOf);

          replace = indexOf == index || index == -1;
          if (!replace) {
            list.remove(indexOf);
            if (item.isManaged() && !item.equals(object)) item.deleteFromRealm();
          }
          if (index < 0) index = indexOf;
        }
      }
      if (list.size() > index && index > -1) {
        if (replace) {
          io.edo.utils.Lists.set(list, index, object);
        } else {
          io.edo.utils.Lists.add(list, index, object);
        }
      } else {
        io.edo.utils.Lists.add(list, object);
      }
    }

    /**
     * Clears, then copies. A null dataList leaves the list empty, and a null list does nothing.
     */
    public static <T extends RealmObject> void set(RealmList<T> list, List<T> dataList) {
      if (list == null) return;
      list.clear();
      if (dataList != null) list.addAll(dataList);
    }

    public static <T extends RealmObject> T getFirst(RealmList<T> list) {
      return (T) io.edo.utils.Lists.get(list, 0);
    }

    public static <T extends RealmObject> void remove(RealmList<T> list, T object) {
      io.edo.utils.Lists.remove(list, object);
    }

  }

  /**
   * Valid objects with a realm are copied out first, so the serializer works on a detached copy.
   * Other objects are serialized as given.
   */
  public static String toJson(RealmObject object) {
    if (object.isValid() && object.getRealm() != null) {
      Realm realm = object.getRealm();
      Object copied = realm.copyFromRealm(object);
      return Jsons.getInstance().serialize(copied);
    } else {
      return Jsons.getInstance().serialize(object);
    }
  }

  public static JsonElement toJSONObject(RealmObject object) {
    if (object.isValid() && object.getRealm() != null) {
      Realm realm = object.getRealm();
      Object copied = realm.copyFromRealm(object);
      return Jsons.getInstance().serializeToJSONObject(copied);
    } else {
      return Jsons.getInstance().serializeToJSONObject(object);
    }
  }

  /**
   * Copies every valid managed entity out of the realm, keeps the rest as they are and serializes
   * the list. Returns null for a null or empty input. The instance opened here is closed on both
   * paths.
   */
  public static JsonElement toJSONArray(List<EEntity> objects) {
    List<Object> realmObjects = new ArrayList<>();
    Realm realm = DBManager.getDBInstance();
    if (io.edo.utils.Lists.size(objects) > 0) {
      for (Object object : objects) {
        if (object instanceof RealmObject) {
          if (((RealmObject) object).isValid() && ((RealmObject) object).isManaged()) {
            realmObjects.add(realm.copyFromRealm((RealmObject) object));
          } else {
            realmObjects.add(object);
          }
        } else {
          realmObjects.add(object);
        }
      }
    }
    if (realmObjects.size() > 0) {
      try {
        return Jsons.getInstance().serializeToJSONObject(realmObjects);
      } finally {
        realm.close();
      }
    }
    realm.close();
    return null;
  }

  /**
   * Swaps a field for one of optionalClass: it adds a temporary field, copies values, removes the
   * old field and renames the temporary one. Values are copied only when optionalClass is Long.
   */
  public static void makeOptional(RealmObjectSchema schema, final String fieldName, final Class<?> optionalClass) {
    final String tempName = fieldName + "_temp";
    schema
            .addField(tempName, optionalClass)
            .transform(new RealmObjectSchema.Function() {
              @Override
              public void apply(DynamicRealmObject obj) {
                if (optionalClass.equals(Long.class)) {
                  obj.setLong(tempName, obj.getLong(fieldName));
                }
              }
            })
            .removeField(fieldName)
            .renameField(tempName, fieldName);
  }

  public static final String PREF_SYNC_ALL_DATA = "SYNC_ALL_DATA";
  /**
   * Sets a persistent flag, read by isSyncAllDataNeeded and cleared by allDataSynced. The flag
   * reads as false when it was never set.
   */
  public static void requestSyncAllData() {
    Preferences preferences = new Preferences();
    preferences.put(PREF_SYNC_ALL_DATA, true);
  }

  public static boolean isSyncAllDataNeeded() {
    Preferences preferences = new Preferences();
    return preferences.getBoolean(PREF_SYNC_ALL_DATA, false);
  }

  public static void allDataSynced() {
    Preferences preferences = new Preferences();
    preferences.put(PREF_SYNC_ALL_DATA, false);
  }

}
