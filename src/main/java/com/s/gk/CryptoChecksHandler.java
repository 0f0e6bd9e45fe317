/*
 * Runs three cryptogram checks as an all-of group, then builds a message for the current request
 * without a profile registry, dispatches it through the context and finishes the callback. The
 * boolean the group returns does not change which path is taken.
 */
package com.s.gk;

import com.s.gn.AllOfAssessmentGroup;
import com.s.gn.AssessmentGroup;
import com.zaldanix.base.RequestState;
import com.s.process.MessageFactory;
import com.s.callback.Callback;
import com.zaldanix.crypto.CryptogramCheck;
import com.s.gl.PrimaryCryptoCheck;
import com.zaldanix.crypto.SecondaryCryptoCheck;
import com.s.emv.ProfileRegistry;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.handlers.EventHandler;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.s.addressing.Address;
import com.s.registry.Registry;
import com.zaldanix.state.KernelState;

public final class CryptoChecksHandler implements EventHandler {
	private NameCache sdk = NameCache.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
	private TransactionContext billingSource;
	private AssessmentGroup<Boolean> checks;

	public CryptoChecksHandler(TransactionContext context) {
		this.billingSource = context;
		this.checks = new AllOfAssessmentGroup();
		// Checks are added in primary, secondary, cryptogram order, and the all-of group combines
		// their boolean results.
		this.checks.add(new PrimaryCryptoCheck(context)).add(new SecondaryCryptoCheck(context))
				.add(new CryptogramCheck(context));
	}

	@Override
	public final void handle(Message message, StateMachineHost state, Callback callback) {
		this.checks.performAssessment();
		RequestState requestState = (KernelState) state;
		Address type = requestState.request.getMessageType();
		// A message type with no registered factory throws SecurityException before dispatch, so
		// the callback is not finished on that path.
		if (Registry.handlers.containsKey(type)) {
			// The factory gets a null registry and true as its last argument, where the other
			// handlers in this package pass a registry and false.
			Message built = ((MessageFactory) Registry.handlers.get(type)).build(requestState.request.getId(), (ProfileRegistry) null, true);
			this.billingSource.dispatch(built);
			callback.finish();
		} else {
			throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
		}
	}
}
