/*
 * Builds a transaction flow whose configuration is a KernelSetup. It combines the kernel config, a
 * fresh module factory and state set, and the reader and SDK settings. createExecutor and
 * createRouter both cast that configuration back and share its states, so handlers and routing
 * refer to the same state objects.
 */
package com.app.terminal;

import com.s.fc.ReaderSettings;
import com.s.fc.SdkSettings;
import com.s.context.TransactionContext;
import com.s.routing.Policy;
import com.s.engine.StateRouter;
import com.s.engine.StateSet;
import com.s.flow.TransactionFlow;
import com.app.handler.EmvHandler;
import com.app.handler.ErrorHandler;
import com.app.handler.FailureHandler;
import com.s.module.ModuleFactory;
import com.s.addressing.IdGenerator;
import com.s.addressing.Address;
import com.s.config.KernelConfig;
import com.s.hf.ResponseHandler;
import com.s.fg.BillingRouterBase;
import com.s.statemachine.DefaultStateMachine;
import com.s.ha.StateContext;
import com.s.statemachine.StateMachine;

import java.util.Arrays;

public final class TerminalProfile extends TransactionFlow {

    public TerminalProfile(TransactionContext context, KernelConfig provider, ReaderSettings readerSettings, SdkSettings sdkSettings, Policy listener) {
        // The three ids are passed in primary, secondary, tertiary order.
        super(context, provider.getKernelType(), new KernelSetup(provider, new ModuleFactory(), new StateSet(), readerSettings, sdkSettings), Arrays.asList(provider.getPrimaryId(), provider.getSecondaryId(), provider.getTertiaryId()), listener);
    }

    @Override
    public final StateMachine createExecutor() {

        // The cast only holds because the constructor always passes a KernelSetup as the
        // configuration.
        KernelSetup setup = (KernelSetup) configuration;
        StateMachine trxExecutor = new DefaultStateMachine(configuration, new Address(IdGenerator.nextId()));
        StateContext stateContext = new StateContext(setup.moduleFactory.create());

        // Each of the four states gets its handler; the state context is attached to the executor
        // before it is returned.
        stateContext.addHandler(setup.states.preparation, new ErrorHandler(context));
        stateContext.addHandler(setup.states.processing, new FailureHandler(context));
        stateContext.addHandler(setup.states.emvProcessing, new EmvHandler(context));
        stateContext.addHandler(setup.states.response, new ResponseHandler());

        trxExecutor.setState(stateContext);

        return trxExecutor;
    }

    @Override
    public final BillingRouterBase createRouter() {
        return new StateRouter(((KernelSetup) configuration).states, getCallback());
    }
}
