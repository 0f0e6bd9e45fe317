package com.galvevik.carddata;

import com.lorlatec.carddata.CardData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * Card data kept from an earlier read of one card, so that a second tap of the same card needs not
 * read it again.
 */
public final class CardDataCache {
    private CardDataKey key;
    private final List<Tlv> tlvs = new ArrayList<>();

    /** Keeps these data objects as the read of the card with this key. */
    public void store(CardDataKey key, List<Tlv> tlvs) {
        this.key = key;
        this.tlvs.clear();
        this.tlvs.addAll(tlvs);
    }

    public boolean isEmpty() {
        return key == null;
    }

    public boolean matches(CardDataKey key) {
        return key.equals(this.key);
    }

    /** Adds the kept data objects that the card data does not hold yet. */
    public void applyTo(CardData cardData) {
        for (Tlv tlv : tlvs) {
            if (cardData.findTlv(tlv.getTag()).getContent() == null) {
                cardData.tlvs.add(tlv);
            }
        }
    }

    public void clear() {
        key = null;
        tlvs.clear();
    }

    // The record a GPO response step keeps for a later transaction to resume from (com/s/bm).
    private com.sdk.record.ClearingRecord record;

    public void update(com.sdk.record.ClearingRecord record) {
        this.record = record;
    }

    /** The kept processing options data. */
    public com.s.ea.DataObjectList data() {
        return record.getData();
    }

    /** The kept extra TLV, or null. */
    public Tlv tlv() {
        return record.getExtraTlv();
    }

    /** The kept result code, which the resumed GET PROCESSING OPTIONS sends. */
    public int id() {
        return record.getCode();
    }
}
