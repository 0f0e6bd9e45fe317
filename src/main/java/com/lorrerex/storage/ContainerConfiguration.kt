package com.lorrerex.storage

/** The data containers the reader reads from the selected application: each entry is a container's two-byte id and its record number. */
class ContainerConfiguration(private val entries: List<ByteArray>) {
    fun containers(): List<Container> = entries.map { Container(it) }

    class Container(private val entry: ByteArray) {
        fun getHead(): ByteArray = entry.copyOfRange(0, 2)

        fun recordNumber(): ByteArray = entry.copyOfRange(2, entry.size)
    }
}
