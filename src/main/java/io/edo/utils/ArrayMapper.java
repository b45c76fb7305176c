/*
 * Callback interface that turns one element of type E into a value of type P.
 */
package io.edo.utils;

public interface ArrayMapper<P, E> {
    P transform (E item);
}
