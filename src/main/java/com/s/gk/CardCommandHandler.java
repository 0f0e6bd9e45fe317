/*
 * Sends a card command built for the current request and moves the state machine on when a
 * response or a timeout arrives, storing any value the response returns. handle saves the command
 * state and callback in fields before delegating to the base step. createBuild and handleResponse
 * read those fields, and onTimeout reaches them through handleResponse, so handle must come first.
 */
package com.s.gk;

import com.s.callback.Callback;
import com.zaldanix.command.CommandStep;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.zaldanix.exchange.CommandState;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.s.message.Outcome;
import com.s.process.MessageFactory;
import com.s.registry.Registry;
import com.s.fa.SdkInitializer;

public final class CardCommandHandler extends CommandStep {
	private CommandState cardBuild;
	private Callback callback;

	public CardCommandHandler(TransactionContext billingSource) {
		super(billingSource, 140);
	}

	@Override
	public final void handle(Message buildConfig, StateMachineHost credential, Callback callback) {
		// Both fields outlive this call and are read later by the response path.
		this.cardBuild = ((CommandState) credential);
		this.callback = callback;

		super.handle(buildConfig, credential, callback);
	}

	@Override
	public final Message createBuild(TerminalBase terminalBase) throws InterruptedException {
		NameCache log = accounts;

		try {
			// The factory registered for the request's message type wraps the command built from
			// the terminal data together with the request id.
			return ((MessageFactory) Registry.handlers.get(this.cardBuild.request.getMessageType())).createWithProfile(this.cardBuild.request.getId(), buildCommand(terminalBase));
		} finally {
			log = accounts;
		}
	}

	@Override
	public final void onTimeout(Callback timeoutCallback) {
		NameCache log = accounts;

		try {
			log = accounts;
			// A timeout runs the same response path with a freshly built initializer, and only
			// afterwards finishes the timeout callback.
			handleResponse(new SdkInitializer());
			timeoutCallback.finish();
		} finally {
			log = accounts;
		}
	}

	@Override
	public final void handleResponse(Outcome response) {
		NameCache log = accounts;

		try {
			// Every response reaching this step is expected to be an SdkInitializer; any other
			// type fails the cast.
			SdkInitializer initializer = (SdkInitializer) response;

			// The returned value is stored in the working store under key 14647559 only when
			// present. The callback proceeds to the after-command transition in both cases.
			if (initializer.billingService != null) {
				log = accounts;
				initializer.billingService.toHex();
				stores().workingStore()
						.put(ProfileFactory.create(14647559, initializer.billingService.toByteArray()));
			}

			this.callback.proceed(this.cardBuild.next.afterCommand());
		} finally {
			log = accounts;
		}
	}
}
