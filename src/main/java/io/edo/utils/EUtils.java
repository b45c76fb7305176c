/*
 * Replays stored network requests and then starts the upload service, either on a background queue
 * or on the calling thread, and loads a bundled timezone list. The async methods hand the work to
 * DispatchQueue.global() and call the sync methods from there. All four retry methods are static
 * synchronized and share the class lock, but the async ones hold it only while queuing the task.
 */
package io.edo.utils;

import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.ERequestDAO;
import io.edo.edobase.App;
import io.edo.edobase.TransferService;
import io.edo.ui.utils.Transfers;

import java.util.List;

public class EUtils
{
    public static synchronized void retryPendingRequestsAsync()
    {
        retryPendingRequestsAsync(false);
    }
    public static synchronized void retryPendingRequestsAsync(final boolean addFailed)
    {
        DispatchQueue.global().async(new Runnable() {
            public void run() {
                retryPendingRequestsSync(addFailed);
            }
        });
    }
    public static synchronized void retryPendingRequestsSync()
    {
        retryPendingRequestsSync(false);
    }
    /**
     * Does nothing when AndroidOS reports no connection. The flag first clears transfer info and
     * is then passed to ERequestDAO.retryAllPendingRequests. Every exception is printed and
     * swallowed, so callers never see a failure.
     */
    public static synchronized void retryPendingRequestsSync(boolean addFailed)
    {
        try
        {
            if (AndroidOS.isInternetOn(App.getInstance()))
            {
                if (addFailed)
                {
                    Transfers.removeAllTransferInfo();
                }
                ERequestDAO.retryAllPendingRequests(addFailed);
                // Now get the pending items from retry list
                List<String> pendingEds = ERequestDAO.getAllRequestsToRetry();
                if (Lists.isNotEmpty(pendingEds))
                {
                    // Iterates the list read once above, while each request is taken off the
                    // stored retry list before it runs.
                    for (int i = 0; i < pendingEds.size(); i++)
                    {
                        String request = pendingEds.get(i);
                        // The stored list is re-read on each removal and its order may change, so the
                        // request is removed by its value.
                        ERequestDAO.removeRequestToRetryAt(ERequestDAO.getAllRequestsToRetry().indexOf(request));
                        ERequest.execute(request);
                    }
                }
                // Start Upload
                TransferService.startUpload();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public static ETimeZone[] loadTimezones()
    {
        String json = FileUtils.readJsonInternal("timezones");
        // Reads the timezones JSON asset and deserializes it into an array of ETimeZone entries.
        return Jsons.getInstance().deserializeList(json, ETimeZone[].class);
    }
    /**
     * Holder with public fields for one timezone entry, filled by loadTimezones.
     */
    public static class ETimeZone
    {
        public String   abbr;
        public String   isdst;
        public Float    offset;
        public String   text;
        public String[] utc;
        public String   value;
    }
}
