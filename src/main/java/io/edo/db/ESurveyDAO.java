/*
 * Sends a survey resource to the server as an insert activity, logs the outcome with its contents
 * as "type - value" pairs, and passes the response to the optional WebTransaction.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.ui.utils.eLog;
import io.edo.utils.ArrayMapper;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

public class ESurveyDAO {

    public ESurveyDAO() {

    }

    public void insertAsync(EResource resource, final BaseServerDAO.WebTransaction webTransaction) {
        EActivity request = EActivity.insertActivity(resource, null);

        // The log text is built before the request, from the resource's contents at the time of
        // the call.
        final String log = Strings.join(Lists.map(resource.getContents(), new ArrayMapper<Object, EResource>() {
            @Override
            public Object transform(EResource element) {
                return element.getType() + " - " + element.getValue();
            }
        }));

        ERequest.asyncExecute(request, new ERequest.ResponseListener() {
            @Override
            public void onResponse(EResponse response) {
                if (response.isOK()) {
                    eLog.i("SURVEY", "SENT: " + log);
                } else {
                    eLog.w("SURVEY", "ERROR " + response.code + ": " + log);
                }
                // The callback runs on both success and failure, so callers must check the
                // response themselves.
                if (webTransaction != null) {
                    webTransaction.onComplete(response);
                }
            }
        });
    }

}
