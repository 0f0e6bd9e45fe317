package com.talrolio.mpos.sdk.card.connectors;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a contactless card (a device): a connector whose card answers the commands the
 * kernels send from the data it is given. SELECT returns the FCI of the named file, GET PROCESSING
 * OPTIONS and GENERATE AC a format-2 template (77) of their data objects, READ RECORD the record
 * (70) of that SFI and number, GET DATA the data object named by P1 P2, PUT DATA stores it. Anything
 * else, or what the card does not hold, is answered with its status word (6A82 file not found,
 * 6A83 record not found, 6A88 data not found, 6D00 instruction not supported).
 */
public final class SimulatedCard implements CardConnector {
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, List<Tlv>> records = new HashMap<>();
    private final Map<String, byte[]> dataObjects = new HashMap<>();
    private List<Tlv> processingOptions = new ArrayList<>();
    private List<Tlv> cryptogram = new ArrayList<>();
    private boolean enabled;
    private OnConnectionEstablishedCallback callback;

    /** The FCI (6F template content) the card answers SELECT of this file name (hex) with. */
    public SimulatedCard file(String nameHex, Tlv... fci) {
        files.put(nameHex.toUpperCase(), new Tlv("6F", concat(fci)).toByteArray());
        return this;
    }

    public SimulatedCard processingOptions(Tlv... tlvs) {
        processingOptions = List.of(tlvs);
        return this;
    }

    public SimulatedCard record(int sfi, int number, Tlv... tlvs) {
        records.put(sfi << 8 | number, List.of(tlvs));
        return this;
    }

    public SimulatedCard dataObject(String tag, byte[] value) {
        dataObjects.put(tag.toUpperCase(), value);
        return this;
    }

    public SimulatedCard cryptogram(Tlv... tlvs) {
        cryptogram = List.of(tlvs);
        return this;
    }

    /** Brings the card into the field: an enabled connector reports the connection. */
    public void tap() {
        if (enabled && callback != null) {
            callback.onConnectionSet();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback) {
        this.callback = callback;
    }

    @Override
    public byte[] transceive(byte[] command) {
        int ins = command[1] & 0xFF;
        int p1 = command[2] & 0xFF;
        int p2 = command[3] & 0xFF;
        byte[] data = command.length > 5 ? java.util.Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF)) : new byte[0];
        switch (ins) {
            case 0xA4:
                return answer(files.get(hex(data)), 0x6A82);
            case 0xA8:
                return answer(new Tlv("77", concat(processingOptions.toArray(new Tlv[0]))).toByteArray(), 0);
            case 0xAE:
                return answer(new Tlv("77", concat(cryptogram.toArray(new Tlv[0]))).toByteArray(), 0);
            case 0xB2:
                List<Tlv> record = records.get((p2 >> 3) << 8 | p1);
                return answer(record == null ? null : new Tlv("70", concat(record.toArray(new Tlv[0]))).toByteArray(), 0x6A83);
            case 0xCA:
                byte[] value = dataObjects.get(String.format("%02X%02X", p1, p2));
                return answer(value == null ? null : new Tlv(String.format("%02X%02X", p1, p2), value).toByteArray(), 0x6A88);
            case 0xDA:
                dataObjects.put(String.format("%02X%02X", p1, p2), data);
                return answer(new byte[0], 0);
            default:
                return answer(null, 0x6D00);
        }
    }

    private static byte[] answer(byte[] data, int error) {
        if (data == null) {
            return new byte[] {(byte) (error >> 8), (byte) error};
        }
        byte[] response = java.util.Arrays.copyOf(data, data.length + 2);
        response[data.length] = (byte) 0x90;
        return response;
    }

    public static byte[] concat(Tlv... tlvs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Tlv tlv : tlvs) {
            out.writeBytes(tlv.toByteArray());
        }
        return out.toByteArray();
    }

    public static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
