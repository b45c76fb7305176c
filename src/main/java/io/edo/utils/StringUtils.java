package io.edo.utils;

import java.util.List;

/**
 * String helpers of commons-lang3, plus what it lacks.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /**
     * The items joined with ", ", e.g. "Mon, Tue". Without this overload a single list would be
     * taken as one vararg element.
     */
    public static String join(List<?> list) {
        return join(list, ", ");
    }
}
