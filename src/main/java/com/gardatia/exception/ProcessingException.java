/*
 * Wraps any caught Exception as the cause of an MposException subtype.
 */
package com.gardatia.exception;

import com.talrolio.mpos.sdk.core.exception.MposException;

public final class ProcessingException extends MposException {

    public ProcessingException(Exception exception) {
        super((Throwable) exception);
    }
}
