/*
 * Keeps a list of JSON API requests, saved to preferences, and sends them one at a time on a
 * background queue. addToQueue and retryAllPendingRequests load the saved list on first use, add
 * to it, save it again and start a consumer. consumeQueue sends the head request, then, inside a
 * database write, drops it, moves it to the failed list, puts a replacement insert request first,
 * or leaves it in place and pauses on a retryable error. When that write completes, the consumer
 * calls itself for the next head. Pending, failed and retry-later bodies are kept under three
 * preference keys as string lists; callbacks are not saved, so requests loaded after a restart
 * have none.
 */
package io.edo.api.edo.support;

import io.edo.db.EActivity;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.utils.ArrayMapper;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Edo requests queue manager
 */
public class ERequestDAO {


    public static final String PREF_PENDING_REQUESTS = "ERequestDAO_PENDING_REQUESTS";
    public static final String PREF_FAILED_REQUESTS = "ERequestDAO_FAILED_REQUESTS";
    public static final String PREF_REQUESTS_TO_RETRY = "ERequestDAO_REQUESTS_TO_RETRY";
    /**
     * Stays null until addToQueue or retryAllPendingRequests first loads the saved pending bodies
     * into it.
     */
    private static List<ApiRequest> requestQueue = null;
    /**
     * Set while a request is in flight so consumeQueueAsync does not start a second consumer.
     * Cleared when the queue is empty or a retry error pauses consumption.
     */
    private static boolean consumingQueue = false;

