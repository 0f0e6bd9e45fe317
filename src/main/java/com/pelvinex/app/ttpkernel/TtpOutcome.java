package com.pelvinex.app.ttpkernel;

/** How a contactless transaction ended. */
public enum TtpOutcome {
    COMPLETED,
    ABORTED,
    DECLINED,
    SELECTAGAIN,
    TRYNEXT
}
