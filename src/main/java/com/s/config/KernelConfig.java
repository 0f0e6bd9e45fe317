package com.s.config;

import com.s.addressing.Address;

/** A kernel's configuration: its type and the addresses it is reached at. */
public final class KernelConfig {
    private final Address kernelType;
    private final Address primaryId;
    private final Address secondaryId;
    private final Address tertiaryId;

    public KernelConfig(Address kernelType, Address primaryId, Address secondaryId, Address tertiaryId) {
        this.kernelType = kernelType;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
    }

    public Address getKernelType() {
        return kernelType;
    }

    public Address getPrimaryId() {
        return primaryId;
    }

    public Address getSecondaryId() {
        return secondaryId;
    }

    public Address getTertiaryId() {
        return tertiaryId;
    }
}
