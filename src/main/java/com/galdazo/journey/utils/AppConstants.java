/*
 * Holds fixed host and website addresses plus a preferences group identifier.
 */
package com.galdazo.journey.utils;

public class AppConstants {

    public static final String HOST = "api-host.example";

    public static final String BASE_URL_WEBSITE = "https://app-website.example";
    /**
     * The legal links are built from BASE_URL_WEBSITE, so changing the base moves them all; the
     * PRIVACY22 variants only add fragment anchors to the privacy page.
     */
    public static final String URL_PRIVACY = BASE_URL_WEBSITE + "/legal/privacy";
    public static final String URL_PRIVACY22 = BASE_URL_WEBSITE + "/legal/privacy#art2_2";
    public static final String URL_PRIVACY22i = BASE_URL_WEBSITE + "/legal/privacy#art2_2_i";
    public static final String URL_PRIVACY22ii = BASE_URL_WEBSITE + "/legal/privacy#art2_2_ii";

    public static final String URL_TERMS = BASE_URL_WEBSITE + "/legal/terms";
    public static final String URL_CREDITS_MOBILE = BASE_URL_WEBSITE + "/legal/credits-mobile";
    /**
     * This one is absolute and does not follow BASE_URL_WEBSITE.
     */
    public static final String URL_USERGUIDE = "https://support-portal.example/support/solutions/43000365492";
    public static final String URL_LANDING_PAGE = BASE_URL_WEBSITE + "/welcome";

    public static final String PREFERENCES_GROUP_ID = "group.com.galdazo.edo.share";



}
