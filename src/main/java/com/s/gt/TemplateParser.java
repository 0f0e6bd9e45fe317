package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.ConnectionConfig;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;
import com.s.tasks.NameCache;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns tags in document order, depth first. Subclasses add their own checks before delegating
 * here.
 */
public class TemplateParser implements ResponseParser {
    protected final NameCache nameCache= NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

    /**
     * Replaced at the start of each parse, so the returned list is this field itself.
     */
    private List<TerminalBase> parsedResponseTags;


    @Override
    public List<TerminalBase> parse(ApduResponse responseApdu) throws PosException {
        try {
            Bytes responseData = Bytes.wrap(responseApdu.body);

            parsedResponseTags = new ArrayList<>();
            List<TerminalBase> responseTags = TlvParser.parse(responseData, null);
            flatten(responseTags);
            return parsedResponseTags;
        } catch (Exception e) {
            throw new PosException("Parsing Failed.");
        }
    }


    // Collects primitive tags, descending into constructed tags of a known type.
    private void flatten(List<TerminalBase> template) throws Exception {

        for (TerminalBase tag : template) {
            // Constructed tags of UNKNOWN type are kept whole instead of being opened, so their
            // children are never listed separately.
            if (!tag.isConstructed() ||
                    tag.getType() == ConnectionConfig.Source.UNKNOWN) {
                parsedResponseTags.add(tag);
            } else {
                flatten(tag.getChildren());
            }
        }
    }
}
