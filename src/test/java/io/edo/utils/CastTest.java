package io.edo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import java.util.Map;
import org.junit.Test;

/** The casts that read the numbers of server answers (Gson maps hold them as Double) and of headers. */
public class CastTest {

    @Test
    public void numbersOfAGsonMapBecomeIntegersAndLongs() {
        Map<?, ?> map = new Gson().fromJson("{\"quotaTotal\": 5368709120, \"price\": 2.99, \"name\": \"x\"}", Map.class);

        assertEquals(Long.valueOf(5368709120L), Cast.toLong(map.get("quotaTotal"), null));
        assertEquals(Integer.valueOf(2), Cast.toInteger(map.get("price"), null));
        // a value of another type, or a missing one, gives the default
        assertNull(Cast.toLong(map.get("name"), null));
        assertEquals(Integer.valueOf(-1), Cast.toInteger(map.get("missing"), -1));
    }

    @Test
    public void stringsAndWideLongsFallBackToTheDefault() {
        assertEquals(Integer.valueOf(1023), Cast.toInteger("1023", 0));
        assertEquals(Integer.valueOf(0), Cast.toInteger("bytes=0-", 0));
        assertEquals(Integer.valueOf(7), Cast.toInteger(3000000000L, 7));
        assertEquals(Integer.valueOf(-5), Cast.toInteger(-5L, 7));
    }

    @Test
    public void objectChecksTheType() {
        assertEquals("a", Cast.object("a", String.class));
        assertNull(Cast.object(1, String.class));
        assertEquals("d", Cast.object(null, String.class, "d"));
    }
}
