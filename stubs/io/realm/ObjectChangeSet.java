// Stands in for Realm's Java API (io.realm.ObjectChangeSet): what a commit did to one object.
package io.realm;

public class ObjectChangeSet {

  private final boolean deleted;

  ObjectChangeSet(boolean deleted) {
    this.deleted = deleted;
  }

  public boolean isDeleted() {
    return deleted;
  }
}
