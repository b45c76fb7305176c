/*
 * Two constants naming a layout direction, either horizontal or vertical.
 */
package io.edo.utils;

public enum Axis {
    HORIZONTAL,
    VERTICAL
}
