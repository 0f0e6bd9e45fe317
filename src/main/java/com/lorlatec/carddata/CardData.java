package com.lorlatec.carddata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The data objects read from the card in this transaction (GPO response and records), and the card
 * id remembered from an earlier tap.
 */
public final class CardData {
    public final List<Tlv> tlvs = new ArrayList<>();
    public byte[] cardId;

    /** The first data object with this tag; an absent one is an empty Tlv of the tag. */
    public Tlv findTlv(String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equalsIgnoreCase(tag)) {
                return tlv;
            }
        }
        return new Tlv(tag);
    }

    /** The data objects, encoded one after another. */
    public byte[] toByteArray() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (Tlv tlv : tlvs) {
            out.writeBytes(tlv.toByteArray());
        }
        return out.toByteArray();
    }
}
