package com.s.kernel;

import com.s.emv.ProfileRegistry;
import com.s.errors.KernelException;

import java.util.List;

/**
 * The payment engine that an SDK session drives: set up once with the terminal profile and the
 * transaction profiles, then configured with each transaction's parameters and started.
 */
public interface Kernel {

    void configure(ProfileRegistry terminalProfile, List<ProfileRegistry> profiles);

    void configure(ProfileRegistry parameters) throws KernelException;

    void start() throws KernelException;
}
