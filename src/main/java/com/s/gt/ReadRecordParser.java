package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.Collections;
import java.util.List;

public final class ReadRecordParser extends TemplateParser {
    private final RecordCounter recordCounter;

    public ReadRecordParser(RecordCounter recordCounter) {
        this.recordCounter = recordCounter;
    }

    @Override
    public final List<TerminalBase> parse(ApduResponse responseApdu) throws PosException {

        // Once the counter is above 10 (11 or more), responses are not parsed at all and an empty
        // list is returned.
        if (this.recordCounter.getRecordCount() > 10) {
            return Collections.emptyList();
        }
        try {
            // Requires non-empty data, a leading tag of 70, and exactly one top-level template.
            // Anything else gets the same message.
            if (responseApdu.body.length > 0 && responseApdu.isTag112() &&
                    TlvParser.parse(Bytes.wrap(responseApdu.body), null).size() == 1) {
                return super.parse(responseApdu);

            } else throw new PosException("Read Record Response empty or incorrect Format.");
        } catch (Exception e) {
            throw new PosException("Read Record Response empty or incorrect Format.");
        }
    }
}
