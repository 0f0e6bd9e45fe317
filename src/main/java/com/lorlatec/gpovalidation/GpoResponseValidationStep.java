/*
 * Validates the stored processing-options response by launching a handler chain over it. The chain
 * runs a format check, then tag checks for AIP, ATC, issuer application data, CID and CPR, then a
 * completion step. A ProcessingOptionsProvider wrapping the response supplies the chain's data.
 * With no stored response the flow is terminated instead.
 */
package com.lorlatec.gpovalidation;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.s.s.ProcessingOptionsResponse;
import com.lorlatec.gpodata.ProcessingOptionsProvider;
import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.gardatia.checks.TagValidationRunner;

import kotlin.ranges.IntRange;

public final class GpoResponseValidationStep implements Step {
    /**
     * Each index is passed to its TagValidationRunner as both ends of an IntRange, for example
     * IntRange(2, 2) for CPR. The issuer application data check gets no range.
     */
    private final int cprIndex;
    private final int atcIndex;
    private final int aipIndex;
    private final int cidIndex;

    public GpoResponseValidationStep() {
        this.aipIndex = 2;
        this.atcIndex = 2;
        this.cidIndex = 1;
        this.cprIndex = 2;
    }

    @Override
    public final void handle(HandlerChain chain, Object obj) {
        // Delegates to the Step interface's default handling, casting the payload to StepContext;
        // a payload of any other type throws ClassCastException.
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        ProcessingOptionsResponse processingOptionsResponse = context.processingData().accessories;
        // Ends the flow with terminate rather than fail, and none of the checks run.
        if (processingOptionsResponse == null) {
            context.terminate();
            return;
        }
        StepInput dataProvider = (StepInput) new ProcessingOptionsProvider(processingOptionsResponse);
        // Handlers are added in this sequence: format check first, then AIP, ATC and issuer
        // application data.
        StepChain stepChain = new StepChain<>().add((Handler) new com.lorlatec.gpochecks.ResponseFormatCheck()).add((Handler) new TagValidationRunner(Dashboard.APPLICATION_INTERCHANGE_PROFILE, new IntRange(this.aipIndex, this.aipIndex))).add((Handler) new TagValidationRunner(Dashboard.APPLICATION_TRANSACTION_COUNTER_ATC, new IntRange(this.atcIndex, this.atcIndex))).add((Handler) new TagValidationRunner(Dashboard.ISSUER_APPLICATION_DATA));
        int cid = this.cidIndex;
        StepChain stepChainWithCid = stepChain.add((Handler) new TagValidationRunner(Dashboard.CRYPTOGRAM_INFORMATION_DATA, new IntRange(cid, cid)));
        int cpr = this.cprIndex;
        // CPR is added after CID, and the completion step is added last, after every tag check.
        context.launch(dataProvider, (HandlerChain) stepChainWithCid.add((Handler) new TagValidationRunner(Dashboard.CARD_PROCESSING_REQUIREMENTS_CPR, new IntRange(cpr, cpr))).add((Handler) new com.lorlatec.gpocompletion.ResponseCompletionStep()));
    }
}
