package com.s.config;

import com.s.addressing.Address;

/**
 * The codes that tell config messages apart: data, request and reply.
 */
public final class ConfigMessageCodes {
    public final Address data;
    public final Address request;
    public final Address reply;

    public ConfigMessageCodes(Address data, Address request, Address reply) {
        this.data = data;
        this.request = request;
        this.reply = reply;
    }
}
