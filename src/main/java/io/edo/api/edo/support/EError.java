package io.edo.api.edo.support;

/**
 * Error object of an activity: {"code": int, "reason": "text"}. A code of 300 or more marks the
 * activity as failed.
 */
public class EError {

    public int code;
    public String reason;

    public EError() {
    }

    public EError(int code) {
        this.code = code;
    }
}
