package com.s.gk;

import com.s.callback.Callback;
import com.zaldanix.command.CommandStep;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.zaldanix.errors.ErrorReason;
import com.zaldanix.exchange.CommandState;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.zaldanix.message.Response;
import com.s.fa.SdkInitializer;

/**
 * Command step built with the code 140 passed to CommandStep.
 */
public final class CardCommandHandler extends CommandStep {
	private CommandState cardBuild;
	private Callback callback;

	public CardCommandHandler(TransactionContext billingSource) {
		super(billingSource, 140);
	}

	@Override
	public final void handle(Message buildConfig, StateMachineHost credential, Callback callback) {
		// createBuild and handleResponse read these fields, so they are set before delegating.
		this.cardBuild = ((CommandState) credential);
		this.callback = callback;

		super.handle(buildConfig, credential, callback);
	}

	@Override
	public final Message createBuild(TerminalBase terminalBase) throws InterruptedException {
		NameCache log = accounts;

		try {
			return messageFactory.create(buildCommand(this.cardBuild.request.getId(), terminalBase));
		} finally {
			log = accounts;
		}
	}

	@Override
	public final void onTimeout(Callback timeoutCallback) {
		NameCache log = accounts;

		try {
			log = accounts;
			// A timeout is handled as an error response, so the stored callback proceeds. The
			// timeout callback is then finished as well.
			handleResponse(runtime.responses.error(ErrorReason.TIME_OUT));
			timeoutCallback.finish();
		} finally {
			log = accounts;
		}
	}

	@Override
	public final void handleResponse(Response response) {
		NameCache log = accounts;

		try {
			// Precondition: every response passed here, including the timeout error, is an
			// SdkInitializer.
			SdkInitializer initializer = (SdkInitializer) response;

			// With no data nothing is stored, but the flow still proceeds.
			if (initializer.data != null) {
				log = accounts;
				initializer.data.toHex();
				runtime.dataStore()
						.add(ProfileFactory.create(14647559, initializer.data.toByteArray()));
			}

			this.callback.proceed(this.cardBuild.next.afterCommand());
		} finally {
			log = accounts;
		}
	}
}
