package com.galvevik.carddata;

import java.util.Arrays;
import java.util.Objects;

/** Which card a cached read belongs to: the application (AID), the PAN and the PAN sequence number. */
public final class CardDataKey {
    private final String aid;
    private final byte[] pan;
    private final byte[] panSequenceNumber;

    public CardDataKey(String aid, byte[] pan, byte[] panSequenceNumber) {
        this.aid = aid;
        this.pan = pan;
        this.panSequenceNumber = panSequenceNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CardDataKey)) {
            return false;
        }
        CardDataKey key = (CardDataKey) other;
        return Objects.equals(aid, key.aid) && Arrays.equals(pan, key.pan)
                && Arrays.equals(panSequenceNumber, key.panSequenceNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(aid, Arrays.hashCode(pan), Arrays.hashCode(panSequenceNumber));
    }
}
