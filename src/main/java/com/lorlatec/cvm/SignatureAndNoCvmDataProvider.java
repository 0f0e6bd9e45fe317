/*
 * Builds a SignatureAndNoCvmData for a flow step from three sources in the step context: the card
 * processing requirements, the terminal transaction qualifiers and the terminal capabilities.
 */
package com.lorlatec.cvm;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.s.dp.ByteInfo;
import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

public final class SignatureAndNoCvmDataProvider implements StepInput {
    @Override
    public final Object create(StepContext context) {
        CardProcessingRequirements requirements = context.processingData().getCardProcessingRequirements();
        TerminalTransactionQualifiers qualifiers = context.processingData().getTerminalTransactionQualifiers();
        // The last flag is bit FIFTH of the requirements' first byte, read directly because
        // CardProcessingRequirements has no named query for it. All values are copied at call
        // time, so later changes to the processing data do not reach the returned object.
        return new SignatureAndNoCvmData(requirements.isSignatureRequired(), qualifiers.isSignatureSupported(), requirements.isCvmFallbackToSignatureAllowed(), qualifiers.isConsumerDeviceCvmSupported(), requirements.isCvmFallbackToNoCvmAllowed(), context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(), requirements.firstByte.isSet(ByteInfo.Bit.FIFTH));
    }
}
