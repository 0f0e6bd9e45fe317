package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.common.ByteArrayConvertible

/** The data field of a command APDU, built from a value of type Data. */
abstract class RequestData<out Data>(val data: Data) : ByteArrayConvertible
