// Stands in for Realm's Java API (io.realm.RealmSchema): the stored classes, by simple name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

  private final RealmStore store;
  private final Map<String, RealmObjectSchema> schemas = new HashMap<>();

  RealmSchema(RealmStore store) {
    this.store = store;
  }

  /** The schema of a class that has stored objects, or null. */
  public RealmObjectSchema get(String className) {
    RealmObjectSchema schema = schemas.get(className);
    if (schema == null) {
      for (Class<?> c : store.classes()) {
        if (c.getSimpleName().equals(className)) schemas.put(className, schema = new RealmObjectSchema(store, c));
      }
    }
    return schema;
  }
}
