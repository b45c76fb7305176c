/*
 * Declares paired get and set methods for each stored field of a record holding an id, display
 * name, email, thumbnail, comment, response status, a guest count and three flags, so callers read
 * and write the record only through these pairs.
 */
package io.realm;

public interface io_edo_db_EResourceContactRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    /**
     * Integer and Boolean are boxed types, so null is a legal value for these getters and setters
     * alongside any number or flag.
     */
    public Integer realmGet$additionalGuests();
    public void realmSet$additionalGuests(Integer value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public String realmGet$responseStatus();
    public void realmSet$responseStatus(String value);
    public Boolean realmGet$currentUser();
    public void realmSet$currentUser(Boolean value);
    public Boolean realmGet$optional();
    public void realmSet$optional(Boolean value);
    public Boolean realmGet$organizer();
    public void realmSet$organizer(Boolean value);
}
