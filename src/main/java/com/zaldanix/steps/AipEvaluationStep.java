package com.zaldanix.steps;

import com.s.addressing.Address;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.KernelConfiguration;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.error.ErrorCode;
import com.s.gs.ReaderSession;
import com.s.handlers.EventHandler;
import com.s.registry.Registry;
import com.s.tasks.NameCache;
import com.s.util.Bytes;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.flow.TransactionContext;

import java.util.Arrays;

/**
 * Chooses the mode the card is read in, after GET PROCESSING OPTIONS: EMV mode when both the card's AIP (82) and the
 * kernel configuration (DF811B) allow it, with the card's AFL (94) as the active AFL, less a first entry that
 * {@link #matches} leaves out; else mag-stripe mode when the kernel supports it; else this application can't be read
 * here and the kernel asks for the next one. The requester is answered through its message factory.
 */
public abstract class AipEvaluationStep implements EventHandler {
    protected NameCache sdkInfo = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private final TransactionContext context;
    protected final ReaderSession session;
    protected final TagStore primaryDisplay;
    protected final TagStore terminalStore;
    private final TagStore workingStore;
    protected ApplicationInterchangeProfile aip;
    protected KernelConfiguration kernelConfiguration;
    private boolean cardEmvMode;
    private boolean emvMode;
    private boolean magStripeMode;

    protected AipEvaluationStep(TransactionContext context) {
        DataStores stores = (DataStores) context.getData();
        this.context = context;
        this.session = stores.session;
        this.primaryDisplay = stores.cardStore();
        this.terminalStore = stores.terminalStore();
        this.workingStore = stores.workingStore();
    }

    /** Whether the active AFL leaves out the first entry of this AFL. */
    public abstract boolean matches(Bytes afl);

    protected final void evaluateAip() {
        cardEmvMode = aip.isEmvModeSupported();
    }

    protected final void evaluateKernelConfiguration() {
        emvMode = cardEmvMode && kernelConfiguration.isEmvModeSupported();
        magStripeMode = !emvMode && kernelConfiguration.isMagStripeSupported();
        if (emvMode) {
            Bytes afl = primaryDisplay.get(0x94).getTerminal();
            byte[] active = afl.toByteArray();
            if (matches(afl)) {
                active = Arrays.copyOfRange(active, 4, active.length);
            }
            workingStore.put(new TerminalBase(-16777203, active));
        }
    }

    /** Answers the requester: plainly when a mode was chosen, else with a Select Next outcome. */
    protected final void selectOutcome(Address requester, Address messageType) {
        ProfileRegistry outcome = emvMode || magStripeMode ? null : session.selectNextOutcome(ErrorCode.OK);
        finish(requester, messageType, outcome, outcome == null);
    }

    /** Answers the requester with this outcome (none: plainly) through its message factory. */
    protected final void finish(Address requester, Address messageType, ProfileRegistry outcome, boolean plain) {
        context.dispatch(Registry.factoryFor(messageType).build(requester, outcome, plain));
    }
}
