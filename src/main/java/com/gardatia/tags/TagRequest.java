/*
 * A KernelException subtype, created with or without a message.
 */
package com.gardatia.tags;

import com.s.errors.KernelException;

public final class TagRequest extends KernelException {

    public TagRequest() {
    }

    public TagRequest(String message) {
        super(message);
    }
}
