package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.List;

public final class ProcessingOptionsResponseParser extends TemplateParser {

    @Override
    public final List<TerminalBase> parse(ApduResponse responseApdu) throws PosException {
        return parseProcessingOptionsResponse(responseApdu);
    }

    /**
     * Rejects more than one top-level template; an empty response passes this check. Any failure,
     * including that rejection, is rethrown with the parse message and the original as cause.
     */
    private List<TerminalBase> parseProcessingOptionsResponse(ApduResponse responseApdu) throws PosException {
        try {
            List<TerminalBase> templates = TlvParser.parse(Bytes.wrap(responseApdu.body), null);
            if (templates.size() > 1) {
                throw new PosException("Get Processing Options Response contains incorrect data");
            }

            return super.parse(responseApdu);
        } catch (Exception e) {
            throw new PosException("Get Processing Options Response is parsed incorrectly.", e);
        }
    }

}
