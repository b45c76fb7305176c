package io.edo.utils;

/**
 * Tells whether an item is kept, as used by Lists.filter.
 */
public interface Predicate<T> {
    boolean test(T item);
}
