/*
 * Declares realmGet$ and realmSet$ accessor pairs for twenty-three fields of a Realm-backed
 * record. Strings, Booleans and Longs hold scalar values, and five fields link to objects of other
 * classes: planInfo, storage, preferences, migration and consent.
 */
package io.realm;

import io.edo.db.ELegalConsent;
import io.edo.db.EMigration;
import io.edo.db.EPlanInfo;
import io.edo.db.EPreference;
import io.edo.db.EStorage;

public interface io_edo_db_EContactRealmProxyInterface {
   public String realmGet$_id();
   public String realmGet$emailAddress();
   /**
    * The flags are boxed Booleans, so each can be null as well as true or false.
    */
   public Boolean realmGet$emailVerified();
   public String realmGet$name();
   public String realmGet$lastName();
   public String realmGet$kind();
   public String realmGet$status();
   public String realmGet$thumbnail();
   /**
    * planInfo, planExp and plan are three separate fields: an object, a Long and a String.
    */
   public EPlanInfo realmGet$planInfo();
   public Long realmGet$planExp();
   public String realmGet$plan();
   public Long realmGet$onboardingVersion();
   public Boolean realmGet$isCurrentUser();
   public String realmGet$signupService();
   public Boolean realmGet$isTempUser();
   public Boolean realmGet$isStarred();
   public Boolean realmGet$isEdoUser();
   public Long realmGet$cDate();
   public Long realmGet$mDate();
   /**
    * The last four getters return linked objects rather than scalar values.
    */
   public EStorage realmGet$storage();
   public EPreference realmGet$preferences();
   public EMigration realmGet$migration();
   public ELegalConsent realmGet$consent();
   /**
    * Setters follow the getters in the same order, each taking the type its getter returns.
    */
   public void realmSet$_id(String s);
   public void realmSet$emailAddress(String s);
   public void realmSet$emailVerified(Boolean b);
   public void realmSet$name(String s);
   public void realmSet$lastName(String s);
   public void realmSet$kind(String s);
   public void realmSet$status(String s);
   public void realmSet$thumbnail(String s);
   public void realmSet$planInfo(EPlanInfo ePlanInfo);
   public void realmSet$planExp(Long l);
   public void realmSet$plan(String s);
   public void realmSet$onboardingVersion(Long l);
   public void realmSet$isCurrentUser(Boolean b);
   public void realmSet$signupService(String s);
   public void realmSet$isTempUser(Boolean b);
   public void realmSet$isStarred(Boolean b);
   public void realmSet$isEdoUser(Boolean b);
   public void realmSet$cDate(Long l);
   public void realmSet$mDate(Long l);
   public void realmSet$storage(EStorage eStorage);
   public void realmSet$preferences(EPreference ePreference);
   public void realmSet$migration(EMigration eMigration);
   public void realmSet$consent(ELegalConsent eLegalConsent);
}
