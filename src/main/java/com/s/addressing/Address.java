package com.s.addressing;

/**
 * Names a party that messages are routed to: the id IdGenerator handed out, and a name for people.
 */
public final class Address {
    public final int id;
    public final String name;

    public Address(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Address(int id) {
        this(id, null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Address && ((Address) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name + "#" + id;
    }
}
