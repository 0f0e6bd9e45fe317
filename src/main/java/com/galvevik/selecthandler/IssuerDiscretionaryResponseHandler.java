package com.galvevik.selecthandler;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.emv.FciIssuerDataPpse;
import com.galvevik.emv.ProprietaryTemplateDataPpse;
import com.gardatia.response.BaseResponseHandler;
import com.gardatia.response.ApduResponseHandler;
import com.s.dr.TlvParser;

import java.util.List;

/**
 * Takes the FCI issuer discretionary data out of a directory FCI and passes its value to the next
 * parser, whose result is cast to FciIssuerDataPpse.
 */
public final class IssuerDiscretionaryResponseHandler extends BaseResponseHandler {
    public IssuerDiscretionaryResponseHandler(ApduResponseHandler parser) {
        super(parser);
    }

    @Override
    public final Object handleResponse(byte[] bytes) {
        FciIssuerDataPpse fciTemplate = null;
        List<Tlv> fciIssuerDiscretionaryData = TlvParser.parseTags(bytes, new String[]{Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect()});
        Tlv fciIssuerDiscretionaryTlv = findTlv(fciIssuerDiscretionaryData, Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect());
        byte[] fciIssuerDiscretionaryTlvBytes = fciIssuerDiscretionaryTlv.getContent();
        // A tag that isn't there shows up as null content. The result then wraps a null
        // FciIssuerDataPpse instead of failing.
        if (fciIssuerDiscretionaryTlvBytes != null) {
            fciTemplate = (FciIssuerDataPpse) parseChild(fciIssuerDiscretionaryTlvBytes);
        }

        return new ProprietaryTemplateDataPpse(fciTemplate);
    }
}
