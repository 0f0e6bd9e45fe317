/*
 * Joins byte-array conversion with clearing; its helpers give a hex description and a process id
 * that is reread only occasionally.
 */
package com.s.encoding;

import com.sdk.common.ByteArrayConvertible;
import com.sdk.common.Clearable;

public interface ByteContainer extends ByteArrayConvertible, Clearable {

    final class DefaultImpls {

        public static int pid;
        public static int callCount;

        public static int cachedPid() {
            // Call 0 and every 9301449th call after it reread the id; calls 1 through 9301448
            // return the stored value.
            if (callCount++ % 9301449 != 0) return pid;
            pid = android.os.Process.myPid();
            return pid;
        }

        public static String describe(ByteContainer container) {
            return ByteArrayConvertible.DefaultImpls.toHexString(container);
        }
    }
}
