/*
 * Calls the subscription endpoints and caches the list of plans. The three POST calls and getPlans
 * call themselves again whenever the server answers 401 and the access token refresh succeeds.
 * Plans fetched with a 200 are stored in the static _plans map and in preferences as a JSON list,
 * and loadPlans reads them back from there. That lets findPlan and the non-update path of
 * getPlansAsync work without a request.
 */
package io.edo.db;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.ERequest;
import io.edo.db.support.CurrentUser;
import io.edo.ui.utils.eLog;
import io.edo.utils.Cast;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.HttpRequests;
import io.edo.utils.Jsons;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESubscriptionDAO {

    /**
     * Value object serialized with Jsons for the preferences cache; the three static helpers
     * swallow parse and serialize errors and return null instead.
     */
    public static class Plan {

        public String productId;
        public Long quotaTotal;
        public Integer price;
        public String cur;
        public Boolean trialAvailable;

        public String toJson() {
            return Jsons.getInstance().serialize(this);
        }

        public static Plan fromJson(String json) {
            try {
                return Jsons.getInstance().deserialize(json, Plan.class);
            } catch (Exception e) { }
            return null;
        }

        public static String toJsonList(List<Plan> plans) {
            try {
                return Jsons.getInstance().serialize(plans);
            } catch (Exception e) { }
            return null;
        }

        public static List<Plan> fromJsonList(String json) {
            try {
                return Lists.newList(Jsons.getInstance().deserializeList(json, Plan[].class));
            } catch (Exception e) { }
            return null;
        }

    }


    private static final String PREF_PLANS = "subscription_plans";
    private static Map<String, Plan> _plans;


    /**
     * Sends the purchase token with the provider "google" and returns only the HTTP status code,
     * so callers must judge success themselves.
     */
    public static int subscribeToPremium(String email, String token) {

        // The purchase token itself is kept out of the log
        eLog.d("Subscription token", token != null ? "present" : "null");

        EAuthManager.LoginInput loginInput = EAuthManager.LoginInput.createSubscribeBody(email, "google", token);

        String url = ERequest.URL() + "/auth/subscribe";
        HttpRequests.Response response = HttpRequests.execute().post(url, null, EAuthManager.getHeaders(), loginInput.toJson());

        if (response.code == 401 && EAuthManager.refreshAccessToken()) {
            return subscribeToPremium(email, token);
        } else {
            return response.code;
        }

    }

    /**
     * Posts with no body and returns the whole response rather than just the code.
     */
    public static HttpRequests.Response unsubscribeFromPremium() {

        eLog.w("Unsubscribe","Unsubscribe");

        String url = ERequest.URL() + "/auth/unsubscribe";
        HttpRequests.Response response = HttpRequests.execute().post(url, null, EAuthManager.getHeaders(), null);

        if (response.code == 401 && EAuthManager.refreshAccessToken()) {
            return unsubscribeFromPremium();
        } else {
            return response;
        }

    }

    /**
     * Activates a plan code for the signed-in user's email and returns the status code.
     */
    public static int sendPlanCode(String planCode) {

        eLog.d("planCode", planCode);

        String email = CurrentUser.getEmailAddress();
        EAuthManager.LoginInput loginInput = EAuthManager.LoginInput.createPlanBody(email, planCode);

        String url = ERequest.URL() + "/auth/activate";
        HttpRequests.Response response = HttpRequests.execute().post(url, null, EAuthManager.getHeaders(), loginInput.toJson());

        if (response.code == 401 && EAuthManager.refreshAccessToken()) {
            return sendPlanCode(planCode);
        } else {
            return response.code;
        }

    }

    /**
     * If update is false and a non-empty cached map exists, it is delivered without a request;
     * otherwise getPlans runs, and its result, null on a failed request, is delivered. A non-null
     * completion is always posted to the main queue.
     */
    public static void getPlansAsync(final boolean update, final CompletionListener<Map<String, Plan>> completion) {

        DispatchQueue.global().async(new Runnable() {

            @Override
            public void run() {

                if (!update) {
                    final Map<String, Plan> plans = loadPlans();
                    if (plans != null && plans.size() > 0) {
                        DispatchQueue.main().async(new Runnable() {
                            @Override
                            public void run() {
                                if (completion != null) {
                                    completion.onComplete(plans);
                                }
                            }
                        });
                        // Returning here keeps the request below from running after cached plans
                        // were delivered.
                        return;
                    }
                }

                final Map<String, Plan> plans = getPlans();
                DispatchQueue.main().async(new Runnable() {
                    @Override
                    public void run() {
                        if (completion != null) {
                            completion.onComplete(plans);
                        }
                    }
                });

            }
        });


    }

    /**
     * Reads only the cache, so it returns null until plans have been saved once or loaded from
     * preferences.
     */
    public static Plan findPlan(String productId) {
        Map<String, Plan> plans = loadPlans();
        if (plans != null && plans.size() > 0) {
            return plans.get(productId);
        }
        return null;
    }

    public static HashMap<String, Plan> getPlans() {

        String url = ERequest.URL() + "/auth/subscribe";
        HttpRequests.Response response = HttpRequests.execute().get(url, null, EAuthManager.getHeaders());

        eLog.i("PLANS REQUEST", "Response:" + response.code);

        // Only a 200 updates the cache; any other status, apart from a 401 with a successful
        // refresh, returns null and leaves the cached plans as they were.
        if (response.code == 200) {
            HashMap<String, Plan> plans = fromJsonMap(response.content);
            savePlans(plans);
            return plans;
        } else if (response.code == 401 && EAuthManager.refreshAccessToken()) {
            return getPlans();
        } else {
            return null;
        }

    }

    /**
     * Expects a JSON object keyed by product id, whose values are objects with quotaTotal, price,
     * cur and trialAvailable. Example: {"p1":{"price":5}} gives one plan with productId "p1", its
     * price taken from 5 and the other fields null. Entries with a non-string key or a non-object
     * value are skipped, and a null body gives an empty map.
     */
    private static HashMap<String, Plan> fromJsonMap(String json) {

        HashMap<String, Plan> plans = new HashMap<>();
        if (json != null) {
            Map jsonMap = Jsons.getInstance().deserialize(json);
            if (jsonMap != null) {
                for (Object key : jsonMap.keySet()) {
                    String productId = Cast.object(key, String.class);
                    if (productId != null) {
                        Map<String, Object> map = Cast.object(jsonMap.get(key), Map.class);
                        if (map != null) {
                            Plan plan = new Plan();
                            plan.productId = productId;
                            plan.quotaTotal = Cast.toLong(map.get("quotaTotal"), null);
                            plan.price = Cast.toInteger(map.get("price"), null);
                            plan.cur = Cast.object(map.get("cur"), String.class);
                            plan.trialAvailable = Cast.object(map.get("trialAvailable"), Boolean.class);
                            plans.put(productId, plan);
                        }
                    }
                }
            }
        }

        return plans;
    }

    /**
     * Keys each plan by its productId, so a later plan with the same id replaces an earlier one.
     */
    private static HashMap<String, Plan> convertToPlans(List<Plan> plans) {
        HashMap<String, Plan> plansMaps = new HashMap<>();
        if (Lists.isNotEmpty(plans)) {
            for (Plan p : plans) {
                plansMaps.put(p.productId, p);
            }
        }
        return plansMaps;
    }


    /**
     * The static map is filled on first use and then returned as is. Because an empty map is
     * stored before preferences are read, a missing preference leaves an empty cache that later
     * calls return without reading preferences again, until savePlans replaces it.
     */
    private static Map<String, Plan> loadPlans() {
        if (_plans != null) {
            return _plans;
        }
        _plans = new HashMap<>();
        Preferences preferences = new Preferences();
        String plansJson = preferences.getString(PREF_PLANS);
        if (plansJson != null) {
            _plans = convertToPlans(Plan.fromJsonList(plansJson));
        }
        return _plans;
    }

    /**
     * Saves the map's values as a JSON list; loadPlans rebuilds the product id keys from each
     * plan's productId.
     */
    private static void savePlans(HashMap<String, Plan> plans) {
        _plans = plans;
        String plansJson = Plan.toJsonList(new ArrayList<Plan>(plans.values()));
        Preferences preferences = new Preferences();
        preferences.put(PREF_PLANS, plansJson);
    }

}
