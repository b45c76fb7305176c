/*
 * Declares a getter and setter pair for each socket-message property; the boxed Integer status can
 * be null rather than zero.
 */
package io.realm;

public interface io_edo_db_support_ESocketMessageRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    public String realmGet$socketURL();
    public void realmSet$socketURL(String value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
}
