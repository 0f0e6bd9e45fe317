package com.s.dw

import com.s.ea.DataObjectList
import com.sdk.common.Clearable
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The card data kept between reads of one card: its record and the data objects read. */
interface CardDataStore : Clearable {
    fun getVersion(): Int

    fun getCardData(): DataObjectList

    fun getTrack3(): Tlv?

    fun isEmpty(): Boolean

    /** Fills each entry of cardData with the value stored under its tag. */
    fun loadTags(cardData: DataObjectList)

    fun assign(record: CardRecord)

    /** Whether the stored card is the referenced one. */
    fun matches(reference: CardReference): Boolean
}
