// Stands in for Realm's Java API (io.realm.RealmObjectChangeListener): called after a commit that
// changed or deleted the observed object, with what changed.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
  void onChange(T t, ObjectChangeSet changeSet);
}
