/*
 * Chooses between ending the transaction with a built message and moving to the
 * after-preconditions transition. An all-of gate of three assessments decides whether the rest
 * runs at all. When the gate passes, a profile assessment may return a registry; only a present
 * registry leads to building, dispatching and finishing. The fallback assessment runs only when
 * the gate passes but no registry comes back, and its boolean is ignored.
 */
package com.s.gk;

import com.s.gn.AllOfAssessmentGroup;
import com.s.gn.Assessment;
import com.s.gn.AssessmentGroup;
import com.s.process.MessageFactory;
import com.s.callback.Callback;
import com.s.emv.ProfileRegistry;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.handlers.EventHandler;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.s.cvm.CvmSupportAssessment;
import com.s.cvm.CardDataErrorAssessment;
import com.s.cvm.CdcvmAssessment;
import com.s.cvm.CvmListAssessment;
import com.s.cvm.CvmListPresenceAssessment;
import com.s.addressing.Address;
import com.s.registry.Registry;
import com.zaldanix.state.KernelState;

import java.util.Optional;

public final class SdkHandler implements EventHandler {
    private NameCache sdk = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
    private TransactionContext billingSource;
    /**
     * Gate combining the three assessments added in the constructor; all must pass.
     */
    private AssessmentGroup<Boolean> gate;
    /**
     * Yields the registry that, when present, is passed to the message factory.
     */
    private Assessment<Optional<ProfileRegistry>> profiles;
    /**
     * Run for its side effects only; its result is never read.
     */
    private Assessment<Boolean> fallback;

    public SdkHandler(TransactionContext context) {
        this.billingSource = context;
        this.gate = new AllOfAssessmentGroup();
        this.gate.add(new CdcvmAssessment(context)).add(new CvmSupportAssessment(context)).add(new CvmListPresenceAssessment(context));
        this.profiles = new CardDataErrorAssessment(context);
        this.fallback = new CvmListAssessment(context);
    }

    @Override
    public final void handle(Message message, StateMachineHost state, Callback callback) {
        KernelState kernelState = (KernelState)state;
        // A failed gate skips both the profile and fallback assessments.
        if (!this.gate.performAssessment()) {
            callback.proceed(kernelState.transitions.afterPreconditions());
        } else {
            Optional<ProfileRegistry> result = this.profiles.performAssessment();
            if (result.isPresent()) {
                ProfileRegistry registry = result.get();
                Address type = kernelState.request.getMessageType();
                if (Registry.handlers.containsKey(type)) {
                    // The found registry and false are passed to the factory, and the built
                    // message goes out through the context before the callback finishes.
                    Message built = ((MessageFactory)Registry.handlers.get(type)).build(kernelState.request.getId(), registry, false);
                    this.billingSource.dispatch(built);
                    callback.finish();
                } else {
                    // No factory for this message type: throw rather than proceed, leaving the
                    // callback unfinished.
                    throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
                }
            } else {
                // No registry: run the fallback, then continue exactly as when the gate fails.
                this.fallback.performAssessment();
                callback.proceed(kernelState.transitions.afterPreconditions());
            }
        }

    }
}
