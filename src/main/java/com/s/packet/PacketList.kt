/*
 * Holds packets and renders each as spaced hex, joined by joinToString's default comma separator.
 */
package com.s.packet

import com.s.util.bytesToHexWithSpaces

class PacketList(val packets: List<Packet>) {
    override fun toString(): String = packets.joinToString()

    class Packet(val bytes: ByteArray) {
        override fun toString(): String = bytes.bytesToHexWithSpaces()
    }
}
