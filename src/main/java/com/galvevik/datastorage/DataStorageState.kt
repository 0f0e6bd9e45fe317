package com.galvevik.datastorage

import com.s.dp.ByteInfo

/**
 * What the data storage write did: whether every write command was accepted, and the sequence
 * counter (the bits of sequenceMask in flags) that each accepted command advances.
 */
class DataStorageState {
    var flags = ByteInfo()
    val sequenceMask = 0xFF
    private var writeCompleted = false

    fun setWriteCompleted(completed: Boolean) {
        writeCompleted = completed
    }

    fun isWriteCompleted(): Boolean = writeCompleted
}
