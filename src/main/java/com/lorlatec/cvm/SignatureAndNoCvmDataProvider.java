package com.lorlatec.cvm;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.s.dp.ByteInfo;
import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.step.DataProvider;
import com.lorlatec.step.StepContext;

public final class SignatureAndNoCvmDataProvider implements DataProvider {
    @Override
    public final Object provide(StepContext context) {
        CardProcessingRequirements requirements = context.getProcessingData().getCardProcessingRequirements();
        TerminalTransactionQualifiers qualifiers = context.getProcessingData().getTerminalTransactionQualifiers();
        // Arguments follow the constructor's order of seven booleans, so swapping two still
        // compiles. The last one is bit five of the first requirements byte, which has no named
        // accessor.
        return new SignatureAndNoCvmData(requirements.isSignatureRequired(), qualifiers.isSignatureSupported(), requirements.isCvmFallbackToSignatureAllowed(), qualifiers.isConsumerDeviceCvmSupported(), requirements.isCvmFallbackToNoCvmAllowed(), context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(), requirements.firstByte.isSet(ByteInfo.Bit.FIFTH));
    }
}
