// Stands in for Realm's Java API (io.realm.DynamicRealmObject): a stored object read and written by
// field name during a migration.
package io.realm;

import java.lang.reflect.Field;

/**
 * Only getLong and setLong are public here, unlike Realm, whose class also has a public get and
 * other typed accessors.
 */
public class DynamicRealmObject {

  private final RealmObjectSchema schema;
  private final Object object;

  DynamicRealmObject(RealmObjectSchema schema, Object object) {
    this.schema = schema;
    this.object = object;
  }

  Object get(String fieldName) {
    Field f = schema.javaField(fieldName);
    if (f != null) return RealmStore.get(object, f);
    if (!schema.extra.containsKey(fieldName)) throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
    return schema.extra.get(fieldName).get(object);
  }

  private void set(String fieldName, Object value) {
    Field f = schema.javaField(fieldName);
    if (f != null) RealmStore.set(object, f, value);
    else if (schema.extra.containsKey(fieldName)) schema.extra.get(fieldName).put(object, value);
    else throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
  }

  public long getLong(String fieldName) {
    Object v = get(fieldName);
    return v == null ? 0 : ((Number) v).longValue();
  }

  public void setLong(String fieldName, long value) {
    Field f = schema.javaField(fieldName);
    set(fieldName, f != null && (f.getType() == Integer.class || f.getType() == int.class) ? (Object) (int) value : (Object) value);
  }
}
