package com.s.action;

/**
 * The variables that the EMV transaction kernel shares with the CVM handler it is made with.
 */
public final class KernelFactory {
}
