package com.s.magstripe;

import com.s.card.CardTransaction;
import com.s.entity.EntityRecord;
import com.s.kernel.KernelStep;
import com.s.tasks.NameCache;
import com.s.outcome.ErrorIndication;
import com.s.reader.ReaderEvent;
import com.s.result.ResultBatch;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.KernelConfiguration;
import com.s.transaction.TransactionData;
import com.s.transaction.TransactionStep;

public final class MagstripeStep extends KernelStep {
    public MagstripeStep(TransactionData contactData) {
        super(contactData);
    }

    @Override
    public final void process(ReaderEvent subject, TransactionStep step, ResultBatch batch) {
        NameCache nameCache = sdkInfo;
        // The step must be a MagstripeTransaction, or the cast throws ClassCastException.
        CardTransaction transaction = (MagstripeTransaction) step;
        // Both lookups fill inherited fields before the support check. The flags entry must exist,
        // or the next line throws.
        interchangeProfile = (ApplicationInterchangeProfile) primaryDisplay.find(Integer.valueOf(130));
        terminalFlags = (KernelConfiguration) configStore.find(Integer.valueOf(14647579));
        // An unsupported terminal ends with an error outcome. It returns before any data
        // preparation, so prepareData and evaluateData never run.
        if (!terminalFlags.isMagStripeSupported()) {
            finish(transaction.terminal.getChannel(), transaction.terminal.getHandler(), session.errorOutcome(ErrorIndication.MAGSTRIPE_NOT_SUPPORTED), false);
            return;
        }

        // Data is prepared, then evaluated, then the step completes, in that order.
        prepareData();
        evaluateData();

        complete(transaction.terminal.getChannel(), transaction.terminal.getHandler());
        NameCache nameCache1 = sdkInfo;
    }

    @Override
    public final boolean supports(EntityRecord entityRecord) {
        // Both conditions must hold. The length test runs first, so toHex is only called on
        // records of length at least 4.
        return entityRecord.length() >= 4 && entityRecord.toHex().startsWith("08010100");
    }
}
