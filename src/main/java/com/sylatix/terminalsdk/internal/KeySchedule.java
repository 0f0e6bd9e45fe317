package com.sylatix.terminalsdk.internal;

/**
 * The round keys and substitution tables that a BlockCipherInputStream's key expands to. The stream decodes the
 * app's hidden resources, so the expansion is not written here: building a schedule refuses.
 */
final class KeySchedule {
    final int[] rounds;
    final int[][] subkeys;

    KeySchedule(int[] key, int iterations, boolean encrypting, boolean edeV2) {
        throw new UnsupportedOperationException("hidden resources are not decoded");
    }
}
