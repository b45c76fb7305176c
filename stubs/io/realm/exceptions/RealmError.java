// Stands in for Realm's Java API (io.realm.exceptions.RealmError): an unrecoverable error of the
// native core, which the in-memory store doesn't have; DBManager catches it.
package io.realm.exceptions;

public class RealmError extends Error {

  public RealmError(String detailMessage) {
    super(detailMessage);
  }
}
