// Stands in for Realm's Java API (io.realm.Sort): sort order of results.
package io.realm;

public enum Sort {
  ASCENDING, DESCENDING
}
