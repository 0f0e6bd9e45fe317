package com.s.gd;

import com.s.bus.StateMachineHost;
import com.s.message.ExceptionOutcome;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.reader.Transceiver;
import com.s.routing.Server;

/**
 * Sends a kernel's answers to the messages its handlers failed on: the failure goes back to the message's sender, as a
 * message of the same type from its recipient with the failure as payload, through the kernel's router.
 */
public final class MessageSender {

    private final Transceiver transceiver;

    public MessageSender(Transceiver transceiver, StateMachineHost data, Server session) {
        this.transceiver = transceiver;
    }

    public void sendError(Message failed, Exception error) {
        MessageBuilder answer = new MessageBuilder();
        answer.body = failed.getHeader();
        answer.footer = failed.getFooter();
        answer.trailer = failed.getBody();
        answer.terminal = new ExceptionOutcome(error);
        transceiver.route(answer.build());
    }
}
