package com.s.gq;

import com.s.gn.Assessment;
import com.s.entity.ByteComparator;
import com.s.entity.EntityRecord;
import com.s.tasks.NameCache;
import com.s.hk.CryptoKind;
import com.s.outcome.ErrorIndication;
import com.s.hk.ReaderSelect;
import com.s.session.OutcomeBuilder;
import com.s.session.ProcessingContext;
import com.s.gs.ReaderSession;
import com.s.session.TlvStore;
import com.s.emv.ProfileRegistry;
import com.s.transaction.TransactionData;

import java.util.Optional;

/**
 * Limit checking Assessment.
 * <p>
 * Compares the amount with the limit value from the terminal store and ends the processing
 * with {@link ErrorIndication#MAX_LIMIT_EXCEEDED} when the comparison returns 1.
 * </p>
 *
 * @see NameCache
 */
public final class ResponseCheck implements Assessment {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    private TlvStore reader;
    private ReaderSession session;
    private TlvStore secondReader;

    @Override
    public final Object performAssessment() {
        return compareRecords();
    }


    public ResponseCheck(TransactionData transactionData) {
        ProcessingContext context = (ProcessingContext) transactionData.getContext();
        this.reader = context.getTransactionStore();
        this.session = context.session;
        this.secondReader = context.getTerminalStore();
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
        EntityRecord.of(id1).toHex();
        EntityRecord.of(id2).toHex();
        // Compares id1.length bytes of both arrays. Only a result of exactly 1 means the limit is
        // exceeded; 0, -1 and any other value pass.
        if (ByteComparator.compare(id1, 0, id2, 0, id1.length) == 1) {
            ReaderSession readerSession = session;
            ErrorIndication error = ErrorIndication.MAX_LIMIT_EXCEEDED;
            // These parameters are set before prepareOutcome runs. The builder then takes the
            // session's parameters, so the built outcome carries them.
            readerSession.outcomeParameters.setStatusByte((byte) -1);
            // After this outcome, processing starts again with SELECT_NEXT, status byte 0xFF and
            // kind C.
            readerSession.outcomeParameters.setStart(ReaderSelect.SELECT_NEXT);
            readerSession.outcomeParameters.setKind(CryptoKind.C);
            readerSession.errorDetails.setError(error);
            readerSession.prepareOutcome();
            OutcomeBuilder builder = readerSession.outcomeBuilder;
            builder.parameters = readerSession.outcomeParameters;
            return Optional.of(builder.withData(readerSession.data).build());
        }
        return Optional.empty();
    }


}
