package com.galvevik.selecthandler;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.emv.ApplicationList;
import com.galvevik.emv.DirectoryFciTemplate;
import com.galvevik.handler.ChainedTemplateParser;
import com.galvevik.handler.TemplateParser;
import com.s.dr.TlvParser;

import java.util.List;

/**
 * Takes the FCI issuer discretionary data out of a directory FCI and passes its value to the next
 * parser, whose result is cast to ApplicationList.
 */
public final class IssuerDiscretionaryResponseHandler extends ChainedTemplateParser {
    public IssuerDiscretionaryResponseHandler(TemplateParser parser) {
        super(parser);
    }

    @Override
    public final Object parse(byte[] bytes) {
        ApplicationList fciTemplate = null;
        List<Tlv> fciIssuerDiscretionaryData = TlvParser.parseTags(bytes, new String[]{Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect()});
        Tlv fciIssuerDiscretionaryTlv = findTlv(fciIssuerDiscretionaryData, Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect());
        byte[] fciIssuerDiscretionaryTlvBytes = fciIssuerDiscretionaryTlv.getContent();
        // A tag that isn't there shows up as null content. The result then wraps a null
        // ApplicationList instead of failing.
        if (fciIssuerDiscretionaryTlvBytes != null) {
            fciTemplate = (ApplicationList) parseNext(fciIssuerDiscretionaryTlvBytes);
        }

        return new DirectoryFciTemplate(fciTemplate);
    }
}
