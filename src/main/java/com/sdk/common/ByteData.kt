package com.sdk.common

/** Sensitive data that has a byte form. */
interface ByteData : ByteArrayConvertible, Clearable {
    companion object {
        /** The type's name and its bytes in hex. */
        fun describe(data: ByteData): String = data.javaClass.simpleName + "(" + data.toHexString() + ")"
    }
}
