// Stands in for Realm's Java API (io.realm.exceptions.RealmException): a failed Realm operation.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

  public RealmException(String detailMessage) {
    super(detailMessage);
  }

  public RealmException(String detailMessage, Throwable exception) {
    super(detailMessage, exception);
  }
}
