/*
 * An Outcome holding an optional Bytes value; trace hex-encodes it when present.
 */
package com.s.fa;

import com.s.message.Outcome;
import com.s.tasks.NameCache;
import com.s.util.Bytes;

import java.util.Objects;

public final class SdkInitializer implements Outcome {

    private NameCache libraryInfo = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
    public Bytes billingService;

    /**
     * Leaves billingService null, so trace does nothing.
     */
    public SdkInitializer() {}

    public SdkInitializer(Bytes billingService) {
        this.billingService = billingService;
    }

    @Override
    public final void trace() {
        if (Objects.nonNull(billingService)) {
            billingService.toHex();
        }
    }
}
