package com.s.gs;

import com.s.emv.ProfileRegistry;

/** Told of each outcome that a {@link RequestBuilder} builds. */
public interface OutcomeCallback {
    void onOutcome(ProfileRegistry registry);
}
