package com.sdk.kernel;

import com.app.flow.CheckPipelineStep;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.oda.OdaDataCheckStep;
import com.lorlatec.sdad.SignedDataStep;
import com.s.ck.OdaDataProvider;
import com.s.ed.Step;

/**
 * Offline data authentication, when the card signed its dynamic data: the ODA data and the CA key
 * are checked, the issuer key is recovered, then the signed data verified with the card's key.
 * Without signed data the ODA decision has marked ODA not performed, and the chain goes on.
 */
public final class OfflineDataAuthenticationStep implements Step {
    @Override
    public void execute(StepContext context) {
        if (context.processingData().a() == null) {
            context.proceed();
            return;
        }
        context.launch(new OdaDataProvider(), new StepChain<>().add(new OdaDataCheckStep())
                .add(new CheckPipelineStep()).add(new SignedDataStep()));
    }
}
