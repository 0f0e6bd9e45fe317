package com.s.mediator;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.base.ChannelBuilder;
import com.s.bus.StateMachineHost;
import com.s.config.Config;
import com.s.fg.BillingRouterBase;
import com.s.ha.StateContext;
import com.s.message.BaseTask;
import com.s.message.MessageBuilder;
import com.s.message.Outcome;
import com.s.routing.Policy;
import com.s.statemachine.DefaultStateMachine;
import com.s.statemachine.StateMachine;

import java.util.Arrays;

/**
 * A handler that the API mediator creates on its request bus: an endpoint at its own address in the API's group, whose
 * one state answers each request to its sender, with the request's type, from the handler's address, carrying what the
 * handler was handed (an empty payload when nothing). Its message factory is the one it shares with another handler,
 * or its own at its address.
 */
public abstract class ApiRequestHandler extends ChannelBuilder {

    protected ApiRequestHandler(Config requests, TransactionActivity emvApi, Address address, Object value, BillingRouterBase factory, Policy policy) {
        super(requests, address, new Data(address, value, factory != null ? factory : new BillingRouterBase(address) {}), Arrays.asList(emvApi.getIdentifier()), policy);
    }

    @Override
    public final StateMachine createChannel() {
        StateMachine channel = new DefaultStateMachine(context, new Address(IdGenerator.nextId(), getClass().getSimpleName()));
        StateContext serving = new StateContext(new Address(IdGenerator.nextId()));
        serving.handler = (request, host, callback) -> {
            Data data = (Data) host;
            MessageBuilder answer = new MessageBuilder();
            answer.body = request.getHeader();
            answer.footer = data.address;
            answer.trailer = request.getBody();
            answer.terminal = data.value == null ? new BaseTask() : new Answer(data.value);
            config.route(answer.build());
            callback.finish();
        };
        channel.setState(serving);
        return channel;
    }

    @Override
    public final BillingRouterBase getCallback() {
        return ((Data) context).factory;
    }

    // The host data of the handler's machine: its address, what it answers with and its message factory.
    static final class Data implements StateMachineHost {
        final Address address;
        final Object value;
        final BillingRouterBase factory;

        Data(Address address, Object value, BillingRouterBase factory) {
            this.address = address;
            this.value = value;
            this.factory = factory;
        }
    }

    // The payload of an answer: what the handler was handed.
    public static final class Answer implements Outcome {
        public final Object value;

        Answer(Object value) {
            this.value = value;
        }

        @Override
        public void trace() {}
    }
}
