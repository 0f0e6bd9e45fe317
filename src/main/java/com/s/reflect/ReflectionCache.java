package com.s.reflect;

/**
 * Stand-in for the cache of reflectively loaded members that the scrambled code calls through.
 * <p>
 * A lookup by id answers the member loaded under that id; as no member is ever loaded here, it answers
 * null. Loading a member decodes its hidden class and member name from the scrambled arguments; that
 * decoding is not written here, so every load refuses with {@link UnsupportedOperationException}, and code paths that need a hidden member can't run.
 * All the names under which the scrambled files call this cache point here.
 */
public final class ReflectionCache {
    private ReflectionCache() {
    }

    /** The member cached under id: none, as loads refuse. */
    public static Object get(int id) {
        return null;
    }

    public static Object cached(int id) {
        return get(id);
    }

    public static Object cachedMethod(int id) {
        return get(id);
    }

    public static Object lookup(int id) {
        return get(id);
    }

    public static Object Connect(int id) {
        return get(id);
    }

    /** Loads the member with a hidden name: refused, the name is not decoded here. */
    public static Object load(int length, char seed, int offset, int id, boolean constructor, String name,
                              Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("hidden member " + id + " is not decoded");
    }

    public static Object resolve(int length, char seed, int offset, int id, boolean constructor, String name,
                                 Class<?>[] parameterTypes) {
        return load(length, seed, offset, id, constructor, name, parameterTypes);
    }

    public static Object loadMethod(int length, char seed, int offset, int id, boolean constructor, String name,
                                    Class<?>[] parameterTypes) {
        return load(length, seed, offset, id, constructor, name, parameterTypes);
    }

    public static Object Connect(int length, char seed, int offset, int id, boolean constructor, String name,
                                 Class<?>[] parameterTypes) {
        return load(length, seed, offset, id, constructor, name, parameterTypes);
    }
}
