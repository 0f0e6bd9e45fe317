/*
 * Handles the PPSE select response: failures become SelectApduError, while content has its FCI
 * template value extracted, built into an FciTemplate by the injected FciTemplateHandler and
 * wrapped in SelectPpseResponseContent.
 */
package com.galvevik.selecthandler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.galvevik.emv.ProprietaryTemplateDataPpse;
import com.galvevik.emv.FciTemplate;
import com.s.y.ApduResponseHandler;
import com.gardatia.response.FciTemplateHandler;
import com.sdk.ppse.SelectPpseResponseContent;
import com.s.dr.TlvParser;

public final class FciTemplateResponseHandler implements ApduResponseHandler {
    @Override
    public final ApduError parseError(byte[] apduBytes) {

        return new SelectApduError(
                apduBytes);
    }

    @Override
    public final Object parseContent(byte[] apduBytes) {
        (new Object[1])[0] = apduBytes;
        FciTemplate fciTemplate = null;
        byte[] fciBytes = TlvParser.extract(apduBytes, Dashboard.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Connect());
        // With no FCI template in the response, the content wraps a null FciTemplate instead of
        // failing.
        if (fciBytes != null) {
            fciTemplate = this.parser.buildTemplate(fciBytes);
        }
        return new SelectPpseResponseContent(fciTemplate);
    }

    public FciTemplateResponseHandler(FciTemplateHandler<ProprietaryTemplateDataPpse> parser) {
        this.parser = parser;
    }

    /**
     * Set once by the constructor; CardCommands passes one chained to
     * IssuerDiscretionaryResponseHandler and ApplicationListParser.
     */
    private final FciTemplateHandler<ProprietaryTemplateDataPpse> parser;
}
