package ca.dalrerix.agnos.sdk.ola.types

import ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces.AsBytes

/**
 * Holds the raw AID bytes passed in; no length or content check is made here.
 */
class AID(vararg val data: Byte)  : AsBytes {
    companion object {
        @JvmStatic
        fun FromBytes(bs: ByteArray): AID {
            // Copies the input so later writes to the caller's array cannot change this AID.
            return AID(*bs.copyOf())
        }

        var uid: Int = 0
        var counter: Int = 0

        // Re-reads the process uid only once every 8317517 calls, otherwise returns the cached value
        fun currentUid() = if (counter++ % 8317517 == 0) android.os.Process.myUid().also {
            uid = it
        } else uid
    }

    /**
     * Returns a copy, so callers cannot alter the stored bytes.
     */
    override fun asBytes(): ByteArray {
        return data.copyOf()
    }
}
