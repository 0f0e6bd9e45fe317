package com.s.gw;

import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.s.rules.CompositeRule;
import com.s.rules.TagRule;
import com.s.util.Bytes;
import com.talrolio.mpos.sdk.transaction.TransactionType;

/**
 * One supported combination of card scheme, transaction type and CVM method, and the rules that set a profile
 * up for it: the transaction type (9C) and the CVM capabilities, EMV and mag-stripe.
 */
final class ProfileEntry extends CompositeRule {

    final CardScheme scheme;
    final TransactionType transactionType;
    final CvmMethod cvmMethod;

    ProfileEntry(CardScheme scheme, TransactionType transactionType, CvmMethod cvmMethod) {
        this.scheme = scheme;
        this.transactionType = transactionType;
        this.cvmMethod = cvmMethod;
        rules.add(new TagRule(0x9C, Bytes.wrap(transactionType.getEmvValue())));
        rules.add(new CvmCapabilityRule(cvmMethod, transactionType));
        rules.add(new CvmHandler(scheme, transactionType, cvmMethod));
    }
}
