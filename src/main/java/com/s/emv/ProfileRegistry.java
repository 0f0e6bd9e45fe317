package com.s.emv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A profile's data objects, one per tag, in the order they were first added.
 */
public class ProfileRegistry {

    private final Map<Integer, TerminalBase> objects = new LinkedHashMap<>();

    public boolean contains(int tag) {
        return objects.containsKey(tag);
    }

    /** Adds the data object, replacing the one held under its tag. */
    public void add(TerminalBase object) {
        objects.put(object.getTag(), object);
    }

    public void addAll(ProfileRegistry other) {
        objects.putAll(other.objects);
    }

    /** The data object under this tag, or null. */
    public TerminalBase get(int tag) {
        return objects.get(tag);
    }

    public List<Integer> tags() {
        return new ArrayList<>(objects.keySet());
    }

    public void clear() {
        objects.clear();
    }

    /** A registry holding the same data objects, added to and cleared apart from this one. */
    public ProfileRegistry copy() {
        ProfileRegistry copy = new ProfileRegistry();
        copy.addAll(this);
        return copy;
    }

    /** Adds a data object with this tag and value, replacing the one held under the tag. */
    public void put(int tag, byte[] value) {
        add(ProfileFactory.create(tag, value));
    }
}
