/*
 * Sends card commands through a stored CardConnector: each command method builds a command object,
 * runs it with Connect on that connector and casts the result to the typed response. setConnector
 * must come first, because every command and both enableConnector and disableConnector use the
 * stored connector, and the latter two call methods on it directly. The connector is kept as
 * returned by the shared CommandTiming's track call. enableConnector switches the connector on and
 * registers a one-shot ConnectionCallback that notifies a listener, while disableConnector
 * switches it off and drops the callback.
 */
package com.galvevik.card;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ByteCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.Connect;
import com.talrolio.mpos.sdk.card.apdu.base.HexStringCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.StringCommandData;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.galvevik.apdu.CommandFactory;
import com.galvevik.emv.ApduCommand;
import com.galvevik.command.BillingState;
import com.galvevik.command.StateApduCommand;
import com.galvevik.getdatahandler.BillingStateResponseHandler;
import com.s.s.ProcessingOptionsResponse;
import com.gardatia.response.FciTemplateHandler;
import com.galvevik.hexselect.HexSelectCommand;
import com.gardatia.select.SelectResponse;
import com.s.ac.SelectResponseParser;
import com.s.ac.IssuerDiscretionaryDataParser;
import com.s.ac.TerminalParser;
import com.galvevik.listeners.DefaultCommandListener;
import com.s.ad.SecureBytesResponse;
import com.galvevik.putdatahandler.SecureBytesResponseHandler;
import com.s.ab.ReadCommand;
import com.gardatia.readrecord.ReadRecordResponse;
import com.galvevik.recordhandler.ReadRecordResponseHandler;
import com.sdk.ppse.SelectPpseResponse;
import com.sdk.ppse.SelectPpseCommand;
import com.galvevik.selecthandler.ApplicationListParser;
import com.galvevik.selecthandler.FciTemplateResponseHandler;
import com.galvevik.selecthandler.IssuerDiscretionaryResponseHandler;

public final class CardCommands implements CardCommandSet {
    /**
     * Null until setConnector runs, so enableConnector and disableConnector throw
     * NullPointerException before then; afterwards it holds the value returned by timing.track,
     * not the raw connector.
     */
    private CardConnector connector;
    private final CommandFactory commandService;

    private CardCommands(CommandFactory commandService) {
        this.commandService = commandService;
    }

    public CardCommands() {
        this(new CommandFactory());
    }

    @Override
    public final CardConnector getConnector() {
        return connector;
    }

    @Override
    public final void setConnector(CardConnector connector) {
        // timing comes from its field initializer, which runs before any constructor body, so it
        // is already set here; getConnector then returns the tracked connector.
        this.connector = timing.track(connector);
    }

    @Override
    public final SelectResponse selectFileHex(String fileName) {
        (new Object[1])[0] = fileName;
        // The name goes in as hex data, and the response goes through SelectResponseParser, then
        // FciTemplateHandler, then TerminalParser, then IssuerDiscretionaryDataParser; the cast
        // relies on that chain yielding a SelectResponse.
        return (SelectResponse) ((Connect) new HexSelectCommand(CommandFactory.selectRequest(new HexStringCommandData(fileName)),
                new SelectResponseParser(new FciTemplateHandler<>(new TerminalParser(new IssuerDiscretionaryDataParser()))),
                new DefaultCommandListener())).Connect(connector);
    }

    @Override
    public final SelectPpseResponse selectFile(String fileName) {
        (new Object[1])[0] = fileName;
        // The name goes in as plain string data, and the response goes through
        // FciTemplateResponseHandler (FCI template), then FciTemplateHandler, then
        // IssuerDiscretionaryResponseHandler (issuer discretionary data), then
        // ApplicationListParser, which collects application templates into an FciIssuerDataPpse.
        return (SelectPpseResponse) ((Connect) new SelectPpseCommand(CommandFactory.selectRequest(new StringCommandData(fileName)),
                new FciTemplateResponseHandler(new FciTemplateHandler<>(new IssuerDiscretionaryResponseHandler(new ApplicationListParser()))),
                new DefaultCommandListener())).Connect(connector);
    }

    @Override
    public final ProcessingOptionsResponse getProcessingOptions(byte[] processingOptionsData) {
        (new Object[1])[0] = processingOptionsData;
        // The header takes the constant parameters 0 and 3, and the factory pairs it with
        // processingOptionsData as the command.
        return (ProcessingOptionsResponse) ((Connect) CommandFactory.processingOptionsCommand(
                ApduCommand.headerWithDefaults(ApduCommand.GET_PROCESSING_OPTIONS, 0, 3),
                processingOptionsData)).Connect(connector);
    }

