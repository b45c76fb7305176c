// Stands in for Realm's Java API (io.realm.RealmModel): the marker of storable model classes.
package io.realm;

public interface RealmModel {
}
