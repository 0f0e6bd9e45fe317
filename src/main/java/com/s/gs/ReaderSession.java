package com.s.gs;

import android.os.SystemClock;

import com.s.emv.DataRecord;
import com.s.emv.DiscretionaryData;
import com.s.emv.ErrorIndication;
import com.s.emv.OutcomeParameterSet;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.UserInterfaceRequest;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.s.hk.ResponseCode;
import com.s.hk.ErrorHandler;
import com.s.error.ErrorCode;
import com.s.hk.MessageIdentifier;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.outcome.UiStatus;
import com.s.util.Bytes;
import com.s.ew.Listener;
import com.s.util.Releaser;

/**
 * Builds end-of-transaction outcome registries from profile objects it owns, and keeps every built
 * outcome by merging it into the outcome store through onOutcome.
 */
public final class ReaderSession implements Listener, OutcomeCallback  {

    public ErrorIndication errorIndication;
    public  UserInterfaceRequest userInterfaceRequest;
    public DiscretionaryData commandList;
    public OutcomeParameterSet outcomeParameterSet;
    public RequestBuilder responseBuilder;
    public DataRecord dataRecord;
    private final DataStore dataStore;
    private final DataStore auxiliaryStore;
    private final DataStore outcomeStore;

    public static int callCount;
    public static int cachedTime;
    public ReaderSession(DataStore dataStore, DataStore auxiliaryStore, DataStore outcomeStore) {
        this.dataStore = dataStore;
        this.auxiliaryStore = auxiliaryStore;
        this.outcomeStore = outcomeStore;
    }
    /**
     * Must run before any outcome method, since every profile field and the builder stay null
     * until here. Each call replaces them with fresh objects and a fresh builder.
     */
    public final void init() {
        this.outcomeParameterSet =(OutcomeParameterSet) ProfileFactory.create(14647593);
        this.errorIndication = (ErrorIndication) ProfileFactory.create(14647573);
        this.userInterfaceRequest = (UserInterfaceRequest) ProfileFactory.create(14647574);
        this.commandList = (DiscretionaryData) ProfileFactory.create(16744710);
        // The error indication is attached to the command list as session data, so later changes
        // to errorIndication travel with the command list.
        this.commandList.setSessionData(this.errorIndication);
        this.dataRecord = (DataRecord) ProfileFactory.create(16744709);
        // The builder is given this session as its callback, so each build() also merges the
        // result into outcomeStore.
        responseBuilder=new RequestBuilder(this);
    }
    /**
     * Ends the application with a STOP error code. It sets no UI request, but the builder still
     * holds one if an earlier outcome set it.
     */
    public final ProfileRegistry stopOutcome() {
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.errorIndication.setErrorCode(ResponseCode.STOP);
        // Adds the error indication to the command list as a tag, in addition to the session-data
        // link made in init.
        this.commandList.addTag(this.errorIndication);
        // The builder reads outcomeParameterSet from a public field, not a setter, so it must be
        // assigned before build() or build throws IllegalArgumentException.
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder.setCommandList(this.commandList).build();
    }

