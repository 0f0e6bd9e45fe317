package com.zaldanix.outcomes;

import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.KernelConfiguration;
import com.s.emv.ProfileRegistry;
import com.s.hk.MessageIdentifier;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.flow.TransactionContext;

import java.util.Optional;

/**
 * The amount is above the reader's contactless transaction limit: the one for on-device cardholder verification
 * (DF8125) when both the kernel and the card support it, else the other (DF8124). The card is to be inserted.
 */
public final class TryAnotherInterfaceOutcome extends OutcomeCheck {

    public TryAnotherInterfaceOutcome(TransactionContext context) {
        super(context);
    }

    @Override
    public final Optional<ProfileRegistry> performAssessment() {
        KernelConfiguration kernel = (KernelConfiguration) terminal.get(0xDF811B);
        ApplicationInterchangeProfile aip = (ApplicationInterchangeProfile) card.get(0x82);
        boolean onDeviceCvm = kernel != null && aip != null && kernel.isOnDeviceCvmSupported() && aip.isOnDeviceCvmSupported();
        if (!amountAbove(onDeviceCvm ? 0xDF8125 : 0xDF8124)) {
            return Optional.empty();
        }
        return Optional.of(session.decisionOutcome(OutcomeType.TRY_ANOTHER_INTERFACE, MessageIdentifier.INSERT_CARD));
    }
}
