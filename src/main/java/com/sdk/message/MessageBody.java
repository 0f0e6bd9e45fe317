package com.sdk.message;

/** What a message carries. */
public final class MessageBody {
    public final byte[] value;

    public MessageBody(byte[] value) {
        this.value = value;
    }
}
