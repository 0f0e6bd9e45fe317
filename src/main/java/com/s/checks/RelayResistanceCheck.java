package com.s.checks;

import com.s.gn.Assessment;
import com.s.signed.RelayResistanceSignedData;
import com.zaldanix.data.TagStore;

import java.util.Arrays;

/**
 * Passes when the relay resistance data the card signed is that of the relay resistance exchange: the terminal's
 * entropy (DF8301) from the working data, the device's entropy and times (DF8302 to DF8305) from the card's answer.
 */
public final class RelayResistanceCheck implements Assessment<Boolean> {
    private final TagStore workingStore;
    private final TagStore cardStore;
    private final RelayResistanceSignedData signed;

    public RelayResistanceCheck(TagStore workingStore, TagStore cardStore, RelayResistanceSignedData signed) {
        this.workingStore = workingStore;
        this.cardStore = cardStore;
        this.signed = signed;
    }

    @Override
    public Boolean performAssessment() {
        return matches(workingStore, 0xDF8301, signed.terminalEntropy) && matches(cardStore, 0xDF8302, signed.deviceEntropy)
                && matches(cardStore, 0xDF8303, signed.minTime) && matches(cardStore, 0xDF8304, signed.maxTime)
                && matches(cardStore, 0xDF8305, signed.transmissionTime);
    }

    private static boolean matches(TagStore store, int tag, byte[] value) {
        return store.get(tag) != null && Arrays.equals(store.get(tag).getValue().toByteArray(), value);
    }
}
