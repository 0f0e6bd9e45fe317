package com.app.terminal;

import com.s.fc.ReaderSettings;
import com.s.fc.SdkSettings;
import com.s.context.TransactionContext;
import com.s.context.TransactionListener;
import com.s.engine.StateRouter;
import com.s.engine.StateSet;
import com.s.flow.TransactionFlow;
import com.app.handler.EmvHandler;
import com.s.handler.PreparationHandler;
import com.s.handler.ProcessingHandler;
import com.s.module.ModuleFactory;
import com.s.module.ModuleIds;
import com.s.module.ReaderModule;
import com.s.provider.ComponentProvider;
import com.s.hf.ResponseHandler;
import com.s.fg.BillingRouterBase;
import com.s.state.DefaultTransactionExecutor;
import com.s.ha.StateContext;
import com.s.state.TransactionExecutor;

import java.util.Arrays;

/**
 * Transaction flow that wires the provider's three modules and one KernelSetup into an executor
 * and a router.
 */
public final class TerminalProfile extends TransactionFlow {

    public TerminalProfile(TransactionContext context, ComponentProvider provider, ReaderSettings readerSettings, SdkSettings sdkSettings, TransactionListener listener) {
        // Modules are listed first, second, third as the provider returns them. Each instance gets
        // a fresh ModuleFactory and StateSet.
        super(context, provider.getCore(), new KernelSetup(provider, new ModuleFactory(), new StateSet(), readerSettings, sdkSettings), Arrays.asList(provider.getFirstModule(), provider.getSecondModule(), provider.getThirdModule()), listener);
    }

    @Override
    public final TransactionExecutor createExecutor() {

        // configuration is the KernelSetup passed to super, so this cast holds.
        KernelSetup setup = (KernelSetup) configuration;
        TransactionExecutor trxExecutor = new DefaultTransactionExecutor(configuration, new ReaderModule(ModuleIds.nextId()));
        StateContext stateContext = new StateContext(setup.moduleFactory.create());

        // All four states are registered before attach, each with its own handler.
        stateContext.register(setup.states.preparation, new PreparationHandler(context));
        stateContext.register(setup.states.processing, new ProcessingHandler(context));
        stateContext.register(setup.states.emvProcessing, new EmvHandler(context));
        stateContext.register(setup.states.response, new ResponseHandler());

        trxExecutor.attach(stateContext);

        return trxExecutor;
    }

    @Override
    public final BillingRouterBase createRouter() {
        // The router uses the same StateSet whose states got handlers in createExecutor.
        return new StateRouter(((KernelSetup) configuration).states, getCallback());
    }
}
