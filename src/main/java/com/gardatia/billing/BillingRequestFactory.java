/*
 * Reads seven inputs from the step context's processing data and passes them, in a fixed order, to
 * a new BillingRequest.
 */
package com.gardatia.billing;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

/**
 * Builds a {@link BillingRequest} from the processing data of the current step context.
 */
public final class BillingRequestFactory implements StepInput {

    @Override
    public final Object create(StepContext context) {
        ProcessingData completion = context.processingData();
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate candidate;

        // A missing entry-point candidate counts as not flagged. The last three values are
        // negated, so each is true when the CCV check did not fail, the floor limit was not
        // exceeded or the CVM limit was not exceeded.
        return new BillingRequest(completion.getTerminalTransactionQualifiers().isOnlineCryptogramRequired(),
                completion.accessories().Billing,
                completion.accessories().Build,
                (candidate = completion.entryPointResult.candidate) != null ? candidate.isFlagged() : false,
                !completion.ccvResult.performedAndFailed,
                !completion.floorLimitExceeded,
                !completion.cvmLimitExceeded);
    }
}
