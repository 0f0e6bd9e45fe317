package com.s.gv;

import com.s.emv.ProfileRegistry;

/** What the SDK was set up with: the terminal profile that each transaction's parameters start from. */
public final class SdkContext {

    public static final SdkContext INSTANCE = new SdkContext();

    public ProfileRegistry terminalProfile;

    private SdkContext() {
    }
}
