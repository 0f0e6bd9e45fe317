package com.s.core;

/** What the payment engine reports to, handed to it when the terminal is built. */
public final class EngineCallbacks {
}
