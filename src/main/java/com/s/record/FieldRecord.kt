package com.s.record

/** A record of six byte fields, traced in order by DashboardHolder */
class FieldRecord(
    val firstField: ByteArray,
    val secondField: ByteArray,
    val thirdField: ByteArray,
    val fourthField: ByteArray,
    val fifthField: ByteArray,
    val sixthField: ByteArray
)
