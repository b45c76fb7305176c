package io.edo.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic class for handling updates, add listeners and notify status change.
 *
 * @param <Result> Result obtained on update
 */
public class UpdatesManager<Result> {

    /**
     * Provides a callback function when updates are notified.
     *
     * @param <Result> Result obtained on update
     */
    public interface Listener<Result> {
        /**
         * Callback function for update.
         *
         * @param result Result obtained on update
         */
        void onUpdate(Result result);
    }

    /**
     * Listeners are called on the thread that notifies. A listener must not add or remove
     * listeners inside onUpdate, because changing the list during the loop throws
     * ConcurrentModificationException.
     */
    private List<Listener<Result>> listeners = new ArrayList<>();

    /**
     * One 1000 ms debouncer is shared by every call to notifyEventStoreChangedWithDebouncer on
     * this instance.
     */
    private Debouncer refreshDeviceEventsDebouncer = new Debouncer(1000L);

    /**
     * Add a listener for updates
     *
     * @param listener Listener used to add callback function
     */
    public void addListener(Listener<Result> listener) {
        // Listeners already present, compared by equals, are ignored, so each one is called once
        // per notification.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * Remove a listener for updates
     *
     * @param listener Listener used to remove callback function
     */
    public void removeListener(Listener<Result> listener) {
        listeners.remove(listener);
    }

    /**
     * Notify updates obtained by the listeners .
     *
     * @param result Result obtained on update
     */
    public void notifyUpdates(Result result) {
        if (Lists.isNotEmpty(listeners)) {
            for (Listener<Result> listener : listeners)
                listener.onUpdate(result);
        }
    }

    /**
     * Notify updates obtained by the listeners through a debouncer.
     *
     * @param result Result obtained on update
     */
    public void notifyEventStoreChangedWithDebouncer(final Result result) {
        refreshDeviceEventsDebouncer.asyncCall(new Runnable() {
            @Override
            public void run() {
                notifyUpdates(result);
            }
        });
    }
}
