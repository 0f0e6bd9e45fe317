@file:JvmName("ToneDurations")

package com.s.hm

import kotlin.time.Duration

// Java holds a Duration as a long and works on it through these.
@JvmName("inWholeMilliseconds")
fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds

@JvmName("plus")
fun plus(first: Duration, second: Duration): Duration = first + second
