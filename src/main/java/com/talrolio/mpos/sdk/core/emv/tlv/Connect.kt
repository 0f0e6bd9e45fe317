package com.talrolio.mpos.sdk.core.emv.tlv

/** A data object with the value format of its tag. */
class Connect(private val tlv: Tlv, private val format: Build) {
    fun Connect(): Build = format

    fun As(): Tlv = tlv
}
