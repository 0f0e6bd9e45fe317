/*
 * Turns card-reader callbacks into transaction outcomes, and every result path ends in complete.
 * onStatus and onError fill the shared ReaderSession's outcome parameters and error indication,
 * copy them into its response builder and build a response with the command list. onFailure, and a
 * read lacking required data, use the session's errorOutcome instead, while a complete read
 * finishes with null and true. buildResult handles message building by delegating to the
 * MessageFactory registered for the request's message type.
 */
package com.s.ft;

import com.s.addressing.Address;
import com.s.hk.ErrorHandler;
import com.s.error.ErrorCode;
import com.s.gt.ResponseParser;
import com.s.message.Message;
import com.s.process.MessageFactory;
import com.s.registry.Registry;
import com.s.session.SessionContext;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.zaldanix.base.RequestState;
import com.s.gs.ReaderSession;
import com.s.gs.RequestBuilder;
import com.zalratec.session.AbstractCardReader;
import com.s.emv.KernelConfiguration;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.tasks.NameCache;

import java.util.List;

public final class ReaderController extends AbstractCardReader {

    private final NameCache logger;

    public ReaderController(SessionContext host, ResponseParser terminal) {
        super(host, terminal);
        this.logger = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    }

    @Override
    public final void onStatus(short sw) {
        ReaderSession manager = config;
        // A status word ends this read with a SELECT_NEXT outcome restarting at C, with the word
        // recorded under STATUS_BYTES. Discretionary data is collected before the response is
        // built.
        manager.outcomeParameterSet.setFieldOffRequest((byte) -1);
        manager.outcomeParameterSet.setStatus(OutcomeType.SELECT_NEXT);
        manager.outcomeParameterSet.setStart(Start.C);
        manager.collectDiscretionaryData();
        manager.errorIndication.setErrorKind(ErrorCode.STATUS_BYTES);
        manager.errorIndication.setSwStatus(sw);
        RequestBuilder kernelResponseBuilder = manager.responseBuilder;
        // The builder receives the updated outcome parameters right before build, so the built
        // response reflects the status set above.
        kernelResponseBuilder.outcomeParameterSet = manager.outcomeParameterSet;
        complete(kernelResponseBuilder.setCommandList(manager.commandList).build(), false);
    }

    @Override
    public final void onFailure() {
        complete(config.errorOutcome(ErrorCode.PARSING_ERROR), false);
    }

    @Override
    public final void onError(ErrorHandler errorHandler) {
        ReaderSession manager = config;
        // Unlike onStatus, an error asks to try again from start B and records the handler instead
        // of a status word.
        manager.outcomeParameterSet.setStatus(OutcomeType.TRY_AGAIN);
        manager.outcomeParameterSet.setStart(Start.B);
        manager.errorIndication.setErrorHandler(errorHandler);
        RequestBuilder kernelResponseBuilder = manager.responseBuilder;
        kernelResponseBuilder.outcomeParameterSet = manager.outcomeParameterSet;
        complete(kernelResponseBuilder.setCommandList(manager.commandList).build(), false);
    }

    @Override
    public final void onSuccess(List<TerminalBase> applicationList) {
        // Every returned element is stored first, so the presence check below sees this response's
        // data together with anything stored earlier.
        applicationList.forEach(dataManager::put);
        if (!hasCardData()) {
            complete(config.errorOutcome(ErrorCode.CARD_DATA_MISSING), false);
        } else {
            KernelConfiguration transaction = (KernelConfiguration) sdkSettings.get(Integer.valueOf(14647579));
            ApplicationInterchangeProfile track = (ApplicationInterchangeProfile) dataManager.get(Integer.valueOf(130));
            // Enabled values are chosen only when both the kernel configuration under 14647579 and
            // the profile under 130 report on-device CVM support. Otherwise all four keys get
            // their default values.
            boolean isTrack2Data = transaction.isOnDeviceCvmSupported() && track.isOnDeviceCvmSupported();
            transaction.isOnDeviceCvmSupported();
            track.isOnDeviceCvmSupported();
            if (isTrack2Data) {
                tagCache.put(((WorkflowRequest) currentChannel).terminal.applicationKey(), ((WorkflowRequest) currentChannel).terminal.enabledApplication());
                tagCache.put(((WorkflowRequest) currentChannel).terminal.outcomeKey(), ((WorkflowRequest) currentChannel).terminal.enabledOutcome());
                tagCache.put(((WorkflowRequest) currentChannel).terminal.verificationKey(), ((WorkflowRequest) currentChannel).terminal.enabledVerification());
                tagCache.put(((WorkflowRequest) currentChannel).terminal.modeKey(), ((WorkflowRequest) currentChannel).terminal.enabledMode());
            } else {
                tagCache.put(((WorkflowRequest) currentChannel).terminal.applicationKey(), ((WorkflowRequest) currentChannel).terminal.defaultApplication());
                tagCache.put(((WorkflowRequest) currentChannel).terminal.outcomeKey(), ((WorkflowRequest) currentChannel).terminal.defaultOutcome());
                tagCache.put(((WorkflowRequest) currentChannel).terminal.verificationKey(), ((WorkflowRequest) currentChannel).terminal.defaultVerification());
                tagCache.put(((WorkflowRequest) currentChannel).terminal.modeKey(), ((WorkflowRequest) currentChannel).terminal.defaultMode());
            }
            // Success completes with no outcome and true, unlike every failure path in this class.
            complete(null, true);
        }
    }

    @Override
    public final Message buildResult(ProfileRegistry config, boolean notifyPayWaveCVM) {
        RequestState kernelRequest = (WorkflowRequest) currentChannel;
        Address deviceType = kernelRequest.request.getMessageType();
        // A message type with no registered handler ends in a SecurityException rather than a null
        // message.
        if (Registry.handlers.containsKey(deviceType)) {
            return ((MessageFactory) Registry.handlers.get(deviceType)).build(kernelRequest.request.getId(), config, notifyPayWaveCVM);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

    private boolean hasCardData() {
        // Card data counts as present only when both tag 148 and tag 130 are stored.
        return dataManager.get(Integer.valueOf(148)) != null && dataManager.get(Integer.valueOf(130)) != null;
    }
}
