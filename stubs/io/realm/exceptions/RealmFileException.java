// Stands in for Realm's Java API (io.realm.exceptions.RealmFileException): the Realm file could not
// be opened. The in-memory store has no file, so nothing throws it; DBManager catches it.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {

  public RealmFileException(String message) {
    super(message);
  }
}
