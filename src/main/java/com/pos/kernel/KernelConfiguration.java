package com.pos.kernel;

import com.s.dp.ByteInfo;

/**
 * The kernel's terminal action settings: flags holds what to do when a check fails (switch interface
 * or go online when ODA failed, decline or go online when the card expired); the support byte's
 * sixth bit stops the transaction once the PID limit is reached.
 */
public final class KernelConfiguration {
    public final ByteInfo flags = new ByteInfo();
    public final ByteInfo support = new ByteInfo();

    public boolean supportsSixthFlag() {
        return support.isSet(ByteInfo.Bit.SIXTH);
    }
}
