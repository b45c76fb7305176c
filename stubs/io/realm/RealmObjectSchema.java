// Stands in for Realm's Java API (io.realm.RealmObjectSchema): field changes of one class during a
// migration. The model's Java fields stay what they are, so a field the class lacks lives in a
// side table of this schema until it is renamed to one of the class's fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RealmObjectSchema {

  public interface Function {
    void apply(DynamicRealmObject obj);
  }

  private final RealmStore store;
  private final Class<?> clazz;
  /** Values of fields the Java class doesn't have: field name to object to value. */
  final Map<String, Map<Object, Object>> extra = new HashMap<>();

  RealmObjectSchema(RealmStore store, Class<?> clazz) {
    this.store = store;
    this.clazz = clazz;
  }

  public String getClassName() {
    return clazz.getSimpleName();
  }

  public boolean hasField(String fieldName) {
    return extra.containsKey(fieldName) || RealmStore.fields(clazz).containsKey(fieldName);
  }

  Field javaField(String fieldName) {
    return extra.containsKey(fieldName) ? null : RealmStore.fields(clazz).get(fieldName);
  }

  public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
    if (hasField(fieldName)) throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + fieldName);
    extra.put(fieldName, new IdentityHashMap<Object, Object>());
    return this;
  }

  /** Drops the field's values. */
  public RealmObjectSchema removeField(String fieldName) {
    if (extra.remove(fieldName) != null) return this;
    Field f = field(fieldName);
    if (!f.getType().isPrimitive()) for (Object o : store.rows(clazz)) RealmStore.set(o, f, null);
    return this;
  }

  /** Moves the values to the new name (into the Java field when the class has one). */
  public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
    field(currentFieldName);
    Map<Object, Object> values = new IdentityHashMap<>();
    for (Object o : store.rows(clazz)) values.put(o, new DynamicRealmObject(this, o).get(currentFieldName));
    removeField(currentFieldName);
    Field target = RealmStore.fields(clazz).get(newFieldName);
    if (target == null) extra.put(newFieldName, values);
    else for (Map.Entry<Object, Object> e : values.entrySet()) RealmStore.set(e.getKey(), target, e.getValue());
    return this;
  }

  public RealmObjectSchema transform(Function function) {
    for (Object o : store.rows(clazz)) function.apply(new DynamicRealmObject(this, o));
    return this;
  }

  private Field field(String fieldName) {
    if (!hasField(fieldName)) throw new IllegalArgumentException("Field name doesn't exist on object '" + getClassName() + "': " + fieldName);
    return javaField(fieldName);
  }
}
