/*
 * Stored record of consent to a named, versioned legal document, with its consent date and a
 * status string. The three status checks compare that string with the constants, so a null or
 * unknown status answers false to each. setStatus returns the same object so calls can be chained.
 */
package io.edo.db;

import io.realm.RealmObject;

public class ELegalConsent extends RealmObject {

    public static final String CONSENT_STATUS_GRANTED = "granted";
    public static final String CONSENT_STATUS_DENIED = "denied";
    public static final String CONSENT_STATUS_MISSING = "missing";

    private String name;
    private String version;
    private Long consentDate;

    private String status; // granted/denied/missing

    public String getVersion() {
        return version;
    }
    public Long getConsentDate() {
        return consentDate;
    }
    public String getName() {
        return name;
    }
    public boolean isGranted() {
        return CONSENT_STATUS_GRANTED.equals(status);
    }
    public boolean isDenied() {
        return CONSENT_STATUS_DENIED.equals(status);
    }
    public boolean isMissing() {
        return CONSENT_STATUS_MISSING.equals(status);
    }
    public String getStatus() {
        return status;
    }
    public ELegalConsent setStatus(String status) {
        this.status = status;
        return this;
    }
}
