/*
 * Holds public help-page links, one for account sync and one for app permissions.
 */
package io.edo.utils;

public class OSGuides {
    
    public static final String LINK_ACCOUNT_SYNC_GUIDE = "https://support.google.com/android/answer/7664951";
    public static final String LINK_PERMISSIONS_GUIDE = "https://support.google.com/android/answer/9431959";
    
}
