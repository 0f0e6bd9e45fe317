/*
 * Handles a scan message. It reads the scan delay from the timeout record, parses the terminal's
 * tag list, and picks as candidates the tags that have no stored value and whose config comes from
 * the terminal and allows data exchange. When there are candidates, it starts a ScanTimer,
 * requests a connect for each candidate listed in the device-id record, and writes each returned
 * value into the runtime table. The loop stops early once cancel() sets the flag. It then rebuilds
 * the tag list into one hex value and sends it back with fields copied from the incoming message.
 * cancel() sends a placeholder result for the same message.
 */
package com.s.fv;

import com.s.tasks.NameCache;
import com.s.emv.BillingKey;
import com.s.emv.ConnectionConfig;
import com.s.records.DeviceIdRecord;
import com.s.emv.ConfigIds;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.records.TimeoutRecord;
import com.s.fa.TerminalHolder;
import com.s.fa.SdkInitializer;
import com.gardatia.dispatch.Cancellable;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the devices named in the scan data, connects to the listed ones while the scan timer runs
 * and sends the collected values.
 */
public final class ContactlessReader implements Cancellable, com.s.handlers.EventHandler {

    /**
     * volatile so that a write made by cancel() on another thread is seen by the connect loop in
     * handle().
     */
    private volatile boolean cancelled;

    private com.s.message.Message message;
    private List<Integer> ids;
    private List<BillingKey> records;
    private com.s.callback.Callback callback;
    /**
     * Reused across calls and cleared at the start of each handle().
     */
    private ArrayList<BillingKey> candidates = new ArrayList<>();
    private ScanTimer terminalRunner;
    private com.s.store.DataStore kernel;
    private com.s.bus.StateMachineHost context;

    private com.s.engine.Processor processor;
    private NameCache log = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    public ContactlessReader(com.s.engine.Processor reader) {
        this.processor = reader;
        this.cancelled = false;
    }

    @Override
    public final void handle(com.s.message.Message connectBuild,
                           com.s.bus.StateMachineHost reader,
                           com.s.callback.Callback callback) {
        this.context = reader;
        this.message = connectBuild;
        this.callback = callback;
        // Per-call state is reset so a flag or id list from an earlier run does not carry into
        // this one.
        this.cancelled = false;
        this.candidates.clear();
        this.ids = null;
        this.kernel = (com.s.store.DataStore) processor.store();
        // This cast and the delay parsing run before the try, so a wrong content type or bad delay
        // text reaches the caller instead of callback.onError.
        TerminalHolder scan = (TerminalHolder) connectBuild.content();
        TerminalBase termDetails = scan.terminal;

        // The timer delay is stored as hex text in the timeout record.
        TimeoutRecord ScanOptionsProfile = (TimeoutRecord) kernel.runtimeTable().get(Integer.valueOf(14647591));
        // Without a stored record, a default created for the same id is used; its hex text is
        // parsed base 16, so "01F4" would give 500.
        long delay = Long.parseLong((ScanOptionsProfile == null ?
                (TimeoutRecord) ProfileFactory.create(14647591) :
                ScanOptionsProfile).getTerminal().toHex(), 16);
        terminalRunner = new ScanTimer(delay, this);


        try {
            DeviceIdRecord connectedUsbDevice = (DeviceIdRecord)
                    kernel.runtimeTable().get(Integer.valueOf(-16777202));
            if (connectedUsbDevice != null) {
                // ids stays null without a device-id record, and then every candidate is skipped
                // in the connect loop.
                ids = connectedUsbDevice.ids();
            }

            if (termDetails != null) {
                records = com.s.parser.TlvParser.parseKeys(
                        termDetails.getTerminal());

                for (BillingKey record : records) {
                    com.s.hex.HexData terminal = record.tag();
                    // Tags that already have a non-empty value in any of the three tables are
                    // never candidates.
                    TerminalBase conResult = findTerminal(terminal);
                    if(conResult != null){
                        continue;
                    }

                    // The tag's hex is parsed base 16 as the config id; an unknown id yields null
                    // and the tag is skipped.
                    ConnectionConfig config = ConfigIds.get(Integer.parseInt(terminal.toHex(), 16));
                    if (config == null
                            || config.source() != ConnectionConfig.Source.TERMINAL) {
                        continue;
                    }


                    if (config.usages().contains(ConnectionConfig.Usage.DATA_EXCHANGE)) {
                        candidates.add(record);
                    }
                }

                // Connect to the candidate devices, if any
                if (!candidates.isEmpty()) {
                    com.s.transaction.TransactionData ers = (com.s.transaction.TransactionData) context;
                    com.s.addressing.Address key = ers.keys.discoveryKey();
                    com.s.discovery.DiscoveryBuilder builder;
                    // Without a discovery builder the step throws before the timer starts.
                    if (com.s.registry.Registry.handlers.containsKey(key)) {
                        builder = ((com.s.discovery.DiscoveryBuilder)
                                com.s.registry.Registry.handlers.get(key));
                    } else {
                        throw new SecurityException(
                                "Security Incident : Failed to build ProcessMessageBuilder.");
                    }

                    // The timer runs only when there is at least one candidate.
                    terminalRunner.start();
                    for (BillingKey candidate : candidates) {
                        if (cancelled) {
                            break;
                        }
                        com.s.hex.HexData termInfo = candidate.tag();
                        // The tag bytes are turned into an int and matched against the id list.
                        if(ids == null ||  !ids.contains(com.s.util.TlvUtils.toInt(termInfo.bytes()))){
                            // Only devices in the id list are connected
                            continue;
                        }
                        com.s.message.Message terminal = builder.buildConnect(ers.keys.requestKey(), candidate.tag());
                        // The reply's content must be an SdkInitializer, or the cast below fails
                        // into the catch block.
                        com.s.message.Message task = processor.request(terminal);
                        // Store the value returned for the device in the runtime table
                        com.s.hex.HexData info = ((SdkInitializer) task.content()).billingService;
                        if (info == null) {
                            // When the reply carries no value, the tag's own integer value is
                            // stored instead.
                            info = com.s.hex.HexData.of(candidate.tag().intValue());
                        }
                        // Keyed by the tag's int, so findTerminal finds this value in the runtime
                        // table during the rebuild below and encodes it.
                        kernel.runtimeTable().put(ProfileFactory.of(com.s.util.TlvUtils.toInt(candidate.tag().bytes()), info.bytes()));
                    }
                    // Stop the scan timer
                    ScanTimer termHelper = terminalRunner;
                    // cancel stops future runs and purge removes the cancelled tasks from the
                    // timer's queue.
                    termHelper.timer.cancel();
                    termHelper.timer.purge();

                    if (cancelled) {
                        // Nothing is sent here because cancel() has already sent the placeholder
                        // result; the flag is cleared for the next call.
                        cancelled = false;

                        return;
                    }
                }
            }

            String name = (termDetails == null ? "" : termDetails.getTerminal().toHex());

            com.s.hex.HexData usbConnOptionImpl;
            if (termDetails != null) {
                List<BillingKey> records = com.s.parser.TlvParser.parseKeys(
                        termDetails.getTerminal());

                // Starts from HexData.of(0) and appends one piece per entry, in tag-list order.
                usbConnOptionImpl = com.s.hex.HexData.of(0);
                for (BillingKey entry : records) {
                    // The entry length is masked to the range 0 to 255.
                    int component = entry.length().intValue() & 0xff;
                    com.s.hex.HexData ers = entry.tag();
                    TerminalBase conTerm = findTerminal(ers);
                    // A tag with no stored value contributes only its length; a known one is
                    // encoded with its value, that length and its encoding.
                    if(conTerm==null){
                        usbConnOptionImpl.append(com.s.hex.HexData.of(component));

                    }else{
                        usbConnOptionImpl.append(
                                com.s.tlv.TagEncoder.encode(
                                        conTerm.getTerminal(),
                                        component,
                                        conTerm.encoding()
                                ));

                    }
                }
            } else {
                // With no terminal data, an empty value is sent.
                usbConnOptionImpl = com.s.hex.HexData.wrap(new byte[0]);
            }
            com.s.hex.HexData info = usbConnOptionImpl;


            // Send the collected values
            com.s.engine.Processor reader2 = this.processor;
            com.s.message.MessageBuilder scanCompleteBuilder
                    = new com.s.message.MessageBuilder();
            // The fields follow this mapping, footer from footer, trailer from body, body from
            // header; cancel() uses the same mapping, so both results match the request.
            scanCompleteBuilder.footer = message.getFooter();
            scanCompleteBuilder.trailer = message.getBody();
            scanCompleteBuilder.body = message.getHeader();
            // info must be a Bytes, or the cast fails into the catch block.
            scanCompleteBuilder.terminal = new SdkInitializer((com.s.util.Bytes) info);
            reader2.send(scanCompleteBuilder.build());
        } catch (Exception e) {
            // Stops the scan timer on failure so it does not keep running after the error is
            // reported.
            if (terminalRunner.timer != null) terminalRunner.timer.cancel();
            callback.onError(connectBuild, e);
        }
    }

