/*
 * Parses a processing options response: failures become GetProcessingOptionsError, while content
 * is cut down to the format 2 response template's value and parsed into a TlvList of its entries.
 */
package com.galvevik.gpohandler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.s.s.TlvList;
import com.s.y.ApduResponseHandler;
import com.s.dr.TlvParser;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProcessingOptionsResponseHandler implements ApduResponseHandler {

    @Override
    public final ApduError parseError(byte[] apduBytes) {
        return new GetProcessingOptionsError(
                apduBytes);
    }

    @Override
    public final Object parseContent(byte[] apduBytes) {
        (new Object[1])[0] = apduBytes;
        byte[] processingOptionsTlvData = TlvParser.extract(apduBytes,
                Dashboard.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.Connect());
        List tlvList;
        // A missing template and a null parse result both give an empty list, so the returned
        // TlvList never holds a null list.
        if (processingOptionsTlvData == null
                || (tlvList = TlvParser.parse(processingOptionsTlvData, true, true)) == null) {
            tlvList = CollectionsKt.emptyList();
        }
        return new TlvList(tlvList);
    }

}
