package com.galvevik.emv;

import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;

/** The class and instruction bytes of the commands CardCommands sends. */
public enum ApduCommand {
    GET_PROCESSING_OPTIONS(0x80, 0xA8),
    RESUME_GET_PROCESSING_OPTIONS(0x80, 0xA8),
    DATA_GET_PROCESSING_OPTIONS(0x80, 0xA8),
    READ_RECORD(0x00, 0xB2),
    GET_DATA(0x80, 0xCA),
    PUT_DATA(0x80, 0xDA);

    private final int cla;
    private final int ins;

    ApduCommand(int cla, int ins) {
        this.cla = cla;
        this.ins = ins;
    }

    /** The header with p1 and p2; READ RECORD takes (SFI, record number) and sends the record number in P1, (SFI << 3) | 4 in P2. */
    public final RequestHeader header(int p1, int p2) {
        if (this == READ_RECORD) {
            return new RequestHeader((byte) cla, (byte) ins, (byte) p2, (byte) (p1 << 3 | 4));
        }
        return new RequestHeader((byte) cla, (byte) ins, (byte) p1, (byte) p2);
    }

    /** header with the parameters whose mask bit is set (1: p1, 2: p2) left at 0. */
    public static RequestHeader headerWithDefaults(ApduCommand command, int p1, int mask) {
        return command.header((mask & 1) != 0 ? 0 : p1, 0);
    }
}
