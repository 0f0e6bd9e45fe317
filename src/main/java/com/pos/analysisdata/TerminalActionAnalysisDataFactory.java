package com.pos.analysisdata;

import com.s.dp.ByteInfo;
import com.pos.decision.CryptogramDecision;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;
import com.pos.kernel.KernelConfiguration;
import com.pos.verification.TerminalVerificationResults;

public final class TerminalActionAnalysisDataFactory implements StepInput {
    @Override
    public final Object create(StepContext context) {
        CryptogramDecision decision = context.processingData().cryptogramDecision();
        TerminalVerificationResults results = context.processingData().terminalVerificationResults();
        KernelConfiguration configuration = context.processingData().kernelConfiguration();
        // Arguments are positional and must follow the constructor order exactly; swapping two
        // booleans still compiles but changes which check reads which flag.
        return new TerminalActionAnalysisData(decision.isAac, configuration.supportsSixthFlag(),
                results.offlineDataAuthenticationNotPerformed(), results.isFlagThird(), decision.isTc,
                configuration.flags.isSet(ByteInfo.Bit.SIXTH), configuration.flags.isSet(ByteInfo.Bit.SEVENTH),
                results.byte2.isSet(ByteInfo.Bit.FIFTH), results.cardAppearsOnExceptionFile(),
                results.byte1.isSet(ByteInfo.Bit.SIXTH), results.byte2.isSet(ByteInfo.Bit.SEVENTH),
                configuration.flags.isSet(ByteInfo.Bit.THIRD), configuration.flags.isSet(ByteInfo.Bit.FOURTH),
                results.byte2.isSet(ByteInfo.Bit.SIXTH));
    }
}
