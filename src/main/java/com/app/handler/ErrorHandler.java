/*
 * Reads the error indication from the discretionary data in the message's terminal profile and
 * reports it to the listener as one TransactionError or as a stop. Layers are tried in a fixed
 * order: the layer-2 error, then the layer-1 error, then the layer-3 response code. Only the first
 * layer that is present decides the report. Also holds a static helper that returns a cached
 * uptime value.
 */
package com.app.handler;

import android.os.SystemClock;

import com.s.message.Message;
import com.s.emv.DiscretionaryData;
import com.s.emv.ErrorIndication;
import com.s.context.TransactionContext;
import com.s.error.ErrorCode;
import com.s.hk.ResponseCode;
import com.app.listener.TerminalListener;
import com.app.result.TransactionError;
import com.s.tasks.NameCache;
import com.s.fa.DataObjectHolder;
import com.app.terminal.TerminalCallbacks;

import java.util.Objects;

/**
 * Reports the error from the error indication to the terminal listener.
 */
public final class ErrorHandler extends AbstractHandler {
    /**
     * Counts calls to nextTimestamp, and its value before each increment decides whether the clock
     * is read again.
     */
    public static int timestampCounter;
    /**
     * Holds the uptime value from the last clock read and is returned between refreshes.
     */
    public static int timestampSeed;

    /**
     * Instantiates a new error handler.
     *
     * @param holder the data object holder
     */
    public ErrorHandler(TransactionContext holder) {
        super(holder);
    }

    @Override
    protected final void onCompleted(
        Message context,
        TerminalCallbacks callback) {
        NameCache state = handlerState;
        TerminalListener listener = callback.listener;

        // EMV tag FF8106 (Discretionary Data)
        DiscretionaryData data = (DiscretionaryData) ((DataObjectHolder) context.getTerminal())
            .profile.get(16744710);
        ErrorIndication error = data.getSessionData();

        // A layer-2 error takes priority, so the layer-1 and layer-3 values are ignored whenever
        // it is set.
        if (error.getL2Error() != null) {
            Objects.nonNull(error.getL2Error());

            // The ternary chain compares against each code in turn, so STATUS_BYTES gives
            // FAILED_STATUS_WORD and CARD_DATA_ERROR gives CARD_DATA_FORMAT_ERROR; any code not
            // listed gives PROCESSING_ERROR.
            listener.onError(
                    error.getL2Error() == ErrorCode.STATUS_BYTES
                            ? TransactionError.FAILED_STATUS_WORD : error.getL2Error() == ErrorCode.PARSING_ERROR
                            ? TransactionError.DATA_PARSING_ERROR : error.getL2Error() == ErrorCode.EMPTY_CANDIDATE_LIST
                            ? TransactionError.EMPTY_CANDIDATE_LIST : error.getL2Error() == ErrorCode.CAM_FAILED
                                ? TransactionError.CARD_AUTHENTICATION_FAILURE :
                                    error.getL2Error() == ErrorCode.CARD_DATA_MISSING
                                        ? TransactionError.CARD_DATA_MISSING :
                                        error.getL2Error() == ErrorCode.CARD_DATA_ERROR
                                                ? TransactionError.CARD_DATA_FORMAT_ERROR :
                                        error.getL2Error() == ErrorCode.MAX_LIMIT_EXCEEDED
                                                            ? TransactionError.MAX_LIMIT_EXCEEDED : error.getL2Error() == ErrorCode.TERMINAL_DATA_ERROR
                                                            ? TransactionError.TERMINAL_DATA_FORMAT_ERROR
                                                                    : TransactionError.PROCESSING_ERROR
            );
        } else if (error.getL1Error() != null) {
            Objects.nonNull(error.getL1Error());
            // TRANSMISSION_ERROR and TIME_OUT_ERROR both become CARD_COMMUNICATION_ERROR, while
            // PROTOCOL_ERROR and any other layer-1 value become PROCESSING_ERROR.
            listener.onError(
                error.getL1Error() == com.s.hk.ErrorHandler.TRANSMISSION_ERROR ?
                    TransactionError.CARD_COMMUNICATION_ERROR :
                        error.getL1Error() == com.s.hk.ErrorHandler.PROTOCOL_ERROR
                ? TransactionError.PROCESSING_ERROR : (error.getL1Error() == com.s.hk.ErrorHandler.TIME_OUT_ERROR
                    ? TransactionError.CARD_COMMUNICATION_ERROR : TransactionError.PROCESSING_ERROR)
            );
        } else if (error.getL3Error() == ResponseCode.TIME_OUT) {
            // A layer-3 timeout gets the same result as a layer-1 transmission failure.
            listener.onError(TransactionError.CARD_COMMUNICATION_ERROR);
        } else if (error.getL3Error() == ResponseCode.AMOUNT_NOT_PRESENT) {
            listener.onError(TransactionError.TRANSACTION_DATA_MISSING);
        } else if (error.getL3Error() == ResponseCode.STOP) {
            // STOP is passed through onStopped, not onError, and a layer-3 code not matched here
            // leaves the listener with no call at all.
            listener.onStopped();
        }

        NameCache stateAfter = handlerState;
    }

    /**
     * Returns the cached uptime, refreshed once every 6443840 calls.
     */
    public static int nextTimestamp() {
        // With the counter at 0 the clock is read, calls with counter values 1 to 6443839 return
        // the stored seed, and a call with value 6443840 reads the clock again.
        if ((timestampCounter++) % 6443840 != 0) {
            return timestampSeed;
        }
        return (timestampSeed = (int) SystemClock.uptimeMillis());
    }

}
