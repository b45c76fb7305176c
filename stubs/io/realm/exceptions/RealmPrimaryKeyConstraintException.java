// Stands in for Realm's Java API (io.realm.exceptions.RealmPrimaryKeyConstraintException): an
// object with this primary key is already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

  public RealmPrimaryKeyConstraintException(String message) {
    super(message);
  }
}
