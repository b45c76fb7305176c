package io.edo.utils;

/**
 * Called once when an operation has finished, with its result (null when there is none).
 */
public interface CompletionListener<T> {
    void onComplete(T result);
}
