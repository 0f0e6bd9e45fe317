package com.s.emv;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the data objects of tags, and lists the tag table's tags by use.
 */
public final class ProfileFactory {

    private ProfileFactory() {
    }

    /** A data object with an empty value; the CVM capabilities as their types, with no method set, the ODA status and the reference control parameter as one clear byte and the time out value at its default (500 ms). */
    public static TerminalBase create(int tag) {
        switch (tag) {
            case 0xDF8118: return new CvmRequiredTag();
            case 0xDF8119: return new NoCvmRequiredTag();
            case 0xDF811E: return new MagStripeCvmRequiredTag();
            case 0xDF812C: return new MagStripeNoCvmRequiredTag();
            case 0xDF8129: return new OutcomeParameterSet();
            case 0xDF8115: return new ErrorIndication();
            case 0xDF8116: return new UserInterfaceRequest();
            case 0xFF8106: return new DiscretionaryData();
            case 0xFF8105: return new DataRecord();
            case -16777197: return new ControlFlags();
            case 0xDF8114: return new ReferenceControlParameter(new byte[1], null);
            case 0xDF8127: return new com.s.records.TimeoutRecord();
            default: return create(tag, new byte[0]);
        }
    }

    public static TerminalBase create(int tag, byte[] value) {
        return create(tag, value, null);
    }

    /** A data object enclosed in the template parent (null at top level); the AIP, CVM list, transaction type, amount, terminal capabilities, CVM results, kernel configuration, application capabilities, ODA status, requested AC type, cryptogram information data, transaction counter, reference control parameter, interaction information, phone message table, third party data, application cryptogram, CA public key index and relay resistance data objects as their types. */
    public static TerminalBase create(int tag, byte[] value, TerminalBase parent) {
        switch (tag) {
            case 0x82: return new ApplicationInterchangeProfile(value, parent);
            case 0x9F4A: return new StaticDataAuthenticationTagList(value, parent);
            case 0x8E: return new DeviceStatus(value, parent);
            case 0x9C: return new TransactionTypeChecker(value, parent);
            case 0x9F02: return new AmountItem(value, parent);
            case 0x9F33: return new ReaderFlags(value, parent);
            case 0x9F34: return new ModeFactory(value, parent);
            case 0xDF811B: return new KernelConfiguration(value, parent);
            case 0x9F5D: return new TerminalFlags(value, parent);
            case 0x9F27: return new CryptogramInformationData(value, parent);
            case 0x9F36: return new TransactionCounter(value, parent);
            case 0xDF4B: return new InteractionInfo(value, parent);
            case 0xDF8131: return new PhoneMessageTable(value, parent);
            case 0x9F6E: return new ThirdPartyData(value, parent);
            case 0xDF8114: return new ReferenceControlParameter(value, parent);
            case 0x9F26: return new ApplicationCryptogram(value, parent);
            case 0x8F: return new CaPublicKeyIndex(value, parent);
            case 0x57: return new RelayResistanceLog(value, parent);
            case 0xDF8302: return new RelayResistanceData(value, parent);
            case 0xDF8306: return new MeasuredProcessingTime(value, parent);
            case 0xDF8307: return new RelayResistanceCounter(value, parent);
            case -16777197: return new ControlFlags(value, parent);
            case -16777204: return new RequestedAcType(value, parent);
            case 0xDF8127: return new com.s.records.TimeoutRecord(value, parent);
            case -16777202: return new com.s.records.DeviceIdRecord(value, parent);
            default: return new TerminalBase(tag, value, parent);
        }
    }

    /** The tags that may be passed on in a data exchange. */
    public static List<Integer> allowedTags() {
        List<Integer> tags = new ArrayList<>();
        for (ConnectionConfig definition : ConfigIds.all()) {
            if (definition.usages().contains(ConnectionConfig.Usage.DATA_EXCHANGE)) {
                tags.add(definition.id());
            }
        }
        return tags;
    }

    /** The tags reserved for the card: their values come from the card only. */
    public static List<Integer> reservedTags() {
        List<Integer> tags = new ArrayList<>();
        for (ConnectionConfig definition : ConfigIds.all()) {
            if (definition.source() == ConnectionConfig.Source.CARD) {
                tags.add(definition.id());
            }
        }
        return tags;
    }

    // The data exchange's (com/s/gb) names: a data object with no value (create; the terminal capabilities with none set), with this
    // value, with these bytes.
    public static TerminalBase emptyTag(int tag) {
        return tag == 0x9F33 ? new ReaderFlags(new byte[3], null) : create(tag);
    }

    public static TerminalBase withValue(int tag, com.s.util.Bytes value) {
        return create(tag, value.getBytes());
    }

    public static TerminalBase withBytes(int tag, byte[] value) {
        return create(tag, value);
    }

    // The name the contactless reader (com/s/fv) and the GET PROCESSING OPTIONS step (com/s/ft) call: create.
    public static TerminalBase of(int tag, byte[] value) {
        return create(tag, value);
    }
}
