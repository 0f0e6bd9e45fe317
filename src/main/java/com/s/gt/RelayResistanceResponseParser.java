package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.tasks.NameCache;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.List;

public final class RelayResistanceResponseParser implements ResponseParser {
    private final NameCache nameCache= NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

    @Override
    public final List<TerminalBase> parse(ApduResponse responseApdu) throws PosException {
        // Requires exactly one template whose value is exactly 10 bytes, split as 4 + 2 + 2 + 2
        // into tags 14648066 to 14648069.
        try {
            List<TerminalBase> templates = TlvParser.parse(Bytes.wrap(responseApdu.body), null);
            if (templates.size() != 1) {
                throw new PosException("Relay Resistance Data Response is incorrect.");
            }
            TerminalBase template = templates.get(0);
            int tagLength = template.getTerminal().length();
            // The tag check comes before the length check. Both messages are replaced by the catch
            // below.
            if (!responseApdu.isTagNeg128()) {
                throw new PosException("Relay Resistance Response Template received from card is incorrect");
            } else if (tagLength != 10) {
                throw new PosException("Relay Resistance Response Length received from card is incorrect");
            }

            byte[] templateBytes = template.getTerminal().getBytes();
            byte[] entropy = new byte[4];
            System.arraycopy(templateBytes, 0, entropy, 0, 4);
            templates.add(ProfileFactory.create(14648066, entropy));

            byte[] maxET = new byte[2];
            System.arraycopy(templateBytes, 4, maxET, 0, 2);
            templates.add(ProfileFactory.create(14648067, maxET));

            byte[] minET = new byte[2];
            System.arraycopy(templateBytes, 6, minET, 0, 2);
            templates.add(ProfileFactory.create(14648068, minET));

            byte[] deviceET = new byte[2];
            System.arraycopy(templateBytes, 8, deviceET, 0, 2);
            templates.add(ProfileFactory.create(14648069, deviceET));

            // The original template is removed, so only the four split-out values remain.
            templates.remove(0);

            return templates;
        } catch (Exception e) {
            throw new PosException("RelayResistance Response is incorrect");
        }
    }

}
