/*
 * Wraps an HTTP response with the activities it carries and adds the status checks the request
 * queue branches on: OK, conflict, gone, not found and retryable.
 */
package io.edo.api.edo.support;

import io.edo.db.EActivity;
import io.edo.utils.HttpRequests;
import io.edo.utils.Lists;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EResponse extends HttpRequests.Response {

    public List<EActivity> activities = new ArrayList<>();

    public EResponse() {
    }

    public EResponse(int code) {
        this.code = code;
    }

    public EResponse(int code, EActivity activity) {
        this.code = code;
        setActivity(activity);
    }

    public EResponse(EActivity activity) {
        setActivity(activity);
    }

    /**
     * Copies code, headers and content; activities stay an empty list.
     */
    public EResponse(HttpRequests.Response response) {
        this.code = response.code;
        this.headers = response.headers;
        this.content = response.content;
    }

    public EResponse(List<EActivity> activities) {
        this.activities = activities;
    }

    public void setActivity(EActivity activity) {
        // Arrays.asList gives a fixed-size list, so adding to activities after this call throws.
        this.activities = Arrays.asList(activity);
    }

    @Override
    public boolean isOK() {
        // Only exactly 200 counts; a 201 or 204 is not OK here.
        return this.code == 200;
    }

    public boolean hasRetryError() {
        return ERequest.isRetryError(this.code);
    }

    public boolean hasConflictError() {
        return this.code == HttpURLConnection.HTTP_CONFLICT;
    }

    public boolean hasGoneError() {
        return this.code == HttpURLConnection.HTTP_GONE;
    }

    public boolean hasNotFoundError() {
        return this.code == HttpURLConnection.HTTP_NOT_FOUND;
    }

    /**
     * Returns 0 for an empty list, otherwise its size.
     */
    public int activitiesCount() {
        int activitiesCount = 0;
        if (Lists.isNotEmpty(this.activities)) {
            activitiesCount = this.activities.size();
        }
        return activitiesCount;
    }

    /**
     * Returns the reason of the first activity whose error is set, or null when none has one.
     */
    public String getReason() {
        String error = null;
        if (Lists.size(this.activities) > 0) {
            for (EActivity eActivity : this.activities) {
                if (eActivity.getError() != null) {
                    error = eActivity.getError().reason;
                    break;
                }
            }
        }

        return error;
    }
}
