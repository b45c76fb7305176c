package io.edo.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers. Reads out of range give null instead of throwing.
 */
public class Lists {

    public static int size(Collection<?> list) {
        return list != null ? list.size() : 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return size(list) > 0;
    }

    /**
     * A new modifiable list holding the items in order. A null array gives an empty list.
     */
    @SafeVarargs
    public static <T> ArrayList<T> newList(T... items) {
        return items != null ? new ArrayList<T>(Arrays.asList(items)) : new ArrayList<T>();
    }

    public static <T> T get(List<T> list, int index) {
        return index >= 0 && index < size(list) ? list.get(index) : null;
    }

    /**
     * Counts from the end: index 0 is the last item, 1 the one before it.
     */
    public static <T> T getInverse(List<T> list, int index) {
        return get(list, size(list) - 1 - index);
    }

    public static <T> T first(List<T> list) {
        return get(list, 0);
    }

    public static <T> T last(List<T> list) {
        return get(list, size(list) - 1);
    }

    public static <T> void add(List<T> list, T item) {
        if (list != null) list.add(item);
    }

    public static <T> void add(List<T> list, int index, T item) {
        if (list != null) list.add(index, item);
    }

    public static <T> void set(List<T> list, int index, T item) {
        if (list != null) list.set(index, item);
    }

    public static <T> void remove(List<T> list, T item) {
        if (list != null) list.remove(item);
    }

    /**
     * A new list of the items from index "from" to index "to", both included: slice(l, 0, 0) holds
     * the first item only.
     */
    public static <T> List<T> slice(List<T> list, int from, int to) {
        List<T> result = new ArrayList<>();
        for (int i = Math.max(from, 0); i <= to && i < size(list); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static <T> void moveLastItemToFront(List<T> list) {
        if (size(list) > 1) list.add(0, list.remove(list.size() - 1));
    }

    /**
     * A new list of the items the predicate keeps, in order.
     */
    public static <T> List<T> filter(Collection<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (predicate.test(item)) result.add(item);
            }
        }
        return result;
    }

    /**
     * A new list with one transformed value per item, in order.
     */
    public static <P, E> List<P> map(Collection<E> list, ArrayMapper<P, E> mapper) {
        List<P> result = new ArrayList<>();
        if (list != null) {
            for (E item : list) {
                result.add(mapper.transform(item));
            }
        }
        return result;
    }
}
