package com.s.rules;

import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.util.Bytes;

import java.util.List;

/**
 * Validator implementation that tests whether tag reserved for mPOS usage is
 * not used for any other usage.
 */
public final class MposTagValidator implements ProfileRule {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void apply(ProfileRegistry registry) {

        List<Integer> reservedTags = ProfileFactory.reservedTags();
        for (int tag : registry.tags()) {
            if (reservedTags.contains(tag)) {

                throw new IllegalArgumentException(String.format("Invalid mPOS configuration. Tag %s is reserved for card usage only. "
                        + "Please reinitialize the SDK with correct configuration.", Bytes.fromInt(tag).toHex()));
            }
        }
    }
}
