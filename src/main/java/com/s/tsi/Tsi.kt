package com.s.tsi

import com.sdk.common.ByteInfoContainer

/** Transaction Status Information (tag 9B): two bitmap bytes. */
class Tsi : ByteInfoContainer(size = 2)