    /**
     * Stops the device loop and sends a placeholder result.
     */
    @Override
    public final void cancel() {
        // Set before sending so the connect loop stops before its next device.
        this.cancelled = true;
        com.s.engine.Processor reader = this.processor;
        com.s.message.MessageBuilder connectCompleteBuilder = new com.s.message.MessageBuilder();
        // handle() must have run first, because message is read here.
        connectCompleteBuilder.footer = message.getFooter();
        connectCompleteBuilder.trailer = message.getBody();
        connectCompleteBuilder.body = message.getHeader();
        connectCompleteBuilder.terminal = new com.s.fa.PlaceholderTask();
        reader.send(connectCompleteBuilder.build());
    }

    // Returns the first non-empty record for the tag, searching the runtime, terminal and transaction tables.
    private TerminalBase findTerminal(com.s.hex.HexData terminal) {
        TerminalBase emvConnTerminalDetailsImpl = null;
        if (terminal != null) {
            terminal.toHex();
        }

        Integer usbIndex = com.s.util.TlvUtils.toInt(terminal.bytes());
        if (kernel.runtimeTable().get(usbIndex) != null
                && !kernel.runtimeTable().get(
                usbIndex).getTerminal().isEmpty()) {
            emvConnTerminalDetailsImpl = kernel.runtimeTable().get(usbIndex);
        } else if (kernel.terminalTable().get(usbIndex) != null
                && kernel.terminalTable().get(usbIndex).getTerminal() != null
                && !kernel.terminalTable().get(usbIndex).getTerminal().isEmpty()) {
            emvConnTerminalDetailsImpl = kernel.terminalTable().get(usbIndex);
        } else if (kernel.transactionTable().get(usbIndex) != null
                && !kernel.transactionTable().get(
                usbIndex).getTerminal().isEmpty()) {
            emvConnTerminalDetailsImpl = kernel.transactionTable().get(usbIndex);
        }

        return emvConnTerminalDetailsImpl;
    }

}
