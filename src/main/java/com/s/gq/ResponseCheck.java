package com.s.gq;

import com.s.gn.Assessment;
import com.s.bytes.ByteUtils;
import com.s.util.Bytes;
import com.s.tasks.NameCache;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.s.error.ErrorCode;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.gs.RequestBuilder;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
import com.s.emv.ProfileRegistry;
import com.s.transaction.TransactionData;

import java.util.Optional;

/**
 * Limit checking Assessment.
 * <p>
 * Compares the amount with the limit value from the working store and ends the processing
 * with {@link ErrorCode#MAX_LIMIT_EXCEEDED} when the comparison returns 1.
 * </p>
 *
 * @see NameCache
 */
public final class ResponseCheck implements Assessment {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    private TagStore reader;
    private ReaderSession session;
    private TagStore secondReader;

    @Override
    public final Object performAssessment() {
        return compareRecords();
    }


    public ResponseCheck(TransactionData transactionData) {
        DataStores context = (DataStores) transactionData.getContext();
        this.reader = context.terminalStore();
        this.session = context.session;
        this.secondReader = context.workingStore();
    }

    /**
     * Compares the amount with the limit.
     *
     * @return the outcome built by {@link #session} if the limit is exceeded or empty {@link Optional} otherwise.
     */
    private Optional<ProfileRegistry> compareRecords() {
        // Both entries must already exist: a missing one throws NullPointerException here rather
        // than producing an outcome.
        byte[] id1 = reader.find(Integer.valueOf(40706)).getTerminal().getBytes();
        byte[] id2 = secondReader.find(Integer.valueOf(-16777214)).getTerminal().getBytes();
        Bytes.wrap(id1).toHex();
        Bytes.wrap(id2).toHex();
        // Compares id1.length bytes of both arrays. Only a result of exactly 1 means the limit is
        // exceeded; 0, -1 and any other value pass.
        if (ByteUtils.compare(id1, 0, id2, 0, id1.length) == 1) {
            ReaderSession readerSession = session;
            ErrorCode error = ErrorCode.MAX_LIMIT_EXCEEDED;
            // These parameters are set before prepareOutcome runs. The builder then takes the
            // session's parameters, so the built outcome carries them.
            readerSession.outcomeParameterSet.setFieldOffRequest((byte) -1);
            // After this outcome, processing starts again with SELECT_NEXT, status byte 0xFF and
            // kind C.
            readerSession.outcomeParameterSet.setStatus(OutcomeType.SELECT_NEXT);
            readerSession.outcomeParameterSet.setStart(Start.C);
            readerSession.errorIndication.setErrorKind(error);
            readerSession.collectDiscretionaryData();
            RequestBuilder builder = readerSession.responseBuilder;
            builder.outcomeParameterSet = readerSession.outcomeParameterSet;
            return Optional.of(builder.setCommandList(readerSession.commandList).build());
        }
        return Optional.empty();
    }


}
