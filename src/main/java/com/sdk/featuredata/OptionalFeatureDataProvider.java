/*
 * Creates the input for the feature-check chain: an OptionalFeatureData built from the selected
 * candidate in the processing data, or an all-false one when no candidate is selected.
 */
package com.sdk.featuredata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

public final class OptionalFeatureDataProvider implements StepInput {
    @Override
    public Object create(StepContext scope) {
        Candidate candidate = scope.processingData().candidateList.selected;
        return candidate == null
                ? new OptionalFeatureData() : new OptionalFeatureData(candidate);
    }
}
