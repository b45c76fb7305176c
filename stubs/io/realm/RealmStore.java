// Stands in for Realm's Java API (io.realm): Realm's native core cannot load on a desktop JVM, so
// this in-memory store does its work. One store per configuration name; the stored objects are
// the model instances themselves, kept per class by their @PrimaryKey value.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class RealmStore {

  /**
   * Stores live only in this static map, so their data lasts only as long as the JVM and starts
   * empty in each new one. Realm keeps it in a file across runs.
   */
  private static final Map<String, RealmStore> STORES = new HashMap<>();
  /** Bumped by every change of stored rows or of any RealmList; results re-run when it moved. */
  static final AtomicLong VERSION = new AtomicLong();
  private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();
  private static final Gson GSON = new Gson();

  final String name;
  RealmConfiguration config;
  long schemaVersion;
  private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
  private long lastRow;
  private volatile Thread writer;
  /** Every stored object's field values when the write transaction began. */
  private IdentityHashMap<RealmObject, Object[]> before;
  private final List<RealmResults<?>> observedResults = new ArrayList<>();
  private final List<RealmObject> observedObjects = new ArrayList<>();

  private static final class Table {
    final Map<Long, RealmObject> rows = new LinkedHashMap<>();
    final Map<Object, RealmObject> byPk = new HashMap<>();
  }

  /** A RealmList field's value in a saved state: the list itself and its items. */
  private static final class ListState {
    final RealmList<?> list;
    final List<Object> items;
    ListState(RealmList<?> list) { this.list = list; this.items = new ArrayList<Object>(list.items); }
  }

  /** A change listener with the looper of the thread that added it. */
  static final class Listener {
    final Object fn;
    final Looper looper = Looper.myLooper();
    Listener(Object fn) { this.fn = fn; }

    void deliver(Runnable r) {
      // A thread without a looper gets its notifications at once instead of an error. On the
      // listener's own looper thread they run inside commit, before it returns. Realm refuses
      // listeners on threads without a looper and delivers notifications asynchronously through
      // the looper.
      if (looper == null || looper == Looper.myLooper()) r.run();
      else new Handler(looper).post(r);
    }
  }

  private RealmStore(RealmConfiguration config) {
    this.name = config.getRealmFileName();
    this.config = config;
    this.schemaVersion = config.getSchemaVersion();
  }

  /** The store of the configuration's name; a newer schema version runs the migration. */
  static synchronized RealmStore open(RealmConfiguration config) {
    // Only the version numbers are compared, so a model class that changed while the schema
    // version stayed the same opens with no error, where Realm throws
    // RealmMigrationNeededException.
    RealmStore store = STORES.get(config.getRealmFileName());
    if (store == null) {
      store = new RealmStore(config);
      STORES.put(store.name, store);
    } else if (store.schemaVersion > config.getSchemaVersion()) {
      throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion()
          + " is less than last set version " + store.schemaVersion + ".");
    } else if (store.schemaVersion < config.getSchemaVersion()) {
      if (config.getMigration() == null) {
        throw new RealmMigrationNeededException(store.name, "Migration is required due to schema version "
            + store.schemaVersion + " -> " + config.getSchemaVersion() + ".");
      }
      config.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, config.getSchemaVersion());
      store.schemaVersion = config.getSchemaVersion();
    }
    store.config = config;
    return store;
  }

  // ---------------------------------------------------------------- reflection

  /** The stored fields by name: not static, transient or @Ignore, up to RealmObject. */
  static Map<String, Field> fields(Class<?> c) {
    Map<String, Field> map = FIELDS.get(c);
    if (map == null) {
      map = new LinkedHashMap<>();
      for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
        for (Field f : k.getDeclaredFields()) {
          int m = f.getModifiers();
          if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)
              || f.isSynthetic() || map.containsKey(f.getName())) continue;
          f.setAccessible(true);
          map.put(f.getName(), f);
        }
      }
      FIELDS.put(c, map);
    }
    return map;
  }

  static Field field(Class<?> c, String name) {
    Field f = fields(c).get(name);
    if (f == null) throw new IllegalArgumentException("Invalid field name: '" + name + "' not found in class '" + c.getSimpleName() + "'.");
    return f;
  }

  static Field pk(Class<?> c) {
    for (Field f : fields(c).values()) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
    return null;
  }

  static Object get(Object o, Field f) {
    try {
      return f.get(o);
    } catch (IllegalAccessException e) {
      throw new RealmException(e.getMessage(), e);
    }
  }

  static void set(Object o, Field f, Object v) {
    try {
      f.set(o, v);
    } catch (IllegalAccessException e) {
      throw new RealmException(e.getMessage(), e);
    }
  }

  static Object get(Object o, String name) {
    return get(o, field(o.getClass(), name));
  }

  static <E> E newInstance(Class<E> c) {
    try {
      Constructor<E> k = c.getDeclaredConstructor();
      k.setAccessible(true);
      return k.newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RealmException("Could not create an instance of " + c.getName(), e);
    }
  }

  private static Class<?> itemType(Field f) {
    return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
  }

  private static RealmObject asObject(Object o) {
    if (!(o instanceof RealmObject)) throw new IllegalArgumentException("Only RealmObject subclasses can be stored: " + o);
    return (RealmObject) o;
  }

  // ---------------------------------------------------------------- reading

  synchronized List<Object> rows(Class<?> c) {
    Table t = tables.get(c);
    return t == null ? new ArrayList<Object>() : new ArrayList<Object>(t.rows.values());
  }

  private List<RealmObject> allRows() {
    List<RealmObject> all = new ArrayList<>();
    for (Table t : tables.values()) all.addAll(t.rows.values());
    return all;
  }

  private Table table(Class<?> c) {
    Table t = tables.get(c);
    if (t == null) tables.put(c, t = new Table());
    return t;
  }

  // ---------------------------------------------------------------- transactions

  boolean inTransaction() {
    return writer == Thread.currentThread();
  }

  void checkWrite() {
    if (!inTransaction()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
  }

  synchronized void begin() {
    if (inTransaction()) throw new IllegalStateException("The Realm is already in a write transaction.");
    while (writer != null) {
      try {
        wait();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new RealmException("Interrupted while waiting for the write transaction", e);
      }
    }
    writer = Thread.currentThread();
    before = new IdentityHashMap<>();
    for (RealmObject o : allRows()) before.put(o, state(o));
  }

  void commit() {
    Set<RealmObject> changed = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
    List<RealmResults<?>> results;
    List<RealmObject> objects;
    synchronized (this) {
      checkWrite();
      fixLinks();
      List<RealmObject> now = allRows();
      for (RealmObject o : now) {
        Object[] s = before.get(o);
        if (s == null || !sameState(s, state(o))) changed.add(o);
      }
      for (RealmObject o : before.keySet()) if (o.deleted) changed.add(o);
      // Like Realm, a change to a linked object counts as a change of the objects linking to it.
      for (int depth = 0; depth < 3; depth++) {
        for (RealmObject o : now) if (!changed.contains(o) && linksTo(o, changed)) changed.add(o);
      }
      before = null;
      writer = null;
      VERSION.incrementAndGet();
      notifyAll();
      results = new ArrayList<RealmResults<?>>(observedResults);
      objects = new ArrayList<>(observedObjects);
    }
    for (RealmResults<?> r : results) r.notifyChanges(changed);
    for (RealmObject o : objects) {
      if (changed.contains(o)) o.notifyChanges();
    }
  }

  synchronized void cancel() {
    checkWrite();
    for (RealmObject o : allRows()) {
      if (!before.containsKey(o)) remove(o);
    }
    for (Map.Entry<RealmObject, Object[]> e : before.entrySet()) {
      RealmObject o = e.getKey();
      if (o.deleted) {
        o.deleted = false;
        table(o.getClass()).rows.put(o.row, o);
        Field pk = pk(o.getClass());
        if (pk != null) table(o.getClass()).byPk.put(get(o, pk), o);
      }
      restore(o, e.getValue());
    }
    before = null;
    writer = null;
    VERSION.incrementAndGet();
    notifyAll();
  }

  private static Object[] state(RealmObject o) {
    Collection<Field> fs = fields(o.getClass()).values();
    Object[] s = new Object[fs.size()];
    int i = 0;
    for (Field f : fs) {
      Object v = get(o, f);
      s[i++] = v instanceof RealmList ? new ListState((RealmList<?>) v) : v;
    }
    return s;
  }

  private static boolean sameState(Object[] a, Object[] b) {
    for (int i = 0; i < a.length; i++) {
      if (a[i] instanceof ListState && b[i] instanceof ListState) {
        ListState x = (ListState) a[i], y = (ListState) b[i];
        if (x.list != y.list || x.items.size() != y.items.size()) return false;
        for (int j = 0; j < x.items.size(); j++) if (x.items.get(j) != y.items.get(j)) return false;
      } else if (a[i] instanceof RealmObject || b[i] instanceof RealmObject ? a[i] != b[i] : !Objects.equals(a[i], b[i])) {
        return false;
      }
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  private static void restore(RealmObject o, Object[] s) {
    int i = 0;
    for (Field f : fields(o.getClass()).values()) {
      Object v = s[i++];
      if (v instanceof ListState) {
        ListState ls = (ListState) v;
        ((List<Object>) ls.list.items).clear();
        ((List<Object>) ls.list.items).addAll(ls.items);
        v = ls.list;
      }
      set(o, f, v);
    }
  }

  private static boolean linksTo(RealmObject o, Set<RealmObject> targets) {
    for (Field f : fields(o.getClass()).values()) {
      Object v = get(o, f);
      if (v instanceof RealmObject && targets.contains(v)) return true;
      if (v instanceof RealmList) for (Object item : ((RealmList<?>) v).items) if (targets.contains(item)) return true;
    }
    return false;
  }

  // ---------------------------------------------------------------- writing

  /** Makes a new instance stored: row, primary key, and RealmList fields bound to this store. */
  private void attach(RealmObject o) {
    Table t = table(o.getClass());
    o.store = this;
    o.deleted = false;
    o.row = ++lastRow;
    t.rows.put(o.row, o);
    Field pk = pk(o.getClass());
    if (pk != null) t.byPk.put(get(o, pk), o);
    for (Field f : fields(o.getClass()).values()) {
      if (RealmList.class.isAssignableFrom(f.getType())) set(o, f, managedList(o, (RealmList<?>) get(o, f)));
    }
    VERSION.incrementAndGet();
  }

  private RealmList<Object> managedList(RealmObject owner, List<?> from) {
    RealmList<Object> list = new RealmList<>();
    list.store = this;
    list.owner = owner;
    if (from != null) for (Object item : from) list.items.add(manageItem(item));
    return list;
  }

  /** The stored object's list in field f, bound to this store (a setter may have put another there). */
  @SuppressWarnings("unchecked")
  private RealmList<Object> ownList(RealmObject o, Field f) {
    RealmList<Object> list = (RealmList<Object>) get(o, f);
    if (list == null || list.store != this) set(o, f, list = managedList(o, list));
    return list;
  }

  /** What a stored RealmList holds for an item: the stored object (upserted by primary key). */
  Object manageItem(Object item) {
    return item instanceof RealmObject ? manage((RealmObject) item, true, new IdentityHashMap<Object, RealmObject>()) : item;
  }

  synchronized <E extends RealmObject> E createObject(Class<E> c) {
    checkWrite();
    if (pk(c) != null) throw new RealmException("'" + c.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
    E o = newInstance(c);
    attach(o);
    return o;
  }

  /** The stored object for o: o itself when stored, else a stored copy (update: by primary key). */
  synchronized RealmObject manage(RealmObject src, boolean update, Map<Object, RealmObject> done) {
    if (src == null) return null;
    if (src.store == this) {
      if (src.deleted) throw new IllegalArgumentException("Only valid objects can be copied: the object was deleted.");
      return src;
    }
    RealmObject dst = done.get(src);
    if (dst != null) return dst;
    checkWrite();
    Class<? extends RealmObject> c = src.getClass();
    Field pk = pk(c);
    if (pk != null) {
      dst = table(c).byPk.get(get(src, pk));
      if (dst != null && !update) throw new RealmPrimaryKeyConstraintException("Value already exists: " + get(src, pk));
    }
    if (dst == null) {
      dst = newInstance(c);
      if (pk != null) set(dst, pk, get(src, pk));
      attach(dst);
    }
    done.put(src, dst);
    for (Field f : fields(c).values()) {
      if (f == pk) continue;
      Object v = get(src, f);
      if (v instanceof RealmObject) {
        set(dst, f, manage((RealmObject) v, update, done));
      } else if (RealmList.class.isAssignableFrom(f.getType())) {
        List<Object> items = ownList(dst, f).items;
        List<Object> copied = new ArrayList<>();
        if (v != null) for (Object item : (List<?>) v) copied.add(item instanceof RealmObject ? manage((RealmObject) item, update, done) : item);
        items.clear();
        items.addAll(copied);
      } else {
        set(dst, f, v);
      }
    }
    VERSION.incrementAndGet();
    return dst;
  }

  /** Stores what setters linked to stored objects since the last commit, as Realm's setters would. */
  private void fixLinks() {
    // Model fields are plain Java fields here, so a setter that writes to a stored object works
    // outside a write transaction too. An unstored object or list put into such a field is only
    // stored at commit. Realm's setters on managed objects throw IllegalStateException outside a
    // write transaction and store the value at once.
    for (RealmObject o : allRows()) {
      for (Field f : fields(o.getClass()).values()) {
        Object v = get(o, f);
        if (v instanceof RealmObject && ((RealmObject) v).store != this) {
          set(o, f, manage((RealmObject) v, true, new IdentityHashMap<Object, RealmObject>()));
        } else if (RealmList.class.isAssignableFrom(f.getType()) && (v == null || ((RealmList<?>) v).store != this)) {
          set(o, f, managedList(o, (RealmList<?>) v));
        }
      }
    }
  }

  /** Applies the JSON's members to the object found by its primary key, or to a new one. */
  synchronized RealmObject fromJson(Class<?> c, JsonObject json) {
    checkWrite();
    Field pk = pk(c);
    RealmObject o = null;
    if (pk != null) {
      JsonElement id = json.get(pk.getName());
      if (id == null) throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + pk.getName() + "'.");
      Object key = GSON.fromJson(id, pk.getGenericType());
      o = table(c).byPk.get(key);
      if (o == null) {
        o = asObject(newInstance(c));
        set(o, pk, key);
        attach(o);
      }
    } else {
      o = asObject(newInstance(c));
      attach(o);
    }
    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
      Field f = fields(c).get(e.getKey());
      JsonElement v = e.getValue();
      if (f == null || f == pk) continue;
      // A JSON null for a primitive field falls through every branch below, so the field keeps its
      // old value. Realm throws IllegalArgumentException for a null on a field that can't be null.
      if (RealmObject.class.isAssignableFrom(f.getType())) {
        set(o, f, v.isJsonNull() ? null : fromJson(f.getType(), v.getAsJsonObject()));
      } else if (RealmList.class.isAssignableFrom(f.getType())) {
        List<Object> items = ownList(o, f).items;
        items.clear();
        if (!v.isJsonNull()) {
          for (JsonElement item : v.getAsJsonArray()) {
            items.add(item.isJsonObject() ? fromJson(itemType(f), item.getAsJsonObject()) : GSON.fromJson(item, itemType(f)));
          }
        }
      } else if (!(v.isJsonNull() && f.getType().isPrimitive())) {
        set(o, f, GSON.fromJson(v, f.getGenericType()));
      }
    }
    VERSION.incrementAndGet();
    return o;
  }

  // ---------------------------------------------------------------- deleting

  private void remove(RealmObject o) {
    Table t = table(o.getClass());
    t.rows.remove(o.row);
    Field pk = pk(o.getClass());
    if (pk != null && t.byPk.get(get(o, pk)) == o) t.byPk.remove(get(o, pk));
    o.deleted = true;
  }

  /** Deletes the objects and, as Realm does, drops every link and list entry pointing at them. */
  synchronized void delete(Collection<?> objects) {
    checkWrite();
    Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    for (Object item : objects) {
      RealmObject o = asObject(item);
      if (o.store != this || o.deleted) throw new IllegalStateException("Object malformed: missing object in Realm or already deleted.");
      remove(o);
      gone.add(o);
    }
    for (RealmObject o : allRows()) {
      for (Field f : fields(o.getClass()).values()) {
        Object v = get(o, f);
        if (v instanceof RealmObject && gone.contains(v)) set(o, f, null);
        if (v instanceof RealmList) {
          List<?> items = ((RealmList<?>) v).items;
          for (int i = items.size() - 1; i >= 0; i--) if (gone.contains(items.get(i))) items.remove(i);
        }
      }
    }
    VERSION.incrementAndGet();
  }

  synchronized void deleteAll(Class<?> c) {
    checkWrite();
    List<RealmObject> all = new ArrayList<>();
    for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
      if (c == null || e.getKey() == c) all.addAll(e.getValue().rows.values());
    }
    delete(all);
  }

  // ---------------------------------------------------------------- copying out

  /** A detached deep copy, made through the model's own constructor. */
  static Object detach(Object src, Map<Object, Object> done) {
    if (!(src instanceof RealmObject)) return src;
    Object copy = done.get(src);
    if (copy != null) return copy;
    copy = newInstance(src.getClass());
    done.put(src, copy);
    for (Field f : fields(src.getClass()).values()) {
      Object v = get(src, f);
      if (v instanceof RealmList) {
        RealmList<Object> list = new RealmList<>();
        for (Object item : (RealmList<?>) v) list.items.add(detach(item, done));
        v = list;
      } else {
        v = detach(v, done);
      }
      set(copy, f, v);
    }
    return copy;
  }

  // ---------------------------------------------------------------- listeners

  synchronized void observe(Object target, boolean on) {
    List<?> list = target instanceof RealmObject ? observedObjects : observedResults;
    for (int i = list.size() - 1; i >= 0; i--) if (list.get(i) == target) list.remove(i);
    if (on && target instanceof RealmObject) observedObjects.add((RealmObject) target);
    if (on && target instanceof RealmResults) observedResults.add((RealmResults<?>) target);
  }

  // ---------------------------------------------------------------- schema (migrations)

  synchronized List<Class<?>> classes() {
    return new ArrayList<Class<?>>(tables.keySet());
  }
}
