package com.stripe.cots.aidlservice;

/**
 * The frame through which AbstractCotsService runs its virtualized code: operands in, results out, one operation
 * per execute. The operations are the hidden part of that code and are not decoded here, so executing refuses.
 */
final class VmFrame {
    int intOperand;
    float floatOperand;
    Object objectOperand;
    int intResult;
    long longResult;
    float floatResult;
    Object objectResult;

    VmFrame(Object... arguments) {
    }

    int execute(int operation) {
        throw new UnsupportedOperationException("virtualized code is not decoded");
    }
}
