/*
 * Top-level record step that launches PrepareDataStep, GpoSelectionStep, ProcessingStep and
 * OdaDecisionStep, in that order, on the transaction state input it holds. Each instance made
 * through the public constructor builds its own TransactionStateInput. Every execute call on that
 * instance reuses the same input object.
 */
package com.lorlatec.records;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.lorlatec.gpo.GpoSelectionStep;
import com.lorlatec.oda.OdaDecisionStep;
import com.lorlatec.preparation.PrepareDataStep;
import com.lorlatec.processing.ProcessingStep;
import com.lorlatec.transaction.TransactionStateInput;

public final class RecordProcessingStep implements Step {
    private final TransactionStateInput input;

    /**
     * Private, so outside code gets an input only through the no-argument constructor, which
     * creates a new one.
     */
    private RecordProcessingStep(TransactionStateInput input) {
        this.input = input;
    }

    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    public RecordProcessingStep() {
        this(new TransactionStateInput());
    }

    @Override
    public final void execute(StepContext context) {
        context.launch((StepInput) this.input,
                (HandlerChain) new StepChain().add((Handler) new PrepareDataStep())
                .add((Handler) new GpoSelectionStep()).add((Handler) new ProcessingStep())
                .add((Handler) new OdaDecisionStep()));
    }
}
