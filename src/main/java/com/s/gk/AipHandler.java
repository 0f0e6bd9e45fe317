/*
 * Loads the card's interchange profile and the kernel configuration, evaluates each, and selects
 * an outcome from the current request's id and message type. It also tests whether a byte value
 * matches. handle should run before matches, because matches reads the kernel configuration that
 * handle stores in an inherited field.
 */
package com.s.gk;

import com.zaldanix.base.RequestState;
import com.s.util.Bytes;
import com.s.callback.Callback;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.KernelConfiguration;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.zaldanix.state.KernelState;
import com.zaldanix.steps.AipEvaluationStep;

public final class AipHandler extends AipEvaluationStep {
    public AipHandler(TransactionContext context) {
        super(context);
    }

    @Override
    public final void handle(Message message, StateMachineHost state, Callback callback) {
        NameCache log = this.sdkInfo;
        RequestState requestState = (KernelState)state;
        // Both inherited fields are filled before the evaluate steps run, and selectOutcome comes
        // only after both evaluations.
        this.aip = (ApplicationInterchangeProfile)this.primaryDisplay.get(130);
        this.kernelConfiguration = (KernelConfiguration)this.terminalStore.get(14647579);
        this.evaluateAip();
        this.evaluateKernelConfiguration();
        this.selectOutcome(requestState.request.getId(), requestState.request.getMessageType());
        log = this.sdkInfo;
    }

    @Override
    public final boolean matches(Bytes value) {
        // All three conditions must hold. The length test runs first, so values shorter than four
        // bytes are rejected before the hex prefix is compared, and the configuration flag is read
        // only for values that pass the prefix.
        return value.length() >= 4 && value.toHex().startsWith("08010100") && this.kernelConfiguration.isFlagSet();
    }
}
