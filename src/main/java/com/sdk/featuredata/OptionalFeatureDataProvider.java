package com.sdk.featuredata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.sdk.process.DataProvider;
import com.sdk.process.ProcessScope;

public final class OptionalFeatureDataProvider implements DataProvider {
    @Override
    public Object provide(ProcessScope scope) {
        Candidate candidate = scope.processingData().entryPoint.candidate;
        return candidate == null
                ? new OptionalFeatureData() : new OptionalFeatureData(candidate);
    }
}
