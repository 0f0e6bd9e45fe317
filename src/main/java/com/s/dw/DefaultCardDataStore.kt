/*
 * Keeps the current card data in one CardRecord and answers CardDataStore queries from it. assign
 * replaces that record with a rebuilt one, loadTags fills a caller's list from the stored data,
 * matches compares it with a CardReference, and clear wipes it in place. The no-argument
 * constructor starts from an empty data object list and version 0.
 */
package com.s.dw

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ea.DataObjectList

@Suppress("UnnecessaryVariable")
class DefaultCardDataStore private constructor(internal var record: CardRecord) :
    CardDataStore {
    private constructor(builder: CardRecord.Builder) : this(record = builder.build())

    /**
     * The empty DataObjectList is built from a null byte array.
     */
    constructor() : this(CardRecord.Builder(DataObjectList(null as ByteArray?), 0))

    override fun getVersion(): Int =
        record.version

    override fun getCardData(): DataObjectList =
        record.cardData

    override fun getTrack3(): Tlv? =
        record.track3

    /**
     * track3 and version are not checked, so a store holding only those still counts as empty.
     */
    override fun isEmpty(): Boolean =
        with(receiver = record) {
            cardData.entries.isEmpty() &&
                    pan.isNullOrEmpty() &&
                    track1.content == null &&
                    track2.content == null
        }

    /**
     * Every entry in the caller's list is overwritten, because let also runs on null. If tags A
     * and B are passed and only A is stored, A receives a copy of its bytes and B ends up null.
     */
    override fun loadTags(cardData: DataObjectList) {
        cardData.forEach { entry ->
            this.record.cardData.get(entry.tag.tag)
                ?.value
                ?.copyOf()
                .let {
                    entry.value = it
                }
        }
    }

    /**
     * The stored record is rebuilt, so later changes to the given record's track contents do not
     * reach this store.
     */
    override fun assign(record: CardRecord) {
        val pan = record.pan
        val track1 = record.track1.content
        val track2 = record.track2.content
        val cardData: DataObjectList = record.cardData
        val version: Int = record.version
        this.record =
            CardRecord.Builder(
                record = record,
            ).build()
    }

    /**
     * A match needs equal PANs, the record's track1 content equal to the reference payload bytes,
     * and the reference track1 content equal to the record's track2 content. A null record track2
     * content is compared as an empty array, and a null track1 content or payload fails.
     */
    override fun matches(reference: CardReference): Boolean {
        val referencePan = reference.pan
        val pan = record.pan
        val referenceTrack1 = reference.payload?.toByteArray()
        val track1 = record.track1.content
        val referenceTrack2 = reference.track1?.toByteArray()
        val track2 = record.track2.toByteArray()
        return referencePan == pan &&
                track1 != null &&
                referenceTrack1 != null &&
                track1.contentEquals(referenceTrack1) &&
                reference.track1?.content?.contentEquals(
                    record.track2.content ?: ByteArray(0),
                ) == true
    }

    /**
     * The current record is wiped rather than replaced, so the DataObjectList and Tlv returned
     * earlier by getCardData and getTrack3 are cleared through the same objects.
     */
    override fun clear(): Unit =
        with(receiver = record) {
            track1.clear()
            track2.clear()
            cardData.clear()
            track3?.clear()
            pan = null
            version = 0
        }

    override fun toString(): String =
        record.toString()

    /**
     * CardRecord defines no equals, so two stores are equal only when they share one record
     * instance.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is DefaultCardDataStore && record == other.record)

    override fun hashCode(): Int =
        record.hashCode()
}
