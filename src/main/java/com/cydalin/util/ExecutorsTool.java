/*
 * Builds fixed-size thread pools whose workers are named with a given prefix and a running number.
 */
package com.cydalin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorsTool {

    /**
     * A fixed pool whose threads are named name-1, name-2, ...
     */
    public static ExecutorService newFixedThreadPool(int nThreads, String name) {
        // Each call gets its own counter, so numbering restarts at 1 for every pool.
        AtomicInteger count = new AtomicInteger();
        return Executors.newFixedThreadPool(nThreads, r -> new Thread(r, name + "-" + count.incrementAndGet()));
    }
}
