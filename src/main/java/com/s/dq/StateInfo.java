package com.s.dq;

/**
 * Information kept with a payment state.
 */
public final class StateInfo {
}
