/*
 * Handles a kernel step for mag-stripe processing. It reads the AIP from primaryDisplay and the
 * kernel configuration from terminalStore. If mag-stripe is not supported, it finishes with an
 * error outcome. Otherwise it runs the inherited AIP and configuration evaluations, then lets
 * selectOutcome produce the result.
 */
package com.s.magstripe;

import com.zaldanix.base.RequestState;
import com.s.util.Bytes;
import com.zaldanix.steps.AipEvaluationStep;
import com.s.tasks.NameCache;
import com.s.error.ErrorCode;
import com.s.message.Message;
import com.s.callback.Callback;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.KernelConfiguration;
import com.s.transaction.TransactionData;
import com.s.bus.StateMachineHost;
import com.zaldanix.state.KernelState;

public final class MagstripeStep extends AipEvaluationStep {
    /**
     * The context is fetched on demand through a method reference to contactData.getContext.
     */
    public MagstripeStep(TransactionData contactData) {
        super(contactData::getContext);
    }

    @Override
    public final void handle(Message subject, StateMachineHost step, Callback batch) {
        NameCache nameCache = sdkInfo;
        // The step must be a KernelState, or the cast throws ClassCastException.
        RequestState transaction = (KernelState) step;
        // Both casts throw ClassCastException when the stored entry has another type. A missing
        // kernel configuration makes the support check below throw NullPointerException.
        aip = (ApplicationInterchangeProfile) primaryDisplay.find(Integer.valueOf(130));
        kernelConfiguration = (KernelConfiguration) terminalStore.find(Integer.valueOf(14647579));
        // An unsupported terminal ends with an error outcome. It returns before any data
        // preparation, so evaluateAip and evaluateKernelConfiguration never run.
        if (!kernelConfiguration.isMagStripeSupported()) {
            finish(transaction.request.getId(), transaction.request.getMessageType(), session.errorOutcome(ErrorCode.MAGSTRIPE_NOT_SUPPORTED), false);
            return;
        }

        evaluateAip();
        evaluateKernelConfiguration();

        selectOutcome(transaction.request.getId(), transaction.request.getMessageType());
        NameCache nameCache1 = sdkInfo;
    }

    @Override
    public final boolean matches(Bytes entityRecord) {
        // Matches records of at least four bytes whose hex text starts with 08010100, that is,
        // bytes 08 01 01 00.
        return entityRecord.length() >= 4 && entityRecord.toHex().startsWith("08010100");
    }
}
