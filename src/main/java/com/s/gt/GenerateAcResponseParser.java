package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.tasks.NameCache;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.List;

public final class GenerateAcResponseParser extends TemplateParser {
    private final NameCache nameCache= NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

    @Override
    public final List<TerminalBase> parse(ApduResponse commandApdu) throws PosException {
        return parseGenerateAcResponse(commandApdu);
    }

    /**
     * Same shape as the processing-options parser: more than one top-level template is rejected,
     * zero passes, and failures are rethrown with their cause.
     */
    private List<TerminalBase> parseGenerateAcResponse(ApduResponse commandApdu) throws PosException {
        try {
            List<TerminalBase> templates = TlvParser.parse(Bytes.wrap(commandApdu.body), null);
            if (templates.size() > 1) {
                throw new PosException("Generate Ac Response contains incorrect data");
            }
            return super.parse(commandApdu);
        } catch (Exception e) {
            throw new PosException("Generate Ac Response is parsed incorrectly.", e);
        }
    }

}
