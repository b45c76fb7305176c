package io.edo.utils.time;

/**
 * Duration formatting of commons-lang3 (formatDuration(millis, "HH:mm:ss", padWithZeros)).
 */
public class DurationFormatUtils extends org.apache.commons.lang3.time.DurationFormatUtils {
}
