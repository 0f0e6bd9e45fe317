/*
 * Pairs a container id with its content bytes; clear wipes both arrays, and toByteArray returns
 * the content array itself rather than a copy.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.s.ds.wipe
import com.support.data.ClearableData

data class ContainerContent(val containerId: ByteArray, val content: ByteArray) : ClearableData {

    private constructor() : this(ByteArray(0), ByteArray(0))

    override fun clear() {
        containerId.wipe()
        content.wipe()
    }

    override fun toByteArray(): ByteArray = content
}
