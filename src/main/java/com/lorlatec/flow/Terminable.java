package com.lorlatec.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** A run that can be ended for good with an error code and what the cardholder is shown. */
public interface Terminable {
    void terminate(int code, UiRequest.MessageIdentifier message, boolean removeCard);

    /** The Kotlin default-argument form: mask bit 1 leaves code 0, bit 2 no message, bit 4 false. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void terminate(Terminable terminable, int code, UiRequest.MessageIdentifier message,
                                     boolean removeCard, int mask) {
            terminable.terminate((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? null : message,
                    (mask & 4) == 0 && removeCard);
        }
    }
}
