/*
 * Declares realmGet$ and realmSet$ accessor pairs for twelve fields of a Realm-backed record:
 * string ids and keys, Integer values, and one EOperationParams object.
 */
package io.realm;

import io.edo.db.support.EOperationParams;

public interface io_edo_db_EActivityRealmProxyInterface {
   public String realmGet$_id();
   public String realmGet$l();
   public Integer realmGet$v();
   public String realmGet$e();
   public Integer realmGet$i();
   public String realmGet$eid();
   public String realmGet$sid();
   public String realmGet$ek();
   public String realmGet$se();
   public Integer realmGet$clientStatus();
   public Integer realmGet$tid();
   /**
    * The one field that holds an object rather than a string or number.
    */
   public EOperationParams realmGet$params();
   /**
    * Setters follow the getters in the same order and types; the boxed Integer fields can hold
    * null.
    */
   public void realmSet$_id(String s);
   public void realmSet$l(String s);
   public void realmSet$v(Integer i);
   public void realmSet$e(String s);
   public void realmSet$i(Integer i);
   public void realmSet$eid(String s);
   public void realmSet$sid(String s);
   public void realmSet$ek(String s);
   public void realmSet$se(String s);
   public void realmSet$clientStatus(Integer i);
   public void realmSet$tid(Integer i);
   public void realmSet$params(EOperationParams eOperationParams);
}
