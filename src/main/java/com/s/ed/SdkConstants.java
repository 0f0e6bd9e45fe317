package com.s.ed;

/** Error codes a step ends a run with (terminate, complete, fail). */
public final class SdkConstants {
    public static final int ERROR = 1;
    public static final int ERROR_CODE = 2;
    public static final int FAILURE = 3;
    public static final int DUPLICATE_TAGS = 4;
    public static final int TLV_NOT_SUPPORTED = 5;
    public static final int NO_CANDIDATE = 6;
    public static final int CVM_FAILED = 7;
    public static final int CANDIDATE_LIST_EMPTY = 8;
    public static final int TIMEOUT = 9;

    private SdkConstants() {
    }
}
