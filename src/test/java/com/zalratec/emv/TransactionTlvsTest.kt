package com.zalratec.emv

import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Currency
import java.util.GregorianCalendar

class TransactionTlvsTest {
    @Test
    fun currencyAndDateTagsAreEncodedInBcdAndOtherTagsAreLeftToTheCaller() {
        val data = TransactionData(
            TransactionType.PURCHASE, Currency.getInstance("EUR"), byteArrayOf(0, 0, 0, 0, 0x12, 0x40),
            ByteArray(6), GregorianCalendar(2026, 11, 19).time,
        )
        assertArrayEquals(byteArrayOf(0x09, 0x78), TransactionTlvs.getTlv(data, "9F3A")!!.content)
        assertArrayEquals(byteArrayOf(0x26, 0x12, 0x19), TransactionTlvs.getTlv(data, "9A")!!.content)
        assertNull(TransactionTlvs.getTlv(data, "9F1A"))
    }
}
