package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.tasks.NameCache;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.List;

public final class CryptogramFormat1Parser implements ResponseParser {
    private final NameCache nameCache= NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");


    @Override
    public final List<TerminalBase> parse(ApduResponse responseApdu) throws PosException {
        // The value splits into fixed fields: 1 byte for tag 40743, 2 bytes for 40758, 8 bytes for
        // 40742, and any remainder for 40720.
        try {
            List<TerminalBase> templates = TlvParser.parse(Bytes.wrap(responseApdu.body), null);
            if (templates.size() != 1) {
                throw new PosException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
            }
            TerminalBase template = templates.get(0);
            int tagLength = template.getTerminal().length();
            // A length of 11 holds exactly the fixed fields. A length of 43 leaves 43 - 11 = 32
            // bytes for tag 40720, the most accepted.
            if (tagLength < 11 || tagLength > 43) {
                throw new PosException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
            }

            byte[] templateBytes = template.getTerminal().getBytes();
            byte[] cryptogramInformationData = new byte[1];
            System.arraycopy(templateBytes, 0, cryptogramInformationData, 0, 1);
            templates.add(ProfileFactory.create(40743, cryptogramInformationData));

            byte[] atc = new byte[2];
            System.arraycopy(templateBytes, 1, atc, 0, 2);
            templates.add(ProfileFactory.create(40758, atc));

            byte[] cryptogram = new byte[8];
            System.arraycopy(templateBytes, 3, cryptogram, 0, 8);
            templates.add(ProfileFactory.create(40742, cryptogram));

            if (tagLength > 11) {
                byte[] issuerApplicationData = new byte[tagLength - 11];
                System.arraycopy(templateBytes, 11, issuerApplicationData, 0, tagLength - 11);
                templates.add(ProfileFactory.create(40720, issuerApplicationData));
            }
            // The wrapping template is dropped so that only the split-out fields are returned.
            templates.remove(0);

            return templates;
        } catch (Exception e) {
            throw new PosException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
        }
    }

}
