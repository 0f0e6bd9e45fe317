package com.s.api;

/** The terminal that {@link SdkBuilder#build} sets up; each transaction runs in a new {@link Session}. */
public interface PaymentTerminal {
    Session create();
}
