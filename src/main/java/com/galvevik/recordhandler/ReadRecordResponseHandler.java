/*
 * Turns a read record response into content: bytes starting with the record template tag are cut
 * down to that template's value and wrapped in TlvContent, and anything else becomes
 * RawRecordContent; failures become ReadRecordError.
 */
package com.galvevik.recordhandler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.s.y.ApduResponseHandler;
import com.galvevik.record.RawRecordContent;
import com.s.ab.TlvContent;
import com.s.dr.TlvParser;

import kotlin.collections.ArraysKt;

public final class ReadRecordResponseHandler implements ApduResponseHandler {
    private final int tailLength = 2;
    private final byte templateTag = (byte) 112;

    @Override
    public final ApduError parseError(byte[] apduBytes) {

        return new ReadRecordError(
                apduBytes);
    }


    @Override
    public final Object parseContent(byte[] apduBytes) {
        (new Object[1])[0] = apduBytes;
        // The length check keeps first from throwing on an empty array, which then falls to the
        // raw branch.
        if (apduBytes.length != 0 && ArraysKt.first(apduBytes) == this.templateTag) {
            byte[] recordData = TlvParser.extract(apduBytes, Dashboard.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.Connect());
            // A template whose value can't be extracted gives an empty TlvContent, not a null one.
            if (recordData == null) {
                recordData = new byte[0];
            }

            return new TlvContent(recordData);
        } else {
            // Not a record template: strip the trailing bytes and keep the rest as is
            byte[] rawData;
            // Example: 6 bytes keep the first 4; an array of 2 or fewer bytes is kept whole rather
            // than emptied.
            if (apduBytes.length > this.tailLength) {
                rawData = ArraysKt.copyOfRange(apduBytes, 0, apduBytes.length - this.tailLength);
            } else {
                rawData = apduBytes;
            }

            return new RawRecordContent(rawData);
        }
    }

}
