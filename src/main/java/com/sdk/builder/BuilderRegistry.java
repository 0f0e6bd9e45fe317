package com.sdk.builder;

import com.s.addressing.Address;
import com.sdk.messagebuilder.MessageBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The message builder of each endpoint, by the endpoint's address. */
public final class BuilderRegistry {
    public static final Map<Address, MessageBuilder> builders = new ConcurrentHashMap<>();

    private BuilderRegistry() {
    }
}
