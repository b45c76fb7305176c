// Stands in for Realm's Java API (io.realm.Realm): a handle on the in-memory store of its
// configuration. As in Realm, getInstance on one thread gives the same counted instance until it
// is closed as often as it was got, and one write transaction at a time runs over the store.
package io.realm;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.realm.exceptions.RealmException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class Realm implements Closeable {

  public interface Transaction {
    void execute(Realm realm);
  }

  private static RealmConfiguration defaultConfiguration;
  private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
    @Override
    protected Map<String, Realm> initialValue() {
      return new HashMap<>();
    }
  };

  final RealmStore store;
  private final RealmConfiguration configuration;
  private int references = 1;

  private Realm(RealmStore store) {
    this.store = store;
    this.configuration = store.config;
  }

  /** Nothing native to load here. */
  public static synchronized void init(Context context) {
    if (context == null) throw new IllegalArgumentException("Non-null context required.");
  }

  public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
    if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
    defaultConfiguration = configuration;
  }

  public static Realm getDefaultInstance() {
    RealmConfiguration configuration;
    synchronized (Realm.class) {
      configuration = defaultConfiguration;
    }
    return getInstance(configuration != null ? configuration : new RealmConfiguration.Builder().build());
  }

  private static Realm getInstance(RealmConfiguration configuration) {
    Map<String, Realm> open = OPEN.get();
    Realm realm = open.get(configuration.getRealmFileName());
    if (realm != null && !realm.isClosed()) {
      if (realm.configuration.getSchemaVersion() != configuration.getSchemaVersion()) {
        throw new IllegalArgumentException("Configurations cannot be different if used to open the same file.");
      }
      realm.references++;
      return realm;
    }
    realm = new Realm(RealmStore.open(configuration));
    open.put(configuration.getRealmFileName(), realm);
    return realm;
  }

  /** The open instance of this thread, or a new one, for a stored object's getRealm(). */
  static Realm forStore(RealmStore store) {
    Realm realm = OPEN.get().get(store.name);
    return realm != null && !realm.isClosed() && realm.store == store ? realm : new Realm(store);
  }

  /** The last close of this thread's instance rolls back a write transaction it left open. */
  @Override
  public void close() {
    if (references > 0 && --references == 0 && store.inTransaction()) store.cancel();
  }

  public boolean isClosed() {
    return references <= 0;
  }

  /** Every commit is seen at once, so there is nothing to catch up with. */
  public void refresh() {
  }

  // ---------------------------------------------------------------- transactions

  public void beginTransaction() {
    store.begin();
  }

  public void commitTransaction() {
    store.commit();
  }

  public void cancelTransaction() {
    store.cancel();
  }

  public boolean isInTransaction() {
    return store.inTransaction();
  }

  public void executeTransaction(Transaction transaction) {
    if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
    beginTransaction();
    try {
      transaction.execute(this);
    } catch (RuntimeException | Error e) {
      if (isInTransaction()) cancelTransaction();
      throw e;
    }
    commitTransaction();
  }

  // ---------------------------------------------------------------- reading

  public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
    return new RealmQuery<>(store, clazz);
  }

  /** A detached deep copy of a stored object. */
  @SuppressWarnings("unchecked")
  public <E extends RealmModel> E copyFromRealm(E object) {
    if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged() || !((RealmObject) object).isValid()) {
      throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
    }
    return (E) RealmStore.detach(object, new IdentityHashMap<Object, Object>());
  }

  // ---------------------------------------------------------------- writing

  /** A new stored object of a class without primary key, as its constructor makes it. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <E extends RealmModel> E createObject(Class<E> clazz) {
    return (E) store.createObject((Class) clazz);
  }

  /** Stores a copy; an object with the same primary key already stored is an error. */
  public <E extends RealmModel> E copyToRealm(E object) {
    return copy(object, false);
  }

  /** Stores a copy, or copies every field into the object stored with the same primary key. */
  public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
    return copy(object, true);
  }

  public void insert(RealmModel object) {
    copy(object, false);
  }

  public void insertOrUpdate(RealmModel object) {
    copy(object, true);
  }

  @SuppressWarnings("unchecked")
  private <E extends RealmModel> E copy(E object, boolean update) {
    if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
    if (!(object instanceof RealmObject)) throw new IllegalArgumentException("Only RealmObject subclasses can be stored: " + object.getClass());
    store.checkWrite();
    return (E) store.manage((RealmObject) object, update, new IdentityHashMap<Object, RealmObject>());
  }

  /** Sets the fields present in the JSON on the object with its primary key, or on a new one. */
  public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
    return fromJson(clazz, parse(json));
  }

  public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
    return json == null ? null : fromJson(clazz, parse(json.toString()));
  }

  public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
    allFromJson(clazz, parse(json));
  }

  public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
    if (json != null) allFromJson(clazz, parse(json.toString()));
  }

  private static JsonElement parse(String json) {
    try {
      return json == null ? null : JsonParser.parseString(json);
    } catch (JsonParseException e) {
      throw new RealmException("Could not create Json object from string", e);
    }
  }

  @SuppressWarnings("unchecked")
  private <E extends RealmModel> E fromJson(Class<E> clazz, JsonElement json) {
    if (json == null || json.isJsonNull()) return null;
    if (RealmStore.pk(clazz) == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    try {
      return (E) store.fromJson(clazz, json.getAsJsonObject());
    } catch (JsonParseException | IllegalStateException | ClassCastException e) {
      if (e instanceof IllegalStateException && !store.inTransaction()) throw e;
      throw new RealmException("Could not map Json", e);
    }
  }

  private <E extends RealmModel> void allFromJson(Class<E> clazz, JsonElement json) {
    if (json == null || json.isJsonNull()) return;
    if (!json.isJsonArray()) throw new RealmException("Could not create JSON array from string");
    for (JsonElement item : (JsonArray) json) fromJson(clazz, item);
  }

  // ---------------------------------------------------------------- deleting

  public void delete(Class<? extends RealmModel> clazz) {
    store.deleteAll(clazz);
  }

  public void deleteAll() {
    store.deleteAll(null);
  }
}
