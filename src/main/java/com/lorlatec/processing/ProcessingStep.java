package com.lorlatec.processing;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepChainBuilder;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;
import com.lorlatec.gpovalidation.GpoResponseValidationStep;
import com.lorlatec.mode.ConnectionStatusStep;
import com.lorlatec.options.OptionsDataFactory;
import com.lorlatec.options.ProcessingOptionsLaunchStep;
import com.lorlatec.transaction.TransactionState;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Processes the card's GPO response: its outcome and format are checked and its data objects become
 * the card's; then the card's AIP and cryptogram information (CID) give what the ODA decision reads:
 * whether the card supports offline data authentication (DDA or CDA) and which cryptogram it made.
 */
public final class ProcessingStep implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        ProcessingData data = context.processingData();
        if (data.accessories == null) {
            Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
            return;
        }
        context.launch(new OptionsDataFactory(data.accessories),
                new StepChainBuilder<>().add(new ConnectionStatusStep()).add(new ProcessingOptionsLaunchStep())
                        .add(new GpoResponseValidationStep())
                        .onComplete(launcher -> {
                            decide((TransactionState) launcher.getData(), launcher.processingData());
                            launcher.proceed();
                        }).build());
    }

    private static void decide(TransactionState state, ProcessingData data) {
        byte[] aip = data.business().findTlv(Dashboard.APPLICATION_INTERCHANGE_PROFILE.Connect()).getContent();
        state.skipOda = aip == null || (aip[0] & 0x21) == 0;
        byte[] cid = data.business().findTlv(Dashboard.CRYPTOGRAM_INFORMATION_DATA.Connect()).getContent();
        int type = cid == null ? 0 : cid[0] & 0xC0;
        data.cryptogramDecision().isAac = type == 0x00;
        data.cryptogramDecision().isTc = type == 0x40;
        data.accessories().Billing = type == 0x00;
        data.accessories().Build = type == 0x80;
    }
}