    /**
     * Returns at once while a consumer is marked running; otherwise it sets the flag before
     * scheduling, so a second call made before the background task starts does not schedule
     * another consumer.
     */
    public static void consumeQueueAsync() {
        if (consumingQueue) {
            return;
        }
        consumingQueue = true;
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {
                consumeQueue();
            }
        });
    }

    /**
     * The head is read, not removed; it leaves the queue only inside the transaction, once the
     * response decides its fate, so a request interrupted mid-send is still saved as pending.
     */
    private static void consumeQueue() {
        consumingQueue = true;
        final ApiRequest request = nextRequest();
        if (request != null) {
            final EResponse response = ERequest.execute(request.body, false);

            DBManager.writeAsync(new DBManager.Transaction() {
                boolean pauseConsuming = false;

                @Override
                public void execute(Realm backgroundRealm) {
                    // A 409 conflict counts as success: the code is rewritten to 200, so
                    // processResponse and the caller's callback both see an OK response.
                    if (response.isOK() || response.hasConflictError()) {
                        response.code = 200;
                        removeFromTopInQueue();
                        BaseServerDAO.processResponse(backgroundRealm, response);
                    } else if (response.hasNotFoundError() || response.hasGoneError()) {
                        removeFromTopInQueue();

                        if (addNotFoundOrGoneSolutionToQueue(backgroundRealm, request)) {
                            request.callback = null;
                        } else {
                            addToFailedRequests(request.body);
                        }
                    } else if (response.hasRetryError()) {
                        pauseConsuming = true;
                    } else {
                        removeFromTopInQueue();
                        addToFailedRequests(request.body);
                    }
                }

                @Override
                public void onComplete() {
                    // The callback is dispatched on its own, so the next consumeQueue call does
                    // not wait for it.
                    DispatchQueue.global().async(new Runnable() {
                        @Override
                        public void run() {
                            if (request.callback != null) {
                                request.callback.onComplete(response);
                            }
                        }
                    });
                    // The flag stays set while recursing and is cleared only when consumption pauses.
                    if (!pauseConsuming) {
                        consumeQueue();
                    } else {
                        consumingQueue = false;
                    }
                }
            });

        } else {
            consumingQueue = false;
        }
    }

    public static void addToQueue(String jsonRequest, BaseServerDAO.WebTransaction callback) {
        addToQueue(false, jsonRequest, callback);
    }

    /**
     * toFirst puts the request ahead of everything else; it is used for replacement inserts, which
     * must reach the server before queued requests that depend on the entity. The whole list is
     * saved after each add.
     */
    public static synchronized void addToQueue(boolean toFirst, String jsonRequest, BaseServerDAO.WebTransaction callback) {
        if (requestQueue == null) {
            requestQueue = loadAllPendingRequests();
        }
        ApiRequest apiRequest = new ApiRequest(jsonRequest, callback);
        if (toFirst) {
            requestQueue.add(0, apiRequest);
        } else {
            requestQueue.add(apiRequest);
        }

        saveCurrentQueue();
        consumeQueueAsync();
    }

    /**
     * Builds an insert for an activity the server answered with 404 or 410. For insert or upload
     * events the entity's local parent is used; for updates, the entity carried in the activity,
     * or else the local record, with the activity's sub event as location. Other event types, or
     * no entity id, return false. The original params are copied over, and true is returned only
     * when insert JSON was produced and queued first with the original callback.
     */
    public static boolean addNotFoundOrGoneSolutionToQueue(Realm backgroundRealm, ApiRequest request) {
        boolean added = false;
        EActivity activity = EActivity.fromJson(request.body);
        String subEvent = null;
        EResource parentResource = null;

        if (activity.getEntityId() != null) {
            if (activity.isInsertEvent() || activity.isUploadEvent()) {
                EResourceDAO.ParentChild parentChild = new EResourceDAO().findParent(backgroundRealm, activity.getEntityId());
                parentResource = parentChild != null ? parentChild.parent : null;
            } else if (activity.isUpdateEvent()) {
                subEvent = activity.getSubEvent();
                if (activity.getEntity() != null) {
                    parentResource = EResource.fromJson(activity.getEntity());
                }

                if (parentResource == null) {
                    parentResource = new EResourceDAO().find(backgroundRealm, activity.getEntityId());
                }
            }
        }

        if (parentResource != null) {
            // With no sub event, the resource's location at index 0 is used.
            EActivity insertActivity = EActivity.insertActivity(parentResource, subEvent != null ? subEvent : parentResource.getParentLocation(0));
            insertActivity.setParams(activity.getParams());
            String insertJson = insertActivity.toJson();
            if (insertJson != null) {
                addToQueue(true, insertJson, request.callback);
                added = true;
            }
        }

        return added;
    }

    private static void removeFromTopInQueue() {
        removeFromQueue(0);
    }

    /**
     * An index past the end leaves the list unchanged but still saves it.
     */
    private static synchronized void removeFromQueue(int index) {
        if (Lists.size(requestQueue) > index) {
            requestQueue.remove(index);
        }
        saveCurrentQueue();
    }

    private static ApiRequest nextRequest() {
        return nextRequest(0);
    }

    private static ApiRequest nextRequest(int offset) {
        if (Lists.size(requestQueue) > offset) {
            return requestQueue.get(offset);
        }
        return null;
    }

    /**
     * Requests loaded from preferences get a null callback, so their completion notifies no one.
     */
    private static List<ApiRequest> loadAllPendingRequests() {
        Preferences prefs = new Preferences();
        List<String> values = prefs.getValues(PREF_PENDING_REQUESTS, new ArrayList<String>());
        List<ApiRequest> requests = new ArrayList<>();
        if (Lists.isNotEmpty(values)) {
            for (String value : values) {
                requests.add(new ApiRequest(value, null));
            }
        }
        return requests;
    }

    private static void saveCurrentQueue() {
        // An empty queue is written too, so requests already sent are not sent again after a restart.
        if (requestQueue != null) {
            Preferences prefs = new Preferences();
            prefs.put(PREF_PENDING_REQUESTS, ApiRequest.extractBodies(requestQueue));
        }
    }

    /**
     * With alsoFailed, failed bodies go to the end of the pending list, which is saved before the
     * failed list is cleared; a crash between the two steps leaves bodies in both lists instead of
     * losing them.
     */
    public static synchronized void retryAllPendingRequests(boolean alsoFailed) {
        if (requestQueue == null) {
            requestQueue = loadAllPendingRequests();
        }
        if (alsoFailed) {
            List<ApiRequest> requests = loadAllFailedRequests();
            requestQueue.addAll(requests);
            saveCurrentQueue();
            clearFailedRequests();
        }
        consumeQueueAsync();
    }

    private static List<ApiRequest> loadAllFailedRequests() {
        Preferences prefs = new Preferences();
        List<String> values = prefs.getValues(PREF_FAILED_REQUESTS, new ArrayList<String>());
        List<ApiRequest> requests = new ArrayList<>();
        if (Lists.isNotEmpty(values)) {
            for (String value : values) {
                requests.add(new ApiRequest(value, null));
            }
        }
        return requests;
    }

    /**
     * Reads, appends and writes back the whole list; the same body can appear more than once.
     */
    private static void addToFailedRequests(String requestBody) {
        Preferences prefs = new Preferences();
        List<String> requests = prefs.getValues(PREF_FAILED_REQUESTS, new ArrayList<String>());
        requests.add(requestBody);
        prefs.put(PREF_FAILED_REQUESTS, requests);
    }

    private static void clearFailedRequests() {
        Preferences prefs = new Preferences();
        prefs.put(PREF_FAILED_REQUESTS, new ArrayList<String>());
    }

    /**
     * Returns the saved list, or a new empty list when nothing is stored; changes to it are not
     * saved unless written back.
     */
    public static List<String> getAllRequestsToRetry() {
        Preferences prefs = new Preferences();
        List<String> requests = prefs.getValues(PREF_REQUESTS_TO_RETRY, new ArrayList<String>());
        return requests;
    }

    /**
     * Appends to the end of the stored list and writes the whole list back.
     */
    static void addRequestToRetry(String request) {
        List<String> requests = getAllRequestsToRetry();
        requests.add(request);
        Preferences prefs = new Preferences();
        prefs.put(PREF_REQUESTS_TO_RETRY, requests);
    }

    /**
     * Negative or out-of-range positions are ignored and nothing is written.
     */
    public static void removeRequestToRetryAt(int pos) {
        List<String> requests = getAllRequestsToRetry();
        if (pos >= 0 && Lists.size(requests) > pos) {
            requests.remove(pos);
            Preferences prefs = new Preferences();
            prefs.put(PREF_REQUESTS_TO_RETRY, requests);
        }
    }

    public static class ApiRequest {
        public String body;
        public BaseServerDAO.WebTransaction callback;

        public ApiRequest(String body, BaseServerDAO.WebTransaction callback) {
            this.body = body;
            this.callback = callback;
        }

        /**
         * Returns the bodies in queue order, or a new empty list when there are no requests.
         */
        public static List<String> extractBodies(List<ApiRequest> requests) {
            if (Lists.isNotEmpty(requests)) {
                return Lists.map(requests, new ArrayMapper<String, ApiRequest>() {
                    @Override
                    public String transform(ApiRequest apiRequest) {
                        return apiRequest.body;
                    }
                });
            }
            return new ArrayList<>();
        }
    }
}
