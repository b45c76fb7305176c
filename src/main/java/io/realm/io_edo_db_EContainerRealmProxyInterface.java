/*
 * Declares realmGet$ and realmSet$ accessor pairs for sixteen fields of a Realm-backed record.
 * Four fields are strings; the other twelve are RealmLists, one of EPermission and eleven of
 * EResource.
 */
package io.realm;

import io.edo.db.EPermission;
import io.edo.db.EResource;

public interface io_edo_db_EContainerRealmProxyInterface {
   public String realmGet$_id();
   public String realmGet$kind();
   public String realmGet$name();
   public String realmGet$thumbnail();
   /**
    * permissions is the only list that holds EPermission rather than EResource.
    */
   public RealmList<EPermission> realmGet$permissions();
   public RealmList<EResource> realmGet$tags();
   public RealmList<EResource> realmGet$habits();
   /**
    * Each of the four collections fields sits beside a plain field of the same prefix further
    * down, such as projects.
    */
   public RealmList<EResource> realmGet$projectsCollections();
   public RealmList<EResource> realmGet$tasksCollections();
   public RealmList<EResource> realmGet$taskListsCollections();
   public RealmList<EResource> realmGet$notesCollections();
   public RealmList<EResource> realmGet$projects();
   public RealmList<EResource> realmGet$taskLists();
   public RealmList<EResource> realmGet$tasks();
   public RealmList<EResource> realmGet$notes();
   public RealmList<EResource> realmGet$routines();
   /**
    * Setters follow the getters in the same order, each list setter taking a RealmList of the same
    * element type.
    */
   public void realmSet$_id(String s);
   public void realmSet$kind(String s);
   public void realmSet$name(String s);
   public void realmSet$thumbnail(String s);
   public void realmSet$permissions(RealmList<EPermission> realmList);
   public void realmSet$tags(RealmList<EResource> realmList);
   public void realmSet$habits(RealmList<EResource> realmList);
   public void realmSet$projectsCollections(RealmList<EResource> realmList);
   public void realmSet$tasksCollections(RealmList<EResource> realmList);
   public void realmSet$taskListsCollections(RealmList<EResource> realmList);
   public void realmSet$notesCollections(RealmList<EResource> realmList);
   public void realmSet$projects(RealmList<EResource> realmList);
   public void realmSet$taskLists(RealmList<EResource> realmList);
   public void realmSet$tasks(RealmList<EResource> realmList);
   public void realmSet$notes(RealmList<EResource> realmList);
   public void realmSet$routines(RealmList<EResource> realmList);
}
