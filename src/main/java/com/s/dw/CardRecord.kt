/*
 * Holds one card's EMV data (a PAN, two track TLVs, an optional third TLV, a data object list and
 * a version) and is created only through Builder. The Builder's copy constructor puts each track's
 * content into the opposite slot, and build() swaps the slots back, so a record rebuilt from
 * another keeps its track1 and track2 contents in place. pan and version stay mutable so that a
 * holder can reset them in place.
 */
package com.s.dw

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.toHex
import com.s.ea.DataObjectList

class CardRecord private constructor(
    internal var pan: String?,
    internal val track1: Tlv,
    internal val track2: Tlv,
    internal val cardData: DataObjectList,
    internal val track3: Tlv?,
    internal var version: Int,
) {
    /**
     * Fields are joined with ", ", and a missing track3 prints as null.
     */
    override fun toString(): String =
        listOf(
                cardData.toString(),
                version,
                pan,
                track1.toByteArray().toHex(),
                track2.toByteArray().toHex(),
                track3?.toByteArray()?.toHex(),
            )
            .joinToString()

    /**
     * build() passes this builder's track2 as the record's track1 and its track1 as the record's
     * track2, so a new record's track1 carries the CARD_FEATURE_DESCRIPTOR tag and its track2 the
     * CARD_FEATURE_VERSION_NUMBER tag; set the builder field named for the opposite track.
     */
    class Builder(
        private val cardData: DataObjectList,
        private val version: Int,
    ) {
        var track3: Tlv? =
            null

        var pan: String? =
            null

        var track2: Tlv =
            Tlv(
                EmvTag.CARD_FEATURE_DESCRIPTOR.tag(),
            )

        var track1: Tlv =
            Tlv(
                EmvTag.CARD_FEATURE_VERSION_NUMBER.tag(),
            )

        // Track contents are copied, so wiping the source record's tracks later leaves this
        // builder's data intact.
        constructor(record: CardRecord) : this(
            cardData =
            DataObjectList(record.cardData),
            version =
            record.version,
        ) {
            track2.content =
                record.track1.content?.copyOf()

            track1.content =
                record.track2.content?.copyOf()

            track3 =
                record.track3?.copy()

            pan =
                record.pan
        }

        fun build(): CardRecord =
            CardRecord(
                pan = pan,
                track1 = track2,
                track2 = track1,
                cardData = cardData,
                track3 = track3,
                version = version,
            )
    }
}
