/*
 * Builds SELECT commands by name (P1 0x04), with CLA 00, the given AID or PPSE name as data, and
 * the default Le.
 */
package com.s.command;

import com.s.apdu.ApduCommand;
import com.s.apdu.ApduDefaults;
import com.s.gz.ClaCode;
import com.s.apdu.InsCode;

/**
 * {@link ApduCommand} for PPSE or AID selection.
 */
public final class SelectCommand extends ApduCommand {

    public SelectCommand(byte[] aid) {
        super((byte) ClaCode.CLA_00.code, (byte) InsCode.SELECT.code, (byte) 0x04, (byte) 0x00, aid, ApduDefaults.LE);
    }

    /**
     * Takes P2 from the caller, while the other constructor fixes it at 0x00.
     */
    public SelectCommand(byte[] aid, byte response) {
        super((byte) ClaCode.CLA_00.code, (byte) InsCode.SELECT.code, (byte) 0x04, response, aid, ApduDefaults.LE);
    }
}
