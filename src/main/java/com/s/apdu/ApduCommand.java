package com.s.apdu;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ByteCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;

/**
 * A command APDU: CLA, INS, P1, P2, then Lc and the data when there is data, then Le.
 */
public class ApduCommand extends ApduRequest<byte[]> {

    public ApduCommand(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
        super(new RequestHeader(cla, ins, p1, p2), data != null ? new ByteCommandData(data) : null, le & 0xFF);
    }

    public ApduCommand(byte cla, byte ins, byte p1, byte p2, byte le) {
        this(cla, ins, p1, p2, null, le);
    }
}
