/*
 * Builds a CdCvmMobileOnlyData snapshot from the step context. The CCV outcome comes from the
 * processing data's CCV result, fallback permissions from its card processing requirements,
 * signature support and CVM need from its terminal transaction qualifiers, and the no-CVM flag
 * from the terminal capabilities in the config. CvmSelectionStep launches it before CdCvmStep, and
 * CdCvmStep's default constructor uses it again as the input for its rule chain.
 */
package com.s.cdcvmdata;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.cvm.CcvResult;
import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

public final class FlagsEvaluator implements StepInput {

    @Override
    public final Object create(StepContext context) {
        ProcessingData processingData = context.processingData();
        // A null CCV result throws a NullPointerException on reading ccvResult.performed.
        CcvResult ccvResult = processingData.ccvResult;
        // A null requirements or qualifiers object likewise throws when it is first read below.
        CardProcessingRequirements fallback = context.processingData().getCardProcessingRequirements();
        TerminalTransactionQualifiers qualifiers = context.processingData().getTerminalTransactionQualifiers();
        boolean ccvPerformed = ccvResult.performed;
        boolean ccvPerformedAndFailed = ccvResult.performedAndFailed;
        boolean isCvmFallbackToSignatureAllowed = fallback.isCvmFallbackToSignatureAllowed();
        boolean isSignatureSupported = qualifiers.isSignatureSupported();
        boolean isCvmFallbackToNoCvmAllowed = fallback.isCvmFallbackToNoCvmAllowed();
        boolean noCvmRequired = context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired();
        boolean isCvmRequired = qualifiers.isCvmRequired();
        return new CdCvmMobileOnlyData(ccvPerformedAndFailed, ccvPerformed, isCvmFallbackToSignatureAllowed, isSignatureSupported, isCvmFallbackToNoCvmAllowed, noCvmRequired, isCvmRequired);
    }
}
