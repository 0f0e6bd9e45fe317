package com.s.dq;

/**
 * One entry of a payment state.
 */
public final class StateEntry {
}
