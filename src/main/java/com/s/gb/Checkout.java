/*
 * Sends the message that starts checkout. It looks up the message factory registered under the
 * transaction's start key and sends that factory's default message through the session controller.
 * It then moves the listener to the after-checkout state, and throws SecurityException when no
 * factory is registered under that key.
 */
package com.s.gb;

import com.s.registry.Registry;

public final class Checkout extends BaseTask {
    public Checkout(com.s.session.SessionContext controller) {
        super(controller);
    }

    @Override
    public final void execute() {
        // Only the after-checkout state differs from Onboarding; the key lookup and the send are
        // the same.
        com.s.addressing.Address key = this.transaction.keys.startKey();
        if (Registry.handlers.containsKey(key)) {
            com.s.message.Message message = ((com.s.process.MessageFactory) Registry.handlers.get(key))
                    .createDefault(this.transaction.keys.messageKey());
            this.controller.send(message);
            this.listener.proceed(this.transaction.states.afterCheckout());
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
