/*
 * Builds the server URLs and runs HTTP requests with auth headers, wrapping each result in an
 * EResponse. Every verb helper wraps its call in a RequestTask and goes through
 * execute(RequestTask, int). That method checks the token and connectivity, logs out on 403,
 * refreshes the token once on 401, parses the body into activities and retries retryable failures
 * with growing delays. The activity overloads post to the v2 path and attach the request's own
 * activity with an error when nothing comes back. They can also hand the body to ERequestDAO for a
 * later retry. All execute overloads are static synchronized, so requests through them run one at
 * a time.
 */
package io.edo.api.edo.support;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EActivity;
import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.DispatchQueue;
import io.edo.utils.HttpRequests;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ERequest {
    public static final String TAG = "ERequest";
    public static final String PATH_V2 = "/api/v2";
    public static final String PATH_VIEW = "/view";
    public static final String HOST_TEST3 = "servicetest3.example";
    public static String HOST_PRODUCTION = "service.example";
    public static final String SHEME = "https://";
    public static final String WEBSOCKET_SHEME = "wss://";

    public static final int MAX_ATTEMPS = 5;
    /**
     * These flags are computed once, at class load, from HOST_PRODUCTION, which is declared above
     * them. Changing HOST_PRODUCTION later does not update them, while isTestHost and the URL
     * methods read it on every call.
     */
    public static final boolean SHOW_TEST_NOTY = HOST().equals(HOST_TEST3);
    public static final boolean SEND_ANALYTICS = HOST().equals(HOST_TEST3) ? false : true;
    public static final boolean IS_TEST_APP = HOST().equals(HOST_TEST3) ? true : false;
    public static final boolean SHOW_CALL = HOST().equals(HOST_TEST3) ? false : false;

    public static boolean isTestHost() {
        return HOST().equals(HOST_TEST3);
    }

    private static final String HOST() {
        return HOST_PRODUCTION;
    }

    public static String URL() {
        return SHEME + HOST();
    }

    public static  String URL_WEBSOCKET() {
        return WEBSOCKET_SHEME + HOST() + "/ws?l=1";
    }

    public static  String URL_WEBSOCKET_RESOURCE_REALTIME() {
        return WEBSOCKET_SHEME + HOST() + ":7443/realtime/";
    }

    private static final int MIN_RETRY_ERROR_CODE = 500;
    private static final int INTERNAL_ERROR_CODE = 5000 ;
    private static boolean refreshRetried = false;

    public static boolean isRetryError(int code){
        // Codes above 500 are retryable except 5000, so 502 retries while 500 and 404 do not.
        return code > MIN_RETRY_ERROR_CODE && code != INTERNAL_ERROR_CODE;
    }

    public interface ResponseListener {
        public void onResponse(EResponse response);
    }

    public interface RequestTask {
        public HttpRequests.Response execute();
    }


    public static void asyncExecute(final EActivity requestActivity, final ResponseListener responseListener) {
        // The body is serialized on the caller's thread before the hop to the background queue;
        // the listener is then called on that background thread.
        final String requestActivityBody = requestActivity.toJson();

        DispatchQueue.global().async(new Runnable() {
            public void run() {
                EResponse response = execute(requestActivityBody);

                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
            }
        });
    }

    synchronized public static EResponse execute(final String requestActivityBody) {
        return execute(requestActivityBody, true);
    }


    synchronized public static EResponse execute(final String requestActivityBody, boolean allowsQuery) {
        EResponse response = execute(new RequestTask() {
            public HttpRequests.Response execute() {
                eLog.d(TAG, "REQUEST BODY: " + requestActivityBody);
                return HttpRequests.execute().post(URL() + PATH_V2, null, EAuthManager.getHeaders(), requestActivityBody);
            }
        });

        // When the reply has no activities, the request body is parsed back and marked with an
        // EError of the status code, so callers still get an activity tied to their request.
        if (response.activitiesCount() == 0) {
            EActivity act = EActivity.fromJson(requestActivityBody);
            act.error = new EError(response.code);
            response.setActivity(act);
        }

        // With allowsQuery false, the failure is returned without queuing the body in ERequestDAO
        // for a later retry.
        if(response.hasRetryError() && allowsQuery)
            ERequestDAO.addRequestToRetry(requestActivityBody);

        return response;
    }

    synchronized public static EResponse execute(RequestTask requestTask) {
        return execute(requestTask, 0);
    }

    synchronized public static EResponse execute(RequestTask requestTask, final int retryCount) {
        // Local failures return synthetic codes without any network call: 500 when there is no
        // task, 403 when there is no access token and 503 when the device is offline.
        if (requestTask == null) {
            return new EResponse(500);
        }

        if (EAuthManager.getAccessToken() == null) {
            return new EResponse(403);
        }

        if (!AndroidOS.isInternetOn(App.getInstance())) {
            return new EResponse(503);
        }

        eLog.v(TAG, "REQUEST ATTEMPT: " + retryCount);

        HttpRequests.Response response = requestTask.execute();

        EResponse eRresponse = new EResponse();

        if (response != null) {
            eRresponse = new EResponse(response);

            eLog.i(TAG, "RESPONSE CODE: " + response.code);
            // A 403 logs the user out and returns before the body is parsed or any retry is
            // considered.
            if (response.code == 403) {
                EAuthManager.forceLogout();
                return eRresponse;
            } else if (response.code == 401 && !refreshRetried) {
                // After a successful token refresh the request restarts from attempt 0, once per
                // request. If the refresh fails, the 401 is parsed and returned like any other response.
                if (EAuthManager.refreshAccessToken()) {
                    // This static flag is read and written only under the class lock held here, so
                    // a 401 inside the refreshed attempt cannot start another refresh. The finally
                    // clears it even if the retry throws.
                    refreshRetried = true;
                    try {
                        return execute(requestTask);
                    } finally {
                        refreshRetried = false;
                    }
                }
            }

            eLog.v(TAG, "RESPONSE BODY: " + response.content);

            // The body is tried as one activity first, then as a list.
            if (response.content != null) {
                EActivity act = EActivity.fromJson(response.content);
                if (act != null) {
                    eRresponse.setActivity(act);
                } else {
                    eRresponse.activities = EActivity.fromJsonList(response.content);
                }
            }
        }
        // retry with a quadratically growing delay
        if (eRresponse.hasRetryError() && retryCount <= MAX_ATTEMPS) {
            int retryCountAttemp = retryCount;
            retryCountAttemp += 1;

            long delay = (((retryCountAttemp*retryCountAttemp) * 1000));
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return execute(requestTask, retryCountAttemp);
        }


        return eRresponse;
    }

    public static String getRealtimeWSURL(String resourceId, Integer tag, Integer local) {
        // The tag is always appended as a query parameter, while &local= is added only when local
        // is non-null.
        String ws_url = URL_WEBSOCKET_RESOURCE_REALTIME() + resourceId + "?tag=" + tag;
        if (local != null) {
            ws_url += "&local=" + local;
        }
        return ws_url;
    }

    // GET
    public static EResponse get(final String url, final HashMap<String, String> queryMap) {
        // Each verb helper wraps its call as a task so it gets the shared auth, refresh and retry
        // handling. Headers are fetched inside the task on every attempt, so a retry after a token
        // refresh sends the new token.
        RequestTask requestTask = new RequestTask() {
            public HttpRequests.Response execute() {
                return HttpRequests.execute().get(url, queryMap, EAuthManager.getHeaders());
            }
        };
        return execute(requestTask);
    }

    // POST
    public static EResponse post(final String url, final HashMap<String, String> queryMap, final String jsonString) {
        RequestTask requestTask = new RequestTask() {
            public HttpRequests.Response execute() {
                return HttpRequests.execute().post(url, queryMap, EAuthManager.getHeaders(), jsonString);
            }
        };

        return execute(requestTask);
    }

    // PUT
    public static EResponse put(final String url, final HashMap<String, String> queryMap, final String jsonString) {
        RequestTask requestTask = new RequestTask() {
            public HttpRequests.Response execute() {
                return HttpRequests.execute().put(url, queryMap, EAuthManager.getHeaders(), jsonString);
            }
        };

        return execute(requestTask);
    }

    // DELETE
    public static EResponse delete(final String url, final HashMap<String, String> queryMap, final String jsonString) {
        RequestTask requestTask = new RequestTask() {
            public HttpRequests.Response execute() {
                return HttpRequests.execute().delete(url, queryMap, EAuthManager.getHeaders(), jsonString);
            }
        };

        return execute(requestTask);
    }

    // UPLOAD
    public static EResponse upload(final File file, final String uploadUrl, final HttpRequests.ProgressListener progressListener) {
        // A retryable failure runs the whole upload task again through the same retry loop.
        RequestTask requestTask = new RequestTask() {
            public HttpRequests.Response execute() {
                return HttpRequests.execute().upload(file, uploadUrl, EAuthManager.getHeaders(), progressListener);
            }
        };

        return execute(requestTask);
    }

    //DOWNLOAD
    public static EResponse download(final String targetURL, final Map<String, String> queryMap, final File outputFile, final HttpRequests.ProgressListener progressListener) {
        RequestTask requestTask = new RequestTask() {
            public HttpRequests.Response execute() {
                return HttpRequests.execute().download(targetURL, EAuthManager.getHeaders(), queryMap, outputFile, progressListener);
            }
        };

        return execute(requestTask);
    }


}
