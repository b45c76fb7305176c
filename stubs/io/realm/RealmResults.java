// Stands in for Realm's Java API (io.realm.RealmResults): the live result of a query. It re-runs
// the query when stored data or a list changed since it last ran; iterators walk a snapshot.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmResults<E> extends AbstractList<E> {

  final RealmStore store;
  private final Object base;
  private final RealmQuery.Node root;
  private final List<Object[]> ops;
  private List<E> rows;
  private long rowsVersion = -1;
  private final List<RealmStore.Listener> listeners = new ArrayList<>();
  /** What the listeners last saw. */
  private List<E> notified;

  RealmResults(RealmStore store, Object base, RealmQuery.Node root, List<Object[]> ops) {
    this.store = store;
    this.base = base;
    this.root = root;
    this.ops = ops;
  }

  @SuppressWarnings("unchecked")
  synchronized List<E> snapshot() {
    // Any change in any store moves this version, including changes another thread makes inside a
    // write transaction it hasn't committed yet. The rows are also the same instances on every
    // thread. Realm instead confines managed objects and results to their thread, and shows
    // another thread's commits only once this thread's Realm refreshes.
    long v = RealmStore.VERSION.get();
    if (rows == null || v != rowsVersion) {
      rows = (List<E>) RealmQuery.run(store, base, root, ops);
      rowsVersion = v;
    }
    return rows;
  }

  @Override
  public E get(int location) {
    return snapshot().get(location);
  }

  @Override
  public int size() {
    return snapshot().size();
  }

  @Override
  public Iterator<E> iterator() {
    return new ArrayList<>(snapshot()).iterator();
  }

  public boolean isValid() {
    // Always true here, while Realm returns false once the Realm instance the results came from is
    // closed.
    return true;
  }

  public boolean load() {
    return true;
  }

  public RealmQuery<E> where() {
    return new RealmQuery<>(store, this);
  }

  public RealmResults<E> sort(String fieldName) {
    return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
  }

  public RealmResults<E> sort(String fieldName, Sort sortOrder) {
    return sort(new String[]{fieldName}, new Sort[]{sortOrder});
  }

  public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
    List<Object[]> sorted = new ArrayList<>();
    sorted.add(new Object[]{"sort", fieldNames, sortOrders});
    return new RealmResults<>(store, this, null, sorted);
  }

  public boolean deleteAllFromRealm() {
    List<E> all = snapshot();
    if (all.isEmpty()) return false;
    store.delete(new ArrayList<Object>(all));
    return true;
  }

  public void deleteFromRealm(int location) {
    store.delete(Collections.singletonList(get(location)));
  }

  // ---------------------------------------------------------------- listeners

  public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
    addListener(listener);
  }

  public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
    addListener(listener);
  }

  public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
    removeListener(listener);
  }

  public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
    removeListener(listener);
  }

  public synchronized void removeAllChangeListeners() {
    listeners.clear();
    if (store != null) store.observe(this, false);
  }

  private synchronized void addListener(Object listener) {
    if (listener == null) throw new IllegalArgumentException("Listener should not be null");
    if (listeners.isEmpty()) notified = new ArrayList<>(snapshot());
    listeners.add(new RealmStore.Listener(listener));
    if (store != null) store.observe(this, true);
  }

  private synchronized void removeListener(Object listener) {
    for (int i = listeners.size() - 1; i >= 0; i--) if (listeners.get(i).fn == listener) listeners.remove(i);
    if (listeners.isEmpty() && store != null) store.observe(this, false);
  }

  /**
   * Called by the store after a commit: compares the rows with what the listeners last saw. Rows
   * kept in the same relative order are kept (and changed when their object changed); the others
   * count as deleted at their old index and inserted at their new one.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  void notifyChanges(Set<RealmObject> changed) {
    List<E> now;
    List<E> old;
    List<RealmStore.Listener> copy;
    synchronized (this) {
      if (listeners.isEmpty()) return;
      now = new ArrayList<>(snapshot());
      old = notified;
      copy = new ArrayList<>(listeners);
    }
    Map<Object, Integer> oldIndex = new IdentityHashMap<>();
    for (int i = 0; i < old.size(); i++) oldIndex.put(old.get(i), i);
    boolean[] kept = new boolean[old.size()];
    List<Integer> deletions = new ArrayList<>(), insertions = new ArrayList<>(), changes = new ArrayList<>();
    int last = -1;
    for (int j = 0; j < now.size(); j++) {
      Integer i = oldIndex.get(now.get(j));
      if (i != null && i > last) {
        kept[i] = true;
        last = i;
        if (changed.contains(now.get(j))) changes.add(j);
      } else {
        insertions.add(j);
      }
    }
    for (int i = 0; i < kept.length; i++) if (!kept[i]) deletions.add(i);
    final OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet(deletions, insertions, changes);
    if (changeSet.isEmpty()) return;
    synchronized (this) {
      notified = now;
    }
    for (final RealmStore.Listener l : copy) {
      l.deliver(new Runnable() {
        @Override
        public void run() {
          if (l.fn instanceof OrderedRealmCollectionChangeListener) ((OrderedRealmCollectionChangeListener) l.fn).onChange(RealmResults.this, changeSet);
          else ((RealmChangeListener) l.fn).onChange(RealmResults.this);
        }
      });
    }
  }
}
