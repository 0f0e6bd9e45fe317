@file:JvmName("ByteFormat")

package com.s.util

import com.s.ds.toHexString

/** Upper-case hex of every byte, separated by spaces ("9F 02 06"); read from Java as ByteFormat.format */
@JvmName("format")
fun ByteArray.bytesToHexWithSpaces(): String = joinToString(" ") { it.toHexString() }
