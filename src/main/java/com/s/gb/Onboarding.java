package com.s.gb;

import com.s.builder.BuilderRegistry;

public final class Onboarding extends BaseTask {
    public Onboarding(com.s.flow.FlowController controller) {
        super(controller);
    }

    @Override
    public final void execute() {
        // The message goes out only if a start builder is registered under the start key.
        // Otherwise nothing is sent, the state stays put and a SecurityException is thrown.
        com.s.protocol.MessageKey key = this.transaction.keys.startKey();
        if (BuilderRegistry.builders.containsKey(key)) {
            com.s.message.ProcessMessage message = ((com.s.start.StartMessageBuilder) BuilderRegistry.builders.get(key))
                    .buildOnboardingMessage(this.transaction.keys.messageKey());
            this.controller.send(message);
            this.listener.onStateChanged(this.transaction.states.afterOnboarding());
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
