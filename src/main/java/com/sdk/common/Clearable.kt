package com.sdk.common

/** Holds sensitive data that clear() wipes. */
interface Clearable {
    fun clear()
}
