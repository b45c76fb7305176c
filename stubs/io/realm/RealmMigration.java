// Stands in for Realm's Java API (io.realm.RealmMigration): run when a store is opened with a
// higher schema version than it was last opened with.
package io.realm;

public interface RealmMigration {
  void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
