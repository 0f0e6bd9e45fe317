package com.lorlatec.initiationdata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.fci.FciIssuerDiscretionaryData;
import com.lorlatec.fci.FciProprietaryTemplate;
import com.galvevik.emv.FciTemplate;
import com.lorlatec.select.SelectResponse;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

public final class SelectionDataProvider implements StepInput {
    @Override
    public final Object create(StepContext context) {
        SelectResponse selectResponse = context.processingData().selectResponse;
        // A missing select response or FCI template yields an empty SelectionData, never null.
        if (selectResponse != null) {
            FciTemplate fciTemplate = selectResponse.fciTemplate;
            if (fciTemplate != null) {
                Tlv tlv = fciTemplate.dfName;
                FciProprietaryTemplate proprietaryTemplate = (FciProprietaryTemplate) fciTemplate.proprietaryTemplate;
                Tlv discretionaryTlv = null;
                // Without a proprietary template, both the discretionary and template TLVs stay
                // null.
                FciIssuerDiscretionaryData discretionaryData = proprietaryTemplate == null ? null : proprietaryTemplate.issuerDiscretionaryData;
                if (discretionaryData != null) {
                    discretionaryTlv = discretionaryData.discretionaryTlv;
                }
                Tlv templateTlv = null;
                // Same field as proprietaryTemplate above, read again.
                FciProprietaryTemplate template = (FciProprietaryTemplate) fciTemplate.proprietaryTemplate;
                if (template != null) {
                    templateTlv = template.templateTlv;
                }
                Candidate candidate = context.processingData().entryPointResult.candidate;
                // No candidate counts as not flagged.
                boolean flagged = candidate != null ? candidate.isFlagged() : false;
                // This flag later decides whether an online cryptogram is required.
                return new SelectionData(tlv, proprietaryTemplate, discretionaryTlv, templateTlv, flagged);
            }
        }
        return new SelectionData();
    }
}
