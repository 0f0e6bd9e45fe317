package com.s.api;

import com.s.errors.KernelException;
import com.s.fc.TransactionParameters;

/** One transaction on the terminal: configured with its parameters, then started. */
public interface Session {
    void configure(TransactionParameters parameters) throws KernelException;

    void start() throws KernelException;
}
