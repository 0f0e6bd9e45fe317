package com.s.fv;

import com.s.tasks.NameCache;
import com.s.emv.BillingKey;
import com.s.emv.ConnectionConfig;
import com.s.records.DeviceIdRecord;
import com.s.emv.EmvTagTable;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.records.TimeoutRecord;
import com.s.task.ScanContent;
import com.s.fa.SdkInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the devices named in the scan data, connects to the listed ones while the scan timer runs
 * and sends the collected values.
 */
public final class ContactlessReader implements Cancellable, com.s.flow.Step {

    private volatile boolean cancelled;

    private com.s.message.Message message;
    private List<Integer> ids;
    private List<BillingKey> records;
    private com.s.callback.StepCallback callback;
    private ArrayList<BillingKey> candidates = new ArrayList<>();
    private ScanTimer terminalRunner;
    private com.s.store.DataStore kernel;
    private com.s.engine.StepContext context;

    private com.s.engine.Processor processor;
    private NameCache log = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    public ContactlessReader(com.s.engine.Processor reader) {
        this.processor = reader;
        this.cancelled = false;
    }

    @Override
    public final void process(com.s.message.Message connectBuild,
                           com.s.engine.StepContext reader,
                           com.s.callback.StepCallback callback) {
        this.context = reader;
        this.message = connectBuild;
        this.callback = callback;
        this.kernel = (com.s.store.DataStore) processor.store();
        ScanContent scan = (ScanContent) connectBuild.content();
        TerminalBase termDetails = scan.details;

        // The timer delay is stored as hex text in the timeout record.
        TimeoutRecord ScanOptionsProfile = (TimeoutRecord) kernel.runtimeTable().get(Integer.valueOf(14647591));
        long delay = Long.parseLong((ScanOptionsProfile == null ?
                (TimeoutRecord) ProfileFactory.create(14647591) :
                ScanOptionsProfile).getTerminal().toHex(), 16);
        terminalRunner = new ScanTimer(delay, this);


        try {
            DeviceIdRecord connectedUsbDevice = (DeviceIdRecord)
                    kernel.runtimeTable().get(Integer.valueOf(-16777202));
            if (connectedUsbDevice != null) {
                ids = connectedUsbDevice.ids();
            }

            if (termDetails != null) {
                records = com.s.tlv.TagParser.parse(
                        termDetails.getTerminal());

                for (BillingKey record : records) {
                    com.s.hex.HexData terminal = record.tag();
                    TerminalBase conResult = findTerminal(terminal);
                    if(conResult != null){
                        continue;
                    }

                    ConnectionConfig config = EmvTagTable.lookup(Integer.parseInt(terminal.toHex(), 16));
                    if (config == null
                            || config.kind() != ConnectionConfig.Kind.TERMINAL) {
                        continue;
                    }


                    if (config.capabilities().contains(ConnectionConfig.Capability.DATA_EXCHANGE)) {
                        candidates.add(record);
                    }
                }

                // Connect to the candidate devices, if any
                if (!candidates.isEmpty()) {
                    com.s.context.ConnectionContext ers = (DeviceContext) context;
                    com.s.key.MessageKey key = ers.keys.discoveryKey();
                    com.s.discovery.DiscoveryBuilder builder;
                    if (com.s.builder.Builders.registry.containsKey(key)) {
                        builder = ((com.s.discovery.DiscoveryBuilder)
                                com.s.builder.Builders.registry.get(key));
                    } else {
                        throw new SecurityException(
                                "Security Incident : Failed to build ProcessMessageBuilder.");
                    }

                    terminalRunner.start();
                    for (BillingKey candidate : candidates) {
                        if (cancelled) {
                            break;
                        }
                        com.s.hex.HexData termInfo = candidate.tag();
                        if(ids == null ||  !ids.contains(com.s.hex.HexIds.toId(termInfo.bytes()))){
                            // Only devices in the id list are connected
                            continue;
                        }
                        com.s.message.Message terminal = builder.buildConnect(ers.keys.requestKey(), candidate.tag());
                        com.s.message.Message task = processor.request(terminal);
                        // Store the value returned for the device in the runtime table
                        com.s.hex.HexData info = ((SdkInitializer) task.content()).value;
                        if (info == null) {
                            info = com.s.hex.HexData.of(candidate.tag().intValue());
                        }
                        kernel.runtimeTable().put(ProfileFactory.of(com.s.hex.HexIds.toId(candidate.tag().bytes()), info.bytes()));
                    }
                    // Stop the scan timer
                    ScanTimer termHelper = terminalRunner;
                    termHelper.timer.cancel();
                    termHelper.timer.purge();

                    if (cancelled) {
                        cancelled = false;

                        return;
                    }
                }
            }

            String name = (termDetails == null ? "" : termDetails.getTerminal().toHex());

            com.s.hex.HexData usbConnOptionImpl;
            if (termDetails != null) {
                List<BillingKey> records = com.s.tlv.TagParser.parse(
                        termDetails.getTerminal());

                usbConnOptionImpl = com.s.hex.HexData.of(0);
                for (BillingKey entry : records) {
                    int component = entry.length().intValue() & 0xff;
                    com.s.hex.HexData ers = entry.tag();
                    TerminalBase conTerm = findTerminal(ers);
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
                usbConnOptionImpl = com.s.hex.HexData.wrap(new byte[0]);
            }
            com.s.hex.HexData info = usbConnOptionImpl;


            // Send the collected values
            com.s.engine.Processor reader2 = this.processor;
            com.s.message.MessageBuilder scanCompleteBuilder
                    = new com.s.message.MessageBuilder();
            scanCompleteBuilder.sender = message.sender();
            scanCompleteBuilder.receiver = message.receiver();
            scanCompleteBuilder.sequence = message.sequence();
            scanCompleteBuilder.content = new SdkInitializer(info);
            reader2.send(scanCompleteBuilder.build());
        } catch (Exception e) {
            callback.onError(connectBuild, e);
        }
    }

    /**
     * Stops the device loop and sends a placeholder result.
     */
    @Override
    public final void cancel() {
        this.cancelled = true;
        com.s.engine.Processor reader = this.processor;
        com.s.message.MessageBuilder connectCompleteBuilder = new com.s.message.MessageBuilder();
        connectCompleteBuilder.sender = message.sender();
        connectCompleteBuilder.receiver = message.receiver();
        connectCompleteBuilder.sequence = message.sequence();
        connectCompleteBuilder.content = new com.s.fa.PlaceholderTask();
        reader.send(connectCompleteBuilder.build());
    }

    // Returns the first non-empty record for the tag, searching the runtime, terminal and transaction tables.
    private TerminalBase findTerminal(com.s.hex.HexData terminal) {
        TerminalBase emvConnTerminalDetailsImpl = null;
        if (terminal != null) {
            terminal.toHex();
        }

        Integer usbIndex = com.s.hex.HexIds.toId(terminal.bytes());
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
