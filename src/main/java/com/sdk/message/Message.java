package com.sdk.message;

/** A message between the app side and the kernel: its header, index and check bytes, and its body. */
public interface Message {
    byte[] getHeader();

    byte[] getIndex();

    byte[] getCheck();

    Object body();
}
