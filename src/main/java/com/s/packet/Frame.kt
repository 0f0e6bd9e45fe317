/*
 * Splits a byte array into an 8-byte header and a list of 10-byte Record objects, each built
 * lazily on first read. Empty raw gives an empty header and no records. heads collects the first
 * four bytes of every record, and clear wipes raw, seed and every derived array.
 */
package com.s.packet

import com.s.ds.wipe
import com.s.ds.LazyFactory

// An 8-byte header followed by 10-byte records.
class Frame(val raw: ByteArray,val seed :ByteArray ,val copier: com.gardatia.bytes.ByteRange) : com.sdk.data.ByteArrayData {
    private val headerSize = 8
    private val chunkSize = 10

    private val headerLazy = LazyFactory.createLazy {
        if (raw.isNotEmpty()) copier.copyRange(raw, 0, headerSize) else byteArrayOf()
    }

    private val recordsLazy = LazyFactory.createLazy {
        val result = mutableListOf<Record>()
        if (raw.isNotEmpty()) {
            val dataPart = copier.copyRange(raw, headerSize, raw.size)
            // For raw of 28 bytes, dataPart has 20 bytes and starts are 0 and 10, giving two
            // records; a trailing chunk shorter than 10 bytes makes copyOfRange throw.
            dataPart.indices.step(chunkSize).forEach { start ->
                result.add(Record(dataPart.copyOfRange(start, start + chunkSize)))
            }
        }
        result
    }
    private val headsLazy = LazyFactory.createLazy {
        records.map { it.head }
    }

    val header: ByteArray get() = headerLazy.value
    val heads: List<ByteArray> get() = headsLazy.value
    val records: List<Record> get() = recordsLazy.value
    override fun clear() {
        raw.wipe()
        seed.wipe()
        header.wipe()
        records.forEach { it.clear() }
        heads.forEach { it.wipe() }
    }
    override fun toByteArray(): ByteArray = raw.copyOf()
    fun copyRaw(): ByteArray = raw.copyOf()
}
