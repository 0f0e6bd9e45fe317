package com.s.cdcvmdata;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.cvm.CcvResult;
import com.s.cvm.CvmFallback;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

/**
 * Gathers the seven flags the CDCVM rules read from processing data, terminal qualifiers and
 * terminal configuration.
 */
public final class FlagsEvaluator implements StepInput {

    @Override
    public final Object create(StepContext context) {
        ProcessingData processingData = context.processingData();
        // The value is cast to CcvResult directly. If getValue returns null, reading
        // ccvResult.performed throws a NullPointerException.
        CcvResult ccvResult = (CcvResult) processingData.built.getValue(processingData, ProcessingData.Connect[8]);
        CvmFallback fallback = context.processingData().SaaS();
        TerminalTransactionQualifiers qualifiers = context.processingData().at();
        boolean ccvPerformed = ccvResult.performed;
        boolean ccvPerformedAndFailed = ccvResult.performedAndFailed;
        boolean isCvmFallbackToSignatureAllowed = fallback.isFallbackToSignatureAllowed();
        boolean isSignatureSupported = qualifiers.isSignatureSupported();
        boolean isCvmFallbackToNoCvmAllowed = fallback.isFallbackToNoCvmAllowed();
        boolean noCvmRequired = context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired();
        boolean isCvmRequired = qualifiers.isCvmRequired();
        // The constructor takes ccvPerformedAndFailed before ccvPerformed, the reverse of their
        // names here.
        return new CdCvmMobileOnlyData(ccvPerformedAndFailed, ccvPerformed, isCvmFallbackToSignatureAllowed, isSignatureSupported, isCvmFallbackToNoCvmAllowed, noCvmRequired, isCvmRequired);
    }
}
