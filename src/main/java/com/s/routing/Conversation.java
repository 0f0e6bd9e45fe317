package com.s.routing;

import com.s.addressing.Address;

import java.util.Objects;

/**
 * A sender waiting for an answer from a destination.
 */
final class Conversation {

    private final Address first;
    private final Address second;

    Conversation(Address first, Address second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Conversation && Objects.equals(((Conversation) other).first, first)
                && Objects.equals(((Conversation) other).second, second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
