package com.galvevik.usage;

import com.galvevik.transaction.TransactionInput;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.cr.AucData;
import com.s.ct.ConfigAndTagsBundle;
import com.s.ct.ConfigAndTagsFactory;

/**
 * The data a transaction type's usage check runs over: the card's application usage control and
 * whether the card is used in its issuer's country (the terminal's country), from the card and the
 * terminal; the input is the one the routing checked.
 */
public final class UsageCheckCompletion implements StepInput<AucData> {
    public UsageCheckCompletion(TransactionInput input) {
    }

    @Override
    public Object create(StepContext<?> parent) {
        ConfigAndTagsBundle bundle = (ConfigAndTagsBundle) new ConfigAndTagsFactory().create(parent);
        return new AucData(bundle.isDomestic(), bundle.applicationUsageControl);
    }
}
