package com.lorlatec.authdata;

/** Data recovered from signed dynamic application data, split into its framing parts. */
public interface RecoveredData {
    byte[] getHeader();

    byte[] getTrailer();

    byte[] getSuffix();
}
