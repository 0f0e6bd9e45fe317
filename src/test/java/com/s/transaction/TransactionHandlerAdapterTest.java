package com.s.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.s.timing.StopWatch;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class TransactionHandlerAdapterTest {
    static final class UserTransaction implements InternalTransaction, Transaction {
    }

    @Test
    public void theOutcomeOfABoundTransactionReachesTheUsersHandlerWithThatTransaction() {
        List<Object> seen = new ArrayList<>();
        TransactionHandler user = new TransactionHandler() {
            public void onUIRequest(Transaction t, UiRequest r) { }
            public void onComplete(Transaction t, TransactionOutcome o) { seen.add(t); seen.add(o); }
            public void onDataStorageProcessingRequest(DataStorageRequest r, Function1<? super DataStorageResponse, Unit> c) { }
            public TerminalCAPublicKey onCAPKeyRequest(Transaction t, String rid, String index) { return null; }
            public void onExtendedLoggingDataProcessingRequest(ExtendedLoggingDataRequest r, Function1<? super ExtendedLoggingDataResponse, Unit> c) { }
        };
        UserTransaction transaction = new UserTransaction();
        TransactionOutcome outcome = new TransactionOutcome(OutcomeType.DECLINED, null);
        new TransactionSdkHandler(transaction, new TransactionHandlerAdapter(user), new StopWatch()).onComplete(outcome);
        assertEquals(2, seen.size());
        assertSame(transaction, seen.get(0));
        assertSame(outcome, seen.get(1));
    }
}
