package com.s.gt;

import com.s.apdu.ResponseApdu;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.tlv.TlvParser;
import com.s.util.ByteArray;

import java.util.List;

public final class ProcessingOptionsResponseParser extends TemplateParser {

    @Override
    public final List<TerminalBase> parse(ResponseApdu responseApdu) throws PosException {
        return parseProcessingOptionsResponse(responseApdu);
    }

    /**
     * Rejects more than one top-level template; an empty response passes this check. Any failure,
     * including that rejection, is rethrown with the parse message and the original as cause.
     */
    private List<TerminalBase> parseProcessingOptionsResponse(ResponseApdu responseApdu) throws PosException {
        try {
            List<TerminalBase> templates = TlvParser.parseList(ByteArray.wrap(responseApdu.data), null);
            if (templates.size() > 1) {
                throw new PosException("Get Processing Options Response contains incorrect data");
            }

            return super.parse(responseApdu);
        } catch (Exception e) {
            throw new PosException("Get Processing Options Response is parsed incorrectly.", e);
        }
    }

}
