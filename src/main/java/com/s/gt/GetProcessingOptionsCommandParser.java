package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.TerminalBase;
import com.s.emv.ProfileFactory;
import com.s.errors.PosException;
import com.s.tasks.NameCache;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.ArrayList;
import java.util.List;

public final class GetProcessingOptionsCommandParser implements ResponseParser {
    private final NameCache nameCache= NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");


    @Override
    public final List<TerminalBase> parse(ApduResponse commandApdu) throws PosException {
        return parseResponse(Bytes.wrap(commandApdu.body));
    }

    /**
     * Unlike the other parsers, the length check sits outside the try, so its message reaches the
     * caller unchanged.
     */
    private List<TerminalBase> parseResponse(Bytes responseData) throws PosException {
        List<TerminalBase> templates;
        try {
            templates = TlvParser.parse(responseData, null);
            // Exactly one template is allowed. Both zero and several are rejected.
            if (templates.size() != 1) {
                throw new PosException("Get Processing Options Command Response is empty");
            }
        } catch (Exception e) {
            throw new PosException("Get Processing Options Command Response is empty or is in incorrect Format.");
        }
        TerminalBase template = templates.get(0);
        if (template.getTerminal().length() < 6) // 2 bytes of AIP and at least 4 bytes of AFL are expected
        {
            throw new PosException("Get Processing Options Command Response is incorrect in length");
        }
        responseData = template.getTerminal();
        List<TerminalBase> tagsList = new ArrayList<>();

        byte[] aip = new byte[2];
        System.arraycopy(responseData.getBytes(), 0, aip, 0, 2);
        tagsList.add(ProfileFactory.create(130, aip));

        // Everything after the first 2 bytes goes to tag 148. A 6-byte value gives 4 bytes, and a
        // 10-byte value gives 8.
        int aflLength = responseData.length() - 2;
        byte[] afl = new byte[aflLength];
        System.arraycopy(responseData.getBytes(), 2, afl, 0, aflLength);
        tagsList.add(ProfileFactory.create(148, afl));

        return tagsList;
    }

}
