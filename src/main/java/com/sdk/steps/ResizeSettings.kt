package com.sdk.steps

/**
 * How TlvResizeStep fits a value to the length asked for: values of elementLength bytes (none by
 * default) are zero-filled instead, and binary values are padded at the front with fillByte.
 */
class ResizeSettings(val elementLength: Int = 0, val fillByte: Int = 0)