    @Override
    public final ProcessingOptionsResponse resumeGetProcessingOptions(int order, byte[] processingOptionsData) {
        Object[] logArgs = {order, processingOptionsData};
        // Same shape as getProcessingOptions, but order is the first header parameter and 2 the
        // second.
        return (ProcessingOptionsResponse) ((Connect) CommandFactory.processingOptionsCommand(
                ApduCommand.headerWithDefaults(ApduCommand.RESUME_GET_PROCESSING_OPTIONS, order, 2),
                processingOptionsData)).Connect(connector);
    }

    @Override
    public final ProcessingOptionsResponse getProcessingOptionsData(int order, byte[] processingOptionsData) {
        Object[] logArgs = {order, processingOptionsData};
        // Same shape as resumeGetProcessingOptions, with the DATA_GET_PROCESSING_OPTIONS header
        // instead.
        return (ProcessingOptionsResponse) ((Connect) CommandFactory.processingOptionsCommand(
                ApduCommand.headerWithDefaults(ApduCommand.DATA_GET_PROCESSING_OPTIONS, order, 2),
                processingOptionsData)).Connect(connector);
    }

    @Override
    public final ReadRecordResponse readRecord(int sfi, int recordNumber) {
        Object[] logArgs = {sfi, recordNumber};
        // The header is built from sfi and recordNumber and there is no body; the handler yields
        // TlvContent for a record template and RawRecordContent for anything else.
        return (ReadRecordResponse) ((Connect) new ReadCommand(
                new ApduRequest<>(ApduCommand.READ_RECORD.header(sfi, recordNumber), null, Integer.valueOf(0)),
                new ReadRecordResponseHandler(),
                new DefaultCommandListener())).Connect(connector);
    }

    @Override
    public final BillingState getData() {
        // GET_DATA with constant header parameters and no body; the handler wraps the response
        // bytes in a BillingState.
        return (BillingState) ((Connect) new StateApduCommand(
                new ApduRequest<>(ApduCommand.GET_DATA.header(223, 61), null, Integer.valueOf(0)),
                new BillingStateResponseHandler(),
                new DefaultCommandListener())).Connect(connector);
    }

    @Override
    public final void enableConnector(ConnectionListener listener) {
        // The local copy means the same connector object is both enabled and handed to the
        // callback.
        CardConnector connector = this.connector;
        connector.setEnabled(true);
        // The callback gets this connector so it can unregister itself when it fires.
        connector.setOnConnectionEstablishedCallback(new ConnectionCallback(connector, this, listener));
    }

    @Override
    public final void disableConnector() {
        CardConnector connector = this.connector;
        connector.setEnabled(false);
        // With the callback removed, a listener given to enableConnector is no longer notified
        // after disabling.
        connector.setOnConnectionEstablishedCallback(null);
    }

    @Override
    public final SecureBytesResponse putData(byte[] data) {
        (new Object[1])[0] = data;
        // data is sent as the command body under a PUT_DATA header with constant parameters; the
        // response becomes SecureBytes, and getConnector returns the same field the other commands
        // use.
        return (SecureBytesResponse) ((Connect) new com.sdk.apdu.ApduCommand(
                new ApduRequest<>(ApduCommand.PUT_DATA.header(223, 63), new ByteCommandData(data), null),
                new SecureBytesResponseHandler(),
                new DefaultCommandListener())).Connect(getConnector());
    }

    @Override
    public final ReadRecordResponse readRecordSilently(int sfi, int recordNumber) {
        Object[] logArgs = {sfi, recordNumber};
        // Builds exactly the same request, handler and listener as readRecord.
        return (ReadRecordResponse) ((Connect) new ReadCommand(
                new ApduRequest<>(ApduCommand.READ_RECORD.header(sfi, recordNumber), null, Integer.valueOf(0)),
                new ReadRecordResponseHandler(),
                new DefaultCommandListener())).Connect(connector);
    }

    /**
     * This one timing instance wraps every connector passed to setConnector and is what getTiming
     * returns.
     */
    private final CommandTiming timing = new CommandTiming();

    @Override
    public final CommandTiming getTiming() {
        return timing;
    }

    static final class ConnectionCallback implements CardConnector.OnConnectionEstablishedCallback {
        final CardConnector connector;
        final CardCommands commands;
        final ConnectionListener listener;

        ConnectionCallback(CardConnector connector, CardCommands commands, ConnectionListener listener) {
            this.connector = connector;
            this.commands = commands;
            this.listener = listener;
        }

        // Fires once: unregisters itself before notifying the listener.
        @Override
        public final void onConnectionSet() {
            connector.setOnConnectionEstablishedCallback(null);
            listener.onConnected();
        }
    }
}
