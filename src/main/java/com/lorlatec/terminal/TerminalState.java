package com.lorlatec.terminal;

import com.s.dp.ByteInfo;
import com.sdk.flags.FlagRegister;

/** What the kernel's checks find, written into the terminal verification results (TVR). */
public final class TerminalState {
    private final FlagRegister tvr;

    public TerminalState(FlagRegister tvr) {
        this.tvr = tvr;
    }

    /** Offline data authentication failed (TVR byte 1 bit 3). */
    public void setOdaFailed() {
        setOdaFailed(true);
    }

    public void setOdaFailed(boolean failed) {
        tvr.getFirstFlags().set(ByteInfo.Bit.THIRD, failed);
    }

    /** Data the card must give is missing (TVR byte 1 bit 6). */
    public void markDataMissing() {
        tvr.getFirstFlags().set(ByteInfo.Bit.SIXTH, true);
    }

    /** Ends a usage check: true when the card does not allow the requested service (TVR byte 2 bit 5). */
    public void complete(boolean serviceNotAllowed) {
        if (serviceNotAllowed) {
            setServiceNotAllowed(true);
        }
    }

    /** Requested service not allowed for the card product (TVR byte 2 bit 5). */
    public void setServiceNotAllowed(boolean notAllowed) {
        tvr.getSecondFlags().set(ByteInfo.Bit.FIFTH, notAllowed);
    }
}
