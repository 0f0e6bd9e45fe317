package com.talrolio.mpos.sdk.data.external

import com.s.ds.hexStringToBytes

/** A certification authority public key held by the terminal: modulus and exponent, both in hex. */
data class TerminalCAPublicKey(val publicKeyModulus: String, val exponent: String) {
    /** The exponent's bytes. */
    val exponentInHex: ByteArray
        get() = exponent.hexStringToBytes()
}
