/*
 * Keeps one NameCache per key in a synchronized static map, built by of or its alias create. Class
 * setup runs initKeys, creates the map and calls Runners.get(), which loads Runners and its
 * PooledRunner. The rotation and keyOffset arithmetic in the static block and in of only writes
 * those fields, and the returned instance never depends on it.
 */
package com.s.tasks;

import java.util.HashMap;
import java.util.Map;

public class NameCache {

    private final String name;
    private final String value;
    private final String key;
    private static Map<String, NameCache> instances;

    private static int rotation;
    private static int keyOffset;
    private static long seed;
    private static char[] chars;

    static {
        rotation = 1;
        initKeys();
        // Forces Runners to load, creating its PooledRunner.
        Runners.get();
        instances = new HashMap<>();
        int counter = keyOffset + 57;
        rotation = counter % 128;
        int parity = counter % 2;
    }

    private NameCache(String name, String key, String value) {
        this.name = name;
        this.value = value;
        this.key = key;
    }

    // 同一 key 只创建一个实例。
    public static synchronized NameCache of(String name, String key, String value) {
        int ignored = 2 % 2;
        int counter = rotation + 113;
        keyOffset = counter % 128;
        int parity = counter % 2;
        // A repeated key returns the first instance, so the name and value passed in later calls
        // are ignored.
        NameCache cache = instances.get(key);
        if (cache == null) {
            cache = new NameCache(name, key, value);
            instances.put(key, cache);
            int next = rotation + 115;
            keyOffset = next % 128;
            if (next % 2 != 0) {
                int unused = 3 % 5;
            } else {
                int unused = 2 % 2;
            }
        }
        return cache;
    }

    static void initKeys() {
        chars = new char[]{};
        seed = -1927227552298147312L;
    }

    /** The form most callers name: the same as {@link #of}. */
    public static NameCache create(String name, String key, String value) {
        return of(name, key, value);
    }
}
