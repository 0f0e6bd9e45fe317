/*
 * Runs the version, date and usage-control restrictions as a run-all group, then moves to the
 * after-restrictions transition. Each restriction records findings as flags in the terminal
 * options and returns an empty Optional, so the group's result is dropped and the handler proceeds
 * whatever they find.
 */
package com.s.gk;

import com.s.gn.AssessmentGroup;
import com.s.gn.RunAllAssessmentGroup;
import com.s.callback.Callback;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.handlers.EventHandler;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.zaldanix.restrictions.ApplicationDateRestriction;
import com.zaldanix.restrictions.ApplicationVersionRestriction;
import com.zaldanix.restrictions.UsageControlRestriction;
import com.zaldanix.state.KernelState;

import java.util.Optional;

public final class ProcessingRestrictionsHandler implements EventHandler {
    private NameCache sdk = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
    private AssessmentGroup<Optional<Void>> actions;

    public ProcessingRestrictionsHandler(TransactionContext context) {
        this.actions = new RunAllAssessmentGroup();
        // Restrictions are added in version, date, usage order.
        this.actions.add(new ApplicationVersionRestriction(context)).add(new ApplicationDateRestriction(context)).add(new UsageControlRestriction(context));
    }

    @Override
    public final void handle(Message message, StateMachineHost state, Callback callback) {
        this.actions.performAssessment();
        callback.proceed(((KernelState)state).transitions.afterRestrictions());
    }
}
