/*
 * Declares realmGet$ and realmSet$ accessor pairs for four Realm-backed fields: name, status,
 * version and a Long consentDate.
 */
package io.realm;

public interface io_edo_db_ELegalConsentRealmProxyInterface {
   public String realmGet$name();
   public String realmGet$status();
   public Long realmGet$consentDate();
   public String realmGet$version();
   /**
    * Setters follow the getters in the same order and types.
    */
   public void realmSet$name(String s);
   public void realmSet$status(String s);
   public void realmSet$consentDate(Long l);
   public void realmSet$version(String s);
}
