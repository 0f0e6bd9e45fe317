package com.support.data

import com.sdk.common.ByteArrayConvertible
import com.sdk.common.Clearable

/** Sensitive data with a byte form. */
interface ClearableData : Clearable, ByteArrayConvertible
