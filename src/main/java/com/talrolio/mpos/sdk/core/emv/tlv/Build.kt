package com.talrolio.mpos.sdk.core.emv.tlv

/**
 * Value formats of EMV data objects: numeric (BCD), compressed numeric, decimal digits, binary,
 * and unknown.
 */
enum class Build {
    N,
    CN,
    NUMERIC_DECIMAL,
    BINARY,
    UNKNOWN
}
