/*
 * Collects the following from the stored select response: the DF name, the FCI proprietary
 * template, that template's issuer code table index and its own TLV, plus the entry-point
 * candidate's flag. These are packed into a SelectionData for the initiation steps. If the select
 * response or its FCI template is null, a default SelectionData is returned.
 */
package com.lorlatec.initiationdata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.emv.FciIssuerDataSelect;
import com.galvevik.emv.ProprietaryTemplateDataSelect;
import com.galvevik.emv.FciTemplate;
import com.gardatia.select.SelectResponseData;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

public final class SelectionDataProvider implements StepInput {
    @Override
    public final Object create(StepContext context) {
        SelectResponseData selectResponse = context.processingData().selectResponse;
        if (selectResponse != null) {
            FciTemplate fciTemplate = selectResponse.fciTemplate;
            if (fciTemplate != null) {
                Tlv tlv = fciTemplate.getDfName();
                // The cast assumes the proprietary template is a ProprietaryTemplateDataSelect;
                // any other type throws ClassCastException.
                ProprietaryTemplateDataSelect proprietaryTemplate = (ProprietaryTemplateDataSelect) fciTemplate.getFciProprietaryTemplate();
                Tlv discretionaryTlv = null;
                // Each nested lookup is null-checked, so a missing template or issuer data becomes
                // a null argument rather than an exception.
                FciIssuerDataSelect discretionaryData = proprietaryTemplate == null ? null : proprietaryTemplate.getFciIssuerDataSelect();
                if (discretionaryData != null) {
                    discretionaryTlv = discretionaryData.getIssuerCodeTableIndex();
                }
                Tlv templateTlv = null;
                // Reads the same proprietary template again, this time for its own TLV.
                ProprietaryTemplateDataSelect template = (ProprietaryTemplateDataSelect) fciTemplate.getFciProprietaryTemplate();
                if (template != null) {
                    templateTlv = template.getFciTemplateTlv();
                }
                // entryPointResult itself is dereferenced without a check; only a null candidate
                // is handled, and it gives flagged = false.
                Candidate candidate = context.processingData().entryPointResult.candidate;
                boolean flagged = candidate != null ? candidate.isFlagged() : false;
                return new SelectionData(tlv, proprietaryTemplate, discretionaryTlv, templateTlv, flagged);
            }
        }
        return new SelectionData();
    }
}
