/*
 * Builds a TerminalActionAnalysisData for a step from three parts of the context's processing
 * data: the cryptogram decision, the terminal verification results register and the kernel
 * configuration.
 */
package com.pos.analysisdata;

import com.s.dp.ByteInfo;
import com.pos.decision.CryptogramDecision;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;
import com.pos.kernel.KernelConfiguration;
import com.sdk.flags.FlagRegister;

public final class TerminalActionAnalysisDataFactory implements StepInput {
    @Override
    public final Object create(StepContext context) {
        CryptogramDecision decision = context.processingData().cryptogramDecision();
        FlagRegister results = context.processingData().terminalVerificationResults();
        KernelConfiguration configuration = context.processingData().kernelConfiguration();
        // The arguments are positional and must follow the constructor's order. For example, the
        // third and fourth come from results.isFlagEighth() and isFlagThird() and become
        // offlineDataAuthenticationNotPerformed and cdaFailed.
        return new TerminalActionAnalysisData(decision.isAac, configuration.supportsSixthFlag(),
                results.isFlagEighth(), results.isFlagThird(), decision.isTc,
                configuration.flags.isSet(ByteInfo.Bit.SIXTH), configuration.flags.isSet(ByteInfo.Bit.SEVENTH),
                results.getSecondFlags().isSet(ByteInfo.Bit.FIFTH), results.isFlagFifth(),
                results.getFirstFlags().isSet(ByteInfo.Bit.SIXTH), results.getSecondFlags().isSet(ByteInfo.Bit.SEVENTH),
                configuration.flags.isSet(ByteInfo.Bit.THIRD), configuration.flags.isSet(ByteInfo.Bit.FOURTH),
                results.getSecondFlags().isSet(ByteInfo.Bit.SIXTH));
    }
}
