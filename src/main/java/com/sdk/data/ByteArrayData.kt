package com.sdk.data

import com.sdk.common.ByteArrayConvertible
import com.sdk.common.Clearable

/** Sensitive data that has a byte form and can be wiped. */
interface ByteArrayData : ByteArrayConvertible, Clearable
