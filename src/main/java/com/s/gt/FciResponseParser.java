package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.RecordId;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.tasks.NameCache;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FciResponseParser implements ResponseParser {
    private final NameCache nameCache= NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");


    @Override
    public final List<TerminalBase> parse(ApduResponse responseAPDU) throws PosException {
        Bytes responseData = Bytes.wrap(responseAPDU.body);
        List<TerminalBase> List = new ArrayList<>();

        // This check sits outside the try, so its message reaches the caller unchanged. The first
        // data byte must equal the low byte of 111.
        if (responseAPDU.body.length == 0 || responseAPDU.body[0] != Bytes.fromInt(111).get(0)) {
            throw new PosException("Invalid FCI template received from card.");
        }

        try {
            TerminalBase sfiTemplateTag = (TerminalBase) TlvParser.parseToMap(responseData, 0, null).get(111);
            Map<Integer, TerminalBase> tags = TlvParser.parseToMap(sfiTemplateTag.getTerminal(), 0, sfiTemplateTag);
            TerminalBase recordTag = tags.get(132);
            TerminalBase paramsTag = tags.get(165);


            if (recordTag == null || paramsTag == null) {
                throw new PosException();
            }

            // The lookup key is 48908 after a round trip through hex text.
            TerminalBase params = (TerminalBase) TlvParser.parseToMap(paramsTag.getTerminal(), 0, paramsTag).get(Integer.parseInt(Bytes.fromInt(48908).toHex(), 16));
            List<TerminalBase> tagList1 = TlvParser.parse(params.getTerminal(), params);
            // An empty list under that key is rejected. A list holding no usable 0x61 entry gives
            // an empty result instead.
            if (tagList1.isEmpty()) {
                throw new PosException();
            }
            // Numbers are given only to 0x61 entries that contain key 79, so they stay contiguous.
            // For entries without 79, with 79, and with 79, the numbers are 1 and 2.
            int sequenceNo = 1;

            for (TerminalBase tag : tagList1) {
                if (tag.getTag() == 0x61) {
                    Map<Integer, TerminalBase> recordTags = TlvParser.parseToMap(tag.getTerminal(), 0, tag);
                    if (recordTags.get(79) != null) {
                        RecordId emv = new RecordId(recordTags, sequenceNo++);
                        List.add(emv);
                    }
                }
            }
        } catch (Exception e) {
            throw new PosException("Failed to Parse the response.");
        }
        return List;
    }

}
