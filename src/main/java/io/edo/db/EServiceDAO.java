package io.edo.db;

import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;

/**
 * The user's linked services (Google calendar, ...). They are not stored locally: each call asks
 * the server through an activity of kind "edo#service" and answers on a background thread.
 */
public class EServiceDAO {

    public interface ResultListener {
        /**
         * @param items the services of the answer; never null, empty when there are none
         */
        void onResponse(int statusCode, EService[] items);
    }

    /**
     * Lists every linked service.
     */
    public void getAll(final ResultListener listener) {
        ERequest.asyncExecute(EActivity.findAllActivity(EService.KIND_SERVICE), new ERequest.ResponseListener() {
            @Override
            public void onResponse(EResponse response) {
                listener.onResponse(response.code, servicesOf(response));
            }
        });
    }

    /**
     * Unlinks the service.
     */
    public void delete(EService service, final ResultListener listener) {
        ERequest.asyncExecute(EActivity.deleteActivity(service), new ERequest.ResponseListener() {
            @Override
            public void onResponse(EResponse response) {
                if (listener != null) listener.onResponse(response.code, servicesOf(response));
            }
        });
    }

    /**
     * The services in the answer's first activity without error: its entities, or its entity.
     */
    static EService[] servicesOf(EResponse response) {
        if (response.isOK() && response.activitiesCount() > 0) {
            EActivity activity = response.activities.get(0);
            if (!activity.hasError()) {
                if (activity.getEntities() != null) {
                    EService[] items = EService.listfromJson(activity.getEntities());
                    if (items != null) return items;
                } else if (activity.getEntity() != null) {
                    EService item = EService.fromJson(activity.getEntity());
                    if (item != null) return new EService[]{item};
                }
            }
        }
        return new EService[0];
    }
}
