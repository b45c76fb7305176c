package io.edo.utils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A new 12-byte id written as 24 lower-case hex digits: 4 bytes of seconds since the epoch, 5
 * random bytes fixed per process, and a 3-byte counter, so ids made later sort later.
 */
public class ObjectId {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long PROCESS_UNIQUE = RANDOM.nextLong() & 0xFFFFFFFFFFL;
    private static final AtomicInteger COUNTER = new AtomicInteger(RANDOM.nextInt());

    private final String hex;

    public ObjectId() {
        long seconds = System.currentTimeMillis() / 1000;
        int counter = COUNTER.getAndIncrement() & 0xFFFFFF;
        hex = String.format("%08x%010x%06x", seconds & 0xFFFFFFFFL, PROCESS_UNIQUE, counter);
    }

    @Override
    public String toString() {
        return hex;
    }
}
