// Stands in for Realm's Java API (io.realm.OrderedRealmCollectionChangeListener): called after a
// commit that changed the observed results, with the changed index ranges.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
  void onChange(T t, OrderedCollectionChangeSet changeSet);
}
