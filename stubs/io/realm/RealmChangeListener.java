// Stands in for Realm's Java API (io.realm.RealmChangeListener): called after a commit that
// changed the observed object or results.
package io.realm;

public interface RealmChangeListener<T> {
  void onChange(T t);
}
