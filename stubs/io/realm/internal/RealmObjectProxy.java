// Stands in for Realm's Java API (io.realm.internal.RealmObjectProxy): the type of Realm's generated
// proxies, which EActivity and EResource test for in their constructors. The in-memory store makes
// no proxies, so no object is one.
package io.realm.internal;

public interface RealmObjectProxy {
  void realm$injectObjectContext();
}
