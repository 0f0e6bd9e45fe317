package com.s.dw

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** What identifies a card that was read before: its PAN and two of its data objects. */
class CardReference(val pan: String?, val payload: Tlv?, val track1: Tlv?)
