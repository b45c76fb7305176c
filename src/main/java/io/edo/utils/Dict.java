/*
 * Wraps a possibly null Map, typically parsed from JSON through Jsons, and reads typed values that
 * come back as null when the map, the key or the type does not fit. Every numeric getter reads a
 * Double and narrows it, so an Integer or Long stored in the map reads as null.
 */
package io.edo.utils;

import java.util.Map;

@SuppressWarnings("unused")
public class Dict {
    Map map;

    public Dict(Map map) {
        this.map = map;
    }

    public String getString(Object key) {
        if (map == null) {
            return null;
        }

        return Cast.object(map.get(key), String.class);
    }

    public Boolean getBoolean(Object key) {
        if (map == null) {
            return null;
        }

        return Cast.object(map.get(key), Boolean.class);
    }

    public Double getDouble(Object key) {
        if (map == null) {
            return null;
        }

        // Cast returns null unless the stored value is a Double instance.
        return Cast.object(map.get(key), Double.class);
    }

    public Long getLong(Object key) {
        Double d = getDouble(key);
        return d != null ? d.longValue() : null;
    }

    public Integer getInteger(Object key) {
        Double d = getDouble(key);
        return d != null ? d.intValue() : null;
    }

    public Float getFloat(Object key) {
        Double d = getDouble(key);
        return d != null ? d.floatValue() : null;
    }

    public Dict getDict(Object key) {
        if (map == null) {
            return null;
        }

        // A missing or non-map value still returns a Dict wrapping null rather than null itself,
        // so chained getDict calls don't throw and finally yield null.
        return new Dict(Cast.object(map.get(key), Map.class));
    }

    public String toJson() {
        if (map == null) {
            return null;
        }

        return Jsons.getInstance().serialize(map);
    }

    public static Dict parse(String jsonString) {
        return new Dict(Jsons.getInstance().deserialize(jsonString));
    }
}
