// Stands in for Realm's Java API (io.realm.RealmObject): the base of the model classes. A stored
// object is the model instance itself; these transient fields (skipped by Gson) tie it to its store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel {

  transient RealmStore store;
  transient boolean deleted;
  transient long row;
  private transient List<RealmStore.Listener> listeners;

  /** False once deleted from the Realm; objects that were never stored are valid. */
  public final boolean isValid() {
    return store == null || !deleted;
  }

  public final boolean isManaged() {
    return store != null;
  }

  public final void deleteFromRealm() {
    if (store == null) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
    store.delete(java.util.Collections.singletonList(this));
  }

  /** The Realm of the calling thread for a stored object; null for an unstored or deleted one. */
  public Realm getRealm() {
    return store == null || deleted ? null : Realm.forStore(store);
  }

  public final synchronized <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
    if (listener == null) throw new IllegalArgumentException("Listener should not be null");
    if (store == null) throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
    if (listeners == null) listeners = new ArrayList<>();
    listeners.add(new RealmStore.Listener(listener));
    store.observe(this, true);
  }

  public final synchronized <E extends RealmModel> void removeChangeListener(RealmObjectChangeListener<E> listener) {
    if (listeners == null) return;
    for (int i = listeners.size() - 1; i >= 0; i--) if (listeners.get(i).fn == listener) listeners.remove(i);
    if (listeners.isEmpty() && store != null) store.observe(this, false);
  }

  /** Called by the store after a commit that changed or deleted this object. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  void notifyChanges() {
    final ObjectChangeSet changeSet = new ObjectChangeSet(deleted);
    List<RealmStore.Listener> copy;
    synchronized (this) {
      if (listeners == null) return;
      copy = new ArrayList<>(listeners);
    }
    for (final RealmStore.Listener l : copy) {
      l.deliver(new Runnable() {
        @Override
        public void run() {
          ((RealmObjectChangeListener) l.fn).onChange(RealmObject.this, changeSet);
        }
      });
    }
  }
}
