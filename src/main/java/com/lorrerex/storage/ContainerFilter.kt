package com.lorrerex.storage

/** The data containers the card's data storage directory lists, one packet each. */
class ContainerFilter(val packets: List<Packet>) {

    /** One directory entry; the container's id is its first two bytes. */
    class Packet(entry: ByteArray) {
        val containerId: ByteArray = entry.copyOfRange(0, 2)
    }
}
