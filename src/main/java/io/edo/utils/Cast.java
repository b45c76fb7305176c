/*
 * Converts loosely typed values into a requested type and returns a caller-supplied default
 * instead of throwing when the value is null, of the wrong class, or unparsable. The three object
 * overloads all funnel into the last one. The generic numeric converters call it with
 * Double.class, so they convert only Double instances. Strings declared as String go through the
 * parsing overloads instead.
 */
package io.edo.utils;

@SuppressWarnings("unused")
public class Cast {
    /**
     * Passes a null type, so no class check is made; the cast is unchecked, and a mismatch only
     * surfaces where the caller uses the result.
     */
    public static <O, C> C object(O object) throws ClassCastException {
        return object(object, null, null);
    }

    public static <O, C> C object(O object, Class<C> type) {
        return object(object, type, null);
    }

    /**
     * A null input, or an object whose class is neither the type nor a subtype of it, yields
     * defaultValue; a null type skips that check.
     */
    public static <O, C> C object(O object, Class<C> type, C defaultValue) {
        try {
            if (object == null) {
                return defaultValue;
            }

            if (type != null) {
                if (!type.isAssignableFrom(object.getClass())) {
                    return defaultValue;
                }
            }

            return (C)object;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static Integer toInteger(String value, Integer defaultValue) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Integer toInteger(Long object, Integer defaultValue) {
        try {
            // Values outside the int range would wrap under intValue, so they go to the default
            // instead: 3000000000L returns defaultValue, while 42L returns 42.
            if (object < Integer.MIN_VALUE || object > Integer.MAX_VALUE) {
                throw new NumberFormatException(object + " cannot be cast to int without changing its value.");
            }
            return object.intValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Only a Double value passes the check, and its fraction is truncated, so 2.9 gives 2; an
     * Integer or Long object fails the Double check and yields defaultValue.
     */
    public static <O> Integer toInteger(O object, Integer defaultValue) {
        Double value = object(object, Double.class);
        if (value != null) {
            return value.intValue();
        }

        return defaultValue;
    }

    public static Float toFloat(String value, Float defaultValue) {
        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static <O> Float toFloat(O object, Float defaultValue) {
        Double value = object(object, Double.class);
        if (value != null) {
            return value.floatValue();
        }

        return defaultValue;
    }

    public static Double toDouble(String value, Double defaultValue) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static <O> Double toDouble(O object, Double defaultValue) {
        Double value = object(object, Double.class);
        if (value != null) {
            return value;
        }

        return defaultValue;
    }

    public static Long toLong(String value, Long defaultValue) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static <O> Long toLong(O object, Long defaultValue) {
        Double value = object(object, Double.class);
        if (value != null) {
            return value.longValue();
        }

        return defaultValue;
    }
}
