// Stands in for Realm's Java API (io.realm.RealmList): a list field of a model. Once its owner is
// stored, the list belongs to the store: added objects are stored too (upserted by primary key)
// and changes need a write transaction.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

  final List<E> items = new ArrayList<>();
  transient RealmStore store;
  transient RealmObject owner;

  public RealmList() {
  }

  @SafeVarargs
  public RealmList(E... objects) {
    Collections.addAll(items, objects);
  }

  @Override
  public E get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public void add(int index, E object) {
    changing();
    items.add(index, stored(object));
    RealmStore.VERSION.incrementAndGet();
  }

  @Override
  public E set(int index, E object) {
    changing();
    E old = items.set(index, stored(object));
    RealmStore.VERSION.incrementAndGet();
    return old;
  }

  @Override
  public E remove(int index) {
    changing();
    E old = items.remove(index);
    RealmStore.VERSION.incrementAndGet();
    return old;
  }

  public void move(int oldPos, int newPos) {
    changing();
    items.add(newPos, items.remove(oldPos));
    RealmStore.VERSION.incrementAndGet();
  }

  private void changing() {
    if (store != null) store.checkWrite();
  }

  @SuppressWarnings("unchecked")
  private E stored(E object) {
    return store == null ? object : (E) store.manageItem(object);
  }

  public boolean isManaged() {
    return store != null;
  }

  /** A stored list is valid while its owner is. */
  public boolean isValid() {
    return owner == null || owner.isValid();
  }

  public RealmQuery<E> where() {
    return new RealmQuery<>(store, this);
  }

  public RealmResults<E> sort(String fieldName) {
    return where().findAll().sort(fieldName);
  }

  public RealmResults<E> sort(String fieldName, Sort sortOrder) {
    return where().findAll().sort(fieldName, sortOrder);
  }

  /** Deletes every object of the list from the Realm, which also empties the list. */
  public boolean deleteAllFromRealm() {
    if (store == null) throw new IllegalStateException("This method is only available in managed mode.");
    if (items.isEmpty()) return false;
    store.delete(new ArrayList<Object>(items));
    return true;
  }
}
