package com.s.events;

/** A listener of the SDK's events, registered through {@link EventDispatcher#register}. */
public interface EventListener {
}
