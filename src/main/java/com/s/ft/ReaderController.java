package com.s.ft;

import com.s.builders.ProcessMessageBuilders;
import com.s.hk.CryptoKind;
import com.s.hk.ErrorHandler;
import com.s.hk.ReaderSelect;
import com.s.codes.StatusCode;
import com.s.device.TerminalLink;
import com.s.engine.StepHost;
import com.s.ids.Identifier;
import com.s.requests.KernelRequest;
import com.s.gs.ReaderSession;
import com.s.gs.RequestBuilder;
import com.s.results.StepResult;
import com.s.fy.PaymentMethodRouter;
import com.s.select.SelectionStep;
import com.s.tlv.ConfigFlags;
import com.s.tlv.ProfileFlags;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.tasks.NameCache;

import java.util.List;

public final class ReaderController extends SelectionStep {

    private final NameCache logger;

    public ReaderController(StepHost host, TerminalLink terminal) {
        super(host, terminal);
        this.logger = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    }

    @Override
    public final void respondWithStatus(short sw) {
        ReaderSession manager = config;
        manager.outcome.setStatus((byte) -1);
        manager.outcome.setStart(ReaderSelect.SELECT_NEXT);
        manager.outcome.setKind(CryptoKind.C);
        manager.collectRecords();
        manager.indication.setType(StatusCode.STATUS_BYTES);
        manager.indication.setStatusWord(sw);
        RequestBuilder kernelResponseBuilder = manager.responseBuilder;
        kernelResponseBuilder.outcome = manager.outcome;
        respond(kernelResponseBuilder.setCommandList(manager.commandList).build(), false);
    }

    @Override
    public final void respondParsingError() {
        respond(config.errorResponse(StatusCode.PARSING_ERROR), false);
    }

    @Override
    public final void respondWithError(ErrorHandler errorHandler) {
        ReaderSession manager = config;
        manager.outcome.setStart(ReaderSelect.TRY_AGAIN);
        manager.outcome.setKind(CryptoKind.B);
        manager.indication.setError(errorHandler);
        RequestBuilder kernelResponseBuilder = manager.responseBuilder;
        kernelResponseBuilder.outcome = manager.outcome;
        respond(kernelResponseBuilder.setCommandList(manager.commandList).build(), false);
    }

    @Override
    public final void selectApplication(List<TerminalBase> applicationList) {
        cardData.load(applicationList);
        if (!hasCardData()) {
            respond(config.errorResponse(StatusCode.CARD_DATA_MISSING), false);
        } else {
            ConfigFlags transaction = (ConfigFlags) terminalData.find(Integer.valueOf(14647579));
            ProfileFlags track = (ProfileFlags) cardData.find(Integer.valueOf(130));
            boolean isTrack2Data = transaction.isEnabled() && track.isSupported();
            transaction.isEnabled();
            track.isSupported();
            if (isTrack2Data) {
                outputData.put(((WorkflowRequest) request).terminal.applicationKey(), ((WorkflowRequest) request).terminal.enabledApplication());
                outputData.put(((WorkflowRequest) request).terminal.outcomeKey(), ((WorkflowRequest) request).terminal.enabledOutcome());
                outputData.put(((WorkflowRequest) request).terminal.verificationKey(), ((WorkflowRequest) request).terminal.enabledVerification());
                outputData.put(((WorkflowRequest) request).terminal.modeKey(), ((WorkflowRequest) request).terminal.enabledMode());
            } else {
                outputData.put(((WorkflowRequest) request).terminal.applicationKey(), ((WorkflowRequest) request).terminal.defaultApplication());
                outputData.put(((WorkflowRequest) request).terminal.outcomeKey(), ((WorkflowRequest) request).terminal.defaultOutcome());
                outputData.put(((WorkflowRequest) request).terminal.verificationKey(), ((WorkflowRequest) request).terminal.defaultVerification());
                outputData.put(((WorkflowRequest) request).terminal.modeKey(), ((WorkflowRequest) request).terminal.defaultMode());
            }
            respond(null, true);
        }
    }

    @Override
    public final StepResult processCard(ProfileRegistry config, boolean notifyPayWaveCVM) {
        KernelRequest kernelRequest = (WorkflowRequest) request;
        Identifier deviceType = kernelRequest.terminal.kernelId();
        if (ProcessMessageBuilders.registry.containsKey(deviceType)) {
            return ((PaymentMethodRouter) ProcessMessageBuilders.registry.get(deviceType)).route(kernelRequest.terminal.settings(), config, notifyPayWaveCVM);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

    private boolean hasCardData() {
        return cardData.find(Integer.valueOf(148)) != null && cardData.find(Integer.valueOf(130)) != null;
    }
}
