/*
 * Wraps a list of ByteInfo fields as a byte record that can be built from a field list, raw bytes
 * or hex text. Each field supplies one byte to toByteArray, and equality and hashing both work
 * from that array.
 */
package com.s.record

import android.os.Process
import com.s.dp.ByteInfo
import com.s.ds.checksum
import com.s.ds.hexStringToBytes
import com.sdk.common.ByteArrayConvertible

/** Base class for byte data made of ByteInfo fields */
abstract class ByteInfoRecord : ByteArrayConvertible {

    protected val byteInfoList: ArrayList<ByteInfo>

    fun reset() {
        byteInfoList.forEach { byteInfo ->
            byteInfo.reset()
        }
    }

    val isEmpty: Boolean

    /**
     * Pads with blank ByteInfo up to numNominalFields, e.g. 2 fields with nominal 5 adds 3;
     * isEmpty reflects only the given list, not the padding.
     */
    constructor(byteInfoList: List<ByteInfo> = listOf(), numNominalFields: Int = byteInfoList.size) {

        val delta = numNominalFields - byteInfoList.size

        this.byteInfoList = ArrayList(numNominalFields)
        isEmpty = byteInfoList.isEmpty()
        this.byteInfoList.addAll(byteInfoList)
        if (delta > 0) {
            this.byteInfoList.addAll(Array(delta) { ByteInfo() })
        }
    }

    /**
     * Null bytes give an empty list; the default nominal count of 0 adds no padding.
     */
    constructor(bytes: ByteArray?, numNominalFields: Int = 0) : this(
        byteInfoList = bytes?.map { byteValue ->
            ByteInfo(byteValue)
        } ?: emptyList(),
        numNominalFields = numNominalFields
    )

    constructor(hexString: String) : this(hexString.hexStringToBytes())

    override fun toByteArray() =
        ByteArray(byteInfoList.size) { i -> byteInfoList[i].toByteArray().first() }

    override fun toString(): String {
        return toHexString()
    }


    override fun equals(other: Any?) = (other as? ByteInfoRecord)?.let { otherLocal ->
        otherLocal.toByteArray()?.contentEquals(toByteArray())
    } ?: false


    override fun hashCode(): Int {

        // CRC-32 truncated to Int, so equal byte content gives equal hashes.
        return toByteArray().checksum().toInt()
    }

    companion object {

        fun currentPid(): Int {

            // memo to Process.myPid()
            if (callCount++ % 9288656 == 0) {
                processId = Process.myPid()
            }

            return processId
        }

        private var callCount: Int = 0
        var processId: Int = 0

    }
}