    /**
     * Ends the application with the card-error message and a NOT_READY UI request that is flagged
     * as present on the outcome.
     */
    public final ProfileRegistry errorOutcome(ErrorCode kind) {
        this.userInterfaceRequest.setMessage(MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setUiStatus(UiStatus.NOT_READY);
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.outcomeParameterSet.setUiRequestOnOutcomePresent(true);
        this.errorIndication.setErrorKind(kind);
        this.errorIndication.setMessageOnError(MessageIdentifier.ERROR_OTHER_CARD);
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder
                .setCommandList(this.commandList)
                .setUserInterfaceRequest(this.userInterfaceRequest)
                .build();
    }
    /**
     * Only the error code and status change here. UI request and error-kind values set by earlier
     * calls on the same objects remain in place.
     */
    public final ProfileRegistry endApplicationOutcome(ResponseCode errorCode) {
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.errorIndication.setErrorCode(errorCode);
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder.setCommandList(this.commandList).build();
    }

    public final ProfileRegistry cardErrorOutcome(ErrorCode kind) {
        this.errorIndication.setErrorKind(kind);
        this.errorIndication.setMessageOnError(MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setMessage(MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setUiStatus(
                UiStatus.NOT_READY);
        this.outcomeParameterSet.setUiRequestOnOutcomePresent(true);
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder.setCommandList(this.commandList).setUserInterfaceRequest(this.userInterfaceRequest).build();
    }

    /**
     * Like cardErrorOutcome, but first gathers discretionary tags from the data store and records
     * the status word sw in the error indication.
     */
    public final ProfileRegistry errorOutcomeWithSw(ErrorCode kind, short sw) {
        this.collectDiscretionaryData();
        this.errorIndication.setErrorKind(kind);
        this.errorIndication.setMessageOnError(
                MessageIdentifier.ERROR_OTHER_CARD);
        this.errorIndication.setSwStatus(sw);
        this.userInterfaceRequest.setMessage(
                MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setUiStatus(UiStatus.NOT_READY);
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.outcomeParameterSet.setUiRequestOnOutcomePresent(true);
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder.setCommandList(this.commandList).setUserInterfaceRequest(this.userInterfaceRequest).build();
    }
    /**
     * Ends the application with a restart from Start.B. The UI request is flagged for the
     * restart rather than the outcome, and shows TRY_AGAIN in the READY_TO_READ state.
     */
    public final ProfileRegistry tryAgainOutcome(ErrorHandler errorHandler) {
        this.collectDiscretionaryData();
        this.userInterfaceRequest.setMessage(MessageIdentifier.TRY_AGAIN);
        this.userInterfaceRequest.setUiStatus(UiStatus.READY_TO_READ);
        this.userInterfaceRequest.setValue(Bytes.fromHex("000000"));
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.outcomeParameterSet.setStart(Start.B);
        this.outcomeParameterSet.setUiRequestOnRestartPresent(true);
        this.errorIndication.setErrorHandler(errorHandler);
        this.errorIndication.setMessageOnError(MessageIdentifier.TRY_AGAIN);
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder
                .setCommandList(this.commandList)
                .setUserInterfaceRequest(this.userInterfaceRequest)
                .build();
    }

    /**
     * Asks for the next selection, restarting from Start.C. It is the only outcome here whose
     * status is not END_APPLICATION.
     */
    public final ProfileRegistry selectNextOutcome(ErrorCode kind) {
        this.outcomeParameterSet.setStatus(OutcomeType.SELECT_NEXT);
        this.outcomeParameterSet.setStart(Start.C);
        this.collectDiscretionaryData();
        this.errorIndication.setErrorKind(kind);
        // Re-attaches the error indication as session data, as init does, after its error kind is
        // updated.
        this.commandList.setSessionData(this.errorIndication);
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder.setCommandList(this.commandList).build();
    }

    /**
     * Copies every tag from DiscretionaryData.TAG_IDS that the data store holds into the command
     * list, in TAG_IDS order. Tags the store lacks are skipped.
     */
    public final void collectDiscretionaryData() {
        for (Integer key : DiscretionaryData.TAG_IDS) {
            if (this.dataStore.find(key) != null) {
                this.commandList.addTag(this.dataStore.find(key));
            }
        }
    }
    // Fills the data record from the first store that holds each tag.
    public final void fillDataRecord() {
        this.outcomeParameterSet.setDataRecordPresent(true);
        // Precedence per tag is outcome store, then auxiliary store, then data store. A tag found
        // in none of them is left out of the record.
        for (Integer tagId : DataRecord.RECORD_TAG_IDS) {
            if (this.outcomeStore.find(tagId) != null) {
                dataRecord.addRecord(this.outcomeStore.find(tagId));
            } else if (this.auxiliaryStore.find(tagId) != null) {
                dataRecord.addRecord(this.auxiliaryStore.find(tagId));
            }else if (this.dataStore.find(tagId) != null) {
                dataRecord.addRecord(this.dataStore.find(tagId));
            }
        }
    }
    /**
     * Called by RequestBuilder.build(), so each outcome this session builds is merged into its own
     * outcome store.
     */
    @Override
    public final void onOutcome(ProfileRegistry registry) {
        this.outcomeStore.merge(registry);
    }
    @Override
    public final void release() {
        Releaser.release(this.outcomeParameterSet);
        Releaser.release(this.errorIndication);
        Releaser.release(this.userInterfaceRequest);
        Releaser.release(this.commandList);
        Releaser.release(this.dataRecord);
    }
    // Refreshes the cached uptime only once every 6129377 calls.
    public static int cachedUptime() {
        // callCount starts at 0 and is compared before it is incremented, so the very first call
        // refreshes. After that, refreshes fall on calls 6129377, 12258754, and so on.
        if ((callCount++ % 6129377) != 0) {
            return cachedTime;
        }

        // The long uptime is narrowed to int, so it keeps only the low 32 bits.
        cachedTime = (int) SystemClock.uptimeMillis();

        return cachedTime;
    }

    // The outcomes and data record under the names the handlers of com.s.completion call them by.
    public final ProfileRegistry buildStatusError(ErrorCode kind, short sw) {
        return errorOutcomeWithSw(kind, sw);
    }

    public final void collectStripeRecords() {
        collectDiscretionaryData();
    }

    public final ProfileRegistry buildError(ErrorCode kind) {
        return cardErrorOutcome(kind);
    }

    public final ProfileRegistry buildReset(ErrorHandler errorHandler) {
        return tryAgainOutcome(errorHandler);
    }

    public final void buildDataRecord() {
        fillDataRecord();
    }

    // The kernel's risk management (com/s/gk TransactionHandler2) and the outcomes it decides from the data (com.zaldanix.outcomes).
    /** Set when the amount is above the reader's CVM required limit. */
    public final java.util.concurrent.atomic.AtomicBoolean cvmRequired = new java.util.concurrent.atomic.AtomicBoolean();

    /** Ends with this status and the message shown with it, and with the data record. */
    public final ProfileRegistry decisionOutcome(OutcomeType status, MessageIdentifier message) {
        this.userInterfaceRequest.setMessage(message);
        this.userInterfaceRequest.setUiStatus(UiStatus.NOT_READY);
        this.outcomeParameterSet.setStatus(status);
        this.outcomeParameterSet.setUiRequestOnOutcomePresent(true);
        this.fillDataRecord();
        responseBuilder.outcomeParameterSet = this.outcomeParameterSet;
        return responseBuilder.setCommandList(this.commandList).setUserInterfaceRequest(this.userInterfaceRequest)
                .setDataRecord(this.dataRecord).build();
    }

    // The discretionary data and the card error outcome under the names the handlers of com/s/fn call them by.
    public final void reset() {
        collectDiscretionaryData();
    }

    public final ProfileRegistry buildOutcome(ErrorCode kind) {
        return cardErrorOutcome(kind);
    }
}
