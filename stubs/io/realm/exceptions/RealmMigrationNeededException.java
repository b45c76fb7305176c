// Stands in for Realm's Java API (io.realm.exceptions.RealmMigrationNeededException): the store
// was opened with a higher schema version and no migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

  public RealmMigrationNeededException(String canonicalRealmPath, String message) {
    super(message + " (" + canonicalRealmPath + ")");
  }
}
