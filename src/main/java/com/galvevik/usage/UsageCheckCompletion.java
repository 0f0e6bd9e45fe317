package com.galvevik.usage;

import com.galvevik.transaction.TransactionInput;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.cr.AucData;
import com.s.ct.ConfigAndTagsBundle;
import com.s.ct.ConfigAndTagsFactory;

/**
 * The data a transaction type's usage check runs over: the card's application usage control (none
 * when the card gives no AUC or no issuer country) and whether the card is used in its issuer's
 * country (the terminal's country), from the card and the terminal; the input is the one the routing checked.
 */
public final class UsageCheckCompletion implements StepInput<AucData> {
    public UsageCheckCompletion(TransactionInput input) {
    }

    @Override
    public Object create(StepContext<?> parent) {
        ConfigAndTagsBundle bundle = (ConfigAndTagsBundle) new ConfigAndTagsFactory().create(parent);
        // The usage by country applies only when the card gives both its AUC (9F07) and its issuer country.
        boolean aucGiven = parent.processingData().business().findTlv(
                com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_USAGE_CONTROL.Connect()).getContent() != null;
        return new AucData(bundle.isDomestic(), aucGiven && bundle.issuerCountryCode != null ? bundle.applicationUsageControl : null);
    }
}
