package com.s.command;

import com.s.apdu.ApduCommand;
import com.s.apdu.ApduDefaults;
import com.s.gz.ClaCode;
import com.s.apdu.InsCode;

/**
 * {@link ApduCommand} for EXCHANGE RELAY RESISTANCE, GENERATE AC and READ RECORD.
 */
public final class EmvCommand extends ApduCommand {

    /**
     * Build an EXCHANGE RELAY RESISTANCE command.
     * @param data command data
     */
    public EmvCommand(byte[] data) {
        super((byte) ClaCode.CLA_80.code, (byte) InsCode.EXCHANGE_RELAY_RESISTANCE.code, ApduDefaults.P1, ApduDefaults.P2, data, ApduDefaults.LE);
    }

    /**
     * Build a GENERATE AC command.
     * @param conditionsCode P1 of the command
     * @param data command data
     */
    public EmvCommand(byte conditionsCode, byte[] data) {
        super((byte) ClaCode.CLA_80.code, (byte) InsCode.GENERATE_AC.code, conditionsCode, ApduDefaults.P2, data, ApduDefaults.LE);
    }

    /**
     * Build a READ RECORD command.
     * @param recordNumber record number, sent as P1
     * @param sfi short file identifier, sent in P2
     */
    public EmvCommand(byte recordNumber, byte sfi) {
        // Only the low five bits of sfi survive the byte cast: sfi 1 gives P2 0x0C, sfi 0x21 also
        // gives 0x0C. The low bits 100 mean P1 holds a record number. No command data is sent.
        super((byte) ClaCode.CLA_00.code, (byte) InsCode.READ_RECORD.code, recordNumber, (byte) ((sfi << 3) | 0x4), ApduDefaults.LE);
    }
}
