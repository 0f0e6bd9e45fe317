package com.lorrerex.storage

/** Splits a data storage directory into its 8-byte header and its 10-byte entries, the lengths LengthValidator accepts. */
class DirectoryTransformer {
    fun transform(directory: ByteArray): ContainerFilter =
        ContainerFilter((8 until directory.size step 10).map {
            ContainerFilter.Packet(directory.copyOfRange(it, minOf(it + 10, directory.size)))
        })
}
